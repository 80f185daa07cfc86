/*
 * Handles a Welnetix request to change the buds' equalizer preset. The preset name comes from the
 * "equalizerMode" entry of the request's "params" map and is mapped to an index from 0 to 5. A
 * known index that differs from the stored one is sent to the buds as an EqualizerType message. It
 * is then written into the shared EarBudsInfoMain, reported to analytics and announced by
 * broadcast. Every path past the parameter checks ends with one JSON reply through the callback.
 */
package com.samsung.accessory.hearablemgr.core.welnetix;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.EqualizerType;
import com.samsung.android.sdk.bixby2.action.ResponseCallback;

import java.util.HashMap;
import java.util.List;

import braladex.android.util.Log;

public class WelnetixChangeEqualizerMode {
    public WelnetixChangeEqualizerMode() {
    }

    /**
     * Maps the "equalizerMode" Welnetix parameter to an equalizer index, sends it to the buds and
     * replies with a JSON result through callback.
     */
    public void executeAction(Bundle extra, ResponseCallback callback) {
        JsonObject jsonObject = new JsonObject();
        String value = null;
        int equalizerType = 0;

        // Parameters arrive as a map from name to a list of values, and only the first value of
        // each list is read.
        HashMap<String, List<String>> paramsMap = (HashMap) extra.getSerializable("params");
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                // A null list or null first value under any key ends the whole call with no reply,
                // even when that key is not equalizerMode.
                if (paramsMap.get(key) == null || paramsMap.get(key).get(0) == null) return;

                Log.d("Pearl_WelnetixChangeEqualizerMode", "key : " + key.toString() + " value : " + paramsMap.get(key).get(0));
                if (key.equals("equalizerMode")) {
                    value = paramsMap.get(key).get(0);
                }
            }
        } else {
            Log.e("Pearl_WelnetixChangeEqualizerMode", "paramsMap == null");
        }

        // With no equalizerMode entry, or no params map at all, nothing is sent and the callback
        // is never called.
        if (value == null) return;

        // Indexes 0 to 5 must stay in the same order as WelnetixShowEQStatus.preset, which turns the
        // stored index back into a name. An unknown name maps to -1.
        switch (value) {
            case "Normal":
                equalizerType = 0;
                break;
            case "BassBoost":
                equalizerType = 1;
                break;
            case "Soft":
                equalizerType = 2;
                break;
            case "Dynamic":
                equalizerType = 3;
                break;
            case "Clear":
                equalizerType = 4;
                break;
            case "TrebleBoost":
                equalizerType = 5;
                break;
            default:
                equalizerType = -1;
                break;
        }

        EarBudsInfoMain earBudsInfoMain = Application.getCoreService().getEarBudsInfo();
        // The stored index is checked first, so a repeat request sends nothing: asking for "Soft"
        // while equalizerType is 2 replies failure with already_set.
        if (earBudsInfoMain.equalizerType == equalizerType) {
            jsonObject.addProperty("result", "failure");
            jsonObject.addProperty("more_info", "already_set");
        } else if (equalizerType == -1) {
            jsonObject.addProperty("result", "failure");
            jsonObject.addProperty("more_info", "not_supported");
        } else {
            Application.getCoreService().sendSppMessage(new EqualizerType((byte) equalizerType));
            // The stored index is updated right after sending, so WelnetixShowEQStatus reports the
            // new preset from then on.
            earBudsInfoMain.equalizerType = equalizerType;
            SamsungAnalyticsUtil.setStatusString(
                    "2329",
                    SamsungAnalyticsUtil.equalizerTypeToDetail(equalizerType));

            jsonObject.addProperty("result", "success");
            jsonObject.addProperty("equalizerMode", value);
            // The broadcast lets receivers of this action refresh after the change made here.
            Util.sendPermissionBroadcast(
                    Application.getContext(),
                    new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED"));
        }

        Log.d("Pearl_WelnetixChangeEqualizerMode", jsonObject.toString());
        callback.onComplete(jsonObject.toString());
    }
}
