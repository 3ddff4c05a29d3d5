/*
 * Sets or changes the payment password depending on the "pwdtype" extra. A value of 0, the
 * default, sets a new password and hides the old-password row, while any other value changes it
 * and shows that row. xxClick checks the fields and sends one xxCommRequest.setPayPwd call with
 * request code 0, and reLoadData handles its reply.
 */
package com.midatix.tytx.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_set_pay_pwd)
public class SetPayPwdActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {
    @ViewInject(R.id.ll_setpaypwd_old)
    LinearLayout ll_old;
    @ViewInject(R.id.id_chage_oldpwd)
    EditText et_oldpwd;
    @ViewInject(R.id.id_next_step)
    Button btn_step;
    @ViewInject(R.id.id_chage_newpass)
    EditText et_newPass;
    @ViewInject(R.id.id_chage_sure_newpass)
    EditText et_aPwd;

    /**
     * Assigned only in InitView, then read by both xxClick and reLoadData to pick between set mode
     * and change mode.
     */
    int type = 0;

    @Override
    protected void InitView() {
        type = getIntent().getIntExtra("pwdtype", 0);
        if (type == 0) {
            InitTitle(reString(R.string.title_set_paypwd));
            ll_old.setVisibility(View.GONE);
        } else {
            InitTitle(reString(R.string.title_change_pay_pwd));
            ll_old.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void InitData() {
        btn_step.setOnClickListener(new xxBaseOnClick("", this));
    }


    @Override
    public void reLoadData(int requestCode, BaseBean reBean) {
        // Any result other than 1 shows the server message and returns, so on failure nothing is
        // cached and the screen stays open.
        if (reBean.getResult() != 1) {
            ShowLToast(reBean.getMessage());
            return;
        }
        switch (requestCode) {
            case 0:
                ShowLToast(reString(R.string.set_suc));
                // After setting a password (not after changing one), the cached user's paypwdState
                // is set to false and saved before the screen closes.
                if (type == 0) {
                    BeanOfLogin uMsg = ShareUserInfoUtil.getUserInfo(mContext);
                    uMsg.getUserInfo().setPaypwdState(false);
                    ShareUserInfoUtil.saveUserInfo(mContext, uMsg);
                }
                finish();
                break;
            default:
                ShowLToast(reBean.getMessage());
                break;
        }


    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_next_step:
                // Checks run in order and stop at the first failure: both new fields filled, then
                // equal, then in change mode an old password that is filled and differs from the
                // new one. For example, new "1234" with confirmation "1243" shows toast_input_diff
                // and sends nothing.
                if (et_aPwd.getText().toString().equals("")
                        || et_newPass.getText().toString().equals("")) {
                    ShowLToast(reString(R.string.comm_edit_full));
                    return;
                }
                if (!et_newPass.getText().toString().equals(et_aPwd.getText().toString())) {
                    ShowLToast(reString(R.string.toast_input_diff));
                    return;
                }
                if (type == 0) {
                    // Set mode sends an empty old password. The confirmation field is sent as the
                    // new password, and after the check above it equals et_newPass.
                    xxCommRequest.setPayPwd(mContext, 0, this, "", et_aPwd.getText().toString());
                } else {
                    if (et_oldpwd.getText().toString().equals("")) {
                        ShowLToast(reString(R.string.xml_input_oldpwd));
                        return;
                    }
                    if (et_oldpwd.getText().toString().equals(et_newPass.getText().toString())) {
                        ShowLToast(reString(R.string.new_diff_old));
                        return;
                    }
                    xxCommRequest.setPayPwd(mContext, 0, this, et_oldpwd.getText().toString(), et_aPwd.getText().toString());
                }
                break;
        }
    }
}
