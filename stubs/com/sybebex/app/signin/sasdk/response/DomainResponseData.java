// Stand-in for the sign-in web SDK's server-domain answer; the stand-in has one domain, nothing to set up.
package com.sybebex.app.signin.sasdk.response;

import android.content.Context;

public class DomainResponseData {
    public void setupSpecificDomainUrlIfNeeded(Context context) {
    }
}
