// Stand-in for the tutorial overlay library com.github.florent37.tutoshowcase, which no registry
// serves: it shows the given content view over the whole activity, at most once per showOnce key
// (remembered in the activity's shared preferences), and a tap on it removes it and calls the
// listener. The swipe and animation hints of the real library are not drawn.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

public class TutoShowcase {

    public interface Listener {
        void onDismissed();
    }

    private static final String PREFERENCES = "tuto_showcase";

    private final Activity activity;
    private View contentView;
    private Listener listener;
    private long delay;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub ignores the target view, while the library highlights it on the overlay.
     */
    public TutoShowcase on(View view) {
        return this;
    }

    public TutoShowcase displaySwipableLeft() {
        return this;
    }

    public TutoShowcase displaySwipableRight() {
        return this;
    }

    public TutoShowcase delayed(long delay) {
        this.delay = delay;
        return this;
    }

    public TutoShowcase animated(boolean animated) {
        return this;
    }

    /** Shows the content view after the delay, unless it was already shown under this key. */
    public void showOnce(String key) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, 0);
        if (preferences.getBoolean(key, false)) {
            return;
        }
        preferences.edit().putBoolean(key, true).apply();
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        contentView.setClickable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(contentView);
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delay);
    }
}
