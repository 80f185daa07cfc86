/*
 * Reads and writes integer settings kept as key/value text rows in a content provider's Settings
 * table. Both methods first query by the key column: getInt parses the value of the first matching
 * row, while putInt updates the existing rows or inserts a new one. Values are written as decimal
 * strings, so reads depend on that format. Every exception is logged and swallowed, so callers
 * only ever see the default or a silent no-op.
 */
package com.samsung.accessory.obsato.common.uhm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class SettingsDBProvider {
    public static final String TAG = "SettingsDBProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/Settings");

    public interface GearPluginEventQuery {
        /**
         * Index 0 is the key column used in every selection; index 1 holds the stored value.
         */
        String[] COLUMNS = new String[] {
                "keyField",
                "keyValue"
        };
    }

    public static class Helper {
        public static int getInt(ContentResolver cr, String name, int def) {
            Cursor cu = null;
            String[] selectionArgs = { name };
            String settingValue = null;

            try {
                cu = cr.query(CONTENT_URI,
                        null,
                        GearPluginEventQuery.COLUMNS[0] + "=?",
                        selectionArgs,
                        null);

                if (cu != null && cu.getCount() > 0) {
                    cu.moveToFirst();
                    int valuePos = cu.getColumnIndex(GearPluginEventQuery.COLUMNS[1]);
                    settingValue = cu.getString(valuePos);

                } else {
                    Log.w(TAG, "Field Entry not present in the DB !!");
                }

                // When no row matched, settingValue is still null, so parseInt throws and the
                // catch falls through to return def; a non-numeric stored value such as "abc" ends
                // the same way.
                return Integer.parseInt(settingValue);

            } catch (Exception e) {
                e.printStackTrace();
                Log.w(TAG, "Exception occurs, can't execute requested query");

            } finally {
                // Runs even after the return inside try, so the cursor is closed whether the key
                // was found, missing, or an exception occurred.
                if (cu != null)
                    cu.close();
            }

            return def;
        }

        public static void putInt(ContentResolver cr, String name, int value) {
            Cursor cu = null;
            String[] selectionArgs = { name };

            try {
                cu = cr.query(CONTENT_URI,
                        null,
                        GearPluginEventQuery.COLUMNS[0] + "=?",
                        selectionArgs,
                        null);

                // A non-empty result means the key exists, so every row with that key gets the new
                // value; otherwise a fresh key/value row is inserted.
                if (cu != null && cu.getCount() > 0) {
                    ContentValues content = new ContentValues();
                    content.put(GearPluginEventQuery.COLUMNS[1], Integer.toString(value));
                    String whereClause = GearPluginEventQuery.COLUMNS[0] + "=?";
                    cr.update(CONTENT_URI,
                            content,
                            whereClause,
                            selectionArgs);
                } else {
                    ContentValues content = new ContentValues();
                    content.put(GearPluginEventQuery.COLUMNS[0], name);
                    content.put(GearPluginEventQuery.COLUMNS[1], Integer.toString(value));
                    cr.insert(CONTENT_URI,
                            content);
                }

            } catch (Exception e) {
                Log.w(TAG, "Exception occurs, can't execute requested query");
                e.printStackTrace();

            } finally {
                if (cu != null) {
                    cu.close();
                }
            }
        }
    }
}
