/*
 * Supplies the diagnostic-info notice to NoticeActivityBase: the body comes from LegalTextProvider
 * variant 0, the title from report_diagnostic_info.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import res.StringRes;

import app.setupwizard.callbacks.NoticeActivityBase;

import legal.LegalTextProvider;

public class NoticeDiagnosticInfoActivity extends NoticeActivityBase {
    @Override
    public final String getDescription() {
        // Variant 0 selects this text, while the EULA screen passes 1.
        return new LegalTextProvider(0).toString();
    }

    @Override
    public final String getLogTag() {
        return "Pearl_" + "NoticeDiagnosticInfoActivity";
    }

    @Override
    public final String getNoticeTitle() {
        return this.getString(StringRes.report_diagnostic_info);
    }
}
