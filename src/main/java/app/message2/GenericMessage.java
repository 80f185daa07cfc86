/*
 * Carries any action string with a minimal payload. The root "connected" value comes from the core
 * service, and "detail" is always an empty object.
 */
package app.message2;

import app.fmm.FmmBaseModel;
import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;

public final class GenericMessage extends FmmBaseModel {
    public GenericMessage(String action, String uid) {
        // Uses the three-argument superclass constructor with 0, as RingMessage does.
        super(action, uid, 0);
    }

    @Override // app.fmm.FmmBaseModel
    public final JsonObject buildData() {
        JsonObject rootJson = new JsonObject();
        rootJson.addProperty("connected", Application.coreService.isConnected());
        rootJson.add("detail", new JsonObject());
        return rootJson;
    }
}
