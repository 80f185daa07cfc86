/*
 * Decodes a JSON string into an instance of the given class with a new Gson, logging and returning
 * null instead of throwing when decoding fails.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.server.common.url;

import com.google.gson.Gson;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

public class SaJsonParserUtil {

    public static <T> T parseToResponse(String data, Class<T> classOfT) {
        T object = null;
        try {
            object = new Gson().fromJson(data, classOfT);
        } catch (Exception e) {
            SALog.e("SaJsonParserUtil", "fromJSON: " + e.getMessage());
        }
        return object;
    }
}
