/*
 * Checks work the app does outside its screens. These are the server-time service, crash and error
 * log uploads, the push SDK parts declared in the manifest, and shared goods links opened through
 * the splash screen. Each test runs against its own StubServer and reads what the stub received
 * through server.uploads(). Those uploads are Base64 text, which decode turns back into UTF-8.
 * tearDown deletes the crash and log text files, so a file left by one test is not uploaded during
 * a later one.
 */
package com.midatix.tytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;


import com.midatix.tytx.SqlBean.LogBean;
import com.midatix.tytx.activity.GoodsDetailActivity;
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
        // A crash file left here would be uploaded on the next start in another test and shift
        // that test's upload count.
        new File(FILES, "uncaughtException.txt").delete();
        new File(FILES, "LogMsg.txt").delete();
    }

    /** E1: the service the Application starts takes the server's time from GetDate, then ticks it on. */
    @Test
    public void serverTimeKeptByTimeService() {
        // Resetting to 0 makes the later await meaningful, because 0 can never come within 3000 ms
        // of the local clock.
        xxStateValue.SYS_TIME = 0;
        AppDriver.startToMain();
        // Robolectric does not run services the app starts, so the test takes the intent the app
        // used (see started) and creates the service from it.
        ServiceController<TimeService> time = Robolectric.buildService(TimeService.class, started(TimeService.class)).create();
        AppDriver.await(() -> Math.abs(xxStateValue.SYS_TIME - System.currentTimeMillis()) < 3000);
        long at = xxStateValue.SYS_TIME;
        // After 2500 ms of running the looper the clock must have moved at least 2000 ms, which
        // leaves 500 ms of slack for tick timing.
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
        // join makes sure the uncaught-exception handler has finished writing before the next
        // start looks for the crash file.
        t.join();
        // Uploads are counted first, so the assertions below read only the upload that the new
        // start adds.
        int before = server.uploads().size();
        AppDriver.open(ViewSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.await(() -> server.uploads().size() > before);
        assertTrue(decode(server.uploads().get(before)).contains("IllegalStateException: stock sync failed"));
    }

    /** E3: taps are logged; an HTTP error reply uploads the recent log and clears it. */
    @Test
    public void clickLoggedAndErrorUploaded() throws Exception {
        // Any request for this route throws inside the stub, which then returns an HTTP error
        // instead of a normal reply.
        server.route("Collect/GetShopCollection", req -> {
            throw new IllegalStateException("database down");
        });
        MainActivity main = AppDriver.startToMain();
        AppDriver.click(main, R.id.my_tab);
        xxDBUtils db = new xxDBUtils();
        // Counts the logged tap rows before the tap, so the check below only needs the tap to add
        // exactly one row.
        long taps = db.db.selector(LogBean.class).where("action", "=", "").count();
        AppDriver.click(main, R.id.id_my_cot);
        assertEquals(taps + 1, db.db.selector(LogBean.class).where("action", "=", "").count());
        int before = server.uploads().size();
        // Opens the activity started by the tap, whose request for the failing route causes the
        // error upload.
        AppDriver.next(main);
        AppDriver.await(() -> server.uploads().size() > before);
        String log = decode(server.uploads().get(before));
        assertTrue(log.contains("httperro_http://") && log.contains("Collect/GetShopCollection") && log.contains("\"action\":\"\""));
        // After the upload, the stored rows whose action starts with httperro_ must be removed.
        AppDriver.await(() -> count(db, "httperro_%") == 0);
    }

    /** E4: the push SDK finds its receivers and service by their actions in the manifest; login's uid/sid tags pass the tag check. */
    @Test
    public void pushPartsDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.startToMain();
        PackageManager pm = app.getPackageManager();
        String pkg = app.getPackageName();
        // resolveService reads the manifest only, so this checks the service declaration without
        // starting anything.
        assertEquals(JpushService.class.getName(), pm.resolveService(new Intent("cn.jpush.android.intent.JCommonService").setPackage(pkg), 0).serviceInfo.name);
        assertEquals(JpushMSgReceiver.class.getName(), receiver(pm, pkg, "RECEIVE_MESSAGE"));
        for (String action : new String[]{"REGISTRATION", "MESSAGE_RECEIVED", "NOTIFICATION_RECEIVED", "NOTIFICATION_OPENED", "CONNECTION"}) {
            assertEquals(JpushReceiver.class.getName(), receiver(pm, pkg, action));
        }
        // The sample login sets its uid and sid tags; a rejected tag format would leave this toast
        // behind.
        assertNotEquals("Wrong format", ShadowToast.getTextOfLatestToast());
    }

    /** A1: a shared link for the saved user's area opens its goods after login; another area's shows the notice first. */
    @Test
    public void sharedGoodsLinkOpensGoodsByArea() {
        AppDriver.startToMain();
        // The link carries the saved user's area, so the splash screen passes the goods id and
        // type 2 on to the login screen.
        LoginActivity login = AppDriver.next(splash(link("01", "101")));
        assertEquals("101", login.getIntent().getStringExtra("goodsId"));
        assertEquals(2, login.getIntent().getIntExtra("type", 0));
        // logging in from that link opens its goods over the main screen
        AccountJobsTest.submitLogin(login, AppDriver.PHONE, AppDriver.PASSWORD);
        GoodsDetailActivity goods = AppDriver.next(login);
        assertEquals(101, goods.getIntent().getIntExtra("goodsid", 0));
        // Besides the goods page, logging in also starts MainActivity, so the goods page opens
        // over the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        AppDriver.await(() -> AppDriver.texts(goods.getWindow().getDecorView()).contains("Cola 330ml x 24 cans"));

        // Area "2" is not the saved user's area, so the splash screen shows the notice dialog
        // instead of passing the goods on.
        ViewSplashActivity other = splash(link("2", "101"));
        assertEquals("No goods are sold in your area yet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button dismisses the notice; idle(0) then runs whatever that dismissal
        // posts before the login screen is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(0);
        LoginActivity plain = AppDriver.next(other);
        assertEquals(null, plain.getIntent().getStringExtra("goodsId"));
        // The default -1 is used here so that a returned 0 shows the type extra is present and set
        // to 0, not just absent.
        assertEquals(0, plain.getIntent().getIntExtra("type", -1));

        // a link without an area shows the same notice
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse("http://newapi.shop.example/share?goodsid=101")).setClass(RuntimeEnvironment.getApplication(), ViewSplashActivity.class));
        assertEquals("No goods are sold in your area yet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The one receiver that a push broadcast of action finds in the package. */
    private static String receiver(PackageManager pm, String pkg, String action) {
        // The push SDK sends its broadcasts with the package name as a category, so the query adds
        // it as well.
        List<ResolveInfo> found = pm.queryBroadcastReceivers(new Intent("cn.jpush.android.intent." + action).addCategory(pkg).setPackage(pkg), 0);
        assertEquals(action, 1, found.size());
        return found.get(0).activityInfo.name;
    }

    /**
     * Builds a share link aimed directly at ViewSplashActivity; ssid and goodsid are passed
     * through unchanged as query values.
     */
    private static Intent link(String ssid, String goodsId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://newapi.shop.example/share?ssid=" + ssid + "&goodsid=" + goodsId))
                .setClass(RuntimeEnvironment.getApplication(), ViewSplashActivity.class);
    }

    /** Opens the splash with intent and lets its 2 s pass. */
    private static ViewSplashActivity splash(Intent intent) {
        ViewSplashActivity s = AppDriver.open(ViewSplashActivity.class, intent);
        // 2100 ms is just past the splash screen's 2 s, so whatever it does next has run when this
        // returns.
        AppDriver.idle(2100);
        return s;
    }

    private static Intent started(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call to getNextStartedService removes one intent from the queue, so intents for
        // other services are dropped while searching for the one wanted.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) return i;
        }
        // Reaching the end of the queue means the app never started this service.
        throw new AssertionError("not started: " + service.getSimpleName());
    }

    /**
     * Wraps the checked database exception, so the count can be used inside the await lambda.
     */
    private static long count(xxDBUtils db, String like) {
        try {
            return db.db.selector(LogBean.class).where("action", "like", like).count();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String decode(String base64) {
        // The MIME decoder accepts line breaks inside the Base64 text, which the basic decoder
        // rejects.
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
