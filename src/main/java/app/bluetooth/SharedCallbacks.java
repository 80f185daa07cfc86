/*
 * One class implements several unrelated callback interfaces and is created as named static
 * singletons, each serving one role: bitmap creation, recycling and copying, digest update,
 * percent point reading, task result unwrapping, response casting and exception rethrowing. It
 * also holds static headset-profile state, the context and the headset proxy, which
 * ProfileServiceListener fills and clears while holding instance.
 */
package app.bluetooth;

import bitmap.BitmapPool;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.glance.appwidget.protobuf.m_2;

import rpc.RpcCallbacks;
import rpc.RpcException;

import model.Response;

import mapping.ValueMapper;

import java.io.IOException;
import java.security.MessageDigest;

import parser.TransformationCallbacks;

import json.JsonReader;

import geometry.ScalePoint;

import lifecycle.LifecycleListener;

import events.ResetListener;

import tasks.ImageLoader;
import tasks.Task;

public class SharedCallbacks implements BitmapPool, ValueMapper, RpcCallbacks, ImageLoader, TransformationCallbacks, LifecycleListener, ResetListener {
    /**
     * Read by the headset connect path; if still null when the headset first connects, no ready
     * broadcast is sent.
     */
    public static Context context = null;
    /**
     * Set on connect and set back to null on disconnect by serviceListener, both while holding
     * instance.
     */
    public static BluetoothHeadset headset = null;
    public static ProfileProxyRequester proxyRequester = null;

    public static final SharedCallbacks instance = new SharedCallbacks();
    /**
     * Built with type 1, the headset branch, so its callbacks update headset.
     */
    public final static ProfileServiceListener serviceListener = new ProfileServiceListener(1);

    public static final SharedCallbacks bitmapCreator = new SharedCallbacks();
    public static final SharedCallbacks bitmapRecycler = new SharedCallbacks();
    public static final SharedCallbacks digestUpdater = new SharedCallbacks();
    public static final String[] keyFields = {"keyField", "keyValue"};
    public static final SharedCallbacks bitmapCopier = new SharedCallbacks();
    public static final SharedCallbacks responseHandler = new SharedCallbacks();
    public static final SharedCallbacks exceptionRethrower = new SharedCallbacks();
    public static final SharedCallbacks responseCaster = new SharedCallbacks();

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    /**
     * Empty body: the digest receives no bytes from this callback.
     */
    @Override
    public void updateDigest(byte[] bytes, Object obj, MessageDigest messageDigest) {
    }

    /** Reads a point given in percent, optionally wrapped in an array, and scales it. */
    @Override
    public Object readPoint(JsonReader jsonReader, float scale) throws m_2 {
        // When the peeked token code is 1, the point is read from inside an array that endArray
        // closes afterwards.
        boolean inArray = jsonReader.peek() == 1;
        if (inArray) {
            jsonReader.beginArray();
        }
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        // Values after x and y are skipped, so [50, 25, 7] reads the same as [50, 25].
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (inArray) {
            jsonReader.endArray();
        }
        // Percent to scaled value: x = 50, y = 25, scale = 2 gives (1.0, 0.5).
        return new ScalePoint((x / 100.0f) * scale, (y / 100.0f) * scale);
    }

    @Override
    public Bitmap createBitmapCopy(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Object getBundleResult(Task task) throws IOException {
        // A successful task whose result is not a Bundle throws ClassCastException here.
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        // 3 is Log.DEBUG; 22 is the length of "Error making request: ", so the builder is sized
        // for the prefix plus the message.
        if (Log.isLoggable("Rpc", 3)) {
            String valueOf = String.valueOf(task.getException());
            Log.d("Rpc", new StringBuilder(valueOf.length() + 22).append("Error making request: ").append(valueOf).toString());
        }
        // Failure always ends in this IOException, logged or not, with the task's exception as its
        // cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    @Override
    public Object castToResponse(Object o) {
        return (Response) o;
    }

    @Override
    public Object rethrowUndeclared(RpcException rpcException) {
        // Throwing and catching the same object hands it to rethrow unchanged; a null argument
        // makes throw raise NullPointerException, which is rethrown instead.
        try {
            throw rpcException;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onStatus(int status) {
    }

    @Override
    public void onReset() {
    }

    /** Throws the given exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable leaves as is; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
