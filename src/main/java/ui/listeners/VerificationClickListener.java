/*
 * Runs one verification menu action chosen by kind. Kind 0 opens the device info screen, and kind
 * 1 opens the dump log screen, both through explicit intents started from the held activity. Any
 * other kind shows a "Copying..." toast and asks the log manager from BudsLogWriter to copy its
 * log files. The copy runs only when the manager reports that it uses a file provider.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.noise.BudsLogWriter;
import util.CommonUtil;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationMenuActivity;

import pearl.BudsLogManager;

public final class VerificationClickListener implements View.OnClickListener {
    public final int kind;
    public final VerificationMenuActivity activity;

    public VerificationClickListener(VerificationMenuActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Both screen cases use the menu activity as the context that builds and starts the
            // intent.
            case 0:
                Context context = activity;
                Intent intent = new Intent(context, VerificationDeviceInfoActivity.class);
                context.startActivity(intent);
                return;
            case 1:
                Context context2 = activity;
                Intent intent2 = new Intent(context2, VerificationDumpLogActivity.class);
                context2.startActivity(intent2);
                return;
            // The toast appears before the file-provider check, so it shows even when no copy
            // follows.
            default:
                VerificationMenuActivity verificationMenuActivity = activity;
                CommonUtil.showToast(Application.instance, "Copying...");
                int nSubSamplingFactor = VerificationMenuActivity.DEFAULT;
                verificationMenuActivity.getClass();
                String tag = BudsLogManager.modelName;
                BudsLogManager logManager = BudsLogWriter.getLogManager();
                logManager.getClass();
                // When the check is false the copy is skipped and the click has no further effect.
                if (BudsLogManager.isUsingFileProvider()) {
                    logManager.copyLogFiles();
                }
                return;
        }
    }
}
