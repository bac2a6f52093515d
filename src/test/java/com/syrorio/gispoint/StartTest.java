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

/**
 * The start: the launcher screen opens the main screen. Run alone, it is the app's start command
 * (README); it writes target/screens/start.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTheMapScreen() throws Exception {
        Activity activity = AppRunner.startApp();

        assertTrue(activity instanceof MainActivity);
        assertEquals(activity.getString(R.string.screen_googlemap), activity.getTitle().toString());
        assertEquals(View.VISIBLE, MainActivity.googleMapsLayout.getVisibility());

        File png = AppRunner.screenshot(activity, "start");
        System.out.println("Screen: " + png + " (" + png.length() + " bytes)");
        System.out.println("Texts shown: " + AppRunner.texts(activity.getWindow().getDecorView()));
    }
}
