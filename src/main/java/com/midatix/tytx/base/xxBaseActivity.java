/*
 * Abstract base for plain activities. attachBaseContext applies the stored language first.
 * onCreate then picks a theme from the stored user type, runs xUtils injection, sets mContext and
 * waitingDialog, and calls InitView then InitData. The title, string and toast helpers all go
 * through mContext, so they only work once onCreate has run.
 */
package com.midatix.tytx.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.StyleProgressDialog;
import com.midatix.tytx.comm.xxUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public abstract class xxBaseActivity extends Activity
{

    private Dialog waitingDialog;
    /**
     * Null until onCreate assigns this activity, including during attachBaseContext, which runs
     * before it.
     */
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any exception while reading the stored user falls back to comm_style instead of failing
        // onCreate.
        try {
            // A wholesale user type of 3 selects super_style; any other value selects comm_style.
            if (ShareUserInfoUtil.getUserInfo(this).getUserInfo().getUserType_Wholesale()==3)
            {
                setTheme(R.style.super_style);
            }
            else
            {
                setTheme(R.style.comm_style);
            }
        }
        catch (Exception ex)
        {
            setTheme(R.style.comm_style);
        }

        // The theme is set before super.onCreate and the injection, so views built afterwards take
        // their attributes from the chosen style.
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        mContext = this;

        waitingDialog = StyleProgressDialog.showLoadingDialog("\u8bf7\u7a0d\u540e\u00b7\u00b7\u00b7", this);

        // InitView always runs before InitData, and both run after injection and mContext are
        // ready.
        InitView();
        InitData();
    }

    protected abstract void InitView();

    protected abstract void InitData();

    public void showProgressDialog()
    {
    }


    public void dismissProgressDialog()
    {
    }

    /**
     * 初始化标题
     */
    public void InitTitle(String strTitle)
    {
        // Each view is checked separately, so a layout without the title or back view skips that
        // part; a null title keeps the layout's own text.
        if(findViewById(R.id.comm_title)!=null)
        {
            if (strTitle != null)
            {
                ((TextView) findViewById(R.id.comm_title)).setText(strTitle);
            }
        }

        if (findViewById(R.id.comm_back) != null) {
            ((ImageView) findViewById(R.id.comm_back)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 根据id取值
     *
     * @return 返回取得的值
     */
    public String getRString(int id) {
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
        EventBus.getDefault().unregister(this);
    }

    public String reString(int id) {
        return mContext.getResources().getString(id);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // A stored language of 3 attaches newBase unchanged. Otherwise, below N the application's
        // language is changed and newBase is attached as given, while from N on the context
        // returned by xxUtil.attachBaseContext is attached instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if(ShareUserInfoUtil.getLanguage(xxBaseApplication.getInstance()) != 3) {
                xxUtil.changeAppLanguage(xxBaseApplication.getInstance());
            }
            super.attachBaseContext(newBase);
        } else {
            if(ShareUserInfoUtil.getLanguage(xxBaseApplication.getInstance()) != 3) {
                super.attachBaseContext(xxUtil.attachBaseContext(newBase));
            }else{
                super.attachBaseContext(newBase);
            }
        }
    }
}
