/*
 * Handles a Welnetix request to switch noise control among Off, Anc and AmbientSound, which are
 * stored as 0, 1 and 2. The mode name comes from the "noiseControlMode" entry of the request's
 * "params" map and is mapped to that number. An unchanged or unknown mode gives a failure reply.
 * Otherwise NoiseControlUtil.setNoiseControl makes the change, and its boolean result picks a
 * success or failure reply. Each path past the parameter checks ends with one JSON reply through
 * the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import braladex.android.util.Log;

public class WelnetixChangeNoiseControl {
    public WelnetixChangeNoiseControl() {
    }

    public void executeAction(Bundle extra, ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        String value = null;
        int noiseControlType = 0;

        HashMap<String, List<String>> paramsMap = (HashMap) extra.getSerializable("params");
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                // A null list or null first value under any key ends the call without a reply.
                if (paramsMap.get(key) == null || paramsMap.get(key).get(0) == null) return;

                Log.d("Pearl_WelnetixChangeNoiseControl", "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if (key.equals("noiseControlMode")) {
                    value = paramsMap.get(key).get(0);
                }
            }
        } else {
            Log.e("Pearl_WelnetixChangeNoiseControl", "paramsMap == null");
        }

        // No noiseControlMode entry, or no params map, also ends the call without calling the
        // callback.
        if (value == null) return;

        switch (value) {
            case "Off":
                noiseControlType = 0;
                break;
            case "Anc":
                noiseControlType = 1;
                break;
            case "AmbientSound":
                noiseControlType = 2;
                break;
            default:
                noiseControlType = -1;
                break;
        }

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        String beforeMode = "AmbientSound";
        // The stored mode is compared first: requesting Anc while noiseControls is already 1 gives
        // failure with already_set and changes nothing.
        if (earBudsInfo.noiseControls == noiseControlType) {
            jsonObject.addProperty("result", "failure");
            jsonObject.addProperty("more_info", "already_set");
        } else if (noiseControlType == -1) {
            jsonObject.addProperty("result", "failure");
            jsonObject.addProperty("more_info", "not_supported");
        } else {
            boolean hasChanged;
            // The current mode is named before setNoiseControl runs, so the reply reports the mode
            // that was active before this request; any stored value other than 1 or 2 is named
            // Off.
            if (earBudsInfo.noiseControls == 2) {
                beforeMode = "AmbientSound";
            } else if (earBudsInfo.noiseControls == 1) {
                beforeMode = "Anc";
            } else {
                beforeMode = "Off";
            }

            // Whether the change happens is decided inside NoiseControlUtil; a false return
            // becomes a failure reply that carries the requested mode name.
            hasChanged = NoiseControlUtil.setNoiseControl(noiseControlType);
            if (hasChanged) {
                jsonObject.addProperty("result", "success");
                // beforeMode is added only when turning noise control off: going from Anc (1) to
                // Off gives success, beforeMode Anc and noiseControlMode Off.
                if (noiseControlType == 0) jsonObject.addProperty("beforeMode", beforeMode);
                jsonObject.addProperty("noiseControlMode", value);
            } else {
                jsonObject.addProperty("result", "failure");
                jsonObject.addProperty("galaxyBudsFeatureName", value);

                // Only Anc and AmbientSound get a more_info reason, and a failed switch to Off has
                // none. Both use the same rule: singleBudMode true gives not_wearing,
                // false gives not_both_wearing.
                if (noiseControlType == 2) {
                    if (earBudsInfo.singleBudMode) {
                        jsonObject.addProperty("more_info", "not_wearing");
                    } else {
                        jsonObject.addProperty("more_info", "not_both_wearing");
                    }
                } else if (noiseControlType == 1) {
                    if (earBudsInfo.singleBudMode) {
                        jsonObject.addProperty("more_info", "not_wearing");
                    } else {
                        jsonObject.addProperty("more_info", "not_both_wearing");
                    }
                }
            }
        }

        Log.d("Pearl_WelnetixChangeNoiseControl", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
