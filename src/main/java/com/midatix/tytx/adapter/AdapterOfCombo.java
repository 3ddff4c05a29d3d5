/*
 * Shows a combo's goods lines as RecyclerView rows, each with name, quantity, unit price with its
 * unit and a line total. The list is stored by reference, so the caller's later changes show after
 * a notify. Units are looked up by code in the shared xxStateValue.units map.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfCombo;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.ConfigMain;

import java.math.BigDecimal;
import java.util.List;

public class AdapterOfCombo extends RecyclerView.Adapter {

    Context context;
    LayoutInflater inflater;

    List<BeanOfCombo> list;

    /**
     * The inflater is built once here and reused for every row created.
     */
    public AdapterOfCombo(Context context, List<BeanOfCombo> list) {
        this.context = context;
        this.list = list;
        inflater= LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view =inflater.inflate(R.layout.item_combo_good, null);
        ComboGoodsViewHolder holder = new ComboGoodsViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BeanOfCombo data = list.get(i);

        // Maps the item's unit code to a display name; an unknown code gives null, which shows as
        // "null" in the price text.
        String unit=xxStateValue.units.get(data.getUnit());

        ComboGoodsViewHolder holder = (ComboGoodsViewHolder)viewHolder;
        holder.tv_name.setText(data.getGoods_Name());
        holder.tv_num.setText("×"+data.getGoods_Number());
        holder.tv_price.setText(data.getPrice()+xxUtil.reString(context,R.string.comm_money_unit)+"/"+unit);
        // The line total is quantity times price, rounded half-down to 2 decimals, e.g. 4 × 1.25
        // shows 5.00.
        holder.tv_totle.setText(xxUtil.reString(context,R.string.m_loge)+ new BigDecimal(data.getGoods_Number()*data.getPrice()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        Glide.with(context).load(ConfigMain.imageIp+data.getGoodsImage()).into(holder.iv_goods);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's five views so binding only sets their content.
     */
    public class ComboGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_price;
        TextView tv_totle;
        TextView tv_num;
        ImageView iv_goods;
        public ComboGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_icg_name);
            tv_price=itemView.findViewById(R.id.tv_icg_price);
            tv_totle=itemView.findViewById(R.id.tv_icg_total);
            tv_num=itemView.findViewById(R.id.tv_icg_num);
            iv_goods=itemView.findViewById(R.id.iv_icg_goods);
        }
    }
}
