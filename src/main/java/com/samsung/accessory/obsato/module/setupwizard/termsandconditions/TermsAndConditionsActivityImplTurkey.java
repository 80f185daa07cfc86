/*
 * Builds the Turkey variant of the terms screen, which has its own layout and three checkboxes:
 * EULA, cross-border data transfer and optional diagnostic data. All three sit under an
 * agree-to-all item titled as optional. The EULA and cross-border items act as required consents.
 * Continue is disabled at setup, and updateContinueButton enables it only while both are checked,
 * re-evaluating after each toggle of any item. Detail taps and link taps go to mApis for the EULA,
 * privacy policy, diagnostic info and permissions, and under TalkBack the permissions text is
 * clickable as a whole.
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
 * This class implements the UI specific to the 'Turkey' variant of the terms and conditions screen
 * The main difference to the GLOBAL variant are the three CheckBoxItems
 */
public class TermsAndConditionsActivityImplTurkey extends TermsAndConditionsActivityImplAbstract {

    /**
     * These are the required-consent items. updateContinueButton reads their checked state, so
     * setupComponents must assign them before the first updateUI.
     */
    public CheckBoxItem mCheckBoxItemEula;
    public CheckBoxItem mCheckBoxItemCrossBorder;

    public TermsAndConditionsActivityImplTurkey(Activity owner, TermsAndConditionsActivityApis apis) {
        super(owner, apis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order matters: updateUI dereferences all three checkbox fields, and those are
        // created only in setupComponents.
        setupComponents();
        updateUI();
    }

    public final void setupComponents() {
        mCheckBoxItemEula = new CheckBoxItem(
                mOwner.findViewById(R.id.checkbox_item_eula),
                R.string.i_agree_to_eula,
                null,
                (buttonView, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickEULA();
                    }
                });

        // The cross-border item's detail tap leads to mApis.onClickPrivacyPolicy; there is no
        // separate cross-border action.
        mCheckBoxItemCrossBorder = new CheckBoxItem(
                mOwner.findViewById(R.id.checkbox_item_cross_border),
                R.string.i_agree_to_cross_border_data_transfer,
                null,
                (buttonView, isChecked) -> {
                    updateAllCheckBoxItem();
                    updateContinueButton();
                },
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        mApis.onClickPrivacyPolicy();
                    }
                });

        // Every item's change listener runs the same two updates. Ticking the optional diagnostic
        // item also re-evaluates Continue, though it cannot change the result.
        mCheckBoxItemDiagnosticData = new CheckBoxItem(
                mOwner.findViewById(R.id.checkbox_item_diagnostic_data),
                R.string.i_agree_sending_of_diagnostic_data_optional,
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

        // The optional-wording title and the three items, in EULA, cross-border, diagnostic order,
        // are applied only when the group exists. The Continue button is disabled afterwards
        // either way.
        if (mCheckBoxAllLayout != null) {
            // Layout for "Agree to all (optional)"
            mCheckBoxAllLayout.getCheckBoxItem().setTitle(R.string.i_agree_to_all_optional);

            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemEula);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemCrossBorder);
            mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxItemDiagnosticData);
        }

        // initially disable the 'Continue' button
        mApis.getContinueButton().setEnabled(false);
    }

    @Override
    public int getLayoutResourceId() {
        // Unlike the other variants, this one loads its own Turkey layout, in which
        // setupComponents looks up the EULA and cross-border checkbox views.
        return R.layout.layout_terms_and_conditions_turkey;
    }

    @Override
    public void updateUI() {
        updateDescriptionText();
        updateDescriptionText2();
        updateEulaCheckBoxItem();
        updateCrossBorderCheckBoxItem();
        updateDiagnosticDataCheckBoxItem();
        updateAllCheckBoxItem();
        // Running updateContinueButton here overrides the disable done in setupComponents. After
        // onCreate, Continue reflects the items' actual checked states.
        updateContinueButton();
    }

    public final void updateDescriptionText() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // The single span at index 0 links the privacy notice to mApis.onClickPrivacyPolicy.
        LinkString linkString = new LinkString(mOwner.getString(R.string.check_our_privacy_notice_turkey), 1);
        linkString.addLinkSpan(0, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mApis.onClickPrivacyPolicy();
            }
        });
        stringBuilder.append(linkString.toCharSequence());
        mTextDescription.setText(stringBuilder);
    }

    public final void updateDescriptionText2() {
        // One listener instance is shared by the inline span and the TalkBack whole-view click, so
        // both reach mApis.onClickPermissions.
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
        // Passing null when TalkBack is off replaces a listener set by an earlier call, so the
        // whole-view click disappears on a later refresh.
        mTextDescription2.setOnClickListener(wrapContentClickListener);
    }

    public final void updateEulaCheckBoxItem() {
        mCheckBoxItemEula.updateUI();
    }

    public final void updateCrossBorderCheckBoxItem() {
        mCheckBoxItemCrossBorder.updateUI();
    }

    public final void updateDiagnosticDataCheckBoxItem() {
        mCheckBoxItemDiagnosticData.updateUI();
    }

    /**
     * Worked example: with EULA checked and cross-border unchecked, the check gives true && false,
     * so Continue is disabled. Checking cross-border makes it true && true and enables it. The
     * diagnostic item never takes part in this check.
     */
    public final void updateContinueButton() {
        mApis.getContinueButton().setText(R.string._continue);
        // continue button only when eula & cross border check boxes are checked.
        mApis.getContinueButton().setEnabled(mCheckBoxItemEula.isChecked() && mCheckBoxItemCrossBorder.isChecked());
    }
}
