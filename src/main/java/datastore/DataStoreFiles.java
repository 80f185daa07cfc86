package datastore;

import android.content.Context;

import java.io.File;

/** Where a data store keeps its file: files/datastore/NAME. */
public final class DataStoreFiles {
    public static File dataStoreFile(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }
}
