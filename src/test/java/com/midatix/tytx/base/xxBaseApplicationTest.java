/*
 * Checks what the application sets up when Robolectric creates it before each test. Also checks
 * that its crash handler passes an uncaught exception on to the handler installed before it.
 */
package com.midatix.tytx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.midatix.tytx.http.ConfigMain;
import com.midatix.tytx.service.TimeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class xxBaseApplicationTest {
    @Test
    public void startUpSetsHostLanguageDatabaseCrashHandlerAndTimeService() {
        xxBaseApplication app = (xxBaseApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, xxBaseApplication.getInstance());
        assertEquals("http://newapi.shop.example/", ConfigMain.BaseIp);
        assertEquals("http://newapi.shop.example/gos_api/Scripts/CatImageXML.xml", ConfigMain.cateImageXML);
        assertEquals("en", xxBaseApplication.Language);
        assertEquals(app, x.app());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof xxCrashHandler);
        // The service started first at start-up is TimeService.
        assertEquals(TimeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    // a crash is handed on to the handler that was there before, which ends the process
    @Test
    public void crashHandlerHandsTheCrashOn() throws Exception {
        // An array, so the lambda can write the message that the test reads after the thread ends.
        String[] got = new String[1];
        // Installed first, so the xxCrashHandler created next finds this lambda as the handler to
        // pass crashes to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> got[0] = e.getMessage());
        Thread.setDefaultUncaughtExceptionHandler(new xxCrashHandler(RuntimeEnvironment.getApplication()));
        Thread t = new Thread(() -> {
            throw new IllegalStateException("stock sync failed");
        });
        t.start();
        // join makes sure the thread has died and its handler has run before the assert.
        t.join();
        assertEquals("stock sync failed", got[0]);
    }
}
