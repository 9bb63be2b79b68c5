/*
 * Holds app-wide static state (images, sizes, a URI, added views, a saved-image string) that
 * screens read and write directly; fields start null, 0 or false until set.
 */
package com.example.aanibrothers.photoshoot_master.Utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.List;

public class Glob {
    public static List<View> addedViews;
    public static int bitmapWidth;
    public static int bitmapHeight;
    public static Bitmap selected_image;
    public static Bitmap mainImage;
    public static Bitmap mainCircle;
    public static Uri uri;
    public static boolean checkFragment=false;

    public static Bitmap cirlce_bitmap;

    public static String savedImage;
}
