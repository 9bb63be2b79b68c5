/*
 * Static helpers that derive one color from a picture, recolor text-field labels and cursors, and
 * build brightness filters. The two color pickers work differently. One takes the most frequent
 * value of each channel over every pixel. The other averages hue, saturation and value over a
 * sparse grid of opaque, saturated pixels. The widget helpers write private framework fields
 * through reflection and catch their failures, so a field that is not found leaves the widget
 * partly or wholly unchanged instead of crashing. No state is shared between methods, and each can
 * be called alone.
 */
package com.example.aanibrothers.photoshoot_master.Utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ColorUtils {
    /**
     * Log tag for the per-pixel rejections written by getAverageColor.
     */
    protected static final String TAG = ColorUtils.class.getSimpleName();

    /**
     * Returns a color built from the most common red, green and blue values, each counted on its
     * own, so the result need not match any single pixel. A null bitmap throws at once.
     */
    public static int getDominantColor1(final Bitmap bitmap) {
        if (bitmap == null)
            throw new NullPointerException();

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        int size = width * height;
        int pixels[] = new int[size];

        // Copying to ARGB_4444 keeps 4 bits per channel, so nearby shades fall into the same one
        // of 16 levels and share a count; getPixels still yields 8-bit ARGB ints.
        Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_4444, false);
        bitmap2.getPixels(pixels, 0, width, 0, 0, width, height);

        // Index 0 counts red values, 1 green and 2 blue; each map goes from a channel value to the
        // number of pixels that have it.
        List<HashMap<Integer, Integer>> colorMap = new ArrayList<HashMap<Integer, Integer>>();

        colorMap.add(new HashMap<Integer, Integer>());
        colorMap.add(new HashMap<Integer, Integer>());
        colorMap.add(new HashMap<Integer, Integer>());
        for (int p = 0; p < pixels.length; p++) {
            int color = pixels[p];
            int R = Color.red(color);
            int G = Color.green(color);
            int B = Color.blue(color);

            Integer count;
            count = colorMap.get(0).get(R);
            if (count == null) {
                count = 0;
            }
            colorMap.get(0).put(R, ++count);

            count = colorMap.get(1).get(G);
            if (count == null) {
                count = 0;
            }
            colorMap.get(1).put(G, ++count);

            count = colorMap.get(2).get(B);
            if (count == null) {
                count = 0;
            }
            colorMap.get(2).put(B, ++count);
        }

        int[] rgb = new int[3];

        for (int i = 0; i < 3; i++) {
            Iterator it = colorMap.get(i).entrySet().iterator();
            int max_count = 0;
            int max_ColorVal = 0;

            while (it.hasNext()) {
                HashMap.Entry pair = (HashMap.Entry) it.next();
                // Strict greater-than keeps the first value met on a tie, and which value comes
                // first depends on HashMap iteration order.
                if ((int) pair.getValue() > max_count) {
                    max_count = (int) pair.getValue();
                    max_ColorVal = (int) pair.getKey();
                }
            }

            rgb[i] = max_ColorVal;
        }
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Needs a BitmapDrawable; any other Drawable fails the cast below with a ClassCastException.
     */
    public static int getAverageColor(Drawable drawable) {

        float totalHue = 0.f;
        float totalSat = 0.f;
        float totalVal = 0.f;
        int numberAccepted = 0;
        float hsv[]=null;

        Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
        int height=bmp.getHeight();
        int width=bmp.getWidth();

        // Step of at least one pixel so small bitmaps are still sampled
        int stepX=Math.max(1, width/40);
        // For a 1000-pixel width the step is 25, giving columns 0, 25, ..., 975, so roughly 40
        // samples per axis are read whatever the bitmap size.
        int stepY=Math.max(1, height/40);

        for (int x=0;x<width;x+=stepX) {
            for (int y=0;y<height;y+=stepY) {
                int pixelColor= bmp.getPixel(x, y);
                int alpha=Color.alpha(pixelColor);
                if (hsv==null) {
                    hsv=new float[3];
                }
                Color.colorToHSV(pixelColor, hsv);
                // Only nearly opaque pixels (alpha above 200) with saturation of at least 0.1
                // count, which drops transparent areas and grays, whites and blacks whose hue
                // carries no color.
                if (alpha > 200 && hsv[1] >= 0.1f) {
                    totalHue+=hsv[0];
                    totalSat+=hsv[1];
                    totalVal+=hsv[2];
                    numberAccepted++;
                } else {
                    // Logs every rejected sample at verbose level, so a large transparent area
                    // writes many lines.
                    Log.v(TAG, ("Pixel rejected: Alpha "+alpha+", H: "+hsv[0]+", S:"+hsv[1]+", V:"+hsv[2]));
                }
            }
        }

        // Averages over the accepted pixels only. With none accepted the totals stay 0, so the
        // result is black.
        float numberSampled=Math.max(1, numberAccepted);

        float averageHue=totalHue/numberSampled;
        float averageSat=totalSat/numberSampled;
        float averageVal=totalVal/numberSampled;

        float averageHSV[] = {averageHue,averageSat,averageVal};

        return Color.HSVToColor(averageHSV);
    }

    /**
     * Sets both the focused and the default label color of the layout to one color, then refreshes
     * the label. Fields are looked up by name, and any failure is printed and skipped. For
     * example, mFocusedTextColor is looked up on the runtime class, which fails for a subclass
     * that doesn't declare it. If a failure comes after the first set, the focused color stays
     * changed.
     */
    public static void setInputTextLayoutColor(int color, TextInputLayout tinput) {
        try {

            Field fFocusedTextColor = tinput.getClass().getDeclaredField("mFocusedTextColor");
            fFocusedTextColor.setAccessible(true);
            // A single empty state set matches every state, so the list yields this color in every
            // state.
            int[][] states = new int[][]{
                    new int[]{}
            };
            int[] colors = new int[]{
                    color
            };
            ColorStateList myList = new ColorStateList(states, colors);
            fFocusedTextColor.set(tinput, myList);

            Field fDefaultTextColor = TextInputLayout.class.getDeclaredField("mDefaultTextColor");
            fDefaultTextColor.setAccessible(true);
            fDefaultTextColor.set(tinput, myList);


            Method updateLabelState = tinput.getClass().getDeclaredMethod("updateLabelState", boolean.class);
            updateLabelState.setAccessible(true);
            // Invoked last so the label is refreshed only after both color lists are in place.
            updateLabelState.invoke(tinput, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tints the EditText's cursor drawable and stores it back into the private field that holds
     * cursor drawables; errors are logged and leave the cursor as it was.
     */
    public static void setCursorColor(EditText editText, @ColorInt int color) {
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(editText);

            // Get the drawable and set a color filter
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), drawableResId);
            // SRC_IN keeps the drawable's shape and alpha but replaces its color with the given
            // one.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The same tinted instance fills both slots of the two-element array the field is
            // given.
            Drawable[] drawables = {drawable, drawable};

            // Set the drawables
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                field = TextView.class.getDeclaredField("mCursorDrawable");
                field.setAccessible(true);
                field.set(editText, drawables);
            } else {
                // Get the editor
                field = TextView.class.getDeclaredField("mEditor");
                field.setAccessible(true);
                Object editor = field.get(editText);

                field = editor.getClass().getDeclaredField("mCursorDrawable");
                field.setAccessible(true);
                field.set(editor, drawables);
            }
        } catch (Exception e) {
            Log.e("LOG", "-> ", e);
        }
    }

    /**
     * Gives the same result as setCursorColor, but always goes through the Editor and loads two
     * separate drawable instances. Every Throwable is swallowed silently, and since the field is
     * written only at the end, an earlier failure leaves the cursor untouched.
     */
    public static void setCursorDrawableColor(EditText editText, int color) {
        Field mEditor;
        Field mCursorDrawableRes;
        Field mCursorDrawable;
        int mCursorDrawableresid;

        try {
            mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableresid = mCursorDrawableRes.getInt(editText);

            mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);

            Object editor = mEditor.get(editText);

            mCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            mCursorDrawable.setAccessible(true);
            Drawable[] drawables = new Drawable[2];

            Resources res = editText.getContext().getResources();

            drawables[0] = res.getDrawable(mCursorDrawableresid);
            drawables[1] = res.getDrawable(mCursorDrawableresid);

            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);

            mCursorDrawable.set(editor, drawables);
        } catch ( Throwable ignored ) {
        }
    }

    /**
     * Takes a progress value where 100 means unchanged: values above it lay white over the image
     * to brighten it, and values below it lay black over it to darken it.
     */
    public static PorterDuffColorFilter setBrightness(int progress) {
        if(progress >= 100) {
            // Progress 150 gives (50 * 255) / 100 = 127 alpha white drawn over the image with
            // SRC_OVER; 200 gives 255, full white.
            int value = ((progress-100)* 255)/100;
            return new PorterDuffColorFilter(Color.argb(value,255,255,255), PorterDuff.Mode.SRC_OVER);
        }
        else {
            // Progress 40 gives (60 * 255) / 100 = 153 alpha black; SRC_ATOP draws it only where
            // the image has pixels, so transparent areas stay clear. Progress 0 gives 255 and
            // progress 100 gives 0, no change.
            int value = ((100-progress)* 255)/100;
            return new PorterDuffColorFilter(Color.argb(value,0,0,0), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
