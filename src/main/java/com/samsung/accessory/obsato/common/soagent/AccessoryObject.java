/*
 * Wraps an AccessoryVO as a JSON object. The constructor reads every getter except the token into
 * a nested object, and stores that object under the key "deviceVO". It then keeps the source value
 * object in a field so callers can get it back. The JSON is built once, so setter calls on the
 * value object made afterwards do not change it.
 */
package com.samsung.accessory.obsato.common.soagent;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessoryObject extends JSONObject {

    public AccessoryVO mAccessoryVO;

    /**
     * A null accessoryVO throws NullPointerException at the first getter, because only
     * JSONException is caught. org.json drops a key whose value is null, so unset fields are
     * missing from deviceVO rather than present as null.
     */
    public AccessoryObject(AccessoryVO accessoryVO) {
        try {
            JSONObject deviceVO = new JSONObject();
            deviceVO.put("deviceModelName", accessoryVO.getModelName());
            deviceVO.put("deviceID", accessoryVO.getDeviceID());
            deviceVO.put("secondDeviceID", accessoryVO.getSecondDeviceID());
            deviceVO.put("customerCode", accessoryVO.getCustomerCode());
            deviceVO.put("uniqueNumber", accessoryVO.getUniqueNumber());
            deviceVO.put("serialNumber", accessoryVO.getSerialNumber());
            deviceVO.put("mccByNetwork", accessoryVO.getMccByNetwork());
            deviceVO.put("mncByNetwork", accessoryVO.getMncByNetwork());
            deviceVO.put("mccBySim", accessoryVO.getMccBySim());
            deviceVO.put("mncBySim", accessoryVO.getMncBySim());
            deviceVO.put("fingerPrint", accessoryVO.getFingerPrint());
            deviceVO.put("fwVersion", accessoryVO.getFwVersion());
            deviceVO.put("clientVersion", accessoryVO.getClientVersion());
            deviceVO.put("eulaVersion", accessoryVO.getEulaVersion());
            deviceVO.put("countryIso", accessoryVO.getCountryIso());
            deviceVO.put("deviceHostModelID", accessoryVO.getDeviceHostModelID());
            deviceVO.put("deviceHostModelOS", accessoryVO.getDeviceHostModelOS());
            // The Bluetooth-address and timestamp getters feed keys with an accessory prefix, so
            // readers of this JSON must look for accessoryBDAddress and accessoryTimeStamp.
            deviceVO.put("accessoryBDAddress", accessoryVO.getBTAddress());
            deviceVO.put("accessoryTimeStamp", accessoryVO.getTimeStamp());

            this.put("deviceVO", deviceVO);
        } catch (JSONException e) {
            // If a put fails, the nested object is not attached, yet the constructor still
            // finishes and mAccessoryVO is still set below.
            e.printStackTrace();
        }

        this.mAccessoryVO = accessoryVO;
    }

    public AccessoryVO getAccessoryVO() {
        return mAccessoryVO;
    }
}
