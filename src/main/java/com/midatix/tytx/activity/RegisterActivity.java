/*
 * Registers a new account by phone number in two stages: a code request, then a code check that
 * hands off to the next registration screen. Pressing the get-code button validates the number for
 * the chosen country, asks the server whether the number is usable, then requests a code and
 * starts a 120-second countdown that disables the button. reLoadData routes each server reply by
 * its request id (0 check phone, 1 send code, 2 verify code), so the requests must run in that
 * order. The selected country, the number a code was sent to and the returned message id live in
 * fields shared by the click handler and the callbacks.
 */
package com.midatix.tytx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfResultString;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.AgreeDialog;
import com.midatix.tytx.dialog.CountryDialog;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.login_register_layout)
public class RegisterActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {

    @ViewInject(R.id.id_back_to_login)
    TextView tv_toLogin;

    @ViewInject(R.id.id_phone)
    EditText ephone;

    @ViewInject(R.id.id_get_code)
    Button getCode;

    @ViewInject(R.id.id_change_country)
    Button getCountry;

    @ViewInject(R.id.id_next_step)
    Button btn_next;

    @ViewInject(R.id.id_code)
    EditText code;

    @ViewInject(R.id.id_password)
    EditText epassword;

    /**
     * Id returned by the send-code reply; it is passed back with the typed code when verifying, so
     * it must be set before the next step can succeed.
     */
    private String messageId;

    /**
     * The number the code was requested for; next step is refused for any other number.
     */
    private String codePhone;

    /**
     * Countdown state of the get-code button; the next step is refused while it is still INIT.
     */
    private  GetCodeStatu getCodeStatu;

    /**
     * Timer and task that drive the one-second countdown ticks; they are created anew for each
     * countdown and cancelled when it reaches zero or the screen is destroyed.
     */
    Timer timer;
    TimerTask task;

    /**
     * The next step is refused while this is false.
     */
    Boolean recod = true;

    /**
     * Selected country, 1 for China and 2 for Malaysia; it picks the phone validation rule and
     * whether the number sent for a code gets the 60 prefix.
     */
    private int typeCountry = 1;

    /**
     * INIT before any code was sent, LOADING while the countdown runs, RESTART once it has
     * finished and the button is usable again.
     */
    enum GetCodeStatu {
        INIT, LOADING, RESTART
    }

    @Override
    public void xxClick(View view) {
        switch (view.getId()){
            case R.id.id_back_to_login:
                finish();
                break;
            //选择国家
            case R.id.id_change_country:
                // The dialog reports index 1 for China; any other index is stored as is and
                // labelled Malaysian with +60.
                new CountryDialog(mContext, new CountryDialog.LanguageCallBack() {
                    @Override
                    public void back(int index, Dialog dialog) {
                        typeCountry = index;
                        if (index == 1) {
                            getCountry.setText(reString(R.string.country_china));
                        } else {
                            getCountry.setText(reString(R.string.country_Melayu) + "+60");
                        }
                        dialog.dismiss();
                    }
                }).Init();
                break;
            //获取验证码
            case R.id.id_get_code:
                // Validation uses the current country's rule, so a number valid for one country
                // can be refused after switching.
                if (!xxUtil.isMobileNO(ephone.getText().toString(), typeCountry)) {
                    ShowLToast(getRString(R.string.reput_tel));
                    return;
                }
                //检测账号是否存在
                showProgressDialog();
                // Request id 0; its success reply in reLoadData goes on to request the code
                // itself.
                xxCommRequest.CheckPhone(mContext, this, 0, ephone.getText().toString());
                break;
            //下一步
            case R.id.id_next_step:
                if (!xxUtil.isMobileNO(ephone.getText().toString(),typeCountry)) {
                    ShowLToast(getRString(R.string.reput_tel));
                    return;
                }
                // Blocks before the first successful code request, or when the number is not the
                // one the code was requested for; RESTART still passes because messageId is set.
                if (getCodeStatu == GetCodeStatu.INIT || !ephone.getText().toString().equals(codePhone)) {
                    ShowLToast(getRString(R.string.get_p_code));
                    return;
                }
                // Both the code and the password must be non-blank after trimming, so
                // whitespace-only input counts as empty.
                if (code.getText().toString().trim().length() <= 0 || epassword.getText().toString().trim().length() <= 0) {
                    ShowLToast(getRString(R.string.comm_edit_full));
                    return;
                }
                if (ephone.getText().toString().trim().length() <= 0 || epassword.getText().toString().trim().length() <= 0) {
                    ShowLToast(getRString(R.string.comm_edit_full));
                    return;
                }
                if (!recod) {
                    ShowLToast(reString(R.string.toast_agreement));
                    return;
                }
                // Request id 2 checks the typed code against messageId; only a success reply moves
                // on to the next screen.
                xxCommRequest.CheckCode(mContext, this, 2, messageId, code.getText().toString());
                break;
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void InitView() {
        InitTitle("注册");
        // Resets the countdown state so the next step stays blocked until a code has been sent.
        getCodeStatu = GetCodeStatu.INIT;
        //根据用户语言配置
        if(ShareUserInfoUtil.getLanguage(mContext) == 3){
            String language = getResources().getConfiguration().locale.getLanguage();
            if(language.endsWith("ms")){
                getCountry.setText(reString(R.string.country_Melayu));
                typeCountry = 2;
            } else {
                getCountry.setText(reString(R.string.country_china));
                typeCountry = 1;
            }
        } else if (ShareUserInfoUtil.getLanguage(mContext) == 2) {
            getCountry.setText(reString(R.string.country_Melayu));
            typeCountry = 2;
        } else{
            getCountry.setText(reString(R.string.country_china));
            typeCountry = 1;
        }

        // The agreement dialog opens each time this screen is initialised; cancelling closes the
        // whole screen, consenting only closes the dialog.
        AgreeDialog agreeDialog = new AgreeDialog(this);
        agreeDialog.setOnCancelClickListener(new AgreeDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener() {
                finish();
            }

            @Override
            public void onConsentClickListener() {
                agreeDialog.dismiss();
            }
        });
        agreeDialog.show();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void InitData() {
        tv_toLogin.setOnClickListener(new xxBaseOnClick("", this));
        getCode.setOnClickListener(new xxBaseOnClick("", this));
        btn_next.setOnClickListener(new xxBaseOnClick("", this));
        getCountry.setOnClickListener(new xxBaseOnClick("", this));
    }

    @Override
    public void reLoadData(int what, BaseBean data) {
        // Result 1 is success and is routed by request id; 500 shows a generic connection error;
        // any other result shows the server's message, and both error paths dismiss the progress
        // dialog.
        switch (data.getResult()){
            case 1:
                switch (what){

                    case 0:
                        dismissProgressDialog();
                        BeanOfResultString bean = (BeanOfResultString) data.getData();
                        String phone = "";
                        // Stores the number as typed, without prefix, so the next step can compare
                        // it with the field.
                        codePhone = ephone.getText().toString();
                        // For Malaysia the code is requested for 60 followed by the typed number,
                        // e.g. 123456789 becomes 60123456789; China sends the number unchanged.
                        if (typeCountry == 2) {
                            phone = "60" + ephone.getText().toString();
                        } else {
                            phone = ephone.getText().toString();
                        }
                        xxCommRequest.GetCode(mContext, this, 1, phone);
                        break;

                    case 1:
                        BeanOfResultString beanOfResultString = (BeanOfResultString) data.getData();
                        // The countdown starts only after the code was sent; a failed send leaves
                        // the button as it was.
                        messageId = beanOfResultString.getResultString();
                        ShowLToast(data.getMessage());
                        showCodeBtn();
                        break;

                    case 2:
                        // Hands the typed number, the trimmed password and the country to the next
                        // screen, then closes this one so back does not return here.
                        Intent intent = new Intent(mContext, RegisteMsgActivity.class);
                        intent.putExtra("phone", ephone.getText().toString());
                        intent.putExtra("pass", epassword.getText().toString().trim());
                        intent.putExtra("typeCountry", typeCountry);
                        startActivity(intent);
                        finish();
                        break;
                }
                break;
            case 500:
                dismissProgressDialog();
                ShowLToast(reString(R.string.comm_connect_error));
                break;
            default:
                dismissProgressDialog();
                ShowLToast(data.getMessage());
                break;
        }
    }

    //获取验证码事件
    Handler handler = new Handler() {
        // Runs on the main thread for each tick of what 1, showing the current count and then
        // decrementing it. Starting at 120, the first tick shows 120S and the 120th shows 1S and
        // drops the count to 0, which stops the timer, sets RESTART and restores the enabled
        // yellow button.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getCode.setText(getResources().getString(R.string.reget)+"(" + Integer.toString(codeDelay--) + "S)");
                if (codeDelay == 0) {
                    timer.cancel();
                    task.cancel();
                    getCodeStatu = GetCodeStatu.RESTART;
                    getCode.setEnabled(true);
                    getCode.setText(getResources().getString(R.string.reget));
                    getCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_yellow_coners_5));
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Seconds left in the countdown; reset to 120 whenever a countdown starts.
     */
    private int codeDelay = 120;
    private void showCodeBtn() {
        // Starts a countdown only from INIT or RESTART, so a repeated send-code reply during
        // LOADING does not start a second timer.
        if (getCodeStatu == GetCodeStatu.INIT || getCodeStatu == GetCodeStatu.RESTART) {
            getCodeStatu = GetCodeStatu.LOADING;
            codeDelay = 120;
            timer = new Timer();
            task = new TimerTask() {
                @Override

                public void run() {
                    // Runs on the Timer's background thread, so it only posts a message to the
                    // handler instead of touching views.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            };
            // The first tick fires immediately, then one every second.
            timer.schedule(task, 0, 1000);
            getCode.setBackgroundResource(R.drawable.bg_grap_tran_50_cir_10);//按钮设置成灰色
            getCode.setEnabled(false); //验证码倒计时，设置View不可点击
            getCode.setText(getRString(R.string.reget) + "(120S)");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so views are not updated after the screen is gone; timer is still
        // null if no countdown was ever started.
        if (timer != null) {
            timer.cancel();
            task.cancel();
        }
        super.onDestroy();
    }
}
