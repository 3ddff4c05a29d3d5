/*
 * Keeps the shared clock value xxStateValue.SYS_TIME running. On creation it requests the date
 * from the server with request code 1 and starts a timer that adds 1000 ms to the value every
 * second. When the reply comes back with result 1, reLoadData overwrites the value, and the timer
 * keeps counting from there.
 */
package com.midatix.tytx.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */
public class TimeService extends Service implements xxCommHttpCallBack {
    Timer timer;
    @Override
    public void onCreate() {
        super.onCreate();
        xxCommRequest.GetDate(getApplicationContext(),this,1);
        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                xxStateValue.SYS_TIME += 1000;
            }
        };
        timer.schedule(task,0,1000);

    }

    @Override
    public void reLoadData(int reqCode, BaseBean reBean) {
        if (reBean.getResult() == 1) {
            // Strips the "/Date(" and ")/" wrapper to leave the millisecond count, e.g.
            // "/Date(1000)/" becomes 1000; any other leftover text makes parseLong throw.
            xxStateValue.SYS_TIME = Long.parseLong(((String) reBean.getData()).replace("/Date(", "").replace(")/", ""));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops the timer thread so SYS_TIME no longer advances once the service is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
