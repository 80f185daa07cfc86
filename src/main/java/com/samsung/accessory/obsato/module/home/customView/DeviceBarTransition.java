/*
 * Runs the show and hide steps of a DeviceBar as a Runnable. Show returns early if the frame is
 * already VISIBLE. Otherwise it creates a mode-2 transition as its finishing step and either
 * starts an AnimatorSet whose listener runs that step at the end, or runs the step at once. Hide
 * returns early unless the frame is VISIBLE. It shrinks the frame's width to device_bar_min_width
 * alongside a fade, then plays an alpha exit, and ends with a mode-0 DeviceBarFinisher.
 */
package com.samsung.accessory.obsato.module.home.customView;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.c_2;

import res.DimenRes;

import logging.AppLog;

import interpolator.PathInterpolators;

// mode 0 shows the bar, mode 1 hides it, any other mode completes the show
public final class DeviceBarTransition implements Runnable {
    public final DeviceBar bar;
    public final int mode;

    public DeviceBarTransition(DeviceBar bar, int n) {
        this.mode = n;
        this.bar = bar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                View view = this.bar.parent;
                AppLog.logInfo("Pearl_DeviceBar", "show() : " + view.isShown());
                ViewGroup frame = this.bar.frame;
                // 0 is View.VISIBLE, so calling show again on a visible bar only logs a warning.
                if (frame.getVisibility() == 0) {
                    Log.w("Pearl_DeviceBar", "show() : already show");
                    return;
                }
                Resources resources = frame.getResources();
                int actualWidth = resources.getDimensionPixelSize(DimenRes.device_bar_min_width);
                DeviceBarTransition transition = new DeviceBarTransition(this.bar, 2);
                // The initializing flag lets show take the animated path even before the parent is
                // on screen.
                boolean shouldAnimate = view.isShown() || this.bar.initializing;
                if (shouldAnimate) {
                    android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
                    animatorSet.addListener(new DeviceBarAnimationListener(this.bar, transition, 0));
                    // The parent stays at alpha 0 until the mode-2 step sets it back to 1 when the
                    // set ends.
                    this.bar.parent.setAlpha(0f);
                    frame = this.bar.frame;
                    frame.setVisibility(0);
                    c_2.P0(frame, actualWidth);
                    animatorSet.start();
                } else {
                    // Without animation, the finishing step runs right away on this call.
                    transition.run();
                }
            }
            break;
            case 1: {
                View view = this.bar.parent;
                AppLog.logInfo("Pearl_DeviceBar", "hide() : " + view.isShown());
                ViewGroup frame = this.bar.frame;
                // Any visibility other than VISIBLE, that is INVISIBLE or GONE, counts as already
                // hidden.
                if (frame.getVisibility() != 0) {
                    Log.w("Pearl_DeviceBar", "hide() : already hide");
                    return;
                }
                Resources resources = frame.getResources();
                int targetWidth = resources.getDimensionPixelSize(DimenRes.device_bar_min_width);
                DeviceBarFinisher finisher = new DeviceBarFinisher(this.bar, targetWidth, 0);
                // Unlike show, hide ignores initializing, so a hide while the parent is off screen
                // goes straight to the finisher.
                boolean shouldAnimate = view.isShown();
                if (shouldAnimate) {
                    // The width runs from the frame's current width down to the minimum width; for
                    // example, 600 px down to the minimum over 400 ms.
                    ValueAnimator widthAnimator = ValueAnimator.ofInt(new int[]{frame.getWidth(), targetWidth});
                    widthAnimator.addUpdateListener(new DeviceBarUpdateListener(this.bar, 0));
                    widthAnimator.setDuration(400L);
                    TimeInterpolator heightInterpolator = PathInterpolators.create(0.25f, 0.22f, 0.0f, 1.0f);
                    widthAnimator.setInterpolator(heightInterpolator);
                    ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                    fadeOutAnimator.setDuration(400L);
                    TimeInterpolator fadeInterpolator = PathInterpolators.create(0.25f, 0.22f, 0.0f, 1.0f);
                    fadeOutAnimator.setInterpolator(fadeInterpolator);
                    ValueAnimator exitAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                    // Mode 1 applies the animated value as the parent's alpha, taking it from 1 to
                    // 0 over 200 ms.
                    exitAnimator.addUpdateListener(new DeviceBarUpdateListener(this.bar, 1));
                    exitAnimator.setDuration(200L);
                    TimeInterpolator exitInterpolator = PathInterpolators.create(0.66f, 0.0f, 0.34f, 1.0f);
                    exitAnimator.setInterpolator(exitInterpolator);
                    android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
                    animatorSet.play((android.animation.Animator) widthAnimator).with((android.animation.Animator) fadeOutAnimator);
                    // Width and fade start together, and the exit starts when the width animation
                    // ends at 400 ms. The set therefore lasts about 600 ms before the listener
                    // runs the finisher.
                    animatorSet.play((android.animation.Animator) exitAnimator).after((android.animation.Animator) widthAnimator);
                    animatorSet.addListener(new DeviceBarAnimationListener(this.bar, finisher, 1));
                    animatorSet.start();
                } else {
                    finisher.run();
                }
            }
            break;
            default: {
                this.bar.parent.setAlpha(1f);
                ViewGroup frame = this.bar.frame;
                frame.setVisibility(0);
                c_2.P0(frame, 0);
                bar.addRecyclerViewBottomPadding(true);
            }
            break;
        }
    }
}
