/*
 * Dialog button listener that sets option 5 on one side of the touch-and-hold screen and then
 * opens a health app through a deep link. The index picks the side: 0 updates the primary state,
 * panel and selection, and any other value updates the secondary ones. The launch runs inside a
 * try block, so a failure to start the other app is logged instead of crashing the screen.
 */
package touchcontrols;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.samsung.accessory.obsato.module.touchcontrols.TouchAndHoldActivity;

import java.util.ArrayList;

import logging.AppLog;

public final class MindfulnessOpenListener implements DialogInterface.OnClickListener {
    public final TouchAndHoldActivity activity;
    public final int index;

    public MindfulnessOpenListener(TouchAndHoldActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TouchAndHoldActivity activity = this.activity;
        ArrayList arrayList = TouchAndHoldActivity.optionList;
        activity.getClass();
        AppLog.debug("Pearl_TouchAndHoldActivity", "show mindfulnessDialog: open app");
        int index = this.index;
        // The option is stored before the launch is tried, so it stays set even when the other app
        // cannot be started.
        if (index == 0) {
            TouchAndHoldActivity.applyOption(activity.primaryState, activity.primaryPanel, 5);
            activity.selectPrimary(5);
        } else {
            TouchAndHoldActivity.applyOption(activity.secondaryState, activity.secondaryPanel, 5);
            activity.selectSecondary(5);
        }
        try {
            com.bumptech.glide.d_2.a1(index == 0 ? "2317" : "2318", "268", null, null);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://shealth.samsung.com/deepLink?sc_id=mindfulness&action=view&destination=player&recent_contents=true"));
            // setPackage limits the intent to that one app, and FLAG_ACTIVITY_NEW_TASK lets it
            // start in its own task.
            intent.setPackage("com.sec.android.app.shealth");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.i("Pearl_TouchAndHoldActivity", "showMindfulnessDialog: Exception : e");
            e.printStackTrace();
        }
    }
}
