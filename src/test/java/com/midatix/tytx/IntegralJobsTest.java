/*
 * Drives the points, points-store, browsing-history and favourites screens end to end under
 * Robolectric against a StubServer that is started before and stopped after every test. Each test
 * starts from MainActivity, taps through to the screen under test with AppDriver, waits for the
 * server replies to reach the views, and asserts on the texts and list sizes. The private helpers
 * at the end share one layout rule: a RecyclerView is measured and laid out at a fixed phone-like
 * size before its rows are read, because an unmeasured list has no view holders. The records test
 * also hooks an adapter observer so that each filter change is checked against the reply it
 * triggered, not against rows already on screen.
 */
package com.midatix.tytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.gson.Gson;
import com.midatix.tytx.activity.CollectActivity;
import com.midatix.tytx.activity.GoodsDetailActivity;
import com.midatix.tytx.activity.HistoryActivity;
import com.midatix.tytx.activity.IngegralOrderMakeSureActivity;
import com.midatix.tytx.activity.IntegrationMainActivity;
import com.midatix.tytx.activity.IntergrationStoreActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.bean.BeanOfCreditGoods;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.stub.StubServer;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntegralJobsTest {
    /**
     * A new server per test, so balances, orders, carts and favourites changed by one test do not
     * leak into the next.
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

    /** D6: the sample user's records (register 500 at -60 days, order 96 at -20, exchange 150 at -15) by tab and time range. */
    @Test
    public void integralRecordsByTypeAndTimeRange() {
        // Every points and store test starts on the "my" tab, where the points and points-store
        // entries are.
        MainActivity main = mine();
        AppDriver.click(main, R.id.id_my_credit);
        // Taking the controller, rather than the activity alone, lets the test pause and resume
        // the records screen later.
        ActivityController<IntegrationMainActivity> c = controller(main);
        IntegrationMainActivity a = c.get();
        // 446 matches the records above: 500 registered plus 96 from the order minus 150
        // exchanged; the two rows are the two earning records.
        AppDriver.await(() -> text(a, R.id.tv_intergration_amount).equals("446") && rows(a) == 2);
        assertEquals("150", text(a, R.id.id_consum_integral));

        // Each filter is checked through reply, so the count comes from the list refreshed by that
        // choice: one month keeps only the order at -20 days, three months brings back the
        // register at -60 as well.
        assertEquals(1, reply(a, () -> chooseTime(a, R.id.id_last_one_month)));
        assertEquals(2, reply(a, () -> chooseTime(a, R.id.id_last_three_month)));
        assertEquals(1, reply(a, () -> chooseTime(a, R.id.id_last_one_month)));
        assertEquals(2, reply(a, () -> chooseTime(a, R.id.id_all)));
        // The consumed tab holds only the exchange at -15 days.
        assertEquals(1, reply(a, () -> AppDriver.click(a, R.id.id_consum_integral_btn)));
        // A pause and resume reloads the list and must keep the consumed tab and its single row.
        assertEquals(1, reply(a, () -> c.pause().resume()));

        // Back on the earning tab both earning records show again before the custom range is set.
        assertEquals(2, reply(a, () -> AppDriver.click(a, R.id.id_get_integral_btn)));
        String[] range = new String[2];
        // A custom range from -25 to -10 days keeps only the order at -20 days, so one row
        // remains.
        assertEquals(1, reply(a, () -> {
            AppDriver.click(a, R.id.rl_intergrationmain_all);
            FragmentActivity ct = AppDriver.next(a);
            range[0] = pickDate(ct, R.id.id_begin_date, -25);
            range[1] = pickDate(ct, R.id.id_end_date, -10);
            AppDriver.click(ct, R.id.id_ok);
        }));
        // The time label joins the two picked dates and ends with " >", so both ends are checked
        // separately.
        assertTrue(text(a, R.id.tv_intergration_time).startsWith(range[0]) && text(a, R.id.tv_intergration_time).endsWith(range[1] + " >"));

        // The rules link opens a WebActivity whose url carries a type query parameter.
        AppDriver.click(a, R.id.tv_intergration_ruls);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("?type="));
    }

    /** D7: store states from the server time, then an exchange within the credit; a second is over it. */
    @Test
    public void integralStoreExchange() {
        MainActivity main = mine();
        AppDriver.click(main, R.id.id_credit_mall);
        ActivityController<IntergrationStoreActivity> c = controller(main);
        IntergrationStoreActivity store = c.get();
        RecyclerView list = store.findViewById(R.id.id_integral_goods_list);
        // Four goods are seeded; rows 0, 2 and 3 show the three exchange states the store derives
        // from the server time.
        AppDriver.await(() -> list.getAdapter().getItemCount() == 4 && text(store, R.id.id_current_integral).equals("446"));
        assertEquals("Redeem now", exchangeText(list, 0));
        assertEquals("Redeemed", exchangeText(list, 2));
        assertEquals("Not started", exchangeText(list, 3));

        // tap rather than performClick, so a button that is not clickable would do nothing here,
        // as for a user.
        tap(row(list, 0).findViewById(R.id.id_exchange));
        IngegralOrderMakeSureActivity sure = AppDriver.next(store);
        AppDriver.await(() -> text(sure, R.id.id_current_credit).equals("446"));
        // Lowering the count at 1 leaves it at 1, so the count has a floor.
        tap(sure.findViewById(R.id.id_integral_goods_des));
        assertEquals("1", text(sure, R.id.id_goods_num));
        // Two items at 300 each make 600.0, above the 446 held, so the action button turns to its
        // shortage text.
        tap(sure.findViewById(R.id.id_integral_goods_add));
        assertEquals("600.0", text(sure, R.id.id_goods_total_integral));
        assertEquals("Not enough points", text(sure, R.id.id_action_btn));
        tap(sure.findViewById(R.id.id_action_btn));
        // A tap on the shortage button must open no confirmation dialog.
        assertFalse(AppDriver.dialog() instanceof CommSelectDialog);
        tap(sure.findViewById(R.id.id_integral_goods_des));
        assertEquals("300.0", text(sure, R.id.id_goods_total_integral));
        // Back at one item, 300 is within 446, so the action asks for confirmation and then shows
        // the result dialog.
        tap(sure.findViewById(R.id.id_action_btn));
        AppDriver.clickInDialog(R.id.nsd_btn_sure);
        // The result dialog appears only after the exchange reply, so the test waits for it before
        // reading its texts.
        AppDriver.await(() -> AppDriver.dialog() != null);
        assertTrue(AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("Exchanged Cola 330ml x 24 x1"));
        AppDriver.clickInDialog(R.id.nsd_btn_sure);
        assertTrue(sure.isFinishing());

        // The store reloads on resume: 446 - 300 leaves 146, and the row's remaining count has
        // dropped.
        c.pause().resume();
        AppDriver.await(() -> list.getAdapter().getItemCount() == 4 && text(store, R.id.id_current_integral).equals("146"));
        // The remaining count is read after the reload, from the row that was just exchanged.
        assertEquals("Remaining 19", ((TextView) row(list, 0).findViewById(R.id.id_allowance_num)).getText().toString());
        tap(row(list, 0).findViewById(R.id.id_exchange));
        IngegralOrderMakeSureActivity again = AppDriver.next(store);
        AppDriver.await(() -> text(again, R.id.id_current_credit).equals("146"));
        // 300 is above 146, so the second exchange is blocked from the start and its button also
        // refuses taps.
        assertEquals("Not enough points", text(again, R.id.id_action_btn));
        assertFalse(again.findViewById(R.id.id_action_btn).isClickable());
    }

    /** D10: two goods viewed from the category page are listed newest first; the row's cart controls. */
    @Test
    public void browsingHistoryWithCartControls() {
        // The history test needs no "my" tab first, because it views goods on the category tab
        // before opening history.
        MainActivity main = AppDriver.startToMain();
        String first = view(main, 0);
        String second = view(main, 1);
        AppDriver.click(main, R.id.my_tab);
        AppDriver.click(main, R.id.id_to_history);
        HistoryActivity h = AppDriver.next(main);
        RecyclerView list = h.findViewById(R.id.rv_gistory_good);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 2);
        // The goods viewed last is listed first.
        assertEquals(second, goodsName(row(list, 0)));
        assertEquals(first, goodsName(row(list, 1)));

        TextView num = row(list, 0).findViewById(R.id.tv_ogoods_num);
        // The row's minimum order quantity, as digits only; one more than it is the count expected
        // after a second add.
        String min = digits(row(list, 0), R.id.tv_ogoods_mmq);
        String more = String.valueOf(Integer.parseInt(min) + 1);
        String total = text(h, R.id.id_total_money);
        // The first add puts the minimum quantity in the cart and shows the count, so the count
        // starts at the minimum, not at 1.
        tap(row(list, 0).findViewById(R.id.iv_ogoods_add));
        AppDriver.await(() -> num.isShown() && num.getText().toString().equals(min));
        tap(row(list, 0).findViewById(R.id.iv_ogoods_add));
        AppDriver.await(() -> num.getText().toString().equals(more));
        tap(row(list, 0).findViewById(R.id.iv_ogoods_des));
        AppDriver.await(() -> num.getText().toString().equals(min));
        // The total is read before the first add, so any change proves the row's cart count
        // reaches the total.
        assertTrue(!text(h, R.id.id_total_money).equals(total));
        // Tapping the count opens a number dialog; 99999 is far above any stock and must be cut
        // down to the inventory shown on the row.
        tap(num);
        EditText typed = AppDriver.dialog().findViewById(R.id.nsd_et_num);
        typed.setText("99999");
        AppDriver.clickInDialog(R.id.nsd_btn_sure);
        String stock = digits(row(list, 0), R.id.tv_ogoods_inventory);
        AppDriver.await(() -> num.getText().toString().equals(stock));
    }

    /** D11: a goods saved on its detail page is listed, survives a load-more and return, then is deleted in edit mode; a shop saved on its page is listed. */
    @Test
    public void favouriteGoodsAndShops() {
        MainActivity main = AppDriver.startToMain();
        // Only the first goods is saved, through the detail page's save button.
        String name = view(main, 0, R.id.id_collection_goods);
        AppDriver.click(main, R.id.my_tab);
        AppDriver.click(main, R.id.id_my_cot);
        ActivityController<CollectActivity> c = controller(main);
        CollectActivity fav = c.get();
        RecyclerView goods = fav.findViewById(R.id.rv_goodscollect_list);
        AppDriver.await(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals(name, goodsName(row(goods, 0)));
        ((OnLoadMoreListener) fav.getSupportFragmentManager().getFragments().get(0)).onLoadMore(fav.findViewById(R.id.srl_collection_list));
        // A load-more on the one-item list followed by a pause and resume must neither duplicate
        // nor drop the item.
        AppDriver.settle(1500);
        c.pause().resume();
        AppDriver.settle(1500);
        assertEquals(1, goods.getAdapter().getItemCount());

        TextView num = row(goods, 0).findViewById(R.id.tv_ogoods_num);
        // The add button puts the item in the cart, which makes its count appear on the row.
        tap(row(goods, 0).findViewById(R.id.iv_ogoods_add));
        AppDriver.await(num::isShown);

        AppDriver.click(fav, R.id.my_edit);
        row(goods, 0).performClick();
        AppDriver.click(fav, R.id.id_delete);
        // The button named nsd_btn_cencle is the one that confirms the delete here, since the list
        // then empties.
        AppDriver.clickInDialog(R.id.nsd_btn_cencle);
        AppDriver.await(() -> goods.getAdapter().getItemCount() == 0);
        assertTrue(fav.findViewById(R.id.my_edit).isShown());
        fav.finish();
        // the closed list no longer listens for cart totals
        Object list = fav.getSupportFragmentManager().getFragments().get(0);
        // The activity is finished and then taken through its remaining lifecycle, so the
        // fragment's EventBus registration is checked after destroy.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(list));

        AppDriver.click(main, R.id.cart_tab);
        ExpandableListView cart = main.findViewById(R.id.elv_shopping_car);
        AppDriver.await(() -> cart.getExpandableListAdapter() != null && cart.getExpandableListAdapter().getGroupCount() == 1);
        // The cart holds one shop group from the earlier add; clicking its header opens that
        // shop's page.
        cart.getExpandableListAdapter().getGroupView(0, true, null, cart).performClick();
        ShopActivity shop = AppDriver.next(main);
        ImageView star = shop.findViewById(R.id.supplier_iv_collection);
        AppDriver.click(shop, R.id.supplier_iv_collection);
        // The star's drawable switches to the saved image once the server accepts the shop.
        AppDriver.await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.supplierd_college);
        shop.finish();
        AppDriver.click(main, R.id.my_tab);
        AppDriver.click(main, R.id.id_my_cot);
        // A fresh CollectActivity, whose second page lists saved shops.
        CollectActivity fav2 = AppDriver.next(main);
        ((ViewPager) fav2.findViewById(R.id.vp_collection)).setCurrentItem(1);
        RecyclerView shops = fav2.findViewById(R.id.supplierc_lv);
        AppDriver.await(() -> shops.getAdapter().getItemCount() == 1);
    }

    /**
     * Starts the app and switches to the "my" tab; returns the main screen for the next click.
     */
    private static MainActivity mine() {
        MainActivity main = AppDriver.startToMain();
        AppDriver.click(main, R.id.my_tab);
        return main;
    }

    /** Opens goods row i of the category tab, taps each of the detail's buttons (waiting for its reply), closes it; returns the name. */
    private static String view(MainActivity main, int i, int... buttons) {
        AppDriver.click(main, R.id.cate_tab);
        RecyclerView list = main.findViewById(R.id.id_buygoods_list);
        // Waits for the list to hold at least i + 1 goods, so row i exists.
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        String name = ((TextView) row(list, i).findViewById(R.id.id_goods_name)).getText().toString();
        row(list, i).performClick();
        GoodsDetailActivity d = AppDriver.next(main);
        AppDriver.await(() -> text(d, R.id.id_collection_text).equals("Save"));
        // Each button is expected to turn the label to "Saved"; a button that does not would keep
        // the loop waiting.
        for (int b : buttons) {
            AppDriver.click(d, b);
            AppDriver.await(() -> text(d, R.id.id_collection_text).equals("Saved"));
        }
        d.finish();
        return name;
    }

    /**
     * Keeps only the digits of a row label; "Remaining 19" gives "19".
     */
    private static String digits(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString().replaceAll("\\D", "");
    }

    private static String goodsName(View row) {
        return ((TextView) row.findViewById(R.id.tv_ogoods_name)).getText().toString();
    }

    /** Builds the activity from started as Android would, keeping its controller for pause and resume. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> controller(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // setup takes the activity through create, start, post-create, resume and visible, as
            // a real launch would.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            // Runs the main looper's queued work so that the first requests of the new screen are
            // sent.
            AppDriver.idle(0);
            return c;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A finger tap: unlike performClick it does nothing on a view that is not clickable. */
    private static void tap(View v) {
        // Both events share the same down time; the up comes 20 ms later so they read as one short
        // tap.
        long t = SystemClock.uptimeMillis();
        // The touch point (1, 1) lies inside any view with a size, so the view handles the touch
        // itself.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        AppDriver.idle(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int i) {
        // Without a measure and layout the list has no view holders and the lookup below returns
        // null; 4000 px height keeps every seeded row on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Holds only for a position that is laid out; one outside the 720 by 4000 area gives no
        // holder.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String exchangeText(RecyclerView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.id_exchange)).getText().toString();
    }

    private static int rows(IntegrationMainActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_intergrationmain_list);
        // A hidden list counts as empty, so waits on rows only end once the list is shown.
        return rv.getVisibility() == View.VISIBLE ? rv.getAdapter().getItemCount() : 0;
    }

    /** Runs action and waits for the record list's next reply; returns the rows then shown. */
    private static int reply(IntegrationMainActivity a, Runnable action) {
        RecyclerView rv = a.findViewById(R.id.rv_intergrationmain_list);
        // An array, because the observer is an anonymous class and can only change a captured
        // value through it.
        boolean[] changed = {false};
        // Only onChanged is overridden, so only whole-list refreshes count; item-range notices
        // leave the flag false.
        RecyclerView.AdapterDataObserver o = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        // Registered before the action runs, so a reply that arrives at once is not missed.
        rv.getAdapter().registerAdapterDataObserver(o);
        action.run();
        AppDriver.await(() -> changed[0]);
        // Removed after each use, so later calls do not share this flag.
        rv.getAdapter().unregisterAdapterDataObserver(o);
        return rows(a);
    }

    private static void chooseTime(Activity records, int id) {
        // Opens the time filter screen and picks the option id in it.
        AppDriver.click(records, R.id.rl_intergrationmain_all);
        AppDriver.click(AppDriver.next(records), id);
    }

    /** Opens the date picker of the label id, picks the day days from today; returns the label. */
    private static String pickDate(FragmentActivity ct, int id, int days) {
        AppDriver.click(ct, id);
        CalendarDatePickerDialogFragment f = (CalendarDatePickerDialogFragment) ct.getSupportFragmentManager().findFragmentByTag("FRAG_TAG_DATE_PICKER");
        // Today plus days; -25 gives the day 25 days ago.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // The month is passed as Calendar gives it, counted from zero.
        f.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The done button commits the pick and closes the dialog, which writes the date into the
        // label.
        f.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        AppDriver.idle(0);
        return text(ct, id);
    }
}
