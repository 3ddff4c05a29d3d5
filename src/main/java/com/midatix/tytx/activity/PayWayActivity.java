/*
 * Lets the user pay an order from the account balance or through WeChat Pay; a third
 * online-payment button exists but is hidden. On start it sends two independent requests: whether
 * WeChat Pay is enabled (code 0) and the user's balance (code 2). Only the balance response chains
 * a further request, which creates a payment record for the order (code 1) and supplies the online
 * id and server total used by every later payment call. All responses arrive in reLoadData keyed
 * by request code, and button clicks in xxClick issue codes 3, 4 or 5. A WeChat sign response (5)
 * is turned into a signed PayReq in CallPay and handed to the WeChat app.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfResultString;
import com.midatix.tytx.bean.BeanOfUserBalance;
import com.midatix.tytx.bean.BeanOfWXPayMsg;
import com.midatix.tytx.bean.PayMsgBean;
import com.midatix.tytx.bean.WxBean;
import com.midatix.tytx.comm.MD5;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pay_way)
public class PayWayActivity extends xxBaseActivity implements xxCommHttpCallBack,xxBaseOnClick.xxClickBack {
    /**
     * Points at the most recently created instance; it is set in InitView and never cleared in
     * this class.
     */
    public static PayWayActivity instance;
    @ViewInject(R.id.id_pay_money)
    TextView tv_pay;
    @ViewInject(R.id.id_total_money)
    TextView tv_total;
    @ViewInject(R.id.id_after_pay_money)
    TextView tv_after;
    @ViewInject(R.id.id_pay_yuE)
    Button btn_yue;
    @ViewInject(R.id.id_WX_pay)
    Button btn_wx;
    @ViewInject(R.id.id_other_pay)
    Button btn_order;
    /**
     * Starts as the intent amount rounded to two decimals, then is replaced by the server total
     * when the code 1 response arrives; every payment request sends this value.
     */
    BigDecimal payMoney=null;//应付余额
    /**
     * Null until the balance response; the code 1 branch subtracts from it, which works because
     * request 1 is only sent after this field has been set.
     */
    BigDecimal availableMoney=null;
    String orderId=null;
    /**
     * Same object as this, kept so the anonymous click and dialog callbacks can pass the activity
     * as the HTTP callback.
     */
    xxCommHttpCallBack callBack;
    /**
     * True only if the balance was at least payMoney when the balance response arrived; it gates
     * the balance-pay button.
     */
    boolean isPay=false;
    /**
     * Stays 0 until the code 1 response, so a pay click before then sends "0".
     */
    private int onlineId;//在线支付的id
    private String pwd=null;
    private int payType=0;//选择的支付类型 1 余额支付  2 网络支付   3 微信支付
    @Override
    protected void InitView() {
        InitTitle(reString(R.string.pay_way));
        instance=PayWayActivity.this;
        callBack=this;
        //查询是否开通微信支付
        xxCommRequest.getWXOrNot(mContext,0,this);
        String m=getIntent().getStringExtra("payMoney");
        // new BigDecimal throws if the extra is missing or not numeric. With HALF_DOWN an exact
        // half is dropped: "12.345" becomes 12.34, while "12.346" becomes 12.35.
        payMoney=new BigDecimal(m).setScale(2,BigDecimal.ROUND_HALF_DOWN);
        orderId=getIntent().getStringExtra("orderId");
        //查询是否可用余额，是否够付
        xxCommRequest.getUserBalance(mContext,2,this);
    }

    @Override
    protected void InitData() {
        btn_order.setOnClickListener(new xxBaseOnClick("",this));
        btn_wx.setOnClickListener(new xxBaseOnClick("",this));
        btn_yue.setOnClickListener(new xxBaseOnClick("",this));
        btn_order.setVisibility(View.GONE);//暂无其他支付
    }

    @Override
    public void reLoadData(int requesetCode, BaseBean reBean) {
        // Dismissed for every response, including ones whose request never showed the dialog.
        dismissProgressDialog();
        // Any response whose result is not 1 shows the server message and goes no further, so no
        // branch below runs for it.
        if(reBean.getResult()!=1){
            ShowLToast(reBean.getMessage());
            return;
        }
        switch (requesetCode){
            case 0:
                //微信支付是否开通查询
                if(reBean.getResult()==1){
                    WxBean bean=(WxBean) reBean.getData();
                    // Only the value 1 shows the WeChat button; any other value hides it.
                    if(bean.getIsWXOPEN()==1){
                        btn_wx.setVisibility(View.VISIBLE);
                    }else {
                        btn_wx.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                if(reBean.getResult()==1){
                    PayMsgBean bean=(PayMsgBean) reBean.getData();
                    onlineId=bean.getOnlinID();
                    tv_pay.setText(getResources().getString(R.string.m_loge)+bean.getMoneyAll());
                    payMoney = BigDecimal.valueOf(bean.getMoneyAll());
                    // Remaining balance after paying the server total. For example, 50.00 - 30.5
                    // gives 19.50, which is displayed; 20.00 - 30.5 gives -10.50, which shows the
                    // insufficient-balance text instead.
                    BigDecimal b=availableMoney.subtract(new BigDecimal(bean.getMoneyAll())).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    if(b.compareTo(BigDecimal.ZERO)<0){
                        tv_after.setText(reString(R.string.balance_un));
                    }else {
                        tv_after.setText(getResources().getString(R.string.m_loge)+b.toString());
                    }
                }
                break;
            case 2:
                if(reBean.getResult()==1){
                    BeanOfUserBalance bean=(BeanOfUserBalance) reBean.getData();
                    availableMoney=new BigDecimal(bean.getAvailableMoney()).setScale(2,BigDecimal.ROUND_HALF_DOWN);
                    tv_total.setText(getResources().getString(R.string.m_loge)+availableMoney.toString());
                    // Compares against payMoney as it stands at this point, which is still the
                    // amount from the intent.
                    if(availableMoney.compareTo(payMoney)>=0){
                        isPay=true;
                    }
                    // Amount is sent in cents, keeping two decimals: 12.34 × 100 becomes
                    // "1234.00".
                    xxCommRequest.MakePayTable(mContext,1,this,orderId,
                            payMoney.multiply(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_DOWN).toString());
                }
                break;
            case 3:
                if(reBean.getResult()==1){
                    ShowLToast(reString(R.string.toast_pay_suc));
                    // Opens the order list with orderState 9 and finishes, so Back does not return
                    // to this payment screen.
                    Intent intent=new Intent(mContext,OrderActivity.class);
                    intent.putExtra("orderState",9);
                    startActivity(intent);
                    finish();
                }else {
                    //支付失败
                    CommSelectDialog dialog=new CommSelectDialog(mContext,reString(R.string.toast_pay_fialed),reBean.getMessage(),reString(R.string.comm_sure),"");
                    dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                        @Override
                        public void SureClassBack(Dialog dia) {
                            dia.dismiss();
                        }

                        @Override
                        public void CancleClassBack(Dialog dia) {

                        }
                    });
                    dialog.show();
                }
                break;
            case 4:
                if(reBean.getResult()==1){
                    //目前已经开通了在线支付
                    BeanOfResultString bean=(BeanOfResultString)reBean.getData();
                    // The server returns a URL, which WebActivity opens; this screen then closes.
                    Intent intent=new Intent(mContext,WebActivity.class);
                    intent.putExtra("title",reString(R.string.pay_online));
                    intent.putExtra("url",bean.getResultString());
                    startActivity(intent);
                    finish();

                }
                break;
            case 5:
                if(reBean.getResult()==1){
                    //调用微信支付
                    BeanOfWXPayMsg bean=(BeanOfWXPayMsg) reBean.getData();
                    CallPay(bean);
                }
                break;
        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()){
            case R.id.id_pay_yuE:
                // With too little balance, only an information dialog is shown and nothing is
                // sent.
                if(!isPay){
                    CommSelectDialog dialog=new CommSelectDialog(mContext,reString(R.string.balance_un),reString(R.string.balance_notice),reString(R.string.comm_sure),"");
                    dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                        @Override
                        public void SureClassBack(Dialog dia) {
                            dia.dismiss();
                        }
                        @Override
                        public void CancleClassBack(Dialog dia) {

                        }
                    });
                    dialog.show();
                }else {
                    payType=1;
                    NumberSelectDialog dialog=new NumberSelectDialog(mContext, new NumberSelectDialog.numberDialogCallBack() {
                        @Override
                        public void sureCallBack(String snCode) {
                            //输入支付密码，判断是否需设置支付密码
                            pwd=snCode;
                            // When the stored user's isPaypwdState is false, the entered password
                            // goes straight to BalancePay (code 3). When it is true, a dialog
                            // offers to open SetPayPwdActivity and no payment is sent.
                            if(ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().isPaypwdState()==false){
                                // Uses callBack because inside this anonymous class "this" is the
                                // dialog callback; the amount is sent in yuan, such as "12.34".
                                xxCommRequest.BalancePay(mContext,3,callBack,""+onlineId,orderId,payMoney.toString(),pwd);
                            }else{
                                CommSelectDialog dialog=new CommSelectDialog(mContext,reString(R.string.dialog_warm_prompt),reString(R.string.dialog_set_paypwd),reString(R.string.dialog_go_now),reString(R.string.dialog_go_wait));
                                dialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                                    @Override
                                    public void SureClassBack(Dialog dia) {
                                        dia.dismiss();
                                        startActivity(new Intent(mContext,SetPayPwdActivity.class));
                                    }
                                    @Override
                                    public void CancleClassBack(Dialog dia) {
                                        dia.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                    dialog.setTitle(reString(R.string.pay_pwd));
                    dialog.show();
                }
                break;
            case R.id.id_WX_pay:
                //调用微信支付
                payType=3;
                // Here the cent amount has no decimals: 12.34 becomes "1234", unlike the "1234.00"
                // sent to MakePayTable.
                xxCommRequest.GetWXSign(mContext,5,callBack,payMoney.multiply(new BigDecimal(100)).setScale(0,BigDecimal.ROUND_HALF_DOWN).toString(),""+onlineId);
                break;
            case R.id.id_other_pay:
                payType=2;
                // The progress dialog is closed again in reLoadData when the code 4 response
                // arrives.
                showProgressDialog();
                xxCommRequest.payNow(mContext,4,callBack,payMoney.toString(),""+onlineId);
                break;
        }
    }

    //微信支付
    public void CallPay(BeanOfWXPayMsg bean) {
        // Builds the WeChat PayReq from the server's prepay data and signs it on the device.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getMch_id();
        req.prepayId = bean.getPrepay_id();
        req.packageValue=bean.getPackages();
        req.nonceStr= bean.getNonce_str();
        req.timeStamp= bean.getTimestamp();
        // Fields are joined as key=value pairs with '&' in ascending ASCII key order, and the key
        // is appended last. The WeChat side recomputes the signature over the same ordered string,
        // so reordering or renaming fields makes it mismatch.
        StringBuffer buffer=new StringBuffer();
        buffer.append("appid").append('=').append(req.appId).append('&')
                .append("noncestr").append('=').append(req.nonceStr).append('&')
                .append("package").append('=').append(req.packageValue).append('&')
                .append("partnerid").append('=').append(req.partnerId).append('&')
                .append("prepayid").append('=').append(req.prepayId).append('&')
                .append("timestamp").append('=').append(req.timeStamp).append('&')
                .append("key=").append("YOUR_WX_PAY_KEY");
        // The MD5 digest string is upper-cased before it is used as the signature.
        String str=MD5.getMessageDigest(buffer.toString().getBytes()).toUpperCase();
        Log.e("WXXXXX",str);
        req.sign=str;
        // The payment result comes back from the WeChat app, not through reLoadData.
        api.sendReq(req);
    }
}
