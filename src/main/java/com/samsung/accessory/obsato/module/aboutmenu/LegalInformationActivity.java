/*
 * Lists legal entries (open source license, legal notices, privacy policy, safety information) and
 * a diagnostic-data consent switch. It also shows the current license agreement and privacy notice
 * versions. onCreate loads a license text and an asset announcement into fields and sets the
 * switch from the per-device preference. It wires the entry rows to one listener class whose
 * integer argument picks the entry, and builds each version line from a string resource label plus
 * a version from TermsAndConditionsActivity.
 */
package com.samsung.accessory.obsato.module.aboutmenu;

import app.logging.ErrorLog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.listeners.AppHelper;
import app.listeners.DiagnosticConsentListener;
import app.listeners.LegalClickListener;

import app.base.ConnectionActivity;

import text.StringUtils;

import legal.LegalTextProvider;

public class LegalInformationActivity extends ConnectionActivity {

    public static final int unusedConstant;
    public LinearLayout reportDiagnosticLayout;
    public SwitchCompat reportDiagnosticSwitch;
    public String licenseText;
    public String openSourceAnnouncement;
    public boolean diagnosticAgreed;
    public boolean firstItemAgreed;
    public Button legalButton;
    public CheckBox firstItemCheckBox;
    public CheckBox allCheckBox;

    static {
        unusedConstant = 0;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_legal_information);
        this.setupToolbar((Toolbar) this.findViewById(IdRes.toolbar));
        this.getSupportActionBar().setTitle(this.getString(StringRes.about_earbuds_legal_information));
        // Both texts are read at creation, before any row can be clicked.
        this.licenseText = new LegalTextProvider(1).toString();
        this.openSourceAnnouncement = broadcast.BroadcastSender.readAssetText("OpenSourceAnnouncement_SM-R510.txt");
        this.reportDiagnosticSwitch = (SwitchCompat) this.findViewById(IdRes.switch_report_diagnostic_info);
        this.reportDiagnosticLayout = (LinearLayout) this.findViewById(IdRes.layout_report_diagnostic_info_switch);
        // The switch starts off when the preference was never stored for the current device.
        this.reportDiagnosticSwitch
            .setChecked(AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", false));
        this.findViewById(IdRes.visible_menu_open_source_license).setVisibility(View.VISIBLE);

        // Arguments 1 to 4 pick the entry. Argument 5 goes to the consent row below, so the row
        // click and the switch change are handled by different listener classes.
        findViewById(IdRes.menu_open_source_license).setOnClickListener(new LegalClickListener(this, 1));
        findViewById(IdRes.menu_samsung_legal).setOnClickListener(new LegalClickListener(this, 2));
        findViewById(IdRes.menu_privacy_policy).setOnClickListener(new LegalClickListener(this, 3));
        findViewById(IdRes.menu_safety_information).setOnClickListener(new LegalClickListener(this, 4));

        reportDiagnosticSwitch.setOnCheckedChangeListener(new DiagnosticConsentListener(this, 0));
        reportDiagnosticLayout.setOnClickListener(new LegalClickListener(this, 5));

        StringBuilder eulaBuilder = new StringBuilder("");
        // The resource label, the " : " separator and the license agreement version are appended
        // into one builder and shown as a single line.
        String eulaText = ErrorLog.appendSeparated(StringUtils.appendResourceString(Application.instance,
            StringRes.end_user_license_agreement, eulaBuilder), " : ")
            .append(TermsAndConditionsActivity.getEulaVersion()).toString();
        ((TextView) this.findViewById(IdRes.eula_versions)).setText((CharSequence) eulaText);

        StringBuilder privacyBuilder = new StringBuilder("");
        // The privacy notice version line is built the same way, from its own label and version.
        String privacyText = ErrorLog.appendSeparated(StringUtils.appendResourceString(Application.instance,
            StringRes.privacy_policy, privacyBuilder), " : ")
            .append(TermsAndConditionsActivity.getPrivacyNoticeVersion()).toString();
        ((TextView) this.findViewById(IdRes.privacy_notices_versions)).setText((CharSequence) privacyText);

    }

    @Override
    public final boolean onToolbarNavigateUp() {
        finish();
        return true;
    }

}
