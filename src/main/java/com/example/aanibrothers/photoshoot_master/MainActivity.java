/*
 * Keeps the photo being edited in Glob.selected_image: every edit reads that bitmap, builds a new
 * one and stores it back through show(), so edits stack. Picking a new photo also sets Glob.uri
 * and Glob.mainImage and starts the editing over. One horizontal RecyclerView serves every picker,
 * and each button swaps in its own adapter. onCreate also starts the store-catalog fetch, and back
 * leads to the More Apps screen.
 */
package com.example.aanibrothers.photoshoot_master;

import aani.appstore.apps.activity.Home;
import aani.appstore.apps.activity.ScrollableTabsActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.aanibrothers.photoshoot_master.Adapter.BlackAndWhiteItemAdapter;
import com.example.aanibrothers.photoshoot_master.Adapter.EffectItemAdapter;
import com.example.aanibrothers.photoshoot_master.Adapter.FontAdapter;
import com.example.aanibrothers.photoshoot_master.Adapter.ItemClickListener;
import com.example.aanibrothers.photoshoot_master.Adapter.ItemClickListenerBW;
import com.example.aanibrothers.photoshoot_master.Adapter.StickerAdapter;
import com.example.aanibrothers.photoshoot_master.Utils.AdjustUtil;
import com.example.aanibrothers.photoshoot_master.Utils.ColorUtils;
import com.example.aanibrothers.photoshoot_master.Utils.Glob;
import com.techhunt.preferencemanager.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The editor's start: picks a photo, hosts the Adjust screen and the effect, lens, B&W, sticker
 * and font pickers, and applies each tapped item to the photo.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, ItemClickListener,
        ItemClickListenerBW, StickerAdapter.OnStickerPickerClickListener, FontAdapter.OnFontPickerClickListener {

    /**
     * The request code that onActivityResult checks, so results from other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;

    /**
     * Each picker array holds four drawables, and the adapter's click position indexes into it,
     * e.g. position 2 gives effect3.
     */
    private final int[] effects = {R.drawable.effect1, R.drawable.effect2, R.drawable.effect3, R.drawable.effect4};
    private final int[] lenses = {R.drawable.lens1, R.drawable.lens2, R.drawable.lens3, R.drawable.lens4};
    private final int[] blackAndWhite = {R.drawable.bw1, R.drawable.bw2, R.drawable.bw3, R.drawable.bw4};

    private ImageView photo;
    private EditText caption;
    /**
     * Shared by every picker; whichever button was tapped last decides which adapter it shows.
     */
    private RecyclerView picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        photo = (ImageView) findViewById(R.id.photo);
        caption = (EditText) findViewById(R.id.caption);
        picker = (RecyclerView) findViewById(R.id.picker);
        picker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every button reports to this activity, and onClick tells them apart by id.
        int[] buttons = {R.id.pick, R.id.adjust, R.id.effects, R.id.lens, R.id.bw, R.id.stickers, R.id.fonts};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }
        // Shows whatever image Glob already holds, so returning to this screen keeps earlier
        // edits; with null the view stays empty.
        photo.setImageBitmap(Glob.selected_image);

        // Fetches the store catalog so that the More Apps tabs can show it.
        if (aani.appstore.apps.activity.Utils.isConnectingToInternet(this)) {
            // The fetch runs as an AsyncTask and is skipped offline, in which case the tab screens
            // show the bundled assets.
            new ScrollableTabsActivity.DownloadJSON(this).execute();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pick:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
                break;
            case R.id.adjust:
                // Adjust works on the current image, so without a photo no fragment is opened.
                if (Glob.selected_image == null) {
                    Toast.makeText(this, "Pick a photo first", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Added to the back stack so that onBackPressed sees a count above 0 and pops the
                // fragment instead of leaving.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new AdjustFragment())
                        .addToBackStack(null).commit();
                break;
            case R.id.effects:
                showEffects(1, effects);
                break;
            case R.id.lens:
                showEffects(3, lenses);
                break;
            case R.id.bw:
                BlackAndWhiteItemAdapter blackAndWhiteAdapter = new BlackAndWhiteItemAdapter(this, blackAndWhite);
                blackAndWhiteAdapter.setClickListener(this);
                picker.setAdapter(blackAndWhiteAdapter);
                break;
            case R.id.stickers:
                StickerAdapter stickerAdapter = new StickerAdapter(this);
                stickerAdapter.setOnStickerPickerClickListener(this);
                picker.setAdapter(stickerAdapter);
                break;
            case R.id.fonts:
                FontAdapter fontAdapter = new FontAdapter(this);
                fontAdapter.setOnFontPickerClickListener(this);
                picker.setAdapter(fontAdapter);
                break;
        }
    }

    /** "cat" 1 shows effects over the photo's preview, 3 shows plain numbered lenses. */
    private void showEffects(int cat, int[] images) {
        // Written before the adapter is created, so the value is already stored when the adapter
        // is built.
        PreferenceManager.getInstance().putInt("cat", cat);
        EffectItemAdapter adapter = new EffectItemAdapter(this, images);
        adapter.setClickListener(this);
        picker.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI returns without
        // touching the current photo.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Bitmap bitmap;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // decodeStream returns null for data that is not an image, and the check below handles
            // that the same way as an IOException.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            Toast.makeText(this, "That photo can't be read", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after a successful decode, so a bad pick leaves the previous photo and its
        // edits in place.
        Glob.uri = uri;
        Glob.mainImage = bitmap;
        // Worked out once for each picked photo and stored for later use.
        PreferenceManager.getInstance().putInt("dominantColor", ColorUtils.getDominantColor1(bitmap));
        show(bitmap);
    }

    @Override
    public void itemClicked(View v, int position, int[] image) {
        if (Glob.selected_image != null) {
            // The overlay is laid on the already edited image, so taps add up: tapping effect 1
            // and then effect 2 leaves both layers on the photo.
            show(overlay(Glob.selected_image, image[position]));
        }
    }

    @Override
    public void itemClickedBW(View view, int adapterPosition, int[] image) {
        if (Glob.selected_image != null) {
            // The photo is greyed first (saturation 0), and then the B&W drawable is laid over it.
            show(overlay(AdjustUtil.changeBitmapSaturation(Glob.selected_image, 0), image[adapterPosition]));
        }
    }

    @Override
    public void onStickerPickerClickListener(Bitmap sticker) {
        if (Glob.selected_image == null) {
            return;
        }
        // A mutable copy is needed because a Canvas can draw only into a mutable bitmap; the
        // previous image is left as it was.
        Bitmap result = Glob.selected_image.copy(Bitmap.Config.ARGB_8888, true);
        // Centres the sticker: a 1000 px wide photo with a 200 px sticker puts it at x = 400, and
        // a sticker larger than the photo gets a negative offset and is cropped.
        new Canvas(result).drawBitmap(sticker, (result.getWidth() - sticker.getWidth()) / 2f,
                (result.getHeight() - sticker.getHeight()) / 2f, null);
        show(result);
    }

    @Override
    public void onFontPickerClickListener(String path) {
        // Only the caption's typeface changes; the photo bitmap is not touched.
        caption.setTypeface(Typeface.createFromAsset(getAssets(), path));
    }

    /** The photo with the drawable laid over it, scaled to it, at half opacity. */
    private Bitmap overlay(Bitmap base, int drawable) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // 128 of 255 is about half opacity.
        paint.setAlpha(128);
        // A null source rectangle takes the whole drawable, which is stretched over the full photo
        // rectangle whatever its size.
        new Canvas(result).drawBitmap(BitmapFactory.decodeResource(getResources(), drawable), null,
                new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }

    private void show(Bitmap bitmap) {
        // The only place that updates the shared image and the view together, which keeps the two
        // from drifting apart.
        Glob.selected_image = bitmap;
        photo.setImageBitmap(bitmap);
    }

    /** Leaves the Adjust screen showing its result, or, with nothing open, goes to More Apps. */
    @Override
    public void onBackPressed() {
        // The Adjust fragment is open: pop it, then redisplay Glob.selected_image so the screen
        // shows what the fragment stored.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            photo.setImageBitmap(Glob.selected_image);
        } else {
            startActivity(new Intent(this, Home.class));
            // Removes the editor from the task, so it is not left on the stack below Home.
            finish();
        }
    }
}
