package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import app.listeners.AppHelper;
import com.google.gson.p_2;
import com.samsung.accessory.obsato.Application;

public final class RemoveDeviceMessage extends FmmBaseModel {
    public final String address;

    /**
     * The address serves as the uid passed to the base model. It is also the key for the device
     * name and stored SKU lookups.
     */
    public RemoveDeviceMessage(String address) {
        super("REMOVE", address);
        this.address = address;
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
        rootJson.n("model_name", "Galaxy Buds FE");
        // The name and SKU results are checked before they are written into the payload.
        String deviceName = Application.bleManager.getDeviceName(this.address);
        AppHelper.checkNotNullParam(deviceName, "getDeviceName(...)");
        rootJson.n("nickname", deviceName);
        rootJson.n("model_number", "SM-R400N");
        String sellOut = AppHelper.getStringPreference("preference_sell_out.device_sku", "ZZZ", this.address);
        AppHelper.checkNotNullParam(sellOut, "getString(...)");
        rootJson.n("product_code", sellOut);
        // The live earbuds status is preferred. The fallback reads the value stored for the
        // current device and takes no address, unlike the SKU lookup above. If both are null,
        // fwVer is still written as null.
        String fwVersion = Application.coreService.earbudsStatus.fwVersion;
        if (fwVersion == null) {
            fwVersion = AppHelper.getStringForCurrentDevice("preference_device_fw_version", null);
        }
        rootJson.n("fwVer", fwVersion);
        rootJson.k("supportOprtList", FmmHelper.buildFeatureList());
        rootJson.k("detail", sidesJson);
        return rootJson;
    }
}
