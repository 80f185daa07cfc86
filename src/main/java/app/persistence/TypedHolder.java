package app.persistence;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import analytics.LogSender;

import com.google.android.gms.common.api.Api;

import app.core.CommonHelpers;
import app.listeners.ActionClickListener;
import app.listeners.AppHelper;
import logging.AppLog;
import app.logging.ErrorLog;
import app.receiver.ReceiverDispatcher;
import app.settings.rows.RowBinder;
import util.AppUtils;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import bluetooth.filter.Marker;

import welnetix.AomManager;

import callbacks.Callback;

import androidx.collection.ArrayMap;

import com.google.gson.internal.ObjectConstructor;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bixbyroutine.RoutineActionProvider;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import compat.NotificationDefaults;

import continuations.TaskContinuations;

import androidx.room.RoomDatabase;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;

import device.FeatureCheck;

import encoding.FieldInfo;

import fota.FotaUtil;

import hashing.DigestHolder;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResult;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import json.JsonUtil;

import io.reactivex.exceptions.Exceptions;

import layout.Coordinates;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ImageHeaderParser;
import loader.HeaderReader;

import com.google.android.gms.cloudmessaging.Rpc;

import okhttp3.Response;

import node.NodeList;
import node.RootCoordinates;

import pointer.HitNode;
import pointer.HitNodeParent;
import pointer.PointerKey;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import pool.GroupEntry;
import pool.PoolKey;

import com.google.firebase.encoders.proto.Protobuf;

import res.IdRes;

import settings.PendingSettings;

import shared.AnalyticsConfig;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import support.HexChars;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;

import tasks.ImageLoader;

import transport.SenderFactory;

import app.rx.schedulers.InputNode;

import androidx.core.util.ObjectsCompat;
import androidx.core.util.Pools;
import androidx.core.util.Pair;

import vector.GrowableArray;

public final class TypedHolder implements OnApplyWindowInsetsListener, HeaderReader, DecodeCallbacks, ImageLoader, ObjectConstructor, RowBinder, Callback {
    public final int kind;
    public Object valueA;
    public Object valueB;

    public TypedHolder() {
        GoogleApiAvailabilityLight availability = GoogleApiAvailabilityLight.getInstance();
        this.kind = 18;
        this.valueA = new SparseIntArray();
        this.valueB = availability;
    }

    public TypedHolder(RootCoordinates rootCoordinates) {
        this.kind = 2;
        AppHelper.checkParamNotNull(rootCoordinates, "rootCoordinates");
        this.valueA = rootCoordinates;
        this.valueB = new HitNodeParent();
    }

    // OnApplyWindowInsetsListener
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat localWindowInsetsCompat = ViewCompat.onApplyWindowInsets(view, insets);
        if (localWindowInsetsCompat.isConsumed()) {
            return localWindowInsetsCompat;
        }
        Rect rect = (Rect)this.valueA;
        rect.left = localWindowInsetsCompat.getSystemWindowInsetLeft();
        rect.top = localWindowInsetsCompat.getSystemWindowInsetTop();
        rect.right = localWindowInsetsCompat.getSystemWindowInsetRight();
        rect.bottom = localWindowInsetsCompat.getSystemWindowInsetBottom();
        int count = ((ViewPager)this.valueB).getChildCount();
        for (int i = 0; i < count; i++)
        {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(((ViewPager)this.valueB).getChildAt(i), localWindowInsetsCompat);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        WindowInsetsCompat.Builder vBProvider = new WindowInsetsCompat.Builder(localWindowInsetsCompat);
        Insets localC = Insets.of(rect);
        vBProvider.setSystemWindowInsets(localC);
        return vBProvider.build();
    }

    public TypedHolder(Context context, int type)
    {
        this.kind = type;
        if (type != 22)
        {
            this.valueB = context;
            this.valueA = null;
            return;
        }
        else
        {
            this.valueB = new ReceiverDispatcher(8, this);
            this.valueA = context;
            AppLog.info("Pearl_RoutineReceiverManager", "onCreate()");
            context = (Context) this.valueA;
            AppHelper.checkParamNotNull(context, "context");
            AppLog.info("Pearl_RoutineUtils", "initialize()");
            ComponentName componentName = new ComponentName(context, RoutineActionProvider.class);
            boolean isSupported = FeatureCheck.isSupported(context, 110100);
            CommonHelpers.logWithBoolean("changeComponentEnableState :: ", isSupported, "Pearl_RoutineUtils");
            int i = 2;
            if (isSupported)
            {
                i = 1;
            }
            Application.instance.getPackageManager().setComponentEnabledSetting(componentName, i, 1);
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            NotificationDefaults.registerReceiver((Context)this.valueA, (BroadcastReceiver)this.valueB, localIntentFilter, null, 4);
            return;
        }
    }

    public TypedHolder(String templateName) {
        this.kind = 20;
        this.valueB = null;
        this.valueA = templateName;
    }

    public TypedHolder(androidx.fragment.app.Fragment task) {
        this.kind = 24;
        this.valueA = task;
    }

    public TypedHolder(SearchResultActivity activity) {
        this.kind = 23;
        this.valueA = new WeakReference(activity);
    }

    public TypedHolder(int type, ConstructorTag tag) {
        this.kind = type;
    }

    public TypedHolder(RoomDatabase db)
    {
        this.kind = 0;
        this.valueA = db;
        this.valueB = new CacheKey(this, db, 3);
    }

    public TypedHolder(ArrayList<Integer> colors, ArrayList<Float> positions) {
        this.kind = 4;
        int size = colors.size();
        int[] colorsCopy = new int[size];
        float[] positionsCopy = new float[size];
        for (int i = 0; i < size; ++i) {
            colorsCopy[i] = colors.get(i);
            positionsCopy[i] = positions.get(i);
        }
        this.valueA = colorsCopy;
        this.valueB = positionsCopy;
    }

    public TypedHolder(int startColor, int centerColor, int endColor) {
        this.kind = 4;
        this.valueA = new int[]{startColor, centerColor, endColor};
        this.valueB = new float[]{0f, 0.5f, 1f};
    }

    public TypedHolder(int startColor, int endColor) {
        this.kind = 4;
        this.valueA = new int[]{startColor, endColor};
        this.valueB = new float[]{0f, 1f};
    }

    public TypedHolder(ViewPager viewPager){
        this.kind = 6;
        this.valueB = viewPager;
        this.valueA = new Rect();
    }

    public TypedHolder(Object a, Object b, int magiqa)
    {
        this.kind = magiqa;
        this.valueB = a;
        this.valueA = b;
    }

    public TypedHolder(Object a, int magiqa, Object b)
    {
        this.kind = magiqa;
        this.valueA = a;
        this.valueB = b;
    }

    public TypedHolder(int magiqa, Marker something){
        this.kind = magiqa;
        switch (magiqa) {
            case 11:
                this.valueA = new GroupEntry(null);
                this.valueB = new HashMap<PoolKey, GroupEntry>();
                return;
            case 12:
                this.valueA = new LruCache(1000L);
                this.valueB = FactoryPools.threadSafe(10, new AppPreferences(17, this));
                return;
            case 14:
                this.valueA = new AtomicReference<>();
                this.valueB = new ArrayMap();
                return;
            case 15:
                return;
            case 16:
                this.valueA = "";
                this.valueB = new ArrayList<String>();
                return;
            default:
                this.valueA = new GrowableArray(new Reference[16]);
                this.valueB = new ReferenceQueue<>();
                return;
        }
    }

    public final void addPointerHits(long pointerId, NodeList pointerInputNodes) {
        AppHelper.checkParamNotNull(pointerInputNodes, "pointerInputNodes");
        HitNodeParent parent = (HitNodeParent) this.valueB;
        int nodeCount = pointerInputNodes.size;
        // Reuse existing branches of the hit path while they match, then append new nodes.
        boolean merging = true;
        for (int index = 0; index < nodeCount; ++index) {
            InputNode inputNode = (InputNode) pointerInputNodes.get(index);
            if (merging)
            {
                GrowableArray children = parent.children;
                int childCount = children.size;
                Object found;
                search:
                {
                    if (childCount > 0)
                    {
                        Object[] items = children.items;
                        int childIndex = 0;
                        do
                        {
                            found = items[childIndex];
                            if (AppHelper.equalsNullSafe(((HitNode) found).node, inputNode))
                            {
                                break search;
                            }
                        } while (++childIndex < childCount);
                    }

                    found = null;
                }

                HitNode existing = (HitNode) found;
                if (existing != null)
                {
                    existing.inBounds = true;
                    PointerKey key = new PointerKey(pointerId);
                    GrowableArray pointerIds = existing.pointerIds;
                    if (!pointerIds.contains(key))
                        pointerIds.add(new PointerKey(pointerId));

                    parent = existing;
                    continue;
                }

                merging = false;
            }

            HitNode created = new HitNode(inputNode);
            PointerKey key = new PointerKey(pointerId);
            created.pointerIds.add(key);
            parent.children.add(created);
            parent = created;
        }

    }

    public final void addToLruList(PoolKey keyLeft, Object b) {
        GroupEntry outNode = (GroupEntry) ((Map)this.valueB).get(keyLeft);
        if (outNode == null) {
            outNode = new GroupEntry(keyLeft);
            GroupEntry previousNode = outNode.prev;
            previousNode.next = outNode.next;
            outNode.next.prev = previousNode;
            GroupEntry head = (GroupEntry) this.valueA;
            outNode.prev = head.prev;
            outNode.next = head;
            head.prev = outNode;
            outNode.prev.next = outNode;
            ((Map) this.valueB).put(keyLeft, outNode);
        } else {
            keyLeft.offer();
        }
        if (outNode.values == null) {
            outNode.values = new ArrayList();
        }

        outNode.values.add(b);
    }

    public static int parseTypeCode(String typeCode) {
        return "b64".compareTo(typeCode) == 0 ? 1 : ("bin".compareTo(typeCode) == 0 ? 2 : ("bool".compareTo(typeCode) == 0 ? 3 : ("chr".compareTo(typeCode) == 0 ? 4 : ("int".compareTo(typeCode) == 0 ? 5 : ("node".compareTo(typeCode) == 0 ? 6 : ("null".compareTo(typeCode) == 0 ? 7 : ("xml".compareTo(typeCode) == 0 ? 8 : ("float".compareTo(typeCode) == 0 ? 9 : ("time".compareTo(typeCode) == 0 ? 11 : ("date".compareTo(typeCode) == 0 ? 10 : 12))))))))));
    }

    public final void throwNotSupported() {
        ErrorLog.report(this.valueA);
        throw null;
    }

    public final void throwNotSupportedOperation() {
        ErrorLog.report(this.valueA);
        throw null;
    }

    public final String computeHash(Key key) {
        String hashResult;
        synchronized (((LruCache) this.valueA)) {
            hashResult = (String) ((LruCache) this.valueA).get(key);
        }

        if (hashResult == null) {
            byte[] hashBytes;
            Object digester = ((Pools.Pool) this.valueB).acquire();
            FotaUtil.requireNonNull(digester);
            DigestHolder safeDigester = (DigestHolder) digester;
            try {
                key.updateDiskCacheKey(safeDigester.digest);
                hashBytes = safeDigester.digest.digest();
                char[] buffer = HexChars.BUFFER;
                synchronized (buffer) {
                    for (int i = 0; i < hashBytes.length; i++) {
                        int v = hashBytes[i] & 0xFF;
                        int offset = i * 2;
                        char[] digits = HexChars.DIGITS;
                        buffer[offset] = digits[v >>> 4];
                        buffer[offset + 1] = digits[v & 0xF];
                    }

                    hashResult = new String(buffer);
                }
            } finally {
                ((Pools.Pool) this.valueB).release(safeDigester);
            }

        }

        synchronized (((LruCache) this.valueA)) {
            ((LruCache) this.valueA).put(key, hashResult);
            return hashResult;
        }
    }

    public static String typeCodeToName(int typeCode) {
        switch (typeCode) {
            case 1:
                return "b64";
            case 2:
                return "bin";
            case 3:
                return "bool";
            case 4:
                return "chr";
            case 5:
                return "int";
            case 6:
                return "node";
            case 7:
                return "null";
            case 8:
                return "xml";
            case 9:
                return "float";
            case 10:
                return "date";
            case 11:
                return "time";
            default:
                return null;
        }
    }

    public final FieldInfo toRecord() {
        return new FieldInfo(
                (String) this.valueA,
                this.valueB == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>((Map) this.valueB))
        );
    }

    public final void putSetting(Protobuf value) {
        if (((Map) this.valueB) == null) {
            this.valueB = new HashMap<Class<?>, Protobuf>();
        }
        ((Map<Class<?>, Protobuf>)(this.valueB)).put(Protobuf.class, value);
    }

    // The cloud-messaging Rpc's continuation: a reply from the old messenger is sent again.
    public final Object onTaskDone(com.google.android.gms.tasks.Task task) {
        Rpc holder = (Rpc) this.valueA;
        Bundle extras = (Bundle) this.valueB;
        if (task.isSuccessful()) {
            BaseBundle bundle = (Bundle) task.getResult();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                task = holder.send(extras).continueWithTask(Runnable::run, TaskContinuations.DEFAULT);
            }
        }
        return task;
    }

    @Override
    public final void onDecodeComplete(BitmapPool store, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionPassthroughInputStream) this.valueB).getException();
            if (exception != null)
            {
                if (bitmap != null)
                    store.put(bitmap);

                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    public final Object removeEldest()
    {
        GroupEntry entry = ((GroupEntry) valueA).prev;
        while (true)
        {
            boolean atHead = entry.equals((GroupEntry) valueA);
            Object value = null;
            if (atHead)
                return null;

            ArrayList values = entry.values;
            int size;
            if (values != null)
                size = values.size();
            else
                size = 0;

            if (size > 0)
            {
                ArrayList entryValues = entry.values;
                size--;
                value = entryValues.remove(size);
            }

            if (value != null)
                return value;

            GroupEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            Map entries = (Map) valueB;
            Object key = entry.key;
            entries.remove(key);
            ((PoolKey) key).offer();
            entry = entry.prev;
        }

    }

    @Override
    public final void onObtainBounds() {
        ((RecyclableBufferedInputStream) valueA).fixMarkLimit();
    }

    public final void handleResponse(Response rawResponse) {
        HttpResult response;

        try {
            response = ((HttpCall) valueB).parseResponse(rawResponse);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            this.notifyFailure(e);
            return;
        }

        try {
            ((HttpCallback) valueA).onResponse(((HttpCall) valueB), response);
        } catch (Throwable callbackError) {
            Exceptions.throwIfFatal(callbackError);
            callbackError.printStackTrace();
        }
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final int readFrom(ImageHeaderParser in2) throws IOException {
        try {
            return in2.getOrientation((InputStream) valueA, (ArrayPool) valueB);
        } finally {
            ((InputStream) valueA).reset();
        }
    }

    public final void notifyFailure(Throwable throwable) {
        try {
            ((HttpCallback) valueA).onFailure((HttpCall) valueB, throwable);
        } catch (Throwable e2) {
            Exceptions.throwIfFatal(e2);
            e2.printStackTrace();
        }
    }

    @Override
    public final Object construct() {
        throw new com.google.gson.JsonIOException((String) this.valueA);
    }

    public final int resolveCachedId(Context context, Api.Client client) {
        int id = -1;
        AppUtils.requireNonNull(context);
        AppUtils.requireNonNull(client);

        int typeId = client.getMinApkVersion();
        int cachedId = ((SparseIntArray) this.valueA).get(typeId, id);

        if (cachedId == id) {
            cachedId = 0;
            int entry = 0;
            while (true) {
                if (entry >= ((SparseIntArray) this.valueA).size()) {
                    cachedId = id;
                    break;
                }

                int key = ((SparseIntArray) this.valueA).keyAt(entry);

                if (key > typeId && ((SparseIntArray) this.valueA).get(key) == 0) {
                    break;
                }

                entry++;
            }

            if (cachedId == id) {
                cachedId = ((GoogleApiAvailabilityLight) this.valueB).isGooglePlayServicesAvailable(context, typeId);
            }

            ((SparseIntArray) this.valueA).put(typeId, cachedId);
            return cachedId;
        }

        return cachedId;
    }

    public final File getVolleyCacheDir()
    {
        if ((File) this.valueA == null)
        {
            valueA = new File(((Context) valueB).getCacheDir(), "volley");
        }

        return (File) valueA;
    }

    @Override
    public final void release()
    {
        View localView = (View)valueB;
        boolean available = AomManager.isWakeUpAvailable();
        localView.setVisibility(available ? 0 : 8);
    }

    @Override
    public final void bind(View view)
    {
        View visibleLayout = view.findViewById(IdRes.layout_visible_welnetix_wake_up);
        valueB = visibleLayout;
        visibleLayout.setVisibility(AomManager.isWakeUpAvailable() ? 0 : 8);
        view.findViewById(IdRes.layout_item_welnetix_wake_up).setOnClickListener(new ActionClickListener(16, this));
    }

    public final Object get(PoolKey paramK)
    {
        GroupEntry localF = (GroupEntry) ((Map)valueB).get(paramK);
        if (localF == null) {
            localF = new GroupEntry(paramK);
            ((Map) valueB).put(paramK, localF);
        } else {
            paramK.offer();
        }
        // Move the entry to the front of the list.
        GroupEntry previous = localF.prev;
        previous.next = localF.next;
        localF.next.prev = previous;
        GroupEntry head = (GroupEntry) valueA;
        localF.prev = head;
        localF.next = head.next;
        localF.next.prev = localF;
        localF.prev.next = localF;
        ArrayList localArrayList = localF.values;
        int size = 0;
        if (localArrayList != null) {
            size = localArrayList.size();
        }
        if (size > 0)
        {
            ArrayList values = localF.values;
            Object res = values.remove(size - 1);
            return res;
        }
        return null;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 25:
                if (LogSender.isReady((LogSender) this.valueB)) {
                    if (!AppHelper.skipsAgreementCheck(((LogSender) this.valueB).context)) {
                        if (!((LogSender) this.valueB).config.agreement.isAgreed()) {
                            AppUtils.warn("user do not agree");
                            return;
                        }
                        ((Map) this.valueA).remove("pd");
                        ((Map) this.valueA).remove("ps");
                    }
                    Map logs = (Map) this.valueA;
                    if (logs != null && !logs.isEmpty()) {
                        boolean canSend;
                        if (AppLog.mode >= 2) {
                            canSend = true;
                        } else {
                            if (TextUtils.isEmpty(((LogSender) this.valueB).config.deviceId)) {
                                AppUtils.warn("did is empty");
                                canSend = false;
                            } else {
                                canSend = true;
                            }
                        }
                        if (canSend) {
                            if ("pp".equals(((Map) this.valueA).get("t"))) {
                                Context context = ((LogSender) this.valueB).context;
                                Map properties = (Map) this.valueA;
                                properties.remove("t");
                                SharedPreferences sharedPreferences = context.getSharedPreferences("SAProperties", 0);
                                for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
                                    if (TextUtils.isEmpty((CharSequence) entry.getValue())) {
                                        sharedPreferences.edit().remove((String) entry.getKey()).apply();
                                        continue;
                                    }
                                    sharedPreferences.edit()
                                            .putString((String) entry.getKey(), (String) entry.getValue()).apply();
                                }
                                LogSender sender = (LogSender) this.valueB;
                                AppHelper.syncProperties(sender.context, sender.config);
                            } else {
                                if ("ev".equals(((Map) this.valueA).get("t"))) {
                                    String eventType = (String) ((Map) this.valueA).get("et");
                                    if (eventType != null && (eventType.equals(String.valueOf(10)) || eventType.equals(String.valueOf(11)))) {
                                        String guid = ((LogSender) this.valueB).context.getSharedPreferences("SAProperties", 0)
                                                .getString("guid", "");
                                        if (!TextUtils.isEmpty(guid)) {
                                            String dimensions = (String) ((Map) this.valueA).get("cd");
                                            Map map;
                                            if (TextUtils.isEmpty(dimensions)) {
                                                map = new HashMap<>();
                                            } else {
                                                HashMap parsed = new HashMap<>();
                                                String[] pairs = dimensions.split("\u0004");
                                                for (String pair : pairs) {
                                                    String[] parts = pair.split("\u0005");
                                                    if (parts.length > 1) {
                                                        parsed.put(parts[0], parts[1]);
                                                    }
                                                }
                                                map = parsed;
                                            }
                                            map.put("guid", guid);
                                            ((Map) this.valueA).put("cd", AppHelper.encode(JsonUtil.toJson(map), 2));
                                        }
                                    }
                                }
                                LogSender sender = (LogSender) this.valueB;
                                SenderFactory.create(sender.owner, AppLog.mode, sender.config).send((Map) this.valueA);
                            }
                        }
                    } else {
                        AppUtils.warn("Failure to send Logs : No data");
                    }
                }
                return;
            default:
                AppHelper.syncSettings((Context) this.valueA, (AnalyticsConfig) ((PendingSettings) this.valueB).config);
                AppHelper.syncProperties((Context) this.valueA, (AnalyticsConfig) ((PendingSettings) this.valueB).config);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        switch (this.kind) {
            case 8:
                if (obj == this) {
                    result = true;
                } else if (obj instanceof Pair) {
                    Pair other = (Pair) obj;
                    boolean firstMatches = ObjectsCompat.equals(other.first, this.valueA);
                    if (firstMatches) {
                        Object valB = this.valueB;
                        result = ObjectsCompat.equals(other.second, valB);
                    }
                }
                return result;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 8:
                Object objA = this.valueA;
                int firstHash = objA == null ? 0 : objA.hashCode();
                Object objB = this.valueB;
                int secondHash = objB != null ? objB.hashCode() : 0;
                return firstHash ^ secondHash;
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                final String str = ("Pair{" + this.valueA + " " + this.valueB + "}");
                return str;
            case 11: {
                StringBuilder sb = new StringBuilder();
                sb.append("GroupedLinkedMap( ");
                GroupEntry entry = ((GroupEntry) this.valueA).next;
                boolean hasEntries = false;
                while (!entry.equals((GroupEntry) this.valueA)) {
                    sb.append('{');
                    sb.append(entry.key);
                    sb.append(':');
                    ArrayList values = entry.values;
                    int size = 0;
                    if (values != null) {
                        size = values.size();
                    }
                    sb.append(size);
                    sb.append("}, ");
                    entry = entry.next;
                    hasEntries = true;
                }

                if (hasEntries) {
                    int length = sb.length();
                    sb.delete(length - 2, length);
                }

                sb.append(" )");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
