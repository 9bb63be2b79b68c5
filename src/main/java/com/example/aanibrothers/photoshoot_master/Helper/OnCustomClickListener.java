package com.example.aanibrothers.photoshoot_master.Helper;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the view that was pressed and released, together with the ACTION_UP event that ended
 * the press.
 */
public interface OnCustomClickListener {
    /**
     * Called only on ACTION_UP; a cancelled gesture never reaches it.
     */
    void OnCustomClick(View view, MotionEvent motionEvent);
}
