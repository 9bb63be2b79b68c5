/*
 * Runs the launcher activity under Robolectric against a local catalog server, then saves the
 * drawn window as a PNG and prints its visible text. The server starts first and its URL goes into
 * the appstore.catalog.url system property before the activity is built. The finally block stops
 * the server even when drawing or writing fails. printText walks the decor view tree depth-first.
 */
package com.example.aanibrothers.photoshoot_master;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import catalog.CatalogServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the launcher activity with the catalog stand-in serving
 * the store catalog, writes the screen to a PNG (property "screen") and prints its visible text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CatalogServer server = CatalogServer.start();
        // Set before buildActivity, so the property is already in place when the activity is
        // created and started.
        System.setProperty("appstore.catalog.url", server.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Forty rounds of idling with 50 ms sleeps give tasks posted to the main looper,
            // including ones posted later from other threads, about two seconds (40 × 50 ms) to
            // run before the capture.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            // NATIVE graphics mode lets draw produce real pixels, and the bitmap takes the decor
            // view's laid-out size.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            // Defaults to target/screen.png, and the directory must already exist or
            // FileOutputStream throws.
            String file = System.getProperty("screen", "target/screen.png");
            FileOutputStream out = new FileOutputStream(file);
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screen written to " + file + "; visible text:");
            printText(root);
        } finally {
            server.stop();
        }
    }

    private static void printText(View view) {
        // Hidden TextViews and those with empty text are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
