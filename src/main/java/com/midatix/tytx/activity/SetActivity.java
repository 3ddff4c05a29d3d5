/*
 * Settings screen that shows the app version and current language, and sends taps to logout,
 * password change, profile editing, two agreement pages, language switching and an account-removal
 * dialog. InitView fills the version and language labels, InitData attaches an xxBaseOnClick to
 * each row with this activity as the callback, and xxClick branches on the tapped view id. Logging
 * out and confirming a language change follow the same path: auto-login is turned off in the
 * stored login data, LoginActivity is started with FLAG_ACTIVITY_CLEAR_TOP, a "finish" MessageBus
 * is posted on the default EventBus, and this screen finishes. A successful return from profile
 * editing, matched by request code 110, posts the same message and finishes.
 */
package com.midatix.tytx.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midatix.tytx.EvenBean.MessageBus;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.base.xxBaseApplication;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.bean.BeanOfLoginMsg;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.LanguageDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_set)
public class SetActivity extends xxBaseActivity implements xxBaseOnClick.xxClickBack {

    @ViewInject(R.id.id_version)
    TextView tv_version;
    @ViewInject(R.id.id_edit_info)
    RelativeLayout rl_info;
    @ViewInject(R.id.id_edit_password)
    RelativeLayout rl_epwd;
    @ViewInject(R.id.id_edit_logout)
    RelativeLayout rl_logout;
    @ViewInject(R.id.id_about_agree)
    RelativeLayout rl_agree;
    @ViewInject(R.id.id_about_agree2)
    RelativeLayout rl_agree2;
    @ViewInject(R.id.id_next_out)
    Button btn_out;
    @ViewInject(R.id.id_about_languge)
    RelativeLayout rl_languge;
    @ViewInject(R.id.s_set_language)
    TextView tv_languge;

    AlertDialog.Builder builder;

    @Override
    protected void InitView() {
        InitTitle(reString(R.string.set));
        builder = new AlertDialog.Builder(mContext);
        // If reading the version name throws, the exception is swallowed and tv_version keeps
        // whatever text the layout gave it.
        try {
            tv_version.setText("V" + xxUtil.getVersionName(mContext));
        } catch (Exception e) {
        }
        // A stored language of 3 is resolved from the device locale and written back as 1 for a
        // language code ending in "zh", 2 for one ending in "ms" and 0 otherwise, so later visits
        // take the switch branch instead; for example a locale with language "ms" shows the Melayu
        // label and stores 2.
        if (ShareUserInfoUtil.getLanguage(mContext) == 3) {
            Locale locale = getResources().getConfiguration().locale;
            if (locale.getLanguage().endsWith("zh")) {
                tv_languge.setText(reString(R.string.language_chinese));
                ShareUserInfoUtil.saveLanguage(mContext, 1);
            } else if (locale.getLanguage().endsWith("ms")) {
                tv_languge.setText(reString(R.string.language_Melayu));
                ShareUserInfoUtil.saveLanguage(mContext, 2);
            } else {
                tv_languge.setText(reString(R.string.language_English));
                ShareUserInfoUtil.saveLanguage(mContext, 0);
            }
        } else {
            // Stored values 1 and 2 pick the Chinese and Melayu labels, while 0 and any other
            // value show English.
            switch (ShareUserInfoUtil.getLanguage(mContext)) {
                case 1:
                    tv_languge.setText(reString(R.string.language_chinese));
                    break;
                case 2:
                    tv_languge.setText(reString(R.string.language_Melayu));
                    break;
                default:
                    tv_languge.setText(reString(R.string.language_English));
                    break;
            }
        }

    }

    @Override
    protected void InitData() {
        // Every row shares this activity as its click callback, so the ids handled in xxClick must
        // match the views wired here.
        btn_out.setOnClickListener(new xxBaseOnClick("", this));
        rl_info.setOnClickListener(new xxBaseOnClick("", this));
        rl_epwd.setOnClickListener(new xxBaseOnClick("", this));
        rl_languge.setOnClickListener(new xxBaseOnClick("", this));
        rl_logout.setOnClickListener(new xxBaseOnClick("", this));
        rl_agree.setOnClickListener(new xxBaseOnClick("", this));
        rl_agree2.setOnClickListener(new xxBaseOnClick("", this));
    }

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.id_next_out:
                // Auto-login is switched off and the wholesale user type is reset to 0, and both
                // objects are saved before the app moves to LoginActivity.
                BeanOfLoginMsg msg = ShareUserInfoUtil.getLoginMsg(mContext);
                msg.setAutoLogin(false);
                BeanOfLogin user = ShareUserInfoUtil.getUserInfo(mContext);
                user.getUserInfo().setUserType_Wholesale(0);
                ShareUserInfoUtil.saveUserInfo(mContext, user);
                ShareUserInfoUtil.saveLoginMsg(mContext, msg);
                Intent logout = new Intent();
                logout.setClass(mContext, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing LoginActivity in
                // the task instead of stacking a new login screen on top of them.
                logout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(logout);
                // The "finish" event goes to any EventBus subscribers before this activity
                // finishes itself.
                MessageBus me = new MessageBus("finish");
                EventBus.getDefault().post(me);
                finish();
                break;
            case R.id.id_edit_password:
                startActivity(new Intent(mContext, ChangePwdActivity.class));
                break;
            case R.id.id_edit_info:
                // Request code 110 is the value onActivityResult checks before closing this screen
                // after a successful edit.
                startActivityForResult(new Intent(this, EditUserInfoActivity.class), 110);
                break;
            case R.id.id_about_agree:
                // Both agreement rows open WebActivity with the same title resource and differ
                // only in the "url" extra.
                Intent privacyIntent = new Intent(mContext, WebActivity.class);
                privacyIntent.putExtra("title", reString(R.string.agreement));
                privacyIntent.putExtra("url", "http://pay.mall.example/protocol2.html");
                startActivity(privacyIntent);
                break;
            case R.id.id_about_agree2:
                Intent agreementIntent = new Intent(mContext, WebActivity.class);
                agreementIntent.putExtra("title", reString(R.string.agreement));
                agreementIntent.putExtra("url", "http://pay.mall.example/protocol1.html");
                startActivity(agreementIntent);
                break;
            case R.id.id_about_languge:

                LanguageDialog language = new LanguageDialog(mContext, new LanguageDialog.LanguageCallBack() {
                    @Override
                    public void back(int id, Dialog d) {
                        // Picking the language that is already stored just closes the picker. Any
                        // other id closes it and asks for confirmation first, because applying the
                        // change restarts the app at the login screen.
                        if (ShareUserInfoUtil.getLanguage(mContext) == id) {
                            d.dismiss();
                        } else {
                            d.dismiss();
                            CommSelectDialog select = new CommSelectDialog(mContext,
                                    reString(R.string.dialog_warm_prompt), reString(R.string.dialog_exit_mag_notice), reString(R.string.comm_sure),
                                    reString(R.string.dialog_cancle));
                            select.SetCallBack(new CommSelectDialog.CDCallBack() {
                                @Override
                                public void SureClassBack(Dialog d) {
                                    d.dismiss();
                                    // The chosen id is saved and copied into
                                    // xxBaseApplication.Language as "zh" for 1, "en" for 0 and
                                    // "ms" for anything else, including 2.
                                    ShareUserInfoUtil.saveLanguage(mContext, id);
                                    if (id == 1) {
                                        xxBaseApplication.Language = "zh";
                                    } else if (id == 0) {
                                        xxBaseApplication.Language = "en";
                                    } else {
                                        xxBaseApplication.Language = "ms";
                                    }
                                    ShowLToast(reString(R.string.toast_change_suc));
                                    // As in the logout branch, auto-login is disabled and the app
                                    // returns to LoginActivity, but here the stored user info is
                                    // left as it is.
                                    BeanOfLoginMsg msg = ShareUserInfoUtil.getLoginMsg(mContext);
                                    msg.setAutoLogin(false);
                                    ShareUserInfoUtil.saveLoginMsg(mContext, msg);
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MessageBus me = new MessageBus("finish");
                                    EventBus.getDefault().post(me);
                                    finish();
                                }

                                @Override
                                public void CancleClassBack(Dialog d) {
                                    d.dismiss();
                                }
                            });
                            select.show();
                        }
                    }
                });
                language.Init();

                break;
            case R.id.id_edit_logout:
                // Account removal is not done inside the app. Confirming opens the dialer through
                // ACTION_DIAL with the number filled in, and ACTION_DIAL does not place the call
                // itself.
                CommSelectDialog selectDialog = new CommSelectDialog(mContext, "注销", "拨打010-00000000电话，进行账户注销并删除个人相关信息", "拨打电话", "取消");
                selectDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                    @Override
                    public void SureClassBack(Dialog d) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-00000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void CancleClassBack(Dialog d) {
                        selectDialog.dismiss();
                    }
                });
                selectDialog.show();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 110 closes the settings screen, so a cancelled edit leaves it
        // open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                MessageBus me = new MessageBus("finish");
                EventBus.getDefault().post(me);
                finish();
            }
        }
    }
}
