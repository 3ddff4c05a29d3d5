/*
 * Changes the signed-in user's password through three server calls chained by request code in
 * reLoadData. GetCode (0) sends a verification code to the stored phone and starts a 120-tick
 * countdown on the button. CheckCode (1) checks the typed code against the returned messageId, and
 * only if it succeeds does ChangeUserPwd (2) submit the old and new passwords and close the
 * screen. getCodeStatu is shared by the click handler and the countdown. A Timer thread posts a
 * message each second to the Handler, which updates the button on the main thread.
 */
package com.midatix.tytx.activity;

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
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_change_pwd)
public class ChangePwdActivity extends xxBaseActivity implements xxCommHttpCallBack,xxBaseOnClick.xxClickBack{
    @ViewInject(R.id.id_phone)
    TextView tv_phone;//手机号
    @ViewInject(R.id.id_code)
    EditText et_code;//验证码
    @ViewInject(R.id.id_password)
    EditText et_newpwd;
    @ViewInject(R.id.id_userLastPass)
    EditText et_oldpwd;
    @ViewInject(R.id.id_password_again)
    EditText et_apwd;

    @ViewInject(R.id.id_next_step)
    Button rv_step;
    @ViewInject(R.id.id_get_code)
    Button btn_code;//验证码

    private GetCodeStatu getCodeStatu;
    enum GetCodeStatu{
        INIT,LOADING,RESTART
    }
    /**
     * Set from the GetCode result and sent back with CheckCode; it stays null until a code request
     * succeeds.
     */
    private String messageId;
    private int codeDelay = 120;
    TimerTask task;
    Timer timer;
    @Override
    protected void InitView() {
        getCodeStatu = GetCodeStatu.INIT;
        InitTitle(reString(R.string.title_change_pwd));
        tv_phone.setText(ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().getPhone());

    }

    @Override
    protected void InitData() {
        btn_code.setOnClickListener(new xxBaseOnClick("",this));
        rv_step.setOnClickListener(new xxBaseOnClick("",this));
    }

    private void showCodeBtn(){
        // Runs only from INIT or RESTART, so a second successful code request during LOADING does
        // not start a second Timer.
        if(getCodeStatu == GetCodeStatu.INIT||getCodeStatu == GetCodeStatu.RESTART){
            getCodeStatu = GetCodeStatu.LOADING;
            codeDelay = 120;
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
            // The first tick fires at once and then one fires every 1000 ms, all on the Timer's
            // own thread, which is why views are changed only through handler.
            timer.schedule(task, 0, 1000);
            btn_code.setBackgroundResource(R.drawable.bg_grap_tran_50_cir_10);
            btn_code.setEnabled(false);
            btn_code.setText(reString(R.string.reget)+"(120S)");
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                // The shown value is read before the decrement. The first tick shows 120S and
                // leaves 119, and the tick that shows 1S leaves 0 and ends the countdown, about
                // 119 s after the first tick.
                btn_code.setText(getResources().getString(R.string.reget)+"("+Integer.toString(codeDelay--)+"S)");
                if(codeDelay == 0){
                    timer.cancel();
                    task.cancel();
                    // RESTART lets showCodeBtn start a fresh Timer on the next successful code
                    // request.
                    getCodeStatu = GetCodeStatu.RESTART;
                    btn_code.setEnabled(true);
                    btn_code.setText(getResources().getString(R.string.reget));
                    btn_code.setBackground(getResources().getDrawable(R.drawable.bg_solide_yellow_coners_9));
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // A failure from any of the three requests shows the server message and leaves the
        // countdown state unchanged.
        if(reBean.getResult() != 1){
            ShowLToast(reBean.getMessage());
        }else {
            switch (requestCode){
                case 0:
                    messageId = ((BeanOfResultString)reBean.getData()).getResultString();
                    ShowLToast(reBean.getMessage());
                    showCodeBtn();
                    break;
                case 1:
                    // Reached only after CheckCode succeeded; the fields are read again at this
                    // point, so their current text is what gets sent.
                    xxCommRequest.ChangeUserPwd(mContext,2,this,et_oldpwd.getText().toString(),
                            et_newpwd.getText().toString());
                    break;
                case 2:
                    ShowLToast(reString(R.string.toast_change_suc));
                    finish();
                    break;
            }
        }
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_get_code:
                xxCommRequest.GetCode(mContext,this,0,tv_phone.getText().toString());
                break;
            case R.id.id_next_step:
                // INIT means no code request has succeeded yet, so messageId would still be null.
                if(getCodeStatu == GetCodeStatu.INIT){
                    ShowLToast(reString(R.string.get_p_code));
                    return;
                }
                // Lengths are taken after trimming, so a field holding only spaces counts as
                // empty.
                if(et_code.getText().toString().trim().length()<=0||
                        et_newpwd.getText().toString().trim().length()<=0||
                        et_oldpwd.getText().toString().trim().length()<=0||
                        et_apwd.getText().toString().trim().length()<=0){
                    ShowLToast(reString(R.string.comm_edit_full));
                    return;
                }
                // Comparisons use trimmed text, while the request under code 2 sends the text as
                // typed.
                if(et_newpwd.getText().toString().trim().equals(et_oldpwd.getText().toString().trim())){
                    ShowLToast(reString(R.string.new_diff_old));
                    return;
                }
                if(!et_newpwd.getText().toString().trim().equals(et_apwd.getText().toString().trim())){
                    ShowLToast(reString(R.string.toast_input_diff));
                    return;
                }
                xxCommRequest.CheckCode(mContext,this,1,messageId,et_code.getText().toString());
                break;
        }
    }
}
