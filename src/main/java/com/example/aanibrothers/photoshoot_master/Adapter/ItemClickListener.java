/*
 * Callback through which EffectItemAdapter reports a tapped view, position and image array.
 */
package com.example.aanibrothers.photoshoot_master.Adapter;

import android.view.View;

public interface ItemClickListener {
	void itemClicked(View v, int position, int[] image);
}
