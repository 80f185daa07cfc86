package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the client's "budsFotaUpdate" request: whether the earbuds' update was started.
 */
public class BudsFotaUpdateResponseFormat {

    @SerializedName("msgId")
    @Expose
    public String msgId;

    @SerializedName("msgType")
    @Expose
    public Integer msgType;

    @SerializedName("result")
    @Expose
    public String result;
}
