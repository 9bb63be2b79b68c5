package com.example.aanibrothers.photoshoot_master.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

/**
 * Picture adjustments for the adjust screen. Every method returns a new ARGB_8888 bitmap with the
 * input's density and never modifies the input.
 */
public class AdjustUtil {

    /**
     * Alpha (0..255) of the color laid over the picture by the tint.
     */
    private static final int TINT_ALPHA = 128;

    /**
     * Transparent rows between a picture and its reflection.
     */
    private static final int REFLECTION_GAP = 4;

    /**
     * Opacity of the reflection's first row; it fades linearly to 0 at the bottom.
     */
    private static final float REFLECTION_ALPHA = 0.5f;

    /**
     * Number of box blur passes; three passes come close to a Gaussian blur.
     */
    private static final int BLUR_PASSES = 3;

    /**
     * Lays the color over the picture at about half opacity (SRC_ATOP), so every pixel moves
     * halfway toward the color and transparent pixels stay transparent.
     */
    public static Bitmap changeBitmapShadingFilter(Bitmap bitmap, int color) {
        // Only the color's RGB is used, and its alpha is replaced. For example, 0xFFFF0000 becomes
        // 0x80FF0000.
        int overlay = Color.argb(TINT_ALPHA, Color.red(color), Color.green(color), Color.blue(color));
        return drawFiltered(bitmap, new PorterDuffColorFilter(overlay, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Type 1 flips vertically (top row becomes bottom row), type 2 horizontally (left column
     * becomes right column); any other type returns an unflipped copy.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, int type) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = readPixels(bitmap);
        int[] flipped = new int[pixels.length];

        if (type == 1) {
            for (int y = 0; y < height; y++) {
                // Row y of the result takes source row height-1-y. With height 4, rows 0, 1, 2 and
                // 3 come from rows 3, 2, 1 and 0.
                System.arraycopy(pixels, (height - 1 - y) * width, flipped, y * width, width);
            }
        } else if (type == 2) {
            for (int y = 0; y < height; y++) {
                int row = y * width;
                for (int x = 0; x < width; x++) {
                    // Within each row, column x takes source column width-1-x. With width 5,
                    // column 0 gets column 4.
                    flipped[row + x] = pixels[row + width - 1 - x];
                }
            }
        } else {
            // This is still a fresh array and bitmap, so the result never shares pixels with the
            // input.
            System.arraycopy(pixels, 0, flipped, 0, pixels.length);
        }
        return fromPixels(bitmap, flipped, width, height);
    }

    /**
     * Scales each color channel around mid grey by contrast (1 = unchanged, 0 = flat grey) and then
     * adds (brightness - 1) * 255, so brightness 1 adds nothing. Alpha is kept.
     */
    public static Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness) {
        // Keeps mid grey fixed under contrast: with contrast 2, 128 maps to 2*128 - 128 = 128.
        // Brightness 1.2 adds 0.2*255 = 51. The filter clamps results to 0..255.
        float translate = (1f - contrast) * 128f + (brightness - 1f) * 255f;
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, translate,
                0, contrast, 0, 0, translate,
                0, 0, contrast, 0, translate,
                0, 0, 0, 1, 0
        });
        return drawFiltered(bmp, new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * 0 gives greyscale, 1 leaves the colors unchanged and values above 1 oversaturate.
     */
    public static Bitmap changeBitmapSaturation(Bitmap bitmap, float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        return drawFiltered(bitmap, new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Draws the picture and then a band of the color along each inner edge, size px thick (at most
     * half the shorter side), fading from the color at the edge to transparent inward. The band is
     * drawn SRC_ATOP, so transparent parts of the picture stay transparent. A size below 1 returns
     * a plain copy.
     */
    public static Bitmap insideShadow(Bitmap bitmap, int size, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = createLike(bitmap, width, height);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);

        // For example, 100x60 with size 50 gives band = min(50, 30) = 30, so opposite bands meet
        // in the middle but never cross it.
        int band = Math.min(size, Math.min(width, height) / 2);
        if (band < 1) {
            return result;
        }
        // Same color with zero alpha, so the fade does not pass through black.
        int clear = color & 0x00FFFFFF;
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        paint.setShader(new LinearGradient(0, 0, 0, band, color, clear, Shader.TileMode.CLAMP));
        // This is the top band. Bands overlap at the corners, so each corner square gets the color
        // twice and comes out stronger.
        canvas.drawRect(0, 0, width, band, paint);

        paint.setShader(new LinearGradient(0, height, 0, height - band, color, clear, Shader.TileMode.CLAMP));
        canvas.drawRect(0, height - band, width, height, paint);

        paint.setShader(new LinearGradient(0, 0, band, 0, color, clear, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, band, height, paint);

        paint.setShader(new LinearGradient(width, 0, width - band, 0, color, clear, Shader.TileMode.CLAMP));
        canvas.drawRect(width - band, 0, width, height, paint);

        return result;
    }

    /**
     * Cuts the four corners to transparent along arcs of the given radius (capped at half the
     * shorter side), with a one pixel soft edge. A corner pixel becomes fully transparent once the
     * arc clears it, i.e. pixel (0,0) for a radius of 3 or more. A radius of 0 or less returns a
     * plain copy.
     */
    public static Bitmap roundCornerBitmap(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = readPixels(bitmap);

        // For example, 20x10 with radius 8 gives r = min(8, 5) = 5.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        if (r > 0) {
            // Only a span-by-span square at each corner can change.
            int span = (int) Math.ceil(r);
            for (int y = 0; y < span; y++) {
                for (int x = 0; x < span; x++) {
                    // Offsets from the pixel centre to the centre of the corner arc; pixels
                    // outside the corner square are left alone.
                    float dx = r - (x + 0.5f);
                    float dy = r - (y + 0.5f);
                    if (dx <= 0 || dy <= 0) {
                        continue;
                    }
                    float distance = (float) Math.sqrt(dx * dx + dy * dy);
                    // Coverage is 1 inside the arc, 0 outside it, and linear across a one-pixel
                    // edge. For r = 3 and pixel (0,0): dx = dy = 2.5, distance ≈ 3.54, and
                    // coverage = max(0, 3.5 - 3.54) = 0.
                    float coverage = Math.max(0f, Math.min(1f, r + 0.5f - distance));
                    if (coverage >= 1f) {
                        // Fully covered pixels keep their alpha.
                        continue;
                    }
                    // The same offsets are mirrored to the other three corners.
                    int right = width - 1 - x;
                    int bottom = height - 1 - y;
                    fadePixel(pixels, y * width + x, coverage);
                    fadePixel(pixels, y * width + right, coverage);
                    fadePixel(pixels, bottom * width + x, coverage);
                    fadePixel(pixels, bottom * width + right, coverage);
                }
            }
        }
        return fromPixels(bitmap, pixels, width, height);
    }

    /**
     * Returns the picture unchanged on top, a 4 px transparent gap, then the mirrored lower half of
     * the picture fading from half opacity to transparent. The result is as wide as the input and
     * height + 4 + height / 2 tall.
     */
    public static Bitmap getRefelection(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = readPixels(bitmap);

        // Integer half: a height of 101 gives 50 reflection rows.
        int reflectionHeight = height / 2;
        int totalHeight = height + REFLECTION_GAP + reflectionHeight;
        int[] result = new int[width * totalHeight];
        // The picture fills the top rows unchanged; the gap rows stay 0, which is fully
        // transparent.
        System.arraycopy(pixels, 0, result, 0, pixels.length);

        for (int i = 0; i < reflectionHeight; i++) {
            // Reflection row i mirrors source row height-1-i, so it starts at the picture's bottom
            // row and uses only its lower half.
            int sourceRow = (height - 1 - i) * width;
            int targetRow = (height + REFLECTION_GAP + i) * width;
            // The fade drops from 0.5 at i = 0. With 50 rows, the last row gets 0.5*(1 - 49/50) =
            // 0.01.
            float fade = REFLECTION_ALPHA * (1f - (float) i / reflectionHeight);
            for (int x = 0; x < width; x++) {
                int pixel = pixels[sourceRow + x];
                // Only alpha is scaled; the RGB bits stay as they are, since getPixels returns
                // non-premultiplied colors.
                int alpha = Math.round((pixel >>> 24) * fade);
                result[targetRow + x] = (alpha << 24) | (pixel & 0x00FFFFFF);
            }
        }
        return fromPixels(bitmap, result, width, totalHeight);
    }

    /**
     * Blurs in plain Java, so it also runs where RenderScript is unavailable; the context is not
     * used. Three separable box passes of radius (radius + 1) / 2 each approximate a Gaussian, on
     * premultiplied channels so transparent pixels do not darken their neighbours. Any radius is
     * accepted; below 1 a plain copy is returned.
     */
    public static Bitmap createBitmapBlur(Context context, Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = readPixels(bitmap);
        // This still returns a fresh bitmap when nothing is blurred.
        if (radius < 1) {
            return fromPixels(bitmap, pixels, width, height);
        }

        int size = pixels.length;
        int[] alpha = new int[size];
        int[] red = new int[size];
        int[] green = new int[size];
        int[] blue = new int[size];
        for (int i = 0; i < size; i++) {
            int pixel = pixels[i];
            int a = pixel >>> 24;
            alpha[i] = a;
            // Premultiplied, so a transparent pixel adds nothing whatever its RGB. For example,
            // 200 at alpha 128 gives (25600 + 127) / 255 = 100.
            red[i] = premultiply((pixel >> 16) & 0xFF, a);
            green[i] = premultiply((pixel >> 8) & 0xFF, a);
            blue[i] = premultiply(pixel & 0xFF, a);
        }

        // For example, radius 5 gives box radius 3, which is a 7-pixel window per pass.
        int boxRadius = (radius + 1) / 2;
        // The horizontal pass writes into buffer and the vertical pass writes back into the
        // channel, so one buffer serves all four channels.
        int[] buffer = new int[size];
        int[][] channels = {alpha, red, green, blue};
        for (int pass = 0; pass < BLUR_PASSES; pass++) {
            for (int[] channel : channels) {
                boxBlurHorizontal(channel, buffer, width, height, boxRadius);
                boxBlurVertical(buffer, channel, width, height, boxRadius);
            }
        }

        for (int i = 0; i < size; i++) {
            int a = alpha[i];
            // Fully transparent results become 0; unpremultiply would otherwise divide by zero.
            if (a == 0) {
                pixels[i] = 0;
            } else {
                pixels[i] = (a << 24)
                        | (unpremultiply(red[i], a) << 16)
                        | (unpremultiply(green[i], a) << 8)
                        | unpremultiply(blue[i], a);
            }
        }
        return fromPixels(bitmap, pixels, width, height);
    }

    /**
     * Rounds each of red, green and blue down to a multiple of step (c -> (c / step) * step), e.g.
     * 32, 64 or 128; alpha is kept. A step below 1 returns a plain copy.
     */
    public static Bitmap decreaseColorDepth(Bitmap bitmap, int step) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = readPixels(bitmap);
        if (step >= 1) {
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                // For example, step 64 turns 200 into 192 and 63 into 0. A step above 255 turns
                // every channel to 0.
                int r = (((pixel >> 16) & 0xFF) / step) * step;
                int g = (((pixel >> 8) & 0xFF) / step) * step;
                int b = ((pixel & 0xFF) / step) * step;
                pixels[i] = (pixel & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        return fromPixels(bitmap, pixels, width, height);
    }

    private static Bitmap createLike(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Density is copied so the result draws at the input's size on a density-scaled canvas.
        result.setDensity(source.getDensity());
        return result;
    }

    /**
     * Draws the whole bitmap through the filter at its own size, so no density scaling applies.
     */
    private static Bitmap drawFiltered(Bitmap bitmap, ColorFilter filter) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = createLike(bitmap, width, height);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
        return result;
    }

    private static int[] readPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // A stride of width packs rows back to back at index y*width + x, the layout every method
        // here relies on.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    private static Bitmap fromPixels(Bitmap source, int[] pixels, int width, int height) {
        Bitmap result = createLike(source, width, height);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Multiplies the pixel's alpha by coverage (0..1), keeping its color.
     */
    private static void fadePixel(int[] pixels, int index, float coverage) {
        int pixel = pixels[index];
        // For example, alpha 200 at coverage 0.5 becomes 100.
        int alpha = Math.round((pixel >>> 24) * coverage);
        pixels[index] = (alpha << 24) | (pixel & 0x00FFFFFF);
    }

    private static int premultiply(int value, int alpha) {
        // The +127 rounds to nearest instead of down.
        return (value * alpha + 127) / 255;
    }

    private static int unpremultiply(int value, int alpha) {
        // Needs alpha above 0. The min caps any rounding overshoot above 255. For example, 100 at
        // alpha 128 gives (25500 + 64) / 128 = 199.
        return Math.min(255, (value * 255 + alpha / 2) / alpha);
    }

    /**
     * One horizontal box pass with a running sum; samples past the ends repeat the edge pixel.
     */
    private static void boxBlurHorizontal(int[] src, int[] dst, int width, int height, int radius) {
        // src and dst must be different arrays, since the running sum reads src pixels left of x
        // after dst[x] is written. Radius 3 gives a window of 7, and adding window / 2 rounds to
        // nearest.
        int window = radius * 2 + 1;
        int last = width - 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int sum = 0;
            for (int i = -radius; i <= radius; i++) {
                // Seeds the sum for x = 0; indices below 0 clamp to the first pixel.
                sum += src[row + Math.max(0, Math.min(last, i))];
            }
            for (int x = 0; x < width; x++) {
                dst[row + x] = (sum + window / 2) / window;
                // Slides the window one step by adding the sample that enters on the right and
                // dropping the one that leaves on the left, both clamped to the row.
                sum += src[row + Math.min(last, x + radius + 1)] - src[row + Math.max(0, x - radius)];
            }
        }
    }

    /**
     * One vertical box pass with a running sum; samples past the ends repeat the edge pixel.
     */
    private static void boxBlurVertical(int[] src, int[] dst, int width, int height, int radius) {
        // Same rules as the horizontal pass: src and dst must differ, and samples past an end
        // clamp to the edge row.
        int window = radius * 2 + 1;
        int last = height - 1;
        for (int x = 0; x < width; x++) {
            int sum = 0;
            for (int i = -radius; i <= radius; i++) {
                sum += src[Math.max(0, Math.min(last, i)) * width + x];
            }
            for (int y = 0; y < height; y++) {
                dst[y * width + x] = (sum + window / 2) / window;
                sum += src[Math.min(last, y + radius + 1) * width + x] - src[Math.max(0, y - radius) * width + x];
            }
        }
    }
}
