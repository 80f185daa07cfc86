/*
 * Notice screen for the license text from EulaNotice, with a title chosen by country.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.pearlmgr.R;

public class NoticeEULAActivity extends NoticeActivity{

    @Override
    protected String getNoticeTitle() {
        String countryIso = Util.getCountryIso();
        // The country from Util.getCountryIso picks the terms-and-conditions title for the USA and
        // the license-agreement title elsewhere; onCreate asks for the title twice, so the lookup
        // runs twice.
        if(Util.isUSA(countryIso)){
            return getString(R.string.terms_and_conditions);
        }
        return getString(R.string.end_user_license_agreement);
    }

    @Override
    protected String getNoticeDescription() {
        return new EulaNotice().toString();
    }

    @Override
    protected String getTAG() {
        return "Pearl_NoticeEULAActivity";
    }
}
