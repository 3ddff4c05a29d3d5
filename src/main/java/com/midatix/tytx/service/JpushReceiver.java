/*
 * Receives broadcasts and reads the extras of the incoming intent without using them further.
 */
package com.midatix.tytx.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JpushReceiver extends BroadcastReceiver {
    String jsonstr;
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
    }
}
