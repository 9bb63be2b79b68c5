/*
 * Lists drawable resource ids in a RecyclerView as sticker images and turns a tapped one into a
 * Bitmap for the caller. The ids come from the caller's list or, with the one-argument
 * constructor, from getDefaultStickers, whose fixed order decides which drawable sits at each
 * position. onBindViewHolder only sets the resource on the row's ImageView. Decoding to a Bitmap
 * happens in the holder's click handler, which passes the result to the
 * OnStickerPickerClickListener set through setOnStickerPickerClickListener.
 */
package com.example.aanibrothers.photoshoot_master.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.aanibrothers.photoshoot_master.R;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends  RecyclerView.Adapter<StickerAdapter.ViewHolder>  {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds R.drawable ids. The list is kept by reference, so an adapter built from a caller's
     * list reflects later edits once notified.
     */
    private List<Integer> stickerPicker;
    private OnStickerPickerClickListener onStickerPickerClickListener;

    public StickerAdapter(@NonNull Context context, @NonNull List<Integer> stickerPicker){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.stickerPicker = stickerPicker;
    }

    public StickerAdapter(@NonNull Context context){
        // Delegates to the two-argument constructor with the 86 built-in ids.
        this(context,getDefaultStickers(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sticker_row_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The drawable is loaded synchronously on each bind, with no caching layer in this
        // adapter.
        holder.sticker.setImageResource(stickerPicker.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows the list, so the default list gives 86 rows.
        return stickerPicker.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView sticker;

        public ViewHolder(View itemView) {
            super(itemView);
            sticker = (ImageView)itemView.findViewById(R.id.sticker_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Decoding happens on each tap, so every tap yields a new Bitmap. The position
                    // is read at tap time, so it matches the row the holder currently shows.
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                            stickerPicker.get(getAdapterPosition()));
                    // Without a listener, the tap has no effect beyond the decode.
                    if (onStickerPickerClickListener != null){
                        onStickerPickerClickListener.onStickerPickerClickListener(icon);
                    }
                }
            });
        }
    }

    private void buildColorPickerView(View colorPickerView, int color) {
       colorPickerView.setVisibility(View.VISIBLE);
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(20);
        oval.setIntrinsicWidth(20);
        oval.setBounds(new Rect(0, 0, 20, 20));
        oval.getPaint().setColor(color);
        ShapeDrawable ovalOuter = new ShapeDrawable(new OvalShape());
        ovalOuter.setIntrinsicHeight(5);
        ovalOuter.setIntrinsicWidth(5);
        ovalOuter.setBounds(new Rect(0, 0, 5, 5));
        ovalOuter.getPaint().setColor(Color.WHITE);
        ovalOuter.setPadding(10, 10, 10, 10);
        Drawable[] drawables = new Drawable[]{ovalOuter, oval};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        colorPickerView.setBackgroundDrawable(layerDrawable);
    }

    /**
     * Replaces any earlier listener. Holders read the field on each tap, so the change applies to
     * all rows at once.
     */
    public void setOnStickerPickerClickListener(OnStickerPickerClickListener onStickerPickerClickListener){
        this.onStickerPickerClickListener = onStickerPickerClickListener;
    }

    /**
     * Receives the decoded Bitmap of the tapped sticker rather than its resource id.
     */
    public interface OnStickerPickerClickListener {
        void onStickerPickerClickListener(Bitmap bitmap);
    }

    /**
     * Builds a new list on each call in four runs: comic_01 to comic_26 at positions 0 to 25,
     * comp1 to comp20 at 26 to 45, love1 to love20 at 46 to 65, and gogal1 to gogal20 at 66 to 85.
     */
    public static  List<Integer> getDefaultStickers(Context context) {
        List<Integer> stickers = new ArrayList<>();

        // The order here is the display order, so inserting an id shifts every later position:
        // adding one before comp1 moves comp1 from 26 to 27.
        stickers.add(R.drawable.comic_01);
        stickers.add(R.drawable.comic_02);
        stickers.add(R.drawable.comic_03);
        stickers.add(R.drawable.comic_04);
        stickers.add(R.drawable.comic_05);
        stickers.add(R.drawable.comic_06);
        stickers.add(R.drawable.comic_07);
        stickers.add(R.drawable.comic_08);
        stickers.add(R.drawable.comic_09);
        stickers.add(R.drawable.comic_10);
        stickers.add(R.drawable.comic_11);
        stickers.add(R.drawable.comic_12);
        stickers.add(R.drawable.comic_13);
        stickers.add(R.drawable.comic_14);
        stickers.add(R.drawable.comic_15);
        stickers.add(R.drawable.comic_16);
        stickers.add(R.drawable.comic_17);
        stickers.add(R.drawable.comic_18);
        stickers.add(R.drawable.comic_19);
        stickers.add(R.drawable.comic_20);
        stickers.add(R.drawable.comic_21);
        stickers.add(R.drawable.comic_22);
        stickers.add(R.drawable.comic_23);
        stickers.add(R.drawable.comic_24);
        stickers.add(R.drawable.comic_25);
        stickers.add(R.drawable.comic_26);


        // In the second run, compn sits at position 26 + n - 1, so comp20 lands at 45.
        stickers.add(R.drawable.comp1);
        stickers.add(R.drawable.comp2);
        stickers.add(R.drawable.comp3);
        stickers.add(R.drawable.comp4);
        stickers.add(R.drawable.comp5);
        stickers.add(R.drawable.comp6);
        stickers.add(R.drawable.comp7);
        stickers.add(R.drawable.comp8);
        stickers.add(R.drawable.comp9);
        stickers.add(R.drawable.comp10);
        stickers.add(R.drawable.comp11);
        stickers.add(R.drawable.comp12);
        stickers.add(R.drawable.comp13);
        stickers.add(R.drawable.comp14);
        stickers.add(R.drawable.comp15);
        stickers.add(R.drawable.comp16);
        stickers.add(R.drawable.comp17);
        stickers.add(R.drawable.comp18);
        stickers.add(R.drawable.comp19);
        stickers.add(R.drawable.comp20);

        // The third run starts at 46, after 26 comic and 20 comp entries.
        stickers.add(R.drawable.love1);
        stickers.add(R.drawable.love2);
        stickers.add(R.drawable.love3);
        stickers.add(R.drawable.love4);
        stickers.add(R.drawable.love5);
        stickers.add(R.drawable.love6);
        stickers.add(R.drawable.love7);
        stickers.add(R.drawable.love8);
        stickers.add(R.drawable.love9);
        stickers.add(R.drawable.love10);
        stickers.add(R.drawable.love11);
        stickers.add(R.drawable.love12);
        stickers.add(R.drawable.love13);
        stickers.add(R.drawable.love14);
        stickers.add(R.drawable.love15);
        stickers.add(R.drawable.love16);
        stickers.add(R.drawable.love17);
        stickers.add(R.drawable.love18);
        stickers.add(R.drawable.love19);
        stickers.add(R.drawable.love20);


        // The last run starts at 66, and gogal20 at 85 is the final entry, at index size - 1.
        stickers.add(R.drawable.gogal1);
        stickers.add(R.drawable.gogal2);
        stickers.add(R.drawable.gogal3);
        stickers.add(R.drawable.gogal4);
        stickers.add(R.drawable.gogal5);
        stickers.add(R.drawable.gogal6);
        stickers.add(R.drawable.gogal7);
        stickers.add(R.drawable.gogal8);
        stickers.add(R.drawable.gogal9);
        stickers.add(R.drawable.gogal10);
        stickers.add(R.drawable.gogal11);
        stickers.add(R.drawable.gogal12);
        stickers.add(R.drawable.gogal13);
        stickers.add(R.drawable.gogal14);
        stickers.add(R.drawable.gogal15);
        stickers.add(R.drawable.gogal16);
        stickers.add(R.drawable.gogal17);
        stickers.add(R.drawable.gogal18);
        stickers.add(R.drawable.gogal19);
        stickers.add(R.drawable.gogal20);

        // The list is a mutable ArrayList, so a caller may append its own ids before passing it to
        // the two-argument constructor.
        return stickers;

    }

}
