/*
 * Reads a feature name out of the request's serialized parameter map, checks it against the earbud
 * state held by the core service, and replies through the callback with a JSON object whose result
 * is success or failure. Anc and AmbientSound go through NoiseControlUtil. Aom, GamingMode and
 * SpeakEasy are switched on by sending a single-option SPP message, setting the matching flag,
 * recording an analytics status and broadcasting an update intent. Unsupported or unknown names
 * get a not_supported failure that lists the features this device can turn on instead.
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
import app.message.SingleOptionMessage;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import braladex.android.util.Log;
import welnetix.AomManager;

/**
 * Handles a Welnetix request to turn one earbud feature on and replies with a JSON result through the
 * callback.
 */
public class WelnetixTurnOnFeature {
    /**
     * Replies at most once, either from an early not_supported branch or from the common exit at
     * the end; some invalid inputs end with no reply at all.
     */
    public void executeAction(Bundle parameters, ResponseCallback responseCallback) {
        JsonObject resultObject = new JsonObject();
        String featureName = null;

        // The raw HashMap cast is unchecked; each value is a list of strings and only its first
        // element is ever read.
        Map<String, List<String>> paramsMap = (HashMap) parameters.getSerializable("params");

        if (paramsMap != null) {
            Set<String> keySet = paramsMap.keySet();
            // Every key is checked, not just the feature key: a null list or a null first element
            // under any key ends the call without a reply.
            for (String key : keySet) {
                if (paramsMap.get(key) == null) {
                    return;
                }
                if (paramsMap.get(key).get(0) == null) {
                    return;
                }
                Log.d("Pearl_WelnetixTurnOnFeature", "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                // Other keys are only logged; just galaxyBudsFeatureName is kept.
                if (key.equals("galaxyBudsFeatureName")) {
                    featureName = paramsMap.get(key).get(0);
                }
            }
        } else {
            Log.e("Pearl_WelnetixTurnOnFeature", "paramsMap == null");
        }

        // Covers both a null map and a map lacking galaxyBudsFeatureName; no reply is sent in
        // either case.
        if (featureName == null) {
            return;
        }

        // Flags are read from this object below and, on success, written back into it.
        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();

        // Names match case-sensitively, so for example "anc" falls to default and is reported
        // not_supported.
        switch (featureName) {
            case "Anc":
                // This branch treats noise-control value 1 as ANC; if it is already set, nothing
                // is sent and already_on is reported.
                if (earBudsInfo.noiseControls == 1) {
                    resultObject.addProperty("result", "failure");
                    resultObject.addProperty("galaxyBudsFeatureName", featureName);
                    resultObject.addProperty("more_info", "already_on");
                } else if (NoiseControlUtil.setNoiseControl(1)) {
                    resultObject.addProperty("result", "success");
                    resultObject.addProperty("galaxyBudsFeatureName", featureName);
                } else {
                    resultObject.addProperty("result", "failure");
                    resultObject.addProperty("galaxyBudsFeatureName", featureName);
                    // A false return from setNoiseControl is reported as a wearing problem:
                    // not_wearing in single-bud mode, otherwise not_both_wearing.
                    if (earBudsInfo.singleBudMode) {
                        resultObject.addProperty("more_info", "not_wearing");
                    } else {
                        resultObject.addProperty("more_info", "not_both_wearing");
                    }
                }

                break;

            case "AmbientSound":
                // Same flow as Anc, using noise-control value 2.
                if (earBudsInfo.noiseControls == 2) {
                    resultObject.addProperty("result", "failure");
                    resultObject.addProperty("galaxyBudsFeatureName", featureName);
                    resultObject.addProperty("more_info", "already_on");
                } else if (NoiseControlUtil.setNoiseControl(2)) {
                    resultObject.addProperty("result", "success");
                    resultObject.addProperty("galaxyBudsFeatureName", featureName);
                } else {
                    resultObject.addProperty("result", "failure");
                    resultObject.addProperty("galaxyBudsFeatureName", featureName);
                    if (earBudsInfo.singleBudMode) {
                        resultObject.addProperty("more_info", "not_wearing");
                    } else {
                        resultObject.addProperty("more_info", "not_both_wearing");
                    }
                }
                break;

            case "Aom":
                if (Application.getAomManager().isSupportAOM()) {
                    if (earBudsInfo.voiceWakeUp) {
                        resultObject.addProperty("result", "failure");
                        resultObject.addProperty("galaxyBudsFeatureName", featureName);
                        resultObject.addProperty("more_info", "already_on");
                    } else {
                        // Success is reported as soon as sendSppMessage returns and the flag is
                        // set; no acknowledgement from the earbuds is awaited. The broadcast tells
                        // other listeners that the AOM setting changed.
                        Application.getCoreService().sendSppMessage(new SingleOptionMessage(
                                AomManager.MSG_ID_SET_VOICE_WAKE_UP, (byte) 1));
                        earBudsInfo.voiceWakeUp = true;
                        SamsungAnalyticsUtil.setStatusInt("2701", 1);

                        resultObject.addProperty("result", "success");
                        resultObject.addProperty("galaxyBudsFeatureName", featureName);
                        Util.sendPermissionBroadcast(Application.getContext(),
                                new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED"));
                    }
                } else {
                    // The unsupported reply omits galaxyBudsFeatureName and lists alternatives
                    // without Aom itself; GamingMode is listed only if the game-mode manager
                    // reports support.
                    resultObject.addProperty("result", "failure");
                    resultObject.addProperty("more_info", "not_supported");

                    JsonArray availableArray = new JsonArray();
                    availableArray.add("AmbientSound");
                    availableArray.add("Anc");
                    if (GameModeManager.isSupported()) {
                        availableArray.add("GamingMode");
                    }
                    availableArray.add("SpeakEasy");
                    resultObject.add("available_feature", availableArray);
                    Log.d("Pearl_WelnetixTurnOnFeature", resultObject.toString());
                    // Replies and returns here so the common exit below does not send a second
                    // reply.
                    responseCallback.onComplete(resultObject.toString());
                    return;
                }
                break;

            case "GamingMode":
                if (GameModeManager.isSupported()) {
                    if (earBudsInfo.gamingMode) {
                        resultObject.addProperty("result", "failure");
                        resultObject.addProperty("galaxyBudsFeatureName", featureName);
                        resultObject.addProperty("more_info", "already_on");
                    } else {
                        // Same pattern as Aom, with the gaming-mode flag, its analytics key and
                        // its broadcast action.
                        Application.getCoreService().sendSppMessage(new SingleOptionMessage(
                                (byte) -123, (byte) 1));
                        earBudsInfo.gamingMode = true;
                        SamsungAnalyticsUtil.setStatusString("2339", "1");

                        resultObject.addProperty("result", "success");
                        resultObject.addProperty("galaxyBudsFeatureName", featureName);
                        Util.sendPermissionBroadcast(Application.getContext(),
                                new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED"));
                    }
                } else {
                    resultObject.addProperty("result", "failure");
                    resultObject.addProperty("more_info", "not_supported");

                    // Example: with AOM supported, the reply is
                    // {"result":"failure","more_info":"not_supported","available_feature":["AmbientSound","Anc","Aom","SpeakEasy"]}.
                    JsonArray availableArray = new JsonArray();
                    availableArray.add("AmbientSound");
                    availableArray.add("Anc");
                    if (Application.getAomManager().isSupportAOM()) {
                        availableArray.add("Aom");
                    }
                    availableArray.add("SpeakEasy");
                    resultObject.add("available_feature", availableArray);
                    Log.d("Pearl_WelnetixTurnOnFeature", resultObject.toString());
                    responseCallback.onComplete(resultObject.toString());
                    return;
                }
                break;

            case "SpeakEasy":
                // SpeakEasy has no support check, so it is attempted whenever voiceDetect is off.
                if (earBudsInfo.voiceDetect) {
                    resultObject.addProperty("result", "failure");
                    resultObject.addProperty("galaxyBudsFeatureName", featureName);
                    resultObject.addProperty("more_info", "already_on");
                } else {
                    // Same send, flag, analytics and broadcast sequence as the other SPP-driven
                    // features.
                    Application.getCoreService().sendSppMessage(new SingleOptionMessage(
                            (byte) 122, (byte) 1));
                    earBudsInfo.voiceDetect = true;

                    resultObject.addProperty("result", "success");
                    resultObject.addProperty("galaxyBudsFeatureName", featureName);
                    SamsungAnalyticsUtil.setStatusInt("2382", 1);
                    Util.sendPermissionBroadcast(Application.getContext(),
                            new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED"));
                }
                break;

            default:
                // Unknown names get the full list: AmbientSound, Anc and SpeakEasy always, and Aom
                // and GamingMode only where their support checks pass.
                resultObject.addProperty("result", "failure");
                resultObject.addProperty("more_info", "not_supported");

                JsonArray availableArray = new JsonArray();
                availableArray.add("AmbientSound");
                availableArray.add("Anc");
                if (Application.getAomManager().isSupportAOM()) {
                    availableArray.add("Aom");
                }
                if (GameModeManager.isSupported()) {
                    availableArray.add("GamingMode");
                }
                availableArray.add("SpeakEasy");
                resultObject.add("available_feature", availableArray);
                break;
        }

        // Common exit for every branch that did not already reply; the JSON object is logged and
        // then passed to the callback as one string.
        Log.d("Pearl_WelnetixTurnOnFeature", resultObject.toString());
        responseCallback.onComplete(resultObject.toString());
    }
}
