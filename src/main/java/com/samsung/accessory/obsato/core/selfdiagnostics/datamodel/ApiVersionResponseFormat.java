/*
 * A plain Gson holder whose fields are written under their @SerializedName keys.
 * SDJsonFormatterUtil fills msgId with "apiVersion" and msgType with 3002.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the client's "apiVersion" request.
 */
public class ApiVersionResponseFormat {

    @SerializedName("msgId")
    @Expose
    public String msgId;

    @SerializedName("msgType")
    @Expose
    public Integer msgType;

    @SerializedName("apiVersion")
    @Expose
    public String apiVersion;
}
