/*
 * Drives ordering, paying, receiving, commenting, cancelling, order search and coupon screens
 * under Robolectric, with a fresh StubServer per test whose account and replies the tests read or
 * change directly. Orders are mostly set up without the UI: cartOrder adds goods to the cart and
 * submits them through the app's own request methods, and call turns each callback into a returned
 * bean by waiting for it. The UI is then driven from MainActivity; rows waits for a list to reach
 * an exact row count and lays it out at phone width, so rows can be read with getChildAt. Server
 * state such as the balance and the order lists by state is checked after each payment to prove
 * the reply matched what the screen showed.
 */
package com.midatix.tytx;

import static com.midatix.tytx.AppDriver.PHONE;
import static com.midatix.tytx.AppDriver.await;
import static com.midatix.tytx.AppDriver.click;
import static com.midatix.tytx.AppDriver.clickInDialog;
import static com.midatix.tytx.AppDriver.dialog;
import static com.midatix.tytx.AppDriver.next;
import static com.midatix.tytx.AppDriver.settle;
import static com.midatix.tytx.AppDriver.startToMain;
import static com.midatix.tytx.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.CommentActivity;
import com.midatix.tytx.activity.CouponActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.OrderActivity;
import com.midatix.tytx.activity.OrderSearchOrderActivity;
import com.midatix.tytx.activity.PayWayActivity;
import com.midatix.tytx.activity.SetPayPwdActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfAddCar;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfPageOrder;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.fragment.OrderPageFragment;
import com.midatix.tytx.http.xxCommHttpCallBack;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.stub.StubServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * A new server per test, so balances, pay passwords and orders changed by one test do not
     * carry over.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cartOrderIsPaidByBalanceAndListedAsPaid() {
        MainActivity main = startToMain();
        // One dish soap paid online leaves one unpaid order, which payScreen opens.
        cartOrder(main, 1, 0);
        PayWayActivity p = payScreen(main);
        assertEquals(View.VISIBLE, p.findViewById(R.id.id_WX_pay).getVisibility());
        // 500 balance minus the 96.0 order gives the 404.00 shown as the balance after paying.
        assertEquals("RM500.00", text(p, R.id.id_total_money));
        assertEquals("RM96.0", text(p, R.id.id_pay_money));
        assertEquals("RM404.00", text(p, R.id.id_after_pay_money));
        balancePay(p, "123456");
        await(p::isFinishing);
        // The screen closes only after the pay reply and leaves the success toast.
        assertEquals(p.getString(R.string.toast_pay_suc), ShadowToast.getTextOfLatestToast());
        OrderActivity paid = next(p);
        View row = rows(paid, 1).getChildAt(0);
        assertEquals(p.getString(R.string.order_have_paid), text(row, R.id.id_order_state));
        // Balance on the server side, checked exactly, so the pay was charged once.
        assertEquals(404, server.account(PHONE).Balance, 0);
        // No order is left in the list of state "8", where the WeChat case below keeps its unpaid
        // order.
        assertEquals(0, orders(main, "8").size());
    }

    @Test
    public void payRefusesShortBalanceAndWrongPasswordWeChatStaysUnpaidCentsPaidExactly() {
        MainActivity main = startToMain();
        // A 39.9 order is made through submitSkillOrder so the amount has cents.
        BaseBean sec = call(cb -> xxCommRequest.submitSkillOrder(main, 0, cb, "1", "101", "1", "1", "0", "39.9"));
        assertEquals(1, sec.getResult());
        // 30 is below 39.9, so the pay screen shows the short-balance text in place of the
        // remaining balance.
        server.account(PHONE).Balance = 30;
        PayWayActivity p = payScreen(main);
        assertEquals(p.getString(R.string.balance_un), text(p, R.id.id_after_pay_money));
        // A short balance answers the balance button with a dialog titled with that text, not with
        // the password dialog.
        click(p, R.id.id_pay_yuE);
        assertEquals(p.getString(R.string.balance_un), ((TextView) dialog().findViewById(R.id.tv_cd_title)).getText().toString());
        clickInDialog(R.id.nsd_btn_sure);
        click(p, R.id.id_WX_pay);
        // The WeChat path only writes a log line under the tag watched here; the order stays in
        // state "8".
        await(() -> !ShadowLog.getLogsForTag("WXXXXX").isEmpty());
        assertEquals(1, orders(main, "8").size());

        server.account(PHONE).Balance = 500;
        p = payScreen(main);
        balancePay(p, "654321");
        // A wrong pay password keeps the pay screen open so the user can try again.
        await(() -> "The pay password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
        balancePay(p, "123456");
        await(p::isFinishing);
        // 500 - 39.9 gives 460.10; the small delta absorbs the double rounding of the cents.
        assertEquals(460.10, server.account(PHONE).Balance, 0.001);
        assertEquals(1, orders(main, "9").size());
    }

    @Test
    public void balancePayWithoutPayPasswordSendsToSetOne() {
        // An empty pay password on the account makes the app ask the user to set one before
        // paying.
        server.account(PHONE).PayPassword = "";
        MainActivity main = startToMain();
        cartOrder(main, 1, 0);
        PayWayActivity p = payScreen(main);
        balancePay(p, "123456");
        assertEquals(p.getString(R.string.dialog_set_paypwd), ((TextView) dialog().findViewById(R.id.tv_cd_main)).getText().toString());
        clickInDialog(R.id.nsd_btn_sure);
        // Confirming opens SetPayPwdActivity, and no money is taken.
        assertEquals(SetPayPwdActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertEquals(500, server.account(PHONE).Balance, 0);
    }

    @Test
    public void shippedOrderIsReceivedThenCommented() {
        MainActivity main = startToMain();
        click(main, R.id.order_tab);
        View page = orderPage(main).getView();
        // Switches the order page to the shipped tab, which holds one seeded order.
        page.findViewById(R.id.id_send_over).performClick();
        RecyclerView rv = rows(page, 1);
        View row = rv.getChildAt(0);
        assertEquals("Fresh Mart Wholesale", text(row, R.id.id_goods_comp));
        assertEquals(main.getString(R.string.order_shipments), text(row, R.id.id_order_state));
        // The count and total add up the order's goods lines; the first line's unit price and the
        // second line's count are read from the goods container.
        assertEquals("Total 7 items", text(row, R.id.id_total_count));
        assertEquals("RM216.00", text(row, R.id.id_total_money));
        ViewGroup goods = row.findViewById(R.id.id_item_con);
        assertEquals("￥ 48.00", text(goods.getChildAt(0), R.id.id_goods_price));
        assertEquals("x5", text(goods.getChildAt(1), R.id.id_goods_num));
        // The seeded order is created two days, 2 × 86,400,000 ms, before the server's start time
        // and shown in this pattern.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(server.data.start - 2 * 86400000L));
        assertEquals(date, text(row, R.id.id_create_time));

        // Confirming receipt removes the order from the shipped tab.
        row.findViewById(R.id.id_sure_rec_btn).performClick();
        clickInDialog(R.id.nsd_btn_sure);
        await(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(main.getString(R.string.submit_suc), ShadowToast.getTextOfLatestToast());

        // Gives the list time to settle before switching tabs, so the received tab's reply is not
        // mixed with the previous refresh.
        settle(400);
        page.findViewById(R.id.id_deal).performClick();
        View received = rows(page, 2).getChildAt(0);
        assertEquals("Fresh Mart Wholesale", text(received, R.id.id_goods_comp));
        received.findViewById(R.id.id_go_comm_btn).performClick();
        CommentActivity c = next(main);
        // The comment screen's shop label ends with the order number of the row it came from.
        assertTrue(text(c, R.id.id_shop_name).endsWith(text(received, R.id.id_order_no)));
        ((RatingBar) c.findViewById(R.id.rb_comment_quality)).setRating(3);
        // A rating of 3 shows the middle quality text.
        assertEquals(c.getString(R.string.common), text(c, R.id.tv_comment_quality));
        click(c, R.id.id_submit);
        await(c::isFinishing);
        assertEquals("Thank you for your comment", ShadowToast.getTextOfLatestToast());
        comeBack(main);
        // After coming back the commented order loses its comment button, while the next order
        // still has one.
        await(() -> rows(page, 2).getChildAt(0).findViewById(R.id.id_go_comm_btn).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rows(page, 2).getChildAt(1).findViewById(R.id.id_go_comm_btn).getVisibility());
    }

    /** A goods line whose total does not divide evenly by its count (3 for 10) shows its unit price to the cent. */
    @Test
    public void unevenGoodsLineShowsItsUnitPriceRounded() {
        // Replaces the order list reply with one order whose single goods line totals 10.00 for 3,
        // so 10 / 3 = 3.333... must show as 3.33.
        server.route("Order/JsonIndex", req -> JsonParser.parseString("{goodsModel_Orders:[{orderAndShops:{ID:'1',State:1,ShopName:'Fresh Mart Wholesale',"
                + "SaleAmount:'10.00',OrderNumber:'D1',Remark:'',CreateTime:'/Date(0)/'},DiscountInfo:[],UnionOrderNumbers:['D1'],"
                + "GoodsInfo:[{GoodsID:'101',Title:'Cola 330ml can',Count:3,SumPrice:'10.00'}]}],TotalCount:1,TotalPageCount:1}"));
        MainActivity main = startToMain();
        click(main, R.id.order_tab);
        View row = rows(orderPage(main).getView(), 1).getChildAt(0);
        assertEquals("￥ 3.33", text(((ViewGroup) row.findViewById(R.id.id_item_con)).getChildAt(0), R.id.id_goods_price));
    }

    @Test
    public void buyAgainFillsTheCartAndCancelMovesTheOrderToCancelled() {
        MainActivity main = startToMain();
        // Three dish soaps, cash on delivery, so the order shows as submitted, not as waiting for
        // payment.
        cartOrder(main, 3, 1);
        click(main, R.id.order_tab);
        View page = orderPage(main).getView();
        View row = rows(page, 1).getChildAt(0);
        assertEquals(main.getString(R.string.order_state_submit), text(row, R.id.id_order_state));
        row.findViewById(R.id.id_buy_again_btn).performClick();
        await(() -> main.getString(R.string.toast_add_car_suc).equals(ShadowToast.getTextOfLatestToast()));
        // Buy again adds the same count, so the cart's first shop's first goods holds 3.
        List<BeanOfCart> cart = (List<BeanOfCart>) call(cb -> xxCommRequest.getShopCar(main, 0, cb)).getData();
        assertEquals(3, cart.get(0).getGl().get(0).getCount());

        row.findViewById(R.id.id_buy_cancel_btn).performClick();
        clickInDialog(R.id.nsd_btn_sure);
        await(() -> main.getString(R.string.suc_cancle).equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the current tab's list is empty and the order appears on the cancelled
        // tab.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rc_order_list)).getAdapter().getItemCount());
        page.findViewById(R.id.id_canceled).performClick();
        assertEquals(main.getString(R.string.bean_cancle), text(rows(page, 1).getChildAt(0), R.id.id_order_state));
    }

    @Test
    public void loadMoreThenComingBackShowsTheFirstPageOnce() {
        MainActivity main = startToMain();
        // Eleven orders make one full page of 10 and one more.
        for (int i = 0; i < 11; i++) cartOrder(main, 1, 1);
        click(main, R.id.order_tab);
        OrderPageFragment f = orderPage(main);
        rows(f.getView(), 10);
        // The second page adds the eleventh order; a third load-more finds nothing and turns
        // load-more off.
        f.onLoadMore((RefreshLayout) f.getView().findViewById(R.id.swipe_container));
        rows(f.getView(), 11);
        View list = f.getView().findViewById(R.id.swipe_container);
        f.onLoadMore((RefreshLayout) list);
        // mEnableLoadMore is a private field of the refresh layout, read by reflection.
        await(() -> !(Boolean) ReflectionHelpers.getField(list, "mEnableLoadMore"));
        // Coming back reloads only the first page, so 10 rows show and no page is listed twice.
        comeBack(main);
        settle(1000);
        assertEquals(10, ((RecyclerView) f.getView().findViewById(R.id.rc_order_list)).getAdapter().getItemCount());
        // the first page shown again can load more pages
        assertTrue((Boolean) ReflectionHelpers.getField(list, "mEnableLoadMore"));
    }

    @Test
    public void searchOrdersByKeywordInPages() {
        MainActivity main = startToMain();
        for (int i = 0; i < 11; i++) cartOrder(main, 1, 1);
        click(main, R.id.order_tab);
        orderPage(main).getView().findViewById(R.id.my_edit).performClick();
        OrderSearchOrderActivity s = next(main);
        // A keyword that matches nothing hides the list.
        type(s, R.id.id_search_text, "no such goods");
        click(s, R.id.id_execute_search);
        await(() -> s.findViewById(R.id.rc_order_list).getVisibility() == View.GONE);
        type(s, R.id.id_search_text, "dish soap");
        click(s, R.id.id_execute_search);
        // "dish soap" matches the eleven orders made above: 10 on the first page, 11 after a
        // load-more.
        rows(s, 10);
        RefreshLayout more = s.findViewById(R.id.swipe_container);
        // load-more is on again after the search that found nothing
        assertTrue(more.autoLoadMoreAnimationOnly());
        s.onLoadMore(more);
        rows(s, 11);
        type(s, R.id.id_search_text, "cola");
        // "cola" matches only the seeded shipped order.
        click(s, R.id.id_execute_search);
        View row = rows(s, 1).getChildAt(0);
        assertEquals(main.getString(R.string.order_shipments), text(row, R.id.id_order_state));
    }

    @Test
    public void couponTabsListByStateAndATapOpensItsRange() {
        MainActivity main = startToMain();
        click(main, R.id.my_tab);
        click(main, R.id.id_to_coupon);
        CouponActivity c = next(main);
        // The first coupon tab lists four coupons; rows 0 to 3 each open a different range.
        RecyclerView rv = rows(c, 4);
        assertEquals("NO.C0001", text(rv.getChildAt(0), R.id.mci_tv_number));
        // Row 2 opens its goods, row 3 its category and row 1 its shop; row 0 starts a screen
        // without a category id.
        Intent goods = tap(c, rv, 2);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(203, goods.getIntExtra("goodsid", 0));
        Intent cate = tap(c, rv, 3);
        assertEquals(CateGoodsActivity.class.getName(), cate.getComponent().getClassName());
        assertEquals("4", cate.getStringExtra("cateId"));
        Intent shop = tap(c, rv, 1);
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("shopId"));
        assertNull(tap(c, rv, 0).getStringExtra("cateId"));

        click(c, R.id.mcoupon_ll_past);
        rv = rows(c, 1);
        assertEquals("NO.C0005", text(rv.getChildAt(0), R.id.mci_tv_number));
        // The expired coupon starts no screen, so no intent is recorded.
        assertNull(tap(c, rv, 0));
        click(c, R.id.mcoupon_ll_user);
        await(() -> text(rows(c, 1).getChildAt(0), R.id.mci_tv_number).equals("NO.C0006"));
    }

    /** Puts count dish soaps (shop 3) in the cart and submits them as an order, online (cod 0) or cash on delivery (1). */
    private static void cartOrder(Activity a, int count, int cod) {
        // Goods "402" of shop "3"; the returned cart id is what the order is submitted with.
        BeanOfAddCar car = (BeanOfAddCar) call(cb -> xxCommRequest.addCart(a, 0, cb, "402", count, "3")).getData();
        // No coupons and no remarks: both lists and the text fields are empty.
        BaseBean order = call(cb -> xxCommRequest.Submitorder(a, 0, cb, "3", "402", car.getCarId(), cod, "", new ArrayList<>(), new ArrayList<>(), ""));
        // On failure the assertion shows the server's message.
        assertEquals(order.getMessage(), 1, order.getResult());
    }

    /** The app's own request, with its reply. */
    private static BaseBean call(Consumer<xxCommHttpCallBack> request) {
        // An array, because the lambda can only write a captured value through it.
        BaseBean[] reply = new BaseBean[1];
        request.accept((code, bean) -> reply[0] = bean);
        // Only a non-null bean ends the wait; the callback's code is ignored.
        await(() -> reply[0] != null);
        return reply[0];
    }

    private static List<BeanOfPageOrder.BeanOfOrderInfo> orders(Activity a, String state) {
        // Page 1 with an empty keyword, for the given order state.
        return ((BeanOfPageOrder) call(cb -> xxCommRequest.GetOrderList(a, cb, 0, state, 1, "")).getData()).getGoodsModel_Orders();
    }

    /** From the "my" page's unpaid orders, the first row's pay button. */
    private static PayWayActivity payScreen(MainActivity main) {
        click(main, R.id.my_tab);
        click(main, R.id.id_my_order_unpay);
        OrderActivity list = next(main);
        // The first unpaid order's pay button opens PayWayActivity.
        rows(list, 1).getChildAt(0).findViewById(R.id.id_wait_pay_btn).performClick();
        PayWayActivity p = next(list);
        // The remaining balance is filled after the balance reply, so an empty label means the
        // screen is not ready yet.
        await(() -> text(p, R.id.id_after_pay_money).length() > 0);
        return p;
    }

    private static void balancePay(PayWayActivity p, String pwd) {
        // The balance button opens the NumberSelectDialog in which the pay password is typed.
        click(p, R.id.id_pay_yuE);
        NumberSelectDialog d = (NumberSelectDialog) dialog();
        ((TextView) d.findViewById(R.id.nsd_et_num)).setText(pwd);
        clickInDialog(R.id.nsd_btn_sure);
    }

    /** The activity goes to the background and comes back, as when a screen it opened closes. */
    private static void comeBack(Activity a) {
        // Pauses through instrumentation, then calls the framework's private performResume so
        // onResume runs without a stop or restart.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    private static OrderPageFragment orderPage(Activity a) {
        // Looks in the platform fragment manager, where OrderPageFragment is held.
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof OrderPageFragment) return (OrderPageFragment) f;
        }
        // Fails the test when the current screen has no order page.
        throw new AssertionError("no order page");
    }

    /** Taps row i of the coupon list; the screen it starts, if any. */
    private static Intent tap(Activity a, RecyclerView rv, int i) {
        rv.getChildAt(i).performClick();
        // Null when the tap started no screen.
        return shadowOf(a).getNextStartedActivity();
    }

    private static RecyclerView rows(Activity a, int count) {
        return rows(a.getWindow().getDecorView(), count);
    }

    /** The list once it shows count rows, laid out as on a phone screen. */
    private static RecyclerView rows(View root, int count) {
        // Order screens use rc_order_list; the coupon screen has none, so rv_coupon is used.
        RecyclerView rv = root.findViewById(R.id.rc_order_list) != null ? root.findViewById(R.id.rc_order_list) : root.findViewById(R.id.rv_coupon);
        // Waits for the exact count, so a list that still holds the previous reply is not read.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // 20000 px height keeps all rows laid out as children, so getChildAt(i) matches row i of
        // the unscrolled list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    /**
     * The text of a TextView found in the activity's window.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup inside a row or other view.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
