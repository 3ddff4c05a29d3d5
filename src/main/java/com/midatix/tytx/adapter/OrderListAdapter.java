/*
 * Shows a paged list of orders, each card holding its goods rows, a status label and action
 * buttons that depend on the order's state code. onBindViewHolder builds each card and tags every
 * action button with the order bean, and onClick reads that tag back to pick the action by button
 * id. Buy-again replies come back through the adapter's own reLoadData with request code 0. Cancel
 * and confirm-receipt get their own callbacks, which remove the order from the shared list by ID
 * when they succeed. The list reference is the caller's own, so removals and appends change it
 * too.
 */
package com.midatix.tytx.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.EvenBean.CarEven;
import com.midatix.tytx.R;
import com.midatix.tytx.activity.CommentActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.PayWayActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfOrder;
import com.midatix.tytx.bean.BeanOfPageOrder;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListAdapter extends RecyclerView.Adapter implements xxCommHttpCallBack,View.OnClickListener {

    /**
     * Used to inflate views, resolve strings and colors, and start activities, so it must be able
     * to start an activity.
     */
    Context context;
    /**
     * The caller's list itself, not a copy; ClearList swaps the reference and addDate and the
     * success callbacks change it in place.
     */
    List<BeanOfPageOrder.BeanOfOrderInfo> orderList;
    /**
     * Holds this adapter as the callback for buy-again requests, so their replies reach reLoadData
     * below.
     */
    xxCommHttpCallBack callBack = this;

    public OrderListAdapter(Context context, List<BeanOfPageOrder.BeanOfOrderInfo> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the root of the item layout are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderitem_layout,null);
        return new OrderViewHolder(view);
    }

    /**
     * Swaps in the given list instead of clearing the current one, so later appends go into the
     * list passed here.
     */
    public void ClearList(List<BeanOfPageOrder.BeanOfOrderInfo> datalist){
        orderList = datalist;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page to the current list and redraws every row; the list must not be null.
     */
    public void addDate(List<BeanOfPageOrder.BeanOfOrderInfo> datalist){
        orderList.addAll(datalist);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OrderViewHolder viewHolder = (OrderViewHolder) holder;

        // Each order entry carries the order bean, its goods, the discount lines and the joint
        // order numbers; the arrays are read with .length below, so they must not be null.
        BeanOfOrder orderObj = orderList.get(position).getOrderAndShops();
        List<BeanOfGoods> goodsInfo = orderList.get(position).getGoodsInfo();
        String[] discountInfo = orderList.get(position).getDiscountInfo();
        String[] unionOrderNumbers = orderList.get(position).getUnionOrderNumbers();
        int state = orderObj.getState();

        String orderState = null;
        int goodsCount = 0;
        // Holders are recycled, so goods rows from an earlier bind are cleared first; without
        // this, rows from other orders would pile up in the card.
        viewHolder.contentVG.removeAllViews();
        for (final BeanOfGoods goodsObj : goodsInfo) {
            // One row is inflated per goods item; an empty goods list leaves the card with no rows
            // and a total count of 0.
            View view = LayoutInflater.from(context).inflate(R.layout.item_item_order_without_btn_layout,null,false);

            ImageView imageView = (ImageView)view.findViewById(R.id.id_item_good_img);
            TextView textContent = (TextView)view.findViewById(R.id.id_goods_name);
            TextView textMoney = (TextView)view.findViewById(R.id.id_goods_price);
            TextView textCount = (TextView)view.findViewById(R.id.id_goods_num);

            // The image URL is the configured image host joined directly to the item's image path.
            Glide.with(context).load(ConfigMain.imageIp + goodsObj.getImage()).into(imageView);
            // The name line shows title, spec and the SCount value, while the quantity label and
            // the card total use getCount.
            textContent.setText(goodsObj.getTitle() + " " + goodsObj.getSpecifications() + " * " + goodsObj.getSCount());

            BigDecimal bigSigPrice;
            if(goodsObj.getCount() == 0){
                bigSigPrice = new BigDecimal(goodsObj.getSumPrice());
            }else{
                // Unit price is the line total divided by count, rounded half-down to 2 places,
                // e.g. sumPrice 10 and count 4 give 2.50, and count 3 gives 3.33. Count 0 skips the
                // division and shows the total as it is, which avoids dividing by zero.
                bigSigPrice = new BigDecimal(goodsObj.getSumPrice()).divide(new BigDecimal(goodsObj.getCount()), 2, BigDecimal.ROUND_HALF_DOWN);
            }
            textMoney.setText("￥ "+bigSigPrice.toString());
            textCount.setText("x"+ goodsObj.getCount());
            // The card's piece total sums getCount over all goods, e.g. counts 2 and 3 give 5.
            goodsCount +=goodsObj.getCount();

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Tapping a goods row opens its detail page with the goods ID under the "goodsid"
            // extra.
            view.setOnClickListener(new xxBaseOnClick("", new xxBaseOnClick.xxClickBack() {
                @Override
                public void xxClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goodsid", goodsObj.getGoodsID());
                    context.startActivity(intent);
                }
            }));
            viewHolder.contentVG.addView(view);
        }
        // Resets the state color on every bind because state 5 switches it to text_red, and a
        // recycled holder would keep that color otherwise.
        viewHolder.textDealState.setTextColor(context.getResources().getColor(R.color.red));
        // Each state branch sets the visibility of every action button and the notice, since a
        // recycled holder keeps whatever the last order showed. A state with no branch here, such
        // as 6 or 7, leaves orderState null and the buttons as they were.
        if (state == 0) {
            orderState = ReString(R.string.order_state_submit);
            // Submitted orders offer buy-again and cancel; both use this adapter's onClick, which
            // reads the order from the tag.
            viewHolder.btnBuyAgain.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setTag(orderObj);
            viewHolder.btnBuyAgain.setOnClickListener(this);
            viewHolder.btnCancel.setVisibility(View.VISIBLE);
            viewHolder.btnCancel.setTag(orderObj);
            viewHolder.tv_notice.setVisibility(View.GONE);
            viewHolder.btnCancel.setOnClickListener(this);
            viewHolder.btnWaitPay.setVisibility(View.GONE);
            viewHolder.btnWaitSure.setVisibility(View.GONE);
            viewHolder.btnWaitComm.setVisibility(View.GONE);
        } else if (state == 1) {
            orderState = ReString(R.string.order_sure);
            viewHolder.btnBuyAgain.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setTag(orderObj);
            viewHolder.tv_notice.setVisibility(View.GONE);
            viewHolder.btnBuyAgain.setOnClickListener(this);
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.btnWaitPay.setVisibility(View.GONE);
            viewHolder.btnWaitSure.setVisibility(View.GONE);
            viewHolder.btnWaitComm.setVisibility(View.GONE);
        } else if (state == 2) {
            orderState = ReString(R.string.order_prepare);
            viewHolder.btnBuyAgain.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setTag(orderObj);
            viewHolder.tv_notice.setVisibility(View.GONE);
            viewHolder.btnBuyAgain.setOnClickListener(this);
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.btnWaitPay.setVisibility(View.GONE);
            viewHolder.btnWaitSure.setVisibility(View.GONE);
            viewHolder.btnWaitComm.setVisibility(View.GONE);
        } else if (state == 3) {
            orderState = ReString(R.string.order_shipments);
            viewHolder.btnBuyAgain.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setTag(orderObj);
            viewHolder.tv_notice.setVisibility(View.GONE);
            viewHolder.btnBuyAgain.setOnClickListener(this);
            // Only shipped orders offer confirm-receipt; its listener is built fresh on each bind
            // so it captures this holder and this order.
            viewHolder.btnWaitSure.setVisibility(View.VISIBLE);
            viewHolder.btnWaitSure.setTag(orderObj);
            viewHolder.btnWaitPay.setVisibility(View.GONE);
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.btnWaitComm.setVisibility(View.GONE);
            //确认收货
            viewHolder.btnWaitSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once so a second tap cannot open another dialog or send a
                    // duplicate request; it is turned back on when the reply arrives or when the
                    // user backs out.
                    viewHolder.btnWaitSure.setEnabled(false);
                    final CommSelectDialog dialog = new CommSelectDialog(context, ReString(R.string.has_take_goods),
                            ReString(R.string.dialog_or_take_goods), ReString(R.string.comm_sure),
                            ReString(R.string.onclick_wrong));
                    dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                        @Override
                        public void SureClassBack(final Dialog d) {
                            // Sent with request code 1 and the order ID; the reply goes to this
                            // inner callback, not to the adapter's reLoadData.
                            xxCommRequest.ReceiveOrder(context, new xxCommHttpCallBack() {
                                @Override
                                public void reLoadData(int requestCode, BaseBean reBean) {
                                    // Turned back on whatever the result, so the user can try
                                    // again after a failure.
                                    viewHolder.btnWaitSure.setEnabled(true);
                                    if (reBean.getResult() == 1) {
                                        d.dismiss();
                                        Toast.makeText(context, ReString(R.string.submit_suc), Toast.LENGTH_SHORT).show();
                                        // Finds the order by ID rather than by position, since the
                                        // list may have changed since this card was bound.
                                        for (BeanOfPageOrder.BeanOfOrderInfo info: orderList) {
                                            if(orderObj.getID().equals(info.getOrderAndShops().getID())){
                                                orderList.remove(info);
                                                // Leaving the loop right after the removal matters:
                                                // continuing a for-each over a list that was just
                                                // changed would throw
                                                // ConcurrentModificationException.
                                                break;
                                            }
                                        }
                                        notifyDataSetChanged();
                                    } else {
                                        d.dismiss();
                                        // The failure dialog shows the server message, and its
                                        // cancel label is empty, so only the confirm action closes
                                        // it.
                                        CommSelectDialog dialog = new CommSelectDialog(context,
                                                ReString(R.string.failed), reBean.getMessage(),
                                                ReString(R.string.comm_sure), "");
                                        dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                                            @Override
                                            public void SureClassBack(Dialog d) {
                                                d.dismiss();
                                            }

                                            @Override
                                            public void CancleClassBack(Dialog d) {
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            }, 1, orderObj.getID());
                        }

                        @Override
                        public void CancleClassBack(Dialog d) {
                            // Backing out of the dialog turns the button back on, since no request
                            // was sent.
                            viewHolder.btnWaitSure.setEnabled(true);
                            d.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        } else if (state == 4) {
            orderState = ReString(R.string.order_finish);
            viewHolder.tv_notice.setVisibility(View.GONE);
            viewHolder.btnBuyAgain.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setTag(orderObj);
            viewHolder.btnBuyAgain.setOnClickListener(this);
            viewHolder.btnWaitPay.setVisibility(View.GONE);
            viewHolder.btnWaitSure.setVisibility(View.GONE);
            viewHolder.btnCancel.setVisibility(View.GONE);
            // Finished orders show the comment button here, but the check after the state branches
            // can hide it again.
            viewHolder.btnWaitComm.setVisibility(View.VISIBLE);
            viewHolder.btnWaitComm.setTag(orderObj);
            viewHolder.btnWaitComm.setOnClickListener(this);
        } else if (state == 5) {
            orderState = ReString(R.string.bean_cancle);
            // Cancelled orders use a different red; the reset above the branches undoes this for
            // the next order bound to this holder.
            viewHolder.textDealState.setTextColor(context.getResources().getColor(R.color.text_red));
            viewHolder.tv_notice.setVisibility(View.GONE);
            viewHolder.btnBuyAgain.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setTag(orderObj);
            viewHolder.btnBuyAgain.setOnClickListener(this);
            viewHolder.btnWaitPay.setVisibility(View.GONE);
            viewHolder.btnWaitSure.setVisibility(View.GONE);
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.btnWaitComm.setVisibility(View.GONE);
        } else if (state == 8) {
            orderState = ReString(R.string.order_un_pay);
            viewHolder.tv_notice.setVisibility(View.GONE);
            // Unpaid orders offer pay and cancel but not buy-again.
            viewHolder.btnBuyAgain.setVisibility(View.GONE);
            viewHolder.btnWaitPay.setVisibility(View.VISIBLE);
            viewHolder.btnWaitPay.setTag(orderObj);
            viewHolder.btnWaitPay.setOnClickListener(this);
            viewHolder.btnCancel.setVisibility(View.VISIBLE);
            viewHolder.btnCancel.setTag(orderObj);
            viewHolder.btnCancel.setOnClickListener(this);
            viewHolder.btnWaitSure.setVisibility(View.GONE);
            viewHolder.btnWaitComm.setVisibility(View.GONE);
        } else if (state == 9) {
            orderState = ReString(R.string.order_have_paid);
            viewHolder.btnBuyAgain.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setTag(orderObj);
            // The notice is shown only for paid orders; every other branch hides it.
            viewHolder.tv_notice.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setOnClickListener(this);
            viewHolder.btnWaitPay.setVisibility(View.GONE);
            viewHolder.btnWaitSure.setVisibility(View.GONE);
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.btnWaitComm.setVisibility(View.GONE);
        } else if (state == 10) {
            orderState = ReString(R.string.order_refund);
            viewHolder.btnBuyAgain.setVisibility(View.VISIBLE);
            viewHolder.btnBuyAgain.setTag(orderObj);
            viewHolder.tv_notice.setVisibility(View.GONE);
            viewHolder.btnBuyAgain.setOnClickListener(this);
            viewHolder.btnWaitPay.setVisibility(View.GONE);
            viewHolder.btnWaitSure.setVisibility(View.GONE);
            viewHolder.btnCancel.setVisibility(View.GONE);
            viewHolder.btnWaitComm.setVisibility(View.GONE);
        }

        viewHolder.textShopName.setText(orderObj.getShopName());
        viewHolder.textDealState.setText(orderState);
        // Total line reads as the total string, the summed count, then the piece string, e.g. 5
        // pieces gives total + "5" + piece_goods.
        viewHolder.textTotalCount.setText(ReString(R.string.total) + goodsCount + ReString(R.string.piece_goods));
        // Sale amount is parsed from its string form and shown at 2 places, rounding half-down,
        // e.g. "12.345" shows 12.34 and "12.346" shows 12.35.
        viewHolder.textTotalMoney.setText(ReString(R.string.m_loge) + new BigDecimal(orderObj.getSaleAmount()).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        viewHolder.textOrderNo.setText(orderObj.getOrderNumber());

        // An empty remark hides the remark row; the remark must not be null, since equals is
        // called on it.
        if (orderObj.getRemark().equals("")) {
            viewHolder.ll_remark.setVisibility(View.GONE);
        } else {
            viewHolder.ll_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(orderObj.getRemark());
        }
        // Joins the discount lines under the header, one per line with no trailing newline, e.g.
        // ["A","B"] gives header, then A, then B; an empty array leaves just the header and one
        // newline.
        String prefString = ReString(R.string.discount_detail)+"\n";
        for (int i = 0;i<discountInfo.length;i++){
            prefString = prefString + discountInfo[i];
            if (i < discountInfo.length-1){
                prefString+="\n";
            }
        }
        // Joint order numbers are shown only when there are two or more; one or none hides the
        // row.
        if (unionOrderNumbers.length<=1)
            viewHolder.ll_uniteorder.setVisibility(View.GONE);
        else {
            viewHolder.ll_uniteorder.setVisibility(View.VISIBLE);
            String unionStr = "";
            for (int i = 0;i<unionOrderNumbers.length;i++){
                unionStr = unionStr + unionOrderNumbers[i];
                if (i < unionOrderNumbers.length-1){
                    unionStr+="\n";
                }
            }
            viewHolder.tv_uniteorder.setText(unionStr);
        }
        // Commorder is looked up by the same id as btnWaitComm, so this overrides what the state
        // branch set: it shows only for finished orders with a PjNum of 0, e.g. state 4 with PjNum
        // 1 hides it.
        if ( state == 4 && orderObj.getPjNum()==0) {
            viewHolder.Commorder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.Commorder.setVisibility(View.GONE);
        }
        // Tag and listener are set in every state, so any click still carries an order bean to
        // onClick.
        viewHolder.Commorder.setTag(orderObj);
        viewHolder.Commorder.setOnClickListener(this);
        viewHolder.tv_preference.setText(prefString);
        // createTime comes in as "/Date(<millis>)/"; stripping the wrappers must leave only
        // digits, e.g. "/Date(1500000000000)/" gives 1500000000000, or Long.parseLong throws
        // NumberFormatException.
        String time = orderObj.getCreateTime().replace("/Date(","").replace(")/","");
        // Formats in the device's default time zone and locale; a new formatter is made on each
        // bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strTime = simpleDateFormat.format(new Date(Long.parseLong(time)));
        viewHolder.textOrderDate.setText(strTime);
    }

    @Override
    public int getItemCount() {
        // Count follows the shared list, so removals in the callbacks show once
        // notifyDataSetChanged runs.
        return orderList.size();
    }

    /**
     * Handles buy-again, cancel, pay and comment clicks; confirm-receipt has its own listener.
     */
    @Override
    public void onClick(View v) {
        // Every button sent here has its tag set to the order bean before its listener is set, so
        // the cast holds.
        final BeanOfOrder orderObj = (BeanOfOrder) v.getTag();
        switch (v.getId()) {
            case R.id.id_buy_again_btn:
                // Request code 0 is what reLoadData checks to post the cart event after a
                // buy-again succeeds.
                xxCommRequest.getBuyAgain(context, callBack, 0, orderObj.getID());
                break;
            case R.id.id_buy_cancel_btn:
                final CommSelectDialog dialog = new CommSelectDialog(context, ReString(R.string.order_cancle), ReString(R.string.dialog_or_cancleorder), ReString(R.string.comm_sure), ReString(R.string.onclick_wrong));
                dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                    @Override
                    public void SureClassBack(final Dialog d) {
                        //确认取消订单
                        xxCommRequest.CancelOrder(context, new xxCommHttpCallBack() {
                            @Override
                            public void reLoadData(int requestCode, BaseBean reBean) {
                                if (reBean.getResult() == 1) {
                                    d.dismiss();
                                    Toast.makeText(context, ReString(R.string.suc_cancle), Toast.LENGTH_SHORT).show();
                                    // Removes the cancelled order by ID and stops at once, for the
                                    // same reason as in the confirm-receipt callback.
                                    for (BeanOfPageOrder.BeanOfOrderInfo info: orderList) {
                                        if(orderObj.getID().equals(info.getOrderAndShops().getID())){
                                            orderList.remove(info);
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    CommSelectDialog dialog = new CommSelectDialog(context,
                                            ReString(R.string.failed), reBean.getMessage(),
                                            ReString(R.string.comm_sure), "");
                                    dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                                        @Override
                                        public void SureClassBack(Dialog d) {
                                            d.dismiss();
                                        }

                                        @Override
                                        public void CancleClassBack(Dialog d) {
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }, 1, orderObj.getID());
                    }

                    @Override
                    public void CancleClassBack(Dialog d) {
                        d.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.id_wait_pay_btn:
                //启动去付款界面
                toChoosePayType(orderObj.getOrderNumber(), orderObj.getSaleAmount());
                break;
            case R.id.id_go_comm_btn:
                //启动评价界面
                Intent intent = new Intent(context, CommentActivity.class);
                // The comment screen gets both the internal ID and the order number.
                intent.putExtra("orderid",orderObj.getID());
                intent.putExtra("ordernum",orderObj.getOrderNumber());
                context.startActivity(intent);
                break;
        }
    }


    /**
     * Passes the order number under the "orderId" key and the amount under "payMoney".
     */
    private void toChoosePayType(String orderNo,String money) {
        Intent intent = new Intent(context, PayWayActivity.class);
        intent.putExtra("orderId", orderNo);
        intent.putExtra("payMoney", money);
        context.startActivity(intent);
    }

    /**
     * Receives only replies to requests that passed callBack, here buy-again. Any result other
     * than 1 shows the server message, while a result of 1 with code 0 posts a CarEven(1) on the
     * default EventBus and confirms with a long toast.
     */
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        if (reBean.getResult() != 1) {
            Toast.makeText(context, reBean.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            switch (requestCode) {
                case 0:
                    EventBus.getDefault().post(new CarEven(1));
                    Toast.makeText(context, ReString(R.string.toast_add_car_suc), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * Reads a string resource through the adapter's context; used for every label and dialog text
     * above.
     */
    public String ReString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Caches the card's child views once per holder, so binding does not look them up again.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView textShopName;
        TextView textDealState;
        TextView textTotalCount;
        TextView textTotalMoney;
        TextView textOrderNo;
        TextView textOrderDate;
        TextView tv_remark;
        TextView tv_preference;
        TextView tv_uniteorder;
        LinearLayout ll_uniteorder;
        RelativeLayout ll_remark;

        Button btnWaitPay;
        Button btnCancel;
        Button btnWaitSure;
        Button btnBuyAgain;
        Button btnWaitComm;
        Button Commorder;

        ViewGroup contentVG;
        TextView tv_notice;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            // Uses the same view id as btnWaitComm below, so both fields point to the same button,
            // and the last visibility set on either one wins.
            Commorder = (Button) itemView.findViewById(R.id.id_go_comm_btn);
            textShopName = (TextView) itemView.findViewById(R.id.id_goods_comp);
            textDealState = (TextView) itemView.findViewById(R.id.id_order_state);
            textTotalCount = (TextView) itemView.findViewById(R.id.id_total_count);
            textTotalMoney = (TextView) itemView.findViewById(R.id.id_total_money);
            textOrderNo = (TextView) itemView.findViewById(R.id.id_order_no);
            textOrderDate = (TextView) itemView.findViewById(R.id.id_create_time);

            tv_remark = (TextView) itemView.findViewById(R.id.orderlist_tv_remark);
            tv_preference = (TextView) itemView.findViewById(R.id.id_create_preference);
            tv_uniteorder = (TextView) itemView.findViewById(R.id.order_tv_uniteorder);
            ll_uniteorder = (LinearLayout) itemView.findViewById(R.id.order_ll_uniteorder);
            ll_remark = (RelativeLayout) itemView.findViewById(R.id.orderlist_ll_remark);

            btnWaitPay = (Button)itemView.findViewById(R.id.id_wait_pay_btn);
            btnCancel = (Button)itemView.findViewById(R.id.id_buy_cancel_btn);
            btnWaitSure = (Button)itemView.findViewById(R.id.id_sure_rec_btn);
            btnBuyAgain = (Button)itemView.findViewById(R.id.id_buy_again_btn);
            btnWaitComm = (Button)itemView.findViewById(R.id.id_go_comm_btn);

            // Container for the goods rows, emptied and refilled on each bind.
            contentVG = (ViewGroup)itemView.findViewById(R.id.id_item_con);
            // Notice shown only for paid orders.
            tv_notice = (TextView) itemView.findViewById(R.id.id_order_canclenotice);
        }
    }

}
