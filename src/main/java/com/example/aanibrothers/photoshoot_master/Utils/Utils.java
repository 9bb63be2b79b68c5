package com.example.aanibrothers.photoshoot_master.Utils;

import android.view.MotionEvent;
import android.view.View;

import com.example.aanibrothers.photoshoot_master.Helper.OnCustomClickListener;

public class Utils {

    /**
     * Scale a view is shrunk to while a finger is down on it.
     */
    private static final float PRESSED_SCALE = 0.9f;

    /**
     * Replaces the view's touch listener. Pressing shrinks only this view; lifting the finger
     * restores its size and reports the click, while a cancelled gesture restores the size
     * without reporting. Every event of the gesture is consumed.
     */
    public void setOnCustomTouchViewScaleNotOther(final View view, final OnCustomClickListener listener) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masked actions put a second finger's pointer events outside these cases.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setScaleX(PRESSED_SCALE);
                        v.setScaleY(PRESSED_SCALE);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Consumed so the later UP reaches this listener; moving off the view
                        // neither restores the size nor drops the click.
                        return true;

                    case MotionEvent.ACTION_UP:
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                        // Reported on every UP, even when the finger is lifted outside the view.
                        listener.OnCustomClick(v, event);
                        return true;

                    case MotionEvent.ACTION_CANCEL:
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                        return true;
                }
                // Any other action, such as a second finger's pointer events, is not consumed.
                return false;
            }
        });
    }
}
