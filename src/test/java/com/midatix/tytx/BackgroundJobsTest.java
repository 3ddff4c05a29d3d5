package com.midatix.tytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;


import com.midatix.tytx.SqlBean.LogBean;
import com.midatix.tytx.activity.LoginActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.ViewSplashActivity;
import com.midatix.tytx.comm.xxDBUtils;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.service.JpushMSgReceiver;
import com.midatix.tytx.service.JpushReceiver;
import com.midatix.tytx.service.JpushService;
import com.midatix.tytx.service.TimeService;
import com.midatix.tytx.stub.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /** Where the app keeps its text files (xxUtil.writeTXT). */
    static final File FILES = new File("/data/data/com.midatix.tytx/files");

    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        new File(FILES, "uncaughtException.txt").delete();
        new File(FILES, "LogMsg.txt").delete();
    }

    /** E1: the service the Application starts takes the server's time from GetDate, then ticks it on. */
    @Test
    public void serverTimeKeptByTimeService() {
        xxStateValue.SYS_TIME = 0;
        AppDriver.startToMain();
        ServiceController<TimeService> time = Robolectric.buildService(TimeService.class, started(TimeService.class)).create();
        AppDriver.await(() -> Math.abs(xxStateValue.SYS_TIME - System.currentTimeMillis()) < 3000);
        long at = xxStateValue.SYS_TIME;
        AppDriver.settle(2500);
        assertTrue(xxStateValue.SYS_TIME >= at + 2000);
        time.destroy();
    }

    /** E2: a crash on any thread is written by the handler the Application installs; the next start uploads it. */
    @Test
    public void crashReportUploadedOnNextStart() throws Exception {
        AppDriver.startToMain();
        Thread t = new Thread(() -> {
            throw new IllegalStateException("stock sync failed");
        });
        t.start();
        t.join();
        int before = server.uploads().size();
        AppDriver.open(ViewSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.await(() -> server.uploads().size() > before);
        assertTrue(decode(server.uploads().get(before)).contains("IllegalStateException: stock sync failed"));
    }

    /** E3: taps are logged; an HTTP error reply uploads the recent log and clears it. */
    @Test
    public void clickLoggedAndErrorUploaded() throws Exception {
        server.route("Collect/GetShopCollection", req -> {
            throw new IllegalStateException("database down");
        });
        MainActivity main = AppDriver.startToMain();
        AppDriver.click(main, R.id.my_tab);
        xxDBUtils db = new xxDBUtils();
        long taps = db.db.selector(LogBean.class).where("action", "=", "").count();
        AppDriver.click(main, R.id.id_my_cot);
        assertEquals(taps + 1, db.db.selector(LogBean.class).where("action", "=", "").count());
        int before = server.uploads().size();
        AppDriver.next(main);
        AppDriver.await(() -> server.uploads().size() > before);
        String log = decode(server.uploads().get(before));
        assertTrue(log.contains("httperro_http://") && log.contains("Collect/GetShopCollection") && log.contains("\"action\":\"\""));
        AppDriver.await(() -> count(db, "httperro_%") == 0);
    }

    /** E4: the push SDK's receivers and service resolve in the manifest; login's uid/sid tags pass the tag check. */
    @Test
    public void pushPartsDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.startToMain();
        PackageManager pm = app.getPackageManager();
        assertEquals(JpushReceiver.class.getName(), pm.getReceiverInfo(new ComponentName(app, JpushReceiver.class), 0).name);
        assertEquals(JpushMSgReceiver.class.getName(), pm.getReceiverInfo(new ComponentName(app, JpushMSgReceiver.class), 0).name);
        assertEquals(JpushService.class.getName(), pm.getServiceInfo(new ComponentName(app, JpushService.class), 0).name);
        assertNotEquals("Wrong format", ShadowToast.getTextOfLatestToast());
    }

    /** A1: a shared link for the saved user's area hands its goods to login (type 2); another area's shows the notice first. */
    @Test
    public void sharedGoodsLinkSetsTypeByArea() {
        AppDriver.startToMain();
        LoginActivity login = AppDriver.next(splash(link("01", "101")));
        assertEquals("101", login.getIntent().getStringExtra("goodsId"));
        assertEquals(2, login.getIntent().getIntExtra("type", 0));

        ViewSplashActivity other = splash(link("2", "101"));
        assertEquals("No goods are sold in your area yet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(0);
        LoginActivity plain = AppDriver.next(other);
        assertEquals(null, plain.getIntent().getStringExtra("goodsId"));
        assertEquals(0, plain.getIntent().getIntExtra("type", -1));
    }

    private static Intent link(String ssid, String goodsId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://newapi.shop.example/share?ssid=" + ssid + "&goodsid=" + goodsId))
                .setClass(RuntimeEnvironment.getApplication(), ViewSplashActivity.class);
    }

    /** Opens the splash with intent and lets its 2 s pass. */
    private static ViewSplashActivity splash(Intent intent) {
        ViewSplashActivity s = AppDriver.open(ViewSplashActivity.class, intent);
        AppDriver.idle(2100);
        return s;
    }

    private static Intent started(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + service.getSimpleName());
    }

    private static long count(xxDBUtils db, String like) {
        try {
            return db.db.selector(LogBean.class).where("action", "like", like).count();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
