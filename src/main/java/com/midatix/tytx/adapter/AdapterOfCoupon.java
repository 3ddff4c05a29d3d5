/*
 * Binds coupons to cards in a RecyclerView. setList swaps in the list and a display type and
 * redraws everything. onBindViewHolder then fills in the value, number, remarks and a start-end
 * date range, and styles the card by type. Type 0 draws coloured cards with white text, with the
 * colour picked by coupon type, and a tap opens a screen chosen by the coupon's range: a goods
 * detail, a category, a shop or the category list. Type 1 draws grey cards, and taps on them do
 * nothing.
 */
package com.midatix.tytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.R;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.bean.BeanOfCoupon;
import com.midatix.tytx.comm.xxUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdapterOfCoupon extends RecyclerView.Adapter {

    Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    List<BeanOfCoupon> list = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Only 0 and 1 are styled by the switch in onBindViewHolder, and only 0 makes cards react to
     * taps.
     */
    int type = 0;

    public AdapterOfCoupon(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * The list is kept by reference, not copied. type is read both when a card is bound and again
     * when it is tapped.
     */
    public void setList(List<BeanOfCoupon> couponList, int type) {
        list = couponList;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating without a parent leaves the root view with no layout params, which is why
        // onBindViewHolder creates them when they are null.
        View layout = inflater.inflate(R.layout.item_coupon, null);

        return new CouponHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CouponHolder cHolder = (CouponHolder) holder;

        BeanOfCoupon bean = list.get(position);


        // Single-digit values get a larger font. A value of 5 is drawn at size 70, while 25 and
        // 150 are both drawn at 50.
        if (bean.getValue() < 10) {
            cHolder.tv_price.setTextSize(70);
        } else if (bean.getValue() >= 10 && bean.getValue() < 100) {
            cHolder.tv_price.setTextSize(50);
        } else {
            cHolder.tv_price.setTextSize(50);
        }

        cHolder.tv_price.setText("" + bean.getValue());

        cHolder.tv_no.setText("NO." + bean.getCouponsNo());

        cHolder.tv_dis.setText(bean.getRemarks());

        SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd");

        // Times arrive wrapped as /Date(N)/. Removing the wrapper leaves N, which is read as epoch
        // milliseconds and formatted in the default time zone. Any other leftover text makes
        // parseLong throw NumberFormatException.
        String startTime = sd.format(new Date(Long.parseLong(bean.getStartTime().replace("/Date(", "").replace(")/", ""))));

        String endTime = sd.format(new Date(Long.parseLong(bean.getEndTime().replace("/Date(", "").replace(")/", ""))));

        cHolder.tv_data.setText(startTime + "-" + endTime);

        switch (type) {
            case 0:

                // Coupon type 1 is labelled a cash ticket on an orange card. Every other coupon
                // type is labelled a discount coupon on a red card.
                if (bean.getCouponsType() == 1) {
                    cHolder.rl_mcl.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.couponb_orange));
                    cHolder.tv_type.setText(xxUtil.reString(context, R.string.cash_ticket));
                } else {
                    cHolder.rl_mcl.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.couponb_red));
                    cHolder.tv_type.setText(xxUtil.reString(context, R.string.discount_coupon));
                }
                cHolder.tv_dis.setTextColor(context.getResources().getColor(R.color.white));
                cHolder.tv_no.setTextColor(context.getResources().getColor(R.color.white));
                cHolder.tv_type.setTextColor(context.getResources().getColor(R.color.white));
                cHolder.tv_price.setTextColor(context.getResources().getColor(R.color.white));
                cHolder.tv_text2.setTextColor(context.getResources().getColor(R.color.white));
                cHolder.tv_data.setTextColor(context.getResources().getColor(R.color.white));


                break;

            case 1:
                if (bean.getCouponsType() == 1) {
                    cHolder.tv_type.setText(xxUtil.reString(context, R.string.cash_ticket));
                } else {
                    cHolder.tv_type.setText(xxUtil.reString(context, R.string.discount_coupon));
                }

                // Type 1 cards are grey whatever the coupon type, and only the label still follows
                // it.
                cHolder.rl_mcl.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.couponb_grap));

                cHolder.tv_dis.setTextColor(context.getResources().getColor(R.color.black));
                cHolder.tv_no.setTextColor(context.getResources().getColor(R.color.black));
                cHolder.tv_type.setTextColor(context.getResources().getColor(R.color.text_shallow_gray));
                cHolder.tv_price.setTextColor(context.getResources().getColor(R.color.text_shallow_gray));
                cHolder.tv_text2.setTextColor(context.getResources().getColor(R.color.text_shallow_gray));
                cHolder.tv_data.setTextColor(context.getResources().getColor(R.color.black));

                break;
        }

        // A fresh view from onCreateViewHolder has no params, so wrap-content params are made
        // before the top margin is applied.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp22);
        holder.itemView.setLayoutParams(layoutParams);

        //点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is checked at tap time, so a later setList with type 1 also turns off taps
                // on cards that were bound while type was 0.
                if (type != 0) {
                    return;
                }

                // The coupon is looked up by the position captured at bind time. Range 1 opens one
                // product by getCouponsRangeID, range 2 opens a category with that id as a string,
                // and range 3 opens a shop when getRange() is 1 and otherwise the category screen
                // with no id. Any other range does nothing.
                switch (list.get(position).getCouponsRange()) {
                    case 1:

                        Intent intent = new Intent(context, GoodsDetailActivity.class);

                        intent.putExtra("goodsid", list.get(position).getCouponsRangeID());

                        context.startActivity(intent);

                        break;

                    case 2:
                        Intent cateIntent = new Intent(context, CateGoodsActivity.class);

                        cateIntent.putExtra("cateId", "" + list.get(position).getCouponsRangeID());

                        context.startActivity(cateIntent);

                        break;

                    case 3:
                        if (list.get(position).getRange() == 1) {
                            Intent shopIntent = new Intent(context, ShopActivity.class);

                            shopIntent.putExtra("shopId", "" + list.get(position).getRangeID());

                            context.startActivity(shopIntent);
                        } else {
                            Intent cateListIntent = new Intent(context, CateGoodsActivity.class);
                            context.startActivity(cateListIntent);
                        }


                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each card's views once when it is created, so rebinding a recycled card only sets
     * text, colours and background.
     */
    public class CouponHolder extends RecyclerView.ViewHolder {

        TextView tv_data;
        TextView tv_dis;
        TextView tv_no;
        TextView tv_price;
        TextView tv_type;
        RelativeLayout rl_mcl;
        TextView tv_text2;


        public CouponHolder(View layout) {
            super(layout);

            tv_data = (TextView) layout.findViewById(R.id.mci_tv_date);
            tv_dis = (TextView) layout.findViewById(R.id.mci_tv_detail);
            tv_no = (TextView) layout.findViewById(R.id.mci_tv_number);
            tv_price = (TextView) layout.findViewById(R.id.mci_tv_price);
            tv_type = (TextView) layout.findViewById(R.id.mci_tv_text1);
            rl_mcl = (RelativeLayout) layout.findViewById(R.id.mci_rl);
            tv_text2 = (TextView) layout.findViewById(R.id.mci_tv_text2);
        }
    }
}
