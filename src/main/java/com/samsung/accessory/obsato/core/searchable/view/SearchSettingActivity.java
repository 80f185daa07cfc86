/*
 * Shows the search settings screen: a toolbar and one switch, whose starting state is read with
 * AppHelper.getBooleanForCurrentDevice for "preference_search.recent", passing true as the second
 * argument. Changes to the switch go to RecentSearchToggleListener, and taps on the row around it
 * go to SearchClickListener in mode 2.
 */
package com.samsung.accessory.obsato.core.searchable.view;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;

import res.IdRes;
import res.LayoutIds;

import app.listeners.AppHelper;

import app.base.ConnectionActivity;

import app.search2.RecentSearchToggleListener;
import searchresult.SearchClickListener;

public class SearchSettingActivity extends ConnectionActivity {
    public final String logTag;
    public SwitchCompat recentSearchSwitch;

    public SearchSettingActivity() {
        logTag = "SearchSettingActivity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        d_2.q0(logTag, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_search_setting);
        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        // The switch is found under the layout's switch_gaming_mode id.
        recentSearchSwitch = (SwitchCompat) findViewById(IdRes.switch_gaming_mode);
        recentSearchSwitch.setChecked(AppHelper.getBooleanForCurrentDevice("preference_search.recent", true));
        recentSearchSwitch.setOnCheckedChangeListener(new RecentSearchToggleListener());
        findViewById(IdRes.layout_recent_search_switch).setOnClickListener(new SearchClickListener(this, 2));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The screen finishes first, and super's result is then returned, so up-navigation closes
        // only this activity.
        finish();
        return super.onSupportNavigateUp();
    }
}
