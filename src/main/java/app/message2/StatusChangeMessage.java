package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import app.listeners.AppHelper;
import com.google.gson.p_2;

public final class StatusChangeMessage extends FmmBaseModel {
    public StatusChangeMessage(String uid) {
        super("STATUS_CHANGE", uid);
        AppHelper.checkParamNotNull(uid, "uid");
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
        if (FmmHelper.isFeatureEnabled()) {
            sidesJson.k("left", leftJson);
        }
        if (FmmHelper.isSecondaryEnabled()) {
            sidesJson.k("right", rightJson);
        }
        p_2 rootJson = new p_2();
        // The root flag is read from live service state at build time.
        rootJson.l(FmmHelper.isServiceActive());
        rootJson.k("detail", sidesJson);
        return rootJson;
    }
}
