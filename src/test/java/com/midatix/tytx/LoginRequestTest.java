/*
 * Checks the app's login request and a follow-up member request against a StubServer restarted for
 * every test. login clears the shared reply, sends the request through xxCommRequest.Login and
 * waits until the callback fills it; the first test then sends a second request that must be
 * served for the same account, so the session from the login carries over. A wrong password must
 * come back as result 0 with the server's message.
 */
package com.midatix.tytx;

import static org.junit.Assert.assertEquals;


import com.midatix.tytx.bean.BaseBean;
import com.midatix.tytx.bean.BeanOfLogin;
import com.midatix.tytx.bean.BeanOfMenber;
import com.midatix.tytx.http.xxCommRequest;
import com.midatix.tytx.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** xxCommRequest through xxCommConnect, the cookie jar and JSHDataParser against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    private StubServer server;
    /**
     * Written by the request callbacks; cleared before each request so a wait cannot end on an
     * older reply.
     */
    private BaseBean reply;

    @Before
    public void start() {
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private BaseBean login(String password) {
        reply = null;
        // The fixed phone number and the password are the only inputs the tests vary; the
        // callback's code is ignored.
        xxCommRequest.Login(RuntimeEnvironment.getApplication(), (code, bean) -> reply = bean, 1, "13800138000", password, "_Android_10");
        AppDriver.await(() -> reply != null);
        return reply;
    }

    @Test
    public void loginGivesTheAccountAndASession() {
        BaseBean bean = login("123456");
        // Result 1 marks success; the data is then a BeanOfLogin.
        assertEquals(1, bean.getResult());
        BeanOfLogin user = (BeanOfLogin) bean.getData();
        assertEquals(1001, user.getUid());
        assertEquals("13800138000", user.getUserInfo().getPhone());
        reply = null;
        // This request carries no account, so a user id of 1001 shows that the session set up by
        // the login was kept.
        xxCommRequest.GetUserInfoMember(RuntimeEnvironment.getApplication(), 2, (code, b) -> reply = b);
        AppDriver.await(() -> reply != null);
        assertEquals(1001, ((BeanOfMenber) reply.getData()).getUserID());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        BaseBean bean = login("bad");
        // Result 0 marks failure, and the message is passed on as sent by the server.
        assertEquals(0, bean.getResult());
        assertEquals("Wrong user name or password", bean.getMessage());
    }
}
