package com.midatix.tytx;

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
            AppDriver.print = true;
            AppDriver.startToMain();
        } finally {
            AppDriver.print = false;
            server.stop();
        }
    }
}
