/*
 * Scripts Robolectric UI tests end to end by building real activities, tapping their views and
 * dialogs, and pumping the main looper so that posted work and replies from background HTTP
 * threads get delivered. startToMain chains open, next, click, type and await to walk from the
 * launcher to the home screen. next follows each started Intent to build the following activity,
 * and show can dump every screen through texts and screen. Static state is shared: lastClick
 * spaces taps across all activities, and print switches screen dumps on. freshEventBus must run
 * before activities are built so that their subscribers register on a new bus.
 */
package com.midatix.tytx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.midatix.tytx.activity.LeadingActivity;
import com.midatix.tytx.activity.LoginActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.ViewSplashActivity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.MainAdDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app the way a user does: its own screens, views and dialogs, against the server stand-in. */
public final class AppDriver {
    /**
     * Off by default. When set, show and startToMain log each screen's visible texts and write a
     * PNG through screen.
     */
    public static boolean print;

    private AppDriver() {
    }

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    /**
     * From the launcher to MainActivity as a user goes: splash, the guide pages on a first run (tap the last),
     * login's two agreement dialogs, the agreement tick, the sample account, the weak-password notice.
     */
    public static MainActivity startToMain() {
        freshEventBus();
        Activity a = open(ViewSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash screen may start its successor at once or from a delayed post. If nothing is
        // queued yet, advancing looper time by 2100 ms runs posts due within that span.
        if (shadowOf(a).peekNextStartedActivity() == null) idle(2100);
        a = next(a);
        if (a instanceof LeadingActivity) {
            ViewPager pager = a.findViewById(R.id.id_bannerPage);
            // The pager moves to index 3, and the tapped view is the one tagged 3. idle(0) lets
            // the pager build that page before findViewWithTag searches for it.
            pager.setCurrentItem(3);
            idle(0);
            pager.findViewWithTag(3).performClick();
            a = next(a);
        }
        LoginActivity login = (LoginActivity) a;
        // Accepts at most two dialogs, and stops early once none is showing.
        for (int i = 0; i < 2 && dialog() != null; i++) {
            if (print) screen("AgreeDialog" + (i + 1), dialog().getWindow().getDecorView());
            clickInDialog(R.id.nsd_btn_sure);
        }
        if (ShareUserInfoUtil.isFirstAgree(login) != 1) click(login, R.id.iv_login_agree);
        type(login, R.id.et_login_user, PHONE);
        type(login, R.id.et_login_pwd, PASSWORD);
        if (print) screen("LoginActivity", login.getWindow().getDecorView());
        while (shadowOf(login).getNextStartedActivity() != null) ;
        // The empty loop just above drains queued started intents, so next(login) afterwards only
        // finds what this tap starts.
        click(login, R.id.btn_login_login);
        // Login either starts the next activity or shows a CommSelectDialog. Waiting for either
        // case avoids reading the result too early. The dialog is accepted before the intent is
        // followed.
        await(() -> shadowOf(login).peekNextStartedActivity() != null || dialog() instanceof CommSelectDialog);
        if (dialog() instanceof CommSelectDialog) {
            if (print) screen("CommSelectDialog", dialog().getWindow().getDecorView());
            clickInDialog(R.id.nsd_btn_sure);
        }
        return next(login);
    }

    /** A new process has a new EventBus: drop the subscribers that earlier tests in this JVM left registered. */
    private static void freshEventBus() {
        try {
            // defaultInstance is the static field behind EventBus.getDefault(). Clearing it makes
            // the next getDefault() create a new bus.
            java.lang.reflect.Field f = EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (and its delayed posts up to ms) until cond holds; HTTP replies arrive from OkHttp's threads. */
    public static void await(BooleanSupplier cond) {
        // Runs up to 1500 rounds, each giving 10 ms of looper time and 10 ms of real sleep, which
        // is roughly 15 s of wall time. A condition that already holds skips the loop entirely.
        for (int i = 0; i < 1500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Rechecks after the loop, so a condition that turned true during the last round still
        // passes.
        if (!cond.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Lets ms of real time pass, running the main looper, so that replies from the server arrive. */
    public static void settle(long ms) {
        // Measures wall-clock time, not looper time. With ms of 0 or less the loop never runs.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then. idle(0) runs
     * only tasks that are already due.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sets a default time zone in which it is now about noon. The stand-in's seckills begin minutes
     * around now and the app lists them by day and slot, so near midnight they would fall on another day.
     */
    public static void noonZone() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Shifts local time to about noon. For example, UTC hour 3 gives "GMT+09:00" and UTC hour
        // 20 gives "GMT-08:00". %+03d always writes a sign and two digits, and offsets range from
        // +12 down to -11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)));
    }

    /** Opens the activity that from started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The cast is unchecked, so the caller's T must match the started class. Passing the
            // intent to buildActivity gives the new activity its extras, and setup() drives it
            // through create, start, resume and visible.
            return show(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return show(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /**
     * Wall-clock time of the previous tap. It starts at 0, so the first tap is not delayed.
     */
    private static long lastClick;

    /** Taps a view; xUtils drops an @Event tap within 300 ms of the one before, so taps are spaced as a user's are. */
    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        // Waits out the rest of 350 ms since the last tap while running the looper. For example, a
        // tap 100 ms ago leads to a 250 ms settle.
        settle(Math.max(0, lastClick + 350 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        v.performClick();
        idle(0);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Treats a dismissed latest dialog as null, which is what lets startToMain's loop end.
        return d != null && d.isShowing() ? d : null;
    }

    /** Closes the home page's popup ad once it shows, so the history notice that follows it shows now, not mid-test. */
    public static void closeHomeAd() {
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MainAdDialog));
        // Several dialogs may have been shown. Every MainAdDialog still showing is closed through
        // its close view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MainAdDialog && d.isShowing()) d.findViewById(R.id.fad_iv_close).performClick();
        }
        idle(0);
    }

    /** The popup window that shows the view id, once it shows. */
    public static PopupWindow popupWith(int id) {
        await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void clickInDialog(int id) {
        // Expects a showing dialog that holds the given id; otherwise findViewById is called on
        // null or returns null and the call fails.
        dialog().findViewById(id).performClick();
        idle(0);
    }

    /** The texts a user sees on the window of root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when this view or any ancestor is hidden, so whole hidden subtrees are
        // pruned. Texts come out depth-first, in child order.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** With print on, prints the screen's texts and saves it as target/screens/NAME.png. */
    public static <T extends Activity> T show(T a) {
        // Runs posts queued during setup, so the captured screen reflects them.
        idle(0);
        if (print) screen(a.getClass().getSimpleName(), a.getWindow().getDecorView());
        return a;
    }

    public static void screen(String name, View v) {
        System.out.println("== " + name + ": " + texts(v));
        // A fixed exact 720x1280 measure and layout keeps every PNG the same size, whatever the
        // configured screen.
        int w = 720, h = 1280;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The mkdirs result is ignored. If the folder is missing, FileOutputStream throws and the
        // error is rethrown as a RuntimeException. PNG is lossless, so the quality value of 100
        // has no effect.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
