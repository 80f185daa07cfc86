/*
 * Builds the routine config activities from intent extras, as the routines app would, and checks
 * what they return. The on/off screen preselects from "intent_params" and returns the picked value
 * with its label. The noise-control screen returns the chosen index. A "valid_state" of -110 shows
 * the not-connected error dialog, and the screen finishes once the dialog is dismissed. A plain
 * Application is used, so none of the app's own startup runs.
 */
package com.samsung.accessory.obsato.core.bixbyroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import res.IdRes;
import res.StringRes;

/** The routines app opens a config screen to pick the value a routine sets; the screen returns it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoutineConfigTest {

    @Test
    public void onOffScreenReturnsThePickedValue() {
        Intent intent = new Intent().putExtra("intent_params", "true");
        ActivityController<RoutineGamingModeConfigActivity> controller = Robolectric.buildActivity(RoutineGamingModeConfigActivity.class, intent).setup();
        RoutineGamingModeConfigActivity activity = controller.get();
        // "true" in intent_params preselects the on radio.
        assertTrue(((RadioButton) activity.findViewById(IdRes.btn_on)).isChecked());

        ((RadioButton) activity.findViewById(IdRes.btn_off)).setChecked(true);
        // OK returns the off choice just checked, as "false" with the routine_off label, and
        // closes the screen.
        activity.findViewById(IdRes.btn_ok).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("false", shadow.getResultIntent().getStringExtra("intent_params"));
        assertEquals(activity.getString(StringRes.routine_off), shadow.getResultIntent().getStringExtra("label_params"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noiseControlScreenReturnsTheIndexOfTheChosenMode() {
        Intent intent = new Intent().putExtra("intent_params", "2");
        RoutineNoiseControlConfigActivity activity = Robolectric.buildActivity(RoutineNoiseControlConfigActivity.class, intent).setup().get();
        // With "2" passed in and left unchanged, the same index comes back as a string.
        activity.findViewById(IdRes.btn_ok).performClick();
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("intent_params"));
    }

    @Test
    public void earbudsNotConnectedShowsTheErrorAndCloses() {
        // Only valid_state is given, with no intent_params.
        Intent intent = new Intent().putExtra("valid_state", -110);
        RoutineNoiseControlConfigActivity activity = Robolectric.buildActivity(RoutineNoiseControlConfigActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(com.samsung.accessory.pearlmgr.R.string.routine_error_not_connected),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        // The finish tied to dismissing the dialog runs through the main looper, so it is drained
        // before checking isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
