/*
 * A Volley POST (method 1) that sends the consent JSON as a UTF-8 body and authenticates with
 * headers built from the static token, app id and user id in ConsentMessenger.
 */
package app.consent;

import components.ComponentFactory;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public final class ParentMessageRequest extends StringRequest {
    public final JSONObject body;

    public ParentMessageRequest(String url, SendMessageErrorListener errorListener, JSONObject body, ComponentFactory componentFactory) {
        // Success goes to componentFactory and failures go to the error listener.
        super(1, url, componentFactory, errorListener);
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        byte[] bytes;
        try {
            // keeps the encoding catch valid for the compiler
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            String json = body.toString();
            Charset charset = Charset.forName("utf-8");
            bytes = json.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = null;
        }

        return bytes;
    }

    @Override
    public final Map getHeaders() {
        Map headers = new HashMap();
        // Headers are read when Volley asks for them, so they reflect the static values current at
        // send time.
        headers.put("authorization", "Bearer " + ConsentMessenger.accessToken);
        String appId = ConsentMessenger.appId;
        // Throws NullPointerException when the app id or user id was never set, which fails the
        // request before it is sent.
        Objects.requireNonNull(appId);
        headers.put("x-osp-appid", appId);
        String userId = ConsentMessenger.userId;
        Objects.requireNonNull(userId);
        headers.put("x-osp-userid", userId);
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
