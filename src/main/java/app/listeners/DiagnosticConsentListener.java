/*
 * Reacts to two kinds of check change on the legal information screen, chosen by mode. For the
 * diagnostic switch (mode 0) it reads the stored per-device diagnostic preference. When that
 * preference is off and the user turns the switch on, it resets the switch and builds a
 * non-cancelable consent dialog: a layout with several check boxes in the China region, and a
 * single optional-consent check box elsewhere. When the preference is on and the user turns the
 * switch off, it calls d_2.m1(false). The dialog for other regions registers a second instance of
 * this class (mode 1) on its check box, which records the choice on the activity and enables or
 * disables its legal button.
 */
package app.listeners;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutmenu.LegalInformationActivity;

import app.receiver.AlertDialogBuilder;
import app.receiver.AlertDialogWrapper;
import app.receiver.AlertParams;
import util.AppUtils;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

/**
 * Mode 0 handles the diagnostic data switch and opens the consent dialog;
 * any other mode handles the consent check box inside that dialog.
 */
public final class DiagnosticConsentListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity whose switch, check boxes, agreement flags and button this listener reads and
     * writes; all state is kept there, not in the listener.
     */
    public final LegalInformationActivity activity;
    public final int mode;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String privacyPolicy;
        LegalInformationActivity legalInformationActivity = this.activity;
        int i = this.mode;
        if (i == 0) {
            // Only a stored false leads to the dialog. With a stored true, consent already exists,
            // so only turning the switch off matters, and the else branch handles that.
            if (!AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", false)) {
                if (isChecked) {
                    // The switch is turned back off at once, so turning it on never changes the
                    // stored setting directly in this method.
                    legalInformationActivity.reportDiagnosticSwitch.setChecked(false);
                    if (AppUtils.isChinaRegion(AppUtils.getRegion())) {
                        // Re-reads the preference the outer check just found false, so both flags
                        // normally start false and the boxes below start unchecked.
                        legalInformationActivity.diagnosticAgreed = AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", false);
                        legalInformationActivity.firstItemAgreed = legalInformationActivity.diagnosticAgreed;
                        // The cast needs the inflated layout's root to be a ScrollView; any other
                        // root type throws ClassCastException here.
                        View customView = (ScrollView) View.inflate(legalInformationActivity, LayoutIds.check_box_diagnostic_info_for_china, null);
                        legalInformationActivity.firstItemCheckBox = (CheckBox) customView.findViewById(IdRes.checkbox_1);
                        legalInformationActivity.firstItemCheckBox.setChecked(legalInformationActivity.firstItemAgreed);
                        // The row of the first item uses toggle variant 0 and the row of the "all"
                        // box uses variant 1, so tapping anywhere in a row is handled, not just
                        // the box.
                        customView.findViewById(IdRes.layout_checkbox_1).setOnClickListener(new ToggleAllClickListener(legalInformationActivity, 0));
                        TextView detailLink1 = (TextView) customView.findViewById(IdRes.details_1);
                        // underline the link text
                        detailLink1.setPaintFlags(detailLink1.getPaintFlags() | 8);
                        detailLink1.setOnClickListener(new LegalClickListener(legalInformationActivity, 0));
                        legalInformationActivity.allCheckBox = (CheckBox) customView.findViewById(IdRes.checkbox_all);
                        legalInformationActivity.allCheckBox.setChecked(legalInformationActivity.diagnosticAgreed);
                        customView.findViewById(IdRes.layout_checkbox_all).setOnClickListener(new ToggleAllClickListener(legalInformationActivity, 1));
                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(legalInformationActivity);
                        String text = legalInformationActivity.getApplicationContext().getString(StringRes.send_diagnostic_data);
                        AlertParams alertParams = dialogBuilder.params;
                        alertParams.title = text;
                        alertParams.cancelable = false;
                        alertParams.view = customView;
                        // This region uses key listener variant 1 and dialog click variants 2
                        // (disagree) and 3 (agree). The other branch uses 0, and 0 and 1 for
                        // cancel and OK.
                        alertParams.onKeyListener = new DialogKeyListener(1);
                        dialogBuilder.setNegativeButton(legalInformationActivity.getApplicationContext().getString(StringRes.diagnostic_disagree), new LegalDialogClickListener(legalInformationActivity, 2));
                        dialogBuilder.setPositiveButton(legalInformationActivity.getApplicationContext().getString(StringRes.diagnostic_agree), new LegalDialogClickListener(legalInformationActivity, 3));
                        AlertDialogWrapper dialog = dialogBuilder.create();
                        // The show listener is given the created dialog and is set before show(),
                        // so it is in place for this showing.
                        dialog.setOnShowListener(new DialogShowListener(legalInformationActivity, dialog, 1));
                        dialog.show();
                    } else {
                        if (AppUtils.usesAgreeWording(AppUtils.getRegion())) {
                            privacyPolicy = legalInformationActivity.getString(StringRes.i_agree_sending_of_diagnostic_data_optional);
                        } else {
                            privacyPolicy = legalInformationActivity.getString(StringRes.sending_of_diagnostic_data_optional);
                        }
                        // The chosen text is turned into a styled span by CheckBoxItem before it
                        // becomes the check box label.
                        SpannableStringBuilder policyText = CheckBoxItem.createOptionalSpanString(Application.instance, privacyPolicy);
                        legalInformationActivity.diagnosticAgreed = AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", false);
                        View customView = (ScrollView) View.inflate(legalInformationActivity, LayoutIds.check_box_diagnostic_info, null);
                        CheckBox checkBoxRefusal = (CheckBox) customView.findViewById(IdRes.checkbox_agree);
                        checkBoxRefusal.setText(policyText);
                        checkBoxRefusal.setChecked(legalInformationActivity.diagnosticAgreed);
                        // This nested listener has mode 1, so toggling the box runs the else
                        // branch at the bottom instead of opening another dialog.
                        checkBoxRefusal.setOnCheckedChangeListener(new DiagnosticConsentListener(legalInformationActivity, 1));
                        TextView privacyLink = (TextView) customView.findViewById(IdRes.text_diagnostic_data);
                        // underline the link text
                        privacyLink.setPaintFlags(privacyLink.getPaintFlags() | 8);
                        // Link variant 6 is used here, versus 0 for the details link in the China
                        // layout.
                        privacyLink.setOnClickListener(new LegalClickListener(legalInformationActivity, 6));
                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(legalInformationActivity);
                        String text = legalInformationActivity.getApplicationContext().getString(StringRes.send_diagnostic_data);
                        AlertParams alertParams = dialogBuilder.params;
                        alertParams.title = text;
                        alertParams.cancelable = false;
                        alertParams.view = customView;
                        alertParams.onKeyListener = new DialogKeyListener(0);
                        dialogBuilder.setNegativeButton(legalInformationActivity.getApplicationContext().getString(StringRes.cancel), new LegalDialogClickListener(legalInformationActivity, 0));
                        dialogBuilder.setPositiveButton(legalInformationActivity.getApplicationContext().getString(StringRes.ok), new LegalDialogClickListener(legalInformationActivity, 1));
                        AlertDialogWrapper dialog = dialogBuilder.create();
                        dialog.setOnShowListener(new DialogShowListener(legalInformationActivity, dialog, 0));
                        dialog.show();
                    }
                }
            } else if (!isChecked) {
                // Stored consent exists and the switch went off. The only action is d_2.m1(false);
                // this method itself writes no preference.
                d_2.m1(false);
            }
        } else {
            // Mode 1 path: the flag mirrors the box. For example, checking sets diagnosticAgreed
            // true and enables legalButton, and unchecking sets it false and disables it.
            legalInformationActivity.diagnosticAgreed = isChecked;
            if (legalInformationActivity.diagnosticAgreed) {
                legalInformationActivity.legalButton.setEnabled(true);
            } else {
                legalInformationActivity.legalButton.setEnabled(false);
            }
        }
    }

    /**
     * Only stores its arguments. The activity's reportDiagnosticSwitch and legalButton must
     * therefore already exist when a callback arrives.
     */
    public DiagnosticConsentListener(LegalInformationActivity legalInformationActivity, int mode) {
        this.mode = mode;
        this.activity = legalInformationActivity;
    }
}
