/*
 * Tops up the account balance. The entered amount is sent in cents to create a recharge record
 * (request 0). Its onlinID and the same cent amount then request a payment URL (request 1), which
 * is opened in WebActivity before this screen closes.
 */
package com.midatix.tytx.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfRecharge;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rechange)
public class RechargeActivity extends xxBaseActivity implements xxCommHttpCallBack,xxBaseOnClick.xxClickBack {
    @ViewInject(R.id.id_next_step)
    Button btn_step;
    @ViewInject(R.id.id_chage_money)
    EditText et_money;
    /**
     * Last successfully parsed amount; request 0's response reads it again, so the cents sent to
     * goPay match the ones sent to getreChangeMoney only if it is unchanged in between.
     */
    Double mm;
    @Override
    protected void InitView() {
        InitTitle(reString(R.string.top_up));
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point. "12.345" has its point at index 2, and
                // 2 + 3 = 5 < 6, so it becomes "12.34". The setText re-enters this watcher, but
                // the shortened text passes the check, so there is no loop.
                String edittext = s.toString();
                if (edittext.contains(".")) {
                    int index = edittext.indexOf(".");
                    if (index + 3 < edittext.length()) {
                        edittext = edittext.substring(0, index + 3);
                        et_money.setText(edittext);
                        et_money.setSelection(edittext.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void InitData() {
        btn_step.setOnClickListener(new xxBaseOnClick("",this));
    }

    @Override
    public void reLoadData(int requesetCode, BaseBean reBean) {
       // Responses whose result is not 1 are ignored without any message.
       if(reBean.getResult()==1){
           switch (requesetCode){
               case 0:
                   BeanOfRecharge bean=(BeanOfRecharge) reBean.getData();
                   //去支付
                   xxCommRequest.goPay(mContext,1,this,""+Math.round(mm*100),""+bean.onlinID);
                   break;
               case 1:
                   Intent intent=new Intent(mContext,WebActivity.class);
                   intent.putExtra("title",reString(R.string.pay_online));
                   intent.putExtra("url",(String) reBean.getData());
                   startActivity(intent);
                   finish();
                   break;
           }
       }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()){
            case R.id.id_next_step:
                try{
                    // Empty or non-numeric input throws and returns silently; zero or negative
                    // amounts also return without a request.
                    mm=Double.parseDouble(et_money.getText().toString().trim());
                    if(mm<=0){
                        return;
                    }
                }catch (Exception e){
                    return;
                }
                xxCommRequest.getreChangeMoney(mContext,0,this,""+Math.round(mm*100));
                break;
        }
    }
}
