/*
 * Shows a setup-wizard consent screen with one personal-information checkbox and an "all" checkbox
 * that mirrors it, then passes the user's choice to
 * TermsAndConditionsActivityImplAbstract.continueToNextStep. The personal-info box starts from the
 * stored report_diagnostic_info preference. Its change listener keeps the all box and the Continue
 * button in step with it, and onResume repeats that sync through updateUI. Cancel passes false and
 * Continue passes true, while an OK result from a later screen finishes this one with OK as well.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import app.listeners2.OnSingleClickListener;
import app.base.OrientationActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class UsePersonalInformationForActivity extends OrientationActivity {

    private static final String TAG = "Pearl_UsePersonalInformationForActivity";

    public TextView mTextTitle;
    public TextView mTextDescription;

    public CheckBoxItem mCheckBoxItemPersonalInfo;

    public CheckBoxItem mCheckBoxItemAll;

    public TextView mTextCancel;
    public Button mButtonContinue;

    /**
     * Kept so that a second tap on the details link while the dialog is up does not open another
     * copy.
     */
    public SimpleDialog mDialogPersonalInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_personal_information_for);
        setupComponents();
    }

    public final void setupComponents() {
        mTextTitle = findViewById(R.id.text_title);
        mTextDescription = findViewById(R.id.text_description);

        // setup CheckBoxItem for personal information
        mCheckBoxItemPersonalInfo = new CheckBoxItem(findViewById(R.id.checkbox_item_personal_info),
                R.string.diagnostic_for_china_description_2,
                null,
                (buttonView, isChecked) -> {
                    // Runs on every real change of the personal-info box, including changes made
                    // by the all row and by the preference load, so the all box and the Continue
                    // button always follow it.
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showPersonalInfoDialog();
                    }
                }
        );

        // setup CheckBoxItem for all
        mCheckBoxItemAll = new CheckBoxItem(findViewById(R.id.checkbox_item_all),
                R.string.diagnostic_for_china_All,
                v -> {
                    // The all row has its own click handler, so its checkbox is not toggled
                    // directly; the new value goes to the personal-info box, whose listener then
                    // copies it back. Example: all unchecked, so personal info is set true, and
                    // the listener then sets all true and enables Continue.
                    boolean newChecked = !mCheckBoxItemAll.isChecked();
                    mCheckBoxItemPersonalInfo.setChecked(newChecked);
                },
                null,
                null
        );

        mTextCancel = findViewById(R.id.text_cancel);
        mTextCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onClickSkip();
            }
        });

        mButtonContinue = findViewById(R.id.button_continue);
        mButtonContinue.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onClickContinue();
            }
        });

        // Read only after both checkbox items and the Continue button exist: a stored true changes
        // the box from its initial false state, which fires the listener above and uses
        // mCheckBoxItemAll and mButtonContinue.
        final boolean isEnabledCollectAndUsePersonalInfo =
                Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
        mCheckBoxItemPersonalInfo.setChecked(isEnabledCollectAndUsePersonalInfo);
    }

    public final void showPersonalInfoDialog() {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated taps do not stack copies.
        if (mDialogPersonalInfo == null || !mDialogPersonalInfo.isShowing()) {
            mDialogPersonalInfo = new SimpleDialog(
                    this,
                    getString(R.string.collection_and_use_of_personal_information),
                    getString(R.string.china_msg_diagnostic_personal_info)
                    );
            mDialogPersonalInfo.show();
        }
    }

    public final void onClickSkip() {
        Log.d(TAG, "onClickSkip()");
        _continue(false);
    }

    public final void onClickContinue() {
        Log.d(TAG, "onClickContinue()");
        _continue(true);
    }

    /**
     * allow is true from Continue and false from Cancel; continueToNextStep decides what each
     * value leads to.
     */
    public final void _continue(boolean allow) {
        Log.d(TAG, "_continue() : " + allow);
        TermsAndConditionsActivityImplAbstract.continueToNextStep(this, allow);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        // Re-syncs the texts, the all box and the button on every return to the screen, not only
        // at creation.
        updateUI();
    }

    public final void updateUI() {
        Log.d(TAG, "updateUI()");
        updateTitle();
        updateDescription();
        updateCheckBoxItemPersonalInfo();
        updateAllCheckBoxItem();
        updateContinueButton();
    }

    public final void updateTitle() {
        final String diagnosticData = getString(R.string.sending_of_diagnostic_data);
        // The diagnostic-data phrase is passed as the format argument of the title string.
        final String text = getString(R.string.use_personal_information_for, diagnosticData);
        mTextTitle.setText(text);
    }

    public final void updateDescription() {
        final String diagnosticData = getString(R.string.sending_of_diagnostic_data);
        final String descriptionFmt = getString(R.string.is_a_secondary_function, diagnosticData);
        // The appended newline leaves an empty line after the description.
        final String description = descriptionFmt + "\n";
        mTextDescription.setText(description);
    }

    public final void updateCheckBoxItemPersonalInfo() {
        mCheckBoxItemPersonalInfo.updateUI();
    }

    public final void updateAllCheckBoxItem() {
        mCheckBoxItemAll.setChecked(mCheckBoxItemPersonalInfo.isChecked());
    }

    public final void updateContinueButton() {
        // Continue can be pressed only while personal info is checked; Cancel stays available
        // either way.
        mButtonContinue.setEnabled(mCheckBoxItemPersonalInfo.isChecked());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);
        // Any other result code leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish() so that every way of closing, including the one from
        // onActivityResult, uses the fade animations.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
