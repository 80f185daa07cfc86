/*
 * Supplies the privacy notice to NoticeActivityBase: body text from PrivacyNoticeUtil, a privacy
 * icon and the privacy_policy title.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import com.samsung.accessory.obsato.Application;

import res.DrawableIds;
import res.StringRes;

import app.setupwizard.callbacks.NoticeActivityBase;

import privacy.PrivacyNoticeUtil;

public class NoticePrivacyPolicyActivity extends NoticeActivityBase {
    @Override
    public final String getDescription() {
        String tag = PrivacyNoticeUtil.TAG;
        // The text is built from the application-wide instance, not from this activity.
        return PrivacyNoticeUtil.getPrivacyNoticeText(Application.instance);
    }

    @Override
    public final Integer getIconResId() {
        // Unlike the diagnostic and EULA notices, this screen overrides the icon.
        return DrawableIds.privacy_blue;
    }

    @Override
    public final String getLogTag() {
        return "Pearl_" + "NoticePrivacyPolicyActivity";
    }

    @Override
    public final String getNoticeTitle() {
        return this.getString(StringRes.privacy_policy);
    }
}
