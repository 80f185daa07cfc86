/*
 * Builds a horizontal bar that lists connected devices other than the last-launched one. The bar
 * sits inside a frame whose parent is faded and resized by animation. The constructor inflates the
 * bar, fills the adapter once from the device database, wires the dashboard button and calls
 * updateUI, which goes through setVisibility to show(). show() and hide() run the animations and
 * share mIsAnimationRunning with setVisibility, which holds the latest request in
 * mAfterAnimationRunnable until the running animation ends. When each animation ends, the home
 * list's bottom padding is set so the bar does not cover its last items.
 */
package com.samsung.accessory.obsato.module.home.customView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import app.battery.BatteryLevelManager;
import app.battery.BatteryStatus;
import com.samsung.accessory.obsato.module.dashboard.DeviceDashboardActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.drawer.Drawer;
import com.samsung.accessory.hearablemgr.module.home.drawer.DrawerListAdapter;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

import braladex.android.util.Log;

public class DeviceBar {

    private static final String TAG = "Pearl_DeviceBar";

    public final Activity mActivityOwner;
    public final ViewGroup mViewFrame;
    public final ViewGroup mViewParent;
    /**
     * Home card list found in the activity by id; it may be null, and then
     * addRecyclerViewBottomPadding does nothing.
     */
    public final View mParentRecyclerView;
    /**
     * The list returned by getTargetDevice in the constructor; the adapter holds this same list
     * object.
     */
    public ArrayList<DeviceRegistryData> mListDeviceBar;
    public RecyclerView mRecyclerViewBar;
    public BarRecycleViewAdapter mBarRecycleViewAdapter;

    /**
     * True from an animator set's start until its end callback; while it is set, setVisibility
     * queues the request instead of acting on it.
     */
    public boolean mIsAnimationRunning = false;
    /**
     * At most one pending show or hide request; a later request replaces an earlier one, and
     * destroy() drops it.
     */
    public Runnable mAfterAnimationRunnable = null;
    /**
     * True only while the constructor runs, so the first show() animates even before the parent is
     * on screen.
     */
    public boolean mIsOnLaunching = true ;

    /**
     * Order matters here: the layout must be added to the frame before findViewById can find the
     * bar list and the button, and mIsOnLaunching is cleared only after updateUI has started the
     * first show().
     */
    public DeviceBar(@NonNull Activity owner, @NonNull ViewGroup frame) {
        Log.d(TAG, "DeviceBar() : owner=" + Util.toSimpleString(owner) + ", frame=" + Util.toSimpleString(frame));
        mActivityOwner = owner;
        mViewFrame = frame;
        mViewParent = (ViewGroup) frame.getParent();
        LayoutInflater inflater = LayoutInflater.from(owner);
        View view = inflater.inflate(R.layout.layout_mutiple_device_bar,frame ,false);
        mViewFrame.addView(view);
        // The cast holds because getTargetDevice builds and returns a new ArrayList.
        mListDeviceBar = (ArrayList<DeviceRegistryData>) getTargetDevice();
        mRecyclerViewBar = frame.findViewById(R.id.recycler_view_mutiple_bar);
        mBarRecycleViewAdapter = new BarRecycleViewAdapter(mListDeviceBar);
        mRecyclerViewBar.setAdapter(mBarRecycleViewAdapter);
        mRecyclerViewBar.setLayoutManager( new LinearLayoutManager(owner, RecyclerView.HORIZONTAL, false));
        mParentRecyclerView = mActivityOwner.findViewById(R.id.recycler_view);
        fabView = frame.findViewById(R.id.fab_button_layout);
        fabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG,"Start device dashboard");
                // A HomeActivity owner with isCheckButtonDeviceBar set ignores the click; any
                // other owner always opens the dashboard.
                if (mActivityOwner instanceof HomeActivity){
                    if(((HomeActivity) mActivityOwner).isCheckButtonDeviceBar){
                        return;
                    }
                }
                mActivityOwner.startActivity(new Intent(mActivityOwner ,DeviceDashboardActivity.class));
            }
        });
        updateUI();
        mIsOnLaunching = false;
    }

    public void destroy() {
        Log.d(TAG, "destroy()");
        // Only the queued request is dropped, so an animation that ends after destroy posts
        // nothing further.
        mAfterAnimationRunnable = null;
    }

    public final void show() {
        Log.d(TAG, "show() : " + mViewParent.isShown());

        // Returns at once if the frame is already visible, so repeated show requests do nothing.
        if (mViewFrame.getVisibility() == View.VISIBLE) {
            Log.w(TAG, "show() : already show");
            return;
        }

        // The collapsed width; show starts the frame at this size and hide ends it there.
        int minWidth = mViewFrame.getResources().getDimensionPixelSize(R.dimen.device_bar_min_width);

        // Start state: the parent is transparent and the frame is visible but only minWidth wide.
        Runnable beforeRunnable = () -> {
            mViewParent.setAlpha(0);
            mViewFrame.setVisibility(View.VISIBLE);
            UiUtil.setViewWidth(mViewFrame, minWidth);
        };

        // End state, also applied directly when no animation runs; the list gets bottom padding
        // equal to the bar's height.
        Runnable afterRunnable = () -> {
            mViewParent.setAlpha(1);
            mViewFrame.setVisibility(View.VISIBLE);
            UiUtil.setViewWidth(mViewFrame, 0);
            addRecyclerViewBottomPadding(true);
        };

        // When the parent is off screen the end state is applied at once; during construction this
        // shortcut is skipped and the animation always runs.
        if (!mViewParent.isShown() && !mIsOnLaunching ) {
            afterRunnable.run();
            return;
        }

        ValueAnimator parentAlphaAnimator = ValueAnimator.ofFloat(0, 1);
        parentAlphaAnimator.addUpdateListener((animation) -> mViewParent.setAlpha((float) animation.getAnimatedValue()));
        // The fade takes 200 ms and the expansion after it takes 400 ms, so a full show lasts 600
        // ms.
        parentAlphaAnimator.setDuration(200);
        parentAlphaAnimator.setInterpolator(PathInterpolatorCompat.create(0.66f, 0.00f, 0.34f, 1.00f));

        // The frame ends filling its parent (width 0 with weight), so it grows towards the
        // parent's width, read at each step: show() runs inside the bar list's own layout pass,
        // where the frame cannot be measured.
        ValueAnimator frameWidthAnimator = ValueAnimator.ofFloat(0, 1);
        frameWidthAnimator.addUpdateListener((animation) -> {
            float fraction = (float) animation.getAnimatedValue();
            // Example: with minWidth 100 and parent width 500, a fraction of 0.5 gives 100 + (400
            // * 0.5) = 300 px.
            UiUtil.setViewWidth(mViewFrame, minWidth + (int) ((mViewParent.getWidth() - minWidth) * fraction));
        });
        frameWidthAnimator.setDuration(400);
        frameWidthAnimator.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.22f, 0f, 1f));

        // fade in the parent first, then expand the frame
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(frameWidthAnimator).after(parentAlphaAnimator);
        animatorSet.addListener(new UiUtil.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimationRunning = true;
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // afterRunnable runs before the flag is cleared and the queued request is posted,
                // so a queued hide starts from the final visible state.
                afterRunnable.run();
                mIsAnimationRunning = false;
                if (mAfterAnimationRunnable != null) {
                    // Posted rather than run, so the next show or hide starts from the frame's
                    // message queue after this end callback has returned.
                    mViewFrame.post(mAfterAnimationRunnable);
                    mAfterAnimationRunnable = null;
                }
            }
        });

        // Applied before start() so the parent is already transparent and the frame is at minWidth
        // when the first animation frame is drawn.
        beforeRunnable.run();

        animatorSet.start();
    }

    public final void hide() {
        Log.d(TAG, "hide() : " + mViewParent.isShown());

        // Any state other than VISIBLE, including the INVISIBLE left by an earlier hide, counts as
        // already hidden.
        if (mViewFrame.getVisibility() != View.VISIBLE) {
            Log.w(TAG, "hide() : already hide");
            return;
        }

        int minWidth = mViewFrame.getResources().getDimensionPixelSize(R.dimen.device_bar_min_width);

        // End state: the frame becomes INVISIBLE rather than GONE and keeps minWidth, and the list
        // padding returns to the default dimension.
        Runnable afterRunnable = () -> {
            mViewParent.setAlpha(0);
            mViewFrame.setVisibility(View.INVISIBLE);
            UiUtil.setViewWidth(mViewFrame, minWidth);
            addRecyclerViewBottomPadding(false);
        };

        // Unlike show(), there is no launch exception here: an off-screen parent always jumps
        // straight to the hidden state.
        if (!mViewParent.isShown()) {
            afterRunnable.run();
            return;
        }

        // Shrinks from the currently laid-out width, which is the full parent width after a
        // completed show, down to minWidth.
        ValueAnimator frameWidthAnimator = ValueAnimator.ofInt(mViewFrame.getWidth(), minWidth);
        frameWidthAnimator.addUpdateListener((animation) -> {
            UiUtil.setViewWidth(mViewFrame, (int) animation.getAnimatedValue());
        });
        frameWidthAnimator.setDuration(400);
        frameWidthAnimator.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.22f, 0f, 1f));

        ValueAnimator frameAlphaAnimator = ValueAnimator.ofFloat(1,0);
        frameAlphaAnimator.setDuration(400);
        frameAlphaAnimator.setInterpolator(PathInterpolatorCompat.create(0.25f, 0.22f, 0f, 1f));

        ValueAnimator parentAlphaAnimator = ValueAnimator.ofFloat(1,0);
        parentAlphaAnimator.addUpdateListener((animation) -> mViewParent.setAlpha((float) animation.getAnimatedValue()));
        parentAlphaAnimator.setDuration(200);
        parentAlphaAnimator.setInterpolator(PathInterpolatorCompat.create(0.66f, 0.00f, 0.34f, 1.00f));

        // shrink the frame first, then fade out the parent
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(frameWidthAnimator).with(frameAlphaAnimator);
        // The parent fade is chained after the width animator, so the 200 ms fade starts only
        // after the 400 ms shrink, 600 ms in total.
        animatorSet.play(parentAlphaAnimator).after(frameWidthAnimator);

        animatorSet.addListener(new UiUtil.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                afterRunnable.run();
                mIsAnimationRunning = false;
                if (mAfterAnimationRunnable != null) {
                    mViewFrame.post(mAfterAnimationRunnable);
                    mAfterAnimationRunnable = null;
                }
            }
        });

        animatorSet.start();
    }

    /**
     * Anything other than VISIBLE, including GONE, maps to hide(). Example: during a show
     * animation, setVisibility(GONE) followed by setVisibility(VISIBLE) leaves only the show
     * queued, and that show returns at once because the frame is already visible.
     */
    public void setVisibility(int visibility) {
        Runnable runnable;
        if (visibility == View.VISIBLE) {
            runnable = () -> show();
        } else {
            runnable = () -> hide();
        }
        if (mIsAnimationRunning) {
            mAfterAnimationRunnable = runnable;
        } else {
            runnable.run();
        }
    }

    public final void addRecyclerViewBottomPadding(boolean visible) {
        if (mParentRecyclerView != null) {
            // Measuring with spec 0 (UNSPECIFIED) gives the frame's natural height even while its
            // laid-out width is mid-animation or 0.
            mViewFrame.measure(0, 0);
            int measureHeight = mViewFrame.getMeasuredHeight();
            int padding = (int) mActivityOwner.getResources().getDimension(R.dimen.home_list_padding_bottom) ;
            // Left, top and right padding are reset to 0 on each call; the bottom padding is the
            // bar's height while the bar is shown, otherwise the home_list_padding_bottom
            // dimension truncated to whole pixels.
            mParentRecyclerView.setPadding(0, 0 , 0, visible ? measureHeight : padding);
            Log.d(TAG, "addRecyclerViewBottomPadding() : measureHeight=" + measureHeight);
        }
    }

    /**
     * Reads the full device list from the database on each call and keeps, in database order, the
     * devices with connected equal to 2 whose id differs from the last-launched id, ignoring case;
     * the result is a new list, empty when nothing matches.
     */
    public final List<DeviceRegistryData> getTargetDevice() {
        List<DeviceRegistryData> allDevices = Application.getUhmDatabase().getDeviceList();
        List<DeviceRegistryData> targetDevices = new ArrayList<>();

        for (DeviceRegistryData device : allDevices) {
            // 2 means connected
            if (device.connected.intValue() == 2
                    && !Util.equalsIgnoreCase(device.deviceId, UhmFwUtil.getLastLaunchDeviceId())) {
                Log.i(TAG, "item  : " + device.deviceName);
                targetDevices.add(device);
            }
        }
        return targetDevices;
    }

    public final void updateUI() {
        setVisibility(View.VISIBLE) ;
    }

    public View fabView;

    /**
     * Holds the four views of one bar item, looked up once per inflated item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageIcon;
        public TextView textTitle;
        public TextView textDescription;
        public TextView textBattery ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageIcon = itemView.findViewById(R.id.image_icon);
            textTitle = itemView.findViewById(R.id.text_title);
            textDescription = itemView.findViewById(R.id.text_description);
            textBattery = itemView.findViewById(R.id.text_battery);
        }

        /**
         * The title uses the drawer list name when it is non-empty, else the device name. With a
         * known battery status, the battery view is shown and the description carries the status
         * text; otherwise the battery view is hidden and the description reads the connected
         * string.
         */
        public final void updateUIIteam(DeviceRegistryData device) {
            Log.d(TAG, "updateUIIteam()");
            if (device != null) {
                Log.i(TAG,"mTargetDevice.deviceFixedName " + device.deviceFixedName + "- deviceId" + device.deviceId);
                imageIcon.setImageResource(DrawerListAdapter.getDeviceDrawerIcon(device.deviceFixedName));
                String name_drawer = Drawer.getDrawerListName(device, null);
                Log.i(TAG,"drawerListName " + name_drawer);
                textTitle.setText(TextUtils.isEmpty(name_drawer)?device.deviceName:name_drawer);

                BatteryStatus level = BatteryLevelManager.getBatteryStatus(device.deviceId);
                Log.i(TAG,"level " + level);
                if (level != null) {
                    textBattery.setVisibility(View.VISIBLE);
                    textDescription.setText(level.getStatusText());
                } else {
                    textBattery.setVisibility(View.GONE);
                    textDescription.setText(R.string.connected);
                }
                setVisibility(View.VISIBLE) ;
            }else{
                setVisibility(View.GONE);
            }
            // These calls go to the enclosing DeviceBar's setVisibility, so each bind ends by
            // requesting show(), which does nothing when the bar is already visible and is queued
            // while an animation runs.
            setVisibility(View.VISIBLE) ;
        }
    }

    /**
     * Adapter over the target-device list; tapping any item launches that device's plugin.
     */
    public class BarRecycleViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        public ArrayList<DeviceRegistryData> mItems;
        public final DeviceBar deviceBar = DeviceBar.this;

        public BarRecycleViewAdapter(ArrayList<DeviceRegistryData> items){
            this.mItems = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the bar parent's context, choosing the layout from the list size when
            // the holder is created: the single-item layout for exactly one device, the standard
            // layout otherwise.
            Context context = mViewParent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view ;
            if (mItems.size() == 1){
                view = inflater.inflate(R.layout.layout_device_bar_single, parent, false);
            }else {
                view = inflater.inflate(R.layout.layout_device_bar, parent, false);
            }
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DeviceRegistryData device = mItems.get(position);
            holder.updateUIIteam(device);
            // A new listener is set on each bind and captures this position's device; a tap passes
            // the last-launched id and the tapped device to handlePluginLaunch.
            holder.itemView.setOnClickListener(view -> {
                Log.i(TAG ,"setOnClickListener()");
                if (device != null) {
                    UhmFwUtil.handlePluginLaunch(mActivityOwner, UhmFwUtil.getLastLaunchDeviceId(), device.deviceId, device.deviceName);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
