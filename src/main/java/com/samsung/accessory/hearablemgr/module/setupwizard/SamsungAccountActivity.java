/*
 * Setup-wizard screen that offers Samsung account sign-in before the terms screen. onCreate
 * inflates the layout, wires the skip and sign-in buttons, then trims the layout by device type
 * and region. Skipping, or signing in with an OK result, starts TermsAndConditionsActivity and
 * finishes this screen. A failed or cancelled sign-in leaves the user here to retry or skip.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import app.base.OrientationActivity;
import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaPublicInterface;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.pearlmgr.R;

public class SamsungAccountActivity extends OrientationActivity {

    private static final String TAG = "SamsungAccountActivity";
    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Only RESULT_OK moves on to the terms; any other result
     * keeps this screen open.
     */
    public final ActivityResultLauncher<Intent> saPopUpLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        SALog.i(TAG, "SA sign in successful: " + (result.getResultCode() == Activity.RESULT_OK));
        if (result.getResultCode() == Activity.RESULT_OK) {
            startActivity(new Intent(this, TermsAndConditionsActivity.class));
            finish();
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SALog.i(TAG, "onCreate()");
        setContentView(R.layout.activity_samsung_account_sign_in_suw);
        setButtonClickListeners();
        // Must follow setContentView, because the view changes look up views in the inflated
        // layout.
        setConditionalViews();
    }

    public final void setConditionalViews() {
        if (Util.isSamsungDevice()) {
            setViewForSamsungDevice();
        } else {
            setViewForNonSamsungDevice();
        }
    }

    public final void setViewForSamsungDevice() {
        // China region or model hides the find-device area. Otherwise only tablets get different
        // find text; phones keep the layout's default.
        if (Util.isChina() || Util.isChinaModel()) {
            SALog.i(TAG, "Setting view for China region/model.");
            hideFindDeviceInfoArea();
        } else {
            SALog.i(TAG, "Setting view for Tablet");
            if (Util.isTablet()) {
                ((TextView) findViewById(R.id.sa_suw_find_description)).setText(R.string.sa_find_your_lost_earbuds_even_when_theyre_not_connected_to_your_tablet);
            }
        }
    }

    /**
     * Non-Samsung devices hide both the auto-connect and find-device areas, leaving a centered
     * general description.
     */
    public final void setViewForNonSamsungDevice() {
        SALog.i(TAG, "Setting view for non-Samsung device.");
        TextView description = findViewById(R.id.sa_suw_description);
        description.setText(R.string.sa_one_account_any_device_just_for_you);
        description.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        hideAutoConnectInfoArea();
        hideFindDeviceInfoArea();
    }

    public final void hideAutoConnectInfoArea() {
        findViewById(R.id.sa_suw_switching_icon).setVisibility(View.GONE);
        findViewById(R.id.sa_suw_switching_description).setVisibility(View.GONE);
    }

    public final void hideFindDeviceInfoArea() {
        findViewById(R.id.sa_suw_find_icon).setVisibility(View.GONE);
        findViewById(R.id.sa_suw_find_description).setVisibility(View.GONE);
    }

    public final void setButtonClickListeners() {
        setSkipButtonListener();
        setSignInButtonListener();
    }

    public final void setSkipButtonListener() {
        // Skipping reaches the same terms screen as a successful sign-in. Calling finish keeps
        // Back from returning to this step.
        findViewById(R.id.sa_suw_skip_button).setOnClickListener((v) -> {
            SALog.i(TAG, "cancel button clicked, moving on to tnc.");
            startActivity(new Intent(this, TermsAndConditionsActivity.class));
            finish();
        });
    }

    public final void setSignInButtonListener() {
        findViewById(R.id.sa_suw_sign_in_button).setOnClickListener((v) -> {
            // -1 means no active network
            if (Util.getActiveNetworkInfo() == -1) {
                // Sign-in is not launched without a network; the dialog shows and the user stays
                // on this screen.
                SALog.i(TAG, "No network available");
                UiUtil.showNoNetworkDialog(this);
            } else {
                SALog.i(TAG, "Sign in button clicked.");
                // The result of this launch arrives in the saPopUpLauncher callback above.
                SaPublicInterface.launchSaSignIn(true, saPopUpLauncher);
            }
        });
    }

}
