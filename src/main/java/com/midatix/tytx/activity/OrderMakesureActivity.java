/*
 * Confirms an order built from the shared state in xxStateValue: the selected carts, gifts,
 * coupons, cut-down, totals and delivery info. InitView asks the server for a list of ssids
 * (request 0), and a match with the user's ssid sets underLine, which changes how the buy button
 * and the pay-type radio buttons price and submit the order. ShowGoods packs the shop, goods and
 * cart IDs into joined buffers and records whether every item allows cash on delivery, and
 * FogureMoney shows the totals. The buy button goes through pay-type choice and getRemark, then
 * buyImmejson sends request 1, and reLoadData handles both replies.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.EvenBean.CarEven;
import com.midatix.tytx.R;
import com.midatix.tytx.adapter.AdapterOfGift;
import com.midatix.tytx.adapter.AdapterOfOptCoupon;
import com.midatix.tytx.adapter.AdapterOfOrderMakesureGoods;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfCoupon;
import com.midatix.tytx.bean.BeanOfGoods;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.bean.OrderSubmitBean;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.StyleProgressDialog;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_makesure)
public class OrderMakesureActivity extends xxBaseActivity implements xxBaseOnClick.xxClickBack, xxCommHttpCallBack,
        RadioGroup.OnCheckedChangeListener {


    /**
     * Lists the goods of the selected carts; getRemark reads each shop's remark box from this
     * list's rows by position.
     */
    @ViewInject(R.id.rlv_ordermake_goods)
    RecyclerView rv_car;

    AdapterOfOrderMakesureGoods adapter;

    @ViewInject(R.id.id_total_money)
    TextView tv_total;

    @ViewInject(R.id.id_buy_immediately)
    Button btn_topay;

    @ViewInject(R.id.id_total_desmoney)
    TextView tv_desMoney;

    @ViewInject(R.id.id_total_realmoney)
    TextView tv_realmoney;

    @ViewInject(R.id.id_rec_name)
    TextView tv_recName;
    @ViewInject(R.id.id_rec_phone)
    TextView tv_recPhone;
    @ViewInject(R.id.id_rec_address)
    TextView tv_recAddress;

    @ViewInject(R.id.oms_ll_give)
    LinearLayout ll_give;
    @ViewInject(R.id.oms_ll_coupon)
    LinearLayout ll_coupon;

    @ViewInject(R.id.oms_pl_cutdown)
    RelativeLayout rl_cut;
    @ViewInject(R.id.oms_tv_discountmoney)
    TextView tv_cut;

    @ViewInject(R.id.oms_gv_give)
    RecyclerView rv_gift;
    @ViewInject(R.id.oms_gv_coupon)
    RecyclerView rv_coupon;

    @ViewInject(R.id.oms_tv_choicecoupon)
    TextView tv_coupon;

    @ViewInject(R.id.id_pay_online)
    RadioButton online;

    /**
     * Loading dialog created in InitView; showDialog and dissmissDialog rely on it already
     * existing.
     */
    private Dialog wattingDialog;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_order_sure));
        // Users whose getIsOnline is 1 get no pay-type choice and order with payType 0.
        if (ShareUserInfoUtil.getUserInfo(mContext).getIsOnline() == 1) {
            payType = 0;
            rl_paytype.setVisibility(View.GONE);
        }else {
            rl_paytype.setVisibility(View.VISIBLE);
        }
        // Request 0 fetches the ssid list that decides underLine; its reply comes back through
        // reLoadData.
        xxCommRequest.getEnjoySsid(mContext,0, this);
        payTypeRG.setOnCheckedChangeListener(this);
        tv_coupon.setOnClickListener(new xxBaseOnClick("", this));
        wattingDialog = StyleProgressDialog.showLoadingDialog("请稍后···",mContext);
    }

    @Override
    protected void InitData() {
        btn_topay.setOnClickListener(new xxBaseOnClick("", this));
        ShowGoods();
        showDeliverInfo();
    }


    /**
     * Sets up the goods and coupon lists, fills the ID buffers, shows the cut-down, gift and
     * coupon sections, then the totals. It runs once from InitData, so the buffers are built once
     * per screen.
     */
    public void ShowGoods() {

        rv_car.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_car.setLayoutManager(layoutManager);
        adapter = new AdapterOfOrderMakesureGoods(mContext);
        rv_car.setAdapter(adapter);
        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_coupon.setLayoutManager(couponLayoutManager);



        // Example with shop A holding goods g1,g2 in carts c1,c2 and shop B holding g3 in c3:
        // shopIdsSB becomes "A,B,", goodsIdsSB "g1,g2;g3;" and cartIdsSB "c1,c2;c3;", so commas
        // split items within a shop and semicolons end each shop.
        for (BeanOfCart beanOfCart : xxStateValue.selCartMap) {
            shopIdsSB.append(beanOfCart.getShopID()).append(",");
            for (int i = 0; i < beanOfCart.getGl().size(); i++) {
                BeanOfGoodsInCart beanOfGoods = beanOfCart.getGl().get(i);
                goodsIdsSB.append(beanOfGoods.getGoodsID());
                cartIdsSB.append(beanOfGoods.getID());
                if (i == beanOfCart.getGl().size() - 1) {
                    goodsIdsSB.append(";");
                    cartIdsSB.append(";");
                } else {
                    goodsIdsSB.append(",");
                    cartIdsSB.append(",");
                }
                // One item without cash on delivery turns it off for the whole order; notcashfood
                // keeps the name of the last such item for the prompts.
                if (!beanOfGoods.isCashOnDelivery()) {
                    IsCashOnDelivery=false;
                    notcashfood=beanOfGoods.getGoodsName();
                }

            }
        }
        // BigDecimal.equals also compares scale, so only a zero of scale 0 hides this row.
        if (xxStateValue.cutdown.equals(new BigDecimal(0))) {
            rl_cut.setVisibility(View.GONE);
        } else {
            rl_cut.setVisibility(View.VISIBLE);
            // Rounded half up to two places, so a cut-down of 3.456 shows as 3.46.
            tv_cut.setText(reString(R.string.bean_minus) + "："+String.valueOf(xxStateValue.cutdown.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        }
        // The gift row appears only when there are gifts; AdapterOfGift fills itself through
        // setGiftList with no list passed in.
        if (xxStateValue.giftFlist.size() == 0) {
            ll_give.setVisibility(View.GONE);
        } else {
            ll_give.setVisibility(View.VISIBLE);
            LinearLayoutManager giftLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            rv_gift.setLayoutManager(giftLayoutManager);
            AdapterOfGift adapterOfGift = new AdapterOfGift(mContext);
            rv_gift.setAdapter(adapterOfGift);
            adapterOfGift.setGiftList();
        }

        // OptCoupon is cleared first, so the size check below always passes and OptCoupon ends
        // with one new BeanOfCoupon per entry in UserCoupon.
        xxStateValue.OptCoupon.clear();
        if (xxStateValue.UserCoupon.size() == 0) {
            ll_coupon.setVisibility(View.GONE);
        }else {
            ll_coupon.setVisibility(View.VISIBLE);
            if (xxStateValue.OptCoupon.size()==0){
                for (int i=0;i<xxStateValue.UserCoupon.size();i++){
                    BeanOfCoupon beanOfCoupon = new BeanOfCoupon();
                    xxStateValue.OptCoupon.add(beanOfCoupon);
                }
            }

        }
        // Initial totals use mode 2, the same mode onCheckedChanged uses for payType 0, which is
        // the value at start.
        FogureMoney(2);
    }

    AdapterOfOptCoupon ocadapter;

    /**
     * This runs on return from UseCouponActivity. The coupon adapter is attached only on the first
     * return and refreshed after that. Totals are then recomputed from the current OptCoupon, for
     * the chosen pay type as onCheckedChanged shows them.
     */
    @Override
    protected void onRestart() {
        if (ocadapter == null) {
            ocadapter = new AdapterOfOptCoupon(mContext);
            rv_coupon.setAdapter(ocadapter);
        } else {
            ocadapter.reData();
        }
        FogureMoney(payType == 1 && !underLine ? 1 : 2);
        super.onRestart();
    }

    /**
     * Fills the receiver name, phone and address from the shared deliverInfoMap under the keys
     * recName, recPhone and recAdd.
     */
    private void showDeliverInfo() {
        Map<String, String> info = xxStateValue.deliverInfoMap;
        tv_recName.setText(info.get("recName"));
        tv_recPhone.setText(info.get("recPhone"));
        tv_recAddress.setText(info.get("recAdd"));
    }

    @Override
    public void reLoadData(int requestcode, BaseBean reBean) {
        // Every reply, failed or not, hides the loading dialog and re-enables the buy button that
        // xxClick disabled.
        dissmissDialog();
        btn_topay.setEnabled(true);
        if (reBean.getResult() != 1) {
            ShowLToast(reBean.getMessage());
            return;
        }

        switch (requestcode) {

            case 0:
                // The reply is a list of integer ssids; underLine becomes true only if the user's
                // ssid is among them, and stays false otherwise or on a failed reply.
                List<Integer> ssidList = (List<Integer>) reBean.getData();
                for(int i = 0;i<ssidList.size();i++){
                    if(ssidList.get(i).intValue()==ShareUserInfoUtil.getUserInfo(mContext).getSsid()){
                        underLine = true;
                        return;
                    }
                }
                return;
            case 1:
                // After a successful submit, the shared coupons, gifts and cut-down are reset.
                xxStateValue.OptCoupon.clear();
                xxStateValue.giftFlist.clear();
                xxStateValue.cutdown = new BigDecimal(0);
                OrderSubmitBean orderSubmitBean = (OrderSubmitBean) reBean.getData();
                // Offline payment confirms and opens the order list with orderState 0. Online
                // payment goes on to pay-way selection. Both paths then post CarEven(1).
                if (payType == 1) {
                    CommSelectDialog dialog = new CommSelectDialog(mContext,
                            reString(R.string.dialog_place_order_suc), reBean.getMessage(), reString(R.string.comm_sure), "");
                    dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                        @Override
                        public void SureClassBack(Dialog d) {
                            d.dismiss();
                            Intent intent = new Intent(mContext, OrderActivity.class);
                            intent.putExtra("orderState", 0);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void CancleClassBack(Dialog d) {

                        }
                    });
                    dialog.show();
                } else {
                    // The amount from the submit reply is turned into a string here and parsed
                    // back in toChoosePayType.
                    toChoosePayType(orderSubmitBean.getOrderId(),orderSubmitBean.getAmount()+"");
                }
                EventBus.getDefault().post(new CarEven(1));
        }

    }

    /**
     * Opens PayWayActivity with payMoney set to the amount divided by 100 as a float, so an amount
     * of 1250 becomes "12.5". Float.parseFloat throws on text that is not a number.
     */
    private void toChoosePayType(String orderId,String amount) {
        float amountValue=Float.parseFloat(amount);
        Intent intent = new Intent(mContext, PayWayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payMoney",amountValue/100+"");
        startActivity(intent);
        finish();
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_buy_immediately:
                // Disabled at once so a second tap cannot submit twice; paths that end without a
                // request, such as a failed getRemark, turn it back on.
                btn_topay.setEnabled(false);
                // With underLine set, the order goes straight to submit with the current payType
                // and no pay-way dialog.
                if (underLine) {
                    buyImmejson();
                } else if(payType == 1){
                    CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_select), reString(R.string.dialog_pay_way),
                            reString(R.string.pay_online), reString(R.string.printed_deliver_pay));
                    dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                        @Override
                        public void SureClassBack(Dialog d) {
                            d.dismiss();
                            payType = 0;
                            buyImmejson();
                        }

                        @Override
                        public void CancleClassBack(Dialog d) {
                            if (IsCashOnDelivery) {
                                d.dismiss();
                                payType = 1;
                                buyImmejson();
                            }else {
                                btn_topay.setEnabled(true);
                                ShowLToast(notcashfood+reString(R.string.toast_unsupport_delevery_pay));
                            }
                        }
                    });
                    dialog.show();


                }else {
                    buyImmejson();
                }
                break;
            case R.id.oms_tv_choicecoupon:
                // Coupons are picked in UseCouponActivity.
                startActivity(new Intent(mContext,UseCouponActivity.class));
                break;
        }
    }
    /**
     * Shows the original total, the discount and the amount to pay. Mode 1 shows no discount and
     * the full carOTotal; any other mode shows carOTotal minus carTotal plus the OptCoupon values
     * as discount, and carTotal less those values as the amount. Example: carOTotal 100, carTotal
     * 90 and coupons worth 5 give a discount of 15.0 and 85.0 to pay.
     */
    public void FogureMoney(int orderType) {
        // setScale(2) followed by doubleValue drops trailing zeros, so 12.50 shows as "12.5".
        tv_total.setText(String.valueOf(xxStateValue.carOTotal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        if (orderType == 1) {
            tv_desMoney.setText("0.0");
            tv_realmoney.setText(String.valueOf(xxStateValue.carOTotal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        }else {
            if (xxStateValue.OptCoupon.size()==0){
                tv_desMoney.setText(String.valueOf(xxStateValue.carOTotal.subtract(xxStateValue.carTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                tv_realmoney.setText(String.valueOf(xxStateValue.carTotal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            } else {
                double couponSum = 0;
                for (BeanOfCoupon beanOfCoupon : xxStateValue.OptCoupon) {
                    couponSum+=beanOfCoupon.getValue();
                }
                // new BigDecimal(double) keeps the binary expansion of couponSum. Only the 2-place
                // rounding below hides it.
                BigDecimal bigDecimal=new BigDecimal(couponSum);
                tv_desMoney.setText(String.valueOf(xxStateValue.carOTotal.subtract(xxStateValue.carTotal).add(bigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                tv_realmoney.setText(String.valueOf(xxStateValue.carTotal.subtract(bigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            }

        }
    }


    @ViewInject(R.id.id_choose_paytype)
    RadioGroup payTypeRG;
    @ViewInject(R.id.rl_choose_paytype)
    RelativeLayout rl_paytype;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.id_pay_online:
                payType = 0;
                FogureMoney(2);
                break;
            case R.id.id_pay_offline:
                // When some item refuses cash on delivery, a notice is shown and online is checked
                // again, which calls this listener with id_pay_online to set payType 0 and
                // reprice; the return keeps payType from becoming 1.
                if (!IsCashOnDelivery){
                    CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_select), 
                            "'"+notcashfood+"'"+reString(R.string.toast_unsupport_delevery_pay), reString(R.string.comm_sure), "");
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
                    online.setChecked(true);
                    return;
                }
                // underLine keeps the discounted pricing even when paying offline; otherwise
                // offline shows the full carOTotal with no discount.
                if (underLine){
                    FogureMoney(2);
                }else {
                    FogureMoney(1);
                }
                payType = 1;
                break;
        }

    }

    /**
     * True until ShowGoods finds an item without cash on delivery.
     */
    boolean IsCashOnDelivery=true;
    /**
     * 0 means online and 1 offline, as onCheckedChanged and xxClick set it.
     */
    private int payType = 0;
    String notcashfood = "";
    /**
     * Filled once by ShowGoods; buyImmejson trims their trailing separator before sending.
     */
    private StringBuffer shopIdsSB = new StringBuffer();
    private StringBuffer goodsIdsSB = new StringBuffer();
    private StringBuffer cartIdsSB = new StringBuffer();
    /**
     * Set from the ssid list reply of request 0.
     */
    boolean underLine = false;

    /**
     * Both are rebuilt by getRemark before every submit.
     */
    String timeStr = "";
    String remark = "";
    /**
     * Builds the gift and coupon arrays, runs getRemark, then sends request 1 with the ID strings.
     * Each gift is sent as {activityId, goodsId, number, shopsId} and each coupon as {couponsID}.
     */
    public void buyImmejson() {

        String shopIds = shopIdsSB.toString();
        String goodsIds = goodsIdsSB.toString();
        String cartIds = cartIdsSB.toString();
        List<Object[]> giftmap = new ArrayList<>();
        for (BeanOfGoods beanOfGoods : xxStateValue.giftFlist) {
            Object[] objects = new Object[]{beanOfGoods.getActivityId(), beanOfGoods.getGoodsID(), beanOfGoods.getNumber(), beanOfGoods.getShopsID()};
            giftmap.add(objects);
        }
        List<Object[]> couponmap = new ArrayList<>();
        for (BeanOfCoupon beanOfCoupon : xxStateValue.OptCoupon) {
            Object[] objects = new Object[]{beanOfCoupon.getCouponsID()};
            couponmap.add(objects);
        }

        // getRemark has already shown its prompt; the button is re-enabled so the user can try
        // again.
        if (!getRemark()){
            btn_topay.setEnabled(true);
            return;
        }

        showDialog();
        // shopIds loses its trailing comma, while goodsIds and cartIds lose their last semicolon
        // and get it back, so the example in ShowGoods sends "A,B", "g1,g2;g3;" and "c1,c2;c3;".
        xxCommRequest.Submitorder(mContext, 1, this, shopIds.substring(0, shopIds.length() - 1), goodsIds.substring(0, goodsIds.length() - 1)+";", cartIds.substring(0, cartIds.length() - 1)+";"
                , payType, remark, giftmap,couponmap,timeStr);
    }

    /**
     * Builds timeStr and remark, one entry per shop joined by "|". It returns false and prompts
     * when a shop with timeState 2 has no delivery time chosen. A shop whose row is not attached
     * sends no remark.
     */
    boolean getRemark(){
        StringBuffer sb = new StringBuffer();
        timeStr = "";
        for (int i = 0;i < xxStateValue.selCartMap.size();i++){
            BeanOfCart beanOfCart = xxStateValue.selCartMap.get(i);
            // timeState 2 with no chosen time (mandatoryNum 0) stops the submit at the first such
            // shop.
            if (beanOfCart.getTimeState() == 2 && beanOfCart.getMandatoryNum() == 0){
                CommSelectDialog dialog = new CommSelectDialog(mContext, reString(R.string.dialog_select),
                        reString(R.string.dialog_select) + "'" + beanOfCart.getShopName() + "'" + reString(R.string.toast_send_time), reString(R.string.comm_sure), "");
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
                return false;
            }

            // Example: shops with chosen time ids 3 and 0 give timeStr "3|0" once the final "|" is
            // cut.
            timeStr += beanOfCart.getMandatoryNum()+"|";

            // Position i of the goods list is read as the row for cart i.
            View row = rv_car.getLayoutManager().findViewByPosition(i);
            String text = row == null ? "" : ((EditText) row.findViewById(R.id.id_remark)).getText().toString();
                // A chosen time goes first as its content followed by the send string, then a
                // comma and the typed text if there is any.
                if (beanOfCart.getMandatoryNum() != 0){
                    for (BeanOfCart.mandatoryModel m : beanOfCart.getMandatoryTimes()){
                        if (m.getID() == beanOfCart.getMandatoryNum())
                            sb.append(m.getContent() + reString(R.string.send));
                    }
                }
                if (!text.equals(""))
                    sb.append(",");
                // "|" separates the shops' remarks, so it is removed from user text
                sb.append(text.replace("|",""));
                sb.append("|");
            }
        // Both strings lose their final "|"; with no selected carts, substring(0, -1) would throw,
        // so at least one cart is needed.
        timeStr = timeStr.substring(0,timeStr.length() - 1);
        remark = sb.toString().substring(0,sb.toString().length() - 1);
        return true;
    }

    /**
     * Shown only if not already showing, so repeated calls do not stack it.
     */
    public void showDialog() {
        if (!wattingDialog.isShowing()) {
            wattingDialog.show();
        }
    }

    public void dissmissDialog() {
        if (wattingDialog.isShowing()) {
            wattingDialog.dismiss();
        }
    }
}
