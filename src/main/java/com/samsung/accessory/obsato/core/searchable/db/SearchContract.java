/*
 * Holds the content URIs and display column lists that clients use to address the five tables
 * served by SearchContentProvider. Each nested class pairs a table path under the shared base URI
 * with a buildUri that appends a row id. That is the form insert returns and the "/#" patterns
 * match.
 */
package com.samsung.accessory.obsato.core.searchable.db;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public final class SearchContract {
    /**
     * Its authority must equal the one registered in SearchContentProvider.buildUriMatcher, or no
     * URI built here would match.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://com.samsung.android.SM-R400N.searchprovider");

    public static final class IndexEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("prefs_index").build();

        /**
         * Column names for display; the _id column from BaseColumns is not in this list.
         */
        public static final String[] sColumnsToDisplay = {"title", "subtext",
                "path", "icon", "fragment",
                "depth", "valid", "menutype",
                "menuid", "state", "clickid",
                "controlstate", "ctrl"};

        /**
         * Appends the id as the last path segment, so Id 12 gives .../prefs_index/12, which the
         * provider matches as PREFS_INDEX_WITH_ID.
         */
        public static Uri buildUri(Long Id) {
            return ContentUris.withAppendedId(SearchContract.IndexEntry.CONTENT_URI, Id);
        }
    }

    public static final class SavedQueriesEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("saved_queries").build();

        public static final String[] sColumnsToDisplay = {"query", "timestamp"};

        public static Uri buildUri(Long Id) {
            return ContentUris.withAppendedId(SearchContract.SavedQueriesEntry.CONTENT_URI, Id);
        }
    }

    public static final class TagIndexEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tag_table").build();

        /**
         * Same columns as IndexEntry with tagvalue added first.
         */
        public static final String[] sColumnsToDisplay = {"tagvalue", "title",
                "subtext", "path", "icon",
                "fragment", "depth", "valid",
                "menutype", "menuid", "state",
                "clickid", "controlstate", "ctrl"};

        public static Uri buildUri(Long Id) {
            return ContentUris.withAppendedId(SearchContract.TagIndexEntry.CONTENT_URI, Id);
        }
    }

    public static final class WordIndexEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("word_table").build();

        public static final String[] sColumnsToDisplay = {"wordvalue"};

        public static Uri buildUri(Long Id) {
            return ContentUris.withAppendedId(SearchContract.WordIndexEntry.CONTENT_URI, Id);
        }
    }

    public static final class SavedTagIndexEntry implements BaseColumns {
        /**
         * Serves tag_entry_table, the table that insertEntryTagItems and bulkInsertEntryTags write
         * to.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath("tag_entry_table").build();

        public static final String[] sColumnsToDisplay = {"tagname"};

        public static Uri buildUri(Long Id) {
            return ContentUris.withAppendedId(SearchContract.SavedTagIndexEntry.CONTENT_URI, Id);
        }
    }

}
