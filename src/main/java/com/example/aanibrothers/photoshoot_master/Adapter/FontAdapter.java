/*
 * Lists font asset paths in a RecyclerView and renders each row's TextView in its own typeface,
 * loaded from the app assets. The paths come either from the caller's list or, with the
 * one-argument constructor, from getDefaultFonts. Tapping a row hands that row's path string to
 * the OnFontPickerClickListener registered through setOnFontPickerClickListener, and with none
 * set, taps do nothing.
 */
package com.example.aanibrothers.photoshoot_master.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.aanibrothers.photoshoot_master.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends  RecyclerView.Adapter<FontAdapter.ViewHolder>  {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Each entry is a path relative to the assets folder, such as fonts/GoogleSans-Bold.ttf. The
     * list is held by reference, not copied, so changes the caller makes show up after a notify
     * call.
     */
    private List<String> fontPicker;
    private OnFontPickerClickListener onFontPickerClickListener;

    public FontAdapter(@NonNull Context context, @NonNull List<String> fontPicker){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fontPicker = fontPicker;
    }

    public FontAdapter(@NonNull Context context){
        // Delegates to the two-argument constructor with the default font list.
        this(context,getDefaultFonts(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.font_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


       // A new Typeface is created from assets on every bind, and a path missing from assets makes
       // createFromAsset throw at this point.
       Typeface type = Typeface.createFromAsset(context.getAssets(), fontPicker.get(position));
        holder.fontView.setTypeface(type);
    }

    @Override
    public int getItemCount() {
        return fontPicker.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView fontView;

        public ViewHolder(View itemView) {
            super(itemView);
            fontView = (TextView)itemView.findViewById(R.id.fontView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFontPickerClickListener != null){
                        // The path is looked up with the position at tap time rather than captured
                        // at construction, since one holder is rebound to many rows.
                        onFontPickerClickListener.onFontPickerClickListener(fontPicker.get(getAdapterPosition()));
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
     * May be called at any time. Holders read the field on each tap, so a later listener replaces
     * the earlier one for all rows.
     */
    public void setOnFontPickerClickListener(OnFontPickerClickListener onFontPickerClickListener){
        this.onFontPickerClickListener = onFontPickerClickListener;
    }

    public interface OnFontPickerClickListener {
        void onFontPickerClickListener(String fontPath);
    }

    /**
     * Returns a new list on each call, so callers may change it without affecting later defaults.
     */
    public static  List<String> getDefaultFonts(Context context) {
        List<String> fonts = new ArrayList<>();

        fonts.add("fonts/GoogleSans-Bold.ttf");
        fonts.add("fonts/GoogleSans-Bold.ttf");

        return fonts;
    }

}
