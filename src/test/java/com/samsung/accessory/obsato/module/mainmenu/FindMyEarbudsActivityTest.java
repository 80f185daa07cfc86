package com.samsung.accessory.obsato.module.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.fmm2.RingManager;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.pearlmgr.R;

import earbuds.Earbuds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Ring my earbuds: the start button rings earbuds that are out of the ears, a second press stops them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class FindMyEarbudsActivityTest {
    @Test
    public void startButtonRingsTheEarbudsAndStopsThem() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        Earbuds earbuds = ConnectedEarbuds.connect();
        FindMyEarbudsActivity screen = Robolectric.buildActivity(FindMyEarbudsActivity.class).setup().get();

        // Both earbuds are in the ears (as the stand-in reports): they do not ring.
        screen.findViewById(R.id.button_start).performClick();
        assertFalse(RingManager.ringing);

        // Both taken out: the extended status says neither is worn (wearing byte 0x22).
        byte[] extendedStatus = new byte[96];
        extendedStatus[0] = 1;
        extendedStatus[2] = 80;
        extendedStatus[3] = 70;
        extendedStatus[6] = 0x22;
        extendedStatus[7] = 60;
        earbuds.send(Earbuds.EXTENDED_STATUS_UPDATED, extendedStatus);
        for (int i = 0; i < 100 && Application.getCoreService().getEarBudsInfo().leftWorn; i++) {
            idle();
        }
        screen.findViewById(R.id.button_start).performClick();
        // Ringing waits for the "play sound" dialog's positive button.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        earbuds.await(RingManager.MSG_ID_FIND_MY_EARBUDS_START, 3000);
        assertTrue(earbuds.received.contains(RingManager.MSG_ID_FIND_MY_EARBUDS_START));
        assertEquals(true, RingManager.ringing);

        screen.findViewById(R.id.button_start).performClick();
        earbuds.await(RingManager.MSG_ID_FIND_MY_EARBUDS_STOP, 3000);
        assertTrue(earbuds.received.contains(RingManager.MSG_ID_FIND_MY_EARBUDS_STOP));
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
