// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the SDK's network interface.
package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.ScspException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface Network {
    interface StreamListener {
        void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws Exception;
    }

    interface ErrorListener {
        void onError(HttpRequest request, Map<String, List<String>> headers, int code, InputStream stream) throws ScspException;
    }

    interface ProgressListener {
        void onProgress(long transferred, long total);
    }

    void post(HttpRequest request, StreamListener listener) throws ScspException;

    void put(HttpRequest request, StreamListener listener) throws ScspException;

    void get(HttpRequest request, StreamListener listener) throws ScspException;

    void head(HttpRequest request, StreamListener listener) throws ScspException;

    void delete(HttpRequest request, StreamListener listener) throws ScspException;

    void patch(HttpRequest request, StreamListener listener) throws ScspException;

    void close();

    void close(int requestHash);
}
