/*
 * Loads a legal notice text from the app's assets at construction. It picks a filename by walking
 * the device locales through subclass lookups, reads the file, strips two format placeholders and
 * takes the last version-shaped token as the version. Subclasses supply only the per-language
 * filename lookup and a default, and the folder comes from the path passed in. Because this
 * constructor calls the overridden lookups before subclass fields are set, subclasses keep their
 * maps in static fields.
 */
package com.samsung.accessory.obsato.module.setupwizard.legalnotice.asset;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.Language;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.LegalNotice;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import braladex.android.util.Log;

public abstract class AssetNotice implements LegalNotice {
    public final String mPath;
    public final Locale[] mLocales;
    public final String mNotice;
    public final String mVersion;

    /**
     * Filename choice, file read and version parse all happen here, so each instance holds one
     * fixed text.
     */
    public AssetNotice(String path, Locale[] locales) {
        mPath = path;
        mLocales = locales;
        mNotice = clearArgumentsString(readAssetFile(getAssetFilepath()));
        mVersion = parseVersionFromNotice(mNotice);
    }

    @Override public String toString() {
        return mNotice;
    }

    @Override
    public String getVersion() {
        return mVersion;
    }

    /**
     * Returns the last match of a non-digit followed by dd.dd.dd, such as "P02.03.03". With no
     * match the index -1 throws, which is caught and gives null, as does a null input.
     */
    public static String parseVersionFromNotice(String str) {
        String ret;
        try {
            String[] arr = findAllMatch(str, "\\D\\d\\d\\.\\d\\d\\.\\d\\d");
            ret = arr[arr.length - 1];
        } catch (Throwable t) {
            Log.e("Pearl_AssetNotice", "parseVersionFromNotice() : Exception : "+t);
            ret = null;
        }
        return ret;
    }

    /**
     * Collects non-overlapping matches in text order; no match yields an empty array.
     */
    public static String[] findAllMatch(String str, String regex) {
        List<String> resultList = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(str);
        while (matcher.find()) {
            resultList.add(matcher.group());
        }
        String[] arr = new String[0];
        return resultList.toArray(arr);
    }

    /**
     * For example, path "P02" gives "LegalNotice/P02".
     */
    public String getAssetPath() {
        return "LegalNotice/" + mPath;
    }

    public String getAssetFilepath() {
        return getAssetPath() + "/" + getAssetFilename();
    }

    /**
     * Locales are tried in preference order, and for each one the country key, then the script
     * key, then the bare language; the first non-null filename wins. For en_GB against a map with
     * "en" and "en-rUS", "en-rGB" and the null script key miss, and "en" hits. If no locale
     * matches, or the array is empty, the default filename is used.
     */
    public String getAssetFilename() {
        String result = null;
        for (Locale locale : mLocales) {
            Language language = new Language(locale);
            result = getAssetFilename(language.toStringWithCountry());
            if(result!=null) break;
            result = getAssetFilename(language.toStringWithScript());
            if(result!=null) break;
            result = getAssetFilename(language.toString());
            if(result!=null) break;
        }
        if(result==null) result = getDefaultAssetFilename();
        Log.d("Pearl_AssetNotice", "getAssetFilename() : result="+result);
        return result;
    }

    /**
     * The base lookup finds nothing, so a subclass that does not override it always falls back to
     * the default.
     */
    public String getAssetFilename(String language) {
        return null;
    }

    public abstract String getDefaultAssetFilename();

    /**
     * Lines are rejoined with "\n", so every line, including the last, ends with a newline. On any
     * failure the text read so far is returned, possibly an empty string, and the error is only
     * logged.
     */
    public static String readAssetFile(String filePath) {
        Log.d("Pearl_AssetNotice", "readAssetFile() : "+filePath);
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(Application.getContext().getAssets().open(filePath)));

            String mLine;
            while ((mLine = reader.readLine()) != null) {
                stringBuilder.append(mLine).append("\n");
            }
        } catch (Exception e) {
            Log.e("Pearl_AssetNotice", "readAssetFile() : exception : "+e);
        }
        // Runs after both success and failure, so the reader is closed on each path.
        Util.safeClose(reader);
        Log.d("Pearl_AssetNotice", "readAssetFile()_end : "+filePath);
        return stringBuilder.toString();
    }

    /**
     * Removes every literal "%1$s" and "%2$s"; the dollar sign is escaped because replaceAll takes
     * a regex. Other placeholders stay in the text.
     */
    public static String clearArgumentsString(String notice) {
        return notice.replaceAll("%1\\$s", "").replaceAll("%2\\$s", "");
    }
}
