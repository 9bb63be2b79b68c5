/*
 * Callback through which BlackAndWhiteItemAdapter reports a tapped view, position and image array.
 */
package com.example.aanibrothers.photoshoot_master.Adapter;

import android.view.View;

public interface ItemClickListenerBW {
    void itemClickedBW(View view, int adapterPosition,int[] image);
}
