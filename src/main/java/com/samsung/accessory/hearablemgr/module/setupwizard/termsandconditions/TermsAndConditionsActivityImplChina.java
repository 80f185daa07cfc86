/*
 * Adds the China-specific terms flow on top of the shared screen. Two required rows, an age
 * confirmation and consent to personal information use, join the agree-to-all group; the cancel
 * button opens a confirmation that leaves setup; continue leads to a personal-information screen.
 * The continue button stays disabled until the required rows are checked. When the device is
 * online and signed in, the account birthdate is fetched asynchronously, and an age of 14 or more
 * hides and ungroups the age row and drops it from the continue rule.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaPublicInterface;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.Under14YearsOldProcess;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class TermsAndConditionsActivityImplChina extends TermsAndConditionsActivityImplAbstract {

    /**
     * Starts true so the age row is required until an account lookup shows otherwise; it is
     * written from the token callback and read on the UI thread.
     */
    public boolean isNeedToCheckAgeSelf = true;


    public CheckBoxItem mCheckBoxItemAtLeast14;
    public CheckBoxItem mCheckBoxItemPersonalInfo;


    /**
     * Kept so a second tap while a dialog is open does not stack another one.
     */
    public Dialog mDialogStop;
    public SimpleDialog mDialogPersonalInfo;


    public TermsAndConditionsActivityImplChina(final Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so the views and mCheckBoxAllLayout exist before setupComponents adds rows
        // and updateUI fills mTextDescription.
        super.onCreate(savedInstanceState);

        setupComponents();
        updateUI();
    }

    public final void setupComponents() {
        // Each toggle refreshes the all row and recomputes whether continue is enabled.
        mCheckBoxItemAtLeast14 = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_at_least_14), R.string.i_am_at_least_14_years_old, null, (buttonView, isChecked) -> {
            updateAllCheckBoxItem();
            updateContinueButton();
        }, null);

        // Its details link opens the personal-information dialog.
        mCheckBoxItemPersonalInfo = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_personal_info), R.string.collection_and_use_of_personal_information, null, (buttonView, isChecked) -> {
            updateAllCheckBoxItem();
            updateContinueButton();
        }, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPersonalInfoDialog();
            }
        });

        // Skipped if the base class failed to build the all row, leaving the two rows ungrouped.
        if(mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.getCheckBoxItem().setTitle(R.string.diagnostic_for_china_All);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemAtLeast14);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemPersonalInfo);
        }

        mApis.getCancelButton().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showStopDialog();
            }
        });

        mApis.getCancelButton().setVisibility(View.VISIBLE);
        // Disabled until updateContinueButton checks the required rows.
        mApis.getContinueButton().setEnabled(false);
    }

    public final void showPersonalInfoDialog() {
        // Returns while a previous dialog is still showing; otherwise a fresh dialog replaces the
        // reference.
        if(mDialogPersonalInfo != null && mDialogPersonalInfo.isShowing()) {
            return;
        }

        // The message is two paragraphs joined by a newline.
        mDialogPersonalInfo = new SimpleDialog(mOwner, mOwner.getString(R.string.collection_and_use_of_personal_information),
                mOwner.getString(R.string.china_msg_basic_personal_info_1) + "\n" + mOwner.getString(R.string.china_msg_basic_personal_info_2));
        mDialogPersonalInfo.show();
    }

    public final void showStopDialog() {
        if(mDialogStop != null && mDialogStop.isShowing()) {
            Log.w("Pearl_TermsAndConditionsActivityImplChina", "showStopDialog() : " + mDialogStop.isShowing());
            return;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mOwner);
        dialogBuilder.setMessage(mOwner.getString(R.string.stop_setup, mOwner.getString(R.string.device_name)));

        // Confirming dismisses and calls UhmFwUtil.startNewDeviceActivity; cancelling only closes
        // the dialog.
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            UhmFwUtil.startNewDeviceActivity(mOwner, true);
        });

        dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());

        // show() returns the dialog, which is kept for the guard above.
        mDialogStop = dialogBuilder.show();
    }

    @Override
    public void updateUI() {
        // The all row and continue button are refreshed after both rows update; the age step may
        // also start an account lookup that recomputes the button again later.
        updateDescriptionText();
        updateCheckBoxItemAtLeast14();
        updateCheckBoxItemPersonalInfo();
        updateAllCheckBoxItem();
        updateContinueButton();
    }

    public final void updateDescriptionText() {
        SpannableStringBuilder ssRoot = new SpannableStringBuilder();

        // Index 0 goes to the EULA handler and index 1 to the privacy policy handler.
        LinkString description1String = new LinkString(mOwner.getString(R.string.to_continue_agree_to_china), 2);
        description1String.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickEULA();
            }
        });
        description1String.addLinkSpan(1, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPrivacyPolicy();
            }
        });

        LinkString description2String = new LinkString(mOwner.getString(R.string.you_can_also_check_the_required_permissions), 1);
        description2String.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPermissions();
            }
        });

        // The links respond to taps because the base class gave mTextDescription a link movement
        // method.
        ssRoot.append("\n").append(description1String.toCharSequence()).append("\n\n").append(description2String.toCharSequence()).append("\n");

        mTextDescription.setText(ssRoot);
    }

    /**
     * Each refresh can start a new account lookup.
     */
    public final void updateCheckBoxItemAtLeast14() {
        mCheckBoxItemAtLeast14.updateUI();

        getAgeToUpdateCheckBoxItemAtLeast14();
    }

    public final void updateCheckBoxItemPersonalInfo() {
        mCheckBoxItemPersonalInfo.updateUI();
    }

    public final void updateContinueButton() {
        mApis.getContinueButton().setText(R.string.agree);

        // Example: with the age row required, age checked and personal info unchecked, continue is
        // disabled; once a lookup finds age 14 or more, checking personal info alone enables it.
        if (isNeedToCheckAgeSelf) {
            mApis.getContinueButton().setEnabled(mCheckBoxItemAtLeast14.isChecked() && mCheckBoxItemPersonalInfo.isChecked());
        } else {
            mApis.getContinueButton().setEnabled(mCheckBoxItemPersonalInfo.isChecked());
        }
    }

    @Override
    public void onClickContinue() {
        Log.d("Pearl_TermsAndConditionsActivityImplChina", "onClickContinue()");
        // Both update rows are stored as in the base flow, but nothing for diagnostics here.
        // Queued analytics events are not sent, and the next screen differs.
        onClickContinueAutomaticUpdates();
        onClickContinueAutoSWUpdates();

        mOwner.startActivityForResult(new Intent(mOwner, UsePersonalInformationForActivity.class), 0);

        mOwner.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public int getLayoutResourceId() {
        // The base onCreate and setupComponents look up their view ids in this layout.
        return R.layout.layout_terms_and_conditions_china;
    }

    public final void getAgeToUpdateCheckBoxItemAtLeast14() {
        Log.d("Pearl_TermsAndConditionsActivityImplChina", "getAgeToUpdateCheckBoxItemAtLeast14");

        // Offline or signed out, the lookup is skipped and the age row stays required.
        if (Util.getActiveNetworkInfo() < 0 || !SaCommonUtils.isSignedIn(Application.getContext())) {
            Log.d("Pearl_TermsAndConditionsActivityImplChina", "No network connection");
            return;
        }
        SaPublicInterface.requestSaToken(Application.getContext(), false, "",
                saTokenData -> {
                    // Example: a birthdate giving age 13 keeps the row required (13 < 14); age 14
                    // or more makes it optional.
                    isNeedToCheckAgeSelf = Under14YearsOldProcess.calcAmericanAge(saTokenData.getBirthdate()) < 14;

                    // The token callback is not assumed to run on the UI thread, so view changes
                    // are posted there. The continue button is recalculated in this block.
                    mOwner.runOnUiThread(() -> {
                        mCheckBoxItemAtLeast14.setVisibility(isNeedToCheckAgeSelf ? View.VISIBLE : View.GONE);
                        // The row is only removed when the age check is dropped and is not
                        // re-added here.
                        if(mCheckBoxAllLayout != null && !isNeedToCheckAgeSelf) {
                            mCheckBoxAllLayout.removeCheckBoxItem(mCheckBoxItemAtLeast14);
                        }
                        updateContinueButton();
                    });
                });
    }
}
