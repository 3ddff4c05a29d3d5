/*
 * Shows a list of hot-goods entries as rows, each with an image, name, price and specification,
 * and opens a different screen when a row is tapped. The constructor keeps the caller's list by
 * reference, so later changes to that list show up in binding and in the item count. Each bind
 * resizes the row's logo area to about a third of the screen width and resets its logo image. The
 * click handler checks the entry's type: 1 opens goods detail, 2 opens a web page at the entry's
 * link, and 3 opens a category listing. Any other type does nothing.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.BeanOfHotGoods;
import com.midatix.tytx.comm.xxBaseOnClick;

import java.util.List;

public class AdapterOfRHotGoods extends RecyclerView.Adapter {
    private Context mContext;
    private List<BeanOfHotGoods> goodsList;
    LayoutInflater inflater;

    public AdapterOfRHotGoods(Context context, List<BeanOfHotGoods> dataArray) {
        this.mContext = context;
        this.goodsList = dataArray;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout params are not applied,
        // so sizing is set in code during binding.
        View view = inflater.inflate(R.layout.main_item_goods, null);
        return new hotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        hotViewHolder hotHolder = (hotViewHolder) holder;

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Width is the screen width in pixels divided by three, minus 5, so a 1080-pixel screen
        // gives 355; integer division drops any remainder.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(dm.widthPixels / 3 - 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        hotHolder.ll_logo.setLayoutParams(mParams);

        // The logo is set again on every bind because holders are recycled and might still show a
        // previous row's state.
        hotHolder.iv_logo.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_new_left));
        // Glide loads the image URL asynchronously; the bean's image value is used as given, with
        // no host prefix added.
        Glide.with(mContext).load(goodsList.get(position).getImage())
                .into(hotHolder.iv_goods);
        hotHolder.tv_goods.setText(goodsList.get(position).getGoodName());
        hotHolder.tv_price.setText("¥" + goodsList.get(position).getMoney());
        hotHolder.tv_specification.setText("/"+goodsList.get(position).getSpecifications());

        // The listener captures the position from bind time and looks up the entry again when it
        // is clicked.
        hotHolder.itemView.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                switch (goodsList.get(position).getType()) {
                    case 1://普通商品
                        Intent mIntent = new Intent(mContext, GoodsDetailActivity.class);
                        // The ID is passed as an Integer extra under "goodsid" for the detail
                        // screen.
                        mIntent.putExtra("goodsid", Integer.valueOf(goodsList.get(position).getID()));
                        mContext.startActivity(mIntent);
                        break;
                    case 2:
                        Intent webIntent = new Intent(mContext, WebActivity.class);
                        webIntent.putExtra("url", goodsList.get(position).getLink());
                        // An empty title is passed for the web screen.
                        webIntent.putExtra("title","");
                        mContext.startActivity(webIntent);
                        break;
                    case 3:
                        // cateID is "cateId" or "cateId_secCateId"
                        Intent intent = new Intent(mContext, CateGoodsActivity.class);
                        // For example, "12_5" sends cateId "12" as a String and secCateId 5 as an
                        // int, while "12" sends only cateId.
                        String[] idarr = goodsList.get(position).getCateID().split("_");
                        intent.putExtra("cateId", idarr[0]);
                        if (idarr.length > 1) {
                            intent.putExtra("secCateId", Integer.parseInt(idarr[1]));
                        }
                        mContext.startActivity(intent);
                }

            }
        }));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list reference held since construction.
        return goodsList.size();
    }

    /**
     * Caches the row's child views once, so binding does not repeat findViewById lookups.
     */
    public class hotViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_add, iv_goods, iv_logo;
        TextView tv_goods, tv_price, tv_specification;
        LinearLayout ll_logo;

        public hotViewHolder(View itemView) {
            super(itemView);
            iv_add = ((ImageView) itemView.findViewById(R.id.iv_mnlist_add));
            iv_goods = ((ImageView) itemView.findViewById(R.id.iv_mnlist_good));
            tv_goods = ((TextView) itemView.findViewById(R.id.tv_mnlist_good));
            ll_logo = ((LinearLayout) itemView.findViewById(R.id.ll_mig_logo));
            iv_logo = ((ImageView) itemView.findViewById(R.id.iv_mig_logo));
            tv_price = ((TextView) itemView.findViewById(R.id.tv_mnlist_price));
            tv_specification = ((TextView) itemView.findViewById(R.id.tv_mnlist_specification));
        }
    }
}
