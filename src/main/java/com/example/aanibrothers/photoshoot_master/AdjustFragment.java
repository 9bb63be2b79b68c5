/*
 * Shows the shared selected image and lets the user apply one adjustment tool at a time to a
 * working bitmap, newBitmap, and then commit it or throw it away. Picking a tool stores an integer
 * code under "adjust_tool" in PreferenceManager and swaps the menu bar for a sub bar. The
 * preview's touch listener reads that code on every horizontal drag step and re-renders from
 * newBitmap through AdjustUtil or ColorFilterGenerator. Tint, flip and colour depth are driven by
 * their own buttons instead. The sub bar's tick bakes the preview into newBitmap and
 * Glob.selected_image, and the cross re-shows newBitmap. The toolbar's save and unsave write
 * Glob.selected_image and leave the screen, while blur and colour depth run in AsyncTasks that
 * drive the shared progress spinner.
 */
package com.example.aanibrothers.photoshoot_master;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.aanibrothers.photoshoot_master.Helper.OnCustomClickListener;
import com.example.aanibrothers.photoshoot_master.Utils.AdjustUtil;
import com.example.aanibrothers.photoshoot_master.Utils.ColorFilterGenerator;
import com.example.aanibrothers.photoshoot_master.Utils.ColorUtils;
import com.example.aanibrothers.photoshoot_master.Utils.Glob;
import com.example.aanibrothers.photoshoot_master.Utils.Utils;
import com.github.florent37.tutoshowcase.TutoShowcase;
import com.techhunt.preferencemanager.PreferenceManager;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import paradva.nikunj.nikads.view.handling.Banner;

/**
 * Implements OnCustomClickListener so that the Utils touch helper registered in onCreateView
 * routes every toolbar, tool and sub-bar tap into OnCustomClick, which dispatches on the view id.
 */
public class AdjustFragment extends Fragment implements OnCustomClickListener {

    Fragment adjustFragment = this;
    // global variable//
    float initialX, initialY;
    /**
     * initialX and initialY hold the ACTION_DOWN point, and currentX and currentY hold the latest
     * ACTION_MOVE point. Only the X values steer an adjustment; the Y values are recorded but not
     * used in any calculation.
     */
    float currentX, currentY;
    private float value = 100;
    /**
     * Scaled drag distance already consumed at the previous move event of the current gesture.
     * ACTION_UP resets it to 0, so the next gesture measures from its own starting point.
     */
    private float old = 0;
    /**
     * Set to true only by the round-corner tool. The tick then records "isUseRadious" as true in
     * PreferenceManager, and the cross clears that flag.
     */
    private boolean isRadious;
    /**
     * Static guard that hideView raises while its shrink animation runs, so a second call during
     * the animation does not start another one.
     */
    private static boolean mIsHiding;
    /**
     * Scaled distance of the current drag from its ACTION_DOWN point, in the units of the active
     * tool.
     */
    private float New;
    /**
     * newLevel is the unclamped result of a move step; level is the clamped running value the drag
     * tools read and write. Selecting a tool does not reset level, so a new tool starts from
     * whatever value the previous one left (50 at first), and appliedLevel is the floored copy
     * passed to some renderers.
     */
    private float newLevel = 50;
    private float level = 50;
    private float appliedLevel;

    // weedget//
    private View rootview;
    private RelativeLayout toolbar;
    private ImageView unsave;
    private TextView mainTitle;
    private Typeface font;
    private ImageView save;
    private RelativeLayout imagePreview;
    private ImageView actionImage;
    private LinearLayout menuBar;
    private LinearLayout toolBrightness;
    private LinearLayout toolContrast;
    private LinearLayout toolSaturation;
    private LinearLayout subBottomBar;
    private TextView bottomTitle;
    private ImageView tampSave;
    private ImageView tampUnsave;
    private RelativeLayout fragmentMainLayout;
    private Bitmap action_bitmap;
    private LinearLayout toolHighlight;
    private HorizontalScrollView bottomHeader;
    private LinearLayout menuBars;
    private LinearLayout toolBlur;
    /**
     * Static blur radius, overwritten by every blur move step just before a changeBlurBitmap task
     * is started with it.
     */
    private static float BLUR_RADIUS = 10;
    /**
     * One spinner shared by both AsyncTask subclasses; it is static and assigned again each time
     * initView runs.
     */
    public static CircularProgressBar progress;
    private LinearLayout tintLayout;
    private RadioGroup tintGroup;
    private RadioButton tintRed;
    private RadioButton tintDeeporange;
    private RadioButton tintOrange;
    private RadioButton tintGreen;
    private RadioButton tintBlue;
    private RadioButton tintTeal;
    private RadioButton tintPurple;
    private LinearLayout toolTint;
    private LinearLayout toolRoundCorner;
    private LinearLayout toolReflact;
    private LinearLayout toolFlip;
    private LinearLayout flipLayout;
    private Button flipV;
    /**
     * 0 shows newBitmap unchanged, while 1 and 2 are passed straight to AdjustUtil.flipBitmap by
     * the flipV and flipH buttons.
     */
    private int flipType;
    private Button flipH;
    private Button flipD;
    private LinearLayout toolColorDepth;
    private LinearLayout colorDepthLayout;
    private Button colorDepthD;
    private Button colorDepth32bit;
    private Button colorDepth64bit;
    private Button colorDepth128bit;
    private LinearLayout shadowLayout;
    private RadioGroup shadowGroup;
    private RadioButton shadowRed;
    private RadioButton shadowDeeporange;
    private RadioButton shadowOrange;
    private RadioButton shadowGreen;
    private RadioButton shadowBlue;
    private RadioButton shadowTeal;
    private RadioButton shadowPurple;
    /**
     * Colour passed to AdjustUtil.insideShadow by the Elevation drag. It starts as white in
     * onCreateView and is replaced by the shadow radio group.
     */
    int shadow_color;
    private RelativeLayout ivBanner;
    private TextView opacityText;
    private RadioButton tintBlack;
    /**
     * Working bitmap that every tool renders from, so previews are recomputed from it on each step
     * rather than stacked on each other. It changes only when the tick commits a result.
     */
    private Bitmap newBitmap;
    /**
     * True while the swipe hints started by showCaseLeft are pending, which stops a second tool
     * tap from starting them again.
     */
    private boolean isShowCase;

    public AdjustFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_adjust, container, false);
        initView();

        // Must run after initView, because dominantColor paints fragmentMainLayout, which initView
        // looks up.
        dominantColor(PreferenceManager.getInstance().getInt("dominantColor"));

        // Also depends on initView, since ivBanner is the last widget it assigns.
        Banner.Admob(getActivity(),ivBanner);

        shadow_color = getResources().getColor(R.color.White);

        // action_bitmap and newBitmap start as the same Glob.selected_image reference; only
        // newBitmap feeds the tools, and both are replaced together on a tick.
        action_bitmap = Glob.selected_image;

        newBitmap = Glob.selected_image;

        // With no selected image the preview is left empty.
        if (action_bitmap != null) {
            actionImage.setImageBitmap(action_bitmap);
        }

        mainTitle.setText("Image Editing");

        // Each view gets this fragment as its listener, so a tap on any of them ends up in
        // OnCustomClick.
        new Utils().setOnCustomTouchViewScaleNotOther(unsave, this);
        new Utils().setOnCustomTouchViewScaleNotOther(save, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolBrightness, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolContrast, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolSaturation, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolHighlight, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolBlur, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolTint, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolRoundCorner, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolReflact, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolFlip, this);
        new Utils().setOnCustomTouchViewScaleNotOther(toolColorDepth, this);
        new Utils().setOnCustomTouchViewScaleNotOther(tampSave, this);
        new Utils().setOnCustomTouchViewScaleNotOther(tampUnsave, this);

        return rootview;
    }

    /**
     * Looks up every widget and attaches the listeners for tint, flip, colour depth, shadow colour
     * and the drag gesture on the preview. The font is created before the first setTypeface call
     * that needs it.
     */
    private void initView() {
        toolbar = (RelativeLayout) rootview.findViewById(R.id.toolbar);
        unsave = (ImageView) rootview.findViewById(R.id.unsave);
        mainTitle = (TextView) rootview.findViewById(R.id.mainTitle);
        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GoogleSans-Bold.ttf");
        mainTitle.setTypeface(font);
        save = (ImageView) rootview.findViewById(R.id.save);
        imagePreview = (RelativeLayout) rootview.findViewById(R.id.image_preview);
        actionImage = (ImageView) rootview.findViewById(R.id.action_image);
        menuBar = (LinearLayout) rootview.findViewById(R.id.menu_bar);
        toolBrightness = (LinearLayout) rootview.findViewById(R.id.tool_brightness);
        toolContrast = (LinearLayout) rootview.findViewById(R.id.tool_contrast);
        toolSaturation = (LinearLayout) rootview.findViewById(R.id.tool_saturation);
        subBottomBar = (LinearLayout) rootview.findViewById(R.id.sub_bottom_bar);
        tampUnsave = (ImageView) rootview.findViewById(R.id.tamp_unsave);
        bottomTitle = (TextView) rootview.findViewById(R.id.bottom_title);
        bottomTitle.setTypeface(font);
        tampSave = (ImageView) rootview.findViewById(R.id.tamp_save);
        fragmentMainLayout = (RelativeLayout) rootview.findViewById(R.id.fragment_main_layout);
        toolHighlight = (LinearLayout) rootview.findViewById(R.id.tool_highlight);
        bottomHeader = (HorizontalScrollView) rootview.findViewById(R.id.bottom_header);
        menuBars = (LinearLayout) rootview.findViewById(R.id.menu_bars);
        toolBlur = (LinearLayout) rootview.findViewById(R.id.tool_blur);
        progress = (CircularProgressBar) rootview.findViewById(R.id.progress);
        tintLayout = (LinearLayout) rootview.findViewById(R.id.tint_layout);
        tintGroup = (RadioGroup) rootview.findViewById(R.id.tint_group);
        tintRed = (RadioButton) rootview.findViewById(R.id.tint_red);
        tintDeeporange = (RadioButton) rootview.findViewById(R.id.tint_deeporange);
        tintOrange = (RadioButton) rootview.findViewById(R.id.tint_orange);
        tintGreen = (RadioButton) rootview.findViewById(R.id.tint_green);
        tintBlue = (RadioButton) rootview.findViewById(R.id.tint_blue);
        tintTeal = (RadioButton) rootview.findViewById(R.id.tint_teal);
        tintPurple = (RadioButton) rootview.findViewById(R.id.tint_purple);
        toolTint = (LinearLayout) rootview.findViewById(R.id.tool_tint);
        // Each tint colour is rendered from newBitmap, so choosing another colour replaces the
        // previous tint instead of adding to it. Nothing is kept until the tick captures the
        // preview.
        tintGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tint_blue:
                        actionImage.setImageBitmap(AdjustUtil.changeBitmapShadingFilter(newBitmap, getResources().getColor(R.color.Blue)));
                        break;
                    case R.id.tint_deeporange:
                        actionImage.setImageBitmap(AdjustUtil.changeBitmapShadingFilter(newBitmap, getResources().getColor(R.color.DeepOrange)));
                        break;
                    case R.id.tint_green:
                        shadow_color = getResources().getColor(R.color.Green);
                        actionImage.setImageBitmap(AdjustUtil.changeBitmapShadingFilter(newBitmap, getResources().getColor(R.color.Green)));
                        break;
                    case R.id.tint_orange:
                        actionImage.setImageBitmap(AdjustUtil.changeBitmapShadingFilter(newBitmap, getResources().getColor(R.color.Orange)));
                        break;
                    case R.id.tint_purple:
                        actionImage.setImageBitmap(AdjustUtil.changeBitmapShadingFilter(newBitmap, getResources().getColor(R.color.Purple)));
                        break;
                    case R.id.tint_red:
                        actionImage.setImageBitmap(AdjustUtil.changeBitmapShadingFilter(newBitmap, getResources().getColor(R.color.red)));
                        break;
                    case R.id.tint_teal:
                        actionImage.setImageBitmap(AdjustUtil.changeBitmapShadingFilter(newBitmap, getResources().getColor(R.color.Teal)));
                        break;
                }
            }
        });

        toolRoundCorner = (LinearLayout) rootview.findViewById(R.id.tool_round_corner);
        toolReflact = (LinearLayout) rootview.findViewById(R.id.tool_reflact);
        toolFlip = (LinearLayout) rootview.findViewById(R.id.tool_flip);
        flipLayout = (LinearLayout) rootview.findViewById(R.id.flip_layout);
        flipV = (Button) rootview.findViewById(R.id.flip_v);
        flipH = (Button) rootview.findViewById(R.id.flip_h);
        flipD = (Button) rootview.findViewById(R.id.flip_d);

        // Flip choices always start from newBitmap, so pressing V then H gives one flip, not two.
        // This button restores the unflipped image.
        flipD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipType = 0;
                actionImage.setImageBitmap(newBitmap);
            }
        });

        // flipType 1 is handed to AdjustUtil.flipBitmap and the result is shown only in the
        // preview.
        flipV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipType = 1;
                actionImage.setImageBitmap(AdjustUtil.flipBitmap(newBitmap, flipType));
            }
        });

        // flipType 2 is handed to AdjustUtil.flipBitmap in the same way as the other flip button.
        flipH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipType = 2;
                actionImage.setImageBitmap(AdjustUtil.flipBitmap(newBitmap, flipType));
            }
        });

        toolColorDepth = (LinearLayout) rootview.findViewById(R.id.tool_color_depth);
        colorDepthLayout = (LinearLayout) rootview.findViewById(R.id.color_depth_layout);
        colorDepthD = (Button) rootview.findViewById(R.id.color_depth_d);
        colorDepth32bit = (Button) rootview.findViewById(R.id.color_depth_32bit);
        colorDepth64bit = (Button) rootview.findViewById(R.id.color_depth_64bit);
        colorDepth128bit = (Button) rootview.findViewById(R.id.color_depth_128bit);

        // Shows newBitmap at its current colour depth.
        colorDepthD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionImage.setImageBitmap(newBitmap);
            }
        });

        // The reduction runs off the main thread with 32 as the depth argument; the task locks the
        // tick and cross until its result is shown.
        colorDepth32bit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new changeColorDepthBitmap(newBitmap).execute(32);
            }
        });

        // Same task as the other depth buttons, with 64 as the depth argument.
        colorDepth64bit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new changeColorDepthBitmap(newBitmap).execute(64);
            }
        });

        // Same task as the other depth buttons, with 128 as the depth argument.
        colorDepth128bit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new changeColorDepthBitmap(newBitmap).execute(128);
            }
        });

        shadowLayout = (LinearLayout) rootview.findViewById(R.id.shadow_layout);
        shadowGroup = (RadioGroup) rootview.findViewById(R.id.shadow_group);
        shadowRed = (RadioButton) rootview.findViewById(R.id.shadow_red);
        shadowDeeporange = (RadioButton) rootview.findViewById(R.id.shadow_deeporange);
        shadowOrange = (RadioButton) rootview.findViewById(R.id.shadow_orange);
        shadowGreen = (RadioButton) rootview.findViewById(R.id.shadow_green);
        shadowBlue = (RadioButton) rootview.findViewById(R.id.shadow_blue);
        shadowTeal = (RadioButton) rootview.findViewById(R.id.shadow_teal);
        shadowPurple = (RadioButton) rootview.findViewById(R.id.shadow_purple);

        // Only records the chosen colour; the preview changes on the next Elevation drag step,
        // which passes shadow_color to insideShadow.
        shadowGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.shadow_blue:
                        shadow_color = getResources().getColor(R.color.Blue);
                        break;
                    case R.id.shadow_deeporange:
                        shadow_color = getResources().getColor(R.color.DeepOrange);
                        break;
                    case R.id.shadow_green:
                        shadow_color = getResources().getColor(R.color.Green);
                        break;
                    case R.id.shadow_orange:
                        shadow_color = getResources().getColor(R.color.Orange);
                        break;
                    case R.id.shadow_purple:
                        shadow_color = getResources().getColor(R.color.Purple);
                        break;
                    case R.id.shadow_red:
                        shadow_color = getResources().getColor(R.color.red);
                        break;
                    case R.id.shadow_teal:
                        shadow_color = getResources().getColor(R.color.Teal);
                        break;
                }
            }
        });

        opacityText = (TextView) rootview.findViewById(R.id.opacity_text);
        opacityText.setTypeface(font);

        // Drag-to-adjust handler whose behaviour depends on the "adjust_tool" code: 1 brightness,
        // 2 contrast, 3 saturation, 4 elevation, 5 blur, 7 round corners. Other codes change
        // nothing here but are still consumed as drags.
        actionImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {

                    // Returning true on ACTION_DOWN is what makes Android deliver the later MOVE
                    // and UP events of this gesture to the listener.
                    case MotionEvent.ACTION_DOWN:

                        initialX = event.getX();
                        initialY = event.getY();
                        return true;

                    // Ending the gesture hides the value label and zeroes old; level keeps its
                    // value, so the next drag continues from it.
                    case MotionEvent.ACTION_UP:
                        opacityText.setVisibility(View.GONE);
                        old = 0;

                        return true;

                    // A move left of the touch-down point lowers the active value, and a move to
                    // the right raises it.
                    case MotionEvent.ACTION_MOVE:
                        currentX = event.getX();
                        currentY = event.getY();

                        // Each tool multiplies the pixel distance by its own range and divides by
                        // 1000, so a 1000 px drag spans the whole range. Every decrease branch
                        // then clamps level from below.
                        if (initialX > currentX) {

                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 1) {

                                // For example, a 200 px leftward drag gives New = 200 * 150 / 1000
                                // = 30. If old was 20, level drops by 10 on this step, and old
                                // becomes 30.
                                New = ((initialX - currentX) * 150) / 1000;

                                // Only the growth of the drag since the previous MOVE event is
                                // subtracted, so holding the finger still (New <= old) leaves the
                                // value unchanged; level carries the running value between
                                // events and across gestures.
                                newLevel = level - ((New <= old) ? 0 : (New - old));
                                // level is floored at 0 so the stored level never goes
                                // negative; appliedLevel is the value actually applied and is
                                // floored at 1.
                                level = (newLevel <= 0 ? 0 : newLevel);
                                appliedLevel = (newLevel <= 1 ? 1 : newLevel);
                                Log.e("INT", "" + newLevel);

                                old = ((initialX - currentX) * 150) / 1000;

                                // Brightness is set as a colour filter on the ImageView and the
                                // bitmap is left untouched, which is why the tick has to capture
                                // the drawn view to keep it.
                                actionImage.setColorFilter(ColorFilterGenerator.adjustBrightness((int) appliedLevel));
                                opacityText.setVisibility(View.VISIBLE);
                                // The label scales the 0..150 range to a percentage: level =
                                // 75 shows (75 * 100) / 150 = 50%.
                                opacityText.setText("Opacity " + ((int) level * 100) / 150 + "%");


                            }

                            // Contrast uses the same 150 range as brightness, but it re-renders a
                            // new bitmap from newBitmap on every step.
                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 2) {
                                New = ((initialX - currentX) * 150) / 1000;

                                newLevel = level - ((New <= old) ? 0 : (New - old));
                                level = (newLevel <= 0 ? 0 : newLevel);
                                // Contrast is never applied below 25, so the factor passed on is
                                // at least 0.25 even when level has reached 0.
                                appliedLevel = (newLevel <= 25 ? 25 : newLevel);
                                Log.e("INT", "" + newLevel);

                                old = ((initialX - currentX) * 150) / 1000;

                                // The factor is appliedLevel / 100, so the default level of 50
                                // gives 0.5 and the floor of 25 gives 0.25.
                                actionImage.setImageBitmap(AdjustUtil.changeBitmapContrastBrightness(newBitmap, appliedLevel / 100, 1));

                                opacityText.setVisibility(View.VISIBLE);
                                opacityText.setText("Opacity " + ((int) level * 100) / 150 + "%");

                            }

                            // Saturation spans 512 units per 1000 px, the widest range of all the
                            // tools.
                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 3) {
                                New = ((initialX - currentX) * 512) / 1000;

                                newLevel = level - ((New <= old) ? 0 : (New - old));
                                level = (newLevel <= 0 ? 0 : newLevel);
                                Log.e("INT", "" + newLevel);

                                old = ((initialX - currentX) * 512) / 1000;

                                // The factor is level / 256, so level 256 gives 1.0, the default
                                // 50 gives about 0.195, and 0 removes all saturation.
                                actionImage.setImageBitmap(AdjustUtil.changeBitmapSaturation(newBitmap, level / 256));
                                opacityText.setVisibility(View.VISIBLE);
                                // Example: level 256 shows 256 * 100 / 512 = 50%.
                                opacityText.setText("Saturation " + ((int) level * 100) / 512 + "%");

                            }

                            // Elevation spans 100 units per 1000 px and draws an inner shadow in
                            // shadow_color.
                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 4) {
                                New = ((initialX - currentX) * 100) / 1000;

                                newLevel = level - ((New <= old) ? 0 : (New - old));
                                // Unlike the other tools, elevation keeps level at 1 or
                                // above, while appliedLevel (the shadow size actually drawn) is
                                // floored at 10.
                                level = (newLevel <= 1 ? 1 : newLevel);
                                appliedLevel = (newLevel <= 10 ? 10 : newLevel);
                                Log.e("INT", "" + newLevel);

                                old = ((initialX - currentX) * 100) / 1000;

                                // The shadow size is never below 10 when shrinking, though level
                                // itself can sit as low as 1.
                                actionImage.setImageBitmap(AdjustUtil.insideShadow(newBitmap, (int) appliedLevel, shadow_color));

                                opacityText.setVisibility(View.VISIBLE);
                                // level is shown directly, since this tool's range is already 0 to
                                // 100.
                                opacityText.setText("Elevation " + ((int) level) + "%");

                            }

                            // Blur spans only 25 units per 1000 px.
                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 5) {
                                New = ((initialX - currentX) * 25) / 1000;

                                // When this event adds no new leftward distance, level still drops
                                // by 1, so even a small leftward jitter keeps lowering the blur.
                                newLevel = level - ((New <= old) ? 1 : (New - old));
                                level = (newLevel <= 0 ? 0 : newLevel);
                                appliedLevel = (newLevel <= 1 ? 1 : newLevel);
                                Log.e("INT", "" + newLevel);

                                old = ((initialX - currentX) * 25) / 1000;

                                // The radius passed on is between 1 and the current level.
                                BLUR_RADIUS = appliedLevel;

                                // A new task starts for every qualifying move event.
                                // AsyncTask.execute queues them on its serial executor, so each
                                // result replaces the previous one in order, and each blurs
                                // newBitmap rather than the last result.
                                new changeBlurBitmap(newBitmap).execute((int) BLUR_RADIUS);

                                opacityText.setVisibility(View.VISIBLE);
                                // The 0 to 25 range is shown as a percentage: level 25 shows 100%,
                                // level 5 shows 20%.
                                opacityText.setText("Blur " + ((int) level * 100) / 25 + "%");

                            }

                            // Round corners span 180 units per 1000 px, with the corner radius
                            // floored at 1.
                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 7) {
                                New = ((initialX - currentX) * 180) / 1000;

                                newLevel = level - ((New <= old) ? 0 : (New - old));
                                level = (newLevel <= 0 ? 0 : newLevel);
                                appliedLevel = (newLevel <= 1 ? 1 : newLevel);
                                Log.e("INT", "" + newLevel);

                                old = ((initialX - currentX) * 180) / 1000;

                                actionImage.setImageBitmap(AdjustUtil.roundCornerBitmap(newBitmap, appliedLevel));
                                // Unlike the other tools, the label is brought in with the
                                // scale-and-fade animation of showView.
                                showView(opacityText);
                                // Example: level = 90 shows (90 * 100) / 180 = 50%.
                                opacityText.setText("Radius " + ((int) level * 100) / 180 + "%");
                            }
                        }

                        // Rightward drags mirror the leftward ones but add the new distance and
                        // clamp from above. The caps are 150, 150, 512, 100, 25 and 180 for tools
                        // 1, 2, 3, 4, 5 and 7.
                        if (initialX < currentX) {

                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 1) {
                                opacityText.setVisibility(View.VISIBLE);
                                New = ((currentX - initialX) * 150) / 1000;

                                newLevel = level + ((New <= old) ? 0 : (New - old));
                                level = (newLevel >= 150 ? 150 : newLevel);
                                Log.e("INT", "" + newLevel);
                                opacityText.setText("Opacity " + (int) level + "%");

                                old = ((currentX - initialX) * 150) / 1000;

                                // Here the unfloored level goes straight to adjustBrightness, as
                                // the decrease branch is the only one that floors it.
                                actionImage.setColorFilter(ColorFilterGenerator.adjustBrightness((int) level));
                                opacityText.setText("Opacity " + ((int) level * 100) / 150 + "%");

                            }

                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 2) {
                                opacityText.setVisibility(View.VISIBLE);
                                New = ((currentX - initialX) * 150) / 1000;

                                // For example, with level 100, old 10 and a 300 px rightward drag,
                                // New = 45 and level becomes 135; a further step past 150 is
                                // capped at 150.
                                newLevel = level + ((New <= old) ? 0 : (New - old));
                                level = (newLevel >= 150 ? 150 : newLevel);
                                Log.e("INT", "" + newLevel);
                                opacityText.setText("Opacity " + (int) level + "%");

                                old = ((currentX - initialX) * 150) / 1000;

                                // At the cap of 150 the contrast factor is 1.5.
                                actionImage.setImageBitmap(AdjustUtil.changeBitmapContrastBrightness(newBitmap, level / 100, 1));
                                opacityText.setText("Contrast " + ((int) level * 100) / 150 + "%");
                            }

                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 3) {
                                opacityText.setVisibility(View.VISIBLE);
                                New = ((currentX - initialX) * 512) / 1000;

                                newLevel = level + ((New <= old) ? 0 : (New - old));
                                level = (newLevel >= 512 ? 512 : newLevel);
                                Log.e("INT", "" + newLevel);
                                opacityText.setText("Opacity " + (int) level + "%");

                                old = ((currentX - initialX) * 512) / 1000;

                                // At the cap of 512 the saturation factor is 512 / 256 = 2.0.
                                actionImage.setImageBitmap(AdjustUtil.changeBitmapSaturation(newBitmap, level / 256));
                                opacityText.setText("Saturation " + ((int) level * 100) / 512 + "%");
                            }

                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 4) {
                                opacityText.setVisibility(View.VISIBLE);
                                New = ((currentX - initialX) * 100) / 1000;

                                // Steps that add no new rightward distance still raise elevation
                                // by 10, so small movements grow the shadow quickly up to the cap
                                // of 100.
                                newLevel = level + ((New <= old) ? 10 : (New - old));
                                level = (newLevel >= 100 ? 100 : newLevel);
                                Log.e("INT", "" + newLevel);
                                opacityText.setText("Opacity " + (int) level + "%");

                                old = ((currentX - initialX) * 100) / 1000;

                                actionImage.setImageBitmap(AdjustUtil.insideShadow(newBitmap, (int) level, shadow_color));

                                opacityText.setText("Elevation " + (int) level + "%");
                            }

                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 5) {
                                opacityText.setVisibility(View.VISIBLE);
                                New = ((currentX - initialX) * 25) / 1000;

                                // Likewise, a step without new distance raises the blur by 1, up
                                // to the cap of 25.
                                newLevel = level + ((New <= old) ? 1 : (New - old));
                                level = (newLevel >= 25 ? 25 : newLevel);
                                Log.e("INT", "" + newLevel);

                                old = ((currentX - initialX) * 25) / 1000;

                                BLUR_RADIUS = level;

                                // Same queued background blur as on the decrease side, now using
                                // the clamped level as the radius.
                                new changeBlurBitmap(newBitmap).execute((int) BLUR_RADIUS);

                                opacityText.setText("Blur " + ((int) level * 100) / 25 + "%");
                            }

                            if (PreferenceManager.getInstance().getInt("adjust_tool") == 7) {
                                opacityText.setVisibility(View.VISIBLE);
                                New = ((currentX - initialX) * 180) / 1000;

                                newLevel = level + ((New <= old) ? 0 : (New - old));
                                level = (newLevel >= 180 ? 180 : newLevel);
                                Log.e("INT", "" + newLevel);
                                opacityText.setText("Opacity " + (int) level + "%");

                                old = ((currentX - initialX) * 180) / 1000;

                                // Example: level 180 passes a radius of 180 and shows 100%.
                                actionImage.setImageBitmap(AdjustUtil.roundCornerBitmap(newBitmap, level));
                                opacityText.setText("Radius " + ((int) level * 100) / 180 + "%");
                            }
                        }

                        // MOVE events are consumed whether or not the stored tool code matched a
                        // branch.
                        return true;

                }
                // Any other action, such as a cancel, is left unhandled, and old is not reset for
                // it.
                return false;

            }
        });

        ivBanner = (RelativeLayout)rootview.findViewById(R.id.ivBanner);

    }

    /**
     * Marks the hints as pending and queues a one-time hint over the preview that asks for a
     * leftward swipe. When it is dismissed while still pending, it chains into showCaseRight. It
     * returns true at once, before any hint is shown, so the calling tool case stops re-triggering
     * hints.
     */
    public boolean showCaseLeft() {
        isShowCase = true;
        View intro = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.intro_layout, null);
        TextView textView = (TextView) intro.findViewById(R.id.textView);
        textView.setText("You can swipe right to left on image to decrease.");
        TextView note = (TextView) intro.findViewById(R.id.note);
        textView.setTypeface(font);
        note.setTypeface(font);
        note.setText("PLEASE SWIPE LEFT");
        TutoShowcase.from(getActivity())
                .setContentView(intro)
                .setListener(new TutoShowcase.Listener() {
                    @Override
                    public void onDismissed() {
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        if (isShowCase) {
                            // showCaseRight clears isShowCase and returns false, so after the
                            // right-swipe hint the flag is false again.
                            isShowCase = showCaseRight();
                        }
                    }
                })
                .on(actionImage)
                .displaySwipableLeft()
                .delayed(1000)
                .animated(true)
                .showOnce("leftAdjustOnce");

        return isShowCase;
    }

    /**
     * Shows the matching hint asking for a rightward swipe, keyed by "rightAdjustOnce". It always
     * returns false, so a later tool tap calls showCaseLeft again, and whether anything then
     * appears is decided by the showOnce keys.
     */
    public boolean showCaseRight() {
        View intro = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.intro_layout, null);
        TextView textView = (TextView) intro.findViewById(R.id.textView);
        textView.setText("You can swipe left to right on image to increase.");
        TextView note = (TextView) intro.findViewById(R.id.note);
        textView.setTypeface(font);
        note.setTypeface(font);
        note.setText("PLEASE SWIPE RIGHT");
        isShowCase = false;
        TutoShowcase.from(getActivity())
                .setContentView(intro)
                .setListener(new TutoShowcase.Listener() {
                    @Override
                    public void onDismissed() {
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                })
                .on(actionImage)
                .displaySwipableRight()
                .delayed(1000)
                .animated(true)
                .showOnce("rightAdjustOnce");

        return isShowCase;
    }

    /**
     * Shrinks and fades a visible view to nothing over 100 ms and then sets it to GONE. A view
     * that is not laid out, or is being shown in the layout editor, is hidden at once without
     * animation.
     */
    public static void hideView(final View view) {
        if ((!mIsHiding) && view.getVisibility() == View.VISIBLE) {
            if (ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                view.animate()
                        .scaleX(0.0f)
                        .scaleY(0.0f)
                        .alpha(0.0f)
                        .setDuration(100)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                mIsHiding = true;
                                // Keeps the view visible during the animation so that the shrink
                                // can be seen; GONE is applied only when the animation ends.
                                view.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                // A cancelled animation clears the guard but leaves the view at
                                // whatever scale and alpha it had reached.
                                mIsHiding = false;
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                mIsHiding = false;
                                view.setVisibility(View.GONE);
                            }
                        });
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grows and fades in a view that is not currently visible. It does nothing if the view is
     * already visible, so repeated calls during a drag do not restart the animation.
     */
    public void showView(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            if (ViewCompat.isLaidOut(view) && !view.isInEditMode()) {
                // Starting from scale and alpha 0 makes the animation grow the view from nothing
                // to full size.
                view.setAlpha(0.0f);
                view.setScaleY(0.0f);
                view.setScaleX(0.0f);
                view.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .setDuration(100)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                view.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Without animation, the scale and alpha are reset to 1, so a view left at 0 by
                // hideView becomes fully visible again.
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1.0f);
                view.setScaleY(1.0f);
                view.setScaleX(1.0f);
            }
        }
    }

    @Override
    public void OnCustomClick(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.unsave:
                // Discards all edits by putting Glob.mainImage back as the shared image, then
                // leaves only if that image exists.
                Glob.selected_image = Glob.mainImage;
                if (Glob.selected_image != null) {
                    Log.e("Ready", "Done!");
                    getActivity().onBackPressed();
                }
                break;
            case R.id.save:
                // Clears the preview first, then publishes newBitmap. That holds only changes
                // committed with the tick, so an uncommitted preview is not saved.
                actionImage.setColorFilter(null);
                actionImage.setImageBitmap(null);
                Glob.selected_image = newBitmap;
                if (Glob.selected_image != null) {
                    Log.e("Ready", "Done!");
                    getActivity().onBackPressed();
                }
                break;

            // Every drag tool follows the same pattern: start the swipe hints if none are pending,
            // store the tool code for the touch listener, hide the label and menus, show the sub
            // bar, and hide the other tools' panels.
            case R.id.tool_brightness:
                if((isShowCase==false))
                {
                    isShowCase=showCaseLeft();
                }
                // The code must be stored before the next drag, because the touch listener reads
                // it from PreferenceManager on every move event.
                PreferenceManager.getInstance().putInt("adjust_tool", 1);
                opacityText.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                tintLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                colorDepthLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                bottomTitle.setText("Brightness");
                mainTitle.setText("Brightness");
                isRadious = false;
                break;

            case R.id.tool_contrast:
                if((isShowCase==false))
                {
                    isShowCase=showCaseLeft();
                }
                PreferenceManager.getInstance().putInt("adjust_tool", 2);
                opacityText.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                colorDepthLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                tintLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                bottomTitle.setText("Contrast");
                mainTitle.setText("Contrast");
                isRadious = false;
                break;


            case R.id.tool_saturation:
                if((isShowCase==false))
                {
                    isShowCase=showCaseLeft();
                }
                PreferenceManager.getInstance().putInt("adjust_tool", 3);
                opacityText.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                tintLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                colorDepthLayout.setVisibility(View.GONE);
                bottomTitle.setText("Saturation");
                mainTitle.setText("Saturation");
                isRadious = false;
                break;

            case R.id.tool_highlight:
                if((isShowCase==false))
                {
                    isShowCase=showCaseLeft();
                }
                PreferenceManager.getInstance().putInt("adjust_tool", 4);
                opacityText.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                // Elevation is the only drag tool that also shows the shadow colour panel.
                shadowLayout.setVisibility(View.VISIBLE);
                tintLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                colorDepthLayout.setVisibility(View.GONE);
                bottomTitle.setText("Elevation");
                mainTitle.setText("Elevation");
                isRadious = false;
                break;

            // Commits the preview into newBitmap and Glob.selected_image, then returns to the
            // menu.
            case R.id.tamp_save:

                toolbar.setVisibility(View.VISIBLE);
                subBottomBar.setVisibility(View.GONE);
                menuBar.setVisibility(View.VISIBLE);

                if(PreferenceManager.getInstance().getInt("adjust_tool")==4)
                {
                    shadowLayout.setVisibility(View.GONE);
                }
                if(PreferenceManager.getInstance().getInt("adjust_tool")==4)
                {
                    shadowLayout.setVisibility(View.GONE);
                }

                // Reflection (code 8) is recomputed from newBitmap instead of captured from the
                // screen.
                if(PreferenceManager.getInstance().getInt("adjust_tool")==8)
                {
                    newBitmap = AdjustUtil.getRefelection(newBitmap);
                    action_bitmap = Glob.selected_image =newBitmap;
                    if (Glob.selected_image != null) {
                        actionImage.setColorFilter(null);
                        actionImage.setImageBitmap(newBitmap);
                        Log.e("Ready", "Done!");
                    }
                }

                else {
                    // Every other tool is committed by drawing the ImageView into a bitmap. This
                    // keeps effects that live only on the view, such as the brightness colour
                    // filter, but the result has the view's width and height rather than the
                    // source bitmap's.
                    newBitmap = screenShot(actionImage);
                    action_bitmap = Glob.selected_image =newBitmap;
                    if (Glob.selected_image != null) {
                        // The filter is cleared after it has been baked into the capture, so
                        // brightness is not applied a second time to the new bitmap.
                        actionImage.setColorFilter(null);
                        actionImage.setImageBitmap(newBitmap);
                        Log.e("Ready", "Done!");
                    }
                }
                if(isRadious) {
                    PreferenceManager.getInstance().putBoolean("isUseRadious", true);
                }
                mainTitle.setText("Image Editing");
                // Resetting to 0 makes later drags on the preview do nothing until another tool is
                // picked.
                PreferenceManager.getInstance().putInt("adjust_tool", 0);
                break;

            // Leaves the tool without keeping its effect, since newBitmap was never changed while
            // previewing.
            case R.id.tamp_unsave:

                toolbar.setVisibility(View.VISIBLE);
                subBottomBar.setVisibility(View.GONE);
                menuBar.setVisibility(View.VISIBLE);

                if(PreferenceManager.getInstance().getInt("adjust_tool")==4)
                {
                    shadowLayout.setVisibility(View.GONE);
                }
                // Brightness lives in a colour filter, so it is replaced with
                // ColorUtils.setBrightness(100) instead of reloading the bitmap.
                if(PreferenceManager.getInstance().getInt("adjust_tool")==1)
                {
                    if (Glob.selected_image != null) {
                        actionImage.setColorFilter(ColorUtils.setBrightness(100));
                        Log.e("Ready", "Done!");
                    }

                }
                else {
                    if (Glob.selected_image != null) {
                        actionImage.setImageBitmap(newBitmap);
                        Log.e("Ready", "Done!");
                    }
                }

                PreferenceManager.getInstance().putInt("adjust_tool", 0);
                PreferenceManager.getInstance().putBoolean("isUseRadious", false);
                break;

            case R.id.tool_blur:
                if((isShowCase==false))
                {
                    isShowCase=showCaseLeft();
                }
                PreferenceManager.getInstance().putInt("adjust_tool", 5);
                opacityText.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                shadowLayout.setVisibility(View.GONE);
                tintLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                colorDepthLayout.setVisibility(View.GONE);
                bottomTitle.setText("Blur");
                mainTitle.setText("Blur");
                isRadious = false;
                break;

            // Tint is button driven, so it shows its colour panel and does not start the swipe
            // hints.
            case R.id.tool_tint:
                PreferenceManager.getInstance().putInt("adjust_tool", 6);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                tintLayout.setVisibility(View.VISIBLE);
                flipLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                colorDepthLayout.setVisibility(View.GONE);
                bottomTitle.setText("Tint");
                mainTitle.setText("Tint");
                isRadious = false;
                break;

            case R.id.tool_round_corner:
                if((isShowCase==false))
                {
                    isShowCase=showCaseLeft();
                }
                // Round corners is the only tool that sets isRadious, which the tick turns into
                // the "isUseRadious" preference.
                PreferenceManager.getInstance().putInt("adjust_tool", 7);
                opacityText.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                tintLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                colorDepthLayout.setVisibility(View.GONE);
                bottomTitle.setText("Rounder Corners");
                mainTitle.setText("Rounder Corners");
                isRadious = true;
                break;

            // Reflection needs no drag: it previews immediately, and the tick computes the same
            // reflection again from newBitmap to commit it.
            case R.id.tool_reflact:
                PreferenceManager.getInstance().putInt("adjust_tool", 8);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                tintLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                colorDepthLayout.setVisibility(View.GONE);
                bottomTitle.setText("Reflection");
                mainTitle.setText("Reflection");
                isRadious = false;

                actionImage.setImageBitmap(AdjustUtil.getRefelection(newBitmap));
                break;

            case R.id.tool_flip:
                // Flip (code 9) has no drag or commit branch of its own, so the tick keeps the
                // flip through the screen capture of the preview.
                PreferenceManager.getInstance().putInt("adjust_tool", 9);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                tintLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                colorDepthLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.VISIBLE);
                bottomTitle.setText("Flip");
                mainTitle.setText("Flip");
                isRadious = false;
                break;

            case R.id.tool_color_depth:
                // Colour depth (code 10) is also committed through the screen capture, after its
                // task has shown the reduced bitmap.
                PreferenceManager.getInstance().putInt("adjust_tool", 10);
                toolbar.setVisibility(View.GONE);
                menuBar.setVisibility(View.GONE);
                subBottomBar.setVisibility(View.VISIBLE);
                tintLayout.setVisibility(View.GONE);
                shadowLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                colorDepthLayout.setVisibility(View.VISIBLE);
                bottomTitle.setText("Color Depth");
                mainTitle.setText("Color Depth");
                isRadious = false;
                break;


        }
    }

    /**
     * Leaves the screen through the activity's back handling, the same way save and unsave do.
     */
    private void closefragment() {
        getActivity().onBackPressed();
    }

    /**
     * Renders the view as it is currently drawn, including any colour filter, into a new ARGB_8888
     * bitmap of the view's size. A view with zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Blurs the bitmap it was given on a background thread with the radius passed to execute, then
     * shows the result in the preview. The spinner runs while the blur is computed.
     */
    public class changeBlurBitmap extends AsyncTask<Integer, Integer, String> {

        private Bitmap blur;
        private int pro;

        public changeBlurBitmap(Bitmap blur) {
            this.blur = blur;
        }

        @Override
        protected void onPreExecute() {
            ((CircularProgressDrawable) progress.getIndeterminateDrawable()).start();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Integer... params) {

            // Replaces the field with the blurred result, so onPostExecute shows the new bitmap on
            // the main thread.
            blur = AdjustUtil.createBitmapBlur(getContext(), blur, params[0]);

            return "";
        }

        @Override
        protected void onPostExecute(String param) {
            actionImage.setImageBitmap(blur);
            ((CircularProgressDrawable) progress.getIndeterminateDrawable()).progressiveStop();
        }

    }

    /**
     * Colours the status bar on Lollipop and later, which setStatusBarColor requires together with
     * the system-bar-backgrounds flag, and always colours the fragment's root layout.
     */
    private void dominantColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        fragmentMainLayout.setBackgroundColor(color);
    }

    /**
     * Reduces the colour depth of the given bitmap off the main thread and shows the result. The
     * tick and cross are locked for the whole run so the tool cannot be committed or left while
     * the result is pending.
     */
    public class changeColorDepthBitmap extends AsyncTask<Integer, Integer, String> {

        private Bitmap bitmap;

        public changeColorDepthBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            ((CircularProgressDrawable) progress.getIndeterminateDrawable()).start();
            progress.setVisibility(View.VISIBLE);
            tampSave.setEnabled(false);
            tampSave.setClickable(false);
            tampUnsave.setEnabled(false);
            tampUnsave.setClickable(false);
        }

        @Override
        protected String doInBackground(Integer... params) {

            // params[0] is the depth value of the pressed button: 32, 64 or 128.
            bitmap = AdjustUtil.decreaseColorDepth(bitmap, params[0]);

            return "";
        }

        @Override
        protected void onPostExecute(String param) {
            actionImage.setImageBitmap(bitmap);
            ((CircularProgressDrawable) progress.getIndeterminateDrawable()).progressiveStop();
            // Unlocks the tick and cross only after the reduced bitmap is in the preview, so a
            // tick captures the finished result.
            tampSave.setEnabled(true);
            tampSave.setClickable(true);
            tampUnsave.setEnabled(true);
            tampUnsave.setClickable(true);
        }

    }
}
