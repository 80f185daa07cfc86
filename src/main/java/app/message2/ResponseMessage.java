package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import com.google.gson.p_2;

/**
 * Both sides start as "fail" with code 4 until a caller overwrites the public fields. The string
 * and the code are set independently, so nothing keeps them consistent.
 */
public final class ResponseMessage extends FmmBaseModel {
    public int leftResultCode;
    public String leftResult = "fail";
    public int rightResultCode = 4;
    public String rightResult = "fail";

    public ResponseMessage(String uid, String action) {
        super(action, uid);
        this.leftResultCode = 4;
    }

    @Override // app.fmm.FmmBaseModel
    public final p_2 buildData() {
        p_2 leftJson = new p_2();
        leftJson.n("result", this.leftResult);
        leftJson.m("result_code", this.leftResultCode);
        leftJson.m("status", FmmHelper.getModeCode());
        p_2 rightJson = new p_2();
        rightJson.n("result", this.rightResult);
        rightJson.m("result_code", this.rightResultCode);
        rightJson.m("status", FmmHelper.getSecondaryModeCode());
        p_2 sidesJson = new p_2();
        // Sides are filtered by their enabled checks, so a result set for a disabled side is never
        // sent.
        if (FmmHelper.isFeatureEnabled()) {
            sidesJson.k("left", leftJson);
        }
        if (FmmHelper.isSecondaryEnabled()) {
            sidesJson.k("right", rightJson);
        }
        p_2 rootJson = new p_2();
        rootJson.k("detail", sidesJson);
        return rootJson;
    }
}
