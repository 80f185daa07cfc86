/*
 * GDPR-category variant of the privacy notice dialog. It uses a different message resource and
 * takes its button text from R.string._continue instead of R.string.agree; agreeing still stores
 * the version exactly as the parent does.
 */
package com.samsung.accessory.obsato.module.setupwizard.reagreeing;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;
import com.samsung.accessory.pearlmgr.R;

public class ReAgreeingDialogPnGdpr extends ReAgreeingDialogPn {
    public ReAgreeingDialogPnGdpr(Activity activity) {
        super(activity);
    }

    @Override
    public CharSequence getMessage() {
        // A single link at index 0, styled bold and opening the privacy notice screen.
        LinkString linkString = new LinkString(mActivity.getString(R.string.check_out_our_updated_privacy_notice), 1);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickPrivacyPolicy);
        return linkString.toCharSequence();
    }

    @Override
    public int getAgreeButtonStringId() {
        return R.string._continue;
    }
}
