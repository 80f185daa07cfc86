package fumofile;

import java.io.File;

import appcontext.AppContextHolder;

/** The firmware update agent's files: the saved session state and the partly downloaded package. */
public final class FumoFileManager {
    public static void clearStateFiles() {
        delete(new File(AppContextHolder.context.getFilesDir(), "fumo_state"));
    }

    public static void deleteTempFiles() {
        delete(new File(AppContextHolder.context.getCacheDir(), "fumo_download"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
