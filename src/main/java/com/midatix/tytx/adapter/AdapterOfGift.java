/*
 * Shows each gift in the shared gift list as a picture and a quantity with its unit label.
 * setGiftList loads xxStateValue.giftFlist and redraws; until it is called, the list is empty and
 * no rows appear.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.http.ConfigMain;

import java.util.Vector;

public class AdapterOfGift extends RecyclerView.Adapter {

    Context context;
    Vector<BeanOfGoods> list = new Vector<>();
    LayoutInflater inflater;

    public AdapterOfGift(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The shared Vector is held by reference, so changes made to it elsewhere show up after the
     * next notify.
     */
    public void setGiftList() {
        list = xxStateValue.giftFlist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.item_car_gift, null);
        return new GiftViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        GiftViewHolder viewHolder = (GiftViewHolder) holder;

        // The unit label is looked up by the goods' unit key and joined to the number with no
        // space, so a number of 3 and a label L display as 3L.
        String unit = xxStateValue.units.get(list.get(position).getUnit());

        // Image paths are relative, so ConfigMain.imageIp is put in front to build the address
        // Glide loads.
        Glide.with(context).load(ConfigMain.imageIp + list.get(position).getImage()).into(viewHolder.iv_goods);//图片

        viewHolder.tv_num.setText(list.get(position).getNumber() + unit);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_goods;
        TextView tv_num;

        public GiftViewHolder(View v) {
            super(v);
            iv_goods = (ImageView) v.findViewById(R.id.gift_iv);
            tv_num = (TextView) v.findViewById(R.id.gift_tv_num);

        }
    }
}
