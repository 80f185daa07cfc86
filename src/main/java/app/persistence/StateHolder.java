/*
 * A general-purpose holder: an int kind plus two untyped slots, primary and secondary, whose
 * meaning depends on the constructor used. Each method casts the slots to the types it needs, so
 * it only works on a holder built for that role and otherwise fails with a ClassCastException or
 * NullPointerException. The roles include a bitmap pool strategy keyed by size and config, a Room
 * preference store, JSON persistence of an installation entry in a lazily named file, a registry
 * of transport backends read from service metadata, a per-thread value map, spanned text with
 * underlined placeholders, and controller and row logic for equalizer and ambient volume settings.
 */
package app.persistence;

import app.bluetooth.PlatformHelper;
import app.controller.PearlController;
import app.listeners.ActionClickListener;
import app.listeners.AppHelper;
import app.logging.ErrorLog;
import app.message.DeviceStrings;
import app.message.SettingsMessage;
import app.message.SingleOptionMessage;
import app.settings.rows.RowBinder;
import pearl.CoreService;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import async.CompletionHandle;
import com.google.android.gms.tasks.TaskCompletionSource;
import async.TaskListener;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import callbacks.Callback;
import checks.Guard;
import codec.BufferReader;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import common.AppInstance;
import logging.AppLog;
import com.bumptech.glide.load.engine.Resource;
import core.ListenerQueue;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.device.DeviceSettings;
import executors.TaskWrapper;
import res.ViewIds;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import ipc.MessengerCompatProxy;
import jobs.Job;
import app.listeners2.OnSingleClickListener;
import bluetooth.filter.Marker;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import pool.BitmapStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import pool.SizeKey;
import pool.SizeKeyCache;
import registry.ComponentRegistry;
import scheduler.SchedulerBackend;
import settings.SettingValue;
import spans.ActionSpan;
import strings.TextHelper;
import threads.ThreadMaps;
import threads.ThreadValueMap;
import timing.Schedule;
import update.UiUpdateListener;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateHolder implements BufferReader, BitmapStrategy, ResourceEncoder, TaskListener,
    Job, com.google.gson.internal.ObjectConstructor, PearlController, RowBinder, Callback
{
    /**
     * Set by every constructor, either from a literal or passed in. toString switches on it, and
     * the int-only and database constructors also use it to decide what goes into the slots.
     */
    public int kind;

    /**
     * The contents of these two slots depend on kind. Several methods overwrite them later, for
     * example bind, setUiUpdateListener, getPersistedFile and getBackendFactory.
     */
    public Object primary;
    public Object secondary;

    @Override
    public final Bitmap getBitmap(int width, int height, Bitmap.Config bitmapConfig) {
        // Kind 12 layout: primary reuses key objects and secondary maps keys to bitmaps. Getting
        // the key from the cache avoids allocating a new key for every lookup.
        SizeKeyCache bitmapPool = (SizeKeyCache) primary;

        SizeKey bitmapKey =
                (SizeKey) bitmapPool.obtain();
        bitmapKey.width = width;
        bitmapKey.height = height;
        bitmapKey.config = bitmapConfig;

        // Only a bitmap whose width, height and config all match the request can be found, because
        // all three go into the key.
        return (Bitmap) ((TypedHolder) secondary).get(bitmapKey);
    }

    /**
     * Builds the text from the bracketed width and height pieces followed by the config. For
     * example, 100, 50 and ARGB_8888 read as a size of 100x50 followed by the config name.
     */
    public static String formatBitmapInfo(int valueSize, int height, Bitmap.Config bitmapConfig) {
        StringBuilder builder = TextHelper.builderOf("[", valueSize, "x", height, "], ");
        builder.append(bitmapConfig);
        return builder.toString();
    }

    /**
     * Stores both slots exactly as given, with no checks.
     */
    public StateHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 27: header is a format string with 2 * count %s placeholders. For example, "Accept
     * %sTerms%s" with count 1 yields "Accept <u>Terms</u>", a single underline span over "Terms",
     * and secondary becomes {"Terms"}.
     */
    public StateHolder(String header, int count) {
        kind = 27;

        int i;
        // Each placeholder is wrapped in <u>...</u> so that its text becomes a span of its own.
        Object[] styles = new Object[(count * 2)];
        // Even indices open a tag and odd indices close it, so each pair of placeholders encloses
        // one region.
        for (i = 0; i < styles.length; i++) {
            styles[i] = (i % 2 == 0) ? "<u>" : "</u>";
        }
        // Html.fromHtml turns each <u> region into an underline span. Copying the result into a
        // SpannableString lets setSpanAt add more spans later.
        primary = new SpannableString(Html.fromHtml(String.format(header, styles)));

        // Every span counts here, including those produced by other HTML in the header. The
        // position of a span in this array is the index that setSpanAt expects.
        Object[] padItems = ((SpannableString) primary).getSpans(0, ((SpannableString) primary).length(), Object.class);
        String[] padStrings;
        if (padItems != null) {
            padStrings = new String[padItems.length];
            for (i = 0; i < padItems.length; i++) {
                // Captures the text each span covers, in the same order as the spans array.
                padStrings[i] = ((SpannableString) primary).subSequence(((SpannableString) primary).getSpanStart(padItems[i]), ((SpannableString) primary).getSpanEnd(padItems[i])).toString();
            }
        } else {
            padStrings = new String[0];
        }
        // secondary ends up as the covered texts and is empty when there are no spans.
        secondary = padStrings;
    }

    @Override
    public final Bitmap takeBitmap() {
        // Removal goes through the holder's eldest entry, so callers get back whichever bitmap
        // that holder ranks oldest.
        return (Bitmap) ((TypedHolder) secondary).removeEldest();
    }

    /**
     * Kind 20 describes data through the "key=value" strings that addEntry puts into primary. data
     * must not be null, because toString calls getClass on it.
     */
    public StateHolder(Object data) {
        kind = 20;
        Guard.requireNonNull(data);
        secondary = data;
        primary = new ArrayList<>();
    }

    @Override
    public final int decodeFromBuffer(ImageHeaderParser decoder) throws IOException {
        try {
            ArrayPool byteArrayPool = (ArrayPool) secondary;
            return decoder.getOrientation((ByteBuffer) primary, byteArrayPool);
        } finally {
            // The rewind sits in finally, so the buffer is back at position zero even when the
            // parser throws, and the next reader sees the whole image.
            ByteBufferUtil.rewind((ByteBuffer) primary);
        }
    }

    public StateHolder(androidx.fragment.app.Fragment fragment) {
        kind = 26;
        primary = fragment;
    }

    @Override
    public final int getSize() {
        return 0;
    }

    /**
     * Reads the saved equalizer type for the current device, defaulting to 0, and writes the
     * matching preset title into the TextView that bind placed in secondary. bind therefore has to
     * run first.
     */
    @Override
    public final void release() {
        int index = 0;
        int savedType = AppHelper.getIntForCurrentDevice(0, "preference_equalizer.equalizer_type");
        int[] equalizerNames = EqualizerActivity.presetTitleIds;
        // Only 0 to 5 are used as indices. For example, -1 or 6 logs a warning, sends option 0 and
        // shows the title at index 0.
        if (savedType >= 0 && savedType < 6) {
            index = savedType;
        } else {
            AppLog.warn("Pearl_EqualizerActivity", "out of bound index : " + savedType + ", set to default equalizer (normal)");
            DeviceStrings.sendSppMessageOption(0);
        }
        String string = Application.instance.getString(EqualizerActivity.presetTitleIds[index]);
        AppHelper.checkExpressionValueNotNull(string, "getString(...)");
        ((TextView) secondary).setText(string);
    }

    @Override
    public final String describeBitmapSize(int width, int height, Bitmap.Config config) {
        return formatBitmapInfo(width, height, config);
    }

    @Override
    public final void putBitmap(Bitmap bitmap) {
        // Builds the same width, height and config key that getBitmap builds, so a bitmap stored
        // here is found by a later request with those exact values.
        SizeKeyCache bitmapPool =
                (SizeKeyCache) primary;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap.Config config = bitmap.getConfig();
        SizeKey newKey =
                (SizeKey) bitmapPool.obtain();
        newKey.width = width;
        newKey.height = height;
        newKey.config = config;

        ((TypedHolder) secondary).addToLruList(newKey, bitmap);
    }

    public StateHolder(SchedulerBackend backend, Schedule schedule) {
        kind = 3;
        primary = backend;
        secondary = schedule;
    }

    @Override
    public final String getBitmapInfo(Bitmap bitmap) {
        return formatBitmapInfo(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Kind 6 checks the database for null and keeps an identity-based set in secondary, where
     * entries are compared by reference, not equals. Any other kind stores the database unchecked
     * and puts a CacheKey built from this holder in secondary.
     */
    public StateHolder(RoomDatabase database, int kind) {
        this.kind = kind;
        if (kind != 6) {
            this.primary = database;
            this.secondary = new CacheKey(this, database, 1);
            return;
        }
        AppHelper.checkParamNotNull(database, "database");
        this.primary = database;
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        AppHelper.checkExpressionValueNotNull(set, "newSetFromMap(IdentityHashMap())");
        this.secondary = set;
    }

    /**
     * Kind 12 creates the key cache and bitmap holder used by the bitmap methods. Kinds 16 and 25
     * leave both slots null. Any other kind, 4 excepted, becomes a per-thread value map.
     */
    public StateHolder(int i) {
        kind = i;
        switch (kind) {
            case 4:
                primary = new PlatformHelper();
                secondary = new ComponentRegistry();
                break;
            case 12:
                primary = new SizeKeyCache(0);
                secondary = new TypedHolder(11, (Marker) null);
                break;
            case 16:
                break;
            case 25:
                primary = null;
                break;
            default:
                // Readers load this reference without locking, while writers lock the plain object
                // in secondary.
                primary = new AtomicReference<>(ThreadMaps.EMPTY);
                secondary = new Object();
                break;
        }
    }

    /**
     * Kind 23: primary stays null until getPersistedFile builds the file path on first use.
     */
    public StateHolder(AppInstance config) {
        kind = 23;
        secondary = config;
    }

    @Override
    public final int getBitmapByteSize(Bitmap bitmap) {
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) secondary).getEncodeStrategy(options);
    }

    /**
     * The resource must be a Resource holding a BitmapDrawable. Its bitmap is wrapped with
     * the BitmapPool in primary before the encoder in secondary receives it.
     */
    @Override
    public final boolean encode(Object resource, File file, Options options) {
        Resource resourceTypeResource =
                (Resource) resource;
        Bitmap bitmap = ((BitmapDrawable) resourceTypeResource.get()).getBitmap();
        return ((ResourceEncoder) secondary).encode(
                new BitmapResource(
                        bitmap, (BitmapPool) primary), file, options);
    }

    /**
     * Delegates with kind 9, so format lands in primary and settings in secondary.
     */
    public StateHolder(String format, SettingValue settings) {
        this(format, 9, settings);
    }

    @Override
    public final Boolean getData2() {
        com.bumptech.glide.d_2.z("Pearl_ExtraHighAmbientVolumeController", "getData()");
        return Application.coreService.deviceStatus.extraHearingEnhancement;
    }

    public StateHolder(TextView textView) {
        kind = 1;
        // Calling getClass on the argument forces a NullPointerException here for a null view,
        // before it is stored.
        textView.getClass();
        primary = textView;
    }

    /**
     * A null secondary marks the backend map as not loaded yet. getBackendFactory fills it on its
     * first call.
     */
    public StateHolder(Context context) {
        kind = 17;
        primary = context;
        secondary = null;
    }

    public StateHolder(LinearLayout linearLayout) {
        kind = 5;

        primary = linearLayout;
        secondary = new LinkedList<>();
    }

    /**
     * The database in primary must not be used on the main thread, and secondary must hold the
     * insertion adapter. Marking the transaction successful before endTransaction commits the
     * insert, while an exception from insert skips that step, so endTransaction rolls it back.
     */
    public final void insertPreference(Preference preference) {
        ((RoomDatabase) primary).assertNotMainThread();
        ((RoomDatabase) primary).beginTransaction();
        try {
            ((EntityInsertionAdapter) secondary).insert(
                    preference);
            ((RoomDatabase) primary).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) primary).endTransaction();
        }
    }

    /**
     * The description view goes into secondary, where release writes the equalizer name.
     */
    @Override
    public final void bind(View view) {
        View bindTextView = view.findViewById(ViewIds.text_description_equalizer);
        // The TextView replaces whatever secondary held before.
        secondary = (TextView) bindTextView;
        View rowLayout = view.findViewById(ViewIds.layout_item_equalizer);
        // Clicks on the whole row go to a listener built with code 9 that holds this holder.
        rowLayout.setOnClickListener(new ActionClickListener(9, this));
    }

    /**
     * The completion source argument is ignored. The handle in primary is removed from the
     * listener list of the queue held in secondary.
     */
    @Override
    public final void removeListener(TaskCompletionSource completionSource) {
        ((ListenerQueue) secondary).listeners.remove((CompletionHandle) primary);
    }

    /**
     * Appends a "key=value" entry that {@link #toString()} lists.
     */
    public final void addEntry(Object value, String key) {
        // A null value becomes "null". For example, addEntry(3, "size") adds "size=3", and the
        // builder is sized exactly for that string.
        String valueString = String.valueOf(value);
        ((List) primary).add(new StringBuilder(key.length() + 1 + valueString.length()).append(key).append("=")
                .append(valueString).toString());
    }

    /**
     * Kind 18: the binder's descriptor decides the wrapper. A platform messenger goes into primary
     * and a compat proxy into secondary, so exactly one slot is non-null. Any other descriptor
     * logs a warning and throws RemoteException, and the descriptor lookup itself may throw as
     * well.
     */
    public StateHolder(IBinder target) throws RemoteException {

        kind = 18;

        String interfaceDescriptor = target.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.primary = new Messenger(target);
            this.secondary = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            Object messengerCompat =
                    new MessengerCompatProxy(target);
            this.secondary = messengerCompat;
            this.primary = null;
        } else {
            String valueOf =
                    String.valueOf(interfaceDescriptor);

            // String.valueOf turns a null descriptor into "null", so only an empty descriptor logs
            // the bare prefix.
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    @Override
    public final void setUiUpdateListener(UiUpdateListener listener) {
        com.bumptech.glide.d_2.z("Pearl_ExtraHighAmbientVolumeController", "setOnUIUpdate()");
        // doAction2 calls onUpdate on this listener at its end, so it has to be set before any
        // action runs.
        this.primary = listener;
    }

    /**
     * Turning the feature on requires canAmbientSoundOn. It saves the current left and right
     * ambient levels, then sets both to 4 and switches ambient and extra enhancement on. Turning
     * it off restores the saved levels, defaulting to 1. In both cases two messages then report
     * the resulting state. A null value fails on unboxing, and that or any other Throwable is only
     * logged. The UI listener is notified regardless.
     */
    @Override
    public final void doAction2(int index, Boolean value) {
        com.bumptech.glide.d_2.z("Pearl_ExtraHighAmbientVolumeController",
                "doAction() value : " + value + ", index : " + index);

        try {
            boolean valueCheck =
                    (boolean) value;
            DeviceSettings status = Application.coreService.deviceStatus;
            // Caches the device status in secondary, and all the following steps read and write it
            // through that slot.
            secondary = status;
            if (valueCheck) {
                if (NoiseControlUtil.canAmbientSoundOn(Application.instance, true)) {
                    // The levels are stored before being overwritten with 4, so the false branch
                    // can put them back later.
                    AppHelper.putIntegerForCurrentDevice("preference_ambient_sound.ambient_volume_left_level", ((DeviceSettings) secondary).customizeAmbientVolumeLeft);
                    AppHelper.putIntegerForCurrentDevice("preference_ambient_sound.ambient_volume_right_level", ((DeviceSettings) secondary).customizeAmbientVolumeRight);

                    DeviceSettings settings = (DeviceSettings) secondary;
                    settings.customizeAmbientVolumeRight = 4;
                    settings.customizeAmbientVolumeLeft = 4;
                    settings.customizeAmbientOn = true;
                    settings.extraHearingEnhancement = true;

                    NoiseControlUtil.setNoiseControl(2);
                }
            } else {
                status.extraHearingEnhancement = false;
                status.customizeAmbientVolumeLeft = AppHelper.getIntForCurrentDevice(1, "preference_ambient_sound.ambient_volume_left_level");
                ((DeviceSettings) secondary).customizeAmbientVolumeRight = AppHelper.getIntForCurrentDevice(1, "preference_ambient_sound.ambient_volume_right_level");
            }

            CoreService coreService =
                    Application.coreService;
            // The message carries the current extra enhancement flag as 1 or 0. When
            // canAmbientSoundOn refused, the flag is unchanged and is still sent.
            int tmp = ((DeviceSettings) secondary).extraHearingEnhancement ? 1 : 0;
            coreService.sendSppMessage(new SingleOptionMessage((byte) -106, (byte) tmp));

            Application.coreService.sendSppMessage(
                    new SettingsMessage(
                            ((DeviceSettings) secondary).customizeAmbientOn, ((DeviceSettings) secondary).customizeAmbientVolumeLeft,
                            ((DeviceSettings) secondary).customizeAmbientVolumeRight, ((DeviceSettings) secondary).ambientVolumeLevel,
                            ((DeviceSettings) secondary).customizeToneMode, ((DeviceSettings) secondary).customizeAmbientOn));
        } catch (Throwable e) {
            ErrorLog.logError("doAction() : Exception : ", e, "Pearl_ExtraHighAmbientVolumeController");
        }

        ((UiUpdateListener) primary).onUpdate();
    }

    /**
     * Only dereferences the delegate, which throws NullPointerException if it is missing, and does
     * nothing else.
     */
    @Override
    public final void run() {
        ((TaskWrapper) secondary).delegate.getClass();
    }

    /**
     * The arguments are crossed: the first goes into secondary and the second into primary.
     */
    public StateHolder(Object primary, Object secondary, int i) {
        this.kind = i;
        this.secondary = primary;
        this.primary = secondary;
    }

    /**
     * Sets only kind, and both slots stay null.
     */
    public StateHolder(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * With no pool in secondary this allocates a fresh array of exactly size bytes. Otherwise the
     * pool supplies the array.
     */
    public final byte[] getByteArray(int size) {
        byte[] byteArray;
        if ((ArrayPool) secondary == null) {
            byteArray = new byte[size];
        } else {
            byteArray = (byte[]) ((ArrayPool) secondary).get(size, byte[].class);
        }
        return byteArray;
    }

    /**
     * Reads the persisted file whole in 16 KiB chunks and parses it as JSON. A missing file or
     * malformed JSON falls back to an empty object, which yields a null id, tokens and error,
     * status 0, and times of 0.
     */
    public final PersistedInstallationEntry readInstallation() {
        // Create JsonRead.
        ByteArrayOutputStream jsonReadingBuffer = new ByteArrayOutputStream();

        // Start JSON reading.
        JSONObject json;
        try {
            byte[] chunk = new byte[16384];
            FileInputStream inputStream =
                    new FileInputStream(getPersistedFile());
            try {
                int bytes;
                // read returns -1 at end of stream, and a zero-length read just loops again.
                while ((bytes = inputStream.read(chunk, 0, 16384)) >= 0) {
                    jsonReadingBuffer.write(chunk, 0, bytes);
                }
                json = new JSONObject(jsonReadingBuffer.toString());
                inputStream.close();
            } catch (Throwable closeThrowable) {
                // Closes the stream on the failure path too, attaching any close error to the
                // original as a suppressed exception.
                try {
                    inputStream.close();
                } catch (Throwable selfThrowable) {
                    closeThrowable.addSuppressed(selfThrowable);
                }
                throw closeThrowable;
            }
        } catch (IOException | JSONException jsonOrIoError) {
            json = new JSONObject();
        }

        // Keys left out by writeInstallation because their value was null come back here as null
        // or 0.
        String fid = json.optString("Fid", null);
        int rawStatus =
                json.optInt("Status", 0);
        String token = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenExpiryEpochMillis = json.optLong("TokenCreationEpochInSecs", 0);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0);
        String fisError = json.optString("FisError", null);
        PersistedInstallationEntry.Builder updateBuilder = PersistedInstallationEntry.builder();
        updateBuilder.setTokenCreationEpochInSecs(0L);
        updateBuilder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        updateBuilder.setExpiresInSecs(0L);
        updateBuilder.setFirebaseInstallationId(fid);
        RegistrationStatus[] registrationStatusValues =
                RegistrationStatus.values();
        // Status holds an ordinal written by writeInstallation. Reordering RegistrationStatus changes
        // the meaning of stored files, and a value outside values() throws
        // ArrayIndexOutOfBoundsException.
        RegistrationStatus registrationStatus = registrationStatusValues[rawStatus];
        updateBuilder.setRegistrationStatus(registrationStatus);
        updateBuilder.setAuthToken(token);
        updateBuilder.setRefreshToken(refreshToken);
        updateBuilder.setTokenCreationEpochInSecs(tokenExpiryEpochMillis);
        updateBuilder.setExpiresInSecs(expiresInSecs);
        updateBuilder.setFisError(fisError);
        return updateBuilder.build();
    }

    /**
     * Returns null both when no row matches the key and when long_value is NULL. Must not run on
     * the main thread.
     */
    public final Long getLongPreference(String preferenceKey) {
        Long longPreference;
        RoomSQLiteQuery statement =
                RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        statement.bindString(1, preferenceKey);
        ((RoomDatabase) primary).assertNotMainThread();
        Cursor cursor = com.bumptech.glide.c_2.F0((
                RoomDatabase) primary, statement, false);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                longPreference = Long.valueOf(cursor.getLong(0));
            } else {
                longPreference = null;
            }
            // The cursor is closed and the pooled statement released on both the normal and the
            // exception path, and the exception is rethrown.
            cursor.close();
            statement.release();
            return longPreference;
        } catch (Throwable queryThrowable) {
            cursor.close();
            statement.release();
            throw queryThrowable;
        }
    }

    /**
     * Index counts over all spans currently on primary, as getSpans returns them. An index at or
     * past that count does nothing.
     */
    public final void setSpanAt(int index, CharacterStyle style) {
        Object[] spans = ((SpannableString) primary).getSpans(0, ((SpannableString) primary).length(), Object.class);
        if (spans != null && index < spans.length) {
            ((SpannableString) primary).setSpan(style, ((SpannableString) primary).getSpanStart(spans[index]), ((SpannableString) primary).getSpanEnd(spans[index]),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Makes the span at the given index bold and attaches the link handler to it.
     */
    public final void applyBoldStyle(int index, OnSingleClickListener handler) {
        setSpanAt(index, new StyleSpan(1));
        setSpanAt(index, new ActionSpan(handler));
    }

    /**
     * The first call builds the name-to-class map from the metadata of the
     * TransportBackendDiscovery service, where 128 is PackageManager.GET_META_DATA. A failure
     * caches an empty map, so later calls do not retry. An unknown name returns null, and so does
     * any logged reflection failure.
     */
    public final CctBackendFactory getBackendFactory(String name) {
        if ((Map) secondary == null) {
            Context context = (Context) primary;
            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            Map map;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                // Metadata entries look like "backend:<factory class>" = "<name>,<name>,...".
                HashMap backends = new HashMap<>();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        // A limit of -1 keeps trailing empty pieces, and the isEmpty check below
                        // drops them. For example, "a, b," gives "a" and "b".
                        String[] backendNames = ((String) value).split(",", -1);
                        for (String backendName : backendNames) {
                            String trimmed = backendName.trim();
                            if (!trimmed.isEmpty()) {
                                // substring(8) removes the "backend:" prefix. If two entries list
                                // the same name, the one iterated last wins.
                                backends.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                map = backends;
            }
            secondary = map;
        }
        String className = (String) ((Map) secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            // asSubclass throws an uncaught ClassCastException when the class is not a
            // CctBackendFactory.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", className), e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e);
        }
        return null;
    }

    /**
     * Values are keyed by thread id. Writers lock the object in secondary. An existing slot is
     * overwritten in place, and a new thread gets a map from with, published through the
     * AtomicReference. Nothing here removes entries.
     */
    public final void setThreadLocalValue(Object value) {
        long threadId = Thread.currentThread().getId();
        synchronized (secondary) {
            ThreadValueMap map =
                    (ThreadValueMap) ((AtomicReference) this.primary).get();
            int index = map.indexOf(threadId);
            if (index >= 0) {
                map.values[index] = value;
            } else {
                ((AtomicReference) this.primary).set(map.with(threadId, value));
            }
        }
    }

    public final File getPersistedFile() {
        // The lazy path is checked again under the lock, so concurrent first calls build the path
        // only once. The result is PersistedInstallation.<key>.json in the app's files directory.
        if (primary == null) {
            synchronized (this) {
                if (primary == null) {
                    AppInstance installation =
                            (AppInstance) secondary;
                    installation.checkNotDeleted();
                    Context context = installation.applicationContext;
                    File filesDir = context.getFilesDir();
                    String fileName =
                            "PersistedInstallation." + ((AppInstance) this.secondary).getPersistenceKey() + ".json";
                    primary = new File(filesDir, fileName);
                }
            }
        }
        return (File) primary;
    }

    @Override
    public final Object construct() {
        // Never builds anything: every call throws JsonIOException with the message string held in
        // primary.
        throw new com.google.gson.JsonIOException((String) primary);
    }

    /**
     * Reads without locking. It returns null both for a thread with no entry and for a stored
     * null.
     */
    public final Object getThreadLocalValue() {
        long currentThreadId = Thread.currentThread().getId();
        ThreadValueMap observableState = (ThreadValueMap) ((AtomicReference) primary).get();
        int index = observableState.indexOf(currentThreadId);
        if (index >= 0) {
            return observableState.values[index];
        } else {
            return null;
        }
    }

    /**
     * Errors are swallowed, so the caller cannot tell whether the write succeeded. A failed write
     * deletes the temp file and leaves the existing persisted file as it was.
     */
    public final void writeInstallation(PersistedInstallationEntry installation) {
        try {
            // Begin writing JSON.
            JSONObject json = new JSONObject();
            // org.json drops a key whose value is null, and readInstallation then falls back to
            // its defaults for it.
            json.put("Fid", installation.getFirebaseInstallationId());
            // The status is stored as an ordinal, which readInstallation uses to index
            // RegistrationStatus.values().
            json.put("Status", installation.getRegistrationStatus().ordinal());
            json.put("AuthToken", installation.getAuthToken());
            json.put("RefreshToken", installation.getRefreshToken());
            json.put("TokenCreationEpochInSecs", installation.getTokenCreationEpochInSecs());
            json.put("ExpiresInSecs", installation.getExpiresInSecs());
            json.put("FisError", installation.getFisError());

            // Write to a temporary file first, then move it over the persisted file.
            AppInstance installationManager =
                    (AppInstance) secondary;
            installationManager.checkNotDeleted();
            File fileToWrite = File.createTempFile("PersistedInstallation", "tmp", installationManager.applicationContext.getFilesDir());
            FileOutputStream write = new FileOutputStream(fileToWrite);
            try {
                write.write(json.toString().getBytes("UTF-8"));
                write.close();
            } catch (IOException writeError) {
                try {
                    write.close();
                } catch (IOException closeError) {
                    writeError.addSuppressed(closeError);
                }
                fileToWrite.delete();
                throw writeError;
            }
            // The temp file is created in the same files directory, and the rename replaces the
            // persisted file in one step instead of rewriting it in place.
            boolean ok = fileToWrite.renameTo(
                    getPersistedFile());
            if (!ok) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException jsonOrIoError) {
            // Fail to write JSON.
        } catch (IOException jsonOrIoError) {
            // Fail to write the file.
        }
    }


    @Override
    public String toString() {
        String result;
        // Kind 12 prints the bitmap holder. Kind 20 prints the data's simple class name followed
        // by the entries, for example "String{a=1, b=2}" after addEntry(1, "a") and addEntry(2,
        // "b"). Every other kind uses Object.toString.
        switch(this.kind) {
            case 12:
                result = "AttributeStrategy:\n  " + ((TypedHolder) this.secondary);
                break;
            case 20:
                // 100 is only an initial capacity, and the builder grows as needed.
                StringBuilder stateBuilder = new StringBuilder(4 * 25);
                stateBuilder.append(secondary.getClass().getSimpleName());
                stateBuilder.append('{');
                int size = ((List) primary).size();
                for (int i = 0; i < size; i++) {
                    String str = (String) ((List) primary).get(i);
                    stateBuilder.append(str);
                    // Only entries before the last get a separator, so there is no trailing ", ".
                    if (i < size - 1) {
                        stateBuilder.append(", ");
                    }
                }
                stateBuilder.append('}');
                String stateString = stateBuilder.toString();
                result = stateString;
                break;
            default:
                result = super.toString();
        }
        return result;
    }
}
