/*
 * Settings screen with one switch for the "preference_search.recent" preference, which defaults to
 * on when never stored.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

public class SearchSettingActivity extends ConnectionActivity {
  public String TAG = "SearchSettingActivity";
  public SwitchCompat mSwitchBar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    SearchLog.i(TAG, "onCreate()");
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_search_setting);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

    initView();
  }

  public final void initView() {

    mSwitchBar = findViewById(R.id.switch_gaming_mode);
    // The stored value is read each time the screen is built; every toggle writes straight back
    // through the listener, with no separate save step.
    mSwitchBar.setChecked(Preferences.getBoolean("preference_search.recent", true));
    mSwitchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Preferences.putBoolean("preference_search.recent", isChecked);
      }
    });

    findViewById(R.id.layout_recent_search_switch).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping anywhere on the row clicks the switch, which toggles it and so fires the
        // listener that saves the preference.
        mSwitchBar.performClick();
      }
    });
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Finishes this screen before the default up handling runs.
    finish();
    return super.onSupportNavigateUp();
  }
}
