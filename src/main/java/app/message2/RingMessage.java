/*
 * Builds the RING reply. Each side's result string is worked out from its result code instead of
 * being stored. Unlike the connection messages, both sides always appear in "detail", whatever the
 * FmmHelper flags say.
 */
package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import com.google.gson.JsonObject;

public final class RingMessage extends FmmBaseModel {
    /**
     * Codes default to 0, so a message nobody touches reports success for both sides.
     */
    public int leftResultCode;
    public String defaultResult = "fail";
    public int rightResultCode;

    public RingMessage(String uid) {
        super("RING", uid, 0);
    }

    @Override // app.fmm.FmmBaseModel
    public final JsonObject buildData() {
        // Any nonzero code maps to "fail". For example, 0 gives "success" and 4 gives "fail".
        String leftResultString = this.leftResultCode == 0 ? "success" : "fail";
        JsonObject leftJson = new JsonObject();
        leftJson.addProperty("result", leftResultString);
        leftJson.addProperty("result_code", this.leftResultCode);
        leftJson.addProperty("status", FmmHelper.getModeCode());
        String rightResultString = this.rightResultCode == 0 ? "success" : "fail";
        JsonObject rightJson = new JsonObject();
        rightJson.addProperty("result", rightResultString);
        rightJson.addProperty("result_code", this.rightResultCode);
        rightJson.addProperty("status", FmmHelper.getSecondaryModeCode());
        JsonObject sidesJson = new JsonObject();
        // Sides are attached unconditionally here, with no flag check.
        sidesJson.add("left", leftJson);
        sidesJson.add("right", rightJson);
        JsonObject rootJson = new JsonObject();
        rootJson.add("detail", sidesJson);
        return rootJson;
    }
}
