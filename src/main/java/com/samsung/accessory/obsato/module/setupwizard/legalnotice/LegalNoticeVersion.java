/*
 * Holds a legal notice version split into a type letter, a region number and major and minor
 * numbers, parsed from fixed positions of a version string. It also maps a country value to a
 * two-digit region code.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice;

import com.samsung.accessory.hearablemgr.common.util.Util;

public class LegalNoticeVersion {
    public final char mType;
    public final int mRegion;
    public final int mMajor;
    public final int mMinor;

    public LegalNoticeVersion(char type, int region, int major, int minor) {
        mType = type;
        mRegion = region;
        mMajor = major;
        mMinor = minor;
    }

    public int getMajor() {
        return mMajor;
    }

    public int getMinor() {
        return mMinor;
    }

    /**
     * Reads fixed offsets, so the trimmed string needs at least nine characters, with digits at
     * 1-2, 4-5 and 7-8; "P02.03.03" gives type 'P', region 2, major 3, minor 3. Characters 3 and 6
     * are skipped without a check. A shorter string throws StringIndexOutOfBoundsException, and
     * non-digits throw NumberFormatException.
     */
    public static LegalNoticeVersion parse(String versionString) {
        versionString = versionString.trim();

        char type = versionString.charAt(0);
        int region = Integer.parseInt(versionString.substring(1,3));
        int major = Integer.parseInt(versionString.substring(4,6));
        int minor = Integer.parseInt(versionString.substring(7,9));

        return new LegalNoticeVersion(type, region, major, minor);
    }

    /**
     * Get Legal Notice Code for version
     * 01 : Global
     * 02 : EU
     * 03 : US
     * 04 : Korea
     * 05 : China
     * 06 : Brazil
     * 07 : Turkey
     */
    public static String countryToCode(String mcc) {
        // The checks run in this order and the first match wins; any value that none of them
        // accepts yields "01".
        if(Util.isGDPRCountry(mcc)) return "02";
        if(Util.isUSA(mcc)) return "03";
        if(Util.isKorea(mcc)) return "04";
        if(Util.isChina(mcc)) return "05";
        if(Util.isBrazil(mcc)) return "06";
        if(Util.isTurkey(mcc)) return "07";
        return "01";
    }
}
