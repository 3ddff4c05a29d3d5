/*
 * Drives registration from the login screen to a new account under Robolectric, against a
 * StubServer started before each test and stopped after it. register moves from LoginActivity into
 * RegisterActivity and types a phone. step2 finishes the first step with the code the server last
 * sent and returns the second-step screen. registered finishes that screen and reads the stored
 * account back from the server. Tests chain these helpers and check three things: the screen text,
 * the toasts and the fields the server kept.
 */
package com.midatix.tytx;

import static com.midatix.tytx.AccountJobsTest.pick;
import static com.midatix.tytx.AccountJobsTest.toast;
import static com.midatix.tytx.AppDriver.await;
import static com.midatix.tytx.AppDriver.click;
import static com.midatix.tytx.AppDriver.clickInDialog;
import static com.midatix.tytx.AppDriver.dialog;
import static com.midatix.tytx.AppDriver.next;
import static com.midatix.tytx.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.midatix.tytx.activity.LoginActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.RegisteMsgActivity;
import com.midatix.tytx.activity.RegisterActivity;
import com.midatix.tytx.activity.SelectAddressActivity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.stub.Account;
import com.midatix.tytx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    /**
     * The number step2 and registered always use: step2 reads the server's last code for it, and
     * registered looks its account up. Tests that give register another phone can't finish with
     * those helpers. The refusal test shows this number starts unregistered, while AppDriver.PHONE
     * is already known.
     */
    static final String PHONE = "13900139000";
    StubServer server;

    @Before
    public void setUp() {
        // Started before every test, so the helpers below always read codes and accounts from a
        // running server.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, since JUnit always calls @After methods.
        server.stop();
    }

    /** Login → register, the agreement accepted, the phone typed. */
    static RegisterActivity register(LoginActivity login, String phone) {
        // The agreement box is tapped only while isFirstAgree is not 1, so a run that has already
        // agreed does not tap it again.
        if (ShareUserInfoUtil.isFirstAgree(login) != 1) click(login, R.id.iv_login_agree);
        click(login, R.id.btn_login_register);
        RegisterActivity reg = next(login);
        // The register screen opens with a dialog, and its sure button must be tapped before the
        // phone field is typed into.
        clickInDialog(R.id.nsd_btn_sure);
        type(reg, R.id.id_phone, phone);
        return reg;
    }

    /** Step 1 with a fresh code: gets it, types it and the password, goes on to step 2. */
    RegisteMsgActivity step2(RegisterActivity reg, String pwd) {
        click(reg, R.id.id_get_code);
        // The button stays enabled when the server refuses a number (see the known-number case),
        // so a disabled button here means a code was sent and the countdown label is set.
        await(() -> !reg.findViewById(R.id.id_get_code).isEnabled());
        assertTrue(text(reg, R.id.id_get_code).endsWith("(120S)"));
        assertEquals("The code has been sent", toast());
        // The code comes from the server's record for PHONE, not from the screen, so this helper
        // only fits a reg built with PHONE.
        type(reg, R.id.id_code, server.lastCode(PHONE));
        type(reg, R.id.id_password, pwd);
        click(reg, R.id.id_next_step);
        // The code check is answered asynchronously; calling next before a start is recorded would
        // find no activity.
        await(() -> shadowOf(reg).peekNextStartedActivity() != null);
        RegisteMsgActivity msg = next(reg);
        assertEquals(PHONE, msg.getIntent().getStringExtra("phone"));
        return msg;
    }

    static String text(android.app.Activity a, int id) {
        // Fails with a ClassCastException if the id is not a TextView, or with a
        // NullPointerException if it is not on the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void choose(android.app.Activity a, int id, String row) {
        click(a, id);
        pick(row);
    }

    // A6, A7, D8, D9
    @Test
    public void newRestaurantRegistersThenLogsIn() {
        LoginActivity login = AccountJobsTest.toLogin();
        RegisterActivity reg = register(login, PHONE);
        // The country picker rewrites the label: the "my" option gives a "+60" ending, and "zh"
        // shows country_china again, so China is selected when the code is requested.
        click(reg, R.id.id_change_country);
        clickInDialog(R.id.tv_language_my);
        assertTrue(text(reg, R.id.id_change_country).endsWith("+60"));
        click(reg, R.id.id_change_country);
        clickInDialog(R.id.tv_language_zh);
        assertEquals(reg.getString(R.string.country_china), text(reg, R.id.id_change_country));
        RegisteMsgActivity msg = step2(reg, "Reg#2024");
        // The first-step screen finishes once the second step is started.
        assertTrue(reg.isFinishing());

        assertEquals("Restaurant", text(msg, R.id.tv_register_usertype_restaurant));
        assertEquals("Ordinary user", text(msg, R.id.tv_register_usertype_common));
        click(msg, R.id.tv_register_usertype_restaurant);
        // A pause before opening the type picker, which follows the user-type choice just made.
        AppDriver.settle(500);
        choose(msg, R.id.id_santing_type, "Chinese restaurant");
        // Choosing the main type fills in a sub-type by itself, without a second pick.
        assertEquals("Noodles", text(msg, R.id.id_santing_sectype));
        type(msg, R.id.id_canyin_name, "Noodle House");
        // The address is picked top down (province, city, district, street); a lower picker won't
        // open before the level above it is set.
        choose(msg, R.id.id_addr_pr, "Beijing");
        choose(msg, R.id.id_addr_city, "Beijing");
        choose(msg, R.id.id_addr_region, "Dongcheng");
        choose(msg, R.id.id_addr_street, "Jingshan");

        click(msg, R.id.id_addr_detail);
        SelectAddressActivity map = next(msg);
        assertEquals("Beijing", map.getIntent().getStringExtra("City"));
        // the map service answers a failed suggestion query with no list
        map.onGetInputtips(null, 1804);
        type(map, R.id.et_address_text, "8 Jingshan Street");
        AppDriver.settle(300);
        click(map, R.id.tv_sa_sure);
        await(map::isFinishing);
        // Robolectric does not deliver the finished screen's result by itself, so its result code
        // and intent are handed to msg here, as onActivityResult would get them.
        shadowOf(msg).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("8 Jingshan Street", text(msg, R.id.id_addr_detail));

        type(msg, R.id.id_receive_name, "Wang Fang");
        click(msg, R.id.id_regiest_btn);
        await(msg::isFinishing);
        assertEquals(msg.getString(R.string.toast_register_suc), toast());
        Account a = server.account(PHONE);
        assertEquals("Noodle House", a.SupermarketName);
        // Main type and sub-type are stored together in type, joined by "|".
        assertEquals("Chinese restaurant|Noodles", a.type);
        assertEquals("110101002", a.Streets);
        // ReceiptAddress is the detail text followed by "|", with nothing after it.
        assertEquals("8 Jingshan Street|", a.ReceiptAddress);

        MainActivity main = AccountJobsTest.logIn(login, PHONE, "Reg#2024");
        // Logging in with the new password saves user info whose uid is the one the server gave
        // the new account.
        assertEquals(a.uid, ShareUserInfoUtil.getUserInfo(main).getUid());
    }

    // A6 refusals: bad number, known number, no code yet, wrong code, a number other than the code's
    @Test
    public void stepOneRefusesBadOrKnownPhoneAndWrongCode() {
        LoginActivity login = AccountJobsTest.toLogin();
        RegisterActivity reg = register(login, "12345");
        click(reg, R.id.id_get_code);
        // A malformed number is refused on the screen at once, with no request, so no await is
        // needed.
        assertEquals(reg.getString(R.string.reput_tel), toast());
        type(reg, R.id.id_phone, AppDriver.PHONE);
        click(reg, R.id.id_get_code);
        // The refusal for a known number comes from the server, so it is awaited, and get-code
        // stays usable for a retry.
        await(() -> "This phone number is already registered".equals(toast()));
        assertTrue(reg.findViewById(R.id.id_get_code).isEnabled());
        type(reg, R.id.id_phone, PHONE);
        click(reg, R.id.id_next_step);
        // Next step before any code was sent is refused with get_p_code.
        assertEquals(reg.getString(R.string.get_p_code), toast());
        click(reg, R.id.id_get_code);
        await(() -> server.lastCode(PHONE) != null && !reg.findViewById(R.id.id_get_code).isEnabled());
        // A code sure to differ from the one sent: "111111" if the server sent "000000", otherwise
        // "000000".
        type(reg, R.id.id_code, server.lastCode(PHONE).equals("000000") ? "111111" : "000000");
        type(reg, R.id.id_password, "Reg#2024");
        // Cleared so the await below waits for the server's answer and not for the earlier toast.
        ShadowToast.reset();
        click(reg, R.id.id_next_step);
        await(() -> toast() != null);
        assertEquals("Wrong verification code", toast());
        // A wrong code starts no second step and creates no account.
        assertNull(shadowOf(reg).peekNextStartedActivity());
        assertNull(server.account(PHONE));
        type(reg, R.id.id_code, server.lastCode(PHONE));
        type(reg, R.id.id_phone, "13700137000");
        click(reg, R.id.id_next_step);
        // The right code with a changed number counts as no code, refused on the screen before any
        // request.
        assertEquals(reg.getString(R.string.get_p_code), toast());
        assertNull(shadowOf(reg).peekNextStartedActivity());
    }

    // A7 checks, D8 cache: a type is needed, a district is needed; a cached province list clears the lower levels
    @Test
    public void stepTwoNeedsTypeAndAddressAndPickerClearsLowerLevels() {
        RegisteMsgActivity msg = step2(register(AccountJobsTest.toLogin(), PHONE), "Reg#2024");
        // With nothing chosen, registering is refused first for the missing user type.
        click(msg, R.id.id_regiest_btn);
        assertEquals(msg.getString(R.string.toast_input_usertype), toast());
        click(msg, R.id.tv_register_usertype_restaurant);
        AppDriver.settle(500);
        choose(msg, R.id.id_santing_type, "Chinese restaurant");
        // Switching to ordinary user after a restaurant type was picked: the final asserts show
        // the type is not sent.
        click(msg, R.id.tv_register_usertype_common);
        type(msg, R.id.id_canyin_name, "Wang");
        click(msg, R.id.id_addr_city);
        // The city picker refuses to open until a province is chosen.
        assertEquals(msg.getString(R.string.toast_select_province), toast());
        choose(msg, R.id.id_addr_pr, "Beijing");
        choose(msg, R.id.id_addr_city, "Beijing");
        click(msg, R.id.id_regiest_btn);
        assertEquals(msg.getString(R.string.toast_select_area), toast());
        choose(msg, R.id.id_addr_pr, "Guangdong");
        assertEquals("Guangdong", text(msg, R.id.id_addr_pr));
        // Choosing another province empties the city below it, so a stale lower level can't be
        // sent.
        assertEquals("", text(msg, R.id.id_addr_city));
        choose(msg, R.id.id_addr_city, "Shenzhen");
        choose(msg, R.id.id_addr_region, "Futian");
        click(msg, R.id.id_regiest_btn);
        // With the district set but no street, registering is still refused and the screen stays
        // open.
        assertEquals(msg.getString(R.string.toast_select_street), toast());
        assertFalse(msg.isFinishing());
        Account a = registered(msg, "Futian Street");
        assertEquals("", a.type);
        // An ordinary user is stored with an empty type and TypeSecond "0".
        assertEquals("0", a.TypeSecond);
    }

    // a main type without sub-types sends no sub-type, though one with sub-types was picked before
    @Test
    public void restaurantTypeWithoutSubTypesSendsNoSubType() {
        RegisteMsgActivity msg = step2(register(AccountJobsTest.toLogin(), PHONE), "Reg#2024");
        click(msg, R.id.tv_register_usertype_restaurant);
        AppDriver.settle(500);
        choose(msg, R.id.id_santing_type, "Chinese restaurant");
        // A second main-type pick replaces the first; the asserts show the earlier sub-type is
        // dropped.
        choose(msg, R.id.id_santing_type, "Bakery");
        type(msg, R.id.id_canyin_name, "Bread Corner");
        choose(msg, R.id.id_addr_pr, "Beijing");
        choose(msg, R.id.id_addr_city, "Beijing");
        choose(msg, R.id.id_addr_region, "Dongcheng");
        Account a = registered(msg, "Jingshan");
        assertEquals("Bakery", a.type);
        assertEquals("6", a.TypeFirst);
        assertEquals("0", a.TypeSecond);
        // With no sub-types to choose, TypeSecond falls back to "0" and TypeSecondName is never
        // set.
        assertNull(a.TypeSecondName);
    }

    /** Picks the street, fills the address and receiver, registers; returns the new account. */
    Account registered(RegisteMsgActivity msg, String street) {
        choose(msg, R.id.id_addr_street, street);
        type(msg, R.id.id_addr_detail, "1 Main Road");
        type(msg, R.id.id_receive_name, "Wang Fang");
        click(msg, R.id.id_regiest_btn);
        await(msg::isFinishing);
        return server.account(PHONE);
    }
}
