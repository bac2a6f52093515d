package com.syrorio.gispoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import webservices.WebServicesServer;

/**
 * The start: the launcher screen opens the main screen. Run alone, it is the app's start command
 * (README), with the web services' stand-in answering on this machine; it writes
 * target/screens/start.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheMapScreen() throws Exception {
        // The web services the app calls are answered on this machine.
        WebServicesServer server = new WebServicesServer(0);
        // Port 0 lets the system choose a free port. The proxy properties send the app's plain
        // HTTP requests to that server; HTTPS requests do not use them.
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            start();
        } finally {
            // Stopped and cleared even when start() fails, so no later test in this JVM sends
            // requests to a closed port.
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    private void start() throws Exception {
        Activity activity = AppRunner.startApp();

        assertTrue(activity instanceof MainActivity);
        assertEquals(activity.getString(R.string.screen_googlemap), activity.getTitle().toString());
        assertEquals(View.VISIBLE, MainActivity.googleMapsLayout.getVisibility());

        // The PNG is written under target/screens.
        File png = AppRunner.screenshot(activity, "start");
        System.out.println("Screen: " + png + " (" + png.length() + " bytes)");
        System.out.println("Texts shown: " + AppRunner.texts(activity.getWindow().getDecorView()));
    }
}
