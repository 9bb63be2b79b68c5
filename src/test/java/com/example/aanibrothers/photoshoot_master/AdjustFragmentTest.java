/*
 * Robolectric tests drive MainActivity's Adjust screen only through its views. setUp builds a
 * 100x100 photo in four colour blocks, points both Glob bitmaps at it, marks every network
 * disconnected, makes AsyncTask work run inline, starts the activity and opens Adjust. The helpers
 * tap tool buttons with raw touch events, swipe across the shown image, and read back the shown
 * bitmap, the drawn view or the value label, idling the main looper so posted results land before
 * each assertion. Most checks pick a tool, act on it, assert on pixels or the label, and close the
 * tool with tamp_save or tamp_unsave before the next tool.
 */
package com.example.aanibrothers.photoshoot_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aanibrothers.photoshoot_master.Utils.Glob;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Adjust screen as the editor (MainActivity) hosts it, driven through its views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustFragmentTest {

    // Quadrant colours of the photo: top-left, top-right, bottom-left, bottom-right.
    private static final int TL = Color.rgb(200, 40, 40), TR = Color.rgb(40, 200, 40),
            BL = Color.rgb(40, 40, 200), BR = Color.rgb(220, 200, 40);

    /**
     * Both Glob fields hold this one instance, so assertSame can tell whether a screen handed back
     * the untouched original.
     */
    private Bitmap photo;
    private MainActivity activity;
    private ImageView image;

    @Before
    public void setUp() {
        // The blocks split at 50, so the sample points at 25 and 75 sit in the middle of a block,
        // away from any border or blur.
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                // For example, (75, 25) has y < 50 and x >= 50, so it gets TR.
                photo.setPixel(x, y, y < 50 ? (x < 50 ? TL : TR) : (x < 50 ? BL : BR));
            }
        }
        // Both fields are set before the activity starts, because the editor opens nothing from
        // Adjust without a photo (see EditorTest).
        Glob.mainImage = photo;
        Glob.selected_image = photo;
        // Every network is reported disconnected, so the start takes the offline path that
        // EditorTest's startOffline uses rather than the online catalog fetch.
        for (NetworkInfo info : ((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // AsyncTask background work runs at once on the calling thread, while its result is still
        // posted to the main looper, so idle() decides when results arrive.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openAdjust();
    }

    private void openAdjust() {
        // Idling lets the fragment transaction commit; action_image is only found once the Adjust
        // view is attached.
        activity.findViewById(R.id.adjust).performClick();
        idle();
        image = activity.findViewById(R.id.action_image);
    }

    private static void idle() {
        // Runs only tasks that are due now; delayed ones such as the swipe hints need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The y coordinate is fixed at 100 because only horizontal movement is used.
        return MotionEvent.obtain(now, now, action, x, 100, 0);
    }

    /** A finger down then up on a view, as the fragment's tool buttons expect. */
    private void tap(int id) {
        View view = activity.findViewById(id);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10));
        idle();
    }

    /** A horizontal drag on the shown image from x to x + dx in ten moves. */
    private void swipe(float x, float dx) {
        // A negative dx is a left swipe; swipe(300, -250) sends moves at 275, 250, … 50 and lifts
        // at 50.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x));
        for (int i = 1; i <= 10; i++) {
            image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, x + dx * i / 10));
        }
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x + dx));
        idle();
    }

    private Bitmap shown() {
        // Throws ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** The image view as drawn on screen, colour filter included. */
    private Bitmap rendered() {
        // Uses the view's own size, not the bitmap's, and goes through draw(), so a colour filter
        // that shown() cannot see is applied.
        Bitmap b = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(b));
        return b;
    }

    /** The number in the value label, e.g. 13 for "Opacity 13%". */
    private int label() {
        String text = ((TextView) activity.findViewById(R.id.opacity_text)).getText().toString();
        // Every non-digit is dropped, so "Opacity 13%" becomes 13; an empty label would throw
        // NumberFormatException.
        return Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }

    private static double distance(int a, int b) {
        // Euclidean RGB distance with alpha ignored; TL to TR is sqrt(160² + 160²) ≈ 226.
        return Math.sqrt(Math.pow(Color.red(a) - Color.red(b), 2)
                + Math.pow(Color.green(a) - Color.green(b), 2) + Math.pow(Color.blue(a) - Color.blue(b), 2));
    }

    private static int sum(int c) {
        return Color.red(c) + Color.green(c) + Color.blue(c);
    }

    private static int quantised(int c, int step) {
        // Integer division truncates each channel to a multiple of step; TL with step 64 becomes
        // (192, 0, 0), and with step 32 becomes (192, 32, 32).
        return Color.rgb(Color.red(c) / step * step, Color.green(c) / step * step, Color.blue(c) / step * step);
    }

    private boolean screenShows(String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too; the search
        // is depth-first and returns the first hit.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the hint overlay that holds the text (the view the showcase put on the decor view). */
    private void dismissHint(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matching text to the ancestor directly under the decor view, which is
        // the overlay that takes the click; a missing text throws NullPointerException.
        while (view.getParent() != activity.getWindow().getDecorView()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Job: tint, flip, colour depth and reflection buttons change the shown image as named. */
    @Test
    public void buttonToolsChangeTheImageAsNamed() {
        tap(R.id.tool_tint);
        activity.findViewById(R.id.tint_red).performClick();
        int red = activity.getResources().getColor(R.color.red);
        int[][] points = {{25, 25, TL}, {75, 25, TR}, {25, 75, BL}, {75, 75, BR}};
        for (int[] p : points) {
            // Every quadrant must end at most 60% as far from red as its original colour was.
            assertTrue(distance(shown().getPixel(p[0], p[1]), red) < 0.6 * distance(p[2], red));
        }
        // Cancelling between tools puts the base back, so the next tool starts from the four
        // original blocks.
        tap(R.id.tamp_unsave);

        tap(R.id.tool_flip);
        activity.findViewById(R.id.flip_v).performClick();
        assertEquals(BL, shown().getPixel(25, 25));
        assertEquals(TR, shown().getPixel(75, 75));
        // flip_h works on the base rather than on the vertical flip, so (25, 25) shows TR, not BR.
        activity.findViewById(R.id.flip_h).performClick();
        assertEquals(TR, shown().getPixel(25, 25));
        assertEquals(BL, shown().getPixel(75, 75));
        tap(R.id.tamp_unsave);

        tap(R.id.tool_color_depth);
        int[] buttons = {R.id.color_depth_32bit, R.id.color_depth_64bit, R.id.color_depth_128bit};
        int[] steps = {32, 64, 128};
        for (int i = 0; i < 3; i++) {
            // Each button re-quantises the base with its own step; the idle is needed because the
            // result is posted asynchronously.
            activity.findViewById(buttons[i]).performClick();
            idle();
            for (int[] p : points) {
                assertEquals("step " + steps[i], quantised(p[2], steps[i]), shown().getPixel(p[0], p[1]));
            }
        }
        tap(R.id.tamp_unsave);

        tap(R.id.tool_reflact);
        // The reflection keeps the width, adds rows, and leaves the top-left block in place.
        assertEquals(100, shown().getWidth());
        assertTrue(shown().getHeight() > 100);
        assertEquals(TL, shown().getPixel(25, 25));
    }

    /**
     * Job: saturation swiped to 0 greys the image; a right swipe with rounded corners clears the
     * corner; a short right swipe with blur blurs less than a long one.
     */
    @Test
    public void swipeToolsChangeTheImageAsNamed() {
        tap(R.id.tool_saturation);
        // A 250 px left swipe drives saturation down until every sampled pixel's channels lie
        // within 2 of each other.
        swipe(300, -250);
        for (int[] p : new int[][]{{25, 25}, {75, 25}, {25, 75}, {75, 75}}) {
            int c = shown().getPixel(p[0], p[1]);
            assertTrue(Math.abs(Color.red(c) - Color.green(c)) <= 2 && Math.abs(Color.green(c) - Color.blue(c)) <= 2);
        }
        tap(R.id.tamp_unsave);

        tap(R.id.tool_round_corner);
        swipe(50, 200);
        // Both opposite corners are cleared while the block centre stays opaque and unchanged.
        assertEquals(0, Color.alpha(shown().getPixel(0, 0)));
        assertEquals(0, Color.alpha(shown().getPixel(99, 99)));
        assertEquals(TL, shown().getPixel(25, 25));
        tap(R.id.tamp_unsave);

        tap(R.id.tool_blur);
        // Blur starts from a long left swipe; (40, 25) is 10 px left of the TL/TR border, so its
        // distance from TL grows as more TR is blurred into it.
        swipe(2100, -2100);
        swipe(50, 80);
        double shortBlur = distance(shown().getPixel(40, 25), TL);
        swipe(50, 1000);
        assertTrue(shortBlur < distance(shown().getPixel(40, 25), TL));
    }

    /** Job: with brightness, a left swipe lowers the label's value and a right swipe raises it. */
    @Test
    public void brightnessSwipeMovesTheLabelDownThenUp() {
        tap(R.id.tool_brightness);
        swipe(250, -200);
        // Each 10 px of swipe moves the label by 1: from 33, a 200 px left swipe gives 13 and a
        // 200 px right swipe brings it back to 33.
        assertEquals(13, label());
        // Brightness is applied as a view colour filter, not written into the bitmap.
        assertNotNull(image.getColorFilter());
        swipe(50, 200);
        assertEquals(33, label());
    }

    /** Job: tamp_save makes the shown result the base of later tools; tamp_unsave restores that base. */
    @Test
    public void tampSaveKeepsTheResultAndTampUnsaveRestoresTheBase() {
        tap(R.id.tool_flip);
        activity.findViewById(R.id.flip_v).performClick();
        tap(R.id.tamp_save);
        Bitmap saved = Glob.selected_image;
        assertSame(saved, shown());
        // For a 100 px bitmap this is (30, 30), inside the top-left block.
        int x = saved.getWidth() / 2 - 20, y = saved.getHeight() / 2 - 20;
        assertEquals(BL, saved.getPixel(x, y));

        tap(R.id.tool_flip);
        activity.findViewById(R.id.flip_h).performClick();
        // flip_h now mirrors the saved, vertically flipped base, so the top-left shows BR.
        assertEquals(BR, shown().getPixel(x, y));
        tap(R.id.tamp_unsave);
        // Cancelling shows the saved bitmap instance itself, not a copy.
        assertSame(saved, shown());
    }

    /** Job: save leaves with the working bitmap as the photo; unsave leaves with the main image. */
    @Test
    public void saveAndUnsaveReturnToTheEditor() {
        tap(R.id.tool_flip);
        activity.findViewById(R.id.flip_v).performClick();
        tap(R.id.tamp_save);
        Bitmap saved = Glob.selected_image;
        ImageView editorPhoto = activity.findViewById(R.id.photo);

        tap(R.id.save);
        // Leaving removes the fragment from the container, and the editor's photo view shows the
        // saved instance.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertSame(saved, Glob.selected_image);
        assertSame(saved, ((BitmapDrawable) editorPhoto.getDrawable()).getBitmap());

        openAdjust();
        // Unsave goes back to Glob.mainImage, dropping the saved flip.
        tap(R.id.unsave);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertSame(photo, Glob.selected_image);
        assertSame(photo, ((BitmapDrawable) editorPhoto.getDrawable()).getBitmap());
    }

    /** Job: the first swipe tool shows the left hint, tapping it the right hint, and later tools neither. */
    @Test
    public void swipeHintsShowOnceInOrder() {
        tap(R.id.tool_brightness);
        // The hint is posted with a delay, so it is absent right after the tap and present after
        // one second of looper time.
        assertFalse(screenShows("PLEASE SWIPE LEFT"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screenShows("PLEASE SWIPE LEFT"));

        dismissHint("PLEASE SWIPE LEFT");
        assertFalse(screenShows("PLEASE SWIPE LEFT"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Dismissing the left hint queues the right one after another delay.
        assertTrue(screenShows("PLEASE SWIPE RIGHT"));
        dismissHint("PLEASE SWIPE RIGHT");

        tap(R.id.tamp_unsave);
        tap(R.id.tool_contrast);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A later swipe tool shows neither hint, even after two seconds.
        assertFalse(screenShows("PLEASE SWIPE LEFT"));
        assertFalse(screenShows("PLEASE SWIPE RIGHT"));
    }

    /** Rule: brightness stays within 0..150, so reversing a long swipe moves away from the limit at once. */
    @Test
    public void brightnessClampsAtItsLimits() {
        tap(R.id.tool_brightness);
        swipe(300, -300);
        // 600 px to the left would pass zero from 33, so the value stops at 0.
        swipe(300, -300);
        assertEquals(0, label());
        swipe(0, 100);
        // The right swipe starts from the clamped 0, not from a negative overshoot: 100 px gives
        // 10.
        assertEquals(10, label());
        swipe(0, 300);
        swipe(0, 300);
        swipe(0, 300);
        // 900 px more gives 10 + 90 = 100, and a 100 px left swipe then gives 90.
        assertEquals(100, label());
        swipe(300, -100);
        assertEquals(90, label());
    }

    /** Rule: swipes do nothing once tamp_save or tamp_unsave has closed the tool. */
    @Test
    public void swipesAreIgnoredWithoutAPickedTool() {
        tap(R.id.tool_saturation);
        tap(R.id.tamp_save);
        Bitmap base = shown();
        swipe(300, -250);
        // The shown bitmap stays the same instance once the saturation tool is closed.
        assertSame(base, shown());

        tap(R.id.tool_brightness);
        tap(R.id.tamp_unsave);
        ColorFilter filter = image.getColorFilter();
        swipe(300, -250);
        // Neither the filter reference nor the emptied label changes after the tool is closed.
        assertSame(filter, image.getColorFilter());
        assertEquals("", ((TextView) activity.findViewById(R.id.opacity_text)).getText().toString());
    }

    /** Rule: save and cancel are disabled until the colour depth result is shown. */
    @Test
    public void colourDepthBlocksTampButtonsUntilDone() {
        tap(R.id.tool_color_depth);
        activity.findViewById(R.id.color_depth_64bit).performClick();
        View tampSave = activity.findViewById(R.id.tamp_save);
        // Raw events without idle(), so the tap lands while the colour depth result is still
        // queued.
        tampSave.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10));
        tampSave.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10));
        // The tap had no effect: the Glob image is unchanged and the button stays disabled until
        // the result is delivered.
        assertSame(photo, Glob.selected_image);
        assertFalse(tampSave.isEnabled());
        idle();
        assertTrue(tampSave.isEnabled());
        assertEquals(quantised(TL, 64), shown().getPixel(25, 25));
        tap(R.id.tamp_save);
        // Closing the tool hides the sub bottom bar.
        assertEquals(View.GONE, activity.findViewById(R.id.sub_bottom_bar).getVisibility());
    }

    /** Rule: tamp_save rebuilds a reflection at bitmap size; tamp_unsave of brightness clears its filter. */
    @Test
    public void tampBranchesForReflectionAndBrightness() {
        tap(R.id.tool_reflact);
        tap(R.id.tamp_save);
        assertEquals(100, Glob.selected_image.getWidth());
        // A saved reflection replaces Glob.selected_image with a taller bitmap, and that same
        // bitmap is shown.
        assertEquals(154, Glob.selected_image.getHeight());
        assertSame(Glob.selected_image, shown());

        tap(R.id.tool_brightness);
        // Brightness is measured on the drawn view, because its filter never reaches the bitmap.
        Bitmap before = rendered();
        int cx = before.getWidth() / 2 - 20, cy = before.getHeight() / 2 - 20;
        swipe(300, -250);
        // A left swipe must darken the channel sum by more than 60.
        assertTrue(sum(rendered().getPixel(cx, cy)) < sum(before.getPixel(cx, cy)) - 60);
        tap(R.id.tamp_unsave);
        // Exact equality after cancelling shows the filter is cleared, not merely weakened.
        assertEquals(before.getPixel(cx, cy), rendered().getPixel(cx, cy));
    }
}
