/*
 * Reads a named file from the app's assets into one String, copying it in 4 KB chunks.
 */
package aani.appstore.apps.activity;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadAssests {

    /**
     * Returns the whole asset as UTF-8 text, or null when it can't be read.
     */
    public static String loadJSONFromAsset(Context context, String filename) {
        try {
            InputStream is = context.getAssets().open(filename);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the asset, and each write copies only the bytes that
            // this read actually filled.
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            is.close();
            return out.toString("UTF-8");
        } catch (IOException ex) {
            // A missing or unreadable asset comes back as null, so callers must check for null
            // before parsing.
            ex.printStackTrace();
            return null;
        }
    }
}
