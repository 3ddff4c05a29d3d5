/*
 * Exercises the wallet by tapping through its screens under Robolectric, against a StubServer
 * started for each test: balance, recharge, withdraw, money detail, pay password and bank cards.
 * Each test enters through wallet(), which keeps MainActivity in the field main. A test can then
 * reopen the wallet later and see the server's updated figures. started, rows and pickCard cover
 * the common moves: tap a view and take the screen it starts, wait for a list to reach a row count
 * and lay it out, and hand a picked card back as an activity result. Assertions check both what
 * the screens show and what the server stored.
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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midatix.tytx.activity.ActivityMoneyDetail;
import com.midatix.tytx.activity.AddBankCardActivity;
import com.midatix.tytx.activity.BankManagerActivity;
import com.midatix.tytx.activity.EditCardActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.MyWalletActivity;
import com.midatix.tytx.activity.RechargeActivity;
import com.midatix.tytx.activity.SetPayPwdActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.activity.WithDrawActivity;
import com.midatix.tytx.bean.BeanOfBanckCard;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.NumberSelectDialog;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.stub.StubServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    StubServer server;
    /**
     * Set by wallet() or startToMain; reused to reopen the wallet after a change.
     */
    MainActivity main;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void walletShowsMoneyAndOpensItsScreens() {
        MyWalletActivity w = wallet();
        // The test account starts with 500 and nothing frozen: balance and available both
        // RM500.00, frozen RM0.00.
        assertEquals("RM500.00", text(w, R.id.id_my_yue));
        assertEquals("RM500.00", text(w, R.id.id_my_zichan));
        assertEquals("RM0.00", text(w, R.id.id_my_dongjie));
        assertEquals(RechargeActivity.class, started(w, R.id.id_chage_layout).getClass());
        // The withdraw screen shows the available amount with one decimal ("RM500.0"), unlike the
        // wallet's two.
        assertEquals("RM500.0", text(started(w, R.id.id_get_money), R.id.id_e_1));
        assertEquals(ActivityMoneyDetail.class, started(w, R.id.id_dongjie_layout).getClass());
        assertEquals(BankManagerActivity.class, started(w, R.id.id_banck_card_list).getClass());
        // With a pay password already set, the change screen shows the old-password row.
        assertEquals(View.VISIBLE, started(w, R.id.id_change_pay_pass).findViewById(R.id.ll_setpaypwd_old).getVisibility());
    }

    @Test
    public void rechargeOpensOnlinePaymentForTheAmount() {
        RechargeActivity r = (RechargeActivity) started(wallet(), R.id.id_chage_layout);
        type(r, R.id.id_chage_money, "1234.56");
        click(r, R.id.id_next_step);
        await(() -> shadowOf(r).peekNextStartedActivity() != null);
        WebActivity web = next(r);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("amount=1234.56"));
        assertTrue(r.isFinishing());
        // Recharging only opens the payment page with the amount in its URL; the balance stays 500
        // until paid.
        assertEquals(500, server.account(PHONE).Balance, 0);
    }

    @Test
    public void rechargeKeepsTwoDecimalsRefusesZeroAndSendsExactCents() {
        RechargeActivity r = (RechargeActivity) started(wallet(), R.id.id_chage_layout);
        type(r, R.id.id_chage_money, "12.345");
        // Input is cut to two decimals as it is typed: "12.345" becomes "12.34".
        assertEquals("12.34", text(r, R.id.id_chage_money));
        type(r, R.id.id_chage_money, "0");
        click(r, R.id.id_next_step);
        // Nothing should start for zero, so a fixed pause is used instead of an await that would
        // never end.
        settle(500);
        assertNull(shadowOf(r).peekNextStartedActivity());
        type(r, R.id.id_chage_money, "300000.01");
        click(r, R.id.id_next_step);
        await(() -> shadowOf(r).peekNextStartedActivity() != null);
        assertTrue(shadowOf(r).peekNextStartedActivity().getStringExtra("url").endsWith("amount=300000.01"));
        // The server receives the amount as whole cents: 300000.01 is sent as "30000001", with no
        // rounding lost.
        assertEquals(List.of("30000001"), server.recharges);
    }

    @Test
    public void withdrawToChosenCardFreezesTheAmountAndDetailAgrees() {
        MyWalletActivity w = wallet();
        WithDrawActivity d = (WithDrawActivity) started(w, R.id.id_get_money);
        type(d, R.id.id_e_2, "120.5");
        pickCard(d);
        assertEquals("6217000010001234569", text(d, R.id.id_e_3));
        type(d, R.id.id_e_4, "123456");
        click(d, R.id.id_next_step);
        await(d::isFinishing);
        assertEquals("Withdrawal submitted", ShadowToast.getTextOfLatestToast());
        w = wallet(main);
        assertEquals("RM500.00", text(w, R.id.id_my_yue));
        // Withdrawing freezes rather than deducts: balance stays 500.00, available is 500 − 120.50
        // = 379.50, frozen is 120.50.
        assertEquals("RM379.50", text(w, R.id.id_my_zichan));
        assertEquals("RM120.50", text(w, R.id.id_my_dongjie));
        ActivityMoneyDetail m = (ActivityMoneyDetail) started(w, R.id.id_my_zichan_layout);
        // Two rows, the withdrawal first; the row is read through getChildAt, which needs the
        // layout rows() performs.
        RecyclerView rv = rows(m, R.id.rv_monetdetail_list, 2);
        View first = rv.getChildAt(0);
        assertEquals("Withdrawal to Bank of China *4569", text(first, R.id.id_name));
        // A withdrawal shows as a negative amount with two decimals, coloured red, and the balance
        // line shows what is left (379.50).
        assertEquals("-120.50", text(first, R.id.id_overM));
        assertEquals(m.getString(R.string.balance) + "379.50", text(first, R.id.id_now));
        assertEquals(m.getColor(R.color.red), ((TextView) first.findViewById(R.id.id_overM)).getCurrentTextColor());
    }

    @Test
    public void withdrawChecksAmountPasswordCardAndRefusesWrongPayPassword() {
        WithDrawActivity d = (WithDrawActivity) started(wallet(), R.id.id_get_money);
        // The checks run in this order, each with its own toast before any request: no amount, "."
        // alone, over the 500 available (500.01), no pay password, no card.
        assertToast(d, R.id.id_next_step, d.getString(R.string.xml_input_draw_price));
        type(d, R.id.id_e_2, ".");
        assertToast(d, R.id.id_next_step, d.getString(R.string.xml_input_draw_price));
        type(d, R.id.id_e_2, "500.01");
        assertToast(d, R.id.id_next_step, d.getString(R.string.toast_withdraw_over));
        type(d, R.id.id_e_2, "500");
        assertToast(d, R.id.id_next_step, d.getString(R.string.xml_input_pwy_pwd));
        type(d, R.id.id_e_4, "654321");
        assertToast(d, R.id.id_next_step, d.getString(R.string.xml_select_bank_card));
        pickCard(d);
        click(d, R.id.id_next_step);
        // A wrong pay password is refused by the server; the screen stays open and nothing is
        // frozen.
        await(() -> "The pay password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isFinishing());
        assertEquals("RM500.00", text(wallet(main), R.id.id_my_zichan));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void moneyDetailLoadsTwentyRowsAPage() {
        main = startToMain();
        // Twenty withdrawals of 1.00 through the app's own requests: the bill stream then holds 21 lines.
        AtomicInteger done = new AtomicInteger();
        // Uses xxCommRequest directly instead of the screens: it fetches the card list, takes the
        // first card's id and sends twenty withdrawals of "1" with pay password "123456".
        xxCommRequest.getBackCardList(main, 0, (code, bean) -> {
            int card = ((List<BeanOfBanckCard>) bean.getData()).get(0).getBankCardID();
            for (int i = 0; i < 20; i++) {
                xxCommRequest.getWithDraw(main, 0, (c, b) -> done.incrementAndGet(), "1", card, "123456");
            }
        });
        // The requests answer asynchronously; all twenty callbacks must have run before the wallet
        // is read.
        await(() -> done.get() == 20);
        MyWalletActivity w = wallet(main);
        // 500 − 20 × 1.00 = 480.00 available.
        assertEquals("RM480.00", text(w, R.id.id_my_zichan));
        ActivityMoneyDetail m = (ActivityMoneyDetail) started(w, R.id.id_dongjie_layout);
        // The first page holds 20 of the lines.
        RecyclerView rv = rows(m, R.id.rv_monetdetail_list, 20);
        // The list pulled up past its end, twice.
        m.onLoadMore((RefreshLayout) m.findViewById(R.id.swang_moneydetail));
        // The first load-more brings the one remaining line: 20 + 1 = 21.
        await(() -> rv.getAdapter().getItemCount() == 21);
        m.onLoadMore((RefreshLayout) m.findViewById(R.id.swang_moneydetail));
        settle(500);
        // A second load-more past the end adds nothing, and the rows already shown stay.
        assertEquals(21, rv.getAdapter().getItemCount());
    }

    @Test
    public void changePayPasswordChecksFieldsAndOldPassword() {
        SetPayPwdActivity p = (SetPayPwdActivity) started(wallet(), R.id.id_change_pay_pass);
        type(p, R.id.id_chage_newpass, "111111");
        // The checks run in order: a field empty, confirmation differing, old password missing,
        // new equal to old; only then is a request sent.
        assertToast(p, R.id.id_next_step, p.getString(R.string.comm_edit_full));
        type(p, R.id.id_chage_sure_newpass, "111112");
        assertToast(p, R.id.id_next_step, p.getString(R.string.toast_input_diff));
        type(p, R.id.id_chage_sure_newpass, "111111");
        assertToast(p, R.id.id_next_step, p.getString(R.string.xml_input_oldpwd));
        type(p, R.id.id_chage_oldpwd, "111111");
        assertToast(p, R.id.id_next_step, p.getString(R.string.new_diff_old));
        type(p, R.id.id_chage_oldpwd, "222222");
        click(p, R.id.id_next_step);
        // A wrong old password is refused by the server, not by the screen.
        await(() -> "The old pay password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The test account's pay password, also used in the withdraw and card tests.
        type(p, R.id.id_chage_oldpwd, "123456");
        click(p, R.id.id_next_step);
        await(p::isFinishing);
        assertEquals(p.getString(R.string.set_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("111111", server.account(PHONE).PayPassword);
    }

    @Test
    public void withdrawWithoutPayPasswordLeadsToSettingOne() {
        // Blanking the stored pay password before the wallet opens makes the withdraw screen offer
        // a dialog instead of the form.
        server.account(PHONE).PayPassword = "";
        WithDrawActivity d = (WithDrawActivity) started(wallet(), R.id.id_get_money);
        assertTrue(dialog() instanceof CommSelectDialog);
        clickInDialog(R.id.nsd_btn_sure);
        SetPayPwdActivity p = next(d);
        // Setting a first pay password hides the old-password row.
        assertEquals(View.GONE, p.findViewById(R.id.ll_setpaypwd_old).getVisibility());
        type(p, R.id.id_chage_newpass, "654321");
        type(p, R.id.id_chage_sure_newpass, "654321");
        click(p, R.id.id_next_step);
        await(p::isFinishing);
        assertEquals(p.getString(R.string.set_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server.account(PHONE).PayPassword);
        assertFalse(ShareUserInfoUtil.getUserInfo(p).getUserInfo().isPaypwdState());
    }

    @Test
    public void addBankCardWithValidDetails() {
        MyWalletActivity w = wallet();
        BankManagerActivity bm = (BankManagerActivity) started(w, R.id.id_banck_card_list);
        // The test account starts with exactly one card.
        rows(bm, R.id.rv_bankmanager_bank, 1);
        AddBankCardActivity a = (AddBankCardActivity) started(bm, R.id.tv_bankmanager_addcard);
        fillCard(a, "6222020000000000018", "110101199003070011");
        click(a, R.id.id_next_step);
        // Adding a card asks for the pay password in a number dialog before the request is sent.
        payPassword("123456");
        await(a::isFinishing);
        assertEquals("Bank card added", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = rows((Activity) started(w, R.id.id_banck_card_list), R.id.rv_bankmanager_bank, 2);
        // The new card is the second row, after the existing one.
        assertEquals("6222020000000000018", text(rv.getChildAt(1), R.id.tv_ibc_no));
    }

    @Test
    public void addBankCardRefusesEmptyFieldsBadNumbersAndWrongPayPassword() {
        BankManagerActivity bm = (BankManagerActivity) started(wallet(), R.id.id_banck_card_list);
        AddBankCardActivity a = (AddBankCardActivity) started(bm, R.id.tv_bankmanager_addcard);
        assertToast(a, R.id.id_next_step, a.getString(R.string.toast_edit_full));
        fillCard(a, "6222020000000000017", "110101199003070011");
        // This number differs from the accepted one only in its last digit and is refused on the
        // screen.
        assertToast(a, R.id.id_next_step, a.getString(R.string.toast_card_ill));
        fillCard(a, "6222020000000000018", "110101199003070012");
        // Likewise the ID number differs from the accepted one only in its last digit.
        assertToast(a, R.id.id_next_step, a.getString(R.string.toast_idcard_ill));
        fillCard(a, "6222020000000000018", "110101199003070011");
        click(a, R.id.id_next_step);
        payPassword("000000");
        settle(1000);
        assertFalse(a.isFinishing());
        // After a wrong pay password the screen stays open and the list still holds one card.
        RecyclerView rv = rows((Activity) started(wallet(main), R.id.id_banck_card_list), R.id.rv_bankmanager_bank, 1);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void editThenDeleteBankCard() {
        MyWalletActivity w = wallet();
        EditCardActivity e = openCard(w);
        // The edit button makes the card fields editable before the number is retyped.
        click(e, R.id.edit_card_bianji);
        type(e, R.id.edit_card_banknum, "6217000010001234568");
        click(e, R.id.edit_card_quren);
        assertEquals(e.getString(R.string.toast_card_ill), ShadowToast.getTextOfLatestToast());
        type(e, R.id.edit_card_banknum, "6214830000000000007");
        click(e, R.id.edit_card_quren);
        // Saving asks for a confirmation and then the pay password.
        clickInDialog(R.id.nsd_btn_sure);
        payPassword("123456");
        await(e::isFinishing);
        assertEquals(e.getString(R.string.toast_change_suc), ShadowToast.getTextOfLatestToast());
        EditCardActivity e2 = openCard(w);
        assertEquals("6214830000000000007", text(e2, R.id.edit_card_banknum));
        click(e2, R.id.edit_card_delete);
        // Deleting asks only for a confirmation, with no pay password, and leaves an empty list.
        clickInDialog(R.id.nsd_btn_sure);
        await(e2::isFinishing);
        assertEquals(e2.getString(R.string.toast_delete_suc), ShadowToast.getTextOfLatestToast());
        rows(started(w, R.id.id_banck_card_list), R.id.rv_bankmanager_bank, 0);
    }

    private MyWalletActivity wallet() {
        // Kept in main so a test can reopen the wallet after a change.
        main = startToMain();
        return wallet(main);
    }

    private static MyWalletActivity wallet(MainActivity main) {
        click(main, R.id.my_tab);
        click(main, R.id.id_my_wallet);
        MyWalletActivity w = next(main);
        // Waits until the figures from the server are shown; the "RM" prefix marks them as loaded.
        await(() -> text(w, R.id.id_my_zichan).startsWith("RM"));
        return w;
    }

    /** Taps the view id on from and opens the screen it starts. */
    private static Activity started(Activity from, int id) {
        click(from, id);
        // Taps the view and returns the activity it started.
        return next(from);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void assertToast(Activity a, int id, String toast) {
        click(a, id);
        // The toast is read right after the click, so this fits only checks the screen makes
        // before sending anything.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The list once it shows count rows, laid out as on a phone screen. */
    private static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        // The adapter may be set only after the data arrives, so both its presence and the count
        // are awaited.
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Without a measure and layout pass the RecyclerView holds no child views, and getChildAt
        // would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    /** Chooses the first bank card through the bank card list, as the withdraw screen offers. */
    private static void pickCard(WithDrawActivity d) {
        BankManagerActivity bm = (BankManagerActivity) started(d, R.id.id_e_3);
        // Opened from the withdraw screen, tapping a row finishes the list with the card as its
        // result.
        rows(bm, R.id.rv_bankmanager_bank, 1).getChildAt(0).performClick();
        assertTrue(bm.isFinishing());
        // Robolectric does not pass the result back by itself, so it is handed to the withdraw
        // screen here.
        shadowOf(d).receiveResult(bm.getIntent(), shadowOf(bm).getResultCode(), shadowOf(bm).getResultIntent());
    }

    private static EditCardActivity openCard(MyWalletActivity w) {
        BankManagerActivity bm = (BankManagerActivity) started(w, R.id.id_banck_card_list);
        // Opened from the wallet, the same tap starts EditCardActivity instead of returning a
        // result.
        rows(bm, R.id.rv_bankmanager_bank, 1).getChildAt(0).performClick();
        return next(bm);
    }

    private static void fillCard(AddBankCardActivity a, String number, String idCard) {
        // All six fields are filled; only the card and ID numbers vary between tests.
        type(a, R.id.id_e_1, "ICBC");
        type(a, R.id.id_e_2, number);
        type(a, R.id.id_e_3, "Beijing");
        type(a, R.id.id_e_4, "Xicheng branch");
        type(a, R.id.id_e_5, "Li Ming");
        type(a, R.id.id_e_6, idCard);
    }

    private static void payPassword(String pwd) {
        // The open dialog must be the number dialog; the password is set straight into its field
        // before tapping sure.
        assertTrue(dialog() instanceof NumberSelectDialog);
        ((TextView) dialog().findViewById(R.id.nsd_et_num)).setText(pwd);
        clickInDialog(R.id.nsd_btn_sure);
    }
}
