/*
 * Confirms an exchange of a points-mall item for points. It shows the item passed in the
 * "goodsBdl" bundle, the delivery details from xxStateValue.deliverInfoMap and the user's
 * available points, and lets the user change the quantity. InitView sets the first button states
 * from stock and limit and requests the points balance with request code 0, and reLoadData enables
 * or disables the exchange button once that balance arrives. xxClick keeps buyNum, totalCredit and
 * the add, decrease and exchange buttons in step, and a confirmed exchange sends the order with
 * request code 1, whose success dialog closes the screen.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfCreditGoods;
import com.midatix.tytx.bean.BeanOfPersonalIntegration;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateStyleValue;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单并下单界面
 */
@ContentView(R.layout.integral_order_makesure_layout)
public class IngegralOrderMakeSureActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {

    @ViewInject(R.id.id_rec_name)
    TextView recName;
    @ViewInject(R.id.id_rec_phone)
    TextView recPhone;
    @ViewInject(R.id.id_rec_address)
    TextView recAdd;

    @ViewInject(R.id.id_item_good_img)
    ImageView goodsImg;
    @ViewInject(R.id.id_integral_goods_des)
    ImageView desImg;
    @ViewInject(R.id.id_integral_goods_add)
    ImageView addImg;
    @ViewInject(R.id.id_goods_name)
    TextView tv_g_name;
    @ViewInject(R.id.id_goods_price)
    TextView tv_g_price;
    @ViewInject(R.id.id_goods_num)
    TextView tv_g_num;
    @ViewInject(R.id.id_goods_cur_num)
    TextView tv_g_cnum;
    @ViewInject(R.id.id_goods_total_num)
    TextView tv_g_tnum;
    @ViewInject(R.id.id_current_credit)
    TextView tv_g_credit;
    @ViewInject(R.id.id_goods_total_integral)
    TextView tv_g_integral;

    /**
     * btn_action and exchangeBtn are injected from the same view id, so both names refer to one
     * button.
     */
    @ViewInject(R.id.id_action_btn)
    Button btn_action;
    @ViewInject(R.id.id_action_btn)
    Button exchangeBtn;

    // 可用积分
    int myTotalCredit;
    // 选择的积分产品
    BeanOfCreditGoods goodsObj;
    /**
     * Quantity chosen, starting at 1; the decrease button is disabled whenever it is back at 1.
     */
    int buyNum = 1;

    // 总积分
    double totalCredit;
    // 兑换限制数量
    int creditLimit;
    /**
     * Remaining stock. For creditLimit, 0 means no per-order limit and a negative value marks the
     * item as sold out, just like a stock of 0 or less.
     */
    int creditStock;

    boolean canExchange = false;

    /**
     * Holds the activity for the exchange request made inside the dialog callback, where this
     * would refer to the anonymous CDCallBack instead.
     */
    xxCommHttpCallBack callBack;

    @Override
    protected void InitView() {
        callBack = this;
        InitTitle(reString(R.string.title_order_sure));

        goodsObj = (BeanOfCreditGoods) getIntent().getBundleExtra("goodsBdl").get("goodsObj");

        addImg.setOnClickListener(new xxBaseOnClick("", this));
        desImg.setOnClickListener(new xxBaseOnClick("", this));
        btn_action.setOnClickListener(new xxBaseOnClick("", this));
        desImg.setClickable(false);

        // totalCredit starts as the price of one item and is recomputed as price times buyNum on
        // each quantity change.
        totalCredit = goodsObj.getCreditPrice();
        creditLimit = goodsObj.getCreditLimit();
        creditStock = goodsObj.getCreditStock();
        // 库存或限购数量不足时不能再加
        if (!(creditStock > 1 && (creditLimit > 1 || creditLimit == 0))) {
            // Adding is allowed only if a second item fits both stock and limit: stock 5 with
            // limit 0 keeps add enabled, while stock 1 or limit 1 disables it at once.
            addImg.setClickable(false);
            addImg.setImageResource(R.mipmap.comm_add_grey_ic);

            // 兑完
            if (creditStock <= 0 || creditLimit < 0) {
                // Sold out: the exchange button is greyed and unclickable, and reLoadData leaves
                // it that way.
                exchangeBtn.setText(reString(R.string.sale_finish));
                exchangeBtn.setClickable(false);
                exchangeBtn.setBackgroundColor(getResources().getColor(R.color.comm_back_grey));
            }
        }

        // The balance answer comes back to reLoadData with code 0; the item details are filled in
        // right away without waiting for it.
        xxCommRequest.GetUserIntergration(mContext, 0, this);
        showDetail();

    }

    @Override
    protected void InitData() {

    }

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // A failed response, for the balance or for the exchange, only shows the server message as
        // a toast.
        if (reBean.getResult() != 1) {
            ShowLToast(reBean.getMessage());
            return;
        }
        switch (requestCode) {
            case 0:
                BeanOfPersonalIntegration personalIntegration = (BeanOfPersonalIntegration) reBean.getData();
                // 可用积分
                myTotalCredit = personalIntegration.getAvailableCredit();
                tv_g_credit.setText(myTotalCredit + "");
                // A sold-out goods keeps the state InitView gave it.
                if (creditStock <= 0 || creditLimit < 0) break;

                // 积分是否足够兑换
                if (totalCredit <= myTotalCredit) {
                    // Compares against the current totalCredit, so a balance arriving after
                    // quantity changes judges the chosen quantity. With too few points both
                    // exchange and add are disabled, since adding would only raise the total.
                    exchangeBtn.setClickable(true);
                    exchangeBtn.setText(reString(R.string.promptly_conversion));
                    exchangeBtn.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    exchangeBtn.setClickable(false);
                    exchangeBtn.setText(reString(R.string.integration_lack));
                    exchangeBtn.setBackgroundColor(getResources().getColor(R.color.comm_back_grey));
                    addImg.setClickable(false);
                    addImg.setImageResource(R.mipmap.comm_add_grey_ic);
                }
                break;
            case 1:
                // Exchange succeeded: the dialog shows the server message with only a confirm
                // button, and confirming closes this screen.
                CommSelectDialog selectDialog = new CommSelectDialog(mContext, reString(R.string.dialog_warm_prompt), reBean.getMessage(), reString(R.string.comm_sure), "");
                selectDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                    @Override
                    public void SureClassBack(Dialog d) {
                        d.dismiss();
                        IngegralOrderMakeSureActivity.this.finish();
                    }

                    @Override
                    public void CancleClassBack(Dialog d) {

                    }
                });
                selectDialog.show();
                break;
        }

    }

    private void showDetail() {
        Glide.with(mContext).load(ConfigMain.imageIp + goodsObj.getGoodImage()).into(goodsImg);
        tv_g_name.setText(goodsObj.getCreditGoodTitle());
        tv_g_price.setText(totalCredit + getResources().getString(R.string.xml_integration));
        tv_g_cnum.setText("x1");
        tv_g_num.setText("1");
        tv_g_tnum.setText(reString(R.string.total) + "1" + reString(R.string.piece_goods));
        tv_g_integral.setText(totalCredit + "");

        // Receiver name, phone and address come from a shared static map under the keys recName,
        // recPhone and recAdd.
        Map<String, String> map = xxStateValue.deliverInfoMap;
        recName.setText(map.get("recName"));
        recPhone.setText(map.get("recPhone"));
        recAdd.setText(map.get("recAdd"));
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_integral_goods_add:// 加
                buyNum++;
                // Add disables itself once buyNum reaches the limit or the stock; with limit 3 and
                // stock 10 that happens when buyNum goes from 2 to 3. A limit of 0 never equals
                // buyNum, so then only stock stops it.
                if (buyNum == creditLimit || buyNum == goodsObj.getCreditStock()) {
                    addImg.setClickable(false);
                    addImg.setImageResource(R.mipmap.comm_add_grey_ic);
                }
                tv_g_cnum.setText("x" + buyNum);
                tv_g_num.setText(buyNum + "");
                tv_g_tnum.setText(reString(R.string.total) + buyNum + reString(R.string.piece_goods));
                // For example a price of 100 and buyNum 3 give 300; with only 250 points
                // available, exchange and add are both disabled.
                totalCredit = goodsObj.getCreditPrice() * buyNum;
                tv_g_integral.setText(totalCredit + "");

                if (totalCredit > myTotalCredit) {
                    exchangeBtn.setClickable(false);
                    exchangeBtn.setText(reString(R.string.integration_lack));
                    exchangeBtn.setBackgroundColor(getResources().getColor(R.color.comm_back_grey));
                    addImg.setClickable(false);
                    addImg.setImageResource(R.mipmap.comm_add_grey_ic);
                }
                // Any increase leaves at least 2 items, so decrease is always re-enabled here.
                desImg.setClickable(true);
                desImg.setImageResource(xxStateStyleValue.icDes);
                break;
            case R.id.id_integral_goods_des:
                buyNum--;
                if (buyNum == 1) {
                    desImg.setClickable(false);
                    desImg.setImageResource(R.mipmap.comm_des_grey_ic);

                }
                tv_g_cnum.setText("x" + buyNum);
                tv_g_num.setText(buyNum + "");
                tv_g_tnum.setText(reString(R.string.total) + buyNum + reString(R.string.piece_goods));
                totalCredit = goodsObj.getCreditPrice() * buyNum;
                tv_g_integral.setText(totalCredit + "");

                // Exchange and add come back only when the new total is affordable and one more
                // item still fits under stock and any non-zero limit; with stock 3, buyNum
                // dropping from 3 to 2 allows adding again.
                if (totalCredit <= myTotalCredit &&
                        buyNum < creditStock
                        && (creditLimit == 0 || buyNum < creditLimit)) {
                    exchangeBtn.setClickable(true);
                    exchangeBtn.setText(reString(R.string.promptly_conversion));
                    exchangeBtn.setBackgroundColor(getResources().getColor(R.color.red));
                    addImg.setClickable(true);
                    addImg.setImageResource(xxStateStyleValue.icAdd);
                }
                break;

            case R.id.id_action_btn:
                // The order is sent only after the user confirms here; the item id, unit price and
                // buyNum go as strings, and the reply reaches reLoadData with code 1.
                CommSelectDialog selectDialog = new CommSelectDialog(mContext, reString(R.string.dialog_warm_prompt), reString(R.string.exchenge_goode_sure), reString(R.string.comm_sure), reString(R.string.dialog_cancle));

                selectDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                    @Override
                    public void SureClassBack(Dialog d) {
                        d.dismiss();
                        // 下单
                        xxCommRequest.getExChangeGoods(mContext, 1, callBack, goodsObj.getCreditGoodId() + "", goodsObj.getCreditPrice() + "", buyNum + "");
                    }

                    @Override
                    public void CancleClassBack(Dialog d) {
                        d.dismiss();
                    }
                });
                selectDialog.show();
                break;
        }
    }
}
