/*
 * Shows the setup wizard's consent screen for sending diagnostic data. onCreate builds the views
 * and seeds the checkbox item from a stored per-device preference. onResume fills in the texts and
 * enables Continue only while the item is checked. onActivityResult closes the screen with
 * RESULT_OK once a screen started from here reports success. Clicks are handed to
 * ConsentClickListener instances in modes 0, 1 and 2, and to an ActivityClickListener in mode 7.
 */
package com.samsung.accessory.obsato.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.adapter.ServiceHolder;
import app.base.OrientationActivity;
import consent.ConsentClickListener;
import app.listeners.AppHelper;
import res.AnimIds;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;
import actions.ActivityClickListener;
import privacy.HtmlUtils;
import logging.AppLog;

public class UsePersonalInformationForActivity extends OrientationActivity {
    public static final int DEFAULT_ZERO = 0;

    public TextView titleView = null;

    public TextView descriptionView = null;

    public HtmlUtils personalInfoItem = null;

    public Button continueButton = null;

    public ServiceHolder helper;

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish(), so every call to this final finish(), including the one from
        // onActivityResult, uses the fade transition instead of the default one.
        overridePendingTransition(AnimIds.activity_fade_in, AnimIds.activity_fade_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log("Pearl_UsePersonalInformationForActivity", "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);

        // Any other result code leaves this screen open, so backing out of the started screen
        // returns the user here.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLog.log("Pearl_UsePersonalInformationForActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_use_personal_information_for);

        this.titleView = (TextView) findViewById(IdRes.text_title);
        this.descriptionView = (TextView) findViewById(IdRes.text_description);

        boolean isSelected;
        // Wraps the checkbox row with its string, a null argument and two listeners; the row's
        // checked state is set later from the stored preference.
        this.personalInfoItem = new HtmlUtils(findViewById(IdRes.checkbox_item_personal_info), StringRes.diagnostic_for_china_description_2, null,

                new ActivityClickListener(7, this),
                new ConsentClickListener(this, 0));

        ((TextView) findViewById(IdRes.text_cancel)).setOnClickListener(new ConsentClickListener(this, 1));

        this.continueButton = (Button) findViewById(IdRes.button_continue);
        this.continueButton.setOnClickListener(new ConsentClickListener(this, 2));

        // Defaults to false, so on a device with no stored choice the box starts unchecked and
        // onResume leaves Continue disabled.
        isSelected = AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.report_diagnostic_info", false);
        this.personalInfoItem.checkBox.setChecked(isSelected);
    }

    @Override
    public final void onResume() {
        AppLog.log("Pearl_UsePersonalInformationForActivity", "onResume()");
        super.onResume();

        AppLog.log("Pearl_UsePersonalInformationForActivity", "updateUI()");
        this.titleView.setText(getString(StringRes.use_personal_information_for, getString(StringRes.sending_of_diagnostic_data)));

        this.descriptionView.setText(getString(StringRes.is_a_secondary_function, getString(StringRes.sending_of_diagnostic_data)) + "\n");

        this.personalInfoItem.refresh();

        // Recomputed on every resume, after refresh(), so the button follows the item's current
        // checked state.
        this.continueButton.setEnabled(this.personalInfoItem.isChecked());
    }
}
