/*
 * Robolectric tests cover the editor activity and ColorUtils: picking a photo from a content URI,
 * the average colour, Adjust without a photo, picker taps, and the online start with the back
 * path. setUp clears both Glob bitmaps, runs AsyncTask work inline and removes the catalog URL
 * property. Each test then starts MainActivity itself, offline or against a local catalog server,
 * after setting any Glob state it needs.
 */
package com.example.aanibrothers.photoshoot_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aani.appstore.apps.activity.Home;
import aani.appstore.apps.activity.ScrollableTabsActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import catalog.CatalogServer;

import com.example.aanibrothers.photoshoot_master.Utils.ColorUtils;
import com.example.aanibrothers.photoshoot_master.Utils.Glob;
import com.techhunt.preferencemanager.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * setUp never starts the activity, so each test can set Glob.selected_image or the network state
 * first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Cleared so a photo left by an earlier test cannot leak into a test that expects none.
        Glob.mainImage = Glob.selected_image = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Removed so only the catalog test, which sets its own URL, can reach a server.
        System.clearProperty("appstore.catalog.url");
    }

    private void startOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            // Every network is reported disconnected, so start() takes the offline path.
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        start();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Bitmap photo(int color) {
        // A 40x40 single-colour bitmap, so pixel changes from effects or stickers are easy to
        // detect.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private Bitmap shown() {
        ImageView photo = activity.findViewById(R.id.photo);
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    private void tapPicker(int buttonId, int position) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView picker = activity.findViewById(R.id.picker);
        // The explicit measure and layout at 1000x200 make the list bind holders;
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        picker.measure(0, 0);
        picker.layout(0, 0, 1000, 200);
        picker.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Job 8: a picked photo shows and its dominant colour becomes "dominantColor". */
    @Test
    public void pickedPhotoShowsAndStoresItsDominantColour() {
        startOffline();
        Bitmap picked = photo(0xFF3366CC);
        for (int x = 0; x < 10; x++) {
            // Ten red pixels out of 1600 must not shift the dominant colour away from 0xFF3366CC.
            picked.setPixel(x, 0, Color.RED);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so decoding gives back the exact pixel values.
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://photos.test/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        activity.findViewById(R.id.pick).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result is fed back as if the system picker had returned the URI.
        shadowOf(activity).receiveResult(pick, MainActivity.RESULT_OK, new Intent().setData(uri));

        // The same Uri instance is kept, and the decoded bitmap becomes the shown, selected and
        // main image at once.
        assertSame(uri, Glob.uri);
        assertSame(Glob.selected_image, shown());
        assertSame(Glob.mainImage, Glob.selected_image);
        assertEquals(0xFF3366CC, PreferenceManager.getInstance().getInt("dominantColor"));
    }

    /** Rule: the average colour divides by the opaque, coloured pixels it keeps, on any size. */
    @Test
    public void averageColourCountsOnlyKeptPixels() {
        Bitmap small = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.GREEN);
        for (int y = 0; y < 10; y++) {
            // Column 0 is transparent, leaving 90 kept green pixels; 90 × 255 ÷ 90 gives pure
            // green, whereas dividing by all 100 pixels would give 229.
            small.setPixel(0, y, Color.TRANSPARENT);
        }
        assertEquals(Color.GREEN, ColorUtils.getAverageColor(
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), small)));
    }

    /** Adjust with no photo yet opens nothing and says why. */
    @Test
    public void adjustWithoutPhotoOpensNothing() {
        startOffline();
        activity.findViewById(R.id.adjust).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment is added, and a toast gives the reason.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals("Pick a photo first", ShadowToast.getTextOfLatestToast());
    }

    /** Job 11: each picker's tap changes the photo, or the caption's font. */
    @Test
    public void pickerTapsChangeThePhoto() {
        // Set before start so the editor opens showing this photo, while mainImage stays null.
        Glob.selected_image = photo(Color.WHITE);
        startOffline();

        tapPicker(R.id.effects, 0);
        // Effects item 0 stores category 1, and lens item 1 below stores category 3.
        assertEquals(1, PreferenceManager.getInstance().getInt("cat"));
        assertNotEquals(Color.WHITE, shown().getPixel(20, 20));
        assertSame(Glob.selected_image, shown());

        Glob.selected_image = photo(Color.WHITE);
        tapPicker(R.id.lens, 1);
        assertEquals(3, PreferenceManager.getInstance().getInt("cat"));
        assertNotEquals(Color.WHITE, shown().getPixel(20, 20));

        Glob.selected_image = photo(Color.RED);
        tapPicker(R.id.bw, 0);
        int corner = shown().getPixel(0, 0);
        // The black-and-white filter turns the red corner grey, with all three channels equal.
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner));

        Glob.selected_image = photo(Color.WHITE);
        tapPicker(R.id.stickers, 0);
        assertNotEquals(Color.WHITE, shown().getPixel(20, 20));
        // The sticker is drawn in the middle only, leaving the corner white.
        assertEquals(Color.WHITE, shown().getPixel(0, 0));

        EditText caption = activity.findViewById(R.id.caption);
        Typeface before = caption.getTypeface();
        tapPicker(R.id.fonts, 0);
        assertNotNull(caption.getTypeface());
        // A font tap swaps the caption's typeface for a different, non-null one.
        assertNotSame(before, caption.getTypeface());
    }

    /** The start fetches the store catalog when online, and back opens the store's Home. */
    @Test
    public void startFetchesCatalogAndBackOpensStoreHome() throws Exception {
        CatalogServer server = CatalogServer.start();
        // The catalog URL comes from a system property, so the start fetches from this local
        // server; the finally block stops the server even if start throws.
        System.setProperty("appstore.catalog.url", server.url());
        try {
            start();
            // Idling delivers the fetched catalog before the server is stopped.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
        assertEquals(9, ScrollableTabsActivity.appModel.size());

        // Back starts the store's Home activity and finishes the editor.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
