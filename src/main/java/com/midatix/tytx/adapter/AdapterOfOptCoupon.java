/*
 * Shows the coupons available on the order confirmation screen. It copies the coupons with a
 * non-zero value from the shared xxStateValue.OptCoupon into its own list, once at construction
 * and again on each reData call. Each coupon is drawn with its value and a type label, using an
 * orange background for type 1 (cash) and a red one for all other types (discount).
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfCoupon;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;

import java.util.Vector;

/**
 * 订单确认-可用优惠卷-ADAPTER
 */

public class AdapterOfOptCoupon extends RecyclerView.Adapter {

    /**
     * This list is a filtered copy, and getItemCount reads it rather than the shared list, so
     * changes to OptCoupon only appear after reData.
     */
    Vector<BeanOfCoupon> datalist = new Vector<>();
    LayoutInflater inflater;
    Context context;

    public AdapterOfOptCoupon(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        for (BeanOfCoupon bean : xxStateValue.OptCoupon) {
            // Coupons whose value is 0 are left out, so the list can be shorter than OptCoupon or
            // empty.
            if (bean.getValue() != 0) {
                datalist.add(bean);
            }
        }
    }

    /**
     * 刷新优惠卷
     */
    public void reData(){
        // Clearing first keeps repeated refreshes from adding the same coupons twice.
        datalist.clear();
        for (BeanOfCoupon bean : xxStateValue.OptCoupon) {
            if (bean.getValue() != 0) {
                datalist.add(bean);
            }
        }
        // Every row is rebound, because the filtered list can change in both size and order.
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_orderms_coupon,null);
        OpyCouponHolder couponHolder = new OpyCouponHolder(view);
        return couponHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OpyCouponHolder hol = (OpyCouponHolder) holder;
        // Type 1 gets the cash label and orange background; any other type value, not only a
        // specific discount code, gets the discount label and red background.
        if(datalist.get(position).getCouponsType()==1){
            hol.tv_c_type.setText(xxUtil.reString(context, R.string.comm_money_unit)+xxUtil.reString(context, R.string.cash_ticket));
            hol.ll_c_coupon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.coupon_orange));
        }else{
            hol.tv_c_type.setText(xxUtil.reString(context, R.string.comm_money_unit)+xxUtil.reString(context, R.string.discount_coupon));
            hol.ll_c_coupon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.coupon_red));
        }
        // The coupon value is shown as its plain string form, with no currency formatting.
        hol.tv_c_num.setText(String.valueOf(datalist.get(position).getValue()));
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public class OpyCouponHolder extends RecyclerView.ViewHolder{
        TextView tv_c_num;
        TextView tv_c_type;

        LinearLayout ll_c_coupon;
        public OpyCouponHolder(View itemView) {
            super(itemView);
            ll_c_coupon=(LinearLayout)itemView.findViewById(R.id.couponc_ll);
            tv_c_num=(TextView)itemView.findViewById(R.id.couponc_tv_num);
            tv_c_type=(TextView)itemView.findViewById(R.id.couponc_tv_type);
        }
    }
}
