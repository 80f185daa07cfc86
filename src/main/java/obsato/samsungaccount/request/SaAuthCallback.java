/*
 * Receives the result of an access-token request: the parsed auth info on success, or an error
 * response on failure.
 */
package obsato.samsungaccount.request;

import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaJsonErrorResponse;

public interface SaAuthCallback {

    void onAuthInfo(SaAuthInfoResponse saAuthInfoResponse);

    void onError(SaJsonErrorResponse saJsonErrorResponse);

}
