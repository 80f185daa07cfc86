/*
 * GDPR-category wording for the combined update: two paragraphs joined by two HTML line breaks,
 * with the privacy notice link first and the EULA link second.
 */
package com.samsung.accessory.obsato.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.pearlmgr.R;

public class ReAgreeingDialogPnEulaGdpr extends ReAgreeingDialogPnEula {

    public ReAgreeingDialogPnEulaGdpr(Activity activity) {
        super(activity);
    }

    @Override
    public CharSequence getMessage() {
        String msg1 = mActivity.getString(R.string.check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data);
        // This paragraph's markers are %3$s and %4$s rather than the %1$s and %2$s used in
        // ReAgreeingDialogEula. Here link index 1 is the EULA, the reverse of the parent's order.
        String msg2 = mActivity.getString(R.string.to_continue_our_updated_end_user_license_agreement, "%3$s", "", "%4$s");
        String formatStr = msg1 + "<br><br>" + msg2;
        LinkString linkString = new LinkString(formatStr, 2);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickPrivacyPolicy);
        linkString.addLinkSpan(1, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(1, mOnClickEndUserLicenseAgreement);
        return linkString.toCharSequence();
    }
}
