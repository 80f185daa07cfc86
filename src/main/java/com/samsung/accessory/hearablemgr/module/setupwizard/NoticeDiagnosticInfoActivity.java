/*
 * Notice screen whose title is the diagnostic report string and whose text is DiagnosticNotice's
 * toString; the base class builds the layout and views.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.DiagnosticNotice;
import com.samsung.accessory.pearlmgr.R;

public class NoticeDiagnosticInfoActivity extends NoticeActivity{

    @Override
    protected String getNoticeTitle() {
        return getString(R.string.report_diagnostic_info);
    }

    @Override
    protected String getNoticeDescription() {
        return new DiagnosticNotice().toString();
    }

    @Override
    protected String getTAG() {
        return "Pearl_NoticeDiagnosticInfoActivity";
    }
}
