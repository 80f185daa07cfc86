/*
 * Gson-mapped top level of a client test request: a message id, a test item name and a nested
 * ClientRequestContent, each read back through its getter.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientRequestFormat {

    @SerializedName("msgId")
    @Expose
    public String msgId;

    @SerializedName("testItem")
    @Expose
    public String testItem;

    /**
     * Null when the JSON has no testContent object, so check it before reading operation or
     * selection.
     */
    @SerializedName("testContent")
    @Expose
    public ClientRequestContent testContent;

    public String getMsgId() {
        return msgId;
    }

    public String getTestItem() {
        return testItem;
    }

    public ClientRequestContent getTestContent() {
        return testContent;
    }
}
