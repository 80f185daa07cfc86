/*
 * Runs the last step of a DeviceBar hide or show, either when an animation ends or directly in
 * place of one. Both modes set the parent's alpha to 0 and pass the stored width with the frame to
 * c_2.P0. Mode 0 makes the frame INVISIBLE and removes the recycler view's bottom padding; any
 * other mode makes the frame VISIBLE.
 */
package com.samsung.accessory.obsato.module.home.customView;

import android.view.ViewGroup;

import com.bumptech.glide.c_2;

public final class DeviceBarFinisher implements Runnable {
    public final int mode;
    public final DeviceBar bar;
    public final int width;

    public DeviceBarFinisher(DeviceBar bar, int width, int mode) {
        this.mode = mode;
        this.bar = bar;
        this.width = width;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int newWidth = this.width;
                this.bar.parent.setAlpha(0f);
                ViewGroup barView = this.bar.frame;
                // 4 is View.INVISIBLE, which keeps the frame's layout space, unlike GONE.
                barView.setVisibility(4);
                c_2.P0(barView, newWidth);
                // Removes the bottom padding; the show's finishing step adds it back with true.
                bar.addRecyclerViewBottomPadding(false);
            }
            break;
            default: {
                int newWidth = this.width;
                this.bar.parent.setAlpha(0f);
                ViewGroup barView = this.bar.frame;
                barView.setVisibility(0);
                c_2.P0(barView, newWidth);
            }
            break;
        }
    }
}
