/*
 * Lays out a goods detail screen as exactly three rows whose view type equals their position: 0 is
 * the image banner, 1 the detail message and 2 the related goods grid. Each holder fills itself in
 * its own constructor, so onBindViewHolder has nothing to do.
 */
package com.midatix.tytx.adapter.goodsadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfgoodsDetail;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends RecyclerView.Adapter {
    Context context;
    LayoutInflater layoutInflater;
    BeanOfgoodsDetail bean;
    int type;

    public GoodsDetailAdapter(Context context, BeanOfgoodsDetail bean, int type) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.bean = bean;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case 0:
                // Splits on a literal "|", written in brackets because a bare | means alternation
                // in a regular expression.
                String[] imgs = bean.getGoodsDetails_new().getGoods().getImages().split("[|]");
                List<String> imgList = new ArrayList<>();
                // The main image always comes first, even when it is empty, in which case the
                // banner shows a blank first page.
                imgList.add(bean.getGoodsDetails_new().getGoods().getImage());
                for (String pic : imgs) {
                    // Drops empty or very short segments, such as the empty middle piece of
                    // "a1.jpg||b2.jpg", which leaves a1.jpg and b2.jpg.
                    if (pic.length() >= 5) {
                        imgList.add(pic);
                    }
                }
                String[] imags = new String[imgList.size()];
                imgList.toArray(imags);

                return new GoodsBannerHolder(layoutInflater.inflate(R.layout.goods_detail_banner, null), imags, context);
            case 1:
                return new GoodsDetailHolder(layoutInflater.inflate(R.layout.goods_detail_msg, null), context, bean, type);
            case 2:
                return new GoodsOtherHolder(layoutInflater.inflate(R.layout.goods_detail_other, null), context, bean.getGoodsDetails_new().getGoods().getGoodsID() + "");
        }
        // Not reached while getItemViewType returns only positions 0 to 2.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
