/*
 * Shows the app's legal screen, where each row opens the Samsung legal text, open source licenses,
 * privacy notice or safety information, and the screen also lists the EULA and privacy notice
 * versions. It also owns the diagnostic-data switch. The switch listener compares each change with
 * the stored preference: turning it off is applied at once, while turning it on is undone and
 * replaced by a consent dialog. There is a general dialog and a China dialog with two linked
 * checkboxes. The two dialogs share the isCheckedAgree flag and the button field, which hold the
 * pending choice and the dialog's positive button; only the positive button applies the choice and
 * switches the switch on.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.base.ConnectionActivity;
import broadcast.BroadcastSender;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeDiagnosticInfoActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class LegalInformationActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_LegalInformationActivity";
    /**
     * Pending consent choice of whichever diagnostic dialog is open, seeded from the stored
     * preference when the dialog opens; the positive button and the show listener both read it.
     */
    public boolean isCheckedAgree;
    /**
     * China dialog only: the state of the single item checkbox, always copied to and from
     * isCheckedAgree so the item box and the "all" box agree.
     */
    public boolean isCheckedAgree1;
    public String samsungLegalMessage;
    public String openSourceLicenseMessage;
    public CheckBox checkBoxAll;
    public CheckBox checkBox1;

    /**
     * Positive button of the most recently shown diagnostic dialog, assigned in that dialog's show
     * listener; it stays null until the first dialog is shown.
     */
    public Button button;

    public SwitchCompat reportDiagnosticInfoSwitch;
    public LinearLayout reportDiagnosticInfoLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_information);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.about_earbuds_legal_information));

        // Both messages are loaded once here and cached, so the legal and open source dialogs only
        // read the fields.
        prepareMessage();

        reportDiagnosticInfoSwitch = findViewById(R.id.switch_report_diagnostic_info);
        reportDiagnosticInfoLayout = findViewById(R.id.layout_report_diagnostic_info_switch);
        // The switch is set before its change listener is attached below, so this initial
        // setChecked does not open a consent dialog.
        this.reportDiagnosticInfoSwitch.setChecked(
                Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false));

        findViewById(R.id.visible_menu_open_source_license).setVisibility(View.VISIBLE);
        findViewById(R.id.menu_open_source_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertOpenSourceDialog();
            }
        });
        findViewById(R.id.menu_samsung_legal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog();
            }
        });
        findViewById(R.id.menu_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyNoticeActivity();
            }
        });
        findViewById(R.id.menu_safety_information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent safetyIntent = new Intent(LegalInformationActivity.this, SafetyInformationActivity.class);
                startActivity(safetyIntent);
            }
        });
        // Turning the switch on only happens through the consent dialog; turning it off applies immediately
        reportDiagnosticInfoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Decides by the stored preference rather than the switch's previous state. Stored
                // true and the user turns it off: reporting is disabled. Stored false and the user
                // turns it on: the switch is reverted and a dialog opens.
                boolean isChecked_pre = Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
                if (isChecked_pre) {
                    if (!isChecked) {
                        SamsungAnalyticsUtil.setReportDiagnosticInfo(false);
                    }
                } else {
                    if (isChecked) {
                        // This setChecked(false) re-enters the listener with isChecked false while
                        // the stored value is still false, and that path does nothing, so the
                        // revert cannot loop.
                        LegalInformationActivity.this.reportDiagnosticInfoSwitch.setChecked(false);
                        // The country ISO selects the China consent dialog; every other country
                        // gets the general one.
                        if (Util.isChina(Util.getCountryIso())) {
                            diagnosticDialogForCHN();
                        } else {
                            diagnosticDialog();
                        }
                    }
                }
            }
        });

        reportDiagnosticInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the whole row toggles the switch and so runs the same listener, which
                // means turning reporting on from the row also goes through the consent dialog.
                LegalInformationActivity.this.reportDiagnosticInfoSwitch.setChecked(!reportDiagnosticInfoSwitch.isChecked());
            }
        });

        // Builds a line such as "<EULA label> : <version>"; the privacy line below follows the
        // same pattern.
        String eulaVersion = "";
        eulaVersion += Application.getContext().getString(R.string.end_user_license_agreement);
        eulaVersion += " : " + TermsAndConditionsActivity.getEulaVersion();
        ((TextView) findViewById(R.id.eula_versions)).setText(eulaVersion);

        String privacyVersion = "";
        privacyVersion += Application.getContext().getString(R.string.privacy_policy);
        privacyVersion += " : " + TermsAndConditionsActivity.getPrivacyNoticeVersion();
        ((TextView) findViewById(R.id.privacy_notices_versions)).setText(privacyVersion);
    }

    /**
     * Shows the cached Samsung legal text. OK, back and outside touches all just close it.
     */
    public final void alertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.legal_info_samsung_legal));
        builder.setMessage(samsungLegalMessage);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    public final void showPrivacyNoticeActivity() {
        Log.d(TAG, "showPrivacyNoticeActivity()");
        Intent intent = new Intent(LegalInformationActivity.this, NoticePrivacyPolicyActivity.class);
        // Passes the app theme extra as true to the privacy notice screen.
        intent.putExtra("extra.app_theme", true);
        startActivity(intent);
    }

    public final void prepareMessage() {
        EulaNotice legal = new EulaNotice();
        samsungLegalMessage = legal.toString();
        // Reads the open source notice text from a bundled asset file by its fixed name.
        openSourceLicenseMessage = BroadcastSender.readAssetText("OpenSourceAnnouncement_SM-R510.txt");
    }

    /**
     * General consent dialog: a single optional checkbox gates the OK button. Turkey gets
     * different checkbox wording. When opened from the switch listener the stored value is false,
     * so the box starts unchecked and OK starts disabled.
     */
    public final void diagnosticDialog() {
        String message = Util.isTurkey(Util.getCountryIso()) ? getString(R.string.i_agree_sending_of_diagnostic_data_optional) : getString(R.string.sending_of_diagnostic_data_optional);
        SpannableStringBuilder ssb = CheckBoxItem.createOptionalSpanString(Application.getContext(), message);
        isCheckedAgree = Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false);

        ScrollView layout = (ScrollView) View.inflate(this, R.layout.check_box_diagnostic_info, null);

        CheckBox checkBox = (CheckBox) layout.findViewById(R.id.checkbox_agree);
        checkBox.setText(ssb);
        checkBox.setChecked(isCheckedAgree);

        // OK is enabled only while the box is checked. The button field is filled in the show
        // listener, which runs before the user can touch the box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckedAgree) {
                LegalInformationActivity.this.isCheckedAgree = isCheckedAgree;
                if (LegalInformationActivity.this.isCheckedAgree)
                    button.setEnabled(true);
                else
                    button.setEnabled(false);
            }
        });

        TextView textViewLink = layout.findViewById(R.id.text_diagnostic_data);
        // Underlines the text so it reads as a link; tapping it opens the full diagnostic data
        // notice screen.
        textViewLink.setPaintFlags(textViewLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReportDiagnosticInfo();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getApplicationContext().getString(R.string.send_diagnostic_data));
        // Not cancelable, so touches outside do nothing. The key listener below still lets the
        // back key close the dialog, and no other choice is applied when it does.
        builder.setCancelable(false);
        builder.setView(layout);

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                boolean result = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dialogInterface.dismiss();
                        // Consumes the back key so it does not also reach the activity; other keys
                        // keep their default handling.
                        result = true;
                        break;
                    default:
                        break;
                }
                return result;
            }
        });

        builder.setNegativeButton(getApplicationContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel changes nothing: the switch was already reverted to off before
                        // this dialog opened.
                        dialog.cancel();
                    }
                });

        builder.setPositiveButton(getApplicationContext().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Applies the choice before the switch is moved. The switch listener
                        // decides by the stored preference, so if that still read false,
                        // setChecked(true) would revert the switch and open the dialog again.
                        SamsungAnalyticsUtil.setReportDiagnosticInfo(isCheckedAgree);
                        if (isCheckedAgree)
                            reportDiagnosticInfoSwitch.setChecked(true);
                    }
                });

        // The dialog is created first so the show listener can capture its positive button, which
        // is only available once the dialog is shown.
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    if (isCheckedAgree)
                        button.setEnabled(true);
                    else
                        button.setEnabled(false);
                }
            }
        });
        alertDialog.show();
    }

    public final void onClickReportDiagnosticInfo() {
        Log.d(TAG, "onClickReportDiagnosticInfo()");
        startActivity(new Intent(this, NoticeDiagnosticInfoActivity.class));
    }

    /**
     * China consent dialog with an item checkbox and an "all" checkbox that always mirror each
     * other, since there is one item. Tapping either row toggles that box, copies the value to
     * both flags and then syncs both views. For example, with both boxes unchecked, tapping the
     * item row sets both flags true, checks "all" and enables the agree button.
     */
    public final void diagnosticDialogForCHN() {
        isCheckedAgree = Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
        isCheckedAgree1 = isCheckedAgree;

        ScrollView layout = (ScrollView) View.inflate(this, R.layout.check_box_diagnostic_info_for_china, null);

        checkBox1 = (CheckBox)layout.findViewById(R.id.checkbox_1);
        checkBox1.setChecked(isCheckedAgree1);
        layout.findViewById(R.id.layout_checkbox_1).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkBox1.toggle();
                LegalInformationActivity.this.isCheckedAgree1 = checkBox1.isChecked();
                LegalInformationActivity.this.isCheckedAgree = isCheckedAgree1;
                updatedCheckBox(isCheckedAgree1, isCheckedAgree);
            }
        });

        TextView textViewLink1 = layout.findViewById(R.id.details_1);
        textViewLink1.setPaintFlags(textViewLink1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewLink1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personal information notice as a second dialog stacked over the
                // consent dialog.
                showPersonalInfoDialog();
            }
        });

        checkBoxAll = (CheckBox) layout.findViewById(R.id.checkbox_all);
        checkBoxAll.setChecked(isCheckedAgree);
        layout.findViewById(R.id.layout_checkbox_all).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkBoxAll.toggle();
                LegalInformationActivity.this.isCheckedAgree = checkBoxAll.isChecked();
                LegalInformationActivity.this.isCheckedAgree1 = isCheckedAgree;
                updatedCheckBox(isCheckedAgree1, isCheckedAgree);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getApplicationContext().getString(R.string.send_diagnostic_data));
        builder.setCancelable(false);
        builder.setView(layout);

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                boolean result = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dialogInterface.dismiss();
                        result = true;
                        break;
                    default:
                        break;
                }
                return result;
            }
        });

        // Disagree only closes the dialog; the stored setting and the switch stay off.
        builder.setNegativeButton(getApplicationContext().getString(R.string.diagnostic_disagree),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.setPositiveButton(getApplicationContext().getString(R.string.diagnostic_agree),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Same order as the general dialog: the setting is applied first, then the
                        // switch is moved.
                        SamsungAnalyticsUtil.setReportDiagnosticInfo(isCheckedAgree);
                        if (isCheckedAgree) {
                            reportDiagnosticInfoSwitch.setChecked(true);
                        }
                    }
                });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    if (isCheckedAgree)
                        button.setEnabled(true);
                    else
                        button.setEnabled(false);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * The parameters shadow the fields of the same names. Setting the boxes here does not loop
     * back, because the rows react to clicks rather than to checked-state changes. The button
     * field must already be set by the show listener, which has run by the time a row can be
     * tapped.
     */
    public final void updatedCheckBox(boolean isCheckedAgree1, boolean isCheckedAgree) {
        checkBox1.setChecked(isCheckedAgree1);
        checkBoxAll.setChecked(isCheckedAgree);

        button.setEnabled(isCheckedAgree);
    }

    /**
     * Informational dialog with fixed strings; closing it returns to the China consent dialog
     * underneath.
     */
    public final void showPersonalInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.collection_and_use_of_personal_information));
        builder.setMessage(getString(R.string.china_msg_diagnostic_personal_info));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Shows the open source text cached by prepareMessage; OK, back and outside touches close it.
     */
    public final void alertOpenSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.legal_info_open_source_licenses));
        builder.setMessage(openSourceLicenseMessage);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * The toolbar's up arrow simply closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

}
