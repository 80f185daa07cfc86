/*
 * Keeps a row of indicator dots in step with the device pages of a ViewPager2 and launches the
 * device shown once a swipe settles. show(String, List, listener) stores the current device ID,
 * the listener and a copy of the connected-device list, then rebuilds one dot per entry.
 * addNewIndicator and removeIndicator replace the list and insert or remove a single dot instead
 * of rebuilding. connectedDeviceList is shared by all these paths and must stay in the pager's
 * page order, since page positions index it directly. mainListener is set only by the
 * three-argument show, so that call has to come before scroll events reach a listed page.
 */
package com.samsung.accessory.hearablemgr.module.home.viewpager;

import android.content.res.Resources;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.module.dashboard.DeviceDashboardData;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

import braladex.android.util.Log;

public class ViewIndicator extends ViewPager2.OnPageChangeCallback {

    /**
     * Provides the pager read in onPageScrollStateChanged, the activity used for launching and the
     * context for new dot views.
     */
    public HomeActivity homeActivity;

    public LinearLayout containerView;
    /**
     * Background given to each plain dot created by addDotImageView.
     */
    public int drawableRes;
    public IViewContentsUpdateListener mainListener;
    /**
     * Device ID of the device to mark as current; compared with getDeviceId() in
     * getCurrentDeviceIndex.
     */
    public String btAddress;
    public List<DeviceDashboardData> connectedDeviceList = new ArrayList<>();
    public Handler viewPagerHandler = new Handler(Looper.getMainLooper());

    public interface IViewContentsUpdateListener {
        void startSwipeIndicatorAnimation();
        void stopSwipeIndicatorAnimation();
    }

    public ViewIndicator(HomeActivity mainActivity, LinearLayout containerView, int drawableRes) {
        this.homeActivity = mainActivity;
        this.containerView = containerView;
        this.drawableRes = drawableRes;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        if (containerView.getChildCount() > 1) {
            // Dots change only when there are two or more; the modulo keeps the index in range if
            // the pager has more pages than dots, e.g. position 4 with 3 dots selects dot 1.
            setIndicatorAsSelected(position % containerView.getChildCount());
        }
    }

    public final void setIndicatorAsSelected(int index) {
        for (int i = 0; i < containerView.getChildCount(); i++) {
            // Exactly the dot at index is selected and every other one cleared; an index of -1 or
            // past the end clears all dots.
            containerView.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // The pager's current item indexes connectedDeviceList directly; positions past its end,
        // as with an empty list, are ignored.
        final int currentIndex = homeActivity.mViewPager2.getCurrentItem();

        if(currentIndex >= connectedDeviceList.size()) {
            return;
        }

        Log.i("Pearl_ViewIndicator", "List size: " + connectedDeviceList.size());
        DeviceDashboardData data = connectedDeviceList.get(currentIndex);
        Log.i("Pearl_ViewIndicator", " currentIndex: " + currentIndex);

        // Returning here skips both animation calls, so settling on the last launched device
        // neither starts the swipe animation nor launches it again.
        if (UhmFwUtil.getLastLaunchDeviceId().equals(data.getDeviceId())) {
            return;
        }

        // Only the idle state, reached once a drag or fling has come to rest, launches the shown
        // device's plugin; dragging and settling stop the animation instead.
        if(state == ViewPager2.SCROLL_STATE_IDLE)
        {
            mainListener.startSwipeIndicatorAnimation();
            UhmFwUtil.startDevicePluginWithSwipe(homeActivity.mActivity, data.getDeviceId(), data.getPackageName(), data.getDeviceName());
        }
        else
        {
            mainListener.stopSwipeIndicatorAnimation();
        }

    }

    /**
     * Entries are copied into connectedDeviceList, so later changes to the caller's list do not
     * reach it.
     */
    public void show(String btAddr, List<DeviceDashboardData> list, IViewContentsUpdateListener mainListener) {
        Log.i("Pearl_ViewIndicator", "show "+list.size());
        this.btAddress = btAddr;
        this.mainListener = mainListener;
        connectedDeviceList.clear();
        connectedDeviceList.addAll(list);

        show();
    }

    /**
     * Rebuilds every dot from connectedDeviceList; if btAddress is not in the list the index is -1
     * and no dot is selected.
     */
    public final void show() {

        this.containerView.removeAllViews();
        int activatedIndex = getCurrentDeviceIndex();
        for (int i = 0; i < connectedDeviceList.size(); i++) {
            ImageView iv = addDotImageView(i);
            iv.setSelected(i == activatedIndex);
        }
        setIndicatorAsSelected(activatedIndex);

        Log.i("Pearl_ViewIndicator", "content view: " + containerView.getChildCount());
        // visible if list has more than 1 item and bluetooth connected
        this.containerView.setVisibility(Application.getCoreService().isConnected() && connectedDeviceList.size() > 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Inserts one animated dot at deviceIndex instead of rebuilding the row; deviceIndex must lie
     * between 0 and the current child count, as addView requires.
     */
    public void addNewIndicator(String deviceType, int deviceIndex, List<DeviceDashboardData> newList) {
        connectedDeviceList.clear();
        connectedDeviceList.addAll(newList);
        Log.i("Pearl_ViewIndicator", "addNewIndicator list: " + connectedDeviceList.size() + " device type "+ deviceType +" index " +deviceIndex);

        ImageView indicatorImage = new ImageView(homeActivity);

        Resources resources = homeActivity.getResources();
        // The animated dot uses its own size and no side margins, unlike the plain dots from
        // addDotImageView.
        int animImageSize = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_animation_dot_size);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(animImageSize, animImageSize);
        indicatorImage.setLayoutParams(params);
        indicatorImage.setScaleType(ImageView.ScaleType.FIT_XY);
        containerView.addView(indicatorImage, deviceIndex);

        AnimatedVectorDrawable devAnimImage =  selectAVDAnim(deviceType);
        indicatorImage.setImageDrawable(devAnimImage);
        devAnimImage.registerAnimationCallback(new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                // The position is looked up again at the end because other dots may have been
                // added or removed while the animation ran; if this dot is already gone, index
                // stays -1 and nothing replaces it.
                int index =-1;
                for (int i = 0; i < containerView.getChildCount(); i++) {
                    if (containerView.getChildAt(i).equals(indicatorImage)) {
                        index = i;
                        break;
                    }
                }
                Log.i("Pearl_ViewIndicator", "onAnimationEnd index = "+index + " deviceIndex = "+deviceIndex);
                // replace the animated dot with a plain dot at the same position
                containerView.removeView(indicatorImage);
                if(index >=0)
                    addDotImageView(index);
            }
        });
        devAnimImage.start();

        // Marks the current device's dot selected; getChildAt returns null for -1 or an index past
        // the end, which the check covers.
        View item = containerView.getChildAt(getCurrentDeviceIndex());
        if (item != null) {
            item.setSelected(true);
        }

        containerView.setVisibility(Application.getCoreService().isConnected() && newList.size()>1 ? View.VISIBLE : View.GONE);
    }

    public void removeIndicator(int currentIndex, List<DeviceDashboardData> newList) {
        connectedDeviceList.clear();
        connectedDeviceList.addAll(newList);

        Log.i("Pearl_ViewIndicator", "removeIndicator list: " + connectedDeviceList.size() + " index " +currentIndex);
        // Removes the dot at the position the device occupied; the list passed in must already
        // omit that device so that getCurrentDeviceIndex lines up with the remaining dots.
        containerView.removeView(containerView.getChildAt(currentIndex));
        View item = containerView.getChildAt(getCurrentDeviceIndex());
        if (item != null) {
            item.setSelected(true);
        }
        containerView.setVisibility(Application.getCoreService().isConnected() && newList.size()>1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Linear search for the first entry whose device ID equals btAddress; returns -1 when none
     * does, including for an empty list or a null btAddress.
     */
    public final int getCurrentDeviceIndex() {
        for (int i = 0; i < connectedDeviceList.size(); i++) {
            if (connectedDeviceList.get(i).getDeviceId().equals(btAddress)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Creates a plain dot of the standard size with equal left and right margins and inserts it at
     * position, shifting later dots right; show fills positions 0 to n-1 in order, so each insert
     * lands at the end.
     */
    public final ImageView addDotImageView(int position) {
        ImageView indicatorImage = new ImageView(homeActivity);

        Resources resources = homeActivity.getResources();
        int dotSize = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_size);

        int lrMargin = resources.getDimensionPixelSize(R.dimen.main_viewpager_indicator_dot_lr_margin);

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        ((LinearLayout.LayoutParams) params).setMargins(lrMargin, 0, lrMargin, 0);

        indicatorImage.setLayoutParams(params);
        indicatorImage.setBackgroundResource(drawableRes);
        containerView.addView(indicatorImage, position);
        return indicatorImage;
    }

    public final AnimatedVectorDrawable selectAVDAnim(String type) {
        final int _id;

        // Case-sensitive substring tests in this order; Buds3 must be checked before Buds because
        // any type containing Buds3 also contains Buds. The cast assumes each chosen resource is
        // an animated vector drawable.
        if(type.contains("Watch")) {
            _id = R.drawable.home_indicator_watch;
        }
        else if(type.contains("Buds3")) {
            _id = R.drawable.home_indicator_buds3;
        }
        else if(type.contains("Buds")) {
            _id = R.drawable.home_indicator_buds;
        }
        else { // Ring and other device types fall through here
            _id = R.drawable.home_indicator_ring;
        }

        return (AnimatedVectorDrawable)ContextCompat.getDrawable(homeActivity, _id);

    }

}
