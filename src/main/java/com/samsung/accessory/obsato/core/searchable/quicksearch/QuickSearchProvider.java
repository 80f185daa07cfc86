/*
 * Serves search suggestions to system search through a ContentProvider. query checks that the core
 * service is connected and that a last launched device id exists, rebuilds the query text from the
 * first selection argument, and passes it to getResult. getResult resolves a candidate word
 * through FuzzySearch, then fills one six-column cursor with home, settings and tips matches from
 * SearchProviderOperationHelper, in that order. The deviceId field is shared state: query sets it
 * and the three result builders copy it into every row, so calling getResult without a prior query
 * puts null there. Insert, update, delete and getType change nothing.
 */
package com.samsung.accessory.obsato.core.searchable.quicksearch;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.enhancedsearch.FuzzySearch;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.pearlmgr.R;

import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSearchProvider extends ContentProvider {

    /**
     * Written on each query call and read by the row builders. It is held per provider instance.
     */
    public String deviceId = null;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // If either precondition fails, a null cursor is returned and no suggestions appear.
        if (!Application.getCoreService().isConnected()) {
            SearchLog.i("Pearl_QuickSearchProvider", "deviceId not Connected");
            return null;
        }

        deviceId = UhmFwUtil.getLastLaunchDeviceId();
        if (deviceId == null) {
            SearchLog.i("Pearl_QuickSearchProvider", "deviceId not available");
            return null;
        }

        // selectionArgs must hold at least one element. Segments separated by newline, ampersand,
        // newline are joined with spaces and trimmed, so "noise\n&\ncancel " becomes "noise
        // cancel".
        String sRawQuery = TextUtils.join(" ", selectionArgs[0].split("\n&\n")).trim();
        String sLimit = uri.getQueryParameter("limit");
        String query = sRawQuery;

        SearchLog.i("Pearl_QuickSearchProvider", "query: " + query);
        SearchLog.i("Pearl_QuickSearchProvider", "limit: " + sLimit);
        return getResult(query);
    }

    public final MatrixCursor getResult(String rawQuery) {

        FuzzySearch.CandidateWord candidateWord = getCandidateWord(rawQuery);
        MatrixCursor cursor = getCursorHeader();

        // Row order follows call order: all home rows, then settings rows, then tips rows. Each
        // builder appends to the same cursor and returns it.
        cursor = getHomeResult(cursor, candidateWord);
        cursor = getSettingResult(cursor, candidateWord);
        cursor = getTipResult(cursor, candidateWord);

        return cursor;
    }

    /**
     * Queries of two characters or fewer skip correction and come back unchanged, in their
     * original case, with both flags false. Longer queries are lowercased, matched against the
     * deduplicated indexed word list for that query, and corrected by findCandidate.
     */
    public final FuzzySearch.CandidateWord getCandidateWord(String rawQuery) {
        FuzzySearch.CandidateWord candidateWord = new FuzzySearch.CandidateWord(rawQuery,false,false);
        String fuzzyQuery = rawQuery.toLowerCase();

        if(fuzzyQuery.length()>2) {

            HashSet<String> uniqueWordList = new HashSet<>();
            uniqueWordList.addAll(SearchProviderOperationHelper.getInstance().getIndexedWordList(fuzzyQuery));
            SearchLog.i("Pearl_QuickSearchProvider", "uniqueWordList = " + uniqueWordList.size());

            candidateWord = FuzzySearch.findCandidate(fuzzyQuery, uniqueWordList);
        }

        SearchLog.i("Pearl_QuickSearchProvider", String.format("Candidate word detected. Candidate word %s when query %s", candidateWord.toString(), fuzzyQuery));

        return candidateWord;

    }

    /**
     * Column order must match the six-element rows built below: icon, title, subtext, group label,
     * device id as intent data, and the item JSON as extra intent data.
     */
    public final MatrixCursor getCursorHeader() {
        return new MatrixCursor(new String[]{
                SearchManager.SUGGEST_COLUMN_ICON_1,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                "suggest_group",
                SearchManager.SUGGEST_COLUMN_INTENT_DATA,
                SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA});
    }

    public final MatrixCursor getHomeResult(MatrixCursor cursor, FuzzySearch.CandidateWord candidateWord) {
        // Group 0 is labeled with the galaxy_wearable string. The settings and tips builders below
        // differ only in their group index (1 or 2) and their label resource.
        List<SettingsItem> settingsList = SearchProviderOperationHelper.getInstance().getSearchResultList(candidateWord, 0);
        SearchLog.i("Pearl_QuickSearchProvider", "settingsList Size = " + settingsList.size());
        if (!settingsList.isEmpty()) {
            for (SettingsItem item : settingsList) {
                cursor.addRow(new Object[]{
                        getImageURI(item.getIcon()),
                        item.getTitle(),
                        item.getSubtext(),
                        Application.getContext().getString(R.string.galaxy_wearable),
                        deviceId,
                        searchItemJson2String(item)
                });
            }
        }
        return cursor;
    }

    public final MatrixCursor getSettingResult(MatrixCursor cursor, FuzzySearch.CandidateWord candidateWord) {
        List<SettingsItem> settingsList = SearchProviderOperationHelper.getInstance().getSearchResultList(candidateWord, 1);
        SearchLog.i("Pearl_QuickSearchProvider", "settingsList Size = " + settingsList.size());
        if (!settingsList.isEmpty()) {
            for (SettingsItem item : settingsList) {
                cursor.addRow(new Object[]{
                        getImageURI(item.getIcon()),
                        item.getTitle(),
                        item.getSubtext(),
                        Application.getContext().getString(R.string.earbuds_settings),
                        deviceId,
                        searchItemJson2String(item)
                });
            }
        }
        return cursor;
    }

    public final MatrixCursor getTipResult(MatrixCursor cursor, FuzzySearch.CandidateWord candidateWord) {
        List<SettingsItem> tipsList = SearchProviderOperationHelper.getInstance().getSearchResultList(candidateWord, 2);
        SearchLog.i("Pearl_QuickSearchProvider", "tipsList Size = " + tipsList.size());
        if (!tipsList.isEmpty()) {
            for (SettingsItem item : tipsList) {
                cursor.addRow(new Object[]{
                        getImageURI(item.getIcon()),
                        item.getTitle(),
                        item.getSubtext(),
                        Application.getContext().getString(R.string.tips_title),
                        deviceId,
                        searchItemJson2String(item)
                });
            }
        }
        return cursor;
    }

    /**
     * Packs the navigation fields under lowercase keys. If put throws, the fields added so far are
     * still returned.
     */
    public final String searchItemJson2String(SettingsItem item) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("fragment", item.getFragment());
            obj.put("depth", item.getDepth());
            obj.put("menutype", item.getMenuType());
            obj.put("menuid", item.getMenuId());
            obj.put("state", item.getState());
            obj.put("clickid", item.getClickId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SearchLog.i("Pearl_QuickSearchProvider", "method : " + method);
        SearchLog.i("Pearl_QuickSearchProvider", "arg : " + arg);
        SearchLog.i("Pearl_QuickSearchProvider", "extras : " + extras);

        // Only getInAppSearchIntent is handled; it returns an intent for SearchResultActivity with
        // a custom search action under the key inAppSearchIntent. Any other method goes to the
        // superclass.
        switch (method) {
            case "getInAppSearchIntent":
                Intent searchIntent = new Intent(getContext(), SearchResultActivity.class);
                searchIntent.setAction("com.samsung.android.intent.action.SEARCH");

                Bundle result = new Bundle();
                result.putParcelable("inAppSearchIntent", searchIntent);

                SearchLog.i("Pearl_QuickSearchProvider", "CALL_METHID_IN_APP_SEARCH_INTENT : " + result);

                return result;
        }
        return super.call(method, arg, extras);
    }

    /**
     * Builds an android.resource URI naming a drawable in this package, so a name of ic_sound
     * gives the path /drawable/ic_sound. An empty name gives null, leaving the row without an
     * icon, and iconname must not be null.
     */
    public final Uri getImageURI(String iconname) {
        SearchLog.i("Pearl_QuickSearchProvider", "getImageURI : " + iconname);

        Uri url = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                getContext().getPackageName() + "/drawable/" + iconname);

        if(iconname.equals("")) {
            url = null;
        }

        return url;
    }

    /**
     * The provider is read-only: these write and type methods change nothing and report null or 0.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
