/*
 * Picks the regional privacy notice for the device's country and builds it with the device
 * locales, which then choose the language file within that region.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import android.os.LocaleList;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.LegalNotice;

import java.util.Locale;

public class PrivacyNotice {
    public static LegalNotice create() {
        LegalNotice legalNotice;

        // The region tests run in the order below and the first that accepts the value decides; a
        // value that none accepts gets the global notice.
        String mcc = Util.getCountryIso();
        Locale[] locales = getLocaleList();

        if(Util.isGDPRCountry(mcc)) {
            legalNotice = new PrivacyNoticeEu(locales);
        } else if(Util.isUSA(mcc)) {
            legalNotice = new PrivacyNoticeUs(locales);
        } else if(Util.isKorea(mcc)) {
            legalNotice = new PrivacyNoticeKorea(locales);
        } else if(Util.isChina(mcc)) {
            legalNotice = new PrivacyNoticeChina(locales);
        } else if(Util.isBrazil(mcc)) {
            legalNotice = new PrivacyNoticeBrazil(locales);
        } else if(Util.isTurkey(mcc)) {
            legalNotice = new PrivacyNoticeTurkey(locales);
        } else if(Util.isVietnam(mcc)) {
            legalNotice = new PrivacyNoticeVietnam(locales);
        } else if(Util.isJapan(mcc)) {
            legalNotice = new PrivacyNoticeJapan(locales);
        } else {
            legalNotice = new PrivacyNoticeGlobal(locales);
        }

        return legalNotice;
    }

    /**
     * Copies the configured LocaleList into an array in the same order, with index 0 as the most
     * preferred locale, which is the order getAssetFilename walks.
     */
    public static Locale[] getLocaleList() {
        LocaleList localeList = Application.getContext().getResources().getConfiguration().getLocales();
        Locale[] locales = new Locale[localeList.size()];
        for(int i=0;i<locales.length;i++) {
            locales[i] = localeList.get(i);
        }
        return locales;
    }
}
