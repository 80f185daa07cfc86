/*
 * Gson-mapped holder for the operation and selection strings inside a client request's test
 * content; each field stays null when the JSON omits its key.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientRequestContent {

    @SerializedName("operation")
    @Expose
    public String operation;

    @SerializedName("selection")
    @Expose
    public String selection;

    public String getSelection() {
        return selection;
    }

    public String getOperation() {
        return operation;
    }
}
