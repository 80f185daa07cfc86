/*
 * Calls the routine action content provider through ContentResolver.call, with tag and param
 * extras as the routines app sends them. Each test checks the "return" string that comes back and
 * what reaches the earbuds. The tests mark the setup wizard done for the current device first. The
 * After hook drops the log manager singleton, since Robolectric keeps statics between tests.
 */
package com.samsung.accessory.obsato.core.bixbyroutine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.ConnectedEarbuds;
import com.samsung.accessory.obsato.EarbudsLink;

import earbuds.Earbuds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.listeners.AppHelper;
import res.StringRes;

/** The routines app calls the provider: an action goes to the earbuds, the current value and its label come back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class RoutineActionProviderTest {
    static final Uri PROVIDER = Uri.parse("content://com.samsung.accessory.pearlmgr.RoutineActionProvider");

    @After
    public void forgetLogManager() {
        pearl.BudsLogManager.instance = null;
    }

    @Test
    public void equalizerActionGoesToTheEarbuds() throws Exception {
        Earbuds earbuds = ConnectedEarbuds.connect();
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", true);

        // onAct answers "1" and the earbuds receive exactly [3] under type -122. getCurrentParam
        // then reports "3", and getLabelParam maps 3 to the dynamic preset label.
        assertEquals("1", call("onAct", "pearl_equalizer", "3").getString("return"));
        assertArrayEquals(new byte[] {3}, earbuds.await((byte) -122, 2000));
        assertEquals("3", call("getCurrentParam", "pearl_equalizer", null).getString("return"));
        assertEquals(Application.instance.getString(StringRes.eq_preset_dynamic), call("getLabelParam", "pearl_equalizer", "3").getString("label_params"));
    }

    @Test
    public void actionAskedWhileDisconnectedRunsOnceTheEarbudsAreReady() throws Exception {
        // Paired but not connected: onAct and isValid both answer "0".
        EarbudsLink.pair(RuntimeEnvironment.getApplication());
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", true);
        assertEquals("0", call("onAct", "pearl_touch_controls", "true").getString("return"));
        assertEquals("0", call("isValid", "pearl_touch_controls", "true").getString("return"));

        Earbuds earbuds = ConnectedEarbuds.connect();
        // Connecting alone, with no second call, delivers the first byte 1 under -112, so the
        // earlier request was kept and run once the earbuds were ready.
        assertEquals(1, earbuds.await((byte) -112, 2000)[0]);
        assertEquals("1", call("isValid", "pearl_touch_controls", "true").getString("return"));
    }

    @Test
    public void gamingModeNeedsThisMakersPhoneAndAnActionNeedsItsValue() throws Exception {
        ConnectedEarbuds.connect();
        AppHelper.putBooleanForCurrentDevice("preference_setup_wizard.done", true);
        // In this environment, isSupport for gaming mode returns "-2" and onAct for it returns
        // "-112". A supported tag with a null param is refused with "-102".
        assertEquals("-2", call("isSupport", "pearl_gaming_mode", null).getString("return"));
        assertEquals("-112", call("onAct", "pearl_gaming_mode", "true").getString("return"));
        assertEquals("1", call("isSupport", "pearl_touch_controls", null).getString("return"));
        assertEquals("-102", call("onAct", "pearl_touch_controls", null).getString("return"));
    }

    /**
     * Sends tag and param as string extras, with param null for queries, and returns the
     * provider's reply Bundle with no string argument.
     */
    public static Bundle call(String method, String tag, String param) {
        Bundle extras = new Bundle();
        extras.putString("tag", tag);
        extras.putString("param", param);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        return resolver.call(PROVIDER, method, null, extras);
    }
}
