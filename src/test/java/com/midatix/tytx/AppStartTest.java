/*
 * Launches the app through the sample login against a fresh StubServer and checks the main screen
 * it reaches: the pager exists, the stored login name is the sample phone, the selected tab's text
 * colour differs from an unselected tab, and switching tabs back to the cart leaves exactly one
 * cart fragment.
 */
package com.midatix.tytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.comm.ShareUserInfoUtil;
import com.midatix.tytx.fragment.CarPageFragment;
import com.midatix.tytx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Started before each test and stopped after it, so every test begins with the stub's initial
     * data.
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
    public void launcherReachesMainWithSampleAccount() {
        MainActivity main = AppDriver.startToMain();
        assertNotNull(main.findViewById(R.id.mainPager));
        assertEquals(AppDriver.PHONE, ShareUserInfoUtil.getLoginMsg(main).getName());
        // the open tab's text stands out from the others
        int checked = ((TextView) main.findViewById(R.id.home_tab)).getCurrentTextColor();
        assertNotEquals(checked, ((TextView) main.findViewById(R.id.cate_tab)).getCurrentTextColor());
        // the cart tab chosen again replaces its page rather than piling up pages
        AppDriver.click(main, R.id.cart_tab);
        AppDriver.click(main, R.id.home_tab);
        AppDriver.click(main, R.id.cart_tab);
        // Three taps (cart, home, cart) would leave two CarPageFragment instances if the second
        // cart tap added a new page instead of replacing the old one.
        assertEquals(1, main.getFragmentManager().getFragments().stream().filter(f -> f instanceof CarPageFragment).count());
    }
}
