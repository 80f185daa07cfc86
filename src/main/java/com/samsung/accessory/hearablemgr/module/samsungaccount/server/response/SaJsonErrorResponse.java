/*
 * Gson fills each field from the JSON key named in its annotation; a key missing from the answer
 * leaves the field null.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server.response;

import com.google.gson.annotations.SerializedName;

/**
 * Error answer of the account server.
 */
public class SaJsonErrorResponse {
    @SerializedName("error")
    public String error;
    @SerializedName("error_code")
    public String errorCode;
    @SerializedName("error_description")
    public String errorDescription;
}
