/*
 * Drives the shopping app's catalogue screens end to end under Robolectric: category levels and
 * paging, quick add on goods rows, goods and shop search, saved shops and a shop's own page. Each
 * test starts a fresh StubServer, walks from the main screen using AppDriver helpers and checks
 * both what the views show and what the server recorded. Cart totals are read from the static
 * xxStateValue.carTotal, which all screens share, so tests compare a change against a snapshot
 * taken first. The private helpers find rows by visible text and wait for them, because replies
 * arrive asynchronously.
 */
package com.midatix.tytx;

import static com.midatix.tytx.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.activity.CarActivity;
import com.midatix.tytx.activity.CateGoodsActivity;
import com.midatix.tytx.activity.CollectActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.SearchGoodsActivity;
import com.midatix.tytx.activity.SearchMainActivity;
import com.midatix.tytx.activity.ShopActivity;
import com.midatix.tytx.activity.ShopListActivity;
import com.midatix.tytx.bean.BeanOfCart;
import com.midatix.tytx.bean.BeanOfGoodsInCart;
import com.midatix.tytx.comm.xxStateValue;
import com.midatix.tytx.fragment.CatePageFragemnt;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.stub.StubServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {
    /**
     * Created in setUp and stopped in tearDown, so no test sees another's accounts; tests seed and
     * read its accounts list directly.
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
    public void categoryPageBrowsesLevelsAndPages() {
        MainActivity main = startToMain();
        CatePageFragemnt page = catePage(main);
        View cate = page.getView();
        RecyclerView first = cate.findViewById(R.id.id_first_cate_scroll);
        RecyclerView sec = cate.findViewById(R.id.id_buy_goodsclass_con);
        RecyclerView goods = cate.findViewById(R.id.id_buygoods_list);
        // The opening category holds six goods; the load-more below must leave the count at six,
        // so this listing has no second page.
        await(() -> goods.getAdapter().getItemCount() == 6);
        assertTrue(texts(first).containsAll(Arrays.asList("Drinks", "Grain & Oil", "Snacks")));
        assertEquals(Arrays.asList("All", "Soft drinks", "Water"), names(sec));

        page.onLoadMore((RefreshLayout) cate.findViewById(R.id.swipe_container));
        settle(1000);
        assertEquals(6, goods.getAdapter().getItemCount());
        // Second-level picks narrow the goods: Water gives 2, Soft drinks 4, and its third-level
        // tile Juice 2.
        row(sec, "Water").performClick();
        await(() -> goods.getAdapter().getItemCount() == 2);
        row(sec, "Soft drinks").performClick();
        await(() -> goods.getAdapter().getItemCount() == 4);
        third(sec, "Juice").performClick();
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertTrue(texts(goods).contains("Orange juice 1L x 12"));

        // Switching first level reloads both the second-level list and the goods: Promotions gives
        // 7 and its Special offers 4, while Fresh food has no goods, so the empty view shows and
        // the goods list is hidden.
        row(first, "Promotions").performClick();
        await(() -> goods.getAdapter().getItemCount() == 7);
        row(sec, "Special offers").performClick();
        await(() -> goods.getAdapter().getItemCount() == 4);
        row(first, "Fresh food").performClick();
        await(() -> cate.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, goods.getVisibility());

        EditText search = cate.findViewById(R.id.id_search_text);
        search.setText("oil");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity consumes the intent it returns, so the cart check below reads the
        // activity started after the search one.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGoodsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("oil", started.getStringExtra("searchText"));
        cate.findViewById(R.id.id_to_cart).performClick();
        assertEquals(CarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first level the user picked stays the only one marked when the strip redraws. */
    @Test
    public void firstLevelPickHoldsWhenTheStripRedraws() {
        MainActivity main = startToMain();
        View cate = catePage(main).getView();
        RecyclerView first = cate.findViewById(R.id.id_first_cate_scroll);
        RecyclerView goods = cate.findViewById(R.id.id_buygoods_list);
        row(first, "Promotions").performClick();
        await(() -> goods.getAdapter().getItemCount() == 7);
        // notifyDataSetChanged rebinds every row, so the marking must come from the adapter's kept
        // pick, not from the views.
        first.getAdapter().notifyDataSetChanged();
        assertEquals(Arrays.asList("Promotions"), picked(first));
    }

    /**
     * The second and third levels the user picked stay marked when the list redraws, and a third level left for
     * another second level and come back to can be picked again.
     */
    @Test
    public void secondAndThirdLevelPicksHoldAndComeBack() {
        MainActivity main = startToMain();
        View cate = catePage(main).getView();
        RecyclerView sec = cate.findViewById(R.id.id_buy_goodsclass_con);
        RecyclerView goods = cate.findViewById(R.id.id_buygoods_list);
        row(sec, "Soft drinks").performClick();
        await(() -> goods.getAdapter().getItemCount() == 4);
        third(sec, "Juice").performClick();
        await(() -> goods.getAdapter().getItemCount() == 2);
        // idle(0) lets the rebind run before the rows are read; the picked second level shows
        // v_childclass_text and the picked third-level tile has white text.
        sec.getAdapter().notifyDataSetChanged();
        idle(0);
        assertEquals(View.VISIBLE, row(sec, "Soft drinks").findViewById(R.id.v_childclass_text).getVisibility());
        assertEquals(View.GONE, row(sec, "All").findViewById(R.id.v_childclass_text).getVisibility());
        TextView juice = third(sec, "Juice").findViewById(R.id.tv_ict_name);
        assertEquals(main.getResources().getColor(R.color.white), juice.getCurrentTextColor());

        // Leaving for Water and returning to Soft drinks must let Juice be picked again and load
        // its two goods.
        row(sec, "Water").performClick();
        await(() -> goods.getAdapter().getItemCount() == 2);
        row(sec, "Soft drinks").performClick();
        await(() -> goods.getAdapter().getItemCount() == 4);
        third(sec, "Juice").performClick();
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertTrue(texts(goods).contains("Orange juice 1L x 12"));
    }

    /** A category link to a second level the list does not hold still lets the user pick one. */
    @Test
    public void linkToAMissingSecondLevelStillPicksOne() {
        MainActivity main = startToMain();
        // secCateId goes in as an int and names no second level of category "1"; the list must
        // still accept a tap on Water.
        CateGoodsActivity c = open(CateGoodsActivity.class, new Intent(main, CateGoodsActivity.class).putExtra("cateId", "1").putExtra("secCateId", 99));
        RecyclerView sec = c.findViewById(R.id.id_buy_goodsclass_con);
        RecyclerView goods = c.findViewById(R.id.id_buygoods_list);
        row(sec, "Water").performClick();
        await(() -> goods.getAdapter().getItemCount() == 2);
        assertTrue(texts(goods).contains("Mineral water 550ml x 24"));
    }

    @Test
    public void quickAddClampsCountsAndMovesTotal() {
        MainActivity main = startToMain();
        View cate = catePage(main).getView();
        RecyclerView sec = cate.findViewById(R.id.id_buy_goodsclass_con);
        RecyclerView goods = cate.findViewById(R.id.id_buygoods_list);
        row(sec, "Water").performClick();
        await(() -> goods.getAdapter().getItemCount() == 2);
        View water = row(goods, "Mineral water 550ml x 24");
        TextView num = water.findViewById(R.id.id_buy_num);
        TextView total = cate.findViewById(R.id.id_total_money);
        // carTotal is static and shared by every screen, so later checks are made against this
        // snapshot rather than as absolute sums.
        BigDecimal before = xxStateValue.carTotal;

        // The first add jumps the count from zero straight to 5; the total rising by 120.00 for 5
        // units puts this goods at 24.00 each.
        water.findViewById(R.id.id_goods_add).performClick();
        await(() -> "5".equals(num.getText().toString()) && num.isShown());
        assertEquals(5, serverCount(main, 105));
        assertEquals(before.add(new BigDecimal("120.00")), xxStateValue.carTotal);
        assertEquals("RM" + xxStateValue.carTotal, total.getText().toString());
        water.findViewById(R.id.id_goods_add).performClick();
        await(() -> "6".equals(num.getText().toString()));
        water.findViewById(R.id.id_goods_des).performClick();
        await(() -> "5".equals(num.getText().toString()));
        // At 5 a further minus changes nothing, locally or on the server, so 5 acts as the lowest
        // count.
        water.findViewById(R.id.id_goods_des).performClick();
        settle(300);
        assertEquals(5, serverCount(main, 105));

        // Typing 9999 in the number dialog is held to 800, and 800 × 24.00 = 19200.00 above the
        // snapshot; typing 2 is raised back to 5.
        num.performClick();
        ((TextView) dialog().findViewById(R.id.nsd_et_num)).setText("9999");
        clickInDialog(R.id.nsd_btn_sure);
        await(() -> "800".equals(num.getText().toString()));
        assertEquals(800, serverCount(main, 105));
        assertEquals(before.add(new BigDecimal("19200.00")), xxStateValue.carTotal);
        assertEquals("RM" + xxStateValue.carTotal, total.getText().toString());
        num.performClick();
        ((TextView) dialog().findViewById(R.id.nsd_et_num)).setText("2");
        clickInDialog(R.id.nsd_btn_sure);
        await(() -> "5".equals(num.getText().toString()));
        assertEquals(5, serverCount(main, 105));
    }

    @Test
    public void searchFindsGoodsAndShops() {
        MainActivity main = startToMain();
        SearchMainActivity search = searchMain(main);
        ViewGroup chips = search.findViewById(R.id.av_searchmain_hottext);
        // Five hot-search chips, and a hot-goods grid of ten that one load-more grows to twelve.
        await(() -> chips.getChildCount() == 5);
        assertEquals(Arrays.asList("cola", "rice", "oil", "water", "chips"), texts(chips));
        RecyclerView grid = search.findViewById(R.id.rv_searchmain_hotgoods);
        await(() -> grid.getAdapter().getItemCount() == 10);
        search.onLoadMore((RefreshLayout) search.findViewById(R.id.swipe_container));
        await(() -> grid.getAdapter().getItemCount() == 12);
        click(search, R.id.id_to_cart);
        assertEquals(CarActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // The pause keeps the next tap from being dropped as too close to the last; with an empty
        // search term only a toast appears and nothing starts.
        settle(400);
        click(search, R.id.id_execute_search);
        assertEquals("Please enter a search term", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Tapping a chip searches its text straight away; rice finds 2 goods, the nonsense text 0,
        // cola 2.
        row(chips, "rice").performClick();
        SearchGoodsActivity found = next(search);
        RecyclerView results = found.findViewById(R.id.rv_searchgoods_goods);
        await(() -> results.getAdapter().getItemCount() == 2);
        EditText key = found.findViewById(R.id.id_search_key);
        key.setText("nothing like this");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getAdapter().getItemCount() == 0);
        key.setText("cola");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.getAdapter().getItemCount() == 2);
        View bottle = row(results, "Cola 2L x 6 bottles");
        TextView num = bottle.findViewById(R.id.tv_ogoods_num);
        BigDecimal before = xxStateValue.carTotal;
        // Here the first add gives 2; 999 is held to 200, and 7800.00 over 200 units makes this
        // goods 39.00 each. This screen shows the total without the RM prefix.
        bottle.findViewById(R.id.iv_ogoods_add).performClick();
        await(() -> "2".equals(num.getText().toString()));
        assertEquals(2, serverCount(found, 102));
        num.performClick();
        ((TextView) dialog().findViewById(R.id.nsd_et_num)).setText("999");
        clickInDialog(R.id.nsd_btn_sure);
        await(() -> "200".equals(num.getText().toString()));
        assertEquals(200, serverCount(found, 102));
        assertEquals(before.add(new BigDecimal("7800.00")), xxStateValue.carTotal);
        assertEquals(xxStateValue.carTotal.toString(), ((TextView) found.findViewById(R.id.id_searchgoods_money)).getText().toString());
        // the row greyed at stock, bound again for goods with room, shows add in colour
        results.getAdapter().onBindViewHolder(results.getChildViewHolder(bottle), results.getChildAdapterPosition(row(results, "Cola 330ml x 24 cans")));
        assertNotEquals(R.mipmap.comm_add_grey_ic, shadowOf(((ImageView) bottle.findViewById(R.id.iv_ogoods_add)).getDrawable()).getCreatedFromResId());
        // Going to the category screen also finishes the search results screen.
        click(found, R.id.id_to_cate);
        assertEquals(CateGoodsActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
        assertTrue(found.isFinishing());

        // The shop search for Grain finds one shop; its collection icon adds shop 2 to the first
        // account's saved shops and a second tap, after a pause so it is not dropped, removes it.
        ShopListActivity shops = shopList(search, "Grain");
        RecyclerView list = shops.findViewById(R.id.rv_shoplist_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        View shop = row(list, "Golden Grain Trading");
        assertTrue(texts(shop).toString().contains("delivery next morning"));
        shop.findViewById(R.id.supplier_iv_collection).performClick();
        await(() -> server.accounts.get(0).shopCollects.contains(2));
        settle(500);
        shop.findViewById(R.id.supplier_iv_collection).performClick();
        await(() -> !server.accounts.get(0).shopCollects.contains(2));
        click(shops, R.id.comm_back);
        assertTrue(shops.isFinishing());
    }

    /** Two saved shops unsaved one after the other, before the list hears back, leave just the third. */
    @Test
    public void savedShopsUnsavedInARowLeaveTheOthers() throws InterruptedException {
        // Saved shops must be seeded before the app starts so the saved list loads all three.
        server.accounts.get(0).shopCollects.addAll(Arrays.asList(1, 2, 3));
        MainActivity main = startToMain();
        click(main, R.id.my_tab);
        click(main, R.id.id_my_cot);
        CollectActivity saved = next(main);
        RecyclerView list = saved.findViewById(R.id.supplierc_lv);
        await(() -> list.getAdapter().getItemCount() == 3);
        View fresh = row(list, "Fresh Mart Wholesale"), grain = row(list, "Golden Grain Trading");
        fresh.findViewById(R.id.supplier_iv_collection).performClick();
        // Waits up to 500 × 10 ms for the server to drop shop 1, sleeping the test thread instead
        // of idling the looper, so the second tap comes before the list has handled the first
        // reply.
        for (int i = 0; i < 500 && server.accounts.get(0).shopCollects.contains(1); i++) Thread.sleep(10);
        grain.findViewById(R.id.supplier_iv_collection).performClick();
        await(() -> list.getAdapter().getItemCount() == 1 && !server.accounts.get(0).shopCollects.contains(2));
        // row throws when the text is missing, so this line is the check that Clean Home Supply is
        // the shop left.
        row(list, "Clean Home Supply");
    }

    @Test
    public void shopPageShowsGoodsCollectsAndSearchesInShop() {
        MainActivity main = startToMain();
        ShopListActivity shops = shopList(searchMain(main), "Fresh");
        RecyclerView list = shops.findViewById(R.id.rv_shoplist_list);
        row(list, "Fresh Mart Wholesale").performClick();
        ShopActivity shop = next(shops);
        // The shop id travels as a string extra.
        assertEquals("1", shop.getIntent().getStringExtra("shopId"));
        TextView name = shop.findViewById(R.id.id_supplier_name);
        await(() -> "Fresh Mart Wholesale".equals(name.getText().toString()));
        RecyclerView goods = shop.findViewById(R.id.id_goods_inshop);
        // Nine goods fill the shop, and a load-more after a second's settling leaves nine, so
        // there is no further page.
        await(() -> goods.getAdapter().getItemCount() == 9);
        shop.onLoadMore((RefreshLayout) shop.findViewById(R.id.srl_refresh));
        settle(1000);
        assertEquals(9, goods.getAdapter().getItemCount());

        click(shop, R.id.supplier_iv_collection);
        await(() -> server.accounts.get(0).shopCollects.contains(1));
        settle(500);
        click(shop, R.id.supplier_iv_collection);
        await(() -> !server.accounts.get(0).shopCollects.contains(1));

        EditText key = shop.findViewById(R.id.id_search_key);
        key.setText("juice");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchGoodsActivity found = next(shop);
        // A search started inside a shop carries that shop's id to the results screen, which finds
        // 2 goods for juice.
        assertEquals("1", found.getIntent().getStringExtra("shopId"));
        RecyclerView results = found.findViewById(R.id.rv_searchgoods_goods);
        await(() -> results.getAdapter().getItemCount() == 2);
    }

    /**
     * Taps the home search bar and returns the SearchMainActivity it starts.
     */
    private static SearchMainActivity searchMain(MainActivity main) {
        View bar = main.findViewById(R.id.linearLayout1);
        await(() -> bar != null);
        bar.performClick();
        return next(main);
    }

    /** Switches the search to shops, searches text and opens the shop list (xUtils drops a tap within 300 ms of the last). */
    private static ShopListActivity shopList(SearchMainActivity search, String text) {
        settle(400);
        click(search, R.id.seahead_text_type);
        // The search-type choice shows in a PopupWindow; its supplier entry switches the next
        // search from goods to shops.
        PopupWindow pop = AppDriver.popupWith(R.id.seahead_ll_supplier);
        pop.getContentView().findViewById(R.id.seahead_ll_supplier).performClick();
        type(search, R.id.id_search_text, text);
        settle(400);
        click(search, R.id.id_execute_search);
        return next(search);
    }

    /** Opens the category tab and returns its page. */
    private static CatePageFragemnt catePage(MainActivity main) {
        // Looks through the platform FragmentManager, not a support one, for the category page
        // after the tab tap; AssertionError if none is there.
        click(main, R.id.cate_tab);
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof CatePageFragemnt) return (CatePageFragemnt) f;
        }
        throw new AssertionError("no category page");
    }

    /** The count of goodsId in the cart the server keeps. */
    private static int serverCount(Activity a, int goodsId) {
        // -1 marks that the reply has not arrived yet; a reply without the goods sets 0, so the
        // await below ends either way.
        AtomicInteger n = new AtomicInteger(-1);
        xxCommRequest.getShopCar(a, 0, (code, bean) -> {
            int c = 0;
            for (Object o : (java.util.List<?>) bean.getData()) {
                for (BeanOfGoodsInCart g : ((BeanOfCart) o).getGl()) {
                    // Ids are compared as strings because goodsId is an int here; if the goods is
                    // listed twice, the last match wins.
                    if (g.getGoodsID().equals(String.valueOf(goodsId))) c = g.getCount();
                }
            }
            n.set(c);
        });
        await(() -> n.get() >= 0);
        return n.get();
    }

    /** The first-level names marked as picked, with the whole strip laid out. */
    private static java.util.List<String> picked(RecyclerView first) {
        // Laying the strip out 5000 px wide makes every first-level item a child, so none is
        // missed for being off screen.
        first.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        first.layout(0, 0, 5000, 200);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < first.getChildCount(); i++) {
            TextView name = first.getChildAt(i).findViewById(R.id.id_first_cate_name);
            // A name counts as picked when its text colour is not R.color.white.
            if (name.getCurrentTextColor() != first.getResources().getColor(R.color.white)) out.add(name.getText().toString());
        }
        return out;
    }

    /** The second-level names the list shows, in order. */
    private static java.util.List<String> names(RecyclerView sec) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Reads only the rows laid out as children at this moment, in their screen order.
        for (int i = 0; i < sec.getChildCount(); i++) {
            out.add(((TextView) sec.getChildAt(i).findViewById(R.id.id_childclass_text)).getText().toString());
        }
        return out;
    }

    /** The third-level tile with this name, under the open second level. */
    private static View third(RecyclerView sec, String name) {
        for (int i = 0; i < sec.getChildCount(); i++) {
            // Searches the tile group of every second-level row, so the tile is found under
            // whichever row is open; throws AssertionError when no tile has that name.
            ViewGroup tiles = sec.getChildAt(i).findViewById(R.id.id_buy_childclass_child);
            for (int j = 0; j < tiles.getChildCount(); j++) {
                if (name.equals(((TextView) tiles.getChildAt(j).findViewById(R.id.tv_ict_name)).getText().toString())) return tiles.getChildAt(j);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** The child of a list showing this text, once it is there. */
    private static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Matches a child whose text list holds this exact string; with several matches
                // the last one is kept.
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            // With no match, a RecyclerView is scrolled to its last item so later rows get bound
            // before the next check.
            if (found[0] == null && list instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list;
                if (rv.getAdapter().getItemCount() > 0) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            }
            return found[0] != null;
        }, () -> text + " not in " + texts(list));
        return found[0];
    }

    /**
     * Runs AppDriver.await and, if it fails with an AssertionError, throws a new one carrying the
     * message from what, such as which text was missing from which list.
     */
    private static void waitFor(java.util.function.BooleanSupplier cond, java.util.function.Supplier<String> what) {
        try {
            AppDriver.await(cond);
        } catch (AssertionError e) {
            throw new AssertionError(what.get());
        }
    }
}
