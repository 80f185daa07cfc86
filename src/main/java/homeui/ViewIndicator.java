/*
 * Keeps a list of ConnectedDevice entries in step with HomeActivity's view pager and a row of
 * indicator dots. addDot builds one dot ImageView, sized and spaced from dimension resources, and
 * inserts it at a given index. onPageSelected highlights the dot for the page, wrapping by the dot
 * count. onPageScrollStateChanged compares the device on the current page with AppUtils' current
 * device id. When they differ, it either starts the swipe animation and switches device, once the
 * scroll has settled, or tells the target activity that the pager is scrolling.
 */
package homeui;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter.ServiceHolder;
import app.dashboard.ConnectedDevice;

import com.samsung.accessory.obsato.module.home.activity.HomeActivity;

import res.DimenRes;

import util.AppUtils;

import pager.PageChangeListener;

import java.util.ArrayList;

public final class ViewIndicator extends PageChangeListener {
    /**
     * Read only when the current page shows a device other than the current one, so it must be set
     * by then; its target is cast to HomeActivity.
     */
    public ServiceHolder activityHolder;
    public final HomeActivity activity;
    public String currentId;
    public final LinearLayout dotContainer;
    public final int dotResId;
    public final ArrayList items = new ArrayList();

    public ViewIndicator(HomeActivity activity, LinearLayout dotContainer, int dotResId) {
        // Created on the main looper but not kept
        new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.dotContainer = dotContainer;
        this.dotResId = dotResId;
    }

    /**
     * Each dot is a square of main_viewpager_indicator_dot_size pixels, with
     * main_viewpager_indicator_dot_lr_margin on the left and right only. The index goes straight
     * to addView, so it must be from 0 to the current child count.
     */
    public final ImageView addDot(int index) {
        ImageView imageView = new ImageView(this.activity);
        Resources resources = this.activity.getResources();
        int dimensionPixelSize = resources.getDimensionPixelSize(DimenRes.main_viewpager_indicator_dot_size);
        int dimensionPixelSize2 = resources.getDimensionPixelSize(DimenRes.main_viewpager_indicator_dot_lr_margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        layoutParams.setMargins(dimensionPixelSize2, 0, dimensionPixelSize2, 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(this.dotResId);
        this.dotContainer.addView(imageView, index);
        return imageView;
    }

    /**
     * Linear search by deviceId that returns the first match, or -1 when items is empty or no
     * entry matches currentId.
     */
    public final int indexOfCurrentId() {
        for (int i = 0; i < this.items.size(); i++) {
            if (((ConnectedDevice) this.items.get(i)).deviceId.equals(this.currentId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        HomeActivity homeActivity = this.activity;
        int currentItem = homeActivity.viewPager.getCurrentItem();
        // Guards the get below: a page with no matching device entry, such as current item 3 with
        // 3 items, returns without doing anything.
        if (currentItem >= this.items.size()) {
            return;
        }
        Log.i("Pearl_ViewIndicator", "List size: " + this.items.size());
        ArrayList deviceList = this.items;
        ConnectedDevice connectedDevice = (ConnectedDevice) deviceList.get(currentItem);
        Log.i("Pearl_ViewIndicator", " currentIndex: " + currentItem);
        // Nothing happens when the page already shows the current device, so settling back on the
        // same page triggers no switch.
        if (!AppUtils.getCurrentDeviceId().equals(connectedDevice.deviceId)) {
            if (state == 0) {
                // Swipe settled on another device: show the swipe animation and switch to it
                HomeActivity targetActivity = (HomeActivity) this.activityHolder.target;
                Log.i("Pearl_HomeActivity", "startSwipeAnimation()");
                // 4 is View.INVISIBLE, so content, header and footer keep their layout space while
                // the three swipe views are made visible (0).
                targetActivity.contentView.setVisibility(4);
                targetActivity.headerView.setVisibility(4);
                targetActivity.footerView.setVisibility(4);
                targetActivity.swipeAnimating = true;
                targetActivity.swipeAnimationView.setVisibility(0);
                targetActivity.swipeBackgroundView.setVisibility(0);
                targetActivity.swipeForegroundView.setVisibility(0);
                AppUtils.switchDevice(homeActivity.hostActivity, connectedDevice.deviceId, connectedDevice.packageName, connectedDevice.deviceName);
            } else {
                ((HomeActivity) this.activityHolder.target).onPagerScrolling();
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        ViewGroup viewGroup = this.dotContainer;
        if (viewGroup.getChildCount() > 1) {
            // Example: position 4 with 3 dots selects index 1, the second dot, and clears the
            // rest.
            int selectedIndex = position % viewGroup.getChildCount();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setSelected(i == selectedIndex);
            }
        }
    }
}
