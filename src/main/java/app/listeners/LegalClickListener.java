/*
 * Serves the clickable rows of the legal information screen. Kinds 0 to 2 build an information
 * dialog whose title and message are written straight into the builder's params and whose OK
 * button uses LegalDialogClickListener to close it. Kinds 3, 4 and the default open another
 * screen, and kind 5 toggles the report diagnostic switch.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import logging.AppLog;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertParams;
import res.StringRes;

import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.obsato.module.aboutmenu.SafetyInformationActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeDiagnosticInfoActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;

/**
 * Click handler for the legal information screen; {@code kind} selects the dialog or screen to open.
 */
public final class LegalClickListener implements View.OnClickListener {
    /**
     * Chooses the branch; 0 to 5 have cases and any other value opens the diagnostic info notice.
     */
    public final int kind;
    public final LegalInformationActivity activity;

    public LegalClickListener(LegalInformationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LegalInformationActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int unusedConstant = LegalInformationActivity.unusedConstant;
                activity.getClass();
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity);
                // Title and message are set on dialogBuilder.params directly rather than through
                // builder methods.
                String title = activity.getString(StringRes.collection_and_use_of_personal_information);
                AlertParams params = dialogBuilder.params;
                params.title = title;
                params.message = activity.getString(StringRes.china_msg_diagnostic_personal_info);
                // LegalDialogClickListener kinds 4, 5 and 6 each only cancel the dialog, so OK
                // simply closes it.
                dialogBuilder.setPositiveButton(StringRes.ok, new LegalDialogClickListener(activity, 4));
                // cancelable is true, so the dialog can also be cancelled without pressing OK.
                params.cancelable = true;
                dialogBuilder.show();
                return;
            }
            case 1: {
                int unusedConstant = LegalInformationActivity.unusedConstant;
                activity.getClass();
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity);
                String title = activity.getString(StringRes.legal_info_open_source_licenses);
                AlertParams params = dialogBuilder.params;
                params.title = title;
                // The message comes from the activity's openSourceAnnouncement field rather than a
                // string resource, as kind 2 does with licenseText.
                params.message = activity.openSourceAnnouncement;
                dialogBuilder.setPositiveButton(StringRes.ok, new LegalDialogClickListener(activity, 5));
                params.cancelable = true;
                dialogBuilder.show();
                return;
            }
            case 2: {
                int unusedConstant = LegalInformationActivity.unusedConstant;
                activity.getClass();
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity);
                String title = activity.getString(StringRes.legal_info_samsung_legal);
                AlertParams params = dialogBuilder.params;
                params.title = title;
                params.message = activity.licenseText;
                dialogBuilder.setPositiveButton(StringRes.ok, new LegalDialogClickListener(activity, 6));
                params.cancelable = true;
                dialogBuilder.show();
                return;
            }
            case 3: {
                int unusedConstant = LegalInformationActivity.unusedConstant;
                activity.getClass();
                AppLog.info("Pearl_LegalInformationActivity", "showPrivacyNoticeActivity()");
                Intent intent = new Intent(activity, NoticePrivacyPolicyActivity.class);
                intent.putExtra("extra.app_theme", true);
                activity.startActivity(intent);
                return;
            }
            case 4:
                activity.startActivity(new Intent(activity, SafetyInformationActivity.class));
                return;
            case 5: {
                SwitchCompat compat = activity.reportDiagnosticSwitch;
                // Flips the switch from the row tap; the switch's own change listener then reacts
                // as if the switch itself had been tapped.
                compat.setChecked(!compat.isChecked());
                return;
            }
            default: {
                int unusedConstant = LegalInformationActivity.unusedConstant;
                activity.getClass();
                AppLog.info("Pearl_LegalInformationActivity", "onClickReportDiagnosticInfo()");
                activity.startActivity(new Intent(activity, NoticeDiagnosticInfoActivity.class));
                return;
            }
        }
    }
}
