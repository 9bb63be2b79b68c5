/*
 * Lists an int array of image resources in a RecyclerView, choosing on each bind between two row
 * looks from the shared preference "cat". When it is not 3, each row shows the resource and the
 * shared Glob.mainImage bitmap, both circle-cropped by Glide, with the label hidden. When it is 3,
 * the resource is set directly and a "LENS n" label is shown. Taps on a row or on its image_effect
 * view go to an optional ItemClickListener with the position and the whole array.
 */
package com.example.aanibrothers.photoshoot_master.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.aanibrothers.photoshoot_master.R;
import com.example.aanibrothers.photoshoot_master.Utils.Glob;
import com.techhunt.preferencemanager.PreferenceManager;

public class EffectItemAdapter extends RecyclerView.Adapter<EffectItemAdapter.ItemViewHolder> {

    private final Activity context;
    private final int[] image;
    private ItemClickListener clicklistener = null;

    public EffectItemAdapter(Activity context,int[] image) {
        super();

        this.context = context;
        this.image = image;


    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clicklistener = itemClickListener;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {


        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.effect_row_item, viewGroup, false);

        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {




        // The preference is read on every bind, so rows already on screen keep their old look
        // until they are bound again.
        if (PreferenceManager.getInstance().getInt("cat") != 3)
        {

            Glide.with(context).load(image[position]).apply(RequestOptions.circleCropTransform().override(256, 256).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)).into(holder.image_effect);


            Glide.with(context).asBitmap().load(Glob.mainImage).apply(RequestOptions.circleCropTransform().override(256, 256).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)).into(holder.image_effect_pic);

            // Hidden here because a recycled holder may still have the label visible from the
            // other branch.
            holder.textView.setVisibility(View.GONE);
        }
        else {

            // Clears any Glob.mainImage bitmap left by the other branch, since holders are
            // recycled between rows.
            holder.image_effect_pic.setImageBitmap(null);

            holder.image_effect.setImageResource(image[position]);
            holder.textView.setVisibility(View.VISIBLE);
            // The label uses the zero-based position, so the third row reads LENS 2.
            holder.textView.setText("LENS "+position);

        }


    }

    @Override
    public int getItemCount() {
        return image.length;

    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image_effect;
        final ImageView image_effect_pic;
        TextView textView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);


            image_effect = (ImageView) itemView.findViewById(R.id.image_effect);
            image_effect_pic = (ImageView) itemView.findViewById(R.id.image_effect_pic);
            textView = (TextView) itemView.findViewById(R.id.textView);

            image_effect.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition is read at tap time, so it matches the row the holder currently
            // shows.
            if (clicklistener != null)
                clicklistener.itemClicked(view, getAdapterPosition(),image);

        }
    }
}
