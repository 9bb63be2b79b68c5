package com.example.aanibrothers.photoshoot_master.Utils;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

    /**
     * The brightness level the adjust screen starts at; it leaves the picture unchanged.
     */
    private static final int NEUTRAL_BRIGHTNESS = 50;

    private static final int MAX_BRIGHTNESS = 150;

    /**
     * Adds (value - 50) to the red, green and blue channels, alpha untouched. The value is first
     * clamped to 0..150, so the offset runs from -50 (darker) through 0 at 50 to +100 (brighter).
     */
    public static ColorFilter adjustBrightness(int value) {
        // For example, -20 clamps to 0 for an offset of -50, and 200 clamps to 150 for +100.
        int level = Math.max(0, Math.min(MAX_BRIGHTNESS, value));
        float offset = level - NEUTRAL_BRIGHTNESS;

        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0
        });
        return new ColorMatrixColorFilter(colorMatrix);
    }
}
