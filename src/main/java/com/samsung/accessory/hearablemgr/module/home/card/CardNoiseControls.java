/*
 * Keeps the noise controls card in step with the earbuds' mode through the bound view holder
 * stored in binding, which every helper except updateUI uses without a null check, so
 * onBindItemViewHolder must run before them. Binding installs a bar listener that passes user
 * moves to moveTo, then calls updateUI. updateUI reads the mode from the core service and redraws
 * the bar, animations and labels; moveTo checks and sends a new mode, driving the hide, show and
 * activate animations through moveListener around the send.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

import app.support.MultiTypeHolder;
import braladex.android.util.Log;
import pearl.CoreService;

/**
 * Home card for noise controls: a three-stop bar (off, noise reduction, ambient sound) with a
 * label and a tick animation under each stop. Moving the bar sends the new mode to the earbuds;
 * the tick and label animations are MultiTypeHolder's movement listener for this card.
 */
public class CardNoiseControls extends Card {
    private static final String TAG = "Pearl_CardNoiseControls";

    public final Activity activity;
    /**
     * Built with a reference back to this card; every animation step in updateUI and moveTo goes
     * through it.
     */
    public final MultiTypeHolder moveListener = new MultiTypeHolder(0, this);
    public ItemViewHolder binding;

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public final NoiseControlsSeekBar seekBar;
        public final LottieAnimationView firstActivateView;
        public final LottieAnimationView secondActivateView;
        public final LottieAnimationView thirdActivateView;
        public final LottieAnimationView firstDeactivateView;
        public final LottieAnimationView secondDeactivateView;
        public final LottieAnimationView thirdDeactivateView;
        public final TextView firstLabel;
        public final TextView secondLabel;
        public final TextView thirdLabel;
        public final ColorStateList labelColors;

        public ItemViewHolder(View itemView) {
            super(itemView);
            seekBar = itemView.findViewById(R.id.seekbar_noise_controls);
            firstActivateView = itemView.findViewById(R.id.noise_controls_first_activate);
            secondActivateView = itemView.findViewById(R.id.noise_controls_second_activate);
            thirdActivateView = itemView.findViewById(R.id.noise_controls_third_activate);
            firstDeactivateView = itemView.findViewById(R.id.noise_controls_first_deactivate);
            secondDeactivateView = itemView.findViewById(R.id.noise_controls_second_deactivate);
            thirdDeactivateView = itemView.findViewById(R.id.noise_controls_third_deactivate);
            firstLabel = itemView.findViewById(R.id.text_noise_controls_first);
            secondLabel = itemView.findViewById(R.id.text_noise_controls_second);
            thirdLabel = itemView.findViewById(R.id.text_noise_controls_third);
            // Read from the first label when the holder is built, before any restyling, so
            // resetLabels can bring all three labels back to this colour set.
            labelColors = firstLabel.getTextColors();
        }
    }

    public CardNoiseControls(Activity activity) {
        this.activity = activity;
    }

    /** The bar stop of a noise controls mode; the stops follow the modes (0 off, 1 noise reduction, 2 ambient sound). */
    public static int getStateIndex(CardNoiseControls card, int noiseControls) {
        // Clamps the mode to the bar's range: -1 gives stop 0, 1 gives 1, and 5 gives 2.
        return Math.max(0, Math.min(2, noiseControls));
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_noise_controls, parent, false));
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        // Kept so that updateUI, moveTo and the animation helpers can reach the views of the
        // holder most recently bound.
        binding = (ItemViewHolder) holder;
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the mode; setProgress calls from updateUI and moveTo also
                // fire this listener but are skipped here.
                if (fromUser) {
                    moveTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        updateUI();
    }

    @Override
    public void updateUI() {
        // Nothing is drawn until a view holder is bound.
        if (binding == null) {
            return;
        }
        CoreService service = Application.getCoreService();
        // The whole card, children included, is enabled only while the earbuds are connected.
        UiUtil.setEnabledWithChildren(binding.itemView, service.isConnected());
        int state = service.getEarBudsInfo().noiseControls;
        Log.d(TAG, "updateUI() noiseControls : " + state);
        binding.seekBar.setProgress(getStateIndex(this, state));
        binding.seekBar.setEnabledSeekBar(service.isConnected());
        stopAnimations();
        resetLabels();
        // Passing the current mode as both from and to shows the current stop's animation without
        // a transition from another stop.
        moveListener.playActivateAnimation2(state, state);
    }

    /**
     * The user moved the bar to a stop: noise reduction and ambient sound need the earbuds in the
     * ears (a toast says so otherwise, and the bar goes back); the bar is off until the new mode
     * is sent.
     */
    public final void moveTo(int to) {
        CoreService service = Application.getCoreService();
        int from = service.getEarBudsInfo().noiseControls;
        // Compares the clamped current mode with the target stop, so a move onto the stop already
        // shown, say mode 2 and stop 2, sends nothing.
        if (getStateIndex(this, from) == to) {
            return;
        }
        // Off is always allowed; stop 1 asks canNoiseReductionOn and any other stop asks
        // canAmbientSoundOn.
        boolean allowed = to == 0 || (to == 1 ? NoiseControlUtil.canNoiseReductionOn(activity, true) : NoiseControlUtil.canAmbientSoundOn(activity, true));
        if (!allowed) {
            // A refused move snaps the bar back: from mode 0, a drag to stop 2 refused leaves the
            // bar on stop 0.
            binding.seekBar.setProgress(getStateIndex(this, from));
            return;
        }
        // The movement start and hide animations run before the mode is sent; show and activate
        // follow it.
        moveListener.onMoveStart2(from, to);
        moveListener.animateHide(from, to);
        NoiseControlUtil.setNoiseControl(to);
        moveListener.animateShow(from, to);
        moveListener.playActivateAnimation2(from, to);
        binding.seekBar.setEnabledSeekBar(service.isConnected());
    }

    public final void stopAnimations() {
        LottieAnimationView[] views = {binding.firstActivateView, binding.secondActivateView, binding.thirdActivateView,
                binding.firstDeactivateView, binding.secondDeactivateView, binding.thirdDeactivateView};
        for (LottieAnimationView view : views) {
            view.cancelAnimation();
            // Hiding all six views leaves only the animation played next visible.
            view.setVisibility(View.INVISIBLE);
        }
        // Also cancels any scale started by animateScale.
        binding.seekBar.clearAnimation();
    }

    /** All three labels back to their plain look. */
    public final void resetLabels() {
        for (TextView label : new TextView[]{binding.firstLabel, binding.secondLabel, binding.thirdLabel}) {
            label.setTextColor(binding.labelColors);
            label.setTypeface(Typeface.DEFAULT);
        }
    }

    public final void animateScale(float fromX, float toX, float fromY, float toY, int duration) {
        // Both pivots at 0.5 relative to the bar scale it about its centre; the duration is in
        // milliseconds.
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        binding.seekBar.startAnimation(animation);
    }
}
