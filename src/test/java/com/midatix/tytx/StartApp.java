/*
 * Runs the app from launch to MainActivity against a StubServer, saving images of the home screen
 * and any dialog over it. Native graphics and the fixed phone-size qualifier make those images
 * render at a 360 by 640 dp screen size.
 */
package com.midatix.tytx;

import com.midatix.tytx.activity.MainActivity;
import com.midatix.tytx.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the app from its launcher to MainActivity against the server stand-in, each screen printed and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() {
        StubServer server = StubServer.start();
        try {
            // print is static, so it is reset in finally, keeping later tests in the same run
            // quiet even if this one fails.
            AppDriver.print = true;
            MainActivity main = AppDriver.startToMain();
            AppDriver.settle(2000);
            AppDriver.screen("MainActivity-home", main.getWindow().getDecorView());
            if (AppDriver.dialog() != null) AppDriver.screen("MainActivity-dialog", AppDriver.dialog().getWindow().getDecorView());
        } finally {
            AppDriver.print = false;
            server.stop();
        }
    }
}
