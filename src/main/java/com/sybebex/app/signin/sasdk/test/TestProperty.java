/*
 * Holds test server, locale and country code overrides copied from a Bundle into static fields,
 * which the getters return until the next setTestProperty call.
 */
package com.sybebex.app.signin.sasdk.test;

import android.os.Bundle;

public class TestProperty {
    public static String sTestApiServer;
    public static String sTestAuthServer;
    public static String sTestIdmServer;
    public static String sTestLocale;
    public static String sTestCountryCode;

    public static void setTestProperty(Bundle bundle) {
        // Each missing key leaves its field null, replacing any earlier value, since the bundle is
        // read without defaults.
        sTestApiServer = bundle.getString("test_api_server");
        sTestAuthServer = bundle.getString("test_auth_server");
        sTestIdmServer = bundle.getString("test_idm_server");
        sTestLocale = bundle.getString("test_locale");
        sTestCountryCode = bundle.getString("test_country_code");
    }

    public static String getTestApiServer() {
        return sTestApiServer;
    }

    public static String getTestAuthServer() {
        return sTestAuthServer;
    }

    public static String getTestIdmServer() {
        return  sTestIdmServer;
    }
}
