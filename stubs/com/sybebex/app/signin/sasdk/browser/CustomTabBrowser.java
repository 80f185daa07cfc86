// Stand-in for the sign-in web SDK's custom-tab browser; the stand-in binds no custom-tab service.
package com.sybebex.app.signin.sasdk.browser;

public class CustomTabBrowser {
    public void unbindCustomTabsService() {
    }
}
