package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import app.listeners.AppHelper;
import com.google.gson.p_2;

public final class ConnectionMessage extends FmmBaseModel {
    public final boolean connected;

    /**
     * The connected flag is fixed at construction. The sent value therefore reflects when this
     * message was created, not when buildData runs.
     */
    public ConnectionMessage(String uid, boolean connected) {
        super("CONNECTION", uid);
        AppHelper.checkParamNotNull(uid, "uid");
        this.connected = connected;
    }

    @Override // app.fmm.FmmBaseModel
    public final p_2 buildData() {
        p_2 leftJson = new p_2();
        leftJson.n("sn", FmmHelper.getLeftSerial());
        leftJson.l(FmmHelper.isFeatureEnabled());
        leftJson.m("battery", FmmHelper.getPrimaryIndex());
        leftJson.m("status", FmmHelper.getModeCode());
        p_2 rightJson = new p_2();
        rightJson.n("sn", FmmHelper.getRightSerial());
        rightJson.l(FmmHelper.isSecondaryEnabled());
        rightJson.m("battery", FmmHelper.getMaxRetries());
        rightJson.m("status", FmmHelper.getSecondaryModeCode());
        p_2 sidesJson = new p_2();
        // A side is listed under "detail" only when its enabled check passes. With neither side
        // enabled, "detail" is present but empty.
        if (FmmHelper.isFeatureEnabled()) {
            sidesJson.k("left", leftJson);
        }
        if (FmmHelper.isSecondaryEnabled()) {
            sidesJson.k("right", rightJson);
        }
        p_2 rootJson = new p_2();
        // Unlike the check and status messages, the root flag here comes from the stored field
        // rather than live service state.
        rootJson.l(this.connected);
        rootJson.k("detail", sidesJson);
        return rootJson;
    }
}
