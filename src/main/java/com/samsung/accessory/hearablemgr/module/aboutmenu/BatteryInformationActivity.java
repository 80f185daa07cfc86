/*
 * Shows a fixed battery information screen. It reads the typical and rated capacities of the
 * earbuds and the charging case, plus the case's charging current, from resources and formats them
 * into five text views. Up navigation closes the screen.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

public class BatteryInformationActivity extends ConnectionActivity {
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        setContentView(R.layout.activity_battery_information);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar only returns the toolbar because setSupportActionBar was called just
        // before; swapping these two steps would leave it null.
        getSupportActionBar().setTitle(mContext.getString(R.string.about_earbuds_battery_information));
        // set real data
        int earbudsTypicalCapacity = getResources().getInteger(R.integer.earbuds_battery_typical_capacity);
        int cradleTypicalCapacity = getResources().getInteger(R.integer.cradle_battery_typical_capacity);
        int earbudsRatedCapacity = getResources().getInteger(R.integer.earbuds_battery_rated_capacity);
        int cradleRatedCapacity = getResources().getInteger(R.integer.cradle_battery_rated_capacity);
        TypedValue tv = new TypedValue();
        // The cradle current is read through a TypedValue and getFloat rather than getInteger, so
        // a fractional value can reach the battery_rated format string, just as the earbuds' 0.2
        // does.
        getResources().getValue(R.integer.cradle_battery_current, tv, true);
        float cradleCurrent = tv.getFloat();

        TextView earbudsRatedView = findViewById(R.id.earbuds_battery_rated);
        TextView earbudsCapacityView = findViewById(R.id.earbuds_battery_capacity);
        TextView caseRatedView = findViewById(R.id.charging_case_rated);
        TextView caseCapacityView = findViewById(R.id.charging_case_capacity);
        TextView ratedCapacityDescView = findViewById(R.id.text_rated_capacity_description);

        // The earbuds rating passes the constants 5 and 0.2 directly, while the case rating below
        // reuses 5 and takes its current from resources.
        earbudsRatedView.setText(getString(R.string.battery_rated, 5, 0.2f));
        earbudsCapacityView.setText(getString(R.string.battery_typical_capacity, earbudsTypicalCapacity));
        caseRatedView.setText(getString(R.string.battery_rated, 5, cradleCurrent));
        caseCapacityView.setText(getString(R.string.battery_typical_capacity, cradleTypicalCapacity));
        // One description string carries both rated capacities: earbuds first, then the case.
        ratedCapacityDescView.setText(getString(R.string.rated_capacity_desc, earbudsRatedCapacity, cradleRatedCapacity));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the Up action as handled once the activity is finishing.
        finish();
        return true;
    }
}
