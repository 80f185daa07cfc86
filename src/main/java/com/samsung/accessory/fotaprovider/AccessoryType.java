/*
 * Resolves an accessory type in one of two ways: from its enum name, falling back to EARBUDS when
 * no constant matches, or from which plugin the context reports, checking the neat plugin before
 * the earbuds plugin.
 */
package com.samsung.accessory.fotaprovider;

import android.content.Context;

import com.samsung.android.fotaprovider.log.Log;
import com.samsung.android.fotaprovider.util.type.AccessoryTypeSupportUtils;

public enum AccessoryType {
    EARBUDS, BAND, RING;

    public static AccessoryType of(String name) {
        for (AccessoryType type : AccessoryType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        // Matching is case-sensitive, so "band" or a null name falls through to EARBUDS.
        return EARBUDS;
    }

    public static AccessoryType getAsAlternative(Context context) {
        if (AccessoryTypeSupportUtils.isNeatPlugin(context)) {
            return BAND;
        } else if (AccessoryTypeSupportUtils.isEarbudsPlugin(context)) {
            return EARBUDS;
        }

        Log.W("Unknown package. Set as default to EARBUDS");
        return EARBUDS;
    }
}
