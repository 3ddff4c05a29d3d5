/*
 * Drives the goods pages of the shopping app under Robolectric: goods detail with tiered and
 * member prices, saving, cart and sharing; seckill and special-sale lists and detail pages with
 * their countdowns, limits and stock; saved goods; and combo bundles. setUp moves the JVM default
 * time zone with AppDriver.noonZone and starts a fresh StubServer; tearDown stops it and restores
 * the zone, so time-slot and countdown checks do not depend on where the build runs. Tests reach
 * each page from the home list through homeView and closeAd, then assert on view text, on dialogs
 * and started intents, and on server records such as sale counts and stock. tap sends real touch
 * events so that disabled or not clickable views stay inert.
 */
package com.midatix.tytx;

import static com.midatix.tytx.AppDriver.await;
import static com.midatix.tytx.AppDriver.click;
import static com.midatix.tytx.AppDriver.clickInDialog;
import static com.midatix.tytx.AppDriver.dialog;
import static com.midatix.tytx.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.midatix.tytx.activity.CarActivity;
import com.midatix.tytx.activity.CollectActivity;
import com.midatix.tytx.activity.ComboActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.ImageLookActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.OrderActivity;
import com.midatix.tytx.activity.PayWayActivity;
import com.midatix.tytx.activity.PhotoLookActivity;
import com.midatix.tytx.activity.SGoodsDetailActivity;
import com.midatix.tytx.activity.SeckillListActivity;
import com.midatix.tytx.activity.SpecialListActivity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.DialogBotShare;
import com.midatix.tytx.dialog.MainAdDialog;
import com.midatix.tytx.dialog.MainSuspensionAdDialog;
import com.midatix.tytx.stub.StubServer;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs B8-B12: goods detail, seckill and special-sale detail and lists, combos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GoodsJobsTest {
    StubServer server;
    /**
     * Field initialisers run before setUp, so this is the default zone as it was before noonZone,
     * which tearDown puts back for later tests.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        // Set before the server starts so sale times are built in the moved zone.
        AppDriver.noonZone();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void goodsDetailCollectsAddsTieredGoodsToCartAndShares() {
        MainActivity main = AppDriver.startToMain();
        homeView(main, R.id.iv_ad_ad3).performClick();
        GoodsDetailActivity detail = AppDriver.next(main);
        View prices = view(detail, R.id.ll_goodsdetail_prices);
        // The tiered price line is on screen before any wait, while the variant chips (here in
        // av_searchmain_hottext) arrive later and include one labelled 2L x 6.
        assertTrue(texts(prices).contains("10-49box: RM46.0"));
        await(() -> texts(detail.findViewById(R.id.av_searchmain_hottext)).contains("2L x 6"));

        ViewPager banner = (ViewPager) view(detail, R.id.id_bannerPage);
        // A banner page opens ImageLookActivity with all three goods photos.
        banner.getChildAt(0).performClick();
        ImageLookActivity look = AppDriver.next(detail);
        assertEquals(3, ((ViewPager) look.findViewById(R.id.pv_lookimg)).getAdapter().getCount());
        // the photo viewer pages through the photos it is given
        PhotoLookActivity photos = AppDriver.open(PhotoLookActivity.class, new Intent(detail, PhotoLookActivity.class).putExtra("goodsimg", "upload/goods/101a.jpg|upload/goods/101b.jpg"));
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.vp_photolook_photo)).getAdapter().getCount());

        // Saving records goods 101 on the server and relabels the button; a second tap removes it
        // again.
        click(detail, R.id.id_collection_goods);
        await(() -> server.account(AppDriver.PHONE).collects.containsKey(101));
        await(() -> "Saved".equals(text(detail, R.id.id_collection_text)));
        click(detail, R.id.id_collection_goods);
        await(() -> "Save".equals(text(detail, R.id.id_collection_text)));
        assertFalse(server.account(AppDriver.PHONE).collects.containsKey(101));

        // Ordering with an empty cart only shows a toast.
        click(detail, R.id.id_submit_order);
        assertEquals("Your cart is empty", ShadowToast.getTextOfLatestToast());
        BigDecimal before = money(text(detail, R.id.id_cart_price));
        // Adding 5 and then 10 must raise the cart price each time, and the cart page must then
        // show 15.
        click(detail, R.id.iv_goods_add);
        chooseNumber(detail, "5");
        click(detail, R.id.id_submit_addcar);
        await(() -> money(text(detail, R.id.id_cart_price)).compareTo(before) > 0);
        BigDecimal five = money(text(detail, R.id.id_cart_price));
        chooseNumber(detail, "10");
        click(detail, R.id.id_submit_addcar);
        await(() -> money(text(detail, R.id.id_cart_price)).compareTo(five) > 0);

        click(detail, R.id.id_submit_order);
        CarActivity cart = AppDriver.next(detail);
        AppDriver.settle(1500);
        assertTrue(texts(cart.getWindow().getDecorView()).toString(), texts(cart.getWindow().getDecorView()).contains("15"));

        // Share opens DialogBotShare, and its cancel button closes it so no dialog is left
        // showing.
        click(detail, R.id.id_to_share);
        assertTrue(dialog() instanceof DialogBotShare);
        clickInDialog(R.id.share_cancel);
        assertNull(dialog());
    }

    /** Taps on a detail page before its goods have arrived do nothing (the stand-in holds the reply). */
    @Test
    public void detailTapsBeforeLoadAreIgnored() {
        MainActivity main = AppDriver.startToMain();
        homeView(main, R.id.iv_ad_ad3).performClick();
        GoodsDetailActivity detail;
        // Both taps happen while the test holds the server's monitor, before the goods reply is
        // handled; after that the page loads normally, and the saved set shows the early tap did
        // nothing.
        synchronized (server) {
            detail = AppDriver.next(main);
            tap(detail.findViewById(R.id.id_collection_goods));
            tap(detail.findViewById(R.id.id_submit_order));
        }
        assertTrue(texts(view(detail, R.id.ll_goodsdetail_prices)).contains("10-49box: RM46.0"));
        assertFalse(server.account(AppDriver.PHONE).collects.containsKey(101));

        SeckillListActivity list = seckillList(main);
        seckillRow(list, list.findViewById(R.id.rv_seckill_list), -30, "Cola 330ml can").performClick();
        SGoodsDetailActivity seckill;
        synchronized (server) {
            seckill = AppDriver.next(list);
            tap(seckill.findViewById(R.id.id_action_btn));
        }
        // Once released, the seckill page starts its countdown, and no order dialog comes from the
        // early tap.
        await(() -> text(seckill, R.id.id_seckill_time).startsWith("Ends in "));
        assertNull(dialog());
    }

    @Test
    public void detailQuantityStartsAtMinimumAndMemberPriceIsMarked() {
        MainActivity main = AppDriver.startToMain();
        homeView(main, R.id.iv_ad_ad3).performClick();
        GoodsDetailActivity cola = AppDriver.next(main);
        ViewGroup skus = (ViewGroup) view(cola, R.id.av_searchmain_hottext);
        await(() -> skus.getChildCount() > 0);
        // Each variant chip opens another detail page.
        skus.getChildAt(0).performClick();
        GoodsDetailActivity bottle = AppDriver.next(cola);
        // The first add jumps to 2, and choosing 1 leaves 2, so 2 is this goods' minimum.
        click(bottle, R.id.iv_goods_add);
        assertEquals("2", text(bottle, R.id.tv_good_num));
        chooseNumber(bottle, "1");
        assertEquals("2", text(bottle, R.id.tv_good_num));

        RecyclerView others = (RecyclerView) view(bottle, R.id.rv_goodsdetail_order);
        row(others, "Orange juice 1L").performClick();
        GoodsDetailActivity juice = AppDriver.next(bottle);
        View prices = view(juice, R.id.ll_goodsdetail_prices);
        // For juice the gold member price is drawn red and is also the price shown for this
        // account.
        TextView gold = (TextView) find(prices, "Gold member: RM92.00");
        assertEquals(juice.getResources().getColor(R.color.red), gold.getCurrentTextColor());
        assertEquals("RM92.0", text(juice, R.id.tv_good_price));
    }

    @Test
    public void seckillListShowsStatesAndBuysWithinLimit() {
        MainActivity main = AppDriver.startToMain();
        SeckillListActivity list = seckillList(main);
        RecyclerView rv = list.findViewById(R.id.rv_seckill_list);

        // The offset picks a sale by start time: one 50 minutes past shows finished and one 20
        // minutes ahead shows not started, and tapping either opens no dialog.
        View ended = seckillRow(list, rv, -50, "Apple juice 1L");
        assertEquals(list.getString(R.string.comm_been_finish), text(ended, R.id.id_seckill_btn));
        tap(ended.findViewById(R.id.id_seckill_btn));
        AppDriver.settle(500);
        assertNull(dialog());
        View later = seckillRow(list, rv, 20, "Long-grain rice 10kg");
        assertEquals(list.getString(R.string.unstart), text(later, R.id.id_seckill_btn));
        tap(later.findViewById(R.id.id_seckill_btn));
        AppDriver.settle(500);
        assertNull(dialog());

        View cola = seckillRow(list, rv, -30, "Cola 330ml can");
        assertEquals(list.getString(R.string.seckill_now), text(cola, R.id.id_seckill_btn));
        // Six adds stop at 5, the limit; paying 199.5 for 5 units makes each 39.9, and the
        // server's sold count reads 45 afterwards.
        for (int i = 0; i < 6; i++) tap(cola.findViewById(R.id.id_goods_add));
        assertEquals("5", text(cola, R.id.id_buy_num));
        tap(cola.findViewById(R.id.id_seckill_btn));
        await(() -> dialog() instanceof CommSelectDialog);
        clickInDialog(R.id.nsd_btn_sure);
        Intent pay = started(list);
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("199.5", pay.getStringExtra("payMoney"));
        assertEquals(45, server.data.find("seckills", "SecSaleId", 1).get("SecSales").getAsInt());
    }

    @Test
    public void seckillDetailCountsDownAndOrdersPayOnDelivery() {
        MainActivity main = AppDriver.startToMain();
        SeckillListActivity list = seckillList(main);
        seckillRow(list, list.findViewById(R.id.rv_seckill_list), -30, "Cola 330ml can").performClick();
        // Built through Robolectric from the started intent rather than AppDriver.next so the test
        // holds the controller and can destroy the page later.
        ActivityController<SGoodsDetailActivity> page = Robolectric.buildActivity(SGoodsDetailActivity.class, started(list)).setup();
        SGoodsDetailActivity detail = page.get();
        view(detail, R.id.iv_goods_add);
        // The view wait first makes sure the page is up; a second of idling lets the countdown
        // tick once.
        AppDriver.idle(1000);
        assertTrue(text(detail, R.id.id_seckill_time).startsWith("Ends in "));
        click(detail, R.id.iv_goods_add);
        click(detail, R.id.id_action_btn);
        await(() -> dialog() instanceof CommSelectDialog);
        // The cancel button orders pay on delivery: OrderActivity starts, the toast says so and
        // the sold count reads 49.
        clickInDialog(R.id.nsd_btn_cencle);
        assertEquals(OrderActivity.class.getName(), started(detail).getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" placed, to be paid on delivery"));
        assertEquals(49, server.data.find("seckills", "SecSaleId", 1).get("SecSales").getAsInt());
        // once the page is gone its countdown stops
        page.pause().stop().destroy();
        // Read after destroy; three more idle seconds must leave it unchanged.
        String left = text(detail, R.id.id_seckill_time);
        AppDriver.idle(3000);
        assertEquals(left, text(detail, R.id.id_seckill_time));
    }

    @Test
    public void specialListBuysWithinCapAndRefusesSoldOut() {
        MainActivity main = AppDriver.startToMain();
        SpecialListActivity list = specialList(main);
        RecyclerView rv = list.findViewById(R.id.rv_special_goods);

        // A sold-out special shows sale finished, and tapping it opens nothing.
        View soldOut = row(rv, "Mineral water 18.9L");
        assertEquals(list.getString(R.string.sale_finish), text(soldOut, R.id.id_special_btn));
        tap(soldOut.findViewById(R.id.id_special_btn));
        AppDriver.settle(500);
        assertNull(dialog());

        View oil = row(rv, "Peanut oil 5L");
        // Four adds stop at 3, the cap; 1377.0 for 3 units is 459.0 each, and the server's stock
        // reads 27 afterwards.
        for (int i = 0; i < 4; i++) tap(oil.findViewById(R.id.id_goods_add));
        assertEquals("3", text(oil, R.id.id_buy_num));
        tap(oil.findViewById(R.id.id_special_btn));
        await(() -> dialog() instanceof CommSelectDialog);
        clickInDialog(R.id.nsd_btn_sure);
        Intent pay = started(list);
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1377.0", pay.getStringExtra("payMoney"));
        assertEquals(27, server.data.find("specials", "SpecialSaleId", 1).get("SpecialStockCount").getAsInt());
    }

    /** B11: an account whose business is stopped gets the server's message on buy now, and no order. */
    @Test
    public void specialBuyRefusedForStoppedBusiness() {
        // BusinessState 0 marks the account as stopped, and Information is the message the buyer
        // should see.
        server.account(AppDriver.PHONE).BusinessState = 0;
        server.account(AppDriver.PHONE).Information = "Your business licence is under review";
        SpecialListActivity list = specialList(AppDriver.startToMain());
        tap(row(list.findViewById(R.id.rv_special_goods), "Peanut oil 5L").findViewById(R.id.id_special_btn));
        AppDriver.settle(500);
        assertEquals("Your business licence is under review", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        // peek rather than get, since only the absence of any started activity matters.
        assertNull(shadowOf(list).peekNextStartedActivity());
    }

    @Test
    public void notStartedSpecialOpensForSaleAtItsStart() {
        MainActivity main = AppDriver.startToMain();
        SpecialListActivity list = specialList(main);
        row(list.findViewById(R.id.rv_special_goods), "Long-grain rice 25kg").performClick();
        SGoodsDetailActivity detail = AppDriver.next(list);
        view(detail, R.id.iv_goods_add);
        AppDriver.idle(1000);
        // Before its start the action button cannot be clicked; 31 idle minutes carry the clock
        // past the start.
        assertTrue(text(detail, R.id.id_seckill_time).endsWith(" to start"));
        assertFalse(detail.findViewById(R.id.id_action_btn).isClickable());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // it runs from its start to 600 minutes from now: 9.5 hours, less the minute or so since it started
        assertTrue(text(detail, R.id.id_seckill_time), text(detail, R.id.id_seckill_time).startsWith("Ends in 0-09:2"));
        assertTrue(detail.findViewById(R.id.id_action_btn).isClickable());
    }

    /** A special row whose sale starts while it shows opens for buying; its minimum at the cap cannot be raised. */
    @Test
    public void specialRowOpensForSaleAtItsStart() {
        SpecialListActivity list = specialList(AppDriver.startToMain());
        View rice = row(list.findViewById(R.id.rv_special_goods), "Long-grain rice 25kg");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        // After the same 31 minutes the row shows its quantity controls and buy-now text; an add
        // leaves 2 because the minimum already equals the cap.
        assertTrue(rice.findViewById(R.id.ll_special_num).isShown());
        assertEquals(list.getString(R.string.buy_now), text(rice, R.id.id_special_btn));
        tap(rice.findViewById(R.id.id_goods_add));
        assertEquals("2", text(rice, R.id.id_buy_num));
    }

    /** A special row bound again for other goods shows only those goods: no old countdown, button text or grey add. */
    @Test
    public void specialRowReboundShowsItsNewGoods() {
        SpecialListActivity list = specialList(AppDriver.startToMain());
        RecyclerView rv = list.findViewById(R.id.rv_special_goods);
        View rice = row(rv, "Long-grain rice 25kg");
        View water = row(rv, "Mineral water 18.9L");
        // The holders of rice and water are each bound to oil's position; two idle seconds must
        // leave only oil's state: buy now, an Ends in countdown and a coloured add icon.
        int oil = rv.getChildAdapterPosition(row(rv, "Peanut oil 5L"));
        for (View v : new View[]{rice, water}) {
            rv.getAdapter().onBindViewHolder(rv.getChildViewHolder(v), oil);
            AppDriver.idle(2000);
            assertEquals(list.getString(R.string.buy_now), text(v, R.id.id_special_btn));
            assertTrue(text(v, R.id.id_activity_time).startsWith("Ends in "));
            assertNotEquals(R.mipmap.comm_add_grey_ic, shadowOf(((ImageView) v.findViewById(R.id.id_goods_add)).getDrawable()).getCreatedFromResId());
        }
    }

    /** Saved goods in delete mode: a marked row keeps its mark when bound again, and a second tap unmarks it. */
    @Test
    public void savedGoodsMarkSurvivesRebind() {
        // collects maps goods id to a saved record id; two saved goods before the app starts.
        server.account(AppDriver.PHONE).collects.put(101, 9001);
        server.account(AppDriver.PHONE).collects.put(102, 9002);
        MainActivity main = AppDriver.startToMain();
        click(main, R.id.my_tab);
        click(main, R.id.id_my_cot);
        CollectActivity fav = AppDriver.next(main);
        RecyclerView goods = fav.findViewById(R.id.rv_goodscollect_list);
        await(() -> goods.getAdapter().getItemCount() == 2);
        // In edit mode a tap marks a row; after a full rebind the mark must stay visible, a second
        // tap clears it, and delete with nothing marked opens no confirm dialog.
        click(fav, R.id.my_edit);
        row(goods, "Cola 330ml x 24 cans").performClick();
        goods.getAdapter().notifyDataSetChanged();
        AppDriver.idle(100);
        View cola = row(goods, "Cola 330ml x 24 cans");
        assertEquals(View.VISIBLE, cola.findViewById(R.id.iv_og_del).getVisibility());
        cola.performClick();
        click(fav, R.id.id_delete);
        assertFalse(dialog() instanceof CommSelectDialog);
    }

    @Test
    public void comboFromMoreCombosTotalsBundlesAndAddsToCart() {
        MainActivity main = AppDriver.startToMain();
        homeView(main, R.id.iv_ad_ad3).performClick();
        GoodsDetailActivity detail = AppDriver.next(main);
        // The detail page's combo strip shows RM382.00; more combos opens a popup listing two.
        await(() -> texts(view(detail, R.id.gdetail_ll_combo)).contains("RM382.00"));
        click(detail, R.id.gdetail_tv_morecombo);
        PopupWindow popup = AppDriver.popupWith(R.id.rv_pcl_list);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        RecyclerView combos = content.findViewById(R.id.rv_pcl_list);
        await(() -> combos.getAdapter() != null && combos.getAdapter().getItemCount() == 2);
        // The popup content is laid out by hand at 720 × 1000 so its rows exist as children.
        layout(content);
        assertEquals(2, combos.getChildCount());
        // a row bound again shows its combo's goods once
        int goods = ((ViewGroup) combos.getChildAt(0).findViewById(R.id.clc_ll_goods)).getChildCount();
        combos.getAdapter().notifyDataSetChanged();
        layout(content);
        assertEquals(goods, ((ViewGroup) combos.getChildAt(0).findViewById(R.id.clc_ll_goods)).getChildCount());
        combos.getChildAt(1).performClick();
        ComboActivity combo = AppDriver.next(detail);

        // 168.00 less the 7.00 saving gives 161.00 per bundle.
        await(() -> "161.00".equals(text(combo, R.id.tv_combo_totle)));
        assertEquals("Original RM168.00", text(combo, R.id.tv_combo_relprice));
        assertEquals("Save RM7.00", text(combo, R.id.tv_combo_disprice));
        // Minus at 1 and typing 0 both leave 1; plus makes 2, and 2 × 161.00 = 322.00.
        tap(combo.findViewById(R.id.iv_goods_des));
        assertEquals("1", text(combo, R.id.tv_good_num));
        chooseNumber(combo, "0");
        assertEquals("1", text(combo, R.id.tv_good_num));
        tap(combo.findViewById(R.id.iv_goods_add));
        assertEquals("322.00", text(combo, R.id.tv_combo_totle));
        BigDecimal before = money(text(combo, R.id.tv_combo_car));
        // The cart total rises by the bundle total, and sure in the confirm dialog opens the cart.
        tap(combo.findViewById(R.id.btn_combo_addcar));
        await(() -> dialog() instanceof CommSelectDialog);
        assertEquals(before.add(new BigDecimal("322.00")), money(text(combo, R.id.tv_combo_car)));
        clickInDialog(R.id.nsd_btn_sure);
        assertEquals(CarActivity.class.getName(), started(combo).getComponent().getClassName());
    }

    @Test
    public void comboThatNoLongerLoadsCannotBeAdded() {
        MainActivity main = AppDriver.startToMain();
        // Combo id 99 does not load, so add-to-cart ends disabled and its tap opens no new dialog.
        ComboActivity combo = AppDriver.open(ComboActivity.class, new Intent(main, ComboActivity.class).putExtra("comnpid", "99"));
        AppDriver.settle(1000);
        Dialog shown = ShadowDialog.getLatestDialog();
        tap(combo.findViewById(R.id.btn_combo_addcar));
        AppDriver.settle(500);
        assertFalse(combo.findViewById(R.id.btn_combo_addcar).isEnabled());
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void hoverSeckillAdOpensTodaysSeckills() {
        // Stored before start-up; with this value the floating ad dialog shows once the popup ad
        // is closed, and its image opens today's seckills.
        ShareUserInfoUtil.saveHistoryNotice(RuntimeEnvironment.getApplication(), 6);
        MainActivity main = AppDriver.startToMain();
        closeAd(main);
        await(() -> dialog() instanceof MainSuspensionAdDialog);
        clickInDialog(R.id.fad_iv_ad);
        SeckillListActivity list = AppDriver.next(main);
        seckillRow(list, list.findViewById(R.id.rv_seckill_list), -30, "Cola 330ml can");
    }

    private static SeckillListActivity seckillList(MainActivity main) {
        // Waits for the home seckill strip to get its adapter before tapping its title.
        RecyclerView goods = (RecyclerView) homeView(main, R.id.lv_mainseckill_goods);
        await(() -> goods.getAdapter() != null);
        main.findViewById(R.id.rl_seckill_title).performClick();
        return AppDriver.next(main);
    }

    private static SpecialListActivity specialList(MainActivity main) {
        homeView(main, R.id.rl_specail_title).performClick();
        return AppDriver.next(main);
    }

    /** The row of the seckill that begins minutes from now, after tapping its time-slot tab. */
    private static View seckillRow(SeckillListActivity list, RecyclerView rv, int minutes, String title) {
        // The tab depends on the start hour: if now were 12:10, -30 gives 11:40, hour 11, so the
        // noon tab; hours below 9 pick morning and 15 or later afternoon.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minutes);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        list.findViewById(hour < 9 ? R.id.id_seck_morning : hour < 15 ? R.id.id_seck_noon : R.id.id_seck_afternoon).performClick();
        AppDriver.settle(300);
        return row(rv, title);
    }

    /** A view of the home list (after closing the popup ad), scrolling the list until it is laid out. */
    private static View homeView(MainActivity main, int id) {
        // Scrolls the home list one position at a time, idling 100 ms each, until the view exists;
        // throws AssertionError naming the id's resource entry if it never does.
        RecyclerView rv = closeAd(main);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = main.findViewById(id);
            if (v != null) return v;
            rv.scrollToPosition(i);
            AppDriver.idle(100);
        }
        throw new AssertionError("no view " + main.getResources().getResourceEntryName(id));
    }

    /** Closes the home's popup ad (unless it has closed itself) once the home list is there. */
    private static RecyclerView closeAd(MainActivity main) {
        RecyclerView rv = main.findViewById(R.id.rv_main_all);
        // Waits for the list adapter and for a MainAdDialog to have been shown, then clicks close
        // only on one still showing.
        await(() -> rv.getAdapter() != null && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MainAdDialog));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MainAdDialog && d.isShowing()) d.findViewById(R.id.fad_iv_close).performClick();
        }
        AppDriver.idle(0);
        return rv;
    }

    /** Waits until the activity shows a view with this id. */
    private static View view(Activity a, int id) {
        await(() -> a.findViewById(id) != null);
        return a.findViewById(id);
    }

    /** The list row showing this text, once it is there. */
    private static View row(RecyclerView rv, String text) {
        // Unlike an exact match, this matches text anywhere in the row's joined texts; the failure
        // message lists the visible texts and the adapter's item count.
        View[] found = new View[1];
        try {
            await(() -> {
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (texts(rv.getChildAt(i)).toString().contains(text)) found[0] = rv.getChildAt(i);
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("no row " + text + " in " + texts(rv) + " of " + rv.getAdapter().getItemCount());
        }
        return found[0];
    }

    /**
     * Depth-first search for a TextView whose text equals this exactly; returns the first found,
     * or null.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Parses what follows the first RM, so RM46.0 gives 46.0.
     */
    private static BigDecimal money(String label) {
        return new BigDecimal(label.substring(label.indexOf("RM") + 2));
    }

    /** Taps the quantity and types n in the number dialog. */
    private static void chooseNumber(Activity a, String n) {
        // Opens the number dialog from the quantity and confirms the typed value; the page may
        // then hold it to its own limits.
        click(a, R.id.tv_good_num);
        ((TextView) dialog().findViewById(R.id.nsd_et_num)).setText(n);
        clickInDialog(R.id.nsd_btn_sure);
    }

    /** The next activity a started, once it has. */
    private static Intent started(Activity a) {
        // peek lets the await poll without consuming; get then takes the intent so the next call
        // sees the following one.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void layout(View v) {
        // Lays the view out exactly 720 by 1000 px so rows in a popup get measured and placed.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1000);
    }

    /** A finger tap: a disabled or not clickable view does nothing. */
    private static void tap(View v) {
        // Sends down and up 50 ms apart at point (1,1) through dispatchTouchEvent, then idles 200
        // ms for the click to be handled.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppDriver.idle(200);
    }
}
