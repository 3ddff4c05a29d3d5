/*
 * Drives the shopping cart, the checkout checks and the order confirmation page against a
 * StubServer, using the sample account. openCart fills the server cart through the app's own
 * add-to-cart request and waits until the cart tab has loaded. Later steps use tapAndLoad, which
 * waits for the cart's discount reload to show and then hide its loading view before any total is
 * read. Rows and shops are found by their visible names among the list's laid-out children. count,
 * cartLines and orders ask the server directly and wait for the reply to arrive. Money values are
 * checked as the exact text the screens show.
 */
package com.midatix.tytx;

import static com.midatix.tytx.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.OrderActivity;
import com.midatix.tytx.activity.OrderMakesureActivity;
import com.midatix.tytx.activity.PayWayActivity;
import com.midatix.tytx.activity.UseCouponActivity;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.bean.BeanOfOrder;
import com.midatix.tytx.bean.BeanOfPageOrder;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.fragment.CarPageFragment;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CartJobsTest {
    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** C1: two shops, a tiered goods, a reduction; +, a typed count clamped to the minimum, delete one row, delete the chosen. */
    @Test
    public void cartTotalsQuantitiesAndDelete() {
        MainActivity main = startToMain();
        // The last addCart argument comes from the goods id: 101 and 303 give "1" and 401 gives
        // "3", so three goods fall into two shop groups.
        View cart = openCart(main, 101, 9, 303, 5, 401, 1);
        assertEquals(2, list(cart).getExpandableListAdapter().getGroupCount());
        // 9 x 48 + 5 x 88 + 136 = 1008; shop 1 over 500: 20 off, 303 every 5: 10 off
        assertEquals("RM1008.00", text(cart, R.id.id_total_money));
        assertEquals("RM30.00", text(cart, R.id.id_total_desmoney));
        assertEquals("Checkout RM978.00", text(cart, R.id.id_action_btn));

        // tapAndLoad waits for the discount reload; reading the totals straight after the tap
        // could still show the old values.
        tapAndLoad(cart, row(cart, "Cola 330ml can").findViewById(R.id.iv_car_goods_add));
        // 10 reaches the 46 tier: 460 + 440 + 136 - 30
        assertEquals("10", text(row(cart, "Cola 330ml can"), R.id.tv_car_goods_num));
        // 10 × 46 = 460, 460 + 440 + 136 = 1036, and 1036 − 30 = 1006.
        assertEquals("Checkout RM1006.00", text(cart, R.id.id_action_btn));

        row(cart, "Potato chips 70g").findViewById(R.id.tv_car_goods_num).performClick();
        idle(0);
        NumberSelectDialog d = (NumberSelectDialog) dialog();
        ((TextView) d.findViewById(R.id.nsd_et_num)).setText("1");
        // The typed count of 1 is below the goods' minimum of 2, so the app raises it back to 2.
        tapAndLoad(cart, d.findViewById(R.id.nsd_btn_sure));
        // below the minimum 2: 2 x 88, the 303 reduction is gone
        assertEquals("2", text(row(cart, "Potato chips 70g"), R.id.tv_car_goods_num));
        // 460 + 2 × 88 + 136 = 772. Shop 1's 460 + 176 = 636 is still over 500, so 20 comes off:
        // 772 − 20 = 752.
        assertEquals("Checkout RM752.00", text(cart, R.id.id_action_btn));

        tapAndLoad(cart, row(cart, "Laundry detergent 3kg").findViewById(R.id.tv_car_goods_delete));
        await(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list(cart).getExpandableListAdapter().getGroupCount());
        // With the detergent deleted, only shop 1 remains: 460 + 176 = 636.
        assertEquals("RM636.00", text(cart, R.id.id_total_money));

        cart.findViewById(R.id.my_edit).performClick();
        idle(0);
        // The edit button opens a confirmation dialog for deleting the chosen goods; every
        // remaining goods is still chosen, so the cart ends up empty.
        clickInDialog(R.id.nsd_btn_sure);
        await(() -> cart.findViewById(R.id.id_no_goods).getVisibility() == View.VISIBLE);
        // The server's cart must be empty too, not only the screen.
        assertEquals(0, cartLines(main));
    }

    /** C1 rules: out-of-stock goods take no tap on their grey plus. */
    @Test
    public void outOfStockGoodsTakeNoCountTap() {
        MainActivity main = startToMain();
        View cart = openCart(main, 101, 1, 104, 1);
        assertEquals("RM48.00", text(cart, R.id.id_total_money));
        // tap is used instead of performClick, because performClick would run the listener even on
        // a disabled plus button.
        tap(row(cart, "Apple juice 1L").findViewById(R.id.iv_car_goods_add));
        // Gives any request a tap might have sent time to come back, so an unchanged total proves
        // that nothing changed.
        settle(1000);
        assertEquals("RM48.00", text(cart, R.id.id_total_money));
        assertEquals(1, count(main, "Apple juice 1L"));
    }

    /** C1 rules: two rows deleted before the first reply arrives each take only their own goods away. */
    @Test
    public void twoQuickDeletesTakeTheirOwnRows() throws InterruptedException {
        MainActivity main = startToMain();
        View cart = openCart(main, 101, 1, 303, 2, 401, 1);
        row(cart, "Cola 330ml can").findViewById(R.id.tv_car_goods_delete).performClick();
        // The sleeps run without idling the main looper, so the first delete's reply has not been
        // handled when the second delete is tapped.
        Thread.sleep(1000);
        row(cart, "Potato chips 70g").findViewById(R.id.tv_car_goods_delete).performClick();
        Thread.sleep(1000);
        settle(1000);
        assertEquals(1, list(cart).getExpandableListAdapter().getGroupCount());
        // row throws when the name is missing, so this line asserts that the detergent is still
        // there.
        row(cart, "Laundry detergent 3kg");
        assertEquals(1, cartLines(main));
    }

    /** C1 rules: a cart opened again after changes elsewhere neither crashes on old events nor sends an old count again. */
    @Test
    public void cartOpenedAgainKeepsCountsFromElsewhere() {
        MainActivity main = startToMain();
        View cart = openCart(main, 101, 9);
        tapAndLoad(cart, row(cart, "Cola 330ml can").findViewById(R.id.iv_car_goods_add));
        tapAndLoad(cart, row(cart, "Cola 330ml can").findViewById(R.id.cb_car_goods));
        // The second tap on the same checkbox chooses the goods again, so it counts in the totals
        // below.
        tapAndLoad(cart, row(cart, "Cola 330ml can").findViewById(R.id.cb_car_goods));
        click(main, R.id.home_tab);
        // 5 more from a goods page, then the cart again
        cart = openCart(main, 101, 5);
        settle(500);
        assertEquals("15", text(row(cart, "Cola 330ml can"), R.id.tv_car_goods_num));
        // 15 × 46 = 690, which shows the reopened cart kept the server's count instead of sending
        // the old 10 again.
        assertEquals("RM690.00", text(cart, R.id.id_total_money));
        assertEquals(15, count(main, "Cola 330ml can"));
    }

    /** C2: two gift groups; the second gift of a group is chosen and the order takes that gift from stock. */
    @Test
    public void chosenGiftGoesWithTheOrder() {
        MainActivity main = startToMain();
        AppDriver.closeHomeAd();
        // 301 falls into shop "1" and 401 into shop "3"; together they qualify for the two gift
        // groups checked below.
        View cart = openCart(main, 301, 2, 401, 10);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.fcp_ll_give).getVisibility());
        cart.findViewById(R.id.fcp_lv_selectgive).performClick();
        PopupWindow pop = AppDriver.popupWith(R.id.giftpop_lv_giftcombo);
        idle(200);
        ListView groups = pop.getContentView().findViewById(R.id.giftpop_lv_giftcombo);
        assertEquals(2, groups.getAdapter().getCount());
        // The second group's tiles; clicking its second tile replaces the default gift of that
        // group.
        ViewGroup tiles = groups.getChildAt(1).findViewById(R.id.gcl_gl_list);
        assertEquals(2, tiles.getChildCount());
        tiles.getChildAt(1).performClick();
        idle(0);
        pop.getContentView().findViewById(R.id.giftpop_btn_sure).performClick();
        idle(100);
        assertFalse(pop.isShowing());
        // The gift strip shows one gift per group, so there are still two after the change.
        assertEquals(2, ((RecyclerView) cart.findViewById(R.id.fcp_gv_give)).getAdapter().getItemCount());

        // checkoutAndPay picks the first delivery time of each shop that asks for one, so only the
        // gift choice affects the stock checked below.
        PayWayActivity pay = checkoutAndPay(main, cart);
        assertNotNull(pay);
        assertEquals(109, server.data.goods(302).get("Count").getAsInt());
        assertEquals(800, server.data.goods(105).get("Count").getAsInt());
        assertEquals(169, server.data.goods(401).get("Count").getAsInt());
    }

    /** C3: a shop under its minimum (shortfall shown) and a shop outside its hours stop checkout; fixed, checkout opens. */
    @Test
    public void checkoutGateShowsMinimumAndHours() {
        MainActivity main = startToMain();
        View cart = openCart(main, 101, 1, 201, 1);
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        String msg = text(dialog().getWindow().getDecorView(), R.id.tv_cd_main);
        // The shop has 1 × 48 against a minimum of 100, so it is 100 − 48 = 52 short.
        assertTrue(msg, msg.contains("Shop 'Fresh Mart Wholesale' has a minimum order of 100.0RM，still need 52.0RM"));
        assertTrue(msg, msg.contains("Golden Grain Trading opening hours "));
        assertTrue(msg, msg.contains(", please order during opening hours"));
        clickInDialog(R.id.nsd_btn_sure);
        // Checkout started no activity while the dialog was up.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // Unchoosing the other shop removes its hours problem. Two more cans make 3 × 48 = 144,
        // which reaches the minimum of 100.
        tapAndLoad(cart, shop(cart, "Golden Grain Trading").findViewById(R.id.cb_car_shop_selected));
        tapAndLoad(cart, row(cart, "Cola 330ml can").findViewById(R.id.iv_car_goods_add));
        tapAndLoad(cart, row(cart, "Cola 330ml can").findViewById(R.id.iv_car_goods_add));
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderMakesureActivity.class.getName(), next.getComponent().getClassName());
        // Only the shop that is still chosen is passed on in selCartMap, and its can count is the
        // 3 set above.
        assertEquals(1, xxStateValue.selCartMap.size());
        assertEquals(3, xxStateValue.selCartMap.get(0).getGl().get(0).getCount());
    }

    /** C3 rules: out-of-stock goods are never chosen (nor sent for discounts), a count past the stock stops checkout, nothing chosen is refused. */
    @Test
    public void checkoutGateStockAndNothingChosen() {
        MainActivity main = startToMain();
        View cart = openCart(main, 303, 5, 104, 1, 401, 200);
        // 303 every 5: 10 off; the 90 of out-of-stock 104 must not reach shop 1's 500 for 20 off
        assertEquals("RM10.00", text(cart, R.id.id_total_desmoney));
        // 5 × 88 + 200 × 136 = 440 + 27200 = 27640; the out-of-stock 104 adds nothing.
        assertEquals("RM27640.00", text(cart, R.id.id_total_money));
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        // 200 detergent is more than the stock, so checkout is refused by name.
        assertEquals("Your goods Laundry detergent 3kg (not enough stock)", text(dialog().getWindow().getDecorView(), R.id.tv_cd_main));
        clickInDialog(R.id.nsd_btn_sure);

        // The select-all box was on, so this tap clears every choice and the total drops to 0.
        tapAndLoad(cart, cart.findViewById(R.id.id_all_selected));
        assertEquals("RM0.00", text(cart, R.id.id_total_money));
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        assertEquals("Please choose goods first", ShadowToast.getTextOfLatestToast());
        // Tapping again chooses everything, and the totals come back unchanged; out-of-stock 104
        // stays unchosen.
        tapAndLoad(cart, cart.findViewById(R.id.id_all_selected));
        assertEquals("RM10.00", text(cart, R.id.id_total_desmoney));
        assertEquals("RM27640.00", text(cart, R.id.id_total_money));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** C3: an account whose business is stopped gets the server's message at checkout and goes no further. */
    @Test
    public void checkoutGateRefusesStoppedBusiness() {
        // The account is changed on the stub before login, so the app reads these values at
        // startup.
        server.account(AppDriver.PHONE).BusinessState = 0;
        server.account(AppDriver.PHONE).Information = "Your business licence is under review";
        MainActivity main = startToMain();
        View cart = openCart(main, 401, 1);
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        assertEquals("Your business licence is under review", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** C4: delivery info, a coupon chosen on UseCouponActivity, a remark, the delivery time a shop requires, online pay: two orders, PayWayActivity with the server's amount. */
    @Test
    public void confirmOrderWithCouponOpensPayWay() {
        MainActivity main = startToMain();
        View cart = openCart(main, 101, 10, 401, 1);
        // Shop 1 has 10 × 46 = 460, so it is 500 − 460 = 40 short of the 20 reduction.
        assertEquals("Fresh Mart Wholesale: buy 40.00 more to get 20.00 off", text(cart, R.id.tv_car_notice));
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        // The page is built from the started intent rather than through next, so the test holds
        // its controller and can move it through its lifecycle while the coupon page is open.
        ActivityController<OrderMakesureActivity> c = Robolectric.buildActivity(OrderMakesureActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        OrderMakesureActivity oms = c.get();
        settle(500);
        assertEquals("Li Ming", text(oms, R.id.id_rec_name));
        // No reduction applies yet: 460 + 136 = 596.
        assertEquals("596.0", text(oms, R.id.id_total_realmoney));
        assertEquals(2, ((RecyclerView) oms.findViewById(R.id.rlv_ordermake_goods)).getChildCount());

        click(oms, R.id.oms_tv_choicecoupon);
        // Stopping the page leaves it the way it would be behind UseCouponActivity; restarting it
        // below makes it read the chosen coupon.
        c.pause().stop();
        UseCouponActivity use = next(oms);
        RecyclerView groups = use.findViewById(R.id.coupon_lv);
        assertEquals(3, groups.getAdapter().getItemCount());
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.couponl_ll_citem)).getChildAt(0).performClick();
        idle(0);
        click(use, R.id.coupon_btn_close);
        assertTrue(use.isFinishing());
        c.restart().start().resume();
        idle(100);
        // The first coupon of the first group takes 10 off: 596 − 10 = 586.
        assertEquals("586.0", text(oms, R.id.id_total_realmoney));
        assertEquals("10.0", text(oms, R.id.id_total_desmoney));

        RecyclerView shops = oms.findViewById(R.id.rlv_ordermake_goods);
        type(shops.getChildAt(0), R.id.id_remark, "ring twice");
        click(oms, R.id.id_buy_immediately);
        // Shop 2 requires a delivery time, so ordering is refused until one is picked.
        assertEquals("Please select 'Clean Home Supply' delivery time", text(dialog().getWindow().getDecorView(), R.id.tv_cd_main));
        clickInDialog(R.id.nsd_btn_sure);
        ((ViewGroup) shops.getChildAt(1).findViewById(R.id.ll_ordersure_times)).getChildAt(1).performClick();
        click(oms, R.id.id_buy_immediately);
        await(() -> shadowOf(oms).peekNextStartedActivity() != null);
        Intent pay = shadowOf(oms).getNextStartedActivity();
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("586.0", pay.getStringExtra("payMoney"));
        // Placing the orders empties the server cart.
        assertEquals(0, cartLines(main));
        List<BeanOfPageOrder.BeanOfOrderInfo> orders = orders(main);
        assertEquals(2, orders.size());
        BeanOfOrder fresh = orders.get(0).getOrderAndShops().getShopName().startsWith("Fresh") ? orders.get(0).getOrderAndShops() : orders.get(1).getOrderAndShops();
        // The coupon is charged to shop 1: 460 − 10 = 450.
        assertEquals("450.00", fresh.getSaleAmount());
        assertTrue(fresh.getRemark(), fresh.getRemark().contains("ring twice"));
        BeanOfOrder clean = orders.get(0).getOrderAndShops() == fresh ? orders.get(1).getOrderAndShops() : orders.get(0).getOrderAndShops();
        assertEquals("14:00-18:00 delivery", clean.getRemark());
        assertEquals(490, server.data.goods(101).get("Count").getAsInt());
    }

    /** C4 rules: a coupon chosen before backing out to the cart is not subtracted or sent on the next confirmation. */
    @Test
    public void couponFromAnEarlierConfirmationIsDropped() {
        MainActivity main = startToMain();
        View cart = openCart(main, 101, 10, 401, 1);
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        ActivityController<OrderMakesureActivity> c = Robolectric.buildActivity(OrderMakesureActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle(500);
        click(c.get(), R.id.oms_tv_choicecoupon);
        c.pause().stop();
        UseCouponActivity use = next(c.get());
        RecyclerView groups = use.findViewById(R.id.coupon_lv);
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.couponl_ll_citem)).getChildAt(0).performClick();
        click(use, R.id.coupon_btn_close);
        // Taking the confirmation page all the way to destroy stands for backing out to the cart
        // with a coupon already chosen.
        c.restart().start().resume().pause().stop().destroy();

        // Unchoosing shop 2 leaves only shop 1's 460, which is still below 500 for the reduction.
        tapAndLoad(cart, shop(cart, "Clean Home Supply").findViewById(R.id.cb_car_shop_selected));
        OrderMakesureActivity oms = confirmPage(main, cart);
        // 460 and not 450, which shows the earlier coupon was dropped.
        assertEquals("460.0", text(oms, R.id.id_total_realmoney));
        click(oms, R.id.id_buy_immediately);
        await(() -> shadowOf(oms).peekNextStartedActivity() != null);
        assertEquals("460.0", shadowOf(oms).getNextStartedActivity().getStringExtra("payMoney"));
    }

    /** C4 rules: offline pay is refused while a goods without cash on delivery is in the order; it goes online. */
    @Test
    public void offlineRefusedForGoodsWithoutCashOnDelivery() {
        MainActivity main = startToMain();
        View cart = openCart(main, 101, 10, 106, 1);
        OrderMakesureActivity oms = confirmPage(main, cart);
        click(oms, R.id.id_pay_offline);
        // Goods 106 does not allow cash on delivery, so choosing offline is refused and online pay
        // stays checked.
        assertEquals("'Mineral water 18.9L' does not support cash on delivery", text(dialog().getWindow().getDecorView(), R.id.tv_cd_main));
        clickInDialog(R.id.nsd_btn_sure);
        assertTrue(((RadioButton) oms.findViewById(R.id.id_pay_online)).isChecked());
        click(oms, R.id.id_buy_immediately);
        await(() -> shadowOf(oms).peekNextStartedActivity() != null);
        assertEquals(PayWayActivity.class.getName(), shadowOf(oms).getNextStartedActivity().getComponent().getClassName());
        // Only one order is listed because the test's cart holds a single shop's goods.
        assertEquals(1, orders(main).size());
    }

    /** C4 rules: cash on delivery for an account without the preference: the choice dialog closes once, the order list opens. */
    @Test
    public void cashOnDeliveryAsksOnceAndOpensOrders() {
        // Removing the first entry of this stub list leaves the sample account without the
        // cash-on-delivery preference.
        server.data.list("enjoySsid").remove(0);
        MainActivity main = startToMain();
        View cart = openCart(main, 401, 1);
        OrderMakesureActivity oms = confirmPage(main, cart);
        firstTimes(oms);
        click(oms, R.id.id_pay_offline);
        assertEquals("136.0", text(oms, R.id.id_total_realmoney));
        click(oms, R.id.id_buy_immediately);
        Dialog ask = dialog();
        assertEquals("Cash on delivery", text(ask.getWindow().getDecorView(), R.id.nsd_btn_cencle));
        ask.findViewById(R.id.nsd_btn_cencle).performClick();
        idle(0);
        assertFalse(ask.isShowing());
        // Waits for a second dialog, different from the choice dialog and of the CommSelectDialog
        // type, which reports the order.
        await(() -> dialog() != null && dialog() != ask && dialog() instanceof CommSelectDialog);
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tv_cd_main).endsWith(" placed, to be paid on delivery"));
        clickInDialog(R.id.nsd_btn_sure);
        Activity orders = next(oms);
        assertEquals(OrderActivity.class, orders.getClass());
        // The order list is opened with orderState 0.
        assertEquals(0, orders.getIntent().getExtras().get("orderState"));
        assertEquals(179, server.data.goods(401).get("Count").getAsInt());
    }

    /** C4 rules: cash on delivery without the preference shows the price before discounts, also once the screen comes back. */
    @Test
    public void cashOnDeliveryPriceStaysAfterComingBack() {
        server.data.list("enjoySsid").remove(0);
        MainActivity main = startToMain();
        View cart = openCart(main, 303, 5);
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        ActivityController<OrderMakesureActivity> c = Robolectric.buildActivity(OrderMakesureActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle(500);
        // 5 × 88 = 440, minus 10 for the every-5 reduction, gives 430 online.
        assertEquals("430.0", text(c.get(), R.id.id_total_realmoney));
        click(c.get(), R.id.id_pay_offline);
        // Offline without the preference shows the price before discounts, 440.
        assertEquals("440.0", text(c.get(), R.id.id_total_realmoney));
        // A full stop-and-restart must not bring the discounted 430 back.
        c.pause().stop().restart().start().resume();
        idle(100);
        assertEquals("440.0", text(c.get(), R.id.id_total_realmoney));
    }

    /** Taps checkout in the cart and opens the OrderMakesureActivity it starts, once its replies are in. */
    private static OrderMakesureActivity confirmPage(MainActivity main, View cart) {
        cart.findViewById(R.id.id_action_btn).performClick();
        idle(0);
        OrderMakesureActivity oms = next(main);
        // settle gives the page's requests time to return before the caller reads its totals.
        settle(500);
        return oms;
    }

    /** From the cart to OrderMakesureActivity, then online pay: returns PayWayActivity's intent target opened. */
    private static PayWayActivity checkoutAndPay(MainActivity main, View cart) {
        OrderMakesureActivity oms = confirmPage(main, cart);
        // Shops that require a delivery time would otherwise refuse the order.
        firstTimes(oms);
        click(oms, R.id.id_buy_immediately);
        await(() -> shadowOf(oms).peekNextStartedActivity() != null);
        return next(oms);
    }

    /** Fills the cart through the app's own add-to-cart request (goods id, count pairs), then opens the cart tab. */
    private static View openCart(MainActivity main, int... goodsCounts) {
        // Counts one reply per added goods; the callback ignores the reply code, so a failed add
        // still counts.
        AtomicInteger replies = new AtomicInteger();
        // goodsCounts holds pairs, goods id then count, so the loop steps by 2; an odd length
        // would read past the end.
        for (int i = 0; i < goodsCounts.length; i += 2) {
            int id = goodsCounts[i];
            xxCommRequest.addCart(main, 0, (code, bean) -> replies.incrementAndGet(), String.valueOf(id), goodsCounts[i + 1], String.valueOf(id / 100 == 4 ? 3 : id / 100 == 2 ? 2 : 1));
        }
        // For example, 6 values give 3 pairs, so the wait ends after 3 replies.
        await(() -> replies.get() == goodsCounts.length / 2);
        click(main, R.id.cart_tab);
        View cart = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof CarPageFragment) cart = f.getView();
        }
        View v = cart;
        // The cart is ready once it shows at least one shop group and its loading view is gone.
        await(() -> list(v).getExpandableListAdapter().getGroupCount() > 0 && v.findViewById(R.id.ic_car_load).getVisibility() == View.GONE);
        idle(200);
        return cart;
    }

    /** A finger tap: a disabled view does nothing. */
    private static void tap(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // The two touch events go through the view's own touch handling, so a disabled view
        // swallows them without clicking.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idle(200);
    }

    /** Taps v, then waits for the cart's discount reply. */
    private static void tapAndLoad(View cart, View v) {
        v.performClick();
        idle(0);
        long end = System.currentTimeMillis() + 1000;
        while (cart.findViewById(R.id.ic_car_load).getVisibility() == View.GONE && System.currentTimeMillis() < end) settle(20);
        // Then waits for the loading view to hide again, which means the new totals are on screen.
        await(() -> cart.findViewById(R.id.ic_car_load).getVisibility() == View.GONE);
        idle(200);
    }

    private static ExpandableListView list(View cart) {
        return cart.findViewById(R.id.elv_shopping_car);
    }

    private static View row(View cart, String name) {
        ExpandableListView elv = list(cart);
        for (int i = 0; i < elv.getChildCount(); i++) {
            View r = elv.getChildAt(i);
            TextView t = r.findViewById(R.id.tv_car_goods_name);
            if (t != null && t.getText().toString().equals(name)) return r;
        }
        // The failure message lists the texts on screen, so a renamed or scrolled-away row is easy
        // to spot.
        throw new AssertionError("no row " + name + " in " + texts(elv));
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View shop(View cart, String name) {
        ExpandableListView elv = list(cart);
        for (int i = 0; i < elv.getChildCount(); i++) {
            View r = elv.getChildAt(i);
            TextView t = r.findViewById(R.id.tv_car_shop_name);
            if (t != null && t.getText().toString().equals(name)) return r;
        }
        throw new AssertionError("no shop " + name + " in " + texts(elv));
    }

    /** The count of this goods in the server's cart. */
    private int count(MainActivity main, String name) {
        // -1 marks "no reply yet". If the goods is not in the cart, it stays -1 and the wait below
        // never ends.
        AtomicInteger n = new AtomicInteger(-1);
        xxCommRequest.getShopCar(main, 0, (code, bean) -> {
            for (Object o : (java.util.List<?>) bean.getData())
                for (BeanOfGoodsInCart g : ((BeanOfCart) o).getGl()) if (g.getGoodsName().equals(name)) n.set(g.getCount());
        });
        await(() -> n.get() >= 0);
        return n.get();
    }

    /** Chooses the first delivery time of each shop that asks for one. */
    private static void firstTimes(Activity oms) {
        RecyclerView shops = oms.findViewById(R.id.rlv_ordermake_goods);
        for (int i = 0; i < shops.getChildCount(); i++) {
            ViewGroup times = shops.getChildAt(i).findViewById(R.id.ll_ordersure_times);
            if (times.getChildCount() > 0) times.getChildAt(0).performClick();
        }
    }

    /** The sample account's orders waiting for payment, as the order list gets them. */
    private static List<BeanOfPageOrder.BeanOfOrderInfo> orders(MainActivity main) {
        List<BeanOfPageOrder.BeanOfOrderInfo> out = new ArrayList<>();
        AtomicInteger done = new AtomicInteger();
        // The request arguments are passed unchanged from the app's own order list request; the
        // result is collected from the reply's order list.
        xxCommRequest.GetOrderList(main, (code, bean) -> {
            out.addAll(((BeanOfPageOrder) bean.getData()).getGoodsModel_Orders());
            done.set(1);
        }, 0, "8", 1, "");
        await(() -> done.get() == 1);
        return out;
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The cart lines the server keeps for the sample account. */
    private int cartLines(MainActivity main) {
        // -1 marks "no reply yet". The count adds up the goods lines of every shop in the reply,
        // so an empty cart gives 0.
        AtomicInteger n = new AtomicInteger(-1);
        xxCommRequest.getShopCar(main, 0, (code, bean) -> {
            int c = 0;
            for (Object o : (java.util.List<?>) bean.getData()) c += ((BeanOfCart) o).getGl().size();
            n.set(c);
        });
        await(() -> n.get() >= 0);
        return n.get();
    }
}
