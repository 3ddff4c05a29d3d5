/*
 * Launch screen that decides where the app goes next. InitView first sends an upload request and
 * resets the saved user's wholesale type, then reads any launch link into intenttype and goodsid.
 * A first run opens LeadingActivity at once. Otherwise, after two seconds, the window leaves full
 * screen and LoginActivity opens with a type chosen from intenttype, first showing an alert when
 * the link didn't match the user.
 */
package com.midatix.tytx.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.base.xxBaseApplication;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

// 启动界面
@ContentView(R.layout.aplashscreen)
public class ViewSplashActivity extends xxBaseActivity {
    @ViewInject(R.id.splash_imgv)
    ImageView splash_img;
    int intenttype = 0;
    String goodsid;

    @Override
    protected void InitView() {
        try {
            Log.e("uncaughtException", "+++++++++++++++++++");
            String fileARR = xxUtil.stringToBase64("uncaughtException.txt");
            Log.e("uncaughtException", fileARR);
            // Sends request type 10 with the xxUtil.stringToBase64 result for the name
            // "uncaughtException.txt". The callback ignores the reply, and any exception from
            // building or sending the request is only printed.
            xxCommRequest.UpTXt(xxBaseApplication.getInstance(), 10, new xxCommHttpCallBack() {
                @Override
                public void reLoadData(int reType, BaseBean reBean) {

                }
            }, fileARR);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Sets the saved user's wholesale type to 0 and stores the user again. Any exception,
            // such as one from having no saved user, is swallowed so the launch goes on.
            BeanOfLogin beanOfLogin = ShareUserInfoUtil.getUserInfo(mContext);
            beanOfLogin.getUserInfo().setUserType_Wholesale(0);
            ShareUserInfoUtil.saveUserInfo(mContext, beanOfLogin);
        } catch (Exception e) {
        }

        Intent uintent = getIntent();
        // On a link launch, intenttype becomes 1 (open goodsid) when the link's ssid ends with the
        // saved user's ssid, otherwise (also with no ssid or no saved user) 2. Without a link it
        // stays 0.
        if (uintent != null && uintent.getData() != null) {
            Uri uri = uintent.getData();
            Log.e("shareg", uri + "");
            BeanOfLogin user = ShareUserInfoUtil.getUserInfo(getApplicationContext());
            if (uri.getQueryParameter("ssid") != null && user != null && uri.getQueryParameter("ssid").endsWith(user.getSsid() + "")) {
                goodsid = uri.getQueryParameter("goodsid");
                Log.e("shareg", goodsid);
                intenttype = 1;
            } else {
                intenttype = 2;
            }
        }
        // The first-run branch finishes without waiting and never acts on intenttype, so a link
        // opened on first launch is dropped.
        if (ShareUserInfoUtil.isFirstIn(ViewSplashActivity.this)) {
            Intent intent = new Intent(ViewSplashActivity.this, LeadingActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The Runnable reads intenttype and goodsid when it runs two seconds later, so it uses
            // the values set above.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Clears full-screen mode and lets the layout extend past the window limits
                    // before the screen is left.
                    WindowManager.LayoutParams lp = ViewSplashActivity.this.getWindow().getAttributes();
                    lp.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
                    ViewSplashActivity.this.getWindow().setAttributes(lp);
                    ViewSplashActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    if (intenttype == 1) {
                        Intent intent = new Intent(ViewSplashActivity.this, LoginActivity.class);
                        intent.putExtra("goodsId", goodsid);
                        // Type 2 with goodsId is the link case for LoginActivity; type 0 below is
                        // the plain launch.
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        finish();
                    } else if (intenttype == 0) {
                        Intent intent = new Intent(ViewSplashActivity.this, LoginActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        finish();
                    } else {
                        // For intenttype 2, a non-cancelable alert shows the no-goods message.
                        // Only its button dismisses it, and that button goes on to LoginActivity
                        // with type 0, the same as a plain launch.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ViewSplashActivity.this);
                        builder.setMessage(getResources().getString(R.string.area_has_no_goods));
                        builder.setNegativeButton(getResources().getString(R.string.comm_sure),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(ViewSplashActivity.this, LoginActivity.class);
                                        intent.putExtra("type", 0);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                        builder.create();
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
            }, 2000);
        }
    }

    @Override
    protected void InitData() {

    }
}
