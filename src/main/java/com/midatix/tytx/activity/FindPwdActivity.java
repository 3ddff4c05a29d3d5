/*
 * Password-reset screen: the user enters a phone number and requests a verification code (request
 * code 0), and the returned ID is kept in messageID. The user then submits that ID, the typed
 * code, the phone and a twice-entered new password (request code 1); on success the screen shows a
 * toast and closes. While a code is pending, the get-code button is disabled and counts down from
 * 120 on its label. A Timer posts one message per second to a Handler, which updates the label and
 * re-enables the button when the count reaches zero. getCodeStatu decides whether a new countdown
 * may start.
 */
package com.midatix.tytx.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfCodeForpwd;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_find_pwd)
public class FindPwdActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {
    /**
     * Stays 0 until a get-code request succeeds, and xxClick refuses to submit the reset while it
     * is 0.
     */
    public int messageID = 0;
    @ViewInject(R.id.et_findpwd_phone)
    EditText et_phone;
    @ViewInject(R.id.et_findpwd_code)
    EditText et_code;
    @ViewInject(R.id.et_findpwd_password)
    EditText et_pwd;
    @ViewInject(R.id.et_findpwd_password_second)
    EditText et_pwd_sed;
    @ViewInject(R.id.btn_findpwd_get_code)
    Button btn_get_code;
    @ViewInject(R.id.btn_findpwd_finish)
    Button btn_finish;

    Timer timer;
    TimerTask task;
    private RegisterActivity.GetCodeStatu getCodeStatu;
    /**
     * Seconds left in the countdown; showCodeBtn resets it to 120 each time a countdown starts.
     */
    private int codeDelay = 120;
    /**
     * The TimerTask runs on the timer's own thread, so it only sends messages and the label
     * changes happen here, on the thread that created the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The label shows the value before the decrement. The first tick shows "(120S)"
                // and leaves codeDelay at 119; the tick that shows "(1S)" leaves it at 0.
                btn_get_code.setText(getResources().getString(R.string.reget)+"(" + Integer.toString(codeDelay--) + "S)");
                // Reached on the 120th tick, about 119 seconds after the start because the first
                // tick fires at once. The timer stops, the state becomes RESTART so a new
                // countdown is allowed, and the plain label comes back.
                if (codeDelay == 0) {
                    timer.cancel();
                    task.cancel();
                    getCodeStatu = RegisterActivity.GetCodeStatu.RESTART;
                    btn_get_code.setEnabled(true);
                    btn_get_code.setText(getResources().getString(R.string.reget));
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void InitView() {
        // Starts in INIT so the first get-code click is allowed to start a countdown.
        getCodeStatu = RegisterActivity.GetCodeStatu.INIT;
        InitTitle(reString(R.string.title_find_pwd));
    }

    @Override
    protected void InitData() {
        btn_get_code.setOnClickListener(new xxBaseOnClick("", this));
        btn_finish.setOnClickListener(new xxBaseOnClick("", this));
    }

    /**
     * requestCode is the number passed to xxCommRequest: 0 for the code request, 1 for the reset.
     * A non-1 result from either only shows the server message.
     */
    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        if (reBean.getResult() != 1) {
            ShowLToast(reBean.getMessage());
        } else {
            switch (requestCode) {
                case 0 :
                    // Saves the ID that getNewPwd later sends with the code.
                    messageID = ((BeanOfCodeForpwd) reBean.getData()).getID();
                    break;
                case 1 :
                    ShowLToast(reString(R.string.toast_change_suc));
                    finish();
                    break;
            }
        }
    }
    /*
     *修改获取验证码按钮为定时
     * */
    private void showCodeBtn() {
        // A timer is created only from INIT or RESTART, so no second timer can start while one is
        // in LOADING.
        if ((this.getCodeStatu == RegisterActivity.GetCodeStatu.INIT) || (this.getCodeStatu == RegisterActivity.GetCodeStatu.RESTART)) {
            this.getCodeStatu = RegisterActivity.GetCodeStatu.LOADING;
            codeDelay = 120;
            timer = new Timer();
            task = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            // No initial delay, then one tick every 1000 ms.
            timer.schedule(task, 0, 1000);
            btn_get_code.setBackgroundResource(R.drawable.bg_grap_tran_50_cir_10);
            btn_get_code.setEnabled(false);
            // The label is set right away instead of waiting for the first tick.
            btn_get_code.setText(reString(R.string.reget)+"(120S)");
        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.btn_findpwd_finish:
                // Checks run in order: a valid mobile number, then a received messageID, then a
                // non-empty password that matches the confirmation field.
                if (!xxUtil.isMobileNO(et_phone.getText().toString(), 1)) {
                    ShowLToast(getRString(R.string.reput_tel));
                } else if (messageID == 0) {
                    ShowLToast(getRString(R.string.get_p_code));
                } else if (et_pwd.getText().toString().equals("")||!et_pwd.getText().toString().equals(et_pwd_sed.getText().toString())) {
                    ShowLToast(getRString(R.string.toast_input_diff));
                } else {
                    // Request code 1 sends the response to the success branch that closes the
                    // screen.
                    xxCommRequest.getNewPwd(
                            mContext,
                            1,
                            this,
                            messageID,
                            et_code.getText().toString(),
                            et_phone.getText().toString(),
                            et_pwd.getText().toString()
                    );
                }
                break;
            case R.id.btn_findpwd_get_code:
                // Only emptiness is checked here, not the isMobileNO format check used on submit.
                if (et_phone.getText().toString().equals("")) {
                    ShowLToast(getRString(R.string.toast_add_user));
                } else {
                    // The countdown starts as soon as the request is sent, whether or not the
                    // server later reports success.
                    xxCommRequest.getCodeforNewPwd(mContext, 0, this, et_phone.getText().toString());
                    showCodeBtn();
                }
                break;
        }
    }
}
