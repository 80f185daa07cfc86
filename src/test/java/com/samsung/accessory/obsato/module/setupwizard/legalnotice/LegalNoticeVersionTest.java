/*
 * Tests LegalNoticeVersion parsing of a stored version string and its mapping from country code to
 * two-digit region code.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version of an agreed notice, as the re-agree dialogs compare it, and its region code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LegalNoticeVersionTest {
    @Test
    public void storedVersionIsReadByPosition() {
        // Surrounding spaces are ignored; "P02.03.11" yields type 'P', region 2, major 3 and minor
        // 11, so leading zeros are dropped when the parts become numbers.
        LegalNoticeVersion version = LegalNoticeVersion.parse(" P02.03.11 ");
        assertEquals('P', version.mType);
        assertEquals(2, version.mRegion);
        assertEquals(3, version.getMajor());
        assertEquals(11, version.getMinor());
    }

    @Test
    public void regionCodeFollowsTheCountryAndFallsBackToGlobal() {
        // "KR" in upper case also maps to "04", and "jp", which has no region of its own, gets
        // "01".
        assertEquals("02", LegalNoticeVersion.countryToCode("de"));
        assertEquals("03", LegalNoticeVersion.countryToCode("us"));
        assertEquals("04", LegalNoticeVersion.countryToCode("KR"));
        assertEquals("06", LegalNoticeVersion.countryToCode("br"));
        assertEquals("01", LegalNoticeVersion.countryToCode("jp"));
    }
}
