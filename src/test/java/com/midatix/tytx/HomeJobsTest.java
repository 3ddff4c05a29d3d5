/*
 * Robolectric tests for the home screen that MainActivity shows against a StubServer, with the
 * AppDriver helpers driving the app and its main looper. Each test starts a fresh server in setUp
 * and walks through the startup ad dialog, the history-notice popup, the suspension ad, and then
 * the sections of the rv_main_all list, checking either the text shown or the Intent a tap starts.
 * The private helpers at the end all poll through AppDriver.await. homeView and row keep scrolling
 * rv_main_all or a nested list until the wanted view is bound, because a RecyclerView only creates
 * the rows near its visible window.
 */
package com.midatix.tytx;

import static com.midatix.tytx.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.ComboActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.HistoryActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.SearchGoodsActivity;
import com.midatix.tytx.activity.SearchMainActivity;
import com.midatix.tytx.activity.SeckillListActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.activity.SpecialListActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.dialog.MainAdDialog;
import com.midatix.tytx.dialog.MainSuspensionAdDialog;
import com.midatix.tytx.stub.StubServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    StubServer server;
    /**
     * Captured when each test instance is created, so tearDown can put the default zone back and
     * no zone change carries over into later tests in the same JVM.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        noonZone();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // Stopping the server first and then restoring the zone undoes setUp in reverse order.
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void homePageShowsAdsNoticeAndEverySection() {
        MainActivity main = startToMain();
        await(() -> dialog() instanceof MainAdDialog);
        Dialog ad = dialog();
        TextView time = ad.findViewById(R.id.fad_tv_time);
        // The ad's countdown label must read from 1s to 7s before the close button is tapped,
        // which shows the timer is running.
        await(() -> time.getText().toString().matches("[1-7]s"));
        clickInDialog(R.id.fad_iv_close);
        // a closed ad stops counting down
        String left = time.getText().toString();
        // After 1.5 s of idling with the ad closed, the label must be unchanged; a timer still
        // running would have moved it.
        settle(1500);
        assertEquals(left, time.getText().toString());
        PopupWindow notice = popup();
        assertTrue(notice.isShowing());
        // The first time the notice popup appears, the stored history-notice count becomes 1.
        assertEquals(1, ShareUserInfoUtil.getHistoryNotice(main));
        notice.getContentView().performClick();
        await(() -> dialog() instanceof MainSuspensionAdDialog);
        clickInDialog(R.id.fad_iv_close);

        ViewPager banner = (ViewPager) homeView(main, R.id.id_bannerPage);
        await(() -> banner.getAdapter().getCount() == 3);
        idle(5000);
        // The banner has three pages and must have moved from page 0 to page 1 within 5 s of
        // idling.
        assertEquals(1, banner.getCurrentItem());
        assertTrue(texts(homeView(main, R.id.vp_main_class)).containsAll(Arrays.asList("Drinks", "Grain & Oil", "Snacks", "Household", "Fresh food", "Promotions")));
        TextView noticeText = (TextView) homeView(main, R.id.id_system_notice);
        await(() -> noticeText.getText().toString().contains("Free delivery this week"));
        AdapterView<?> newGoods = (AdapterView<?>) homeView(main, R.id.gv_mainnew_goods);
        await(() -> newGoods.getCount() == 4);
        assertTrue(texts(homeView(main, R.id.lv_mainspecial_goods)).contains("Peanut oil 5L"));
        View seckill = row((RecyclerView) homeView(main, R.id.lv_mainseckill_goods), "Cola 330ml can");
        // The countdown seckill row carries a fixed two-line label, compared exactly, newline
        // included.
        assertEquals("正在\n秒杀", ((TextView) seckill.findViewById(R.id.tv_des_title)).getText().toString());
        RecyclerView hot = (RecyclerView) homeView(main, R.id.lv_mainhot_goods);
        row(hot, "Drinking water");
        row(hot, "Buying guide");

        RecyclerView rv = main.findViewById(R.id.rv_main_all);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        ((RefreshLayout) main.findViewById(R.id.srl_main)).autoRefresh();
        // A pull-to-refresh must install a new adapter, so the references kept above now belong to
        // the list that was replaced.
        await(() -> rv.getAdapter() != before);
        // the banner of the replaced list no longer turns
        int shown = banner.getCurrentItem();
        idle(10000);
        // Ten more seconds of idling must leave the old banner on the page it showed at the
        // refresh.
        assertEquals(shown, banner.getCurrentItem());
        // nor does its seckill countdown tick
        TextView seconds = seckill.findViewById(R.id.id_time_sec);
        String was = seconds.getText().toString();
        settle(2500);
        assertEquals(was, seconds.getText().toString());

        // The list is scrolled back to the top before the history and search entries are tapped.
        rv.scrollToPosition(0);
        idle(100);
        assertEquals(HistoryActivity.class.getName(), route(main, main.findViewById(R.id.iv_main_history)).getComponent().getClassName());
        assertEquals(SearchMainActivity.class.getName(), route(main, main.findViewById(R.id.linearLayout1)).getComponent().getClassName());
    }

    @Test
    public void adClosesItselfAndNoticeStopsAfterSixShows() {
        // Seeding the stored count at 6 means the notice popup must stay hidden for the whole test
        // and the count must still read 6 at the end.
        ShareUserInfoUtil.saveHistoryNotice(RuntimeEnvironment.getApplication(), 6);
        startToMain();
        await(() -> dialog() instanceof MainAdDialog);
        Dialog ad = dialog();
        // Nothing is tapped. After 8.5 s the ad must have closed on its own and handed over to the
        // suspension ad.
        settle(8500);
        assertFalse(ad.isShowing());
        await(() -> dialog() instanceof MainSuspensionAdDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(6, ShareUserInfoUtil.getHistoryNotice(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wholesaleHomeShowsSuperSections() {
        // Changing the first stub account before startToMain makes the home screen load its
        // wholesale layout.
        server.accounts.get(0).UserType_Wholesale = 3;
        MainActivity main = startToMain();
        // a hot-goods image tapped before its goods arrive does nothing
        RecyclerView home = main.findViewById(R.id.rv_main_all);
        await(() -> home.getAdapter() != null);
        // Measuring and laying out at 720 by 20000 px lets the list bind far more rows than a
        // normal screen height would, so iv_ismh_goods5 exists before its goods have loaded.
        home.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 720, 20000);
        main.findViewById(R.id.iv_ismh_goods5).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        await(() -> dialog() instanceof MainAdDialog);
        clickInDialog(R.id.fad_iv_close);
        // Right after the ad closes there is no popup; it appears only after 3 s of idling, so the
        // wholesale notice is shown after a delay.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        idle(3000);
        assertTrue(popup().isShowing());
        popup().dismiss();

        assertTrue(texts(homeView(main, R.id.id_system_notice)).toString().contains("Free delivery this week"));
        RecyclerView special = (RecyclerView) homeView(main, R.id.rv_isms_goods);
        row(special, "Peanut oil 5L");
        RecyclerView seckill = (RecyclerView) homeView(main, R.id.rv_iss_goods);
        await(() -> seckill.getAdapter() != null && seckill.getAdapter().getItemCount() > 0);
        Intent ad = route(main, main.findViewById(R.id.iv_iss_ad));
        assertEquals(GoodsDetailActivity.class.getName(), ad.getComponent().getClassName());
        // The seckill ad image opens goods 101, and the id travels as an int extra.
        assertEquals(101, ad.getIntExtra("goodsid", 0));
        View hot = homeView(main, R.id.iv_ismh_goods5);
        Intent cate = route(main, hot);
        // A hot-goods tile for category 1_12 splits it into a String first level "1" and an int
        // second level 12.
        assertEquals("1", cate.getStringExtra("cateId"));
        assertEquals(12, cate.getIntExtra("secCateId", 0));
    }

    // leaving the wholesale home page before its history notice shows
    @Test
    public void wholesaleHomeLeftBeforeItsNotice() {
        server.accounts.get(0).UserType_Wholesale = 3;
        MainActivity main = startToMain();
        main.finish();
        // Robolectric's shadow keeps its ActivityController in a private field. Reflection
        // retrieves it so the activity can be paused, stopped and destroyed.
        ActivityController<?> c = ReflectionHelpers.getField(shadowOf(main), "controller");
        c.pause().stop().destroy();
        // Idling 3.5 s after destroy lets the delayed wholesale notice come due on a dead
        // activity. The test passes as long as nothing throws.
        idle(3500);
    }

    @Test
    public void adsAndTilesRouteWithTheirExtras() {
        MainActivity main = startToMain();
        await(() -> dialog() instanceof MainAdDialog);
        clickInDialog(R.id.fad_iv_ad);
        // Tapping the startup ad image opens SpecialListActivity.
        assertEquals(SpecialListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        popup().getContentView().performClick();
        await(() -> dialog() instanceof MainSuspensionAdDialog);
        clickInDialog(R.id.fad_iv_ad);
        assertEquals(SeckillListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // list ads 0-5: category 1, shop 1, goods 101, keyword rice, combo 1, web page
        homeView(main, R.id.iv_ad_ad1);
        // Each list ad is followed into its screen, checking both the extra it sends and that the
        // opened screen loads matching content from the stub.
        CateGoodsActivity drinks = open(main, route(main, main.findViewById(R.id.iv_ad_ad1)), "cateId", "1");
        shows(drinks, "Cola 330ml x 24 cans");
        ShopActivity shop = open(main, route(main, main.findViewById(R.id.iv_ad_ad2)), "shopId", "1");
        shows(shop, "Fresh Mart Wholesale");
        GoodsDetailActivity goods = open(main, route(main, main.findViewById(R.id.iv_ad_ad3)), "goodsid", 101);
        shows(goods, "Cola 330ml x 24 cans");
        SearchGoodsActivity rice = open(main, route(main, main.findViewById(R.id.iv_ad_ad4)), "searchText", "rice");
        shows(rice, "long-grain rice 10kg");
        ComboActivity combo = open(main, route(main, main.findViewById(R.id.iv_ad_ad5)), "comnpid", "1");
        assertFalse(combo.isFinishing());
        WebActivity web = open(main, route(main, main.findViewById(R.id.iv_ad_lucky)), "url", "http://newapi.shop.example/lucky.html");
        assertFalse(web.isFinishing());

        // new-goods ads 6-8: the third opens category 4_41
        AdapterView<?> newAds = (AdapterView<?>) homeView(main, R.id.lv_mainnew_ad);
        // Unlike the 1_12 tile, a new-goods ad passes "4_41" whole as cateId.
        Intent cleaning = click(main, newAds, 2);
        assertEquals("4_41", cleaning.getStringExtra("cateId"));
        // hot goods 1-4 in the new-goods grid open their goods
        AdapterView<?> newGoods = (AdapterView<?>) homeView(main, R.id.gv_mainnew_goods);
        await(() -> newGoods.getCount() == 4);
        assertEquals(203, click(main, newGoods, 1).getIntExtra("goodsid", 0));
        assertEquals(SpecialListActivity.class.getName(), route(main, homeView(main, R.id.iv_mainspecial_ad)).getComponent().getClassName());
        assertEquals(SeckillListActivity.class.getName(), route(main, homeView(main, R.id.iv_mainseckill_ad)).getComponent().getClassName());
        // hot ads 11+: goods 105, goods 303, shop 2
        AdapterView<?> hotAds = (AdapterView<?>) homeView(main, R.id.lv_mainhot_ad);
        assertEquals("2", click(main, hotAds, 2).getStringExtra("shopId"));
        // hot goods past the first four: type 3 category 1_12 opens its second level, type 2 a web page
        RecyclerView hot = (RecyclerView) homeView(main, R.id.lv_mainhot_goods);
        CateGoodsActivity water = open(main, route(main, row(hot, "Drinking water")), "cateId", "1");
        shows(water, "Mineral water 550ml x 24");
        // Category 1 holds cola too, so its absence proves the second-level filter from 1_12 was
        // applied.
        assertFalse(texts(water.getWindow().getDecorView()).contains("Cola 330ml x 24 cans"));
        assertEquals("http://newapi.shop.example/guide.html", route(main, row(hot, "Buying guide")).getStringExtra("url"));

        // category tiles: only a tile on sale opens
        RecyclerView tiles = (RecyclerView) homeView(main, R.id.vp_main_class);
        row(tiles, "Fresh food").performClick();
        // The tap on Fresh food gets a zero-length idle so any posted start could run, and still
        // no activity must start, because that tile is not on sale.
        idle(0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("3", route(main, row(tiles, "Snacks")).getStringExtra("cateId"));
    }

    /** Waits until a shows a text containing part. */
    private static void shows(Activity a, String part) {
        try {
            // On timeout, the bare assertion is replaced by one listing every text the screen
            // showed, which makes a wrong or empty screen easy to diagnose.
            await(() -> texts(a.getWindow().getDecorView()).toString().contains(part));
        } catch (AssertionError e) {
            throw new AssertionError(part + " not in " + texts(a.getWindow().getDecorView()));
        }
    }

    private static PopupWindow popup() {
        // This is the application's most recent popup, not necessarily one still showing. Callers
        // check isShowing themselves.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        return p;
    }

    /** Taps v and returns the intent it started. */
    private static Intent route(Activity main, View v) {
        v.performClick();
        // The zero-length idle runs anything the click posted to the main looper before the
        // started intent is read.
        idle(0);
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read once,
        // and a later null means no new start.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /** Taps row i of a list and returns the intent it started. */
    private static Intent click(Activity main, AdapterView<?> list, int i) {
        // A fresh row view is built from the adapter instead of using an attached child, so a row
        // that is not on screen can still be clicked. The position i is passed as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(i, null, (ViewGroup) list), i, i);
        idle(0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** Opens the screen an intent names after checking its extra, as Android would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity main, Intent intent, String key, Object value) {
        // The value's type must match the extra's type. For example, goodsid 101 must arrive as an
        // int extra, while cateId "1" must arrive as a String.
        assertEquals(value, intent.getExtras().get(key));
        try {
            // The class named in the intent is loaded and started through AppDriver.open with that
            // same intent, so the screen receives the extras checked above.
            return AppDriver.open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A view of the home list, scrolling the list until it is laid out. */
    private static View homeView(MainActivity main, int id) {
        RecyclerView rv = main.findViewById(R.id.rv_main_all);
        await(() -> rv.getAdapter() != null);
        // Single-element arrays hold results and counters the lambda can change, since captured
        // locals must be effectively final.
        View[] found = new View[1];
        int[] next = {0};
        waitFor(() -> {
            View v = main.findViewById(id);
            // A view that is found but not shown does not count, so the scroll keeps going until
            // it is visible.
            if (v != null && v.isShown()) found[0] = v;
            else if (rv.getAdapter().getItemCount() > 0) rv.scrollToPosition(next[0]++ % rv.getAdapter().getItemCount());
            return found[0] != null;
        }, () -> "no view " + main.getResources().getResourceEntryName(id));
        return found[0];
    }

    /** The list row showing this text, once it is there, scrolling the list to it. */
    private static View row(RecyclerView rv, String text) {
        View[] found = new View[1];
        int[] next = {0};
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Every child is checked on each poll, so if several rows contain the text, the
                // last one wins.
                if (texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            }
            // The list scrolls only while nothing has matched and it has items. An empty or
            // adapterless list just polls until it times out.
            if (found[0] == null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) rv.scrollToPosition(next[0]++ % rv.getAdapter().getItemCount());
            return found[0] != null;
        }, () -> text + " not in " + texts(rv));
        return found[0];
    }

    private static void waitFor(java.util.function.BooleanSupplier cond, java.util.function.Supplier<String> what) {
        try {
            // A timeout's AssertionError is rethrown carrying the caller's description, built
            // lazily only when the wait fails.
            AppDriver.await(cond);
        } catch (AssertionError e) {
            throw new AssertionError(what.get());
        }
    }
}
