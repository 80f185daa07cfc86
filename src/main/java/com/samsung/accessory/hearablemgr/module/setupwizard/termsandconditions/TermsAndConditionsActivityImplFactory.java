/*
 * Picks the terms screen implementation for the country reported by Util.getCountryIso(): one
 * variant for GDPR countries and Brazil, one each for the USA, Turkey and China.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.obsato.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplGdpr;
import com.samsung.accessory.obsato.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplGlobal;
import com.samsung.accessory.obsato.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplTurkey;
import com.samsung.accessory.obsato.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplUsa;

public class TermsAndConditionsActivityImplFactory {
    /**
     * The country is read on each call, so a later call can get a different variant if the
     * reported country changes.
     */
    public static TermsAndConditionsActivityImpl create(Activity activity, TermsAndConditionsActivityApis apis) {
        String countryIso = Util.getCountryIso();

        // Checks run top to bottom and the first match wins; a country matching none of them gets
        // the global variant.
        if(Util.isGDPRCountry(countryIso) || Util.isBrazil(countryIso)) {
            return new TermsAndConditionsActivityImplGdpr(activity, apis);
        } else if(Util.isUSA(countryIso)) {
            return new TermsAndConditionsActivityImplUsa(activity, apis);
        } else if(Util.isTurkey(countryIso)) {
            return new TermsAndConditionsActivityImplTurkey(activity, apis);
        } else if(Util.isChina(countryIso)) {
            return new TermsAndConditionsActivityImplChina(activity, apis);
        } else {
            return new TermsAndConditionsActivityImplGlobal(activity, apis);
        }
    }
}
