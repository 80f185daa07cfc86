/*
 * Runs the settings screen for one home-screen widget's background. onCreate reads the appWidgetId
 * extra, loads that widget's stored WidgetInfo, finds every control and fills it from that state.
 * It shows one of two control sets: UI7 controls with a Compose glance preview and a shape picker
 * when WidgetUtil.isAndroid15Plus() is true, and UI6 controls otherwise. Helper methods such as
 * setBackgroundEnabled, updateShapeSelection and setupGlancePreview read the shared widgetInfo
 * field. saveWidgetSettings writes widgetInfo back, returns RESULT_OK with the widget id and
 * refreshes the widget. Back press compares widgetInfo with the stored copy and offers a dialog
 * when they differ.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.a1_2;

import broadcast.BroadcastSender;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WallpaperColorManager;
import app.listeners.AppHelper;
import app.listeners2.DialogClickListener;
import logging.AppLog;
import app.noise.WidgetDefaults;
import app.noise.WidgetInfo;
import app.noise.WidgetInfoStore;
import app.noise.WidgetUtil;
import app.notification.NotificationHelper;
import app.platform.SamsungPlatform;
import res.AnimIds;
import res.ColorIds;
import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;
import res.MenuIds;
import res.StringRes;
import app.ui.ResponsiveUtil;
import util.AppUtils;

import c0.a0_2;
import c0.i0_2;
import c0.p2_2;
import c0.t1_2;
import c0.z1;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider;
import com.samsung.accessory.obsato.core.appwidget.WidgetSettingBudsControllerActivity;

import app.receiver.o_2;

import w.c0_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class WidgetSettingBaseActivity extends o_2 {

    private static final String TAG = "Pearl_WidgetSettingBaseActivity";

    /**
     * Built once in the static block from four equal x.c_2(20) values, and shared by every call to
     * composeBackgroundLayout as the second argument of its modifier.
     */
    public static final x.d_2 emptyResult;

    public FrameLayout previewLayout;
    /**
     * Assigned only in the Android 15+ branch of onCreate, so it stays null otherwise;
     * setBackgroundEnabled dereferences it without a check.
     */
    public Switch backgroundSwitch;
    public View backgroundSwitchLayout;
    public View backgroundShapeContainer;
    public View shapeDefault;
    public View rightLeafView;
    public View leftLeafView;
    public View rightSpeechBalloonView;
    public View leftSpeechBalloonView;
    public RadioGroup colorTypeGroup;
    public RadioButton phoneSettingColorButton;
    public View phoneSettingDivider;
    public RadioButton whiteColorButton;
    public RadioButton blackColorButton;
    /**
     * transparencyDivider, transparencyLayout, alphaText, alphaSeekBar and darkModeLayout belong
     * to the UI6 control set, which onCreate hides on Android 15+.
     */
    public View transparencyDivider;
    public LinearLayout transparencyLayout;
    public TextView alphaText;
    public SeslSeekBar alphaSeekBar;
    /**
     * The UI7 transparency bar, which onCreate shows only on Android 15+. Its progress uses a
     * different scale from alphaSeekBar.
     */
    public FrameLayout transparencyLayoutUi7;
    public SeslSeekBar alphaSeekBarUi7;
    public FrameLayout darkModeLayout;
    public LinearLayout darkModeContainer;
    public SwitchCompat darkModeSwitch;
    public TextView darkModeText;
    public TextView cancelButton;
    public TextView okButton;
    /**
     * Created in onCreate for WidgetBudsControllerProvider. saveWidgetSettings writes through it,
     * and onBackPressed reloads from it to detect edits.
     */
    public WidgetInfoStore widgetInfoStore;
    /**
     * The edited state for the widget being configured. It is loaded in onCreate and read by the
     * preview, the shape selection and the save path.
     */
    public WidgetInfo widgetInfo;
    /**
     * Stays 0 when the launching intent has no extras, and the store is then queried with id 0.
     */
    public int widgetId;
    /**
     * Display locale used to format the alpha percentage label.
     */
    public Locale locale;

    static {
        int shapeDefaults = x.e_2.a;
        x.c_2 cornerSize = new x.c_2(20);
        emptyResult = new x.d_2(cornerSize, cornerSize, cornerSize, cornerSize);
    }

    public abstract void bindViews();

    public final WidgetInfo getWidgetInfo() {
        return widgetInfo;
    }

    /**
     * Dims the color group, the UI7 transparency frame and the shape container to 40% opacity when
     * the background is off. It enables or disables each control to match, and skips any control
     * whose view is null. It then rebuilds the glance preview so the preview follows the new
     * state. backgroundSwitch must already be assigned, as onCreate does before calling this.
     */
    public final void setBackgroundEnabled(boolean enabled) {
        Switch switchView = backgroundSwitch;
        switchView.setChecked(enabled);
        float f = enabled ? 1.0f : 0.4f;
        View view = colorTypeGroup;
        if (view != null) {
            view.setAlpha(f);
        }
        View view2 = transparencyLayoutUi7;
        if (view2 != null) {
            view2.setAlpha(f);
        }
        View view3 = backgroundShapeContainer;
        if (view3 != null) {
            view3.setAlpha(f);
        }
        setViewEnabled(phoneSettingColorButton, enabled);
        setViewEnabled(whiteColorButton, enabled);
        setViewEnabled(blackColorButton, enabled);
        setViewEnabled(alphaSeekBarUi7, enabled);
        setViewEnabled(shapeDefault, enabled);
        setViewEnabled(rightLeafView, enabled);
        setViewEnabled(leftLeafView, enabled);
        setViewEnabled(rightSpeechBalloonView, enabled);
        setViewEnabled(leftSpeechBalloonView, enabled);
        setupGlancePreview();
    }

    /**
     * Null-tolerant, because several of these views exist only in some layouts or API branches.
     */
    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Recreating reruns onCreate, so the fullscreen flag, side margins, cutout handling and
        // landscape-only menu are all recomputed for the new configuration.
        super.onConfigurationChanged(newConfig);
        recreate();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_widget_setting);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        u(toolbar);

        Configuration configuration = getResources().getConfiguration();
        // Goes fullscreen (FLAG_FULLSCREEN) only for a narrow device in landscape outside
        // multi-window, where the smallest width is under 420dp. In every other case the flag is
        // cleared, because a recreated activity keeps no earlier choice.
        if (!isInMultiWindowMode() && configuration.smallestScreenWidthDp < 420 && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(1024);
        } else {
            getWindow().clearFlags(1024);
        }
        overridePendingTransition(AnimIds.activity_fade_in, AnimIds.activity_fade_out);
        WallpaperColorManager.init(this);
        previewLayout = (FrameLayout) findViewById(IdRes.view_widget_preview);
        colorTypeGroup = (RadioGroup) findViewById(IdRes.radio_group_widget_background_color_type);
        phoneSettingColorButton = (RadioButton) findViewById(IdRes.radio_widget_setting_background_color_phone_setting_ui7);
        phoneSettingDivider = findViewById(IdRes.divider_color_phone_setting_ui7);
        whiteColorButton = (RadioButton) findViewById(IdRes.radio_widget_setting_background_color_white);
        blackColorButton = (RadioButton) findViewById(IdRes.radio_widget_setting_background_color_black);
        transparencyDivider = findViewById(IdRes.divider_transparency_ui6);
        transparencyLayout = (LinearLayout) findViewById(IdRes.transparency_ui6);
        alphaText = (TextView) findViewById(IdRes.text_widget_background_alpha);
        alphaSeekBar = (SeslSeekBar) findViewById(IdRes.seekbar_widget_background_alpha);
        transparencyLayoutUi7 = (FrameLayout) findViewById(IdRes.transparency_ui7);
        alphaSeekBarUi7 = (SeslSeekBar) findViewById(IdRes.seekbar_widget_background_alpha_ui7);
        darkModeLayout = (FrameLayout) findViewById(IdRes.dark_mode_ui6);
        darkModeContainer = (LinearLayout) findViewById(IdRes.layout_widget_base_dark_mode);
        darkModeSwitch = (SwitchCompat) findViewById(IdRes.switch_widget_base_dark_mode);
        darkModeText = (TextView) findViewById(IdRes.text_widget_dark_mode);
        cancelButton = (TextView) findViewById(IdRes.btn_cancel);
        okButton = (TextView) findViewById(IdRes.btn_ok);

        // The id arrives under the standard AppWidgetManager extra key. Without extras the field
        // keeps its default of 0.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt("appWidgetId", 0);
        }
        WidgetInfoStore widgetInfoStore2 = new WidgetInfoStore(this, WidgetBudsControllerProvider.class);
        widgetInfoStore = widgetInfoStore2;
        boolean z = false;
        widgetInfo = widgetInfoStore2.load(widgetId);

        SeslSeekBar seekBar = alphaSeekBar;
        AppHelper.checkNotNullNpe(seekBar);
        seekBar.setMode(8);
        SeslSeekBar seekBarUi7 = alphaSeekBarUi7;
        AppHelper.checkNotNullNpe(seekBarUi7);
        seekBarUi7.setMode(8);
        locale = AppUtils.getDisplayLocale();
        View dividerView = transparencyDivider;
        AppHelper.checkNotNullNpe(dividerView);
        // The UI6 divider, transparency row and dark-mode row are GONE on Android 15+. The
        // phone-setting radio, its divider and the UI7 transparency frame get the opposite
        // visibility, so only one set is ever shown.
        dividerView.setVisibility(WidgetUtil.isAndroid15Plus() ? 8 : 0);
        View transparencyView = transparencyLayout;
        AppHelper.checkNotNullNpe(transparencyView);
        transparencyView.setVisibility(WidgetUtil.isAndroid15Plus() ? 8 : 0);
        View darkModeView = darkModeLayout;
        AppHelper.checkNotNullNpe(darkModeView);
        darkModeView.setVisibility(WidgetUtil.isAndroid15Plus() ? 8 : 0);
        View phoneSettingView = phoneSettingColorButton;
        AppHelper.checkNotNullNpe(phoneSettingView);
        phoneSettingView.setVisibility(WidgetUtil.isAndroid15Plus() ? 0 : 8);
        View phoneDividerView = phoneSettingDivider;
        AppHelper.checkNotNullNpe(phoneDividerView);
        phoneDividerView.setVisibility(WidgetUtil.isAndroid15Plus() ? 0 : 8);
        View transparencyViewUi7 = transparencyLayoutUi7;
        AppHelper.checkNotNullNpe(transparencyViewUi7);
        transparencyViewUi7.setVisibility(WidgetUtil.isAndroid15Plus() ? 0 : 8);
        if (WidgetUtil.isAndroid15Plus()) {
            // On Android 15+ the same two radios are relabelled as light and dark instead of white
            // and black.
            TextView whiteText = whiteColorButton;
            AppHelper.checkNotNullNpe(whiteText);
            whiteText.setText(StringRes.widget_background_color_light);

            TextView blackText = blackColorButton;
            AppHelper.checkNotNullNpe(blackText);
            blackText.setText(StringRes.widget_background_color_dark);
        }

        // The phone-setting radio takes priority on Android 15+. Only when it is not used does
        // color choose between the other two: color 10 checks white, and any other value,
        // including unknown ones, checks black.
        boolean phoneSettingChecked = false;
        if (WidgetUtil.isAndroid15Plus()) {
            WidgetInfo widgetInfo2 = widgetInfo;
            AppHelper.checkNotNullNpe(widgetInfo2);
            if (widgetInfo2.usePhoneSetting) {
                RadioButton phoneSettingButton = phoneSettingColorButton;
                AppHelper.checkNotNullNpe(phoneSettingButton);
                phoneSettingButton.setChecked(true);
                phoneSettingChecked = true;
            }
        }
        if (!phoneSettingChecked) {
            WidgetInfo widgetInfo3 = widgetInfo;
            AppHelper.checkNotNullNpe(widgetInfo3);
            if (widgetInfo3.color == 10) {
                RadioButton whiteButton = whiteColorButton;
                AppHelper.checkNotNullNpe(whiteButton);
                whiteButton.setChecked(true);
                RadioButton blackButton = blackColorButton;
                AppHelper.checkNotNullNpe(blackButton);
                blackButton.setChecked(false);
            } else {
                RadioButton whiteButton = whiteColorButton;
                AppHelper.checkNotNullNpe(whiteButton);
                whiteButton.setChecked(false);
                RadioButton blackButton = blackColorButton;
                AppHelper.checkNotNullNpe(blackButton);
                blackButton.setChecked(true);
            }
        }
        Locale currentLocale = locale;
        WidgetInfo alphaInfo = widgetInfo;
        AppHelper.checkNotNullNpe(alphaInfo);
        // Formats the stored alpha as a percentage in the display locale, for example alpha 80
        // gives "80%".
        String format = String.format(currentLocale, "%d%%", Arrays.copyOf(new Object[]{alphaInfo.alpha}, 1));
        TextView text = alphaText;
        AppHelper.checkNotNullNpe(text);
        text.setText(format);
        TextView widthText = alphaText;
        AppHelper.checkNotNullNpe(widthText);
        TextView measureText = alphaText;
        AppHelper.checkNotNullNpe(measureText);
        // Fixes the label width to the measured width of "100%", so the widest value fits and the
        // layout does not shift as the percentage changes.
        widthText.setWidth((int) Math.ceil(measureText.getPaint().measureText("100%")));
        SeslSeekBar progressSeekBar = alphaSeekBar;
        AppHelper.checkNotNullNpe(progressSeekBar);
        WidgetInfo widgetInfo4 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo4);
        // The two bars use different scales, and both use integer division. For alpha 100, the UI6
        // bar gets 10 and the UI7 bar gets (100-50)/25 = 2. For alpha 75, they get 7 and 1. For
        // alpha 50, they get 5 and 0.
        progressSeekBar.setProgress(widgetInfo4.alpha / 10);
        SeslSeekBar progressSeekBarUi7 = alphaSeekBarUi7;
        AppHelper.checkNotNullNpe(progressSeekBarUi7);
        WidgetInfo widgetInfo5 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo5);
        progressSeekBarUi7.setProgress((widgetInfo5.alpha - 50) / 25);

        SwitchCompat switchCompat = darkModeSwitch;
        AppHelper.checkNotNullNpe(switchCompat);
        WidgetInfo widgetInfo6 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo6);
        switchCompat.setChecked(widgetInfo6.darkMode);
        // Before Android 15, while WidgetUtil reports dark mode and the widget follows dark mode,
        // the white and black radios are disabled.
        if (!WidgetUtil.isAndroid15Plus()) {
            getApplicationContext();
            if (WidgetUtil.isDarkMode()) {
                View whiteView = whiteColorButton;
                AppHelper.checkNotNullNpe(whiteView);
                WidgetInfo widgetInfo7 = widgetInfo;
                AppHelper.checkNotNullNpe(widgetInfo7);
                whiteView.setEnabled(!widgetInfo7.darkMode);
                View blackView = blackColorButton;
                AppHelper.checkNotNullNpe(blackView);
                WidgetInfo widgetInfo8 = widgetInfo;
                AppHelper.checkNotNullNpe(widgetInfo8);
                blackView.setEnabled(!widgetInfo8.darkMode);
            }
        }
        View darkModeContainerView = darkModeContainer;
        AppHelper.checkNotNullNpe(darkModeContainerView);
        // The dark-mode row appears when either the SamsungPlatform version check passes or the
        // API level is 29 or higher. Its label also switches on API 29.
        darkModeContainerView.setVisibility((SamsungPlatform.isVersionAtLeast(Application.instance, 110000) || Build.VERSION.SDK_INT >= 29) ? 0 : 8);
        TextView darkModeTextView = darkModeText;
        AppHelper.checkNotNullNpe(darkModeTextView);
        Context applicationContext = getApplicationContext();
        darkModeTextView.setText(applicationContext.getString(Build.VERSION.SDK_INT >= 29 ? StringRes.widget_match_with_dark_mode : StringRes.widget_night_mode));
        boolean isDarkMode = (Resources.getSystem().getConfiguration().uiMode & 0x30) == 32;
        if (!isDarkMode) {
            getWindow().getDecorView().setSystemUiVisibility(8192);
        }
        SeslSeekBar listenerSeekBar = alphaSeekBar;
        AppHelper.checkNotNullNpe(listenerSeekBar);
        // The second argument tells the two listeners apart: 0 for the UI6 bar and 1 for the UI7
        // bar.
        listenerSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this, 0));
        SeslSeekBar listenerSeekBarUi7 = alphaSeekBarUi7;
        AppHelper.checkNotNullNpe(listenerSeekBarUi7);
        listenerSeekBarUi7.setOnSeekBarChangeListener(new AlphaSeekBarListener(this, 1));
        RadioGroup radioGroup = colorTypeGroup;
        AppHelper.checkNotNullNpe(radioGroup);
        radioGroup.setOnCheckedChangeListener(new ColorTypeListener(this));
        // Applies only up to API 34. At this point the switch's checked state still equals
        // widgetInfo.darkMode, because its listener is attached later, so inside this branch both
        // radios always end at 0.4 opacity.
        if (Build.VERSION.SDK_INT <= 34) {
            z = true;
        }
        if (z) {
            SwitchCompat switchCompat2 = darkModeSwitch;
            AppHelper.checkNotNullNpe(switchCompat2);
            if (switchCompat2.isChecked()) {
                getApplicationContext();
                boolean isDarkMode2 = (Resources.getSystem().getConfiguration().uiMode & 0x30) == 32;
                if (isDarkMode2) {
                    View whiteView = whiteColorButton;
                    AppHelper.checkNotNullNpe(whiteView);
                    WidgetInfo widgetInfo9 = widgetInfo;
                    AppHelper.checkNotNullNpe(widgetInfo9);
                    whiteView.setAlpha(widgetInfo9.darkMode ? 0.4f : 1.0f);
                    View blackView = blackColorButton;
                    AppHelper.checkNotNullNpe(blackView);
                    WidgetInfo widgetInfo10 = widgetInfo;
                    AppHelper.checkNotNullNpe(widgetInfo10);
                    blackView.setAlpha(widgetInfo10.darkMode ? 0.4f : 1.0f);
                }
            }
        }
        View darkModeClickView = darkModeContainer;
        AppHelper.checkNotNullNpe(darkModeClickView);
        // ButtonClickListener codes in this class are: 0 to 4 for the five shape views, 5 for the
        // background switch row, 6 for the dark-mode row, 7 for cancel and 8 for OK.
        // CheckedChangeListener codes are 0 for the background switch and 1 for the dark-mode
        // switch.
        darkModeClickView.setOnClickListener(new ButtonClickListener(this, 6));

        SwitchCompat switchCompat3 = darkModeSwitch;
        AppHelper.checkNotNullNpe(switchCompat3);
        switchCompat3.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        TextView textView = cancelButton;
        AppHelper.checkNotNullNpe(textView);
        textView.setOnClickListener(new ButtonClickListener(this, 7));
        TextView textView2 = okButton;
        AppHelper.checkNotNullNpe(textView2);
        textView2.setOnClickListener(new ButtonClickListener(this, 8));
        // Each side spacer gets half of the gap between the width value derived from screenWidthDp
        // and the responsive content width, which centres the content. For example, 1200 and 1000
        // give 100 px on each side. The cast to int truncates any fraction.
        Configuration appConfiguration = Application.instance.getResources().getConfiguration();
        int screenWidthDp = appConfiguration.screenWidthDp;
        int contentWidthPx = ResponsiveUtil.getContentWidthPx(appConfiguration);
        int marginPx = (int) ((com.bumptech.glide.c_2.c(screenWidthDp) - contentWidthPx) / 2.0F);
        AppLog.log("Pearl_UiUtil", "getResponsiveWidthMargin() screenWidthDp : " + screenWidthDp + ", marginPx : " + marginPx);
        ViewGroup.LayoutParams layoutParams = findViewById(IdRes.view_margin_left).getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = findViewById(IdRes.view_margin_right).getLayoutParams();
        layoutParams.width = marginPx;
        layoutParams2.width = marginPx;
        findViewById(IdRes.view_margin_left).setLayoutParams(layoutParams);
        findViewById(IdRes.view_margin_right).setLayoutParams(layoutParams2);
        // Orientation 2 is landscape. The cutout handling applies only there and only where
        // SamsungPlatform reports cutout support. Any exception is printed and ignored, so the
        // screen still opens.
        boolean isLandscape = getResources().getConfiguration().orientation == 2;
        if (SamsungPlatform.isCutoutSupported() && isLandscape) {
            try {
                getWindow().getDecorView().semSetDisplayCutoutBackgroundColor(getColor(ColorIds.widget_setting_background_color));
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // The display cutout fields of WindowManager.LayoutParams exist from API 28, so
                // the cutout mode is applied only there. The attributes are written back either
                // way.
                if (Build.VERSION.SDK_INT >= 28) {
                    NotificationHelper.applyCutoutMode(attrs);
                }
                getWindow().setAttributes(attrs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both system bars take the screen's background color, so they blend with the settings
        // page.
        getWindow().setStatusBarColor(getResources().getColor(ColorIds.widget_setting_background_color));
        getWindow().setNavigationBarColor(getResources().getColor(ColorIds.widget_setting_background_color));
        Context applicationContext2 = getApplicationContext();
        if (!BroadcastSender.isDarkModeEnabled(applicationContext2)) {
            getWindow().getDecorView().setSystemUiVisibility(-2147475440);
        }

        // On Android 15+ the classic preview container is hidden and the glance container shown;
        // the else branch does the reverse.
        if (WidgetUtil.isAndroid15Plus()) {
            ((FrameLayout) findViewById(IdRes.layout_widget_base_preview_container)).setVisibility(8);
            ((FrameLayout) findViewById(IdRes.layout_glance_widget_base_preview_container)).setVisibility(0);

            // Each shape view is looked up only after the previous one is found. If one is
            // missing, that view and all views after it stay null and get no drawable or listener.
            // The helpers below tolerate those nulls.
            View shapeContainer = findViewById(IdRes.background_shape_container);
            if (shapeContainer != null) {
                backgroundShapeContainer = shapeContainer;
                // The shape picker appears only for the size checked by isTwoColumnSpan; for every
                // other size the container is set to GONE.
                if (isTwoColumnSpan()) {
                    View view = backgroundShapeContainer;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    View defaultShape = findViewById(IdRes.shape_default);
                    if (defaultShape != null) {
                        shapeDefault = defaultShape;
                        View rightLeaf = findViewById(IdRes.right_leaf);
                        if (rightLeaf != null) {
                            rightLeafView = rightLeaf;
                            View leftLeaf = findViewById(IdRes.left_leaf);
                            if (leftLeaf != null) {
                                leftLeafView = leftLeaf;
                                View rightBalloon = findViewById(IdRes.right_speech_balloon);
                                if (rightBalloon != null) {
                                    rightSpeechBalloonView = rightBalloon;
                                    View leftBalloon = findViewById(IdRes.left_speech_balloon);
                                    if (leftBalloon != null) {
                                        leftSpeechBalloonView = leftBalloon;
                                        View shapeDefaultView = shapeDefault;
                                        if (shapeDefaultView != null) {
                                            ImageView bgShape = (ImageView) shapeDefaultView.findViewById(IdRes.bg_shape);
                                            if (bgShape != null) {
                                                bgShape.setImageDrawable(getResources().getDrawable(DrawableIds.sec_widget_shape_default));
                                            }
                                        }
                                        View shapeDefaultView2 = shapeDefault;
                                        if (shapeDefaultView2 != null) {
                                            // Listener codes follow view order, not shape values.
                                            // Default is 0 here and 0 in updateShapeSelection, but
                                            // right leaf is listener 1 and shape 2, left leaf is
                                            // listener 2 and shape 1, right balloon is listener 3
                                            // and shape 4, and left balloon is listener 4 and
                                            // shape 3.
                                            shapeDefaultView2.setOnClickListener(new ButtonClickListener(this, 0));
                                        }
                                        View rightLeafView2 = rightLeafView;
                                        if (rightLeafView2 != null) {
                                            ImageView bgShape2 = (ImageView) rightLeafView2.findViewById(IdRes.bg_shape);
                                            if (bgShape2 != null) {
                                                bgShape2.setImageDrawable(getResources().getDrawable(DrawableIds.sec_widget_shape_right_leaf));
                                            }
                                        }
                                        View rightLeafView3 = rightLeafView;
                                        if (rightLeafView3 != null) {
                                            rightLeafView3.setOnClickListener(new ButtonClickListener(this, 1));
                                        }
                                        View leftLeafView2 = leftLeafView;
                                        if (leftLeafView2 != null) {
                                            ImageView bgShape3 = (ImageView) leftLeafView2.findViewById(IdRes.bg_shape);
                                            if (bgShape3 != null) {
                                                bgShape3.setImageDrawable(getResources().getDrawable(DrawableIds.sec_widget_shape_left_leaf));
                                            }
                                        }
                                        View leftLeafView3 = leftLeafView;
                                        if (leftLeafView3 != null) {
                                            leftLeafView3.setOnClickListener(new ButtonClickListener(this, 2));
                                        }
                                        View rightBalloonView = rightSpeechBalloonView;
                                        if (rightBalloonView != null) {
                                            ImageView bgShape4 = (ImageView) rightBalloonView.findViewById(IdRes.bg_shape);
                                            if (bgShape4 != null) {
                                                bgShape4.setImageDrawable(getResources().getDrawable(DrawableIds.sec_widget_shape_right_speech_balloon));
                                            }
                                        }
                                        View rightBalloonView2 = rightSpeechBalloonView;
                                        if (rightBalloonView2 != null) {
                                            rightBalloonView2.setOnClickListener(new ButtonClickListener(this, 3));
                                        }
                                        View leftBalloonView = leftSpeechBalloonView;
                                        if (leftBalloonView != null) {
                                            ImageView bgShape5 = (ImageView) leftBalloonView.findViewById(IdRes.bg_shape);
                                            if (bgShape5 != null) {
                                                bgShape5.setImageDrawable(getResources().getDrawable(DrawableIds.sec_widget_shape_left_speech_balloon));
                                            }
                                        }
                                        View leftBalloonView2 = leftSpeechBalloonView;
                                        if (leftBalloonView2 != null) {
                                            leftBalloonView2.setOnClickListener(new ButtonClickListener(this, 4));
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    View view2 = backgroundShapeContainer;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                }
            }
            // Runs even when the shape container was not found. setShapeSelected ignores the null
            // views in that case.
            updateShapeSelection();
            View switchView = findViewById(IdRes.background_on_off_switch);
            // The cast assumes the Android 15+ layout has a Switch with this id. It must run
            // before setBackgroundEnabled, which dereferences backgroundSwitch.
            Switch backgroundOnOffSwitch = (Switch) switchView;
            backgroundSwitch = backgroundOnOffSwitch;
            backgroundOnOffSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
            WidgetInfo widgetInfo11 = widgetInfo;
            AppHelper.checkNotNullNpe(widgetInfo11);
            setBackgroundEnabled(widgetInfo11.backgroundEnabled);
            View switchLayout = findViewById(IdRes.background_on_off);
            if (switchLayout != null) {
                backgroundSwitchLayout = switchLayout;
                switchLayout.setOnClickListener(new ButtonClickListener(this, 5));
                View view3 = backgroundSwitchLayout;
                view3.setVisibility(View.VISIBLE);
            }
            setupGlancePreview();
        } else {
            ((FrameLayout) findViewById(IdRes.layout_widget_base_preview_container)).setVisibility(0);
            ((FrameLayout) findViewById(IdRes.layout_glance_widget_base_preview_container)).setVisibility(8);
        }
    }

    /**
     * Returns true only when AppUtils.isSemWidgetSupported() is true and the widget options give a
     * size code of 8. Any other case returns false: options null (the code stays 16), a missing
     * span key (getInt gives 0, so the code is 0), or unsupported.
     */
    public final boolean isTwoColumnSpan() {
        boolean semWidgetSupported = AppUtils.isSemWidgetSupported();
        boolean twoColumnSpan = false;
        if (semWidgetSupported) {
            BaseBundle options = AppWidgetManager.getInstance(this).getAppWidgetOptions(widgetId);
            // Size code derived from the Samsung column and row span; 8 stands for two columns by two rows
            int size = 16;
            if (options == null) {
                int defaultSize = a4.d_2.b;
            } else {
                int columnSpan = options.getInt("semAppWidgetColumnSpan");
                int rowSpan = options.getInt("semAppWidgetRowSpan");
                int defaultSize = a4.d_2.b;
                // Traced cases: row 1 with column 1, 2 or 4 gives 1, 2 or 4. Row 2 with column 2
                // gives 8, and row 2 with column 4 keeps 16. Row 4 with column 4 gives 32. Row 4
                // with column 6 in landscape, or row 6 with column 4 in portrait, gives 64.
                // Anything else gives 0.
                if (rowSpan != 1) {
                    if (rowSpan != 2) {
                        if (rowSpan != 4) {
                            if (rowSpan != 6 || columnSpan != 4 || getResources().getConfiguration().orientation != 1) {
                                size = 0;
                            } else {
                                size = 64;
                            }
                        } else if (columnSpan == 4) {
                            size = 32;
                        } else if (columnSpan != 6 || getResources().getConfiguration().orientation != 2) {
                            size = 0;
                        } else {
                            size = 64;
                        }
                    } else if (columnSpan == 2) {
                        size = 8;
                    } else if (columnSpan != 4) {
                        size = 0;
                    }
                } else if (columnSpan == 1) {
                    size = 1;
                } else if (columnSpan == 2) {
                    size = 2;
                } else if (columnSpan == 4) {
                    size = 4;
                } else {
                    size = 0;
                }
            }
            int defaultSize = a4.d_2.b;
            if (size == 8) {
                twoColumnSpan = true;
            }
        }
        return twoColumnSpan;
    }

    /**
     * Does nothing when the layout has no glance preview view. Otherwise setContent replaces the
     * previous composition, so each call redraws the preview from the current widgetInfo.
     */
    public final void setupGlancePreview() {
        ComposeView composeView = (ComposeView) findViewById(IdRes.glance_widget_preview);
        if (composeView != null) {
            composeView.setContent(BroadcastSender.createComposableLambdaTracked(-770302464, new c0_2(11, this), true));
        }
    }

    /**
     * A selected shape gets the selected-color tint on its bg_shape image and a visible check
     * mark. Deselecting clears the tint and hides the check (8 is GONE). A null shape view, or a
     * missing child, is skipped.
     */
    public final void setShapeSelected(View shapeView, boolean selected) {
        int selectedColor = getResources().getColor(ColorIds.sec_widget_glance_settings_bg_shape_selected_color);
        if (selected) {
            if (shapeView != null) {
                ImageView bgShape = (ImageView) shapeView.findViewById(IdRes.bg_shape);
                if (bgShape != null) {
                    bgShape.setColorFilter(selectedColor);
                }
            }
            ImageView check = shapeView == null ? null : (ImageView) shapeView.findViewById(IdRes.check);
            if (check != null) {
                check.setVisibility(0);
            }
        } else {
            if (shapeView != null) {
                ImageView bgShape2 = (ImageView) shapeView.findViewById(IdRes.bg_shape);
                if (bgShape2 != null) {
                    bgShape2.clearColorFilter();
                }
            }
            ImageView check2 = shapeView == null ? null : (ImageView) shapeView.findViewById(IdRes.check);
            if (check2 != null) {
                check2.setVisibility(8);
            }
        }
    }

    /**
     * When the span check fails it only hides the container, if there is one, and returns.
     * Otherwise it marks each of the five views against shape values 0, 2, 1, 4 and 3. A shape
     * outside 0 to 4 leaves all five unselected.
     */
    public final void updateShapeSelection() {
        if (!isTwoColumnSpan()) {
            View view = backgroundShapeContainer;
            if (view != null) {
                view.setVisibility(8);
                return;
            }
            return;
        }
        View view2 = shapeDefault;
        WidgetInfo widgetInfo2 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo2);
        boolean z = false;
        setShapeSelected(view2, widgetInfo2.shape == 0);
        View view3 = rightLeafView;
        WidgetInfo widgetInfo3 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo3);
        setShapeSelected(view3, widgetInfo3.shape == 2);
        View view4 = leftLeafView;
        WidgetInfo widgetInfo4 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo4);
        setShapeSelected(view4, widgetInfo4.shape == 1);
        View view5 = rightSpeechBalloonView;
        WidgetInfo widgetInfo5 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo5);
        setShapeSelected(view5, widgetInfo5.shape == 4);
        View view6 = leftSpeechBalloonView;
        WidgetInfo widgetInfo6 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo6);
        if (widgetInfo6.shape == 3) {
            z = true;
        }
        setShapeSelected(view6, z);
    }

    /**
     * Builds the preview through AppHelper.appWidgetContent. It passes the widget's type, the
     * fixed size code 16 (the same as the start value in isTwoColumnSpan), a "Preview" label, the
     * widget's preview data and a style from WidgetDefaults.createPreviewStyle.
     */
    public final void composeWidgetPreview(WidgetInfo widgetInfo2, c0.j_2 composer, int changed) {
        a0_2 composerImpl = (a0_2) composer;
        composerImpl.Z(2014051680);
        int type = widgetInfo2.type;
        int span = a4.d_2.b;
        e4.a_2 previewData = new e4.a_2(widgetInfo2.getPreviewData());
        LinkedHashMap defaults = WidgetDefaults.defaults;
        Context baseContext = getBaseContext();
        AppHelper.appWidgetContent(type, 16, "Preview", previewData, WidgetDefaults.createPreviewStyle(baseContext, widgetInfo2),
                BroadcastSender.createComposableLambda(composerImpl, 1268363308, new e4.g_2(this, 2, widgetInfo2)), composerImpl, 1573248, 32);
        // The group ended by u() gets an i0_2 built from this activity, the same widget info and
        // changed. Keep the Z call at the top and this u() call paired.
        z1 endRestartGroup = composerImpl.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new i0_2(this, widgetInfo2, changed, 3);
        }
    }

    /**
     * getClass() throws NullPointerException for a null activity before any composer call runs.
     * The box content composes the preview only when the activity's widgetInfo is non-null.
     */
    public static final void composeBackgroundLayout(WidgetSettingBaseActivity activity, c0.j_2 composer, int changed) {
        activity.getClass();
        a0_2 composerImpl = (a0_2) composer;
        composerImpl.Z(-564555161);
        m0.l_2 modifier = androidx.compose.ui.draw.a_2.a(androidx.compose.foundation.layout.c_2.b(), emptyResult);
        m0.f_2 alignment = fd.c_2.H;
        composerImpl.Y(733328855);
        b1.l_2 measurePolicy = w.k_2.b(alignment, composerImpl);
        composerImpl.Y(-1323940314);
        int compositeKeyHash = composerImpl.L;
        t1_2 localMap = composerImpl.n();
        d1.f_2.e.getClass();
        a0.b_2 nodeConstructor = d1.e_2.b;
        i0.d_2 skippableContent = androidx.compose.ui.layout.a_2.f(modifier);
        // If the composer's applier is not a c0.c_2, execution stops here. The throw null raises
        // NullPointerException if N() itself returns.
        if (!(composerImpl.a instanceof c0.c_2)) {
            oa.a_2.N();
            throw null;
        }
        composerImpl.a0();
        if (composerImpl.K) {
            composerImpl.m(nodeConstructor);
        } else {
            composerImpl.l0();
        }
        com.bumptech.glide.d_2.e1(composerImpl, measurePolicy, d1.e_2.e);
        com.bumptech.glide.d_2.e1(composerImpl, localMap, d1.e_2.d);
        c0.f_2 keyHashSetter = d1.e_2.f;
        // The composite key hash is written again only when composerImpl.K is set, or when the
        // value stored in the composer differs from the current hash.
        if (composerImpl.K || !AppHelper.equalsNullSafe(composerImpl.C(), compositeKeyHash)) {
            composerImpl.j0(compositeKeyHash);
            composerImpl.b(compositeKeyHash, keyHashSetter);
        }
        skippableContent.o(new p2_2(composerImpl), composerImpl, 0);
        composerImpl.Y(2058660585);
        WidgetInfo widgetInfo2 = activity.widgetInfo;
        composerImpl.Y(-462319507);
        if (widgetInfo2 != null) {
            activity.composeWidgetPreview(widgetInfo2, composerImpl, 72);
        }
        // These r calls close, in reverse order, what the Y calls and the node start above opened.
        // Keep the counts matched when editing either side.
        composerImpl.r(false);
        composerImpl.r(false);
        composerImpl.r(true);
        composerImpl.r(false);
        composerImpl.r(false);
        z1 endRestartGroup = composerImpl.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new a1_2(changed, 5, activity);
        }
    }

    /**
     * Inflates the layout into previewLayout, attaching it as a child because a root is given, so
     * repeated calls add more children. It then sets the text shadow from whether widgetInfo
     * counts as a placeholder. It needs onCreate to have assigned previewLayout and widgetInfo.
     */
    public final void inflatePreviewLayout(int layoutResId) {
        LayoutInflater.from(this).inflate(layoutResId, previewLayout);
        FrameLayout frameLayout = previewLayout;
        getApplicationContext();
        WidgetInfo widgetInfo2 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo2);
        WidgetUtil.applyTextShadow(frameLayout, WidgetUtil.isPlaceholderWidget(widgetInfo2));
    }

    public final void saveWidgetSettings() {
        WidgetInfoStore widgetInfoStore2 = widgetInfoStore;
        AppHelper.checkNotNullNpe(widgetInfoStore2);
        // Saves first and then sets RESULT_OK (-1) with the appWidgetId extra. AppWidgetManager
        // expects this result from a widget configuration activity before it keeps a newly added
        // widget.
        widgetInfoStore2.save(widgetId, widgetInfo);
        Intent resultValue = new Intent();
        resultValue.putExtra("appWidgetId", widgetId);
        setResult(-1, resultValue);

        int updatedWidgetId = widgetId;
        // The cast requires the running instance to be a WidgetSettingBudsControllerActivity. The
        // update always targets WidgetBudsControllerProvider.
        ContextWrapper wrapper = (WidgetSettingBudsControllerActivity) this;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(wrapper);
        AppLog.log("Pearl_WidgetSettingBudsControllerActivity", "updateWidget");
        // A glance provider refreshes through updateGlanceWidget with the base context. Otherwise
        // fresh RemoteViews from the provider replace the widget's views directly. finish() runs
        // only after the refresh call returns.
        if (new WidgetBudsControllerProvider().isGlanceWidget()) {
            BaseWidgetProvider provider = new WidgetBudsControllerProvider();
            Context baseContext = wrapper.getBaseContext();
            AppHelper.checkNotNullNpe(appWidgetManager);
            provider.updateGlanceWidget(baseContext, appWidgetManager, updatedWidgetId);
        } else {
            appWidgetManager.updateAppWidget(updatedWidgetId, new WidgetBudsControllerProvider().createRemoteViews(updatedWidgetId, wrapper, null));
        }
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is cleared and filled only in landscape, so portrait shows no toolbar items.
        // Rotation recreates the activity, which rebuilds the menu for the new orientation.
        menu.clear();
        if (getResources().getConfiguration().orientation == 2) {
            getMenuInflater().inflate(MenuIds.menu_widget_settings_toolbar, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Cancel finishes without calling setResult, so the caller gets the activity's default
        // result. Save goes through saveWidgetSettings, which sets its own result and finishes.
        if (itemId == IdRes.cancel) {
            finish();
            return true;
        } else if (itemId != IdRes.save) {
            return super.onOptionsItemSelected(item);
        } else {
            saveWidgetSettings();
            return true;
        }
    }

    @Override
    public final void onBackPressed() {
        Log.i(TAG, "onBackPressed()");
        // Color, alpha, darkMode, usePhoneSetting, shape and backgroundEnabled count as changes.
        boolean isChanged = true;
        WidgetInfoStore widgetInfoStore2 = widgetInfoStore;
        AppHelper.checkNotNullNpe(widgetInfoStore2);
        // Reloads the stored settings for the same id and compares them field by field with the
        // edited widgetInfo.
        WidgetInfo baseWidgetInfo = widgetInfoStore2.load(widgetId);
        WidgetInfo widgetInfo2 = widgetInfo;
        AppHelper.checkNotNullNpe(widgetInfo2);
        if (baseWidgetInfo.color == widgetInfo2.color && baseWidgetInfo.alpha == widgetInfo2.alpha && baseWidgetInfo.darkMode == widgetInfo2.darkMode && baseWidgetInfo.usePhoneSetting == widgetInfo2.usePhoneSetting
                && baseWidgetInfo.shape == widgetInfo2.shape && baseWidgetInfo.backgroundEnabled == widgetInfo2.backgroundEnabled) {
            isChanged = false;
        }
        // On a change, a dialog offers three choices instead of leaving. The cancel text uses
        // DialogClickListener(2), discard uses SettingsDialogListener code 0, and save uses code
        // 1. The early return skips super.onBackPressed, so the screen stays open while the dialog
        // is up.
        if (isChanged) {
            f.k_2 dialog = new f.k_2(this);
            dialog.b(StringRes.widget_setting_dialog_message);
            int cancelText = StringRes.widget_setting_dialog_cancel;
            DialogClickListener cancelListener = new DialogClickListener(2);
            f.g_2 params = dialog.a;
            params.k = params.a.getText(cancelText);
            params.l = cancelListener;
            dialog.c(StringRes.widget_setting_dialog_discard, new SettingsDialogListener(this, 0));
            dialog.e(StringRes.widget_setting_dialog_save, new SettingsDialogListener(this, 1));
            dialog.g();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.i(TAG, "onUserLeaveHint()");
        finish();
    }
}
