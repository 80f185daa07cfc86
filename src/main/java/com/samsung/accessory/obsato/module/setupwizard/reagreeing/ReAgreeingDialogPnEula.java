/*
 * Re-agreeing dialog for when the privacy notice and the EULA have both changed;
 * ReAgreeingDialog.create chooses it when both checks hold. Its own create returns the GDPR
 * variant for GDPR-category countries. Agreeing stores both versions, sends them to the SOAgent
 * service and re-sends the device once.
 */
package com.samsung.accessory.obsato.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.obsato.module.setupwizard.util.SetupWizardUtils;
import com.samsung.accessory.pearlmgr.R;

public class ReAgreeingDialogPnEula extends ReAgreeingDialog {
    private static final String TAG = "Pearl_ReAgreeingDialogPnEula";

    public static ReAgreeingDialogPnEula create(Activity activity) {
        Log.d(TAG, "create()");

        if (isGdprCategory()) {
            return new ReAgreeingDialogPnEulaGdpr(activity);
        } else {
            return new ReAgreeingDialogPnEula(activity);
        }
    }

    public ReAgreeingDialogPnEula(Activity activity) {
        super(activity);
    }

    @Override
    public CharSequence getTitle() {
        return mActivity.getString(R.string.updates_to_policies, mActivity.getString(R.string.app_name));
    }

    @Override
    public CharSequence getMessage() {
        // Two links: index 0 opens the EULA and index 1 opens the privacy notice, each styled bold
        // as well.
        LinkString linkString = new LinkString(mActivity.getString(R.string.to_continue_agree_to_our_updated_eula_and_pn), 2);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickEndUserLicenseAgreement);
        linkString.addLinkSpan(1, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(1, mOnClickPrivacyPolicy);
        return linkString.toCharSequence();
    }

    @Override
    public void onClickAgree() {
        Log.d(TAG, "onClickAgree()");

        // Both versions are stored before either is sent, and each value sent is read back from
        // storage. The version sources are the same ones checkPrivacyNoticeUpdate and
        // checkEulaUpdate compare against, so neither check fires again.
        TermsAndConditionsActivity.setPrivacyNoticeVersion(SetupWizardUtils.INSTANCE.getPrivacyNoticeVersion(Application.getContext()));
        TermsAndConditionsActivity.setEulaVersion(new EulaNotice().getVersion());

        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        SOAgentServiceUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());
        sendAddDeviceToSOAgentService();
    }
}
