/*
 * Builds the USA variant of the terms screen. The first description is a USA-specific sentence
 * with two links, EULA at span 0 and privacy policy at span 1, and the second description holds
 * the permissions link. When TalkBack is on, the two link texts are also copied into separate
 * clickable views, and the permissions text becomes clickable as a whole. The optional diagnostic
 * checkbox joins the agree-to-all group and, when toggled, refreshes that group and the Continue
 * label. TalkBack state is read on every updateUI call, so each refresh matches the current
 * setting.
 */
package com.samsung.accessory.obsato.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplAbstract;

/**
 * This class implements the UI specific to the 'USA' variant of the terms and conditions screen
 */
public class TermsAndConditionsActivityImplUsa extends TermsAndConditionsActivityImplAbstract {

    public TermsAndConditionsActivityImplUsa(Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupComponents must come before updateUI, because updateDiagnosticDataCheckBoxItem
        // calls into the checkbox created there.
        setupComponents();
        updateUI();
    }

    public final void setupComponents() {
        // Each toggle refreshes the agree-to-all item and the Continue label. A detail tap is
        // forwarded to mApis.onClickReportDiagnosticInfo.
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
        // Without an agree-to-all group the checkbox is not added to any group.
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
        // Count 2 reserves two link slots: slot 0 for the EULA and slot 1 for the privacy policy.
        // setDescriptionTextVoiceAssistant reads the same indices back, so the two must stay
        // aligned.
        LinkString linkString = new LinkString(mOwner.getString(R.string.by_continuing_you_agree_to_usa), 2);
        linkString.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickEULA();
            }
        });
        linkString.addLinkSpan(1, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPrivacyPolicy();
            }
        });
        builder.append(linkString.toCharSequence());
        mTextDescription.setText(builder);

        // The same LinkString is passed so the TalkBack views reuse the exact link texts of the
        // visible sentence.
        setDescriptionTextVoiceAssistant(linkString);
    }

    /**
     * set Description text & link text that only can read by voice assistant
     */
    public final void setDescriptionTextVoiceAssistant(LinkString linkString) {
        // Without the container nothing can be shown or hidden, so the link views are left
        // untouched.
        if (mLayoutTextDescriptionVa == null) {
            return;
        }
        if (mTextDescriptionVaLink1 != null) {
            // The slot 0 text pairs with the EULA action, and slot 1 below pairs with the privacy
            // policy, matching updateDescriptionText.
            mTextDescriptionVaLink1.setText(linkString.getLinkSpanString(0));
            mTextDescriptionVaLink1.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mApis.onClickEULA();
                }
            });
        }
        if (mTextDescriptionVaLink2 != null) {
            mTextDescriptionVaLink2.setText(linkString.getLinkSpanString(1));
            mTextDescriptionVaLink2.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    mApis.onClickPrivacyPolicy();
                }
            });
        }
        // This is recomputed on each call: GONE with TalkBack off, so the container takes no
        // space, and VISIBLE with TalkBack on.
        int visibility = View.GONE;
        if (Util.isTalkBackEnabled()) {
            visibility = View.VISIBLE;
        }
        mLayoutTextDescriptionVa.setVisibility(visibility);
    }

    public final void updateDescriptionText2() {
        // The shared listener serves the inline span and, under TalkBack, the whole view, so both
        // routes call mApis.onClickPermissions.
        OnSingleClickListener permissionClickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPermissions();
            }
        };

        LinkString linkString = new LinkString(mOwner.getString(R.string.you_can_also_check_the_required_permissions), 1);
        linkString.addLinkSpan(0, permissionClickListener);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(linkString.toCharSequence());
        mTextDescription2.setText(builder);

        // The whole text view is clickable only while TalkBack is enabled.
        View.OnClickListener wrapContentClickListener = null;
        if (Util.isTalkBackEnabled()) {
            wrapContentClickListener = permissionClickListener;
        }
        // Passing null when TalkBack is off replaces a listener left by an earlier call, so the
        // whole-view click is removed on a later refresh.
        mTextDescription2.setOnClickListener(wrapContentClickListener);
    }

    public final void updateDiagnosticDataCheckBoxItem() {
        mCheckBoxItemDiagnosticData.updateUI();
    }

    public final void updateContinueButton() {
        // Only the label is set; this variant leaves the enabled state to other code.
        mApis.getContinueButton().setText(R.string._continue);
    }
}
