/*
 * Drives the account screens end to end under Robolectric. It covers login with its agreement and
 * version prompts, password recovery and change, profile and avatar edits, language, feedback,
 * membership, recommendations and the "my" page links. A StubServer starts before every test and
 * stops after it, so accounts, sent codes and requested images never carry over between tests. The
 * static helpers build on each other: toLogin reaches the login screen, submitLogin and logIn get
 * past it, adClosed clears the home ad, and mine, tap and settings walk the "my" tab. Results are
 * read from toasts, dialogs, started intents and the server's recorded state.
 */
package com.midatix.tytx;

import static com.midatix.tytx.AppDriver.await;
import static com.midatix.tytx.AppDriver.click;
import static com.midatix.tytx.AppDriver.clickInDialog;
import static com.midatix.tytx.AppDriver.dialog;
import static com.midatix.tytx.AppDriver.next;
import static com.midatix.tytx.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.midatix.tytx.activity.ChangePwdActivity;
import com.midatix.tytx.activity.CollectActivity;
import com.midatix.tytx.activity.ContactUsActivity;
import com.midatix.tytx.activity.CouponActivity;
import com.midatix.tytx.activity.EditUserInfoActivity;
import com.midatix.tytx.activity.FindPwdActivity;
import com.midatix.tytx.activity.HistoryActivity;
import com.midatix.tytx.activity.IntegrationMainActivity;
import com.midatix.tytx.activity.IntergrationStoreActivity;
import com.midatix.tytx.activity.LeadingActivity;
import com.midatix.tytx.activity.LoginActivity;
import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.activity.MyMemberActivity;
import com.midatix.tytx.activity.MyWalletActivity;
import com.midatix.tytx.activity.OrderActivity;
import com.midatix.tytx.activity.RecommendSellerActivity;
import com.midatix.tytx.activity.SetActivity;
import com.midatix.tytx.activity.ViewSplashActivity;
import com.midatix.tytx.activity.WebActivity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.dialog.AgreeDialog;
import com.midatix.tytx.dialog.CommSelectDialog;
import com.midatix.tytx.dialog.MainAdDialog;
import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.stub.Account;
import com.midatix.tytx.stub.StubServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the app's real activities on the JVM, with a fresh Application for each test.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Tests change its data before acting, such as the version, and read its records afterwards,
     * such as accounts, codes, images and the language.
     */
    StubServer server;

    @Before
    public void setUp() {
        // Started before each test, so every test begins from the server's initial data.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // Stopped even when a test fails, so the next test can start its own server.
        server.stop();
    }

    /** From the launcher to LoginActivity on a first run, the two agreement dialogs accepted. */
    static LoginActivity toLogin() {
        // When the splash has not started anything yet, 2100 ms of idle time lets its delayed
        // start fire; otherwise no time is spent.
        Activity a = AppDriver.open(ViewSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        if (shadowOf(a).peekNextStartedActivity() == null) AppDriver.idle(2100);
        a = next(a);
        // When the guide pages show, moving to the page at index 3 and clicking the view tagged 3
        // leaves them.
        if (a instanceof LeadingActivity) {
            ViewPager pager = a.findViewById(R.id.id_bannerPage);
            pager.setCurrentItem(3);
            // Running pending work lets the pager create that page before it is looked up by its
            // tag.
            AppDriver.idle(0);
            pager.findViewWithTag(3).performClick();
            a = next(a);
        }
        // Accepts at most two agreement dialogs, so a run where they were accepted before goes
        // straight on. The loop that follows empties the queue of started intents, such as the
        // permission request, so later peeks on this login see only what the next tap starts.
        for (int i = 0; i < 2 && dialog() instanceof AgreeDialog; i++) clickInDialog(R.id.nsd_btn_sure);
        while (shadowOf(a).getNextStartedActivity() != null) ;
        return (LoginActivity) a;
    }

    /** Types the account on Login and taps log in; returns MainActivity, passing the weak-password notice. */
    static MainActivity logIn(LoginActivity login, String user, String pwd) {
        // Splitting the steps lets tests that expect a refusal or an update prompt use submitLogin
        // alone.
        submitLogin(login, user, pwd);
        return adClosed(next(login));
    }

    /** Types the account, taps log in and confirms the weak-password notice if it shows. */
    static void submitLogin(LoginActivity login, String user, String pwd) {
        type(login, R.id.et_login_user, user);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login_login);
        // Waits for either the next screen or the weak-password notice, because either can come
        // first after the login reply.
        await(() -> shadowOf(login).peekNextStartedActivity() != null || dialog() instanceof CommSelectDialog);
        if (dialog() instanceof CommSelectDialog) clickInDialog(R.id.nsd_btn_sure);
    }

    /** The home page's ad dialog comes up once its reply arrives; closes it so that it does not cover later dialogs. */
    static MainActivity adClosed(MainActivity main) {
        // The ad opens only after the home page's request returns, so this waits for it. idle(0)
        // lets the dismissal finish before a caller looks for the next dialog.
        await(() -> dialog() instanceof MainAdDialog);
        dialog().dismiss();
        AppDriver.idle(0);
        return main;
    }

    static MainActivity main() {
        // A logged-in home screen reached through AppDriver.startToMain, with the ad out of the
        // way.
        return adClosed(AppDriver.startToMain());
    }

    /** Taps log in and waits for the refusal toast. */
    static String refused(LoginActivity login, String user, String pwd) {
        // Clears the last toast so that the wait below ends only on the reply to this tap.
        ShadowToast.reset();
        type(login, R.id.et_login_user, user);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login_login);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // No started activity proves that login did not go on.
        assertNull(shadowOf(login).peekNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view bound by xUtils @Event, which drops a tap within 300 ms of the one before. */
    static void tapEvent(Activity a, int id) {
        // Waiting 350 ms keeps this tap outside the 300 ms window of any earlier tap.
        AppDriver.settle(350);
        click(a, id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the "my" tab and returns its page. */
    static View mine(MainActivity main) {
        // idle(100) lets the tab switch finish before the pager is searched.
        click(main, R.id.my_tab);
        AppDriver.idle(100);
        ViewGroup pager = main.findViewById(R.id.mainPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also holds neighbouring pages as children, so the "my" page is the shown
            // child that contains the points view.
            if (pager.getChildAt(i).findViewById(R.id.id_jifen) != null && pager.getChildAt(i).isShown()) return pager.getChildAt(i);
        }
        throw new AssertionError("no my page");
    }

    /** Taps the view on the "my" page and returns the intent it started. */
    static Intent tap(MainActivity main, View page, int id) {
        page.findViewById(id).performClick();
        AppDriver.idle(0);
        // peek leaves the intent queued. Callers that tap again first take it off with
        // getNextStartedActivity, so each peek sees its own tap.
        return shadowOf(main).peekNextStartedActivity();
    }

    static SetActivity settings(MainActivity main) {
        // The settings icon sits on the "my" page, so the tab is opened first.
        tap(main, mine(main), R.id.iv_user_set);
        return next(main);
    }

    static String cls(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Waits for a picker dialog, then taps its row showing text. */
    static void pick(String text) {
        await(() -> dialog() != null && dialog().findViewById(R.id.rv_addressselect_list) != null);
        RecyclerView list = dialog().findViewById(R.id.rv_addressselect_list);
        // Measuring and laying the list out by hand at 720 x 1280 px makes it bind its rows before
        // they are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                // The first row whose texts contain the wanted text is tapped; later matches are
                // ignored.
                list.getChildAt(i).performClick();
                AppDriver.idle(0);
                return;
            }
        }
        // The message lists the texts found, to show which rows the picker offered.
        throw new AssertionError(text + " not in " + AppDriver.texts(list));
    }

    // A2, and a declined privacy policy
    @Test
    public void firstLoginAsksBothAgreementsAndNeedsTheTick() {
        // Walks the splash, the guide and the first agreement by hand instead of using toLogin,
        // because the second dialog is declined here.
        Activity a = AppDriver.open(ViewSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.idle(2100);
        a = next(a);
        ViewPager pager = a.findViewById(R.id.id_bannerPage);
        pager.setCurrentItem(3);
        AppDriver.idle(0);
        pager.findViewWithTag(3).performClick();
        LoginActivity login = next(a);
        // The first dialog is accepted and the second is declined with the cancel button.
        clickInDialog(R.id.nsd_btn_sure);
        clickInDialog(R.id.nsd_btn_cencle);
        // a declined privacy policy closes login without asking for permissions; the next start asks again
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The next launch goes straight from the splash to login but shows both dialogs again.
        a = AppDriver.open(ViewSplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.idle(2100);
        login = next(a);
        assertNotNull(dialog());
        clickInDialog(R.id.nsd_btn_sure);
        assertNotNull(dialog());
        clickInDialog(R.id.nsd_btn_sure);
        assertNull(dialog());
        // Accepting both leads to the system permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());
        // The tick may already be on, so it is turned off first, and the refusal is tested without
        // it.
        if (ShareUserInfoUtil.isFirstAgree(login) == 1) click(login, R.id.iv_login_agree);
        assertEquals("请查看并同意协议", refused(login, AppDriver.PHONE, AppDriver.PASSWORD));
        // Ticking stores 1 through ShareUserInfoUtil, which the next line reads back.
        click(login, R.id.iv_login_agree);
        assertEquals(1, ShareUserInfoUtil.isFirstAgree(login));
        // Login then reaches the home pager; the weak-password notice is confirmed inside logIn.
        assertNotNull(logIn(login, AppDriver.PHONE, AppDriver.PASSWORD).findViewById(R.id.mainPager));
        // a password not to be remembered is not kept
        assertEquals("", ShareUserInfoUtil.getLoginMsg(login).getPwd());
    }

    // A3 errors
    @Test
    public void loginRefusesWrongPasswordAndEmptyField() {
        // The tick is set first, so the refusals come from the credentials and not from the
        // agreement.
        LoginActivity login = toLogin();
        if (ShareUserInfoUtil.isFirstAgree(login) != 1) click(login, R.id.iv_login_agree);
        assertEquals("Wrong user name or password", refused(login, AppDriver.PHONE, "654321"));
        ShadowToast.reset();
        // Only the password is cleared, and the username is left, to get the fill-in-every-field
        // toast.
        type(login, R.id.et_login_pwd, "");
        click(login, R.id.btn_login_login);
        assertEquals(login.getString(R.string.comm_edit_full), toast());
    }

    // A3: the version check falls back to Android.json; a newer version offers an update, "next" goes on
    @Test
    public void newerVersionOffersUpdateThenLoginGoesOn() {
        // Raising the server's version above the installed V1.0 makes login offer an update.
        JsonObject v = server.data.root.getAsJsonObject("version");
        v.addProperty("Version", "1.1");
        LoginActivity login = toLogin();
        if (ShareUserInfoUtil.isFirstAgree(login) != 1) click(login, R.id.iv_login_agree);
        type(login, R.id.et_login_user, AppDriver.PHONE);
        type(login, R.id.et_login_pwd, AppDriver.PASSWORD);
        // Login is tapped by hand rather than through submitLogin, because the update dialog comes
        // before the weak-password notice.
        click(login, R.id.btn_login_login);
        await(() -> dialog() instanceof AlertDialog);
        // Both values are already set when the prompt shows, so the login reply has been handled
        // before the version check.
        assertEquals("http://newapi.shop.example/", ConfigMain.imageIp);
        assertEquals(1001, ShareUserInfoUtil.getUserInfo(login).getUid());
        AlertDialog update = (AlertDialog) dialog();
        assertEquals(login.getString(R.string.dialog_has_versions), shadowOf(update).getTitle().toString());
        // Declining the update still leads to the weak-password notice and then to the home
        // screen.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(0);
        assertTrue(dialog() instanceof CommSelectDialog);
        clickInDialog(R.id.nsd_btn_sure);
        assertTrue(next(login) instanceof MainActivity);
    }

    // A3: an installed version ahead of the server's in its extra part ("1.0" against "1") goes on to the main screen
    @Test
    public void versionAheadOfServerLogsIn() {
        // The app's 1.0 against the server's 1 must not count as older.
        server.data.root.getAsJsonObject("version").addProperty("Version", "1");
        assertNotNull(AppDriver.startToMain().findViewById(R.id.mainPager));
    }

    // A4
    @Test
    public void rememberedPasswordLogsInByItselfOnNextStart() {
        LoginActivity login = toLogin();
        if (ShareUserInfoUtil.isFirstAgree(login) != 1) click(login, R.id.iv_login_agree);
        // Turning on remember-password before logging in is what sets autoLogin, asserted right
        // after.
        click(login, R.id.iv_login_pwdremenber);
        logIn(login, AppDriver.PHONE, AppDriver.PASSWORD);
        assertTrue(ShareUserInfoUtil.getLoginMsg(login).getAutoLogin());

        // Passing through toLogin again acts as a new launch: the fields come back filled and
        // login starts without a tap.
        LoginActivity again = toLogin();
        assertEquals(AppDriver.PHONE, ((TextView) again.findViewById(R.id.et_login_user)).getText().toString());
        assertEquals(AppDriver.PASSWORD, ((TextView) again.findViewById(R.id.et_login_pwd)).getText().toString());
        // Same wait as submitLogin, because the weak-password notice can come before the home
        // screen.
        await(() -> shadowOf(again).peekNextStartedActivity() != null || dialog() instanceof CommSelectDialog);
        if (dialog() instanceof CommSelectDialog) clickInDialog(R.id.nsd_btn_sure);
        assertTrue(next(again) instanceof MainActivity);
    }

    // A5
    @Test
    public void agreementPagesOpenInWebPage() {
        LoginActivity login = toLogin();
        // Each agreement link starts WebActivity with the page address and the title as extras.
        click(login, R.id.tv_agree1);
        WebActivity web = next(login);
        assertEquals("http://pay.shop.example/protocol1.html", web.getIntent().getStringExtra("url"));
        assertEquals(login.getString(R.string.agreement), web.getIntent().getStringExtra("title"));
        click(login, R.id.tv_agree2);
        // Only the address of the second link is checked, taken off the queue of started intents.
        assertEquals("http://pay.shop.example/protocol2.html", shadowOf(login).getNextStartedActivity().getStringExtra("url"));

        if (ShareUserInfoUtil.isFirstAgree(login) != 1) click(login, R.id.iv_login_agree);
        // The same pages are also reachable from settings after login.
        SetActivity set = settings(logIn(login, AppDriver.PHONE, AppDriver.PASSWORD));
        // The labels are read as the list of texts inside each entry.
        assertEquals("[Privacy policy]", AppDriver.texts(set.findViewById(R.id.id_about_agree)).toString());
        assertEquals("[User agreement]", AppDriver.texts(set.findViewById(R.id.id_about_agree2)).toString());
        click(set, R.id.id_about_agree);
        assertEquals(WebActivity.class.getName(), cls(shadowOf(set).peekNextStartedActivity()));
        // Each settings entry is matched by the end of its address only.
        assertTrue(next(set).getIntent().getStringExtra("url").endsWith("protocol2.html"));
        click(set, R.id.id_about_agree2);
        assertTrue(next(set).getIntent().getStringExtra("url").endsWith("protocol1.html"));
    }

    // A8
    @Test
    public void forgottenPasswordIsReplacedByCode() {
        LoginActivity login = toLogin();
        if (ShareUserInfoUtil.isFirstAgree(login) != 1) click(login, R.id.iv_login_agree);
        click(login, R.id.tv_login_forget);
        FindPwdActivity find = next(login);
        type(find, R.id.et_findpwd_phone, AppDriver.PHONE);
        // Asking for a code disables the button and sets messageID once the server answers.
        click(find, R.id.btn_findpwd_get_code);
        await(() -> find.messageID != 0);
        assertFalse(find.findViewById(R.id.btn_findpwd_get_code).isEnabled());
        // The code typed is the one the server recorded for this phone.
        type(find, R.id.et_findpwd_code, server.lastCode(AppDriver.PHONE));
        type(find, R.id.et_findpwd_password, "newpass88");
        // The confirmation differs by one character, so finishing is refused with the mismatch
        // toast before any change.
        type(find, R.id.et_findpwd_password_second, "newpass8");
        click(find, R.id.btn_findpwd_finish);
        assertEquals(find.getString(R.string.toast_input_diff), toast());
        type(find, R.id.et_findpwd_password_second, "newpass88");
        click(find, R.id.btn_findpwd_finish);
        // The activity finishes only after the server accepted the new password.
        await(find::isFinishing);
        assertEquals(find.getString(R.string.toast_change_suc), toast());

        // The old password now fails and the new one logs in, so the server's record changed.
        assertEquals("Wrong user name or password", refused(login, AppDriver.PHONE, AppDriver.PASSWORD));
        assertTrue(logIn(login, AppDriver.PHONE, "newpass88") instanceof MainActivity);
    }

    // A9, A13
    @Test
    public void changedPasswordWorksAfterLogOut() {
        MainActivity main = main();
        SetActivity set = settings(main);
        click(set, R.id.id_edit_password);
        ChangePwdActivity change = next(set);
        // The phone number is filled in from the logged-in account.
        assertEquals(AppDriver.PHONE, ((TextView) change.findViewById(R.id.id_phone)).getText().toString());
        // Tapping next with no code asks for one first.
        click(change, R.id.id_next_step);
        assertEquals(change.getString(R.string.get_p_code), toast());
        click(change, R.id.id_get_code);
        await(() -> !change.findViewById(R.id.id_get_code).isEnabled());
        type(change, R.id.id_code, server.lastCode(AppDriver.PHONE));
        // The old password is reused as the new one to trigger the rule that the new password must
        // differ.
        type(change, R.id.id_userLastPass, AppDriver.PASSWORD);
        type(change, R.id.id_password, AppDriver.PASSWORD);
        type(change, R.id.id_password_again, AppDriver.PASSWORD);
        click(change, R.id.id_next_step);
        assertEquals(change.getString(R.string.new_diff_old), toast());
        type(change, R.id.id_password, "better#77");
        // A confirmation that does not match is refused next.
        type(change, R.id.id_password_again, "better#78");
        click(change, R.id.id_next_step);
        assertEquals(change.getString(R.string.toast_input_diff), toast());
        type(change, R.id.id_password_again, "better#77");
        click(change, R.id.id_next_step);
        await(change::isFinishing);
        assertEquals(change.getString(R.string.toast_change_suc), toast());
        // The server now holds the new password for this phone.
        assertEquals("better#77", server.account(AppDriver.PHONE).Password);

        // Logging out finishes both settings and the home screen, turns off autoLogin and opens
        // login, where only the new password works.
        click(set, R.id.id_next_out);
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(ShareUserInfoUtil.getLoginMsg(set).getAutoLogin());
        LoginActivity login = next(set);
        assertEquals("Wrong user name or password", refused(login, AppDriver.PHONE, AppDriver.PASSWORD));
        assertTrue(logIn(login, AppDriver.PHONE, "better#77") instanceof MainActivity);
    }

    // A14, A15
    @Test
    public void settingsShowVersionAndDialForDeletion() {
        SetActivity set = settings(main());
        // The version label carries the installed version with a V in front.
        assertEquals("V1.0", ((TextView) set.findViewById(R.id.id_version)).getText().toString());
        assertEquals("Log out", ((TextView) set.findViewById(R.id.id_next_out)).getText().toString());
        assertEquals("[Close account]", AppDriver.texts(set.findViewById(R.id.id_edit_logout)).toString());
        // Closing the account is done by phone: confirming the dialog starts ACTION_DIAL with the
        // service number.
        click(set, R.id.id_edit_logout);
        clickInDialog(R.id.nsd_btn_sure);
        Intent dial = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-00000000", dial.getDataString());
    }

    // A10, D8: a new district needs a new street
    @Test
    public void editProfileChangesStreetAndReceiver() {
        MainActivity main = main();
        tap(main, mine(main), R.id.ll_minepage_personal);
        EditUserInfoActivity edit = next(main);
        TextView receiver = edit.findViewById(R.id.id_receive_name);
        // Waits for the profile request to fill the receiver before the current values are read.
        await(() -> receiver.getText().length() > 0);
        assertEquals("Li Ming", receiver.getText().toString());
        assertEquals("Donghuamen", ((TextView) edit.findViewById(R.id.id_addr_street)).getText().toString());
        // After a new district is picked, saving asks for a street, so the old street is not kept.
        click(edit, R.id.id_addr_region);
        pick("Xicheng");
        click(edit, R.id.id_change_user_info);
        assertEquals(edit.getString(R.string.toast_select_street), toast());
        // The street picker then offers streets of the new district.
        click(edit, R.id.id_addr_street);
        pick("Xichang'an");
        // a new first type with sub-types needs its own second type
        RegisterJobsTest.choose(edit, R.id.id_santing_type, "Western restaurant");
        // A first type that has sub-types cannot be saved without one.
        click(edit, R.id.id_change_user_info);
        assertEquals(edit.getString(R.string.toast_select_second_type), toast());
        RegisterJobsTest.choose(edit, R.id.rl_useredit_sectype, "Fast food");
        // Only the receiver is typed; the other fields keep the values loaded from the server.
        type(edit, R.id.id_receive_name, "Zhang Wei");
        click(edit, R.id.id_change_user_info);
        // Saving asks for confirmation. Afterwards the editor finishes with RESULT_OK, starts
        // login and turns off autoLogin, so the user signs in again.
        clickInDialog(R.id.nsd_btn_sure);
        await(edit::isFinishing);
        assertEquals(LoginActivity.class.getName(), cls(shadowOf(edit).getNextStartedActivity()));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The server record holds the new receiver, the street and district codes, and both types
        // joined by a bar.
        Account a = server.account(AppDriver.PHONE);
        assertEquals("Zhang Wei", a.Linkman);
        assertEquals("110102001", a.Streets);
        assertEquals("110102", a.District);
        assertEquals("Western restaurant|Fast food", a.type);
        assertFalse(ShareUserInfoUtil.getLoginMsg(edit).getAutoLogin());
    }

    // the "my" page loads the avatar again when the profile editor it opened closes
    @Test
    public void myPageReloadsAvatarAfterProfileEditor() {
        MainActivity main = main();
        tap(main, mine(main), R.id.user_img);
        EditUserInfoActivity edit = next(main);
        // The editor also requests the avatar. settle(1500) lets pending image loads end before
        // the record is cleared, so the later wait sees only the reload.
        await(() -> server.images.contains("uploadImgs/1001.jpg"));
        AppDriver.settle(1500);
        server.images.clear();
        edit.finish();
        // A cancelled result is delivered to the home screen as if the editor had closed; the "my"
        // page fetches the avatar even without RESULT_OK.
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null);
        await(() -> server.images.contains("uploadImgs/1001.jpg"));
    }

    // A11
    @Test
    public void newAvatarFromCameraIsUploaded() {
        SetActivity set = settings(main());
        click(set, R.id.id_edit_info);
        EditUserInfoActivity edit = next(set);
        // Waits for the editor's own avatar load so that it cannot be mistaken for the upload's
        // reload.
        await(() -> server.images.contains("uploadImgs/1001.jpg"));
        // The upload button opens a chooser: the photo button starts a gallery pick, and the
        // camera button starts an image capture.
        click(edit, R.id.id_upload_img);
        clickInDialog(R.id.btn_sp_photo);
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivity().getAction());
        click(edit, R.id.id_upload_img);
        clickInDialog(R.id.btn_sp_camera);
        Intent camera = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        server.images.clear();
        // The camera result is delivered with a 40 x 40 bitmap in its data extra, the form
        // CommPhotoPicSelect reads for camera shots.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, shot);
        // Waits for both the stored avatar and a fresh image request, since the page reloads the
        // picture after the upload.
        await(() -> server.account(AppDriver.PHONE).avatar != null && server.images.contains("uploadImgs/1001.jpg"));
        // The stored avatar decodes from Base64 into bytes that begin like a JPEG file, as written
        // by CommPhotoPicSelect.
        byte[] jpeg = android.util.Base64.decode(server.account(AppDriver.PHONE).avatar, android.util.Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    // A12
    @Test
    public void chineseChosenInSettingsReturnsToLoginInChinese() {
        MainActivity main = main();
        SetActivity set = settings(main);
        click(set, R.id.id_about_languge);
        // Picking Chinese asks for confirmation first.
        clickInDialog(R.id.tv_language_zh);
        assertTrue(dialog() instanceof CommSelectDialog);
        // Confirming stores 1 as the language, finishes settings and the home screen, and returns
        // to login with Chinese labels.
        clickInDialog(R.id.nsd_btn_sure);
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(1, ShareUserInfoUtil.getLanguage(set));
        LoginActivity login = next(set);
        assertEquals("登录", ((TextView) login.findViewById(R.id.btn_login_login)).getText().toString());
        logIn(login, AppDriver.PHONE, AppDriver.PASSWORD);
        // The server records the language header sent by later requests.
        assertEquals("zh", server.language);
    }

    // A17
    @Test
    public void feedbackIsSentAndServiceLineDialled() {
        MainActivity main = main();
        tap(main, mine(main), R.id.id_to_feed_back);
        ContactUsActivity contact = next(main);
        // Submit and the phone row are @Event views, hence tapEvent. An empty form is refused with
        // the feedback toast.
        tapEvent(contact, R.id.id_feed_submit);
        assertEquals(contact.getString(R.string.toast_feed_back), toast());
        type(contact, R.id.id_feed_content, "Deliver earlier please");
        type(contact, R.id.id_feed_linkman, "Li Ming");
        type(contact, R.id.id_feed_num, "13800138000");
        tapEvent(contact, R.id.id_feed_submit);
        // A complete form is sent, and the screen closes with the server's thanks.
        await(contact::isFinishing);
        assertEquals("Thank you for your feedback", toast());
        // The server keeps feedback texts in order, and this is the first.
        assertEquals("Deliver earlier please", server.account(AppDriver.PHONE).feedback.get(0));
        tapEvent(contact, R.id.ll_contact_tel);
        // The phone row dials the service number.
        assertEquals("tel:000-0000000", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    // A18
    @Test
    public void membershipShowsLevelWithExpiry() {
        MainActivity main = main();
        View page = mine(main);
        // Clears the requests made by the "my" page so that the next wait proves the member screen
        // loads the avatar itself.
        await(() -> server.images.contains("uploadImgs/1001.jpg"));
        server.images.clear();
        tap(main, page, R.id.id_to_member);
        MyMemberActivity member = next(main);
        await(() -> server.images.contains("uploadImgs/1001.jpg"));
        TextView level = member.findViewById(R.id.mymenber_tv_level);
        // The level text arrives from a request, so the test waits for it.
        await(() -> level.getText().length() > 0);
        // The level ends in a date in full-width brackets, matched by pattern rather than against
        // a fixed date.
        assertTrue(level.getText().toString(), level.getText().toString().matches("Gold member（\\d{4}/\\d\\d/\\d\\d）"));
        assertEquals("Gold member: member prices on marked goods", ((TextView) member.findViewById(R.id.mymenber_tv_state)).getText().toString());
        assertEquals(AppDriver.PHONE, ((TextView) member.findViewById(R.id.mymenber_tv_uname)).getText().toString());
    }

    // A19
    @Test
    public void supplierIsRecommended() {
        MainActivity main = main();
        tap(main, mine(main), R.id.id_reco);
        RecommendSellerActivity reco = next(main);
        // Choosing the supplier option relabels the name field with shop_name.
        tapEvent(reco, R.id.id_reco_supplier);
        assertEquals(reco.getString(R.string.shop_name), ((TextView) reco.findViewById(R.id.id_name_text)).getText().toString());
        type(reco, R.id.id_name, "Fresh Farm");
        type(reco, R.id.id_concat_people, "Chen");
        // A four-digit phone is refused and asks for the number again.
        type(reco, R.id.id_tel, "2345");
        tapEvent(reco, R.id.id_submit);
        assertEquals(reco.getString(R.string.reput_tel), toast());
        type(reco, R.id.id_tel, "13700137000");
        tapEvent(reco, R.id.id_submit);
        await(reco::isFinishing);
        // Sending succeeds, and the screen closes with a confirmation toast.
        assertEquals(reco.getString(R.string.dialog_suc_recommend), toast());
        // The server records one entry holding 0 followed by the contact, phone and name typed.
        assertEquals("[0, Chen, 13700137000, Fresh Farm]", Arrays.toString(server.account(AppDriver.PHONE).recommendations.get(0)));
    }

    // A20
    @Test
    public void myPageShowsAccountAndOpensItsLinks() {
        MainActivity main = main();
        View page = mine(main);
        TextView points = page.findViewById(R.id.id_jifen);
        TextView shipped = page.findViewById(R.id.id_order_num_send);
        // Waits until the points and the shipped badge show. The unpaid badge stays hidden.
        await(() -> points.getText().toString().equals("446") && shipped.isShown());
        assertEquals("1", shipped.getText().toString());
        assertFalse(page.findViewById(R.id.id_order_num_unpay).isShown());
        assertEquals(AppDriver.PHONE, ((TextView) page.findViewById(R.id.id_username)).getText().toString());
        assertEquals(main.getString(R.string.comm_gold), ((TextView) page.findViewById(R.id.usercenter_tv_menbership)).getText().toString());
        // With no salesman phone, this entry only shows a toast.
        tap(main, page, R.id.id_to_salesman);
        assertEquals(main.getString(R.string.no_saleman_tel), toast());

        // Pairs of a view id and the orderState extra that its OrderActivity intent must carry.
        int[] states = {R.id.id_submit_over, 0, R.id.id_my_order_unpay, 8, R.id.id_my_order_pay, 9, R.id.id_send_over, 3, R.id.ll_mine_finishorder, 4};
        for (int i = 0; i < states.length; i += 2) {
            Intent order = tap(main, page, states[i]);
            assertEquals(OrderActivity.class.getName(), cls(order));
            assertEquals(states[i + 1], order.getIntExtra("orderState", -1));
            // Takes the intent off the queue so that the next tap's peek sees its own intent.
            shadowOf(main).getNextStartedActivity();
        }
        // Pairs of a view id and the activity class it starts.
        Object[] links = {R.id.id_to_coupon, CouponActivity.class, R.id.id_my_credit, IntegrationMainActivity.class,
                R.id.id_credit_mall, IntergrationStoreActivity.class, R.id.id_my_wallet, MyWalletActivity.class,
                R.id.id_my_cot, CollectActivity.class, R.id.id_to_history, HistoryActivity.class, R.id.id_to_web, WebActivity.class};
        for (int i = 0; i < links.length; i += 2) {
            assertEquals(((Class<?>) links[i + 1]).getName(), cls(tap(main, page, (Integer) links[i])));
            shadowOf(main).getNextStartedActivity();
        }
        // The wallet entry is tapped again to check that the started screen really opens.
        tap(main, page, R.id.id_my_wallet);
        assertTrue(next(main) instanceof MyWalletActivity);
    }
}
