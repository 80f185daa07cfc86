/*
 * Builds the GDPR variant of the terms screen on top of the shared base class. onCreate wires one
 * optional diagnostic-data checkbox into the agree-to-all group. updateUI then fills two
 * description texts with tappable links and refreshes the checkbox, the agree-to-all state and the
 * Continue label. Every link tap and checkbox detail tap is forwarded to mApis. Toggling the
 * checkbox re-runs the agree-to-all and Continue updates, so both stay in step with user input.
 * This class only sets the Continue label and never changes whether the button is enabled.
 */
package com.samsung.accessory.obsato.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplAbstract;

/**
 * This class implements the UI specific to the 'GDPR' variant of the terms and conditions screen
 */
public class TermsAndConditionsActivityImplGdpr extends TermsAndConditionsActivityImplAbstract {

    public TermsAndConditionsActivityImplGdpr(Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupComponents must run before updateUI. updateUI calls updateUI on
        // mCheckBoxItemDiagnosticData, and this class assigns that field in setupComponents.
        setupComponents();
        updateUI();
    }

    public final void setupComponents() {
        // Any check change refreshes the agree-to-all item and the Continue button. The separate
        // single-click listener forwards a tap on the item's detail to
        // mApis.onClickReportDiagnosticInfo.
        mCheckBoxItemDiagnosticData = new CheckBoxItem(
                mOwner.findViewById(R.id.checkbox_item_diagnostic_data),
                R.string.sending_of_diagnostic_data_optional,
                null,
                (buttonView, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickReportDiagnosticInfo();
                    }
                });
        // When the layout has no agree-to-all group, the diagnostic checkbox is not registered
        // with any group.
        if (mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemDiagnosticData);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.layout_terms_and_conditions;
    }

    @Override
    public void updateUI() {
        updateDescriptionText();
        updateDescriptionText2();
        updateDiagnosticDataCheckBoxItem();
        updateAllCheckBoxItem();
        updateContinueButton();
    }

    public final void updateDescriptionText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The count 1 matches the single span registered at index 0, which routes the privacy link
        // to mApis.onClickPrivacyPolicy.
        LinkString linkString1 = new LinkString(mOwner.getString(R.string.check_our_privacy_gdpr), 1);
        linkString1.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPrivacyPolicy();
            }
        });
        builder.append(linkString1.toCharSequence());

        mTextDescription.setText(builder);
    }

    public final void updateDescriptionText2() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Two separate LinkStrings, each with one span at index 0, are joined with a blank line.
        // This puts the EULA link and the permissions link in separate paragraphs of
        // mTextDescription2.
        LinkString linkString1 = new LinkString(mOwner.getString(R.string.by_continuing_gdpr), 1);
        linkString1.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickEULA();
            }
        });
        LinkString linkString2 = new LinkString(mOwner.getString(R.string.you_can_also_check_the_required_permissions), 1);
        linkString2.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPermissions();
            }
        });
        builder.append(linkString1.toCharSequence())
                .append("\n\n")
                .append(linkString2.toCharSequence());

        mTextDescription2.setText(builder);
    }

    public final void updateDiagnosticDataCheckBoxItem() {
        mCheckBoxItemDiagnosticData.updateUI();
    }

    public final void updateContinueButton() {
        // Only the label is set here; the enabled state is left as set elsewhere.
        mApis.getContinueButton().setText(R.string._continue);
    }
}
