package com.midatix.tytx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
    private BaseBean reply;

    @Before
    public void start() {
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private BaseBean await() throws InterruptedException {
        for (int i = 0; i < 200 && reply == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return reply;
    }

    private BaseBean login(String password) throws InterruptedException {
        reply = null;
        xxCommRequest.Login(RuntimeEnvironment.getApplication(), (code, bean) -> reply = bean, 1, "13800138000", password, "_Android_10");
        return await();
    }

    @Test
    public void loginGivesTheAccountAndASession() throws InterruptedException {
        BaseBean bean = login("123456");
        assertEquals(1, bean.getResult());
        BeanOfLogin user = (BeanOfLogin) bean.getData();
        assertEquals(1001, user.getUid());
        assertEquals("13800138000", user.getUserInfo().getPhone());
        reply = null;
        xxCommRequest.GetUserInfoMember(RuntimeEnvironment.getApplication(), 2, (code, b) -> reply = b);
        assertEquals(1001, ((BeanOfMenber) await().getData()).getUserID());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws InterruptedException {
        BaseBean bean = login("bad");
        assertEquals(0, bean.getResult());
        assertEquals("Wrong user name or password", bean.getMessage());
    }
}
