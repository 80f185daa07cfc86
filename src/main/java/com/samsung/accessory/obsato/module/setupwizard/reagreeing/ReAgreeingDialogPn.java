/*
 * Re-agreeing dialog for a privacy notice update on its own; create substitutes the GDPR variant
 * for GDPR, LGPD and Turkey countries. Its message links to the privacy notice screen, and
 * agreeing stores and reports the privacy notice version.
 */
package com.samsung.accessory.obsato.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.obsato.module.setupwizard.util.SetupWizardUtils;
import com.samsung.accessory.pearlmgr.R;

public class ReAgreeingDialogPn extends ReAgreeingDialog {
    private static final String TAG = "Pearl_ReAgreeingDialogPn";

    public static ReAgreeingDialogPn create(Activity activity) {
        Log.d(TAG, "create()");

        if (isGdprCategory())   {
            return new ReAgreeingDialogPnGdpr(activity);
        } else {
            return new ReAgreeingDialogPn(activity);
        }
    }

    public ReAgreeingDialogPn(Activity activity) {
        super(activity);
    }

    @Override
    public CharSequence getTitle() {
        return mActivity.getString(R.string.updates_to_privacy_notice,
                mActivity.getString(R.string.app_name));
    }

    @Override
    public CharSequence getMessage() {
        LinkString linkString = new LinkString(mActivity.getString(R.string.to_continue_agree_to_out_updated_privacy_notice), 1);
        // Link index 0 gets both the bold style and the privacy click span, so the linked words
        // look like a link and act as one.
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickPrivacyPolicy);
        return linkString.toCharSequence();
    }

    @Override
    public void onClickAgree() {
        Log.d(TAG, "onClickAgree()");

        // Stores the version from SetupWizardUtils, the same source checkPrivacyNoticeUpdate
        // reads, so that check returns false once the user agrees. The device is re-sent only if
        // the core service is connected.
        TermsAndConditionsActivity.setPrivacyNoticeVersion(SetupWizardUtils.INSTANCE.getPrivacyNoticeVersion(Application.getContext()));
        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        sendAddDeviceToSOAgentService();
    }
}
