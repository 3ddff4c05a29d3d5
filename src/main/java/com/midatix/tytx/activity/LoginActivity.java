/*
 * Runs the login screen: first-run agreement dialogs, permission and location setup, login by hand
 * or from saved credentials, then a version check before entering the main screen. Every server
 * reply arrives in reLoadData, keyed by request type. Type 2 loads unit names into
 * xxStateValue.units, type 1 stores the logged-in user and the saved login fields and then sends
 * the version request, and type 0 compares versions and either offers an update or goes on to
 * MainActivity. The fields remPassStatus and imei are shared by InitView, getPermission, xxClick
 * and the login reply, and the stored agreement flag gates both the first-run dialogs and the
 * login button.
 */
package com.midatix.tytx.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.bean.BeanOfLoginMsg;
import com.midatix.tytx.bean.BeanOfUnit;
import com.midatix.tytx.bean.BeanOfVersion;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.xxBaseOnClick;
import com.midatix.tytx.comm.xxMapUtil;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.comm.xxUtil;
import com.midatix.tytx.dialog.AgreeDialog;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends xxBaseActivity implements xxCommHttpCallBack, xxBaseOnClick.xxClickBack {


    @ViewInject(R.id.et_login_user)
    EditText et_user;
    @ViewInject(R.id.et_login_pwd)
    EditText et_pwd;

    @ViewInject(R.id.iv_login_agree)
    ImageView iv_agree;
    @ViewInject(R.id.iv_login_pwdremenber)
    ImageView iv_pwdRemanber;

    @ViewInject(R.id.tv_agree1)
    TextView tv_agree1;
    @ViewInject(R.id.tv_agree2)
    TextView tv_agree2;
    @ViewInject(R.id.tv_login_forget)
    TextView tv_forget;

    @ViewInject(R.id.btn_login_login)
    Button btn_login;
    @ViewInject(R.id.btn_login_register)
    Button btn_register;


    //是否记住密码
    private boolean remPassStatus = false;
    /**
     * Version name with the dots removed, so 1.2.3 becomes 123; it stays null if reading the
     * version throws.
     */
    String versionSuffix = null;

    /**
     * Passed as the last login argument and built as "_Android_" plus versionSuffix, so version
     * 1.2.3 gives _Android_123. It is set only in InitView's else branch or in getPermission.
     */
    String imei;

    /**
     * A stored agreement flag of 0 shows userAgreeDialog first. Either of its buttons closes it
     * and shows agreeDialog, whose cancel closes the activity and whose consent runs
     * getPermission. Any other flag value skips both dialogs and sets up imei and location
     * directly. On both paths the unit request is sent and the saved login fields are restored.
     */
    @Override
    protected void InitView() {

        //隐私协议检查
        if (ShareUserInfoUtil.isFirstAgree(this) == 0) {
            //创建对话框
            final AgreeDialog agreeDialog = new AgreeDialog(this, "http://pay.shop.example/protocol2.html");
            //设置点击事件
            agreeDialog.setOnCancelClickListener(new AgreeDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener() {
                    agreeDialog.dismiss();
                    finish();
                }

                @Override
                public void onConsentClickListener() {
                    agreeDialog.dismiss();
                    // This handler stores no agreement flag, so the login button still waits for
                    // the agree icon to set the flag to 1.
                    getPermission();
                }
            });
            //创建对话框
            final AgreeDialog userAgreeDialog = new AgreeDialog(this);
            //设置点击事件
            userAgreeDialog.setOnCancelClickListener(new AgreeDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener() {
                    userAgreeDialog.dismiss();
                    agreeDialog.show();
                }

                @Override
                public void onConsentClickListener() {
                    userAgreeDialog.dismiss();
                    // Both buttons lead to the same result: agreeDialog follows userAgreeDialog
                    // whatever the choice.
                    agreeDialog.show();
                }
            });

            userAgreeDialog.show();

        } else {
            try {
                // If getVersionName throws, the catch leaves versionSuffix and imei unchanged.
                versionSuffix = xxUtil.getVersionName(mContext).replace(".", "");
                imei = "_Android_" + versionSuffix;
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * @param context
             * @param isContains 传入true
             * @param isShow     传入true
             */
            AMapLocationClient.updatePrivacyShow(this, true, true);
            /**
             * @param context
             * @param isAgree 传入true
             */
            AMapLocationClient.updatePrivacyAgree(this, true);
            // The two AMap privacy calls above mark the notice as shown and agreed; the AMap
            // location client requires this before it is used.
            xxMapUtil mapUtil = new xxMapUtil(getApplicationContext());
            mapUtil.getLocationMsg(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // Error code 0 means a location fix was obtained; this branch only logs
                        // latitude, longitude and country and stores nothing.
                        if (aMapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            Log.e("AmapLocation", "location:" + aMapLocation.getLatitude() + ", " + aMapLocation.getLongitude() + "," + aMapLocation.getCountry());

                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                            dismissProgressDialog();
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            });
        }

        //获取单位
        xxCommRequest.getUnit(mContext, 2, this);

        // The unit request (type 2) just above runs on both branches, before the saved-login check
        // can return early.
        BeanOfLoginMsg loginMsg = ShareUserInfoUtil.getLoginMsg(mContext);
        // A null record means no login was saved yet, so the remember icon and the agree icon keep
        // their layout images and auto-login does not run.
        if (loginMsg == null) return;
        // remPassStatus starts from the saved flag, so a tap in xxClick flips the stored state.
        remPassStatus = loginMsg.getRemember();
        if (remPassStatus) {
            iv_pwdRemanber.setImageDrawable(getResources().getDrawable(R.mipmap.pto_t));
            et_pwd.setText(loginMsg.getPwd());
            et_user.setText(loginMsg.getName());
        } else {
            iv_pwdRemanber.setImageDrawable(getResources().getDrawable(R.mipmap.pto_f));
        }

        // The agree icon mirrors the stored flag: 1 shows the ticked image, any other value the
        // unticked one.
        if (ShareUserInfoUtil.isFirstAgree(mContext) == 1) {
            iv_agree.setImageDrawable(getResources().getDrawable(R.mipmap.pto_t));
        } else {
            iv_agree.setImageDrawable(getResources().getDrawable(R.mipmap.pto_f));
        }
        // Auto-login needs a non-empty saved name and password with both remember and autoLogin
        // true. The login reply saves autoLogin equal to remember, so ticking remember at one
        // login enables auto-login at the next launch. This path does not check the agreement flag
        // that the login button requires.
        if (loginMsg.getName().length() > 0 && loginMsg.getPwd().length() > 0 && loginMsg.getRemember() && loginMsg.getAutoLogin()) {
            // Request type 1 sends the reply to the login case in reLoadData.
            xxCommRequest.Login(mContext, this, 1, loginMsg.getName(), loginMsg.getPwd(), imei);
            showProgressDialog();
        }


    }

    /**
     * Each xxBaseOnClick takes this activity as its callback, and xxClick picks the action by view
     * id.
     */
    @Override
    protected void InitData() {
        btn_login.setOnClickListener(new xxBaseOnClick("BTn_Login", this));
        btn_register.setOnClickListener(new xxBaseOnClick("btn_register", this));
        tv_forget.setOnClickListener(new xxBaseOnClick("tv_forget", this));
        iv_pwdRemanber.setOnClickListener(new xxBaseOnClick("iv_pwdRemanber", this));
        tv_agree1.setOnClickListener(new xxBaseOnClick("", this));
        tv_agree2.setOnClickListener(new xxBaseOnClick("", this));
        iv_agree.setOnClickListener(new xxBaseOnClick("iv_agree", this));
    }

    /**
     * Repeats the imei and AMap privacy setup from InitView's else branch, because the first-run
     * path ends here instead of in that branch. On Android 6.0 and later it collects only the
     * permissions not yet granted and requests them through HiPermission. The location request
     * that follows starts at once and does not wait for the permission callbacks.
     */
    public void getPermission() {
        try {
            versionSuffix = xxUtil.getVersionName(mContext).replace(".", "");
            imei = "_Android_" + versionSuffix;
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * @param context
         * @param isContains 传入true
         * @param isShow     传入true
         */
        AMapLocationClient.updatePrivacyShow(this, true, true);
        /**
         * @param context
         * @param isAgree 传入true
         */
        AMapLocationClient.updatePrivacyAgree(this, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();

            // Notifications are judged by whether they are enabled for the app, not by a granted
            // permission; when they are off, the notification policy item is added.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled())
                permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_NOTIFICATION_POLICY, reString(R.string.permission_notify), R.drawable.permission_ic_contacts));
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, reString(R.string.permission_write), R.drawable.permission_ic_storage));
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, reString(R.string.permission_read), R.drawable.permission_ic_storage));
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                permissionItems.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, reString(R.string.permission_location), R.drawable.permission_ic_location));
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, reString(R.string.permission_phone), R.drawable.permission_ic_phone));

            // When everything is already granted the list is empty and no HiPermission prompt
            // appears.
            if (permissionItems.size() != 0) {
                HiPermission.create(mContext).permissions(permissionItems).
                        checkMutiPermission(new PermissionCallback() {

                            @Override
                            public void onClose() {
                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onDeny(String permission, int position) {
                            }

                            @Override
                            public void onGuarantee(String permission, int position) {
                            }

                        });
            }

        }
        // Same listener as in InitView: success only logs, and an error closes the progress dialog
        // and logs the code and info.
        xxMapUtil mapUtil = new xxMapUtil(getApplicationContext());
        mapUtil.getLocationMsg(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        Log.e("AmapLocation", "location:" + aMapLocation.getLatitude() + ", " + aMapLocation.getLongitude() + "," + aMapLocation.getCountry());

                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        dismissProgressDialog();
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        });


    }

    /**
     * Builds the version file address from ConfigMain.BaseIp, "Android_", the stored user's ssid
     * and ".json", so ssid 7 gives BaseIp plus Android_7.json, and requests it as type 0. Any
     * exception while building or sending is caught and dropped.
     */
    public void beforeup() {
        try {
            String url = ConfigMain.BaseIp + "Android_" + ShareUserInfoUtil.getUserInfo(mContext).getSsid() + ".json";

            xxCommRequest.SUpDate(mContext, this, 0, url);
        } catch (Exception e) {
        }
    }


    /**
     * The progress dialog is closed first for every reply. Result 1 is handled by request type.
     * Result 404 for type 0 falls back to xxCommRequest.UpDate with the same type, so its reply
     * comes back here as type 0, and for other types it shows a connection error. Any other result
     * shows the server's message.
     */
    @Override
    public void reLoadData(int type, BaseBean reBean) {
        dismissProgressDialog();
        switch (reBean.getResult()) {
            case 1:
                dismissProgressDialog();
                switch (type) {
                    case 0://检测升级
                        BeanOfVersion beanOfVersion;
                        beanOfVersion = (BeanOfVersion) reBean.getData();

                        PackageManager manager = mContext.getPackageManager();
                        PackageInfo info = null;
                        try {
                            info = manager.getPackageInfo(mContext.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        String version = info.versionName;
                        // Equal version strings go straight to the simple-password check;
                        // otherwise the dotted parts are compared as integers from the left,
                        // walking the local parts.
                        if (!version.equals(beanOfVersion.getVersion())) {
                            String localParts[] = version.split("[.]");
                            String serverParts[] = beanOfVersion.getVersion().split("[.]");
                            int len = localParts.length;
                            // Local 1.2.3 against server 1.3.0 stops at index 1 with 3 > 2 and
                            // offers an update. Local 1.3 against server 1.2.9 stops at index 1
                            // with 2 < 3 and goes on to the main screen. Local 1.2.3 against
                            // server 1.2 runs out of server parts at index 2 and also goes on.
                            for (int i = 0; i < len; i++) {
                                // A part that is not a plain integer, such as 2b, makes parseInt
                                // throw NumberFormatException.
                                if (i >= serverParts.length || Integer.parseInt(serverParts[i]) < Integer.parseInt(localParts[i])) {

                                    // The pattern [0-9]* with matches() accepts only digits,
                                    // including the empty string, so 123456 brings up the warning
                                    // while 12345a or 1234567 goes straight to toMain. The
                                    // warning's confirm button is the only way forward; its cancel
                                    // callback does nothing.
                                    if (Pattern.compile("[0-9]*").matcher(et_pwd.getText().toString()).matches() && et_pwd.getText().toString().length() <= 6) {
                                        final CommSelectDialog simplePwdDialog = new CommSelectDialog(this, reString(R.string.dialog_hello), reString(R.string.dialog_pwd_simple), reString(R.string.dialog_ok), "");
                                        simplePwdDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                                            @Override
                                            public void SureClassBack(Dialog dialog) {
                                                dialog.dismiss();
                                                toMain();
                                            }

                                            @Override
                                            public void CancleClassBack(Dialog dialog) {
                                            }
                                        });
                                        simplePwdDialog.show();
                                    } else {
                                        toMain();
                                    }
                                    // Returning here keeps the length check after the loop from
                                    // also offering an update.
                                    return;
                                } else if (Integer.parseInt(serverParts[i]) > Integer.parseInt(localParts[i])) {
                                    update(beanOfVersion.getIsForceUpdate());
                                    return;
                                }
                            }

                            // Reached only when every local part equals the server part at the
                            // same index. Local 1.2 against server 1.2.1 offers an update here. If
                            // the lengths are also equal, as with 1.2 and 1.02, neither update nor
                            // toMain runs.
                            if (localParts.length < serverParts.length) {
                                update(beanOfVersion.getIsForceUpdate());
                            }

                        } else {

                            if (Pattern.compile("[0-9]*").matcher(et_pwd.getText().toString()).matches() && et_pwd.getText().toString().length() <= 6) {
                                final CommSelectDialog simplePwdDialog = new CommSelectDialog(mContext, reString(R.string.dialog_hello), reString(R.string.dialog_pwd_simple), reString(R.string.dialog_ok), "");
                                simplePwdDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                                    @Override
                                    public void SureClassBack(Dialog dialog) {
                                        dialog.dismiss();
                                        toMain();
                                    }

                                    @Override
                                    public void CancleClassBack(Dialog dialog) {
                                    }
                                });
                                simplePwdDialog.show();
                            } else {
                                toMain();
                            }
                        }
                        break;
                    case 1://登录
                        BeanOfLogin user;
                        user = (BeanOfLogin) reBean.getData();
                        // Fills the shared delivery defaults from the profile. The address joins
                        // province, city, district, street and the receipt address with no
                        // separators and with every + removed.
                        xxStateValue.deliverInfoMap.put("recName", user.getUserInfo().getLinkman());
                        xxStateValue.deliverInfoMap.put("recPhone", user.getUserInfo().getPhone());
                        xxStateValue.deliverInfoMap.put("recAdd", user.getProvinceName() + user.getCityName() + user.getDistrictName() + user.getStreetName() + user.getUserInfo().getReceiptAddress().replace("+", ""));
                        ShareUserInfoUtil.saveUserInfo(mContext, user);
                        // This static value is replaced by the server's image base address on
                        // every login.
                        ConfigMain.imageIp = user.getImgUrl();

                        BeanOfLoginMsg loginMsg = new BeanOfLoginMsg();
                        loginMsg.setName(et_user.getText().toString());
                        loginMsg.setRemember(remPassStatus);
                        // The password is stored only when remember is ticked and is an empty
                        // string otherwise. autoLogin copies remember, so InitView's auto-login
                        // check passes only after a remembered login.
                        loginMsg.setPwd(remPassStatus ? et_pwd.getText().toString() : "");
                        loginMsg.setAutoLogin(remPassStatus);
                        ShareUserInfoUtil.saveLoginMsg(mContext, loginMsg);
                        // Push tags are set before the version request, and only the type 0 reply
                        // moves on to MainActivity.
                        setPushTag();
                        beforeup();//检查新版本

                        break;
                    case 2:
                        // Each unit key and value goes into the shared map, so a repeated key
                        // keeps the last value.
                        List<BeanOfUnit> data = (List<BeanOfUnit>) reBean.getData();
                        for (BeanOfUnit bean : data) {
                            xxStateValue.units.put(bean.getKey(), bean.getValue());
                        }
                        break;
                }

                break;
            case 404:
                if (type == 0) {
                    xxCommRequest.UpDate(mContext, this, 0);
                } else {
                    ShowLToast(reString(R.string.comm_connect_error));
                }
                break;
            default:
                ShowLToast(reBean.getMessage());
        }

    }

    /**
     * Opens the main screen; for a shared goods link (type 2 from the splash) that goods opens over it.
     */
    private void toMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        if (getIntent().getIntExtra("type", 0) == 2) {
            // The goodsId extra must be a decimal string for parseInt. It is read only when type
            // is 2, and a missing type counts as 0, which is also what LeadingActivity passes.
            startActivity(new Intent(mContext, GoodsDetailActivity.class)
                    .putExtra("goodsid", Integer.parseInt(getIntent().getStringExtra("goodsId"))));
        }
        finish();
    }

    /**
     * A forceUpdate of 1 builds a dialog that cannot be cancelled and has only the update button,
     * which opens ConfigMain.getPackage through ACTION_VIEW. Any other value adds a later button
     * that goes through the simple-password check into toMain, like the up-to-date path.
     */
    private void update(int forceUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(reString(R.string.dialog_has_versions));
        if (forceUpdate == 1) {//1是强制
            builder.setMessage(reString(R.string.dialog_cersions_notice));
            builder.setPositiveButton(reString(R.string.dialog_go_updata), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(ConfigMain.getPackage);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
            builder.create();
            builder.setCancelable(false);
            builder.show();
        } else {
            builder.setMessage(reString(R.string.dialog_or_updata));
            builder.setPositiveButton(reString(R.string.dialog_go_updata), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(ConfigMain.getPackage);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(reString(R.string.dailog_next), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    if (Pattern.compile("[0-9]*").matcher(et_pwd.getText().toString()).matches() && et_pwd.getText().toString().length() <= 6) {
                        final CommSelectDialog simplePwdDialog = new CommSelectDialog(mContext, reString(R.string.dialog_hello), reString(R.string.dialog_pwd_simple), reString(R.string.dialog_ok), "");
                        simplePwdDialog.SetCallBack(new CommSelectDialog.CDCallBack() {
                            @Override
                            public void SureClassBack(Dialog dialog) {
                                dialog.dismiss();
                                toMain();
                            }

                            @Override
                            public void CancleClassBack(Dialog dialog) {
                            }
                        });
                        simplePwdDialog.show();
                    } else {
                        toMain();
                    }
                }
            });

            builder.create();
            builder.setCancelable(false);
            builder.show();
        }


    }

    public void setPushTag() {
        // Tags are "uid" plus the uid and "sid" plus the ssid, so uid 15 and ssid 3 give uid15 and
        // sid3.
        String mId = "uid" + ShareUserInfoUtil.getUserInfo(mContext).getUid();
        String sId = "sid" + ShareUserInfoUtil.getUserInfo(mContext).getSsid();
        String[] set = new String[]{mId, sId};
        // LinkedHashSet keeps the uid tag first and drops a duplicate.
        Set<String> sets = new LinkedHashSet<>();
        for (int i = 0; i < set.length; i++) {
            String tag = set[i];

            // The first tag that fails the format check shows a toast and returns, so neither tag
            // is sent.
            if (!isValidTagAndAlias(tag)) {
                Toast.makeText(mContext, reString(R.string.toast_wrong_format), Toast.LENGTH_SHORT).show();
                return;
            }
            sets.add(tag);
        }

        Message msg = new Message();
        msg.obj = sets;
        mhandler.sendMessage(msg);
    }

    public static boolean isValidTagAndAlias(String s) {
        // Matches one or more characters from the CJK range U+4E00 to U+9FA5, digits, ASCII
        // letters, underscore and the symbols ! @ # $ & * + = . | ￥ ¥. The pattern is anchored, so
        // uid15 passes while uid-1 or an empty string fails.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|￥¥]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void xxClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_login:
                // Both fields must be non-empty after trimming, though the untrimmed text is sent.
                // Login also needs a stored agreement flag of 1, which only the agree icon sets
                // here.
                if (et_user.getText().toString().trim().length() > 0 && et_pwd.getText().toString().trim().length() > 0) {
                    if (ShareUserInfoUtil.isFirstAgree(mContext) != 1) {
                        ShowLToast("请查看并同意协议");
                        return;
                    }
                    showProgressDialog();
                    xxCommRequest.Login(mContext, this, 1, et_user.getText().toString(), et_pwd.getText().toString(), imei);
                } else {
                    ShowLToast(reString(R.string.comm_edit_full));
                }

                break;
            case R.id.btn_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_forget:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
            case R.id.iv_login_pwdremenber:
                // The remember toggle changes only the field and the icon; the login reply is what
                // saves it.
                if (remPassStatus) {
                    remPassStatus = false;
                    iv_pwdRemanber.setImageDrawable(getResources().getDrawable(R.mipmap.pto_f));
                } else {
                    remPassStatus = true;
                    iv_pwdRemanber.setImageDrawable(getResources().getDrawable(R.mipmap.pto_t));
                }
                break;
            case R.id.tv_agree1: {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", reString(R.string.agreement));
                intent.putExtra("url", "http://pay.shop.example/protocol1.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_agree2: {  //隐私协议
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("title", reString(R.string.agreement));
                intent.putExtra("url", "http://pay.shop.example/protocol2.html");
                startActivity(intent);
                break;
            }
            case R.id.iv_login_agree: {
                int isAgree;
                // A flag of 1 becomes 2 and any other value becomes 1, so this toggle never writes
                // 0, the value InitView checks before showing the first-run dialogs. Unlike
                // remember, the new value is saved at once.
                if (ShareUserInfoUtil.isFirstAgree(mContext) == 1) {
                    iv_agree.setImageDrawable(getResources().getDrawable(R.mipmap.pto_f));
                    isAgree = 2;
                } else {
                    iv_agree.setImageDrawable(getResources().getDrawable(R.mipmap.pto_t));
                    isAgree = 1;
                }
                ShareUserInfoUtil.saveFirstAgree(mContext, isAgree);
            }
            break;
            default:
                break;
        }
    }


}
