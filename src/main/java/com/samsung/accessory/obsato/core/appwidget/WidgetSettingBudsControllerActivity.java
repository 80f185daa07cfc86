/*
 * Shows a live preview of the buds controller home-screen widget, filled with the device name,
 * noise-control, touch-control and spatial-audio states, and left, right and case battery levels
 * read through WidgetUtilMain and WidgetUtil. onCreate installs the preview layout, init looks up
 * its views, and initView sets texts, icons, visibility and dimming before calling onUpdated.
 * onUpdated applies the widget's chosen background color, transparency and light or dark resource
 * set. The flag isSupportedNewWidget is written in initView and read in onUpdated to pick text
 * colors. updateWidget builds RemoteViews for one widget id and hands them to AppWidgetManager.
 */
package com.samsung.accessory.obsato.core.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.core.appwidget.base.WidgetSettingBaseActivity;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class WidgetSettingBudsControllerActivity extends WidgetSettingBaseActivity {

    /**
     * Application context set in onCreate; used for resource lookups and passed to the WidgetUtil
     * and WidgetUtilMain calls.
     */
    public Context mContext;
    public ImageView mWidgetBackground;
    public TextView mTitleText, mDisconnectedText, mLeftBatteryText, mRightBatteryText, mCaseBatteryText;
    public TextView mOption1Text, mOption2Text, mOption3Text, mOption3DescText;
    public ImageView  mOption1Image, mOption2Image, mOption3Image;
    public ImageView mOption1ImageBackground, mOption2ImageBackground, mOption3ImageBackground;
    public ImageView mBudsImage, mCaseImage, mLeftChargingImage, mRightChargingImage, mCaseChargingImage, mBatteryDivider , mDivider;
    public FrameLayout mDisconnectedContainer;
    public LinearLayout mBatteryContainer, mCaseContainer, mOption3Container, mOption3WeightEndContainer;
    /**
     * Stays false until initView runs; onUpdated reads it to choose between the title color and
     * the battery text color for the disconnected and battery texts.
     */
    public boolean isSupportedNewWidget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Pearl_WidgetSettingBudsControllerActivity", "onCreate()");
        // Must run before init, because every view init looks up is found inside the preview
        // installed here.
        setWidgetPreview(R.layout.widget_view_buds_controller);

        mContext = getApplicationContext();
        // init must precede initView, which writes to the views init stores; initView ends by
        // calling onUpdated, so the theme is applied only after content and visibility are set.
        init();
        initView();
    }

    private void init() {
        // Each lookup searches the preview layout, not the activity's own content; an id absent
        // from that layout yields null, which the set helpers below tolerate.
        mWidgetBackground = getWidgetPreview().findViewById(R.id.widget_background);
        mTitleText = getWidgetPreview().findViewById(R.id.widget_text_device_bt_name);
        mDisconnectedText = getWidgetPreview().findViewById(R.id.text_widget_disconnected);
        mLeftBatteryText = getWidgetPreview().findViewById(R.id.text_widget_left_battery);
        mRightBatteryText = getWidgetPreview().findViewById(R.id.text_widget_right_battery);
        mCaseBatteryText = getWidgetPreview().findViewById(R.id.text_widget_case_battery);
        mOption1Text = getWidgetPreview().findViewById(R.id.text_widget_option1);
        mOption2Text = getWidgetPreview().findViewById(R.id.text_widget_option2);
        mOption3Text = getWidgetPreview().findViewById(R.id.text_widget_option3);
        mOption3DescText = getWidgetPreview().findViewById(R.id.text_widget_option3_desc);
        mBatteryDivider = getWidgetPreview().findViewById(R.id.image_widget_divider);
        mBudsImage = getWidgetPreview().findViewById(R.id.image_widget_buds);
        mCaseImage = getWidgetPreview().findViewById(R.id.image_widget_case);
        mLeftChargingImage = getWidgetPreview().findViewById(R.id.image_widget_left_charging);
        mRightChargingImage = getWidgetPreview().findViewById(R.id.image_widget_right_charging);
        mCaseChargingImage = getWidgetPreview().findViewById(R.id.image_widget_case_charging);
        mDivider = getWidgetPreview().findViewById(R.id.divider);
        mOption1Image = getWidgetPreview().findViewById(R.id.image_widget_option1);
        mOption2Image = getWidgetPreview().findViewById(R.id.image_widget_option2);
        mOption3Image = getWidgetPreview().findViewById(R.id.image_widget_option3);
        mOption1ImageBackground = getWidgetPreview().findViewById(R.id.image_widget_option1_bg);
        mOption2ImageBackground = getWidgetPreview().findViewById(R.id.image_widget_option2_bg);
        mOption3ImageBackground = getWidgetPreview().findViewById(R.id.image_widget_option3_bg);
        mBatteryContainer = getWidgetPreview().findViewById(R.id.widget_battery_container);
        mDisconnectedContainer = getWidgetPreview().findViewById(R.id.widget_disconnect_container);
        mCaseContainer = getWidgetPreview().findViewById(R.id.widget_case_battery_container);
        mOption3Container = getWidgetPreview().findViewById(R.id.widget_option3_container);
        mOption3WeightEndContainer = getWidgetPreview().findViewById(R.id.view_widget_option3_weight_end);
    }

    private void initView() {
        boolean isConnected = WidgetUtilMain.isConnected();
        isSupportedNewWidget = WidgetUtilMain.isSupportedNewWidget();

        boolean isSupportedSpatialAudio = WidgetUtilMain.isSupportedSpatialAudio();
        boolean isSpatialAudioOn = WidgetUtilMain.getSpatialAudio();
        // Head tracking is a nullable Boolean; null is treated as off for the description text and
        // icon, and also hides the description line further down.
        Boolean isHeadTracking = WidgetUtilMain.getHeadTracking();

        setText(mTitleText, WidgetUtilMain.getDeviceAliasName(mContext));

        // Only a connected device reports its current noise-control state text; otherwise the
        // generic noise controls label is shown.
        String option1Text = isConnected ?
                WidgetUtil.getNoiseControlStateText(mContext) : getString(R.string.noise_controls);
        setText(mOption1Text, option1Text);

        setText(mOption2Text, getString(R.string.widget_touch_controls));

        setText(mOption3Text, getString(R.string.advanced_spatial_audio));

        boolean headTracking = isHeadTracking != null && isHeadTracking;
        setText(mOption3DescText,
                getString(headTracking ? R.string.head_tracking_on : R.string.head_tracking_off));

        // Set Icon
        setImageDrawable(mOption1Image, getDrawable(WidgetUtil.getNoiseControlResourceId(mContext)));
        setImageDrawable(mOption2Image, getDrawable(R.drawable.widget_ic_touch_controls));
        // With head tracking on, the option shows the head-tracking icon; otherwise, including
        // null, it shows the 360 audio icon.
        setImageDrawable(mOption3Image,
                getDrawable(headTracking ? R.drawable.widget_ic_head_tracking : R.drawable.widget_ic_360_audio));

        // When disconnected on a new-style widget, both the battery row and the disconnected
        // message are visible; on an older widget only the message shows.
        setVisibility(mBatteryContainer, isConnected || isSupportedNewWidget);
        setVisibility(mDisconnectedContainer, !isConnected);

        // The case row appears for every new-style widget, and for older ones only while the case
        // is reported as connected.
        setVisibility(mCaseContainer, isSupportedNewWidget || WidgetUtilMain.isConnectedCase());
        setVisibility(mOption3Container, isSupportedSpatialAudio);
        // The head-tracking line needs a known head-tracking value, a connection and spatial audio
        // switched on; any one missing hides it.
        setVisibility(mOption3DescText, isHeadTracking != null && isConnected && isSpatialAudioOn);
        // The trailing spacer follows the option3 container so both appear or vanish together.
        setVisibility(mOption3WeightEndContainer, isSupportedSpatialAudio);

        // Charging icons only toggle visibility here; their drawables are chosen later in
        // setBatteryColor according to the low-battery state.
        setVisibility(mLeftChargingImage, WidgetUtilMain.isChargingLeftDevice());
        setVisibility(mRightChargingImage, WidgetUtilMain.isChargingRightDevice());
        setVisibility(mCaseChargingImage, WidgetUtilMain.isChargingCase());

        // Connected: each option background reflects its live state at full opacity. Disconnected:
        // all backgrounds show off and icons plus backgrounds are dimmed to 0.4 alpha.
        if (isConnected) {
            // A noise-control value of 0 selects the off background; any other value selects on.
            setImageDrawable(mOption1ImageBackground,
                    getDrawable(WidgetUtil.getNoiseControls(mContext) == 0 ? R.drawable.widget_bg_off : R.drawable.widget_bg_on));
            setImageDrawable(mOption2ImageBackground,
                    getDrawable(WidgetUtil.getTouchControls()? R.drawable.widget_bg_on : R.drawable.widget_bg_off));
            setImageDrawable(mOption3ImageBackground,
                    getDrawable(isSpatialAudioOn ? R.drawable.widget_bg_on : R.drawable.widget_bg_off));
            setAlpha(mOption1Image, 1.0f);
            setAlpha(mOption2Image, 1.0f);
            setAlpha(mOption3Image, 1.0f);
            setAlpha(mOption1ImageBackground, 1.0f);
            setAlpha(mOption2ImageBackground, 1.0f);
            setAlpha(mOption3ImageBackground, 1.0f);
        } else {
            setImageDrawable(mOption1ImageBackground, getDrawable(R.drawable.widget_bg_off));
            setImageDrawable(mOption2ImageBackground, getDrawable(R.drawable.widget_bg_off));
            setImageDrawable(mOption3ImageBackground, getDrawable(R.drawable.widget_bg_off));
            setAlpha(mOption1Image, 0.4f);
            setAlpha(mOption2Image, 0.4f);
            setAlpha(mOption3Image, 0.4f);
            setAlpha(mOption1ImageBackground, 0.4f);
            setAlpha(mOption2ImageBackground, 0.4f);
            setAlpha(mOption3ImageBackground, 0.4f);
        }

        onUpdated();
    }

    @Override
    public Class<?> getProviderClass() {
        return WidgetUtil.getWidgetBudsClass();
    }

    @Override
    public void onUpdated() {
        // All three values come from the settings stored for the widget that getWidgetInfo
        // returns.
        int widgetBackgroundColor = WidgetUtilMain.getWidgetBgColor(this, getWidgetInfo());
        int widgetColor = WidgetUtilMain.getWidgetColor(this, getWidgetInfo());
        int widgetAlpha = WidgetUtilMain.getWidgetBgAlpha(this, getWidgetInfo());
        int titleTextColor, batteryTextColor;
        Drawable chargeIcon;

        mWidgetBackground.setColorFilter(widgetBackgroundColor);
        // The stored alpha is a percentage scaled to 0 to 255 with integer division, e.g. 60 gives
        // 60 * 255 / 100 = 153 and 33 gives 84.
        mWidgetBackground.setImageAlpha(widgetAlpha * 255 / 100);

        // Any value other than 20 selects the white resource set; only 20 selects the black and
        // dark set.
        if (widgetColor != 20) {
            titleTextColor = ContextCompat.getColor(mContext, R.color.widget_title_color_style_white);
            batteryTextColor = ContextCompat.getColor(mContext, R.color.widget_battery_text_color_white);
            setImageDrawable(mBatteryDivider, ContextCompat.getDrawable(mContext, R.drawable.widget_divider_white));
            setImageDrawable(mBudsImage, ContextCompat.getDrawable(mContext, R.drawable.widget_ic_buds_white));
            setImageDrawable(mCaseImage, ContextCompat.getDrawable(mContext, R.drawable.widget_ic_case_white));
            setBackgroundColor(mDivider, ContextCompat.getColor(mContext, R.color.widget_divider_color_white));
            chargeIcon = ContextCompat.getDrawable(mContext, R.drawable.widget_ic_battery_charging_white);
        } else {
            titleTextColor = ContextCompat.getColor(mContext, R.color.widget_title_color_style_black);
            batteryTextColor = ContextCompat.getColor(mContext, R.color.widget_battery_text_color_black);
            setImageDrawable(mBatteryDivider, ContextCompat.getDrawable(mContext, R.drawable.widget_divider_black));
            setImageDrawable(mBudsImage, ContextCompat.getDrawable(mContext, R.drawable.widget_ic_buds_dark));
            setImageDrawable(mCaseImage, ContextCompat.getDrawable(mContext, R.drawable.widget_ic_case_dark));
            setBackgroundColor(mDivider, ContextCompat.getColor(mContext, R.color.widget_divider_color_black));
            chargeIcon = ContextCompat.getDrawable(mContext, R.drawable.widget_ic_battery_charging_dark);
        }

        setTextColor(mTitleText, titleTextColor);
        // New-style widgets draw the disconnected text in the title color; older ones use the
        // battery text color.
        setTextColor(mDisconnectedText, isSupportedNewWidget ? titleTextColor : batteryTextColor);

        setTextColor(mOption1Text, titleTextColor);
        setTextColor(mOption2Text, titleTextColor);
        setTextColor(mOption3Text, titleTextColor);
        // The head-tracking description always uses the battery text color, regardless of widget
        // style.
        setTextColor(mOption3DescText, batteryTextColor);

        // Battery percentages follow the same rule as the disconnected text; the charge icon comes
        // from the branch chosen above.
        setBatteryColor(isSupportedNewWidget ? titleTextColor : batteryTextColor, chargeIcon);
    }

    /**
     * Each of left, right and case is checked for low battery on its own; a low unit gets the
     * low-battery text color and the low-battery charge icon in place of the given color and icon.
     */
    public final void setBatteryColor(int textColor, Drawable chargeIcon) {
        int lowBatteryTextColor = mContext.getColor(R.color.color_battery_text_low);
        Drawable lowBatteryChargeIcon = ContextCompat.getDrawable(mContext, R.drawable.widget_ic_battery_charging_low);

        // Each format call receives the chosen color and 1.0f and returns the text shown.
        setText(mLeftBatteryText, WidgetUtilMain.getLeftBatteryFormat(WidgetUtilMain.isLowBatteryLeft() ?
                lowBatteryTextColor : textColor, 1.0f));
        setText(mRightBatteryText, WidgetUtilMain.getRightBatteryFormat(WidgetUtilMain.isLowBatteryRight() ?
                lowBatteryTextColor : textColor, 1.0f));
        setText(mCaseBatteryText, WidgetUtilMain.getCaseBatteryFormat(WidgetUtilMain.isLowBatteryCase() ?
                lowBatteryTextColor : textColor, 1.0f));

        // Only the drawable changes here; whether a charging icon is visible was decided in
        // initView.
        setImageDrawable(mLeftChargingImage, WidgetUtilMain.isLowBatteryLeft() ? lowBatteryChargeIcon : chargeIcon);
        setImageDrawable(mRightChargingImage, WidgetUtilMain.isLowBatteryRight() ? lowBatteryChargeIcon : chargeIcon);
        setImageDrawable(mCaseChargingImage, WidgetUtilMain.isLowBatteryCase() ? lowBatteryChargeIcon : chargeIcon);

    }

    /**
     * These wrappers catch the NullPointerException from a null view and print it, so one missing
     * view does not stop the remaining updates in initView or onUpdated.
     */
    public void setText(TextView view, CharSequence text) {
        try {
            view.setText(text);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setTextColor(TextView view, int color) {
        try {
            view.setTextColor(color);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setBackgroundColor(View view, int color) {
        try {
            view.setBackgroundColor(color);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setVisibility(View view, boolean visibility) {
        try {
            // false maps to GONE rather than INVISIBLE, so hidden parts also give up their space
            // in the layout.
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setImageDrawable(ImageView view, Drawable image) {
        try {
            view.setImageDrawable(image);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setAlpha(ImageView view, float alpha) {
        try {
            view.setAlpha(alpha);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateWidget(int id) {
        // The RemoteViews come from WidgetUtil for this id, not from the preview views shown in
        // this activity.
        RemoteViews widgetRemoteView = WidgetUtil.getWidgetBudsRemoteView(this, id);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        // Replaces the views of the widget with this id by the freshly built set.
        appWidgetManager.updateAppWidget(id, widgetRemoteView);
    }
}
