/*
 * Opens the battery information screen with no earbuds connected and compares three texts with the
 * same string resources formatted with fixed numbers. In this way the test pins the numbers the
 * screen passes to those resources.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.samsung.accessory.pearlmgr.R;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Battery information: the earbuds' and the case's ratings. */
@RunWith(RobolectricTestRunner.class)
public class BatteryInformationActivityTest {
    @Before
    public void freshProcess() {
        BudsLogManager.instance = null;
    }

    @Test
    public void showsTheEarbudsAndCaseRatings() {
        BatteryInformationActivity activity = Robolectric.buildActivity(BatteryInformationActivity.class).setup().get();
        // The case rating is formatted with 5 and 0.5f; a different number or type would give
        // different text.
        assertEquals(activity.getString(R.string.battery_rated, 5, 0.5f), ((TextView) activity.findViewById(R.id.charging_case_rated)).getText().toString());
        assertEquals(activity.getString(R.string.battery_typical_capacity, 60), ((TextView) activity.findViewById(R.id.earbuds_battery_capacity)).getText().toString());
        // The description is formatted with 56 and 500.
        assertEquals(activity.getString(R.string.rated_capacity_desc, 56, 500), ((TextView) activity.findViewById(R.id.text_rated_capacity_description)).getText().toString());
    }
}
