/*
 * Runs once per process before any activity starts. It records itself as the shared instance and
 * starts xUtils. It sets the URLs through ConfigMain and the screen density for Adensity. It turns
 * the stored language choice into the code later sent as Accept-Language. Last, it installs the
 * crash handler and starts TimeService.
 */
package com.midatix.tytx.base;

import android.app.Application;
import android.content.Intent;

import com.midatix.tytx.comm.Adensity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.service.TimeService;

import org.xutils.x;

import java.util.Locale;

/**
 * The app's Application: the instance the base activities read the language through, the
 * Accept-Language value, and the start-up setup.
 */
public class xxBaseApplication extends Application {

    /**
     * Set in onCreate; before that, getInstance returns null.
     */
    private static xxBaseApplication instance;
    /**
     * Sent as Accept-Language; 0 "en", 1 "zh", 2 "ms", 3 the system's language.
     */
    public static String Language;

    public static xxBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // xUtils must be initialised before any @ContentView injection, database or request uses
        // it.
        x.Ext.init(this);
        ConfigMain.reUrl();
        // Until this runs, density is 0 and Adensity conversions give wrong results.
        Adensity.density = getResources().getDisplayMetrics().density;
        int language = ShareUserInfoUtil.getLanguage(this);
        if (language == 1) {
            Language = "zh";
        } else if (language == 0) {
            Language = "en";
        } else if (language == 2) {
            Language = "ms";
        } else {
            // Any other stored value, such as 3, falls back to the device locale's language code.
            Language = Locale.getDefault().getLanguage();
        }
        Thread.setDefaultUncaughtExceptionHandler(new xxCrashHandler(this));
        startService(new Intent(this, TimeService.class));
    }
}
