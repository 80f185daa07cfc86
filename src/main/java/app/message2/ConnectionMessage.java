/*
 * Builds the CONNECTION message payload with the same shape as the connection-check message. The
 * difference is the root "connected" value: it is the one passed to the constructor, not one read
 * from FmmHelper. Side data is still read live in buildData. A side's own "connected" field can
 * therefore disagree with the root flag.
 */
package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import app.listeners.AppHelper;
import com.google.gson.JsonObject;

public final class ConnectionMessage extends FmmBaseModel {
    /**
     * Fixed when the object is built; buildData writes it as the root "connected" value.
     */
    public final boolean connected;

    public ConnectionMessage(String uid, boolean connected) {
        super("CONNECTION", uid);
        // This check runs only after the superclass constructor has already received uid.
        AppHelper.checkParamNotNull(uid, "uid");
        this.connected = connected;
    }

    @Override // app.fmm.FmmBaseModel
    public final JsonObject buildData() {
        JsonObject leftJson = new JsonObject();
        leftJson.addProperty("sn", FmmHelper.getLeftSerial());
        leftJson.addProperty("connected", FmmHelper.isFeatureEnabled());
        leftJson.addProperty("battery", FmmHelper.getPrimaryIndex());
        leftJson.addProperty("status", FmmHelper.getModeCode());
        JsonObject rightJson = new JsonObject();
        rightJson.addProperty("sn", FmmHelper.getRightSerial());
        rightJson.addProperty("connected", FmmHelper.isSecondaryEnabled());
        rightJson.addProperty("battery", FmmHelper.getMaxRetries());
        rightJson.addProperty("status", FmmHelper.getSecondaryModeCode());
        JsonObject sidesJson = new JsonObject();
        // Sides are included under the same flag rule as the other status messages, whatever the
        // constructor flag says.
        if (FmmHelper.isFeatureEnabled()) {
            sidesJson.add("left", leftJson);
        }
        if (FmmHelper.isSecondaryEnabled()) {
            sidesJson.add("right", rightJson);
        }
        JsonObject rootJson = new JsonObject();
        rootJson.addProperty("connected", this.connected);
        rootJson.add("detail", sidesJson);
        return rootJson;
    }
}
