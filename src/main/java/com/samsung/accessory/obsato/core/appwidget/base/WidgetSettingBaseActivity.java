/*
 * The widget host starts this screen with the widget id as an extra. onCreate records a cancelled
 * result, loads the stored or default WidgetInfo and wires the controls. Every control edits the
 * one mWidgetInfo the activity holds and calls onUpdated, so the preview changes at once while
 * nothing is stored yet. Only save writes the settings through WidgetInfoManager, has the subclass
 * push the widget, and returns RESULT_OK with the id. Subclasses call setWidgetPreview to add the
 * preview that onUpdated restyles.
 */
package com.samsung.accessory.obsato.core.appwidget.base;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetInfo;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetInfoManager;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

/**
 * The widget's configure screen: background colour (white, dark, or following the phone's dark
 * mode) and transparency, shown on a preview of the widget that the subclass inflates and
 * restyles in onUpdated(). OK stores the settings for the widget id and redraws the widget.
 */
public abstract class WidgetSettingBaseActivity extends AppCompatActivity {

    private static final String TAG = "Pearl_WidgetSettingBaseActivity";

    public int mWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public WidgetInfoManager mWidgetInfoManager;
    public WidgetInfo mWidgetInfo;
    public View mWidgetPreview;

    public abstract Class<?> getProviderClass();

    /** Restyles the preview from getWidgetInfo(). */
    public abstract void onUpdated();

    /** Pushes the widget's views with the stored settings. */
    public abstract void updateWidget(int id);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_setting);
        // Without the extra the id stays INVALID_APPWIDGET_ID, and that value is then used as the
        // key prefix for loading and saving.
        mWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        Log.d(TAG, "onCreate() : widgetId = " + mWidgetId);
        // backing out leaves the host without a configured widget
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId));
        // getProviderClass picks the preferences file, so it must already answer here, inside
        // super.onCreate, before a subclass's own onCreate code runs.
        mWidgetInfoManager = new WidgetInfoManager(this, getProviderClass());
        mWidgetInfo = mWidgetInfoManager.getWidgetInfo(mWidgetId);
        initSettingViews();
    }

    private void initSettingViews() {
        RadioButton white = findViewById(R.id.radio_widget_setting_background_color_white);
        RadioButton black = findViewById(R.id.radio_widget_setting_background_color_black);
        RadioButton phoneSetting = findViewById(R.id.radio_widget_setting_background_color_phone_setting_ui7);
        CompoundButton darkModeSwitch = findViewById(R.id.switch_widget_base_dark_mode);
        // Only colour 20 counts as dark; any other stored value shows as white, and "match phone"
        // clears both radios. For example, darkmode false and colour 10 checks only white.
        white.setChecked(!mWidgetInfo.darkmode && mWidgetInfo.color != 20);
        black.setChecked(!mWidgetInfo.darkmode && mWidgetInfo.color == 20);
        phoneSetting.setChecked(mWidgetInfo.darkmode);
        darkModeSwitch.setChecked(mWidgetInfo.darkmode);
        // Choosing white or dark turns darkmode off.
        white.setOnClickListener(v -> setColor(10, false));
        black.setOnClickListener(v -> setColor(20, false));
        // The stored colour is kept, so it returns if darkmode is switched off later.
        phoneSetting.setOnClickListener(v -> setColor(mWidgetInfo.color, true));
        darkModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setColor(mWidgetInfo.color, isChecked));

        SeekBar alphaSeekBar = findViewById(R.id.seekbar_widget_background_alpha);
        alphaSeekBar.setMax(100);
        // The progress is set before the listener is attached, so loading the stored value does
        // not call onUpdated.
        alphaSeekBar.setProgress(mWidgetInfo.alpha);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is the transparency percent; getWidgetBgAlpha draws 100 minus it, so 30
                // gives 70 percent opacity.
                mWidgetInfo.alpha = progress;
                onUpdated();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(v -> save());
        // Cancel stores nothing and leaves the cancelled result set in onCreate.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
    }

    public void setColor(int color, boolean darkmode) {
        mWidgetInfo.color = color;
        mWidgetInfo.darkmode = darkmode;
        onUpdated();
    }

    /**
     * The settings are stored before updateWidget runs, because updateWidget draws from the stored
     * settings; the OK result then tells the host the widget is configured.
     */
    public void save() {
        Log.d(TAG, "save() : widgetId = " + mWidgetId);
        mWidgetInfoManager.setWidgetInfo(mWidgetId, mWidgetInfo);
        updateWidget(mWidgetId);
        setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId));
        finish();
    }

    /** Inflates the widget's layout into the preview area. */
    public void setWidgetPreview(int layoutId) {
        ViewGroup container = findViewById(R.id.layout_widget_base_preview_container);
        // Inflating with attachToRoot false applies the container's layout params; addView then
        // attaches the preview.
        mWidgetPreview = getLayoutInflater().inflate(layoutId, container, false);
        container.addView(mWidgetPreview);
    }

    public View getWidgetPreview() {
        // Null until setWidgetPreview has run.
        return mWidgetPreview;
    }

    public WidgetInfo getWidgetInfo() {
        // This is the live object the controls edit, so it reflects changes that have not been
        // saved yet.
        return mWidgetInfo;
    }
}
