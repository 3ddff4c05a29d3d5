/*
 * Shows a flash-sale or special-sale product, counts down to the sale's start or end, and places
 * an order for the quantity the user picked. The intent's type (0 flash sale, any other value
 * special sale) chooses the detail request and the order requests; the detail reply (flag 0) fills
 * the list and sets the button and countdown through setState. The buy button checks account state
 * and stock, then submits an online order directly or first asks the server whether offline
 * payment is offered (flag 1). Order replies arrive as flag 5, which opens payment, or flag 6,
 * which opens the order list.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.EvenBean.GoodsNumEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.goodsadapter.GoodsDetailAdapter;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfActivityjson;
import com.midatix.tytx.bean.BeanOfAddCar;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.bean.BeanOfgoodsDetail;
import com.midatix.tytx.bean.OrderSubmitBean;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_s_goods_detail)
public class SGoodsDetailActivity extends xxBaseActivity implements xxBaseOnClick.xxClickBack, xxCommHttpCallBack {

    @ViewInject(R.id.rv_goodsdetail_detail)
    RecyclerView rv_detail;

    @ViewInject(R.id.id_seckill_time)
    TextView tv_time;

    @ViewInject(R.id.id_action_btn)
    Button btn_gobuy;

    boolean collection = false;

    GoodsDetailAdapter adapter;

    /**
     * Seconds left in the current countdown phase.
     */
    Long time;
    /**
     * -1 while waiting for the sale to start, 1 while it is running.
     */
    int actionFlag;

    /**
     * Text placed before and after the formatted remaining time.
     */
    String beginStr;
    String endStr;

    /**
     * 0 for a flash sale, any other value for a special sale; read from the intent.
     */
    int type;

    /**
     * Detail from the flag 0 reply; null until it arrives, and buy clicks do nothing until then.
     */
    BeanOfgoodsDetail bean;

    /**
     * Times in milliseconds, parsed from the server's /Date(...)/ strings.
     */
    Long beginTime;
    Long endTime;
    Long CurTime;

    /**
     * Quantity chosen, replaced on each GoodsNumEven event; an order with 0 is refused.
     */
    int numberCount = 0;

    @Override
    protected void InitView() {
        InitTitle("");
        // Registers for GoodsNumEven events so getNumber keeps numberCount current.
        EventBus.getDefault().register(mContext);
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            xxCommRequest.getSeckillGoodsDetail(mContext, 0, this, getIntent().getStringExtra("goodsid"));
            btn_gobuy.setText(reString(R.string.seckill_now));
        } else {
            xxCommRequest.getSpecailGoodsDetail(mContext, 0, this, getIntent().getStringExtra("goodsid"));
            btn_gobuy.setText(reString(R.string.buy_now));
        }
        btn_gobuy.setOnClickListener(new xxBaseOnClick("", this));

    }

    @Override
    protected void InitData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_detail.setLayoutManager(linearLayoutManager);

        btn_gobuy.setOnClickListener(new xxBaseOnClick("", this));
    }

    @Override
    public void reLoadData(int flag, BaseBean data) {
        // Any non-success reply ends the current step whichever request it answers: the progress
        // dialog is closed and the server message shown.
        if (data.getResult() != 1) {
            dismissProgressDialog();
            ShowLToast(data.getMessage());
            return;
        }
        switch (flag) {
            case 0:
                bean = (BeanOfgoodsDetail) data.getData();
                setState(bean);
                break;
            case 1:
                BeanOfActivityjson beanOfActivityjson = (BeanOfActivityjson) data.getData();
                // OPEN 1 lets the user choose: confirm submits an online order, cancel an offline
                // one; any other value submits online directly.
                if (beanOfActivityjson.getOPEN() == 1) {
                    dismissProgressDialog();
                    CommSelectDialog commSelectDialog = new CommSelectDialog(mContext, reString(R.string.dialog_select),
                            reString(R.string.pay_way), reString(R.string.pay_online), reString(R.string.printed_deliver_pay));
                    commSelectDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                        @Override
                        public void SureClassBack(Dialog dialog) {
                            dialog.dismiss();
                            showProgressDialog();
                            //线上
                            submitOrder(0);
                        }

                        @Override
                        public void CancleClassBack(Dialog dialog) {
                            dialog.dismiss();
                            showProgressDialog();
                            //线下
                            submitOrder(1);
                        }
                    });
                    commSelectDialog.show();
                } else {
                    //线上
                    submitOrder(0);
                }
                break;
            case 3:
                // Refreshes list item 2 and records the returned cart id and the chosen quantity
                // in the shared cart map, keyed by the goods id as a string.
                adapter.notifyItemChanged(2);
                BeanOfAddCar addCar = (BeanOfAddCar) data.getData();
                BeanOfGoodsInCart goods = new BeanOfGoodsInCart();
                goods.setID(addCar.getCarId());
                goods.setGoodsID("" + bean.getGoodsDetails_new().getGoods().getGoodsID());
                goods.setCount(numberCount);
                xxStateValue.carGoods.put("" + bean.getGoodsDetails_new().getGoods().getGoodsID(), goods);
                break;
            case 4:
                // Refreshes the list and writes the cart entry for this goods id back into the
                // shared map.
                adapter.notifyDataSetChanged();
                BeanOfGoodsInCart goodsInCart = xxStateValue.carGoods.get("" + bean.getGoodsDetails_new().getGoods().getGoodsID());
                goodsInCart.setCount(flag);
                xxStateValue.carGoods.put("" + bean.getGoodsDetails_new().getGoods().getGoodsID(), goodsInCart);
                break;
            case 5:
                dismissProgressDialog();
                OrderSubmitBean submitBean = (OrderSubmitBean) data.getData();
                // The amount is divided by 100 before it is passed on, e.g. 12345 becomes payMoney
                // 123.45.
                float amount = Float.parseFloat("" + submitBean.getAmount());
                Intent payIntent = new Intent(mContext, PayWayActivity.class);
                payIntent.putExtra("orderId", submitBean.getOrderId());
                payIntent.putExtra("payMoney", "" + (amount / 100));
                startActivity(payIntent);
                break;
            case 6:
                // An offline order needs no payment step, so it opens the order list and closes
                // this screen.
                Intent intent = new Intent(mContext, OrderActivity.class);
                startActivity(intent);
                ShowLToast(data.getMessage());
                finish();
                break;
        }
    }

    @Override
    public void xxClick(View view) {
        switch (view.getId()) {
            case R.id.id_action_btn:
                // A business state of 0 blocks buying and shows the account's information text
                // instead.
                if (ShareUserInfoUtil.getUserInfo(mContext).getBusinessState() == 0) {
                    ShowLToast(ShareUserInfoUtil.getUserInfo(mContext).getInformation());
                    return;
                }
                if (bean == null) return;
                // For a flash sale the chosen quantity may not exceed the remaining flash-sale
                // stock.
                if (type == 0 && numberCount > bean.getSeckillInfo().getSecSales()) {
                    ShowLToast(reString(R.string.dialog_inventory_less));
                    return;
                }
                showProgressDialog();
                // Online accounts order at once; others first fetch the payment options (flag 1),
                // and the order is placed from that reply.
                if (ShareUserInfoUtil.getUserInfo(mContext).getIsOnline() == 1) {
                    //线上
                    submitOrder(0);
                } else {
                    xxCommRequest.getSPayWay(mContext, 1, this);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNumber(GoodsNumEven goodsNumEven) {
        numberCount = goodsNumEven.getCount();
    }

    List<BeanOFGoodsPrice> plist;

    public void setState(BeanOfgoodsDetail bean) {
        // The server time arrives as /Date(ms)/; stripping the wrapper leaves milliseconds, e.g.
        // /Date(1500)/ parses to 1500.
        CurTime = Long.parseLong(bean.getSystemTime().replace("/Date(", "").replace(")/", ""));
        plist = bean.getGoodsDetails_new().getPrices();
        // The adapter is given 1 for a flash sale and 2 for a special sale.
        adapter = new GoodsDetailAdapter(mContext, bean, type + 1);
        rv_detail.setAdapter(adapter);
        if (type == 0) {
            beginTime = Long.parseLong(bean.getSeckillInfo().getBeginTime().replace("/Date(", "").replace(")/", ""));
            endTime = Long.parseLong(bean.getSeckillInfo().getEndTime().replace("/Date(", "").replace(")/", ""));
        } else {
            beginTime = Long.parseLong(bean.getT_SpecialSales().getBeginTime().replace("/Date(", "").replace(")/", ""));
            endTime = Long.parseLong(bean.getT_SpecialSales().getEndTime().replace("/Date(", "").replace(")/", ""));
        }
        // Before the start the button is disabled and counts down to the start; after the end it
        // is greyed with an end notice and no countdown runs; otherwise it is enabled and counts
        // down to the end. Times are cut to whole seconds, e.g. 5500 ms before the start gives
        // time 5.
        if (CurTime < beginTime) {
            time = (beginTime - CurTime) / 1000;
            actionFlag = -1;
            btn_gobuy.setClickable(false);
            beginStr = reString(R.string.also);
            endStr = reString(R.string.start);
            handler.postDelayed(runnable, 1000);
        } else if (CurTime > endTime) {
            tv_time.setText(reString(R.string.activity_end));
            btn_gobuy.setClickable(false);
            btn_gobuy.setBackgroundColor(getResources().getColor(R.color.comm_back_grey));
        } else {
            beginStr = reString(R.string.residue_time);
            endStr = "";
            btn_gobuy.setClickable(true);
            btn_gobuy.setBackgroundColor(getResources().getColor(R.color.red));
            time = (endTime - CurTime) / 1000;
            actionFlag = 1;
            handler.postDelayed(runnable, 1000);
        }
        // Zero or negative stock disables the button in every phase.
        if (type == 0) {
            if (bean.getSeckillInfo().getSecSales() <= 0) {
                btn_gobuy.setClickable(false);
                btn_gobuy.setBackgroundColor(getResources().getColor(R.color.comm_back_grey));
            }
        } else {
            if (bean.getT_SpecialSales().getSpecialStockCount() <= 0) {
                btn_gobuy.setClickable(false);
                btn_gobuy.setBackgroundColor(getResources().getColor(R.color.comm_back_grey));
            }
        }
    }

    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the countdown stops touching views once the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before formatting, so with time 5 the first tick, one second after
            // setState, shows 4.
            tv_time.setText(beginStr + xxUtil.formatLongToTimeStr(--time) + endStr);
            if (time > 0) {
                handler.postDelayed(this, 1000);
            } else {

                // Reaching zero while waiting for the start switches to the running phase: the new
                // countdown is the sale length, (endTime - beginTime) / 1000, and the button is
                // enabled unless stock is exactly 0.
                if (actionFlag == -1) {
                    actionFlag = 1;
                    time = (endTime - beginTime) / 1000;
                    beginStr = reString(R.string.residue_time);
                    endStr = "";
                    tv_time.setText(beginStr + xxUtil.formatLongToTimeStr(time));
                    if ((type == 0 ? bean.getSeckillInfo().getSecSales() : bean.getT_SpecialSales().getSpecialStockCount()) == 0) {
                        btn_gobuy.setBackgroundColor(getResources().getColor(R.color.comm_grey_font_color));
                        btn_gobuy.setClickable(false);
                    } else {
                        btn_gobuy.setBackgroundColor(getResources().getColor(R.color.red));
                        btn_gobuy.setClickable(true);
                    }
                    btn_gobuy.setText(reString(R.string.buy_now));
                    handler.postDelayed(this, 1000);
                } else {
                    // Reaching zero during the sale ends it: no further tick is posted and the
                    // button stays disabled.
                    tv_time.setText(reString(R.string.activity_end));
                    btn_gobuy.setText(reString(R.string.activity_end));
                    btn_gobuy.setBackgroundColor(getResources().getColor(R.color.comm_grey_font_color));
                    btn_gobuy.setClickable(false);
                }
            }
        }
    };

    public void submitOrder(int orderType) {
        // A progress dialog is normally showing when this runs, so it is closed here before a zero
        // quantity is refused.
        if (numberCount == 0) {
            dismissProgressDialog();
            ShowLToast(reString(R.string.toast_select_goods_number));
            return;
        }
        // Flash-sale orders send ids and the quantity as strings with the flash price and purchase
        // limit; special-sale orders send them as numbers with the special price and sale id.
        // Online orders reply as flag 5, offline ones as flag 6.
        if (type == 0) {
            String soPrice = bean.getSeckillInfo().getSecPrice() + "";
            if (orderType == 0) {
                xxCommRequest.submitSkillOrder(mContext, 5, this, getIntent().getStringExtra("goodsid"),
                        bean.getGoodsDetails_new().getGoods().getGoodsID() + "",
                        bean.getShopsInfo().getShop().getShopsID() + "",
                        numberCount + "", bean.getSeckillInfo().getLimitBuyTimes() + "",
                        soPrice);
            } else {
                xxCommRequest.submitSkillOrderUnline(mContext, 6, this, getIntent().getStringExtra("goodsid"),
                        bean.getGoodsDetails_new().getGoods().getGoodsID() + "",
                        bean.getShopsInfo().getShop().getShopsID() + "",
                        numberCount + "", bean.getSeckillInfo().getLimitBuyTimes() + "",
                        soPrice);
            }
        } else {
            String price = bean.getT_SpecialSales().getSpecialPrice() + "";
            int activitySaleId = bean.getT_SpecialSales().getSpecialSaleId();
            if (orderType == 0) {
                //线上
                xxCommRequest.addSpecialOrder(mContext, 5, this, bean.getGoodsDetails_new().getGoods().getGoodsID(),
                        bean.getShopsInfo().getShop().getShopsID(), numberCount, price, activitySaleId);
            } else {
                //线下
                xxCommRequest.addSpecailOrder_D(mContext, 6, this, bean.getGoodsDetails_new().getGoods().getGoodsID(),
                        bean.getShopsInfo().getShop().getShopsID(), numberCount, price, activitySaleId);
            }
        }
    }

}
