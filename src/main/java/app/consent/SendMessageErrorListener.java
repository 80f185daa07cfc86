/*
 * Handles a failed parent-message POST. It logs the status and the response body, and on HTTP 403
 * it resends once through sendConsentMessage, which starts a new token request or a new binding.
 */
package app.consent;

import android.util.Log;

import logutil.LogUtil;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import text.Charsets;

public final class SendMessageErrorListener implements Response.ErrorListener {
    public final ConsentMessenger messenger;

    public SendMessageErrorListener(ConsentMessenger consent) {
        this.messenger = consent;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Errors that carry no response, such as a timeout, are ignored.
        if (response == null) {
            return;
        }
        byte[] byteArray = response.data;
        String faultCode = new String(byteArray, Charsets.DEFAULT);
        int statusCode = response.statusCode;
        Log.i("Pearl_SendLMSHelper", "Fail to send Message to parent, Status Code(" + statusCode + "), Fault Code (" + faultCode + ")");
        if (statusCode == 403) {
            LogUtil.logInt("retryWithNewAccessToken() numberRetry: ", ConsentMessenger.retryCount, "Pearl_SendLMSHelper");
            int i = ConsentMessenger.retryCount;
            // Resends only while the shared count is 0, so the first 403 resends and later ones
            // are only logged.
            if (i < 1) {
                ConsentMessenger.retryCount = i + 1;
                this.messenger.sendConsentMessage();
            }
        }
    }
}
