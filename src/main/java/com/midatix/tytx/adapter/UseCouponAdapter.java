/*
 * Lists the user's coupons in groups: one row per group, titled with its 1-based number, each
 * holding a stack of coupon entries. The groups come from the shared xxStateValue.UserCoupon. The
 * chosen coupon for group n lives in slot n of the shared xxStateValue.OptCoupon, so at most one
 * coupon per group is marked. Tapping an entry writes that slot and rebinds everything, so every
 * mark is redrawn from the shared state.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.bean.BeanOfCoupon;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UseCouponAdapter extends RecyclerView.Adapter  {
    LayoutInflater inflater;
    Context context;
    /**
     * Read once at construction: a later replacement of xxStateValue.UserCoupon is not seen here,
     * while changes inside the same list show after a refresh.
     */
    List<List<BeanOfCoupon>> couponGroups = xxStateValue.UserCoupon;
    public UseCouponAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_use_coupon,null);
        ucHolder holder = new ucHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ucHolder holder = (ucHolder) viewHolder;

        final List<BeanOfCoupon> coupons = couponGroups.get(position);
        // The title is the ticket text followed by position+1, so group 0 reads as ticket 1.
        holder.tv_title.setText(xxUtil.reString(context,R.string.ticket)+String.valueOf(position+1));
        // The holder may be recycled, so old entries and dividers are removed before rebuilding.
        holder.ll_coupon.removeAllViews();
        for (int i=0;i<coupons.size();i++){
            final View couponView = inflater.inflate(R.layout.item_usecoupon_child,null);
            final LinearLayout ll = (LinearLayout)couponView.findViewById(R.id.cci_ll);
            final TextView tv_num = (TextView) couponView.findViewById(R.id.cci_tv_num);
            final TextView tv_type = (TextView)couponView.findViewById(R.id.cci_tv_type);
            final ImageView iv_opt = (ImageView)couponView.findViewById(R.id.cci_iv_opt);
            final RelativeLayout rl_att = (RelativeLayout)couponView.findViewById(R.id.cci_rl_atrribute);
            final TextView tv_no = (TextView)couponView.findViewById(R.id.cci_tv_NO);
            final TextView tv_time = (TextView)couponView.findViewById(R.id.cci_tv_time);

            // end time comes as "/Date(millis)/"
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // Strips the wrapper and parses the digits as milliseconds since the epoch, formatted
            // in the device's default time zone. Any other shape makes parseLong throw.
            long endtime = Long.parseLong(coupons.get(i).getEndTime().replace("/Date(","").replace(")/",""));
            String endDate = simpleDateFormat.format(new Date(endtime));

            rl_att.setVisibility(View.VISIBLE);
            tv_no.setText("NO."+coupons.get(i).getCouponsNo());
            tv_time.setText(xxUtil.reString(context,R.string.up_to)+endDate);
            // Type 1 shows as a cash ticket on the orange background, and every other type as a
            // discount coupon on the red one.
            if(coupons.get(i).getCouponsType()==1){
                tv_type.setText(xxUtil.reString(context,R.string.comm_money_unit)+xxUtil.reString(context,R.string.cash_ticket));
                ll.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.coupon_orange));
            }else {
                tv_type.setText(xxUtil.reString(context, R.string.comm_money_unit)+xxUtil.reString(context,R.string.discount_coupon));
                ll.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.coupon_red));
            }
            tv_num.setText(String.valueOf(coupons.get(i).getValue()));
            try {
                // The selected mark shows only when this coupon's id matches the group's slot in
                // OptCoupon. If reading the slot fails, for example because this group has no slot
                // yet, the coupon shows as unselected.
                if(coupons.get(i).getCouponsID() == xxStateValue.OptCoupon.get(position).getCouponsID()){
                    iv_opt.setImageDrawable(context.getResources().getDrawable(R.mipmap.pto_t));
                }else {
                    iv_opt.setImageDrawable(context.getResources().getDrawable(R.mipmap.pto_f));
                }
            }catch (Exception e){
                iv_opt.setImageDrawable(context.getResources().getDrawable(R.mipmap.pto_f));
            }

            // The tag carries the coupon bean for the click listener to read back.
            couponView.setTag(coupons.get(i));
            holder.ll_coupon.addView(couponView);
            // A 2-pixel grey divider goes between entries but not after the last, so 3 coupons
            // give 5 children.
            if(i<coupons.size()-1){
                View v = new View(context);
                v.setBackgroundColor(context.getResources().getColor(R.color.comm_back_grey));
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
                holder.ll_coupon.addView(v);
            }
            couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // clicking the selected coupon clears the selection, otherwise selects it
                    try {
                        if (((BeanOfCoupon)(couponView.getTag())).getCouponsID() == xxStateValue.OptCoupon.get(position).getCouponsID()) {
                            xxStateValue.OptCoupon.setElementAt(new BeanOfCoupon(), position);
                        } else {
                            xxStateValue.OptCoupon.setElementAt((BeanOfCoupon) couponView.getTag(), position);
                        }
                    }catch (Exception e){
                        // If reading the slot throws, the tapped coupon is written to it directly.
                        // setElementAt needs the slot for this group to exist already.
                        xxStateValue.OptCoupon.setElementAt((BeanOfCoupon) couponView.getTag(), position);
                    }

                    // A full refresh redraws every mark, so the coupon that lost the selection is
                    // unmarked as well.
                    notifyDataSetChanged();
                }
            });
        }
        // Set explicitly because the row was inflated without a parent: full width, with height
        // taken from the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return couponGroups.size();
    }

    public class ucHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_coupon;
        TextView tv_title;
        public ucHolder(@NonNull View itemView) {
            super(itemView);
            ll_coupon = (LinearLayout)itemView.findViewById(R.id.couponl_ll_citem);
            tv_title = (TextView)itemView.findViewById(R.id.couponl_tv_num);
        }
    }
}
