// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the app's account for the SDK.
package com.samsung.scsp.framework.core.identity;

public interface AccountInfoSupplier {
    String getAppId();

    String getAccessToken();

    String getUserId();

    void onUnauthorized();
}
