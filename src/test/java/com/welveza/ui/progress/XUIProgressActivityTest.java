/*
 * Opens the progress activity twice, once with no copy running, when its bar is indeterminate, and
 * once after the earbuds report a copy percent, when it shows that percent and the copy status
 * text. The earbuds' progress message goes through the shadowed link to the request controller's
 * progress listener, which updates the shared progress manager; the activity reads those values
 * when it is built. The cleanup resets the static state the test changes, so a later test starts
 * without a copy in progress.
 */
package com.welveza.ui.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.fota.FotaRequestController;
import app.progress.ProgressManager;
import app.update2.UpdateTarget;

import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The update agent's progress page: it waits without a value, and during the copy to the earbuds it
 * shows the percent the earbuds report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class XUIProgressActivityTest {
    @After
    public void endCopy() {
        // The log manager is one per process; clearing it lets the next test's application make
        // its own.
        pearl.BudsLogManager.instance = null;
        FotaRequestController.progressListener = null;
        FotaRequestController.setInProgress(false);
        XUIProgressModel.getInstance().mode = XUIProgressMode.NONE;
        ProgressManager.instance.percent = 0;
        ProgressManager.instance.totalSize = 0;
        ProgressManager.instance.copiedSize = 0;
    }

    @Test
    public void copyPageShowsThePercentTheEarbudsReport() throws Exception {
        // Connecting first gives the earbuds the link they send their progress over.
        Earbuds earbuds = EarbudsLink.connect(RuntimeEnvironment.getApplication());
        XUIProgressActivity waiting = Robolectric.buildActivity(XUIProgressActivity.class).setup().get();
        // No copy has started yet, so the bar has no value to show.
        assertTrue(waiting.getBottomContentView().progressBar.isIndeterminate());

        // the provider's install request: a copy of a 2 MB package runs, its job listens for progress
        FotaRequestController.setInProgress(true);
        // The listener needs a target; an empty anonymous UpdateTarget is enough.
        FotaRequestController.progressListener = new FotaRequestController.ProgressListener();
        FotaRequestController.progressListener.target = new UpdateTarget() {
        };
        // The total size turns the percent into bytes: 35% of 2,000,000 is 700,000, the copied
        // size checked at the end.
        ProgressManager.instance.totalSize = 2000000;
        // Byte 1 of the payload carries the 35 percent the copy page later shows.
        earbuds.send(Earbuds.FOTA_UPDATE, new byte[] {0, 35, 0});
        // Up to 50 link steps, stopping as soon as the percent leaves 0.
        for (int i = 0; i < 50 && ProgressManager.instance.percent == 0; i++) {
            EarbudsLink.idle();
        }
        // Copy mode is set only after the percent arrives, so the second page is built in copy
        // mode with the value already there.
        XUIProgressModel.getInstance().mode = XUIProgressMode.COPY;

        XUIProgressActivity copying = Robolectric.buildActivity(XUIProgressActivity.class).setup().get();
        assertFalse(copying.getBottomContentView().progressBar.isIndeterminate());
        assertEquals(35, copying.getBottomContentView().progressBar.getProgress());
        assertEquals(copying.getString(R.string.STR_ACCESSORY_COPY_PROGRESS), copying.getBottomContentView().statusText.getText().toString());
        assertEquals(700000, ProgressManager.instance.copiedSize);
    }
}
