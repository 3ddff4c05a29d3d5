/*
 * Feeds goods into an AdapterView as cells showing image, name, price and specification. The type
 * passed to the constructor fixes the look. Type 1 shows at most four goods, using the new-goods
 * layout and icon. Any other type shows every good, using the hot-goods layout, a logo area of
 * fixed width and the hot icon. getView builds each cell once, keeps its views in a ViewHolder
 * stored as the tag, and only rebinds data when a cell is reused.
 */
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

public class AdapterOfHotGoods extends BaseAdapter {

    LayoutInflater inflater;
    private Context mContext;
    private List<BeanOfHotGoods> goodsList;
    int type;

    public AdapterOfHotGoods(Context c, List<BeanOfHotGoods> data, int type) {
        mContext = c;
        goodsList = data;
        this.type = type;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Type 1 caps the count: six goods give 4, and three goods give 3.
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
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Layout, logo width and icon are set only when a cell is first inflated, and reused cells
        // keep them. That is consistent because type never changes after construction.
        if (convertView == null) {
            
            if (type == 1) {
                convertView = inflater.inflate(R.layout.main_mainnew_new, null);
            }else {
                convertView = inflater.inflate(R.layout.main_item_goods, null);
            }

            holder = new ViewHolder();

            holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_mnlist_add);
            holder.iv_goods = (ImageView) convertView.findViewById(R.id.iv_mnlist_good);
            holder.tv_goods = (TextView) convertView.findViewById(R.id.tv_mnlist_good);
            holder.ll_logo = (LinearLayout) convertView.findViewById(R.id.ll_mig_logo);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_mig_logo);

            if (type != 1) {
                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

                // The logo area takes a third of the screen width less 5 pixels. On a screen 1080
                // pixels wide, that is 1080 / 3 - 5 = 355.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dm.widthPixels / 3 - 5, LinearLayout.LayoutParams.WRAP_CONTENT);

                holder.ll_logo.setLayoutParams(layoutParams);

                holder.iv_logo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_hot_left));
            } else {
                holder.iv_logo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_new_left));
            }

            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_mnlist_price);
            holder.tv_specification = (TextView) convertView.findViewById(R.id.tv_mnlist_specification);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image value is passed to Glide as given, with no host prefix.
        Glide.with(mContext).load(goodsList.get(position).getImage()).into(holder.iv_goods);

        holder.tv_goods.setText(goodsList.get(position).getGoodName());

        // The price gets a yuan sign in front and the specification a leading slash, so 12 and box
        // read ¥12 then /box.
        holder.tv_price.setText("¥" + goodsList.get(position).getMoney());
        holder.tv_specification.setText("/" + goodsList.get(position).getSpecifications());

        return convertView;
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
