/*
 * Builds a reply payload for whatever action it is constructed with. Callers set the per-side
 * result fields before buildData runs. Both sides start as "fail" with code 4, so a message nobody
 * touches reports failure. Only status is read live from FmmHelper, and each side appears only
 * when its flag is true.
 */
package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import com.google.gson.JsonObject;

public final class ResponseMessage extends FmmBaseModel {
    /**
     * Set to 4 in the constructor, the same value as rightResultCode's initializer.
     */
    public int leftResultCode;
    public String leftResult = "fail";
    public int rightResultCode = 4;
    public String rightResult = "fail";

    public ResponseMessage(String uid, String action) {
        super(action, uid);
        this.leftResultCode = 4;
    }

    @Override // app.fmm.FmmBaseModel
    public final JsonObject buildData() {
        JsonObject leftJson = new JsonObject();
        // The result string and result code are separate fields, so setting the code does not
        // change the string.
        leftJson.addProperty("result", this.leftResult);
        leftJson.addProperty("result_code", this.leftResultCode);
        leftJson.addProperty("status", FmmHelper.getModeCode());
        JsonObject rightJson = new JsonObject();
        rightJson.addProperty("result", this.rightResult);
        rightJson.addProperty("result_code", this.rightResultCode);
        rightJson.addProperty("status", FmmHelper.getSecondaryModeCode());
        JsonObject sidesJson = new JsonObject();
        if (FmmHelper.isFeatureEnabled()) {
            sidesJson.add("left", leftJson);
        }
        if (FmmHelper.isSecondaryEnabled()) {
            sidesJson.add("right", rightJson);
        }
        JsonObject rootJson = new JsonObject();
        rootJson.add("detail", sidesJson);
        return rootJson;
    }
}
