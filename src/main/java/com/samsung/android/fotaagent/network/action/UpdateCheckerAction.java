/*
 * Describes a bodiless GET request for the accessory's version file and wraps its response in an
 * UpdateCheckerResult. The URL is rebuilt on every getURI call from stored polling settings plus
 * the accessory's sales code and model.
 */
package com.samsung.android.fotaagent.network.action;

import com.welveza.db.file.AccessoryInfoAdapter;
import com.welveza.db.file.XDBPollingAdp;
import com.samsung.android.fotaagent.network.rest.RestRequest;
import com.samsung.android.fotaagent.network.rest.RestResponse;
import polling.PollingInfo;
import com.samsung.android.fotaprovider.log.Log;

public class UpdateCheckerAction extends NetworkAction {

    /**
     * The caller's package name, sent as the svc query parameter.
     */
    public final String packageName;

    public UpdateCheckerAction(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public RestRequest.HttpMethod getMethod() {
        return RestRequest.HttpMethod.GET;
    }

    @Override
    public String getURI() {
        Log.I("[UpdateChecker] called by " + packageName);
        PollingInfo pollingInfo = XDBPollingAdp.xdbGetPollingInfo();
        AccessoryInfoAdapter accessoryInfo = new AccessoryInfoAdapter();
        // No separator is added after the prefix, so prefix P, sales code S, model M and file F
        // requested by caller p give the URL PS/M/F?svc=p.
        String getURL = pollingInfo.getPreUrl()
                + accessoryInfo.getSalesCode() + "/"
                + accessoryInfo.getModelNumber() + "/"
                + pollingInfo.getVersionFileName() + "?svc=" + packageName;

        Log.H("[UpdateChecker] PollingInfo URL: " + getURL);
        return getURL;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public NetworkResult getResult(RestResponse response) {
        return new UpdateCheckerResult(response);
    }
}
