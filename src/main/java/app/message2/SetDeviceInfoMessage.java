/*
 * Builds the SET_DEVICE_INFO reply. The constructor takes the overall result code and decides, for
 * each side, whether that side gets the overall code or code 1. It bases this on the core
 * service's connection state and that side's battery reading. buildData only turns the stored
 * codes into result strings and reads no live state. The model name goes into the inherited extra
 * field.
 */
package app.message2;

import app.fmm.FmmBaseModel;
import app.listeners.AppHelper;
import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;

public final class SetDeviceInfoMessage extends FmmBaseModel {
    public int leftResultCode;
    public int rightResultCode;

    public SetDeviceInfoMessage(String uid, String model_name, int resultCode) {
        super("SET_DEVICE_INFO", uid);
        AppHelper.checkParamNotNull(uid, "uid");
        // A nonzero code marks the overall result as "fail". For 0, the inherited result fields
        // are left unchanged.
        if (resultCode != 0) {
            result = "fail";
            this.resultCode = resultCode;
        }
        this.extra = model_name;
        // A side that is not available reports result code 1
        boolean leftConnected = false;
        // Example: while connected, batteryLeft 0 with resultCode 0 gives the left side code 1
        // ("fail"). A right side with battery 50 gets 0 ("success").
        if (Application.coreService.isConnected() && Application.coreService.earbudsStatus.batteryLeft > 0) {
            leftConnected = true;
        }
        this.leftResultCode = leftConnected ? resultCode : 1;
        // Same rule as the left side, written as a single expression.
        boolean rightConnected = Application.coreService.isConnected() && Application.coreService.earbudsStatus.batteryRight > 0;
        this.rightResultCode = rightConnected ? resultCode : 1;
    }

    @Override // app.fmm.FmmBaseModel
    public final JsonObject buildData() {
        JsonObject leftJson = new JsonObject();
        leftJson.addProperty("result", this.leftResultCode == 0 ? "success" : "fail");
        leftJson.addProperty("result_code", this.leftResultCode);
        JsonObject rightJson = new JsonObject();
        rightJson.addProperty("result", this.rightResultCode == 0 ? "success" : "fail");
        rightJson.addProperty("result_code", this.rightResultCode);
        JsonObject sidesJson = new JsonObject();
        // Both sides are always included, even one marked with code 1.
        sidesJson.add("left", leftJson);
        sidesJson.add("right", rightJson);
        JsonObject rootJson = new JsonObject();
        rootJson.add("detail", sidesJson);
        return rootJson;
    }
}
