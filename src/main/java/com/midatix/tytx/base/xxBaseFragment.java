/*
 * Abstract base for platform fragments. onCreateView stores the host activity in mContext and
 * returns the root view from xUtils injection. onActivityCreated later sets the host's theme from
 * the stored user type, builds waitingDialog and calls InitView, so subclasses can use injected
 * views and mContext there.
 */
package com.midatix.tytx.base;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.midatix.tytx.R;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.comm.StyleProgressDialog;

import org.xutils.x;

public abstract class xxBaseFragment extends Fragment
{

    private Dialog waitingDialog;
    public Context mContext;


    protected abstract void InitView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // mContext stays null until this runs, and onActivityCreated and every helper read it.
        mContext = getActivity();
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Unlike xxBaseActivity there is no try/catch here, so any exception while reading the
        // user type escapes this callback. A value of 3 picks super_style and any other picks
        // comm_style, applied to the host activity's context.
        if(ShareUserInfoUtil.getUserInfo(mContext).getUserInfo().getUserType_Wholesale()==3)
        {
            mContext.setTheme(R.style.super_style);
        }
        else
        {
            mContext.setTheme(R.style.comm_style);
        }

        super.onActivityCreated(savedInstanceState);

        waitingDialog = StyleProgressDialog.showLoadingDialog("\u8bf7\u7a0d\u540e\u00b7\u00b7\u00b7", mContext);

        InitView();

    }

    public void showProgressDialog()
    {
    }


    public void dismissProgressDialog()
    {
    }

    @Override
    public String toString() {
        return super.toString();
    }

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
    public void onDestroy() {
        super.onDestroy();
    }
}
