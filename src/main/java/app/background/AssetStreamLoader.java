/*
 * Holds an executor, a result callback, a path and a file, and picks a byte table for the running
 * SDK level when it is built. openAsset opens an asset through its file descriptor and calls the
 * callback's onFallback when the failure mentions compression. post hands a result to the executor
 * inside a type-0 MultiTaskRunnable, which later passes it to callback.onResult on the executor's
 * thread.
 */
package app.background;

import android.content.res.AssetManager;
import android.os.Build;

import app.concurrent.TypedExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import kotlinx.coroutines.c0_2;

public final class AssetStreamLoader {
    public final Executor executor;
    public final LoadCallback callback;
    public final String path;
    public byte[] hashBytes;
    public final File file;
    public final byte[] data;
    public boolean closed = false;
    public A2dpHolder[] sliceTable;

    public AssetStreamLoader(AssetManager assetManager, TypedExecutor executor, LoadCallback loadCallback, String str, File file) {
        this.executor = executor;
        this.callback = loadCallback;
        this.path = str;
        this.file = file;
        byte[] bArr = null;
        // SDK 26 and 27 each get their own table, 28 to 30 share one, and 31 to 33 share another;
        // for example, SDK 29 selects c0_2.n. Any other level leaves data null, so readers of data
        // must handle null.
        if (Build.VERSION.SDK_INT <= 33) {
            switch (Build.VERSION.SDK_INT) {
                case 26:
                    bArr = c0_2.p;
                    break;
                case 27:
                    bArr = c0_2.o;
                    break;
                case 28:
                case 29:
                case 30:
                    bArr = c0_2.n;
                    break;
                case 31:
                case 32:
                case 33:
                    bArr = c0_2.m;
                    break;
            }
        }
        this.data = bArr;
    }

    public final FileInputStream openAsset(AssetManager assetManager, String str) throws IOException {
        FileInputStream fileInputStream = null;
        try {
            // AssetManager.openFd cannot open assets stored compressed and reports this with a
            // FileNotFoundException, which the catch below checks for.
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                this.callback.onFallback();
            }
            // Any FileNotFoundException, whether compressed or not, returns null; other
            // IOExceptions propagate to the caller.
            return fileInputStream;
        }
    }

    public final void post(int i, Serializable serializable) {
        this.executor.execute(new MultiTaskRunnable(this, i, serializable, 0));
    }
}
