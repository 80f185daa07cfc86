package app.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.EventTracker;
import app.calibration.NeckEventHandler;
import app.fmm3.EventRecord;
import app.listeners.AppHelper;
import app.logging.ErrorLog;
import app.message.DeviceStrings;
import config.ConfigKey;
import util.AppUtils;
import logging.AppLog;

/**
 * Kind 0: a legal notice read from the assets for the first matching locale.
 * Kind 1: records events bound to a context and a configuration key.
 */
public abstract class AssetNotice {
    /**
     * 0 for a notice, 1 for an event recorder; set once by the constructor that ran.
     */
    public final int kind;
    /**
     * Kind 0: the locale array; kind 1: the application context.
     */
    public final Object value;
    /**
     * Kind 0: the parsed version string or null; kind 1: the DeviceStrings instance.
     */
    public final Object version;
    /**
     * Kind 0: the notice text; kind 1: the EventTracker that recordEvent casts to.
     */
    public final Object notice;
    /**
     * Kind 0: the notice code such as "P02"; kind 1: the ConfigKey.
     */
    public final Object name;

    /** Only event recorders (kind 1) have a type and params; a notice (kind 0) records no events. */
    public int getType(Map message) {
        throw new UnsupportedOperationException();
    }

    public AssetNotice(String code, Locale[] languages) {
        String assetFilename;
        Locale[] localeArr = languages;
        this.kind = 0;
        this.name = code;
        this.value = languages;
        // Folder prefix; for example, code "A01" gives "LegalNotice/A01/", and the resolved file
        // name is appended later.
        StringBuilder strBuilder = new StringBuilder().append("LegalNotice/".concat(code)).append("/");
        assetFilename = null;
        int i2 = 0;
        // per locale: try the name with country, then with script, then the plain name
        while (i2 < localeArr.length) {
            NeckEventHandler trackingIdWithCountry = new NeckEventHandler(3, localeArr[i2]);
            // A locale without a country gives a null key, which the subclass tables treat as a
            // miss. If the wrapper's string is "en" and the country is US, the key is "en-rUS".
            String stringBuilder = TextUtils.isEmpty(((Locale) trackingIdWithCountry.handle).getCountry()) ? null : trackingIdWithCountry.toString() + "-r" + ((Locale) trackingIdWithCountry.handle).getCountry();
            // Overridable hooks are called from this constructor. Subclass tables are static maps
            // filled when the class loads, so they are complete here even though subclass instance
            // fields would not be.
            assetFilename = fileNameFor(stringBuilder);
            if (assetFilename == null) {
                String specName = TextUtils.isEmpty(((Locale) trackingIdWithCountry.handle).getScript()) ? null : trackingIdWithCountry.toString() + "-" + ((Locale) trackingIdWithCountry.handle).getScript();
                assetFilename = fileNameFor(specName);
            }
            if (assetFilename == null) {
                assetFilename = fileNameFor(trackingIdWithCountry.toString());
            }
            // The first locale with any match wins; later locales in the array are not tried.
            if (assetFilename != null) {
                break;
            }
            i2++;
        }
        // No locale matched, or the array was empty, so the subclass default is used.
        if (assetFilename == null) {
            assetFilename = defaultFileName();
        }
        AppLog.log("Pearl_AssetNotice", "getAssetFilename() : result=" + assetFilename);
        assetFilename = strBuilder.append(assetFilename).toString();
        AppLog.log("Pearl_AssetNotice", "readAssetFile() : " + assetFilename);
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(Application.instance.getAssets().open(assetFilename)));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Every line gets "\n" appended, so the text ends with a newline even if the file
                // does not.
                result.append(line);
                result.append("\n");
            }
        } catch (Exception e) {
            // A missing or unreadable asset is only logged; the notice keeps whatever lines were
            // read, possibly an empty string.
            Log.e("Pearl_AssetNotice", "readAssetFile() : exception : " + e);
        }
        // Runs on both paths; reader is still null if opening the asset failed.
        AppUtils.closeQuietly(reader);
        AppLog.log("Pearl_AssetNotice", "readAssetFile()_end : " + assetFilename);
        // Removes the literal placeholders %1$s and %2$s rather than filling them in.
        this.notice = result.toString().replaceAll("%1\\$s", "").replaceAll("%2\\$s", "");
        Object parsedVersion = null;
        try {
            // the version is the last "xNN.NN.NN" occurrence in the text
            ArrayList arrayList = new ArrayList();
            // A match includes the preceding non-digit, so text containing "P02.03.03" yields
            // "P02.03.03", not "02.03.03".
            Matcher matcher = Pattern.compile("\\D\\d\\d\\.\\d\\d\\.\\d\\d").matcher((CharSequence) this.notice);
            while (matcher.find()) {
                arrayList.add(matcher.group());
            }
            String[] strArr = (String[]) arrayList.toArray(new String[0]);
            // With no match the array is empty and index -1 throws; the catch turns that into a
            // null version.
            parsedVersion = strArr[strArr.length - 1];
        } catch (Throwable th) {
            parsedVersion = null;
            ErrorLog.logException("parseVersionFromNotice() : Exception : ", th, "Pearl_AssetNotice");
        }
        this.version = parsedVersion;
    }

    public AssetNotice(Context applicationContext, ConfigKey configKey) {
        this.kind = 1;
        // Keeps the application context, not the context passed in.
        this.value = applicationContext.getApplicationContext();
        this.name = configKey;
        this.version = DeviceStrings.getInstance();
        this.notice = EventTracker.create(applicationContext, configKey);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return (String) this.notice;
            default:
                return super.toString();
        }
    }

    /**
     * By default nothing is found, so a subclass that keeps this method always falls through to
     * defaultFileName. Overrides must accept a null key.
     */
    public String fileNameFor(String fileSuffix) {
        return null;
    }

    public abstract String defaultFileName();

    /**
     * Needs kind 1, because notice must be the EventTracker. It reads type "t" and timestamp "ts",
     * which must parse as a long. It then encodes getParams with AppHelper.encodeMap variant 1 and
     * takes the channel from channelOf.
     */
    public final void recordEvent(Map message) {
        ((EventTracker) this.notice).addRecord(new EventRecord((String) message.get("t"), Long.parseLong((String) message.get("ts")), AppHelper.encodeMap(getParams(message), 1), channelOf(message)));
    }

    /**
     * Type "dl" gives 1; any other type, including a missing one, gives 2.
     */
    public static int channelOf(Map message) {
        return "dl".equals((String) message.get("t")) ? 1 : 2;
    }

    /**
     * Throws unless a kind-1 subclass overrides it, and recordEvent calls it for every message.
     */
    public Map getParams(Map message) {
        throw new UnsupportedOperationException();
    }
}
