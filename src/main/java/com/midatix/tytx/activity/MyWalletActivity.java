/*
 * Shows the user's wallet and links to the money screens. The balance request is sent while the
 * view is built, and reLoadData writes the balance, available and frozen amounts as currency text
 * rounded to two places. Most rows are wired through xUtils @Event to OnClick, while the bank card
 * row goes through xxBaseOnClick to xxClick, which waits for a result. The withdraw row reads the
 * available amount back from its label to pass it on.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfWallet;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.math.BigDecimal;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.my_wallet_layout)

public class MyWalletActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {
    //-资金
    @ViewInject(R.id.id_my_yue)
    TextView tv_yue;
    @ViewInject(R.id.id_my_zichan)
    TextView tv_fund;
    @ViewInject(R.id.id_my_dongjie)
    TextView tv_freeze;
    @ViewInject(R.id.id_banck_card_list)
    RelativeLayout rl_to_banckcard;
    @ViewInject(R.id.id_change_pay_pass)
    RelativeLayout rl_pass;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_my_wallet));
        xxCommRequest.getUserMoney(mContext, 0, this);
    }

    @Override
    protected void InitData() {
        // The bank card row alone uses xxBaseOnClick instead of the @Event list below, so its
        // clicks arrive in xxClick.
        rl_to_banckcard.setOnClickListener(new xxBaseOnClick("", this));
    }
    /**
     * The listed ids are bound by xUtils, which lets this handler stay private.
     */
    @Event({R.id.id_chage_layout, R.id.id_change_pay_pass,
            R.id.id_dongjie_layout, R.id.id_get_money,
            R.id.id_my_yue_layout, R.id.id_my_zichan_layout,})
    private void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.id_chage_layout://充值
                intent = new Intent(mContext, RechargeActivity.class);
                startActivity(intent);
                break;
            // The frozen-amount row opens the same detail screen as the balance and
            // available-funds rows.
            case R.id.id_dongjie_layout://冻结金额

                intent = new Intent(mContext, ActivityMoneyDetail.class);// 冻结资金
                startActivity(intent);
                break;
            case R.id.id_get_money://提现
                intent = new Intent(mContext, WithDrawActivity.class);
                // The available amount is recovered by removing the currency prefix string from
                // tv_fund's text. Example: the prefix followed by "12.50" parses to 12.5, which
                // goes out as the float extra "price".
                float price=Float.parseFloat(tv_fund.getText().toString().replace(getResources().getString(R.string.m_loge),""));
                intent.putExtra("price",price);
                startActivity(intent);
                break;

            case R.id.id_change_pay_pass://修改支付密码
                intent = new Intent(mContext, SetPayPwdActivity.class);// 设置支付密码
                // pwdtype 1 is passed to the pay-password screen to choose its mode.
                intent.putExtra("pwdtype",1);
                startActivity(intent);
                break;
            case R.id.id_my_yue_layout:// 账户余额
            case R.id.id_my_zichan_layout:// 可用资金
                intent = new Intent(mContext, ActivityMoneyDetail.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void reLoadData(int TaskId, BaseBean reBean) {
        if (reBean.getResult() == 1) {
            // A single wallet request is sent, so the task id is not checked.
            BeanOfWallet data = (BeanOfWallet) reBean.getData();
            double balance = data.getBalance();//剩余金额
            double frozenMoney = data.getFrozenMoney();//冻结金额
            double availableMoney = data.getAvailableMoney();//可用金额

            // The double goes through BigDecimal and is set to scale 2 with ROUND_HALF_DOWN.
            // Example: 12.5 shows as the currency prefix followed by "12.50".
            tv_yue.setText(getResources().getString(R.string.m_loge) + new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_DOWN));
            tv_fund.setText(getResources().getString(R.string.m_loge) + new BigDecimal(availableMoney).setScale(2, BigDecimal.ROUND_HALF_DOWN));
            tv_freeze.setText(getResources().getString(R.string.m_loge) + new BigDecimal(frozenMoney).setScale(2, BigDecimal.ROUND_HALF_DOWN));
        }
    }

    @Override
    public void xxClick(View v) {
        if (v.getId() == R.id.id_banck_card_list) {// 银行卡列表
            Intent intent = new Intent(mContext, BankManagerActivity.class);
            // type 1 goes to the bank card screen, which is started for a result under request
            // code 0.
            intent.putExtra("type", 1);
            startActivityForResult(intent,0);
        }
    }
}
