/*
 * Builds the shared FotaProvider once, when the class first loads, from the accessory type name
 * saved in the FOTAPROVIDER_PREFERENCE preferences.
 */
package app.fota2;

import app.logging.ErrorLog;

import appcontext.AppContextHolder;

import util.ArrayFactory;

public abstract class FotaProviderHolder {
    public static FotaProvider instance = createProvider();

    public static FotaProvider createProvider() {
        String accessoryType = AppContextHolder.instance.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0).getString("FOTAPROVIDER_ACCESSORY_TYPE", "");
        // Each candidate is turned into a name by ErrorLog.typeName and compared with the stored
        // string. The first match wins, and an empty stored value can only match an empty name.
        int[] types = ArrayFactory.createIntArray(3);
        // falls back to type 1 when the stored name matches none
        int found = 1;
        for (int type : types) {
            if (ErrorLog.typeName(type).equals(accessoryType)) {
                found = type;
                break;
            }
        }

        // A mapType result of 1 gives provider type 0, 2 gives type 2, and any other value gives
        // type 1.
        int mappedType = ArrayFactory.mapType(found);
        if (mappedType == 1)
            return new FotaProvider(0);

        else if (mappedType == 2)
            return new FotaProvider(2);

        return new FotaProvider(1);
    }

}
