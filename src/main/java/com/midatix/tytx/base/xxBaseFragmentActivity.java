/*
 * Abstract base for androidx fragment activities, with the same flow as xxBaseActivity. The
 * language is applied in attachBaseContext, then onCreate sets the theme, injects views, sets
 * mContext, builds waitingDialog and calls InitView then InitData. Here the progress helpers
 * really show and dismiss that dialog. Subclasses call them from their hooks or later.
 */
package com.midatix.tytx.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.StyleProgressDialog;
import com.midatix.tytx.comm.xxUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public abstract class xxBaseFragmentActivity extends FragmentActivity {
    private Dialog waitingDialog;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // No try/catch guards this read, so any exception while reading the user type leaves
        // onCreate before super.onCreate is reached. A value of 3 picks super_style, anything else
        // comm_style.
        if (ShareUserInfoUtil.getUserInfo(this).getUserInfo().getUserType_Wholesale()==3)
        {
            setTheme(R.style.super_style);
        }
        else
        {
            setTheme(R.style.comm_style);
        }

        super.onCreate(savedInstanceState);
        x.view().inject(this);

        mContext = this;

        // waitingDialog is only non-null after this line; calling the progress helpers earlier
        // throws.
        waitingDialog = StyleProgressDialog.showLoadingDialog("\u8bf7\u7a0d\u540e\u00b7\u00b7\u00b7", this);

        InitView();
        InitData();
    }

    protected abstract void InitView();

    protected abstract void InitData();

    /**
     * 显示进度条
     */
    public void showProgressDialog()
    {
        // The isShowing check turns repeated calls into no-ops; dismissProgressDialog mirrors it,
        // so unbalanced show and dismiss calls do no harm.
        if (!waitingDialog.isShowing())
            waitingDialog.show();
    }


    /**
     * 取消进度条
     */
    public void dismissProgressDialog()
    {
        if (waitingDialog.isShowing())
            waitingDialog.dismiss();
    }

    /**
     * 根据id取值
     *
     * @return 返回取得的值
     */
    public String reString(int id) {
        return mContext.getResources().getString(id);
    }

    /**
     * 长Toast
     *
     * @param message 提示消息
     */
    public void ShowLToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 短Toast
     *
     * @param message 提示消息
     */
    public void ShowSToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus so a subclass that registered itself is
        // not kept after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // A stored language of 3 attaches newBase untouched. Otherwise, below N the application
        // configuration is changed and newBase is attached, while from N on the wrapped context
        // from xxUtil.attachBaseContext is attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (ShareUserInfoUtil.getLanguage(xxBaseApplication.getInstance()) != 3) {
                xxUtil.changeAppLanguage(xxBaseApplication.getInstance());
            }

            super.attachBaseContext(newBase);

        } else {
            if (ShareUserInfoUtil.getLanguage(xxBaseApplication.getInstance()) != 3) {
                super.attachBaseContext(xxUtil.attachBaseContext(newBase));
            }else{
                super.attachBaseContext(newBase);
            }
        }
    }
}
