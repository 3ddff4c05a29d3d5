package com.midatix.tytx.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfHotGoods;

import java.util.List;

/**
 * List adapter for goods. Type 1 uses the "new" layout and badge and shows at most 4 items. Other
 * types use the "hot" layout and badge, show every item, and size each cell to a third of the
 * screen.
 */
public class AdapterOfHotGoods extends BaseAdapter {

    LayoutInflater inflater;
    private Context mContext;
    private List<BeanOfHotGoods> goodsList;
    int type;

    public AdapterOfHotGoods(Context c, List<BeanOfHotGoods> data, int type) {
        mContext = c;
        goodsList = data;
        this.mContext = c;
        this.type = type;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // For example, with 10 goods type 1 reports 4 and with 3 goods it reports 3; other types
        // report all 10.
        if (type == 1) {
            if (goodsList.size() > 4) {
                return 4;
            }
            return goodsList.size();
        } else {
            return goodsList.size();
        }

    }

    @Override
    public Object getItem(int arg0) {
        return goodsList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int arg0, View arg1, ViewGroup arg2) {

        final ViewHolder holder;

        // Layout, badge and width are set only when a view is inflated, and recycled views keep
        // them. This holds because `type` is fixed for the adapter's lifetime.
        if (arg1 == null) {
            
            if (type == 1) {
                arg1 = inflater.inflate(R.layout.main_mainnew_new, null);
            }else {
                arg1 = inflater.inflate(R.layout.main_item_goods, null);
            }

            holder = new ViewHolder();

            holder.iv_add = (ImageView) arg1.findViewById(R.id.iv_mnlist_add);
            holder.iv_goods = (ImageView) arg1.findViewById(R.id.iv_mnlist_good);
            holder.tv_goods = (TextView) arg1.findViewById(R.id.tv_mnlist_good);
            holder.ll_logo = (LinearLayout) arg1.findViewById(R.id.ll_mig_logo);
            holder.iv_logo = (ImageView) arg1.findViewById(R.id.iv_mig_logo);

            if (type != 1) {
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

                // Screen width / 3 - 5 px; for example, 1080 px gives 355 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dm.widthPixels / 3 - 5, LinearLayout.LayoutParams.WRAP_CONTENT);

                holder.ll_logo.setLayoutParams(layoutParams);

                holder.iv_logo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_hot_left));
            } else {
                holder.iv_logo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_new_left));
            }

            holder.tv_price = (TextView) arg1.findViewById(R.id.tv_mnlist_price);
            holder.tv_specification = (TextView) arg1.findViewById(R.id.tv_mnlist_specification);

            arg1.setTag(holder);

        } else {
            holder = (ViewHolder) arg1.getTag();
        }

        // Unlike the gift list, the image address is used as given, with no prefix.
        Glide.with(mContext).load(goodsList.get(arg0).getImage()).into(holder.iv_goods);

        holder.tv_goods.setText(goodsList.get(arg0).getGoodName());

        // For example, money 12 and spec "500g" show "¥12" and "/500g".
        holder.tv_price.setText("¥" + goodsList.get(arg0).getMoney());
        holder.tv_specification.setText("/" + goodsList.get(arg0).getSpecifications());

        return arg1;
    }

    public class ViewHolder {

        ImageView iv_goods;
        ImageView iv_add;
        TextView tv_goods;
        TextView tv_price;
        TextView tv_specification;
        LinearLayout ll_logo;
        ImageView iv_logo;
    }

}
