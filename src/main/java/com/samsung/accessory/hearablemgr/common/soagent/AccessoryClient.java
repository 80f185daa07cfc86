/*
 * Gives RestfulClient its request body: execute() sends the string form of the held
 * AccessoryObject as UTF-8 JSON.
 */
package com.samsung.accessory.hearablemgr.common.soagent;

import com.samsung.accessory.obsato.common.soagent.AccessoryObject;

/** Sends the earbuds' sell-out record (an AccessoryObject, {"deviceVO": {...}}) to the server. */
public final class AccessoryClient extends RestfulClient {
    public final AccessoryObject accessoryObject;

    public AccessoryClient(String server, String api, String method, AccessoryObject accessoryObject) {
        super(server, api, method);
        this.accessoryObject = accessoryObject;
    }

    @Override
    public String getBody() {
        // This is called on each execute(), so the body reflects the object's state at the moment
        // of sending.
        return accessoryObject.toString();
    }
}
