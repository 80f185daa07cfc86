// Stand-in for the sign-in web SDK's answer callback (bundled vendor SDK, class not in the tree).
package com.sybebex.app.signin.sasdk.response;

import android.os.Bundle;

/**
 * Receives the answer of a sign-in SDK call: "result" ("true"/"false") and, on failure, "code".
 */
public interface ISaSDKResponse {
    void onResponseReceived(Bundle data);
}
