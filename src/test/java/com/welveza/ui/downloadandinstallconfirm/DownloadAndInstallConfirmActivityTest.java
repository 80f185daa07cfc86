/*
 * Builds the confirm activity through its full lifecycle, checks its title against the string
 * resource, clicks the confirm button and checks that the activity is finishing.
 */
package com.welveza.ui.downloadandinstallconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update agent's confirm page names the earbuds' update; confirming hands the download on and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAndInstallConfirmActivityTest {
    @Test
    public void confirmClosesThePage() {
        // setup() runs create, start and resume, so findViewById finds the views of the inflated
        // layout.
        DownloadAndInstallConfirmActivity page = Robolectric.buildActivity(DownloadAndInstallConfirmActivity.class).setup().get();
        assertEquals(page.getString(R.string.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_EARBUDS),
                ((TextView) page.findViewById(R.id.download_and_install_confirm_title)).getText().toString());

        // The click runs the button's listener on the test thread; finishing is the only effect
        // checked.
        page.findViewById(R.id.download_and_install_confirm_button).performClick();

        assertTrue(page.isFinishing());
    }
}
