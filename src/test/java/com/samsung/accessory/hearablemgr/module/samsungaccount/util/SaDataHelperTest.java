/*
 * Checks how SaDataHelper stores a token answer and judges whether its tokens are still valid.
 * Each test parses a JSON answer into an SaAuthInfoResponse and saves it through setAuthInfo, then
 * reads validity and stored values back through authPref. The tests show that a token with exactly
 * one hour left already counts as invalid and is emptied, and that a refresh token is valid only
 * once an API server URL is stored.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url.SaJsonParserUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaAuthInfoResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SaDataHelperTest {
    /**
     * Each call makes a new helper on the Robolectric application and saves the parsed answer in
     * it, passing true unchanged to setAuthInfo.
     */
    private SaDataHelper store(String tokenAnswer) {
        SaDataHelper helper = new SaDataHelper(RuntimeEnvironment.getApplication());
        helper.setAuthInfo(SaJsonParserUtil.parseToResponse(tokenAnswer, SaAuthInfoResponse.class), true);
        return helper;
    }

    @Test
    public void tokenAnswerIsStoredAndCountsAsExpiredOneHourEarly() {
        // Lifetimes are in seconds: the access token gets 7200 (two hours), so it stays valid past
        // the one-hour margin, and the refresh token gets 3600, exactly the margin.
        SaDataHelper helper = store("{\"access_token\":\"AT\",\"access_token_expires_in\":7200,"
                + "\"refresh_token\":\"RT\",\"refresh_token_expires_in\":3600,\"userId\":\"u1\"}");
        // A stored server URL is needed, so the refresh check here depends only on the token's
        // lifetime.
        helper.authPref.setApiServerUrl("api.example");

        assertEquals("u1", helper.authPref.getUserId());
        assertTrue(helper.isAccessTokenValid());
        // A refresh token with one hour left is no longer valid, and is cleared.
        assertFalse(helper.isRefreshTokenValid());
        assertEquals("", helper.authPref.getRefreshToken());
    }

    @Test
    public void accessTokenOfOneHourIsNeverValidAndIsCleared() {
        // An access token with 3600 seconds left is already inside the margin, so it is invalid as
        // soon as it is stored.
        SaDataHelper helper = store("{\"access_token\":\"AT\",\"access_token_expires_in\":3600}");

        assertFalse(helper.isAccessTokenValid());
        assertEquals("", helper.authPref.getAccessToken());
    }

    @Test
    public void refreshTokenNeedsTheApiServer() {
        SaDataHelper helper = store("{\"refresh_token\":\"RT\",\"refresh_token_expires_in\":86400,\"userId\":\"u1\"}");

        assertFalse(helper.isRefreshTokenValid());
        // The answer is stored again so that the second check starts from a freshly saved token,
        // not from whatever the failed check left behind.
        helper = store("{\"refresh_token\":\"RT\",\"refresh_token_expires_in\":86400,\"userId\":\"u1\"}");
        helper.authPref.setApiServerUrl("api.example");
        assertTrue(helper.isRefreshTokenValid());
    }
}
