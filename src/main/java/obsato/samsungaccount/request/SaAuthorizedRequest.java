/*
 * Builds a text request that carries the caller's access token as a bearer header, plus the app id
 * and the stored user id. SaRequestTask creates it to fetch the user's profile, with
 * SaRequestCallbacks objects as its listeners.
 */
package obsato.samsungaccount.request;

import com.samsung.accessory.obsato.Application;

import util.CommonUtil;
import app.util2.SaDataHelper;

import auth.AccessToken;

import java.util.HashMap;
import java.util.Map;

import toolbox.TextRequest;

public final class SaAuthorizedRequest
extends TextRequest {
    public final AccessToken token;
    public final SaDataHelper prefs;

    public SaAuthorizedRequest(String string, SaRequestCallbacks saRequestCallbacks, SaRequestCallbacks saRequestCallbacks2, AccessToken accessToken, SaDataHelper saDataHelper) {
        super(0, string, saRequestCallbacks, saRequestCallbacks2);
        this.token = accessToken;
        this.prefs = saDataHelper;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        AccessToken accessToken = this.token;
        hashMap.put("authorization", "Bearer " + accessToken.value);
        hashMap.put("x-osp-appId", CommonUtil.getAppId(Application.instance));
        // The user id is read from the login store each time headers are built, not when the
        // request is constructed, so it must already be stored when the request is sent.
        hashMap.put("x-osp-userId", this.prefs.loginStore.getString("userId"));
        hashMap.put("Accept", "application/json;charset=UTF-8");
        return hashMap;
    }
}
