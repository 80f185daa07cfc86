/*
 * A single class that stands in for many unrelated callback, factory and helper roles, choosing
 * its behaviour by the int kind and by what the Object payload holds. Most methods cast payload to
 * the one type they need without checking, so a holder must only be handed to code that calls the
 * methods matching its payload; a mismatch fails with ClassCastException. Constructors fix kind
 * and payload, and setUiUpdateListener later replaces the payload. The typeface methods chain
 * together: pickClosest chooses a font entry, then the file is copied to a temporary file and
 * loaded with Typeface.createFromFile. Other methods forward window insets, Glide loader requests,
 * Gson EnumSet construction and noise-control card animations to their payload.
 */
package app.support;

import util.AppUtils;
import app.controller.PearlController;
import app.crash.CrashLogger;
import app.diagnostics.DiagnosticsManager;
import app.level.LevelReporter;
import logging.AppLog;
import app.logging.ErrorLog;
import app.message.HearableAction;
import app.message.SingleOptionMessage;
import app.registration.RegisterMode;
import res.ColorIds;
import res.DrawableIds;
import res.StringRes;
import res.StyleIds;
import app.device.DeviceSettings;
import update.UiUpdateListener;
import util.CommonUtil;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import f2.CoordinatorLayout;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.multiprocess.RemoteListenableWorker;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;
import com.google.gson.internal.ObjectConstructor;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.home.card.CardNoiseControls;

import app.persistence.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import l2.m_2;

import m6.h_2;

import search.SearchHistoryAdapter;

import u2.b1_2;

import androidx.core.graphics.Insets;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import w.p_2;

import androidx.work.Logger;

import y8.e_2;

/**
 * Holder whose behaviour depends on {@code kind}; each kind wraps a different payload.
 */
public class MultiTypeHolder
        implements OnApplyWindowInsetsListener, AccessibilityViewCommand, androidx.arch.core.util.Function, n9.a_2, ModelLoaderFactory,
        AssetUriLoader.AssetFetcherFactory, db.a_2, UriLoader.LocalUriFetcherFactory, ObjectConstructor, PearlController, vf.b_2, dd.a_2 {
    /**
     * Meaning depends on kind and on which constructor or setter ran last; nothing checks it
     * before a cast.
     */
    public Object payload;
    /**
     * Only size2, getByteAt, build(MultiModelLoaderFactory) and onApplyWindowInsets branch on
     * this; every other method relies on the payload type alone.
     */
    public int kind;

    /**
     * Stores both values as given, so the caller must pass the payload type that later calls will
     * cast to.
     */
    public MultiTypeHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The argument is ignored; the payload is an e_2 built with a reference back to this holder.
     */
    public MultiTypeHolder(Object unused) {
        this.kind = 14;
        this.payload = new e_2(this);
    }

    /**
     * Picks a default container per kind: 3 gets a two-element array of drawable ids, 5 a
     * ConcurrentHashMap, 13 an f_2 bound to this holder, 23 null, 28 a LinkedBlockingQueue bounded
     * to 25 items, and any other kind an empty ArrayDeque. For example, kind 12 gets an ArrayDeque
     * here, yet build casts a kind-12 payload to AssetManager, so such holders need the
     * two-argument constructor.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        if (kind != 3) {
            if (kind != 5) {
                if (kind != 13) {
                    if (kind != 23) {
                        if (kind != 28) {
                            this.payload = new ArrayDeque();
                        } else {
                            this.payload = new LinkedBlockingQueue(25);
                        }
                    } else {
                        this.payload = null;
                    }
                } else {
                    this.payload = new f_2(18, this);
                }
            } else {
                this.payload = new ConcurrentHashMap();
            }
        } else {
            this.payload = new int[]{androidx.appcompat.R.drawable.abc_btn_check_material_anim, androidx.appcompat.R.drawable.abc_btn_radio_material_anim};
        }
    }

    /**
     * The weak reference lets the adapter be collected while this holder still exists.
     */
    public MultiTypeHolder(SearchHistoryAdapter adapter) {
        this.kind = 24;
        this.payload = new WeakReference(adapter);
    }

    /**
     * ByteBuffer.wrap shares the array instead of copying it; position stays 0 and the limit
     * becomes length, so remaining() equals length. A length above bytes.length makes limit throw
     * IllegalArgumentException.
     */
    public MultiTypeHolder(int length, byte[] bytes) {
        this.kind = 16;
        this.payload = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(length);
    }

    /**
     * Kind 17 stores the toggle group as payload.
     */
    public MultiTypeHolder(MaterialButtonToggleGroup group) {
        this(17, group);
    }

    /**
     * Builds a cache file name of the form "lottie_cache_" + key + extension, where the temp flag
     * adds ".temp" through p_2.c. Non-word characters are stripped from the key first. If the
     * cleaned key exceeds 242 minus the extension length, it is replaced by its 32-character MD5
     * hex digest. With a 5-character extension the cutoff is 237, so a 300-character key becomes
     * 32 hex characters.
     */
    public static String buildCacheName(String key, FileExtension cacheKey, boolean temp) {
        key = key.replaceAll("\\W+", "");
        String extension = cacheKey.extension;
        if (temp) {
            extension = p_2.c(".temp", extension);
        }
        // The temp parameter is reused here as the "key too long" flag; its original meaning is no
        // longer needed.
        temp = key.length() > 242 - extension.length();
        if (temp) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the long key is cut to exactly the allowed length instead of being
                // hashed.
                key = key.substring(0, 242 - extension.length());
                return ErrorLog.concat("lottie_cache_", key, extension);
            }
            // getBytes uses the platform default charset, so the hash of a given key can vary with
            // that setting.
            byte[] keyBytes = key.getBytes();
            byte[] hash = digest.digest(keyBytes);
            StringBuilder builder = new StringBuilder();

            for (int index = 0; index < hash.length; ++index) {
                // Each of the 16 digest bytes becomes two lowercase hex digits; %02x keeps leading
                // zeros, so 0x0a gives "0a".
                builder.append(String.format("%02x", hash[index]));
            }

            key = builder.toString();
        }

        return ErrorLog.concat("lottie_cache_", key, extension);
    }

    /**
     * Returns the candidate closest to the requested style, or null when the array is empty. Bit 0
     * of style selects weight 700 instead of 400, and bit 1 requests italic. The score is twice
     * the weight distance plus 1 when the extractor's h result differs from the italic flag. Lower
     * scores win, and ties keep the earlier candidate. For style 3, weight 600 italic scores 200,
     * while weight 700 upright scores 1 and wins.
     */
    public static Object pickClosest(Object[] candidates, int style, m_2 extractor) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;

        for (Object candidate : candidates) {
            int italicPenalty;
            italicCheck:
            {
                boolean candidateItalic = extractor.h(candidate);
                if (candidateItalic == italic) {
                    italicPenalty = 0;
                    break italicCheck;
                }

                italicPenalty = 1;
            }

            // style is overwritten with the score here; the requested style bits were already
            // captured above.
            style = Math.abs(extractor.e(candidate) - targetWeight) * 2 + italicPenalty;
            if (best == null || bestScore > style) {
                best = candidate;
                bestScore = style;
            }
        }

        return best;
    }

    public final boolean isErrorLogAgreed() {
        // A missing setting reads as 0, and only the value exactly 1 counts as agreed.
        return Settings.System.getInt(((DiagnosticsManager) this.payload).context.getContentResolver(), "samsung_errorlog_agree", 0) == 1;
    }

    public final void sendLevelUpdate(float level) {
        // For the value -1000 only message 4 with false is sent. Any other level sends message 5
        // with the level, then message 4 with true 20 ms later, so the level arrives before the
        // flag.
        if (level == -1000.0F) {
            ((LevelReporter) this.payload).handler.obtainMessage(4, false).sendToTarget();
        } else {
            ((LevelReporter) this.payload).handler.obtainMessage(5, level).sendToTarget();
            Message message = ((LevelReporter) this.payload).handler.obtainMessage(4, true);
            ((LevelReporter) this.payload).handler.sendMessageDelayed(message, 20L);
        }
    }

    /**
     * Requires a LottieNetworkCacheProvider payload.
     */
    public final File getNetworkCacheDir() {
        LottieNetworkCacheProvider provider = (LottieNetworkCacheProvider) this.payload;
        File dir = provider.getCacheDir();
        // A regular file at the cache path would block mkdirs, so it is removed first. The results
        // of delete and mkdirs are ignored, so the returned directory may still not exist.
        if (dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Kind 6 wraps datastore's ByteString; every other kind is assumed to wrap glance's.
     */
    public final int size2() {
        switch (this.kind) {
            case 6:
                return ((ByteString) this.payload).size();
            default:
                return ((androidx.glance.appwidget.protobuf.ByteString) this.payload).size();
        }
    }

    /**
     * Copies the stream into a file whose name comes from buildCacheName with temp set to true, in
     * the directory from getNetworkCacheDir. The copy uses 1 KB chunks until read returns -1.
     */
    public final File writeToCache(String key, InputStream stream, FileExtension cacheKey) throws IOException {
        String name = buildCacheName(key, cacheKey, true);
        File file = new File(this.getNetworkCacheDir(), name);
        // The outer finally closes the input stream even when FileOutputStream cannot be created.
        // The inner finally closes the output, and any IOException reaches the caller after both
        // have run.
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];

                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        output.flush();
                        break;
                    }

                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    @Override
    public final void onNotRegistered() {
        // Logs first, then starts background registration with a database reset, and only after
        // that calls retryOnLowBattery.
        CrashLogger.debug("Device is not registered, so register first");
        HearableAction.registerWithDbReset(RegisterMode.BACKGROUND);
        HearableAction.retryOnLowBattery();
    }

    @Override
    public final Object apply(Object input) {
        // Decodes the input bytes with n6.e_2.CREATOR before any unbinding, so a decoding failure
        // leaves the service connection as it was.
        n6.e_2 result = (n6.e_2) com.bumptech.glide.d_2.B1((byte[]) input, n6.e_2.CREATOR);
        Logger.get().debug(RemoteListenableWorker.C, "Cleaning up");
        m6.i_2 connection = ((RemoteListenableWorker) this.payload).A;
        // Clearing d under the lock on c means a second cleanup finds null and does not unbind the
        // same connection twice.
        synchronized (connection.c) {
            h_2 serviceConnection = connection.d;
            if (serviceConnection != null) {
                connection.a.unbindService(serviceConnection);
                connection.d = null;
            }
        }
        return result.v;
    }

    @Override
    public final void onMoveStart2(int from, int to) {
        // Raw positions are mapped to state indexes 0 to 2 by CardNoiseControls.getStateIndex.
        int prevState = CardNoiseControls.getStateIndex((CardNoiseControls) this.payload, from);
        int nextState = CardNoiseControls.getStateIndex((CardNoiseControls) this.payload, to);
        AppLog.log("Pearl_CardNoiseControls", "onMoveStart() prevState : " + prevState + ", nextState : " + nextState);
        ((CardNoiseControls) this.payload).stopAnimations();
        ((CardNoiseControls) this.payload).binding.firstActivateView.setVisibility(4);
        ((CardNoiseControls) this.payload).binding.secondActivateView.setVisibility(4);
        ((CardNoiseControls) this.payload).binding.thirdActivateView.setVisibility(4);
        ((CardNoiseControls) this.payload).resetLabels();
        // All three activate views have just been made invisible (4); the deactivate animation
        // then plays only for the previous index 0, 1 or 2, and any other index plays nothing.
        CardNoiseControls card = (CardNoiseControls) this.payload;
        AppLog.log("Pearl_CardNoiseControls", "playDeactivateAnimation() startIndex : " + prevState + ", endIndex : " + nextState);
        if (prevState != 0) {
            if (prevState != 1) {
                if (prevState == 2) {
                    card.binding.thirdDeactivateView.setVisibility(0);
                    card.binding.thirdDeactivateView.playAnimation();
                }
            } else {
                card.binding.secondDeactivateView.setVisibility(0);
                card.binding.secondDeactivateView.playAnimation();
            }
        } else {
            card.binding.firstDeactivateView.setVisibility(0);
            card.binding.firstDeactivateView.playAnimation();
        }
        ((CardNoiseControls) this.payload).binding.seekBar.setEnabledSeekBar(false);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The target index is read from the view passed in, but the page is set on provider.A. The
        // method returns true even when input is disabled and nothing moves.
        ViewPager2 pager = (ViewPager2) view;
        x5.k_2 provider = (x5.k_2) this.payload;
        int previousItem = pager.getCurrentItem() - 1;
        ViewPager2 target = provider.A;
        if (target.isUserInputEnabled()) {
            target.setCurrentItem(previousItem, true);
        }

        return true;
    }

    public final byte getByteAt(int index) {
        // Follows the same kind rule as size2: kind 6 reads the datastore ByteString, and any
        // other kind the glance one.
        switch (this.kind) {
            case 6:
                return ((ByteString) this.payload).byteAt(index);
            default:
                return ((androidx.glance.appwidget.protobuf.ByteString) this.payload).byteAt(index);
        }
    }

    @Override
    public final Boolean getData2() {
        com.bumptech.glide.d_2.z("Pearl_ExtraClearCallSoundController", "getData()");
        // Logs, then returns the current flag stored in the shared device settings.
        return Application.coreService.deviceSettings.extraClearCallSound;
    }

    @Override
    public final DataFetcher build(Uri uri) {
        // Requires a ContentResolver payload; this is the fetcher that UriLoader uses when this
        // holder is its factory.
        return new StreamLocalUriFetcher((ContentResolver) this.payload, uri);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // Kind 12 passes this holder as the asset fetcher factory, so buildFetcher serves its
        // requests. Kind 13 wraps the f_2 payload. Any other kind passes this holder to UriLoader,
        // which then uses build(Uri) and needs a ContentResolver payload.
        switch (this.kind) {
            case 12:
                return new AssetUriLoader((AssetManager) this.payload, this);
            case 13:
                return new DataUrlLoader((f_2) this.payload);
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public final void teardown() {
        // Nothing to release.
    }

    @Override
    public final void animateShow(int from, int to) {
        // The scale animation runs only when neither the old nor the new state index is 0;
        // animateHide passes the same values with each pair reversed.
        if (CardNoiseControls.getStateIndex((CardNoiseControls) this.payload, from) != 0 && CardNoiseControls.getStateIndex((CardNoiseControls) this.payload, to) != 0) {
            ((CardNoiseControls) this.payload).animateScale(0.5F, 1.0F, 0.9F, 1.0F, 100);
        }
    }

    @Override
    public final void animateHide(int from, int to) {
        if (CardNoiseControls.getStateIndex((CardNoiseControls) this.payload, from) != 0 && CardNoiseControls.getStateIndex((CardNoiseControls) this.payload, to) != 0) {
            ((CardNoiseControls) this.payload).animateScale(1.0F, 0.5F, 1.0F, 0.9F, 100);
        }
    }

    @Override
    public final void setUiUpdateListener(UiUpdateListener listener) {
        com.bumptech.glide.d_2.z("Pearl_ExtraClearCallSoundController", "setOnUIUpdate()");
        // Replaces whatever payload the holder had; doAction2 later casts the payload back to this
        // listener.
        this.payload = listener;
    }

    /**
     * Needs a ConcurrentHashMap payload, which is the kind-5 default. Returns null only when the
     * family has no entries. The typeface is returned even if reading its handle fails.
     */
    public Typeface createFromFamily(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        f_2 extractor = new f_2(8, this);
        FontResourcesParserCompat.FontFileResourceEntry font = (FontResourcesParserCompat.FontFileResourceEntry) pickClosest(entry.getEntries(), style, extractor);
        if (font == null) {
            return null;
        } else {
            int resourceId = font.getResourceId();
            String path = font.getFileName();
            Typeface typeface = TypefaceCompat.createFromResourcesFontFile(context, resources, resourceId, path, 0, style);

            long nativeInstance = 0L;
            if (typeface != null) {
                try {
                    // Reads the private native_instance handle by reflection so the map can link
                    // the loaded typeface back to its family entry. Failures are only logged, and
                    // a zero handle is never stored.
                    Field field = Typeface.class.getDeclaredField("native_instance");
                    field.setAccessible(true);
                    nativeInstance = ((Number) field.get(typeface)).longValue();
                } catch (NoSuchFieldException e) {
                    Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                } catch (IllegalAccessException e) {
                    Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                }
            }

            if (nativeInstance != 0L) {
                ((ConcurrentHashMap) this.payload).put(nativeInstance, entry);
            }

            return typeface;
        }
    }

    @Override
    public final Object createRequest() {
        // Builds the request from fields c and d of the d0.b_2 payload.
        d0.b_2 holder = (d0.b_2) this.payload;
        return new w8.m_2((b.a_2) holder.c, (t2.e_2) holder.d);
    }

    @Override
    public final DataFetcher buildFetcher(AssetManager assetManager, String path) {
        return new StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public final void onDeviceNotReady() {
        CrashLogger.info("Device is not ready yet");
    }

    public Typeface createFromFontFiles(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        // Starts as null so closeQuietly in the finally block also covers a failure before the
        // stream opens.
        InputStream stream = null;
        // An empty array returns early. Otherwise pickClosest would return null and reading its uri
        // would fail.
        if (fonts.length < 1) {
            return null;
        } else {
            // Picks the closest match by weight and italic through findBestEntry. An IOException
            // while opening or reading makes the method return null.
            FontsContractCompat.FontInfo font = findBestEntry(style, fonts);
            try {
                stream = context.getContentResolver().openInputStream(font.getUri());
                return this.createFromStream(context, stream);
            } catch (IOException e) {
                return null;
            } finally {
                TypefaceCompatUtil.closeQuietly(stream);
            }
        }
    }

    @Override
    public final void playActivateAnimation2(int from, int to) {
        // Only endIndex chooses the branch; startIndex is logged and otherwise unused.
        int startIndex = CardNoiseControls.getStateIndex((CardNoiseControls) this.payload, from);
        int endIndex = CardNoiseControls.getStateIndex((CardNoiseControls) this.payload, to);
        CardNoiseControls card = (CardNoiseControls) this.payload;
        AppLog.log("Pearl_CardNoiseControls", "playActivateAnimation() startIndex : " + startIndex + ", endIndex : " + endIndex);
        // For index 0, 1 or 2 this hides that deactivate view and plays the matching activate
        // view. It also gives the label the primary colour, the semibold style and the selected
        // tick background. Any other index changes nothing.
        switch (endIndex) {
            case 0:
                card.binding.firstDeactivateView.setVisibility(4);
                card.binding.firstActivateView.setVisibility(0);
                card.binding.firstActivateView.playAnimation();
                card.binding.firstLabel.setTextColor(androidx.core.content.ContextCompat.getColorStateList(Application.instance, ColorIds.selector_primary_color));
                card.binding.firstLabel.setTextAppearance(StyleIds.FontSemiBold);
                card.binding.firstActivateView.setBackground(Application.instance.getDrawable(DrawableIds.noise_controls_tick_mark_selected));
                return;
            case 1:
                card.binding.secondDeactivateView.setVisibility(4);
                card.binding.secondActivateView.setVisibility(0);
                card.binding.secondActivateView.playAnimation();
                card.binding.secondLabel.setTextColor(androidx.core.content.ContextCompat.getColorStateList(Application.instance, ColorIds.selector_primary_color));
                card.binding.secondLabel.setTextAppearance(StyleIds.FontSemiBold);
                card.binding.secondActivateView.setBackground(Application.instance.getDrawable(DrawableIds.noise_controls_tick_mark_selected));
                return;
            case 2:
                card.binding.thirdDeactivateView.setVisibility(4);
                card.binding.thirdActivateView.setVisibility(0);
                card.binding.thirdActivateView.playAnimation();
                card.binding.thirdLabel.setTextColor(androidx.core.content.ContextCompat.getColorStateList(Application.instance, ColorIds.selector_primary_color));
                card.binding.thirdLabel.setTextAppearance(StyleIds.FontSemiBold);
                card.binding.thirdActivateView.setBackground(Application.instance.getDrawable(DrawableIds.noise_controls_tick_mark_selected));
                return;
        }
    }

    public Typeface createFromStream(Context context, InputStream stream) {
        // Typeface.createFromFile needs a path, so the stream is first copied to a temporary file.
        // A missing temp file, a failed copy or a RuntimeException each return null.
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }

        // The temporary file is always removed, whatever the outcome.
        try {
            if (!TypefaceCompatUtil.copyToFile(file, stream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int resourceId, String path, int style) {
        // Works like createFromStream but copies the font resource into the temporary file.
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null) {
            return null;
        }

        // The temporary file is always removed, whatever the outcome.
        try {
            if (!TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    @Override
    public final void doAction2(int index, Boolean value) {
        // index is only logged.
        com.bumptech.glide.d_2.z("Pearl_ExtraClearCallSoundController", "doAction() value : " + value + ", index : " + index);

        try {
            // The enabled value is converted to 0 or 1 for the setting flag and the message
            // payload.
            int enabled = value ? 1 : 0;
            DeviceSettings settings = Application.coreService.deviceSettings;
            // During a call a toast is shown and the method returns from inside the try, so
            // nothing is sent and the listener is not updated.
            if (AppUtils.isDuringCall()) {
                Context appContext = Application.instance;
                CommonUtil.showToast(appContext, appContext.getString(StringRes.labs_toast_cant_change_during_calll));
                return;
            }

            // The local setting is updated before the message with option byte 72 is sent, so
            // getData2 reflects the change even if sending then throws.
            settings.extraClearCallSound = enabled != 0;
            Application.coreService.sendMessage(new SingleOptionMessage((byte) 72, (byte) enabled));
        } catch (Throwable e) {
            // Any exception is only logged; the listener update below still runs.
            ErrorLog.logException("doAction() : Exception : ", e, "Pearl_ExtraClearCallSoundController");
        }

        ((UiUpdateListener) this.payload).onUpdate();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 1: {
                int top = insets.getSystemWindowInsetTop();
                // Kind 1 replaces only the top system window inset with the value from O, keeps
                // left, right and bottom, and then lets the view apply the result itself.
                int guardTop = ((f.h0_2) this.payload).O(insets, null);
                if (top != guardTop) {
                    int left = insets.getSystemWindowInsetLeft();
                    int right = insets.getSystemWindowInsetRight();
                    int bottom = insets.getSystemWindowInsetBottom();
                    WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);
                    Insets newInsets = Insets.of(left, guardTop, right, bottom);
                    builder.setSystemWindowInsets(newInsets);
                    insets = builder.build();
                }

                return ViewCompat.onApplyWindowInsets(view, insets);
            }
            case 4: {
                CoordinatorLayout layout = (CoordinatorLayout) this.payload;
                // Kind 4 acts only when the insets differ from those stored in K. It then records
                // whether the top inset is positive and skips drawing when there is neither a top
                // inset nor a background. It requests layout and returns the insets unconsumed.
                if (!ObjectsCompat.equals(layout.K, insets)) {
                    layout.K = insets;
                    boolean hasTopInset;
                    if (insets.getSystemWindowInsetTop() > 0) {
                        hasTopInset = true;
                    } else {
                        hasTopInset = false;
                    }

                    layout.L = hasTopInset;
                    layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
                    WindowInsetsCompat impl = insets;
                    if (!impl.isConsumed()) {
                        int childCount = layout.getChildCount();

                        for (int index = 0; index < childCount; ++index) {
                            View child = layout.getChildAt(index);
                            WeakHashMap viewMap = b1_2.a;
                            if (ViewCompat.getFitsSystemWindows(child) && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null && impl.isConsumed()) {
                                break;
                            }
                        }
                    }

                    layout.requestLayout();
                }

                return insets;
            }
            // Any other kind copies the bottom, left and right insets into g, h and i, calls e(),
            // and returns the insets unconsumed.
            default:
                ((rb.j_2) this.payload).g = insets.getSystemWindowInsetBottom();
                ((rb.j_2) this.payload).h = insets.getSystemWindowInsetLeft();
                ((rb.j_2) this.payload).i = insets.getSystemWindowInsetRight();
                ((rb.j_2) this.payload).e();
                return insets;
        }
    }

    @Override
    public final void w(Typeface typeface) {
        kb.c_2 helper = (kb.c_2) this.payload;
        // i(false) runs only when m accepts the typeface.
        if (helper.m(typeface)) {
            helper.i(false);
        }

    }

    @Override
    public final Object construct() {
        // EnumSet needs a concrete element class, so the payload must be a parameterized type
        // whose first argument is a Class. For example, EnumSet<Color> gives an empty EnumSet of
        // Color, while a raw EnumSet or a wildcard argument throws JsonIOException.
        if ((Type) this.payload instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) (Type) this.payload).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return EnumSet.noneOf((Class) argument);
            } else {
                throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + ((Type) this.payload).toString());
            }
        } else {
            throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + ((Type) this.payload).toString());
        }
    }

    public FontsContractCompat.FontInfo findBestEntry(int style, FontsContractCompat.FontInfo[] fonts) {
        // Uses pickClosest with an sh.e_2 extractor, so an empty array gives null.
        return (FontsContractCompat.FontInfo) pickClosest(fonts, style, new sh.e_2(7, this));
    }

    // Returns -1 when fewer than two bytes remain after the offset.
    public final short getShortAt(int offset) {
        // remaining() counts from the current position, which the constructor leaves at 0.
        // getShort(offset) is an absolute big-endian read that does not move the position. With
        // length 4 and offset 3 only 1 byte remains, so the result is -1. Bytes 0x01 and 0x02 read
        // as 258.
        boolean available = ((ByteBuffer) this.payload).remaining() - offset >= 2;
        return available ? ((ByteBuffer) this.payload).getShort(offset) : -1;
    }
}
