/*
 * Supplies the EULA notice to NoticeActivityBase, with its body from LegalTextProvider variant 1
 * and a title that depends on the region.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import res.StringRes;

import app.setupwizard.callbacks.NoticeActivityBase;

import util.AppUtils;

import legal.LegalTextProvider;

public class NoticeEULAActivity extends NoticeActivityBase {
    @Override
    public final String getDescription() {
        return new LegalTextProvider(1).toString();
    }

    @Override
    public final String getLogTag() {
        return "Pearl_" + "NoticeEULAActivity";
    }

    @Override
    public final String getNoticeTitle() {
        // Where isTermsRegion holds, the title reads terms and conditions. Everywhere else it
        // reads end user license agreement, and the body stays the same.
        return AppUtils.isTermsRegion(AppUtils.getAppContext()) ? this.getString(StringRes.terms_and_conditions) : this.getString(StringRes.end_user_license_agreement);
    }
}
