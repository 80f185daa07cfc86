/*
 * Handles taps on three settings rows, chosen by the selector given at construction: software
 * update, about earbuds and diagnostics. Each branch first passes an event and the
 * earbuds-settings screen to d_2.a1, then opens a screen or sends a broadcast.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.obsato.core.bigdata.SA.Screen;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import logging.AppLog;
import fota.FotaUtil;

public final class SettingsItemClickListener extends OnSingleClickListener {
    /**
     * Selector: 0 software update, 1 about earbuds, any other value diagnostics.
     */
    public final int i;
    public final SettingsActivity listener;

    @Override
    public final void onSingleClick(View view) {
        switch (this.i) {
            case 0:
                // The settings activity itself serves as the context for starting the update
                // screen.
                Context context = this.listener;
                com.bumptech.glide.d_2.a1(Event.UPDATE_EARBUDS_SOFTWARE, Screen.EARBUDS_SETTINGS, null, null);
                // The update screen opens directly only when background auto FOTA is enabled and
                // the automatic update agreement was shown. Otherwise a software-update event is
                // broadcast through FotaUtil with the application instance.
                if (FeatureManager.isEnabled(Feature.BACKGROUND_AUTO_FOTA) && TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree()) {
                    AppLog.log("Pearl_SettingsActivity", "background auto fota enable");
                    try {
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        context.startActivity(new Intent(context, EarbudsSoftwareUpdateActivity.class));
                        return;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    AppLog.log("Pearl_SettingsActivity", "send broadcast : SOFTWARE_UPDATE");
                    FotaUtil.sendSoftwareUpdateEvent(Application.instance);
                    return;
                }
            case 1:
                AppLog.log("Pearl_SettingsActivity", "mOnClickItemAboutEarbuds");
                SettingsActivity settingsActivity2 = this.listener;
                com.bumptech.glide.d_2.a1(Event.ABOUT_EARBUDS, Screen.EARBUDS_SETTINGS, null, null);
                settingsActivity2.startActivity(new Intent(settingsActivity2, AboutEarbudsActivity.class));
                return;
            default:
                SettingsActivity settingsActivity3 = this.listener;
                com.bumptech.glide.d_2.a1(Event.DIAGNOSTICS, Screen.EARBUDS_SETTINGS, null, null);
                SDLog.d("Pearl_SettingsActivity", "mOnClickItemDiagnostics", "Diagnostics menu is clicked");
                try {
                    // Diagnostics opens a voc scheme URI with ACTION_VIEW; if no app handles it or
                    // anything else throws, the error is logged and the user stays on settings.
                    Uri uri = Uri.parse("voc://view/main?tab=GETHELP&referer=BUDS_PLUGIN");
                    settingsActivity3.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (Exception e2) {
                    SDLog.e("Pearl_SettingsActivity", "mOnClickItemDiagnostics", "exception occurred " + e2.getMessage());
                    return;
                }
        }
    }

    public SettingsItemClickListener(SettingsActivity t, int i) {
        this.i = i;
        this.listener = t;
    }
}
