/*
 * Builds the REMOVE message payload, which adds device identity fields to the usual per-side
 * detail. The address passed in is used both as the superclass uid and as the key for the nickname
 * and product-code lookups. The firmware version is taken from the core service first, with a
 * stored preference as fallback. Side objects follow the same flag-gated pattern as the connection
 * messages.
 */
package app.message2;

import app.fmm.FmmBaseModel;
import app.fmm3.FmmHelper;
import app.listeners.AppHelper;
import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;

public final class RemoveDeviceMessage extends FmmBaseModel {
    /**
     * Key for the per-device lookups in buildData; the constructor also passes it to super as the
     * uid.
     */
    public final String address;

    public RemoveDeviceMessage(String address) {
        super("REMOVE", address);
        this.address = address;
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
        if (FmmHelper.isFeatureEnabled()) {
            sidesJson.add("left", leftJson);
        }
        if (FmmHelper.isSecondaryEnabled()) {
            sidesJson.add("right", rightJson);
        }
        JsonObject rootJson = new JsonObject();
        // The model name and model number are fixed literals and are not read from the connected
        // device.
        rootJson.addProperty("model_name", "Galaxy Buds FE");
        String deviceName = Application.routineReceiverManager.getDeviceName(this.address);
        AppHelper.checkNotNullParam(deviceName, "getDeviceName(...)");
        rootJson.addProperty("nickname", deviceName);
        rootJson.addProperty("model_number", "SM-R400N");
        // The product code comes from a preference stored for this address, not from the live
        // connection.
        String sellOut = AppHelper.getStringPreference("preference_sell_out.device_sku", "ZZZ", this.address);
        AppHelper.checkNotNullParam(sellOut, "getString(...)");
        rootJson.addProperty("product_code", sellOut);
        String fwVersion = Application.coreService.earbudsStatus.earbudsVersion;
        // When the core service holds no version, the stored one is used instead. That can be null
        // too, and Gson then writes fwVer as a JSON null.
        if (fwVersion == null) {
            fwVersion = AppHelper.getStringForCurrentDevice("preference_device_fw_version", null);
        }
        rootJson.addProperty("fwVer", fwVersion);
        // The feature list is built fresh by FmmHelper on each call.
        rootJson.add("supportOprtList", FmmHelper.buildFeatureList());
        rootJson.add("detail", sidesJson);
        return rootJson;
    }
}
