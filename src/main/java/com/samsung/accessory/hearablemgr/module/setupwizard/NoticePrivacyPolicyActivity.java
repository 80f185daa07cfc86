/*
 * Notice screen for the privacy policy; unlike the diagnostic and license notices, it supplies a
 * title image.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.setupwizard.util.SetupWizardUtils;
import com.samsung.accessory.pearlmgr.R;

public class NoticePrivacyPolicyActivity extends NoticeActivity{

    @Override
    protected Integer getNoticeTitleImage() {
        return R.drawable.privacy_blue;
    }

    @Override
    protected String getNoticeTitle() {
        return getString(R.string.privacy_policy);
    }

    @Override
    protected String getNoticeDescription() {
        // The text comes from SetupWizardUtils, which is given the application context and false.
        return SetupWizardUtils.INSTANCE.getPrivacyText(Application.getContext(), false);
    }

    @Override
    protected String getTAG() {
        return "Pearl_NoticePrivacyPolicyActivity";
    }
}
