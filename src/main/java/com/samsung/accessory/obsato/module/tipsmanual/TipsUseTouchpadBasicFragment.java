/*
 * Shows a touch-control tip page that plays four gesture animations in turn and highlights the
 * text block for the gesture now playing. initFragment registers the animations, hooks updateText
 * to the animation-start callback, builds four text blocks once in initText, then shows them with
 * the first block highlighted. Each updateText call recolours the blocks through updateTextColor
 * and rebuilds the whole contents. onPause moves the highlight back to the first block.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

public class TipsUseTouchpadBasicFragment extends TipsVIListFragment {
    /**
     * Colours are resolved once per instance from the application context: PRIMARY_COLOR marks the
     * playing gesture and NORMAL_COLOR marks the rest.
     */
    public final int PRIMARY_COLOR = ContextCompat.getColor(Application.getContext(), R.color.colorPrimary);
    public final int NORMAL_COLOR = ContextCompat.getColor(Application.getContext(), R.color.tips_contents_text_color);

    public SpannableString mTap;
    public SpannableString mDoubleTap;
    public SpannableString mTripleTap;
    public SpannableString mTapAndHold;

    /**
     * Order matters: position i here is the index updateText receives, in the order tap, double
     * tap, triple tap, tap and hold.
     */
    public final int[] mRawResList = new int[]{R.raw.tips_tap,
            R.raw.tips_double_tap,
            R.raw.tips_triple_tap,
            R.raw.tips_tap_and_hold};

    @Override
    public void initFragment(Context context, View view) {
        setAnimationList(mRawResList);
        setTitle(R.string.settings_touchpad);
        // Each time an animation starts, its index goes to updateText, keeping the highlighted
        // text in step with the animation.
        getVIListView().setLottieAnimationStartListener(this::updateText);

        // initText must run before updateText, which appends the four blocks and would fail while
        // they are null.
        initText();
        updateText(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // super.onPause resets the animation view first; this then moves the highlight back to the
        // first block to match.
        updateText(0);
    }

    /**
     * Each block is a gesture heading followed by one or two bullet lines, joined by newlines;
     * double tap gives its heading, a next-track line and an answer/end-call line.
     */
    public final void initText() {
        mTap = new SpannableString(String.format("%s\n%s",
                getText(R.string.tips_single_tap), getDottedText(R.string.tips_play_pause_track)));
        mDoubleTap = new SpannableString(String.format("%s\n%s\n%s",
                getText(R.string.tips_double_tap), getDottedText(R.string.tips_next_track),
                getDottedText(R.string.tips_answer_endcall)));
        mTripleTap = new SpannableString(String.format("%s\n%s",
                getText(R.string.tips_triple_tap), getDottedText(R.string.tips_previous_track)));
        mTapAndHold = new SpannableString(String.format("%s\n%s\n%s",
                getText(R.string.tips_touch_hold), getDottedText(R.string.tips_touch_and_hold_desc_1),
                getDottedText(R.string.tips_decline_call)));
    }

    /**
     * Puts a bullet character and a space before the resource text.
     */
    public final String getDottedText(int id) {
        return "\u2022" + " " + getText(id);
    }

    public void updateText(int index) {
        updateTextColor(index);
        // Separates the blocks with blank lines; the builder is rebuilt on every call so the new
        // colour spans take effect.
        setContents(new SpannableStringBuilder().append(mTap).append("\n\n")
                .append(mDoubleTap).append("\n\n")
                .append(mTripleTap).append("\n\n")
                .append(mTapAndHold));
    }

    /**
     * Attaches a new full-length colour span to each block, and only the block whose position
     * equals index gets the primary colour. Index 2 colours the triple-tap block primary and the
     * other three normal; an index outside 0 to 3 leaves all four normal.
     */
    public void updateTextColor(int index) {
        mTap.setSpan(new ForegroundColorSpan(0 == index ? PRIMARY_COLOR : NORMAL_COLOR),
                0, mTap.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDoubleTap.setSpan(new ForegroundColorSpan(1 == index ? PRIMARY_COLOR : NORMAL_COLOR),
                0, mDoubleTap.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTripleTap.setSpan(new ForegroundColorSpan(2 == index ? PRIMARY_COLOR : NORMAL_COLOR),
                0, mTripleTap.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTapAndHold.setSpan(new ForegroundColorSpan(3 == index ? PRIMARY_COLOR : NORMAL_COLOR),
                0, mTapAndHold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
