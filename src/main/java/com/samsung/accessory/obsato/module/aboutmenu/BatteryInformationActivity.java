/*
 * Shows fixed battery specifications for the earbuds and the charging case. onCreate reads integer
 * and float resources and formats them into string templates. Nothing refreshes the screen later,
 * and the up button only finishes the activity.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import res.IdRes;
import res.IntegerRes;
import res.LayoutIds;
import res.StringRes;

import app.base.ConnectionActivity;

public class BatteryInformationActivity extends ConnectionActivity {
    
    public BatteryInformationActivity activity;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Self reference, used here only to fetch the toolbar title string.
        this.activity = this;
        setContentView(LayoutIds.activity_battery_information);
        setupToolbar((Toolbar) this.findViewById(IdRes.toolbar));
        getSupportActionBar().setTitle(activity.getString(StringRes.about_earbuds_battery_information));
        
        final int earbudsTypicalCapacity = getResources().getInteger(IntegerRes.earbuds_battery_typical_capacity);
        final int caseTypicalCapacity = getResources().getInteger(IntegerRes.cradle_battery_typical_capacity);
        final int earbudsRatedCapacity = getResources().getInteger(IntegerRes.earbuds_battery_rated_capacity);
        final int caseRatedCapacity = getResources().getInteger(IntegerRes.cradle_battery_rated_capacity);
        TypedValue typedValue = new TypedValue();
        // Read through TypedValue because this resource holds a float, which getInteger cannot
        // return; true resolves references to other resources.
        getResources().getValue(IntegerRes.cradle_battery_current, typedValue, true);
        // Below, the earbud rated text uses the fixed arguments 5 and 0.2f, while the case rated
        // text uses 5 and this float. The typical capacity lines and the description take the
        // integers read above.
        float cradleRatedCapacity = typedValue.getFloat();
        
        ((TextView) this.findViewById(IdRes.earbuds_battery_rated)).setText(getString(StringRes.battery_rated, 5, 0.2f));
        ((TextView) this.findViewById(IdRes.earbuds_battery_capacity)).setText(getString(StringRes.battery_typical_capacity, earbudsTypicalCapacity));
        ((TextView) this.findViewById(IdRes.charging_case_rated)).setText(getString(StringRes.battery_rated, 5, cradleRatedCapacity));
        ((TextView) this.findViewById(IdRes.charging_case_capacity)).setText(getString(StringRes.battery_typical_capacity, caseTypicalCapacity));
        ((TextView) this.findViewById(IdRes.text_rated_capacity_description)).setText(getString(StringRes.rated_capacity_desc, earbudsRatedCapacity, caseRatedCapacity));
    }
    
    @Override
    public final boolean onToolbarNavigateUp() {
        finish();
        return true;
    }
    
}
