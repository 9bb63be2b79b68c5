/*
 * Shows an int array of image resources as a RecyclerView list, one row per entry, each drawn by
 * Glide as a circle crop sized to 256 by 256. The caller hands the array in at construction and
 * may register an ItemClickListenerBW. A tap on a row or on its image_effect view reports the
 * tapped view, the holder's current adapter position and the same array back to that listener, so
 * the receiver looks up the chosen entry itself.
 */
package com.example.aanibrothers.photoshoot_master.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.aanibrothers.photoshoot_master.R;

public class BlackAndWhiteItemAdapter extends RecyclerView.Adapter<BlackAndWhiteItemAdapter.ItemViewHolder> {

    private final Activity context;
    private final int[] image;
    /**
     * Stays null until setClickListener is called, and onClick drops taps while it is null.
     */
    private ItemClickListenerBW clicklistener = null;

    public BlackAndWhiteItemAdapter(Activity context,int[] image) {
        super();

        this.context = context;
        this.image = image;


    }

    public void setClickListener(ItemClickListenerBW itemClickListener) {
        this.clicklistener = itemClickListener;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {


        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bandw_effects_item, viewGroup, false);

        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {







        // Caching is off on both disk and memory, so each bind decodes the resource again.
        Glide.with(context).load(image[position]).apply(RequestOptions.circleCropTransform().override(256, 256).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)).into(holder.image_effect);


    }

    @Override
    public int getItemCount() {
        // The row count follows the array length, so an empty array gives an empty list.
        return image.length;

    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image_effect;
        final ImageView image_effect_pic;


        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);


            image_effect = (ImageView) itemView.findViewById(R.id.image_effect);
            image_effect_pic = (ImageView) itemView.findViewById(R.id.image_effect_pic);

            image_effect.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (clicklistener != null)
                clicklistener.itemClickedBW(view, getAdapterPosition(),image);

        }
    }
}
