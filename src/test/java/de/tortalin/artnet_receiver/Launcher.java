package de.tortalin.artnet_receiver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs MainActivity in Robolectric, the host, as a user would (the README's start
 * command; the test command skips it). Properties: seconds to run, taps (comma-separated: a view
 * id name clicks that view, name:LABEL selects that TabLayout's tab), png (where the screen goes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void run() throws Exception {
        MainActivity activity = ReceiverTestBase.start();
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            ReceiverTestBase.runMainLooper(1000);
            String[] parts = tap.split(":", 2);
            View view = activity.findViewById(activity.getResources()
                    .getIdentifier(parts[0], "id", activity.getPackageName()));
            if (parts.length == 1) view.performClick();
            else ReceiverTestBase.selectTab((TabLayout) view, parts[1]);
        }
        ReceiverTestBase.runMainLooper(1000 * Long.getLong("seconds", 5));

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream png = new FileOutputStream(System.getProperty("png", "screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        printTexts(window);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
