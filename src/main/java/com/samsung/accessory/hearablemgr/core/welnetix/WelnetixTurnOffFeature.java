/*
 * Handles a Welnetix request to turn off one named feature of the buds: noise control (named Anc
 * or AmbientSound), SpeakEasy, Aom or GamingMode. The name comes from the request's "params" map.
 * Each case checks support first where that applies, then whether the feature is already off. Only
 * after both checks does it send an off message to the buds and clear the matching flag in the
 * shared EarBudsInfo; every case except noise control also records an analytics status and sends
 * an update broadcast. Unknown or unsupported names get a not_supported failure listing the
 * features that this device can turn off. Each path past the parameter checks ends with one JSON
 * reply through the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import bluetooth.filter.GameModeManager;
import app.message.MsgNoiseControls;
import app.message.SingleOptionMessage;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import braladex.android.util.Log;
import welnetix.AomManager;

public class WelnetixTurnOffFeature {
    public WelnetixTurnOffFeature() {
    }

    public void executeAction(Bundle extra, ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        String value = null;

        HashMap<String, List<String>> paramsMap = (HashMap) extra.getSerializable("params");

        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                // Unlike the other Welnetix actions, a null list is skipped here rather than ending
                // the call.
                if (paramsMap.get(key) == null) continue;

                Log.d("Pearl_WelnetixTurnOffFeature", "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if (key.equals("galaxyBudsFeatureName")) {
                    value = paramsMap.get(key).get(0);
                }
            }
        } else {
            Log.e("Pearl_WelnetixTurnOffFeature", "paramsMap == null");
        }

        // With no feature name, or no params map, nothing is changed and the callback is not
        // called.
        if (value == null) return;

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        switch (value) {
            // Both noise-control names share one branch because turning either off sets the single
            // noise control value to 0, so a request to turn off Anc while AmbientSound is active
            // still turns AmbientSound off.
            case "Anc":
            case "AmbientSound":
                if (earBudsInfo.noiseControls == 0) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", value);
                    jsonObject.addProperty("more_info", "already_off");
                } else {
                    // Unlike WelnetixChangeNoiseControl, this branch sends the off message and
                    // writes the stored value directly, and the success reply names Off rather
                    // than the requested feature.
                    Application.getCoreService().sendSppMessage(new MsgNoiseControls((byte) 0));
                    earBudsInfo.noiseControls = 0;
                    jsonObject.addProperty("result", "success");
                    jsonObject.addProperty("galaxyBudsFeatureName", "Off");
                }
                break;
            case "SpeakEasy":
                if (!earBudsInfo.voiceDetect) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", value);
                    jsonObject.addProperty("more_info", "already_off");
                } else {
                    Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 122, (byte) 0));
                    // The flag is cleared right after the message goes out, so a repeated request
                    // replies already_off.
                    earBudsInfo.voiceDetect = false;
                    jsonObject.addProperty("result", "success");
                    jsonObject.addProperty("galaxyBudsFeatureName", value);

                    SamsungAnalyticsUtil.setStatusInt(
                            "2382",
                            0);

                    Util.sendPermissionBroadcast(
                            Application.getContext(),
                            new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED"));
                }
                break;
            case "Aom":
                // Support is checked before the current state, so on a device without Aom the
                // reply is not_supported even when voiceWakeUp is set.
                if (!Application.getAomManager().isSupportAOM()) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("more_info", "not_supported");

                    // The list offered instead leaves out Aom, adds GamingMode only when
                    // GameModeManager reports support, and always has AmbientSound, Anc and
                    // SpeakEasy.
                    JsonArray jsonArray = new JsonArray();
                    jsonArray.add("AmbientSound");
                    jsonArray.add("Anc");
                    if (GameModeManager.isSupported()) {
                        jsonArray.add("GamingMode");
                    }
                    jsonArray.add("SpeakEasy");
                    jsonObject.add("available_feature", jsonArray);
                } else if (!earBudsInfo.voiceWakeUp) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", value);
                    jsonObject.addProperty("more_info", "already_off");
                } else {
                    // The message id comes from AomManager, and voiceWakeUp is cleared locally so
                    // the stored state matches what was sent.
                    Application.getCoreService().sendSppMessage(new SingleOptionMessage(AomManager.MSG_ID_SET_VOICE_WAKE_UP, (byte) 0));
                    earBudsInfo.voiceWakeUp = false;
                    jsonObject.addProperty("result", "success");
                    jsonObject.addProperty("galaxyBudsFeatureName", value);

                    SamsungAnalyticsUtil.setStatusInt(
                            "2701",
                            0);

                    // Besides the flag on the buds, the Welnetix mic setting in the AOM manager is
                    // also turned off.
                    Application.getAomManager().setWelnetixMic(false);

                    Util.sendPermissionBroadcast(
                            Application.getContext(),
                            new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED"));
                }
                break;
            case "GamingMode":
                // Like the Aom case, support is checked before state, so unsupported devices never
                // reach the already_off check.
                if (!GameModeManager.isSupported()) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("more_info", "not_supported");

                    // Here GamingMode is left out, and Aom is listed only when AomManager reports
                    // support.
                    JsonArray jsonArray = new JsonArray();
                    jsonArray.add("AmbientSound");
                    jsonArray.add("Anc");
                    if (Application.getAomManager().isSupportAOM()) {
                        jsonArray.add("Aom");
                    }
                    jsonArray.add("SpeakEasy");
                    jsonObject.add("available_feature", jsonArray);
                } else if (!earBudsInfo.gamingMode) {
                    jsonObject.addProperty("result", "failure");
                    jsonObject.addProperty("galaxyBudsFeatureName", value);
                    jsonObject.addProperty("more_info", "already_off");
                } else {
                    Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) -123, (byte) 0));
                    earBudsInfo.gamingMode = false;
                    // Analytics receives the string "0" here, while the SpeakEasy and Aom cases
                    // record the int 0.
                    SamsungAnalyticsUtil.setStatusString(
                            "2339",
                            "0"); // off

                    jsonObject.addProperty("result", "success");
                    jsonObject.addProperty("galaxyBudsFeatureName", value);
                    Util.sendPermissionBroadcast(
                            Application.getContext(),
                            new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED"));
                }
                break;
            default:
                // Names are matched exactly, so any other spelling or capitalization lands here.
                // The list adds each optional feature the device supports: with only Aom
                // supported, it reads AmbientSound, Anc, Aom, SpeakEasy.
                jsonObject.addProperty("result", "failure");
                jsonObject.addProperty("more_info", "not_supported");

                JsonArray jsonArray = new JsonArray();
                jsonArray.add("AmbientSound");
                jsonArray.add("Anc");
                if (Application.getAomManager().isSupportAOM()) {
                    jsonArray.add("Aom");
                }
                if (GameModeManager.isSupported()) {
                    jsonArray.add("GamingMode");
                }
                jsonArray.add("SpeakEasy");
                jsonObject.add("available_feature", jsonArray);

                break;
        }

        Log.d("Pearl_WelnetixTurnOffFeature", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
