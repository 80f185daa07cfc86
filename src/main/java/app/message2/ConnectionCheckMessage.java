/*
 * Builds the payload for a CONNECTIONCHECK message. buildData reads every per-side value from
 * FmmHelper each time it runs, so the JSON shows state at build time, not at construction. Each
 * side object is always filled in, but it is attached under "detail" only when that side's flag is
 * true. The root "connected" value comes from FmmHelper.isServiceActive().
 */
package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import com.google.gson.JsonObject;

public final class ConnectionCheckMessage extends FmmBaseModel {
    public ConnectionCheckMessage(String uid) {
        super("CONNECTIONCHECK", uid);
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
        // When neither side flag is true, "detail" is still sent, but as an empty object.
        if (FmmHelper.isFeatureEnabled()) {
            sidesJson.add("left", leftJson);
        }
        if (FmmHelper.isSecondaryEnabled()) {
            sidesJson.add("right", rightJson);
        }
        JsonObject rootJson = new JsonObject();
        // The root flag is read on its own and does not depend on the side flags, so it can be
        // true while "detail" is empty.
        rootJson.addProperty("connected", FmmHelper.isServiceActive());
        rootJson.add("detail", sidesJson);
        return rootJson;
    }
}
