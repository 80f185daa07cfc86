/*
 * Re-agreeing dialog for an EULA update on its own. Its message links the marked words to the EULA
 * screen, and agreeing stores and reports the current EULA version.
 */
package com.samsung.accessory.obsato.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.pearlmgr.R;

public class ReAgreeingDialogEula extends ReAgreeingDialog {
    private static final String TAG = "Pearl_ReAgreeingDialogEula";

    public static ReAgreeingDialog create(Activity activity) {
        Log.d(TAG, "create()");
        return new ReAgreeingDialogEula(activity);
    }

    public ReAgreeingDialogEula(Activity activity) {
        super(activity);
    }

    @Override
    public CharSequence getTitle() {
        return mActivity.getString(R.string.updates_to_end_user_license_agreement,
                mActivity.getString(R.string.app_name));
    }

    @Override
    public CharSequence getMessage() {
        // getString fills the resource's placeholders with the literal markers %1$s and %2$s and
        // an empty middle argument. The text handed to LinkString therefore still carries those
        // markers around its single link at index 0.
        String formatStr = mActivity.getString(R.string.to_continue_our_updated_end_user_license_agreement, "%1$s", "", "%2$s");
        LinkString linkString = new LinkString(formatStr, 1);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickEndUserLicenseAgreement);
        return linkString.toCharSequence();
    }

    @Override
    public void onClickAgree() {
        Log.d(TAG, "onClickAgree()");

        // Stores the EulaNotice constant that checkEulaUpdate compares against, so that check is
        // false afterwards. The stored value is then read back and sent to the SOAgent service.
        TermsAndConditionsActivity.setEulaVersion(new EulaNotice().getVersion());
        SOAgentServiceUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());
        sendAddDeviceToSOAgentService();
    }
}
