package com.samsung.accessory.obsato.module.home.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.hearablemgr.module.home.card.Card;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.pearlmgr.R;

import app.support.MultiTypeHolder;
import logging.AppLog;

/**
 * Home-screen card with the noise controls bar: off, noise reduction and ambient sound, in the
 * order of the noise-control modes (0, 1, 2). Moving the bar sets the mode on the earbuds; the
 * move's animations are played by a MultiTypeHolder on this card (onMoveStart2,
 * playActivateAnimation2, animateShow, animateHide).
 */
public class CardNoiseControls extends Card {
    public final Activity activity;
    public Binding binding;
    public final MultiTypeHolder moveListener = new MultiTypeHolder(30, this);
    /** The mode shown when the user started moving the bar. */
    public int moveStartState;

    public static class Binding extends Card.ItemViewHolder {
        public final NoiseControlsSeekBar seekBar;
        public final TextView firstLabel;
        public final TextView secondLabel;
        public final TextView thirdLabel;
        public final LottieAnimationView firstActivateView;
        public final LottieAnimationView secondActivateView;
        public final LottieAnimationView thirdActivateView;
        public final LottieAnimationView firstDeactivateView;
        public final LottieAnimationView secondDeactivateView;
        public final LottieAnimationView thirdDeactivateView;

        public Binding(android.view.View view) {
            super(view);
            this.seekBar = view.findViewById(R.id.seek_bar_noise_controls);
            this.firstLabel = view.findViewById(R.id.text_noise_controls_first);
            this.secondLabel = view.findViewById(R.id.text_noise_controls_second);
            this.thirdLabel = view.findViewById(R.id.text_noise_controls_third);
            this.firstActivateView = view.findViewById(R.id.lottie_noise_controls_first_activate);
            this.secondActivateView = view.findViewById(R.id.lottie_noise_controls_second_activate);
            this.thirdActivateView = view.findViewById(R.id.lottie_noise_controls_third_activate);
            this.firstDeactivateView = view.findViewById(R.id.lottie_noise_controls_first_deactivate);
            this.secondDeactivateView = view.findViewById(R.id.lottie_noise_controls_second_deactivate);
            this.thirdDeactivateView = view.findViewById(R.id.lottie_noise_controls_third_deactivate);
        }
    }

    public CardNoiseControls(Activity activity) {
        this.activity = activity;
    }

    /** The bar position of a noise-control mode; -1 for a mode the bar does not show. */
    public static int getStateIndex(CardNoiseControls card, int state) {
        return state >= 0 && state <= 2 ? state : -1;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new Binding(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_noise_controls, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder) {
        this.binding = (Binding) holder;
        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                moveStartState = Application.getCoreService().getEarBudsInfo().noiseControls;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onMoved(moveStartState, seekBar.getProgress());
            }
        });
        updateUI();
    }

    /**
     * Sets the chosen mode. Noise reduction and ambient sound need the earbuds worn (a toast says
     * so otherwise); a refused mode puts the bar back where it was.
     */
    public final void onMoved(int from, int to) {
        AppLog.log("Pearl_CardNoiseControls", "onMoved() : " + from + " -> " + to);
        if (from == to) {
            return;
        }
        moveListener.onMoveStart2(from, to);
        moveListener.animateHide(from, to);
        boolean applied;
        if (to == 1) {
            applied = NoiseControlUtil.setNoiseReduction(activity, true);
        } else if (to == 2) {
            applied = NoiseControlUtil.setAmbientSound(activity, true);
        } else {
            applied = NoiseControlUtil.setNoiseControl(0);
        }
        int shown = applied ? to : from;
        binding.seekBar.setProgress(getStateIndex(this, shown));
        moveListener.playActivateAnimation2(from, shown);
        moveListener.animateShow(from, shown);
        binding.seekBar.setEnabledSeekBar(Application.getCoreService().isConnected());
    }

    @Override
    public void updateUI() {
        if (binding == null) {
            return;
        }
        int state = Application.getCoreService().getEarBudsInfo().noiseControls;
        AppLog.log("Pearl_CardNoiseControls", "updateUI() : noiseControls = " + state);
        stopAnimations();
        resetLabels();
        int index = getStateIndex(this, state);
        if (index >= 0) {
            binding.seekBar.setProgress(index);
            TextView label = index == 0 ? binding.firstLabel : index == 1 ? binding.secondLabel : binding.thirdLabel;
            label.setTextAppearance(R.style.FontSemiBold);
        }
        binding.seekBar.setEnabledSeekBar(Application.getCoreService().isConnected());
    }

    public final void stopAnimations() {
        binding.firstActivateView.cancelAnimation();
        binding.secondActivateView.cancelAnimation();
        binding.thirdActivateView.cancelAnimation();
        binding.firstDeactivateView.cancelAnimation();
        binding.secondDeactivateView.cancelAnimation();
        binding.thirdDeactivateView.cancelAnimation();
    }

    /** All three labels back to the plain text style. */
    public final void resetLabels() {
        binding.firstLabel.setTextAppearance(R.style.FontRegular);
        binding.secondLabel.setTextAppearance(R.style.FontRegular);
        binding.thirdLabel.setTextAppearance(R.style.FontRegular);
    }

    /** Scales the bar from (fromX, fromY) to (toX, toY) around its centre over duration ms. */
    public final void animateScale(float fromX, float toX, float fromY, float toY, int duration) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        binding.seekBar.startAnimation(animation);
    }
}
