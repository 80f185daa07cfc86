// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): error listener turning an HTTP error answer into an exception.
package com.samsung.scsp.framework.core;

import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DefaultErrorListener implements Network.ErrorListener {
    @Override
    public void onError(HttpRequest request, Map<String, List<String>> headers, int code, InputStream stream) throws ScspException {
        throw new ScspException(code, "HTTP error " + code + " for " + request.getName());
    }
}
