/*
 * Builds the string keys that asset notices use to look up a filename for a locale: the bare
 * language, the language plus "-r" and country, or the language plus "-" and script.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice;

import android.text.TextUtils;

import java.util.Locale;

public class Language {
    public final Locale mLocale;

    public Language(Locale locale) {
        mLocale = locale;
    }

    /**
     * Returns null when the locale has no country, so a lookup with it finds nothing; en_US gives
     * "en-rUS".
     */
    public String toStringWithCountry() {
        if (TextUtils.isEmpty(mLocale.getCountry())) return null;
        return toString() + "-r" +mLocale.getCountry();
    }

    /**
     * Returns null when no script is set; a locale with script Hant gives, for example, "zh-Hant".
     */
    public String toStringWithScript() {
        if (TextUtils.isEmpty(mLocale.getScript())) return null;
        return toString() + "-" +mLocale.getScript();
    }

    @Override public String toString() {
        return mLocale.getLanguage();
    }
}
