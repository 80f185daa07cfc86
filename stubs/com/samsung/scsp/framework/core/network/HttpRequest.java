// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): one request: address, headers, parts, range and listeners.
package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpRequest {
    public String name;
    public String url;
    public int timeOut = 60000;
    public long range;
    public long length;
    public final List<String[]> headers = new ArrayList<>();
    public final List<Object> contents = new ArrayList<>();
    public final List<String> contentTypes = new ArrayList<>();
    public final List<Map<String, String>> partHeaders = new ArrayList<>();
    public NetworkStatusListener networkStatusListener;
    public Network.ProgressListener progressListener;
    public int errorCode;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public long getRange() {
        return range;
    }

    public long getLength() {
        return length;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public String getHeaderKey(int index) {
        return headers.get(index)[0];
    }

    public String getHeaderValue(int index) {
        return headers.get(index)[1];
    }

    public int getPartCount() {
        return contents.size();
    }

    public Object getContent(int index) {
        return index < contents.size() ? contents.get(index) : null;
    }

    public String getContentType(int index) {
        return index < contentTypes.size() ? contentTypes.get(index) : "application/json";
    }

    public Map<String, String> getPartHeaders(int index) {
        return index < partHeaders.size() ? partHeaders.get(index) : null;
    }

    public NetworkStatusListener getNetworkStatusListener() {
        return networkStatusListener;
    }

    public Network.ProgressListener getProgressListener() {
        return progressListener;
    }

    public void begin() {
    }

    public void end() {
    }

    public void error(int code) {
        errorCode = code;
    }
}
