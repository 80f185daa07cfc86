package app.message2;

import app.fmm.FmmBaseModel;
import com.google.gson.p_2;
import com.samsung.accessory.obsato.Application;

public final class GenericMessage extends FmmBaseModel {
    public GenericMessage(String action, String uid) {
        super(action, uid, 0);
    }

    @Override // app.fmm.FmmBaseModel
    public final p_2 buildData() {
        p_2 rootJson = new p_2();
        rootJson.l(Application.coreService.isConnected());
        rootJson.k("detail", new p_2());
        return rootJson;
    }
}
