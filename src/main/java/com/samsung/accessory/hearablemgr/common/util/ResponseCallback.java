/*
 * Abstract receiver for a string response, with an untyped extra object that callers can attach
 * and read back later.
 */
package com.samsung.accessory.hearablemgr.common.util;

public abstract class ResponseCallback {
    public Object mExtraObject;

    /**
     * 응답 수신 콜백
     * @param response
     *          가져가야할 데이터
     */
    public abstract void onResponse(String response);

    public void setExtraObject(Object object) { mExtraObject = object; }

    public Object getExtraObject() { return mExtraObject; }
}
