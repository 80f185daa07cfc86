/*
 * Checks the tips list screen under Robolectric. The test builds the activity and lays its list
 * out at a fixed size so the rows exist as child views. It then checks the row count and the
 * second row's title, clicks that row, and reads the intent the activity started.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.pearlmgr.R;

import pearl.BudsLogManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tips list: five tips, a tap opens the tips pager on that tip. */
@RunWith(RobolectricTestRunner.class)
public class TipsListActivityTest {
    @Before
    public void freshProcess() {
        // The log manager of an earlier test's process is registered with that test's Application.
        BudsLogManager.instance = null;
    }

    @Test
    public void touchpadTipOpensThePagerOnItsPage() {
        // setup() runs the activity through create, start and resume, so its views are inflated
        // before they are looked up.
        TipsListActivity activity = Robolectric.buildActivity(TipsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.menu_list);
        // A RecyclerView only creates its row views during layout, so without this measure and
        // layout pass getChildAt(1) would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(1).findViewById(R.id.tips_title);
        assertEquals(activity.getString(R.string.settings_touchpad), title.getText().toString());
        // Row index 1 is the touchpad tip, and the started intent must carry idpage 2. getIntExtra
        // falls back to 0 here, so an intent without the extra fails the check.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TipsAndUserManualActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("idpage", 0));
    }
}
