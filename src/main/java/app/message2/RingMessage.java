package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import com.google.gson.p_2;

public final class RingMessage extends FmmBaseModel {
    /**
     * Result codes default to 0, so a side never assigned reports "success".
     */
    public int leftResultCode;
    public String defaultResult = "fail";
    public int rightResultCode;

    public RingMessage(String uid) {
        super("RING", uid, 0);
    }

    @Override // app.fmm.FmmBaseModel
    public final p_2 buildData() {
        // The result string is derived from the code: 0 gives "success", and any other value gives
        // "fail".
        String leftResultString = this.leftResultCode == 0 ? "success" : "fail";
        p_2 leftJson = new p_2();
        leftJson.n("result", leftResultString);
        leftJson.m("result_code", this.leftResultCode);
        leftJson.m("status", FmmHelper.getModeCode());
        String rightResultString = this.rightResultCode == 0 ? "success" : "fail";
        p_2 rightJson = new p_2();
        rightJson.n("result", rightResultString);
        rightJson.m("result_code", this.rightResultCode);
        rightJson.m("status", FmmHelper.getSecondaryModeCode());
        p_2 sidesJson = new p_2();
        // Both sides are always listed, unlike the messages that filter on each side's enabled
        // check.
        sidesJson.k("left", leftJson);
        sidesJson.k("right", rightJson);
        p_2 rootJson = new p_2();
        rootJson.k("detail", sidesJson);
        return rootJson;
    }
}
