/*
 * Lists flash-sale goods in a RecyclerView. Each row shows price, spec, a quantity stepper, a buy
 * button and a countdown posted on the shared handler. setDate must run before binding: it
 * supplies the list and the one server instant that every bind compares with the goods' begin and
 * end times to pick not-started, running or ended. The chosen quantity lives only in the row's
 * tv_num text, which the buy flow reads back. Buying checks the user's business state, asks the
 * server which pay ways are open, may show a choice dialog, then calls submitOrder.
 */
package com.midatix.tytx.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfActivityjson;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.OrderSubmitBean;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class AdapterOfSpecial extends RecyclerView.Adapter {

    List<BeanOfGoods> list = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    /**
     * Server time in milliseconds, set only by setDate; every countdown length is the gap between
     * this value and a goods' begin or end time.
     */
    Long nowTime = 0l;
    /**
     * Runs every row's countdown; each holder keeps only its latest one, and the screen clears
     * them all when it is destroyed.
     */
    public Handler handler = new Handler();

    public AdapterOfSpecial(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Swaps in the new list reference and the reference time together, then redraws all rows. A
     * time of "/Date(1500)/" gives nowTime 1500; a null time throws NullPointerException, and text
     * that is not a number after stripping throws NumberFormatException before the list is
     * redrawn.
     */
    public void setDate(List<BeanOfGoods> datalist, String time) {
        this.list = datalist;
        // server time arrives as "/Date(millis)/"
        nowTime = Long.valueOf(time.replace("/Date(", "").replace(")/", ""));
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with no parent, so the row root gets no layout parameters from the RecyclerView
        // at this point.
        View convertView = inflater.inflate(R.layout.item_special_goods, null);
        return new SpecialHolder(convertView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        SpecialHolder holder = (SpecialHolder) viewHolder;
        // A rebound holder drops the countdown of the goods it showed before.
        handler.removeCallbacks(holder.ticker);

        final BeanOfGoods bean = list.get(i);
        // Image URLs are the configured image host followed by the goods' relative image path.
        Glide.with(context).load(ConfigMain.imageIp + bean.getImage()).into(holder.iv_good);

        // Unit names come from the shared units lookup keyed by the goods' unit code; e.g. spec
        // "500g", count 12 and unit "box" display as "500g*12box".
        final String unitName = xxStateValue.units.get(bean.getUnit());
        holder.tv_spec.setText(bean.getSpecifications() + "*" + bean.getSCount() + unitName);

        DecimalFormat df = new DecimalFormat("0.00");
        holder.tv_s_price.setText(xxUtil.reString(context, R.string.m_loge) + df.format(bean.getActivityPrice()));
        holder.tv_name.setText(bean.getTitle());

        // number is the stock and limit is the minimum purchase, which is also the stepper's
        // starting value. l_number is the upper cap: the per-order maximum, or the stock when that
        // maximum is 0. E.g. max 0 with stock 20 gives cap 20 and the "unlimited" label; min 2
        // with max 5 gives cap 5 and a label like "limit2-5piece".
        final int number = bean.getCount();
        final int limit = bean.getMinBuyCount();
        final int l_number;
        if (bean.getMaxLimitCount() == 0) {
            l_number = number;
            holder.tv_l_number.setText(xxUtil.reString(context, R.string.unlimit));
        } else {
            l_number = bean.getMaxLimitCount();
            holder.tv_l_number.setText(xxUtil.reString(context, R.string.limit) + bean.getMinBuyCount() + "-" + bean.getMaxLimitCount() + xxUtil.reString(context, R.string.piece));
        }
        holder.tv_num.setText("" + limit);
        // A recycled holder may carry another goods' button text, grey icons or disabled add.
        holder.btn_bug.setEnabled(true);
        holder.btn_bug.setText(xxUtil.reString(context, R.string.buy_now));
        holder.iv_add.setEnabled(true);
        holder.iv_add.setImageResource(xxStateStyleValue.icAdd);
        holder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
        // If the minimum already reaches the cap (min 5, cap 5), the add icon starts grey and
        // disabled.
        if (limit >= l_number) {
            holder.iv_add.setEnabled(false);
            holder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
        }

        // Begin and end times use the same wrapped millisecond format; a value that does not parse
        // throws here, during binding.
        final long beginTime = Long.parseLong(bean.getBeginTime().replace("/Date(", "").replace(")/", ""));
        final long endTime = Long.parseLong(bean.getEndTime().replace("/Date(", "").replace(")/", ""));
        // Goods with zero or negative stock get the sold-out overlay image, loaded through the
        // xUtils image binder instead of Glide.
        if (bean.getCount() <= 0) {
            x.image().bind(holder.iv_over, ConfigMain.imageIp + "ServiceStation/2018/8/28/TM.jpg");//商品售罄图
            holder.iv_over.setVisibility(View.VISIBLE);
        } else {
            holder.iv_over.setVisibility(View.GONE);
        }
        // Three cases follow. Before the start, a ticker counts down to the start and then to the
        // end. During the sale, a ticker counts down to the end, but only if stock is non-zero.
        // After the end, the button is disabled and no ticker is posted.
        if (nowTime < beginTime) {
            // The runnable is stored in holder.ticker as it is posted, so the next bind of this
            // holder can cancel it.
            handler.postDelayed(holder.ticker = new Runnable() {
                // Whole seconds, truncated: a gap of 5500 ms gives 5.
                long time = (beginTime - nowTime) / 1000;
                final SpecialHolder mHolder = holder;
                int actState = 0;//0代表未开始。1代表已开始
                String beginStr = xxUtil.reString(context, R.string.also);
                String endStr = xxUtil.reString(context, R.string.start);

                @Override
                public void run() {
                    try {
                        // Decrements before showing, so the first text appears one second after
                        // binding and reads one less than the computed gap (5 becomes 4).
                        time = time - 1;
                        mHolder.tv_time.setText(beginStr + xxUtil.formatLongToTimeStr(time) + endStr);
                        if (time > 0) {
                            // Only the start countdown shows the not-started button.
                            if (actState == 0) {
                                mHolder.btn_bug.setClickable(false);
                                mHolder.btn_bug.setText(xxUtil.reString(context, R.string.unstart));
                                mHolder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));
                            }
                            // Reposts itself each second. The chain stops when time reaches zero
                            // in the ended state, when an exception is caught, or when
                            // removeCallbacks is called with this runnable.
                            handler.postDelayed(this, 1000);
                        } else {
                            // Runs once when the start countdown reaches zero. actState switches
                            // the display to the remaining time until the end, opens the sale
                            // (button text and quantity stepper) and re-arms the ticker. A second
                            // zero marks the sale ended.
                            if (actState == 0) {
                                actState = 1;
                                // The end countdown is computed from the same stored nowTime, not
                                // from the moment the start is reached.
                                time = (endTime - nowTime) / 1000;
                                beginStr = xxUtil.reString(context, R.string.residue_time);
                                endStr = "";
                                mHolder.tv_time.setText(beginStr + xxUtil.formatLongToTimeStr(time) + endStr);
                                mHolder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.red));
                                mHolder.btn_bug.setClickable(true);
                                // number is the stock captured at bind time, so a row bound with
                                // zero stock reads "sale finished" when the sale opens.
                                mHolder.btn_bug.setText(xxUtil.reString(context, number == 0 ? R.string.sale_finish : R.string.buy_now));
                                mHolder.ll_num.setVisibility(View.VISIBLE);
                                handler.postDelayed(this, 1000);
                            } else {
                                // No repost here, so the chain ends and the button stays greyed
                                // out.
                                mHolder.btn_bug.setClickable(false);
                                mHolder.btn_bug.setText(xxUtil.reString(context, R.string.activity_end));
                                mHolder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, 1000);
            // The stepper stays hidden until the start; the ticker makes it visible when the start
            // countdown hits zero.
            holder.ll_num.setVisibility(View.INVISIBLE);
        } else if (nowTime < endTime) {
            // With zero stock no countdown is posted for a running sale; the zero-stock block
            // below greys the button instead.
            if (number != 0) {
                handler.postDelayed(holder.ticker = new Runnable() {

                    long time = (endTime - nowTime) / 1000;
                    final SpecialHolder mHolder = holder;

                    @Override
                    public void run() {
                        try {
                            time = time - 1;
                            mHolder.tv_time.setText(xxUtil.reString(context, R.string.residue_time) + xxUtil.formatLongToTimeStr(time));
                            if (time > 0) {
                                // Each tick reapplies the red background and clickability while
                                // time remains.
                                mHolder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.red));
                                mHolder.btn_bug.setClickable(true);
                                handler.postDelayed(this, 1000);

                            } else {
                                mHolder.btn_bug.setClickable(false);
                                mHolder.btn_bug.setText(xxUtil.reString(context, R.string.activity_end));
                                mHolder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 1000);

            }
            holder.ll_num.setVisibility(View.VISIBLE);

        } else {

            // The sale has already ended: only the disabled button and hidden stepper are set, and
            // holder.ticker keeps the reference cancelled above.
            holder.btn_bug.setEnabled(false);
            holder.btn_bug.setText(xxUtil.reString(context, R.string.activity_end));
            holder.ll_num.setVisibility(View.INVISIBLE);
        }
        // Runs after all three time cases, so for zero stock "sale finished" overrides "buy now"
        // or "activity ended". The stepper listeners are also removed, so the grey icons cannot be
        // tapped.
        if (number == 0) {
            holder.btn_bug.setEnabled(false);
            holder.btn_bug.setText(xxUtil.reString(context, R.string.sale_finish));
            holder.btn_bug.setBackgroundColor(context.getResources().getColor(R.color.comm_grey_font_color));
            holder.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
            holder.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
            holder.iv_add.setOnClickListener(null);
            holder.iv_des.setOnClickListener(null);
        } else {
            // Add reads the current count back from tv_num, increments it, and greys add once the
            // new count reaches the cap or the stock. E.g. cap 5, stock 20: 3→4 keeps add active,
            // 4→5 greys it.
            holder.iv_add.setOnClickListener(new View.OnClickListener() {
                SpecialHolder vh = holder;

                @Override
                public void onClick(View v) {
                    int count = Integer.parseInt(vh.tv_num.getText().toString());

                    count++;
                    if (l_number != 0 && count < l_number && count < number) {
                        vh.iv_add.setClickable(true);
                    } else {
                        vh.iv_add.setClickable(false);
                        vh.iv_add.setImageResource(R.mipmap.comm_add_grey_ic);
                    }
                    vh.tv_num.setText(String.valueOf(count));
                    // As soon as the count exceeds the minimum, minus becomes clickable with the
                    // active icon.
                    if (count > limit) {
                        vh.iv_des.setClickable(true);
                        vh.iv_des.setImageResource(xxStateStyleValue.icDes);

                    }
                }
            });

            holder.iv_des.setClickable(false);
            // Minus mirrors add. It never goes below the minimum, re-enables add when the new
            // count drops under the cap and the stock, and greys itself when the count gets back
            // to the minimum.
            holder.iv_des.setOnClickListener(new View.OnClickListener() {
                SpecialHolder vh = holder;

                @Override
                public void onClick(View v) {
                    int count = Integer.parseInt(vh.tv_num.getText().toString());
                    // At the minimum the tap is ignored, so the count never drops below limit.
                    if (count == limit) {
                        return;
                    } else {
                        // Dropping to zero, possible only when the minimum is 0, makes the buy
                        // button unclickable.
                        if (--count == 0) {
                            vh.btn_bug.setClickable(false);
                        }

                        if (l_number != 0) {
                            if (count < l_number && count < number) {
                                vh.iv_add.setClickable(true);
                                vh.iv_add.setImageResource(xxStateStyleValue.icAdd);
                            }
                            if (count > limit) {
                                vh.tv_num.setText(String.valueOf(count));

                            } else {
                                vh.tv_num.setText(String.valueOf(count));
                                vh.iv_des.setClickable(false);
                                vh.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
                            }
                        } else {
                            // The cap is 0 here, so add is re-enabled based on stock alone, and
                            // only if it was switched off.
                            if ((count < number) && (vh.iv_add.isClickable() == false)) {
                                vh.iv_add.setClickable(true);
                                vh.iv_add.setImageResource(xxStateStyleValue.icAdd);
                            }
                            vh.tv_num.setText(String.valueOf(count));
                            if (count <= limit) {
                                vh.iv_des.setClickable(false);//没有超过数量
                                vh.iv_des.setImageResource(R.mipmap.comm_des_grey_ic);
                            }
                        }

                    }
                }
            });
        }

        // When the account's business state is 0, the account's information text is shown as a
        // toast and no order is placed.
        holder.btn_bug.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
            @Override
            public void xxClick(View v) {
                if (ShareUserInfoUtil.getUserInfo(context).getBusinessState() == 0) {
                    ShowLToast(ShareUserInfoUtil.getUserInfo(context).getInformation());
                } else {
                    // The pay-way query is made with code 1. When its result has OPEN 1, a dialog
                    // offers two pay options: confirm submits type 0 and cancel submits type 1.
                    // Otherwise type 0 is submitted directly.
                    xxCommRequest.getSPayWay(context, 1, new xxCommHttpCallBack() {
                        @Override
                        public void reLoadData(int ResultCode, BaseBean info) {

                            if (((BeanOfActivityjson) info.getData()).getOPEN() == 1) {
                                CommSelectDialog dialog = new CommSelectDialog(context, context.getResources().getString(R.string.dialog_select), xxUtil.reString(context, R.string.pay_way), xxUtil.reString(context, R.string.pay_online), context.getResources().getString(R.string.printed_deliver_pay));
                                dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                                    @Override
                                    public void SureClassBack(Dialog dialog) {
                                        dialog.dismiss();
                                        // The quantity is read from tv_num when the choice is
                                        // made, so it reflects the stepper at that moment.
                                        submitOrder(0, bean, Integer.parseInt(holder.tv_num.getText().toString()));
                                    }

                                    @Override
                                    public void CancleClassBack(Dialog dialog) {
                                        dialog.dismiss();
                                        submitOrder(1, bean, Integer.parseInt(holder.tv_num.getText().toString()));
                                    }
                                });
                                dialog.show();
                            } else {
                                submitOrder(0, bean, Integer.parseInt(holder.tv_num.getText().toString()));
                            }
                        }
                    });
                }
            }
        }));
        // A row tap with a non-zero goods id opens the detail screen with type 1 and the id as a
        // string. Without an id, a non-empty BWlink opens in the web screen with the goods title.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getGoodsID() != 0) {
                    Intent i = new Intent(context, SGoodsDetailActivity.class);
                    i.putExtra("type", 1);
                    i.putExtra("goodsid", "" + bean.getGoodsID());
                    context.startActivity(i);
                } else {
                    if (!bean.getBWlink().equals("")) {
                        Intent iw = new Intent(context, WebActivity.class);
                        iw.putExtra("url", bean.getBWlink());
                        iw.putExtra("title", bean.getTitle());
                        context.startActivity(iw);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class SpecialHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_name;
        TextView tv_spec;
        TextView tv_n_price;
        TextView tv_l_number;// 每次限购几件
        TextView tv_s_price;// 秒杀价
        TextView tv_num;

        ImageView iv_good;
        ImageView iv_over;
        ImageView iv_add;
        ImageView iv_des;

        Button btn_bug;

        LinearLayout ll_num;

        /**
         * Set by onBindViewHolder whenever it posts a countdown for this holder, and passed to
         * removeCallbacks at the start of the next bind.
         */
        Runnable ticker;

        public SpecialHolder(View v) {
            super(v);
            tv_l_number = (TextView) v.findViewById(R.id.id_limit_number);
            tv_n_price = (TextView) v.findViewById(R.id.id_nomal_price);
            tv_name = (TextView) v.findViewById(R.id.id_goods_name);
            tv_num = (TextView) v.findViewById(R.id.id_buy_num);
            tv_s_price = (TextView) v.findViewById(R.id.id_special_price);
            tv_spec = (TextView) v.findViewById(R.id.id_goods_spec);
            tv_time = (TextView) v.findViewById(R.id.id_activity_time);

            iv_good = (ImageView) v.findViewById(R.id.id_goods_image);
            iv_des = (ImageView) v.findViewById(R.id.id_goods_des);
            iv_add = (ImageView) v.findViewById(R.id.id_goods_add);
            iv_over = (ImageView) v.findViewById(R.id.id_goods_overimage);
            btn_bug = (Button) v.findViewById(R.id.id_special_btn);

            ll_num = (LinearLayout) v.findViewById(R.id.ll_special_num);
        }
    }

    public void ShowLToast(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the activity price as text along with the goods, shop, quantity and activity id
     * converted with Integer.valueOf. payT 0 calls addSpecialOrder with code 5 and, on result 1,
     * opens the pay screen. Any other payT calls addSpecailOrder_D with code 6 and, on result 1,
     * opens the order list and toasts the server message. Failures only toast the server message.
     */
    public void submitOrder(int payT, BeanOfGoods bean, int number) {
        String price = "" + bean.getActivityPrice();

        if (payT == 0) {
            xxCommRequest.addSpecialOrder(context, 5, new xxCommHttpCallBack() {
                @Override
                public void reLoadData(int ResultCode, BaseBean info) {
                    if (info.getResult() == 1) {//成功
                        OrderSubmitBean orderSubmitBean = (OrderSubmitBean) info.getData();
                        // The amount goes through its string form to a float and is divided by 100
                        // for display: 1250 becomes "12.5".
                        float amount = Float.parseFloat("" + orderSubmitBean.getAmount());
                        String orderNumber = orderSubmitBean.getOrderId();
                        Intent i = new Intent(context, PayWayActivity.class);
                        i.putExtra("orderId", orderNumber);
                        i.putExtra("payMoney", "" + amount / 100f);
                        context.startActivity(i);
                    } else {
                        ShowLToast(info.getMessage());
                    }
                }
            }, bean.getGoodsID(), bean.getShopsID(), number, price, Integer.valueOf(bean.getActivityId()));
        } else {
            xxCommRequest.addSpecailOrder_D(context, 6, new xxCommHttpCallBack() {
                @Override
                public void reLoadData(int ResultCode, BaseBean info) {
                    if (info.getResult() == 1) {//成功
                        Intent intent = new Intent(context, OrderActivity.class);
                        context.startActivity(intent);
                        ShowLToast(info.getMessage());
                    } else {
                        ShowLToast(info.getMessage());
                    }
                }
            }, bean.getGoodsID(), bean.getShopsID(), number, price, Integer.valueOf(bean.getActivityId()));
        }


    }
}
