/*
 * Shows flash-sale goods as rows with a quantity stepper and a buy button, and turns a purchase
 * into an order request. setList must run before any row is bound, because binding compares each
 * item's start and end times with the server time that setList parses. The quantity stepper is
 * kept between a minimum and a maximum taken from the bean, and the chosen quantity lives only in
 * the row's text view. Tapping buy checks the user's business state and then fetches the payment
 * configuration with request id 5. Depending on that configuration, it submits the order for
 * online payment (id 0) directly, or lets the user choose online or pay-on-delivery (id 1) in a
 * dialog. The adapter's own reLoadData then handles the order responses, opening the payment
 * screen for id 0 or the order list for id 1.
 */
package com.midatix.tytx.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.OrderActivity;
import com.midatix.tytx.activity.PayWayActivity;
import com.midatix.tytx.activity.SGoodsDetailActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfActivityjson;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.OrderSubmitBean;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class AdapterOfSeckill extends RecyclerView.Adapter implements xxCommHttpCallBack {
    /**
     * Starts as an empty list, so the count is 0 and nothing is bound until setList supplies data.
     */
    List<BeanOfGoods> goods = new ArrayList<>();

    /**
     * Refers to the adapter itself and is passed to order submissions, so their results come back
     * to reLoadData with ids 0 or 1.
     */
    xxCommHttpCallBack callBack = this;
    Context context;
    LayoutInflater inflater;
    /**
     * Server time in milliseconds; it stays null until setList, and the comparisons in binding
     * unbox it.
     */
    Long time ;

    public AdapterOfSeckill(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<BeanOfGoods> list, String time) {
        this.goods = list;
        // server time comes as "/Date(millis)/"
        this.time = Long.valueOf(time.replace("/Date(","").replace(")/",""));
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A null parent drops the layout root's own layout params.
        View view = inflater.inflate(R.layout.item_seckill_list, null);
        return new SeckillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SeckillViewHolder holder = (SeckillViewHolder) viewHolder;
        final BeanOfGoods good = goods.get(position);


        holder.tv_name.setText(good.getTitle());
        holder.tv_comp.setText(good.getShopName());
        holder.tv_s_price.setText(context.getResources().getString(R.string.m_loge) + good.getActivityPrice());
        holder.tv_n_price.setText(context.getResources().getString(R.string.m_loge) + good.getGoodPrice());
        // setFlags replaces all of the paint's flags with the strike-through flag rather than
        // adding it to them.
        holder.tv_n_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The bean holds a relative path, which is appended to the configured image host.
        Glide.with(context).load(ConfigMain.imageIp + good.getImage()).into(holder.iv_goods);

        final int stock = good.getCount();
        final int minCount,maxCount;
        holder.tv_snum.setText(xxUtil.reString(context,R.string.residue) + stock);


        // Begin and end times use the same "/Date(millis)/" format as the server time.
        Long startTime= Long.valueOf(good.getBeginTime().replace("/Date(","").replace(")/",""));
        final Long endTime= Long.valueOf(good.getEndTime().replace("/Date(","").replace(")/",""));
        // A server time equal to the start or end time counts as in progress, because only
        // strictly earlier or later times disable the button.
        if(time<startTime){
            holder.btn_bug.setEnabled(false);
            holder.btn_bug.setText(xxUtil.reString(context,R.string.unstart));
            holder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));
            holder.ll_num.setVisibility(View.INVISIBLE);
        }else if(time>endTime){
            holder.btn_bug.setEnabled(false);
            holder.btn_bug.setText(xxUtil.reString(context,R.string.comm_been_finish));
            holder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));
            holder.ll_num.setVisibility(View.INVISIBLE);
        }else{
            holder.btn_bug.setEnabled(true);
            holder.btn_bug.setText(xxUtil.reString(context,R.string.seckill_now));
            holder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.red));
            holder.ll_num.setVisibility(View.VISIBLE);
        }

        // A minimum of 0 is read as no minimum, so at least 1 unit is required.
        if (good.getMinBuyCount() == 0) {
            minCount = 1;
        } else {
            minCount = good.getMinBuyCount();
        }
        final int secMinCount=minCount;

        // For example, with a stock of 10, a limit of 0 or 20 gives a maximum of 10, while a limit
        // of 3 gives 3.
        if (good.getMaxLimitCount() == 0 || good.getMaxLimitCount() > good.getCount()) {
            maxCount = stock;
        } else {
            maxCount = good.getMaxLimitCount();
        }
        final int secMaxCount=maxCount;

        // The stepper is reset to the minimum on every bind, so a recycled row does not keep a
        // previous quantity.
        holder.tv_num.setText(minCount + "");


        // Stepper listeners are attached only when stock remains; sold-out rows get the overlay
        // and a disabled button instead.
        if (good.getCount() > 0) {
            holder.iv_over.setVisibility(View.GONE);

            holder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text view is the only store of the chosen quantity, so it is parsed back
                    // on each tap.
                    int num = Integer.parseInt(holder.tv_num.getText().toString());
                    num++;
                    // With a maximum of 3, stepping from 2 to 3 turns plus grey and stops further
                    // clicks; a view that is not clickable does not call its listener.
                    if(num>=secMaxCount){
                        holder.iv_add.setClickable(false);
                        holder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
                    }else{
                        holder.iv_add.setClickable(true);
                    }
                    holder.tv_num.setText(String.valueOf(num));

                    // Once the quantity is above the minimum, minus becomes usable again.
                    if (num > secMinCount) {
                        holder.iv_des.setClickable(true);
                        holder.iv_des.setImageResource(xxStateStyleValue.icDes);
                    }
                }
            });

            holder.iv_des.setClickable(false);
            holder.iv_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(holder.tv_num.getText().toString());
                    // At the minimum, the tap is ignored and the quantity is left unchanged.
                    if (num == secMinCount) {
                        return;
                    }
                    num--;
                    // With no per-user limit, plus comes back whenever the new quantity is below
                    // stock; with a limit, it must be below both the limit and stock.
                    if (good.getMaxLimitCount() == 0) {
                        if (num < stock) {
                            holder.iv_add.setClickable(true);
                            holder.iv_add.setImageResource(xxStateStyleValue.icAdd);
                        }
                        holder.tv_num.setText(String.valueOf(num));
                        if (num <= secMinCount) {
                            holder.iv_des.setClickable(false);
                            holder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);

                        }
                    } else {
                        if (num < good.getMaxLimitCount() && num < stock) {
                            holder.iv_add.setClickable(true);
                            holder.iv_add.setImageResource(xxStateStyleValue.icAdd);
                        }

                        // Reaching the minimum after decrementing turns minus grey and stops
                        // further clicks.
                        if (num <= secMinCount) {
                            holder.tv_num.setText(String.valueOf(num));
                            holder.iv_des.setClickable(false);
                            holder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
                        } else {
                            holder.tv_num.setText(String.valueOf(num));
                        }
                    }
                }
            });

        } else {
            holder.iv_over.setVisibility(View.VISIBLE);
            // xUtils loads the sold-out overlay from a fixed path under the image host.
            x.image().bind(holder.iv_over, ConfigMain.imageIp + "ServiceStation/2018/8/28/TM.jpg");
            holder.btn_bug.setEnabled(false);
            holder.btn_bug.setText(xxUtil.reString(context,R.string.sale_finish));
            holder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));

            holder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
            holder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);

        }

        // When the minimum is at or above the maximum, plus starts disabled; for example, a
        // minimum of 5 with a stock of 3 gives a maximum of 3.
        if (minCount >= maxCount) {
            holder.iv_add.setClickable(false);
            holder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
        }


        holder.btn_bug.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                 // A business state of 0 blocks buying, and the user sees the information text
                 // from the stored profile instead.
                 if (ShareUserInfoUtil.getUserInfo(context).getBusinessState() == 0)
                    Toast.makeText(context, ShareUserInfoUtil.getUserInfo(context).getInformation(), Toast.LENGTH_SHORT).show();
                else {
                    // Fetches the payment configuration with id 5; any response whose result is
                    // not 1 ends the flow silently.
                    xxCommRequest.getSPayWay(context, 5, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int BackID, BaseBean reBean) {
                            if (reBean.getResult() != 1)
                                return;
                            if (BackID == 5) {
                                BeanOfActivityjson json = (BeanOfActivityjson) reBean.getData();
                                // OPEN equal to 1 offers a choice between online payment (confirm)
                                // and payment on delivery (cancel); any other value goes straight
                                // to online submission.
                                if (json.getOPEN() == 1) {
                                    CommSelectDialog dialog = new CommSelectDialog(context,
                                            xxUtil.reString(context,R.string.dialog_select),
                                            xxUtil.reString(context,R.string.pay_way),
                                            xxUtil.reString(context,R.string.pay_online),
                                            xxUtil.reString(context,R.string.printed_deliver_pay));
                                    dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                                        @Override
                                        public void SureClassBack(Dialog dlg) {
                                            dlg.dismiss();
                                            // The quantity is read from the text view at confirm
                                            // time, and id 0 routes the response to the
                                            // online-payment branch of reLoadData.
                                            xxCommRequest.submitSkillOrder(context, 0, callBack, good.getActivityId(), good.getGoodsID() + "", good.getShopsID() + "", holder.tv_num.getText().toString(), good.getLimitBuyTimes(), good.getActivityPrice() + "");

                                        }

                                        @Override
                                        public void CancleClassBack(Dialog dlg) {
                                            dlg.dismiss();
                                            // Id 1 routes the response to the offline branch,
                                            // which opens the order list.
                                            xxCommRequest.submitSkillOrderUnline(context, 1, callBack, good.getActivityId(), good.getGoodsID() + "", good.getShopsID() + "", holder.tv_num.getText().toString(), good.getLimitBuyTimes(), good.getActivityPrice() + "");

                                        }
                                    });
                                    dialog.show();
                                } else
                                    xxCommRequest.submitSkillOrder(context, 0, callBack, good.getActivityId(), good.getGoodsID() + "", good.getShopsID() + "", holder.tv_num.getText().toString(), good.getLimitBuyTimes(), good.getActivityPrice() + "");
                            }
                        }
                    });


                }

            }
        }));
        // A row tap opens the sale detail screen with type 0, passing the activity id (not the
        // goods id) under "goodsid".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, SGoodsDetailActivity.class);
                mIntent.putExtra("type", 0);
                mIntent.putExtra("goodsid", good.getActivityId());
                context.startActivity(mIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Shows the server message when the result is not 1; otherwise it acts on the request id set
     * when the order was submitted.
     */
    @Override
    public void reLoadData(int BackID, BaseBean reBean) {
        if (reBean.getResult() != 1)
            Toast.makeText(context, reBean.getMessage(), Toast.LENGTH_SHORT).show();
        else {
            switch (BackID) {
                case 0:
                    OrderSubmitBean submitBean = (OrderSubmitBean) reBean.getData();
                    // The amount is converted through its string form, then divided by 100 for
                    // display, so 1250 becomes "12.5".
                    float amount = Float.parseFloat(submitBean.getAmount() + "");
                    Intent intent = new Intent(context, PayWayActivity.class);
                    intent.putExtra("orderId", submitBean.getOrderId());
                    intent.putExtra("payMoney", (amount / 100) + "");
                    context.startActivity(intent);
                    Toast.makeText(context, reBean.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(context, reBean.getMessage(), Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, OrderActivity.class));
                    break;

            }
        }
    }


    /**
     * Builds the same payment-screen intent as case 0 of reLoadData, from an order number and an
     * amount string that Float.parseFloat must be able to read.
     */
    private void choosePayType(String orderNo, String money) {

        float amount = Float.parseFloat(money);
        Intent intent = new Intent(context, PayWayActivity.class);
        intent.putExtra("orderId", orderNo);

        intent.putExtra("payMoney", (amount / 100) + "");
        context.startActivity(intent);

    }

    /**
     * Caches the row's views, including the stepper controls and the area that holds the quantity.
     */
    public class SeckillViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_add, iv_goods, iv_over, iv_des;
        TextView tv_name, tv_comp, tv_s_price, tv_n_price, tv_num, tv_snum;
        Button btn_bug;
        LinearLayout ll_num;

        public SeckillViewHolder(View itemView) {
            super(itemView);
            iv_add = ((ImageView) itemView.findViewById(R.id.id_goods_add));
            iv_goods = ((ImageView) itemView.findViewById(R.id.id_goods_image));
            iv_over = ((ImageView) itemView.findViewById(R.id.id_goods_overimage));
            iv_des = ((ImageView) itemView.findViewById(R.id.id_goods_des));
            tv_name = ((TextView) itemView.findViewById(R.id.id_goods_name));
            tv_comp = ((TextView) itemView.findViewById(R.id.id_goods_comp));
            tv_s_price = ((TextView) itemView.findViewById(R.id.id_seckill_price));
            tv_n_price = ((TextView) itemView.findViewById(R.id.id_nomal_price));
            tv_snum = ((TextView) itemView.findViewById(R.id.id_stocknumber));
            tv_num = ((TextView) itemView.findViewById(R.id.id_buy_num));

            btn_bug = ((Button) itemView.findViewById(R.id.id_seckill_btn));
            ll_num=((LinearLayout)itemView.findViewById(R.id.ll_seckill_num));
        }
    }

}
