/*
 * Supplies the arbitration notice files (code A01) for AssetNotice's lookup. Only plain "en" and
 * "es" keys exist, so a country key such as "es-rMX" misses and the plain language key is used
 * instead.
 */
package app.notice;

import java.util.HashMap;
import java.util.Locale;

public final class ArbitrationNotice extends AssetNotice {
    public static final HashMap files;

    static {
        HashMap hashMap = new HashMap();
        files = hashMap;
        hashMap.put("en", "Arbitration Agreement ON DEVICE.txt");
        files.put("es", "Arbitration Agreement ON DEVICE_SP.txt");
    }

    public ArbitrationNotice(Locale[] locales) {
        super("A01", locales);
    }

    @Override
    public final String defaultFileName() {
        // The fallback reuses the English entry of the table.
        return (String) files.get("en");
    }

    @Override
    public final String fileNameFor(String result) {
        return (String) files.get(result);
    }
}
