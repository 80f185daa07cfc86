/*
 * Builds a sound-detection screen: a master switch bar plus three per-sound option rows, each with
 * its own switch, inflated into one container. onCreate copies soundDetectMode1 to
 * soundDetectMode3 into optionStates and builds rows tagged 0 to 2 with addOption. It then applies
 * the master state, passes it to c_2.N0 for the container and both descriptions, and finally sets
 * each row's switch from optionStates. setOptionSwitch finds a row later by its Integer tag. Each
 * row switch reports changes through OptionCheckedListener with its own index, and
 * SwitchChangeListener variant 9 is attached only after all initial state is set.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import java.util.ArrayList;

import app.base.ConnectionActivity;
import app.clicks.ClickHandler;
import app.listeners.SwitchChangeListener;

import app.device.DeviceSettings;

import touchcontrols.OptionCheckedListener;

import logutil.LogUtil;

import logging.AppLog;

public class SoundDetectActivity extends ConnectionActivity {

    private static final String TAG = "Pearl_SoundDetectActivity";

    /**
     * Index i supplies the title for the row tagged i, which pairs with soundDetectMode(i+1). Both
     * loops in onCreate count to 3, so the array length must stay 3.
     */
    public static final int[] optionTitles = { StringRes.sound_detect_ambulance, StringRes.sound_detect_car_backing, StringRes.sound_detect_fire_alarm };

    /**
     * A raw list of Boolean in which index i holds the starting state for option row i. It is
     * filled only in onCreate, where add at indexes 0, 1 and 2 on the empty list appends in order.
     */
    public final ArrayList optionStates = new ArrayList<>();

    public LinearLayout optionContainer;

    public SeslSwitchBar switchBar;

    public TextView description1View;

    public TextView description2View;

    public DeviceSettings settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_sound_detect);

        setupToolbar(findViewById(IdRes.toolbar));

        settings = Application.coreService.deviceSettings;

        switchBar = findViewById(IdRes.switch_bar);
        optionContainer = findViewById(IdRes.layout_sound_detect_option);
        description1View = findViewById(IdRes.sound_detect_description1);
        description2View = findViewById(IdRes.sound_detect_description2);

        LinearLayout soundDetectContainer = findViewById(IdRes.layout_sound_detect_container);
        // Clears the container so that its children are exactly the three rows added below, which
        // is the set setOptionSwitch scans.
        optionContainer.removeAllViews();
        ArrayList arrayList = optionStates;
        arrayList.add(0, Boolean.valueOf(settings.soundDetectMode1));
        arrayList.add(1, Boolean.valueOf(settings.soundDetectMode2));
        arrayList.add(2, Boolean.valueOf(settings.soundDetectMode3));
        for (int i = 0; i < 3; i++) {
            String title = getString(optionTitles[i]);
            addOption(title, i);
        }

        boolean soundDetectEnabled = settings.soundDetectOn;
        // setChecked is called only when b() differs from soundDetectOn.
        if (switchBar.b() != soundDetectEnabled) {
            switchBar.setChecked(soundDetectEnabled);
        }

        c_2.N0(optionContainer, soundDetectEnabled);
        c_2.N0(description1View, soundDetectEnabled);
        c_2.N0(description2View, soundDetectEnabled);

        // This loop must come after the rows are built, because setOptionSwitch finds rows by tag.
        // For example, with soundDetectMode2 true, the row tagged 1 gets its switch checked.
        for (int i = 0; i < 3; i++) {
            boolean optionEnabled = (Boolean) arrayList.get(i);
            setOptionSwitch(i, optionEnabled);
        }

        // The second description is a format string that takes another string resource as its
        // argument.
        description2View.setText(getString(StringRes.sound_detect_desc2, getString(StringRes.hi_welnetix)));

        switchBar.a(new SwitchChangeListener(this, 9));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.b1("267");
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Scans the container's children linearly for a tag equal to Integer optionNum, and the first
     * match wins. equals matches the Integer tags set by addOption. An index with no row, such as
     * 5, is logged and the method returns without changing anything.
     */
    public final void setOptionSwitch(int optionNum, boolean enabled) {
        View optionView = null;
        ViewGroup optionGroup = optionContainer;
        Integer optionNumI = optionNum;
        for (int i = 0; i < optionGroup.getChildCount(); i++) {
            View child = optionGroup.getChildAt(i);
            if (optionNumI.equals(child.getTag())) {
                optionView = child;
                break;
            }
        }

        if (optionView == null) {
            LogUtil.logWithValue("can't find index : ", optionNum, TAG);
            return;
        }

        AppLog.info(TAG, "setOptionSwitch index : " + optionNum + ", on : " + enabled);

        // Every row uses the same switch id, so the lookup is scoped to the matched row view, not
        // to the activity.
        SwitchCompat optionSwitch = optionView.findViewById(IdRes.switch_cb);
        optionSwitch.setChecked(enabled);
    }

    private void addOption(String title, int index) {
        ViewGroup optionContainer = this.optionContainer;
        // Inflating with a null parent means the layout parameters from the XML root are not
        // applied to the row.
        LinearLayout optionGroup = (LinearLayout) LayoutInflater.from(this).inflate(LayoutIds.item_switch_single_line_list, null);
        SwitchCompat optionSwitch = optionGroup.findViewById(IdRes.switch_cb);
        ((TextView) optionGroup.findViewById(IdRes.text_switch_option)).setText(title);

        if (index == 0) {
            optionGroup.findViewById(IdRes.divider).setVisibility(View.GONE);
        }

        // A tap anywhere on the row goes to ClickHandler, which is given that row's switch.
        optionGroup.setOnClickListener(new ClickHandler(14, optionSwitch));

        // The index passed here ties each switch's change events to its option.
        optionSwitch.setOnCheckedChangeListener(new OptionCheckedListener(this, index, 3));

        // The tag is the only key setOptionSwitch uses to find a row, so it must stay an Integer
        // equal to the index.
        optionGroup.setTag(Integer.valueOf(index));
        optionContainer.addView(optionGroup);
    }
}
