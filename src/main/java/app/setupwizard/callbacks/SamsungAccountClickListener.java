/*
 * Serves two buttons of the account sign-in screen, chosen by type. Type 0 is sign-in: with no
 * network it shows an alert and stops, otherwise it passes the activity's sign-in launcher to
 * c_2.r0. Any other type skips sign-in, opens the terms screen and finishes the account screen, so
 * Back does not return to it.
 */
package app.setupwizard.callbacks;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.module.setupwizard.SamsungAccountActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import util.AppUtils;
import app.listeners2.DialogClickListener;
import app.receiver.AlertDialogBuilder;
import res.StringRes;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

public final class SamsungAccountClickListener implements View.OnClickListener {

    public final int type;

    public final SamsungAccountActivity activity;

    public SamsungAccountClickListener(SamsungAccountActivity samsungAccountActivity, int i) {
        this.type = i;
        this.activity = samsungAccountActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        SamsungAccountActivity samsungAccountActivity = this.activity;
        switch (i) {
            case 0:
                samsungAccountActivity.getClass();
                // A network type of -1 is treated as no connection. The method returns right after
                // showing the dialog, so sign-in is never attempted offline.
                if (AppUtils.getNetworkType() == -1) {
                    SALog.d("SamsungAccountActivity", "No network available");
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(samsungAccountActivity);
                    alertDialogBuilder.params.title = samsungAccountActivity.getString(StringRes.no_network_connect);
                    // When AppUtils.isChina() is true, a separate description string is chosen;
                    // the title is the same either way.
                    alertDialogBuilder.params.message = samsungAccountActivity.getString(AppUtils.isChina() ? StringRes.no_network_connect_description_chn : StringRes.no_network_connect_description);
                    alertDialogBuilder.setPositiveButton(samsungAccountActivity.getString(StringRes.ok), new DialogClickListener(0));
                    alertDialogBuilder.show();
                    return;
                }
                SALog.d("SamsungAccountActivity", "Sign in button clicked.");
                com.bumptech.glide.c_2.r0(true, samsungAccountActivity.signInLauncher);
                return;
            default:
                int i2 = SamsungAccountActivity.signInRequestCode;
                samsungAccountActivity.getClass();
                SALog.d("SamsungAccountActivity", "cancel button clicked, moving on to tnc.");
                // The terms screen is started before finish(), so it replaces this one in the
                // task.
                samsungAccountActivity.startActivity(new Intent(samsungAccountActivity, (Class<?>) TermsAndConditionsActivity.class));
                samsungAccountActivity.finish();
                return;
        }
    }
}
