/*
 * Click listener wrapper that saves a LogBean carrying the action name and xxStateValue.SYS_TIME
 * to the xUtils database, then forwards the click to the callback.
 */
package com.midatix.tytx.comm;

import android.view.View;

import com.midatix.tytx.SqlBean.LogBean;

import org.xutils.ex.DbException;

public class xxBaseOnClick implements View.OnClickListener {
    String action;
    xxClickBack callBack;
    xxDBUtils dbUtils;

    public xxBaseOnClick(String action, xxClickBack callBack) {
        this.action = action;
        this.callBack = callBack;
        dbUtils=new xxDBUtils();
    }

    @Override
    public void onClick(View v) {
        LogBean logBean=new LogBean(xxStateValue.SYS_TIME,action,"","");
        try {
            dbUtils.db.save(logBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Runs even when the log save failed, since DbException is only printed.
        callBack.xxClick(v);
    }

    public interface xxClickBack {
        void xxClick(View v);
    }
}
