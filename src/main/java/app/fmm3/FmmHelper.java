package app.fmm3;


import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.SnapshotStateKt;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.samsung.accessory.obsato.Application;

import layout.BackwardsCompatNode;
import layout.DelegatingNode;
import layout.NodeChain;
import layout.Owner;

import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;

import fcm.TokenException;

import handlers.HandlerFactory;

import helpers.Helpers;
import app.listeners.AppHelper;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import state.HttpResponse;
import androidx.compose.runtime.snapshots.SnapshotMutableState;

import callbacks.IntRunnable;

import kotlinx.coroutines.internal.Symbol;

import modifier.ModifierNode;

import flags.FlagSet;
import flagkeys.FlagKeys;

import listeners.CompletionListener;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import unit.TextUnit;
import unit.TextUnitType;


import app.receiver.TaskRunner;

import compat.EdgeEffectApi21;
import compat.EdgeEffectApi31;

import syncml.Anchor;
import syncml.Command;
import syncml.CommandGroup;
import syncml.Credential;
import syncml.Item;
import syncml.MemoryInfo;
import syncml.Meta;
import syncml.PcData;
import syncml.Results;

import session.LinkedItem;
import session.Workspace;

import command.SyncCommand;

import collection.LinkedNodeList;
import androidx.compose.runtime.collection.MutableVector;

import node.ListNode;

import nodes.NodeUtils;

import sender.Sender;
import listener.SenderListener;
import registry.SenderRegistry;
import extended.ExtendedSender;
import classic.ClassicSender;
import errors.ErrorUtils;

import fmmdata.FmmFlags;
import app.fmm2.FmmConfig;

import kotlin.Function;

import focus.FocusEventModifierNode;
import focus.FocusOwnerImpl;
import focus.FocusStateImpl;
import focus.FocusTargetNode;

import invalidation.FocusInvalidationManager;


import text.Charsets;

import datastore.DataStoreFiles;

import util.AppUtils;

import app.consent.ByteArrayWriter;

import app.device.DeviceSettings;

import logutil.LogUtil;

import logging.AppLog;

import machine.Event;
import machine.StateContext;

import reactive.Observer;

import network.Request;

public abstract class FmmHelper {
    /**
     * Volatile so that the unlocked fast path in getSender sees a sender that was published under
     * the lock.
     */
    public static volatile Sender sender;
    /**
     * Listener the cached sender was set up with; getSender treats a non-null value as a reason to
     * reuse the cached sender.
     */
    public static SenderListener senderListener;
    /**
     * Types that canBeSavedToBundle accepts through isInstance once its special cases have been
     * handled.
     */
    public static final Class[] allowedTypes = {Serializable.class, Parcelable.class, String.class,
            SparseArray.class, Binder.class, Size.class, SizeF.class};
    public static FmmConfig configA = new FmmConfig();
    public static FmmConfig configB = new FmmConfig();
    /**
     * Density 1 with font scale 1, so dp and sp convert one to one with pixels.
     */
    public static final Density unitDensity = DensityKt.Density(1.0f, 1.0f);
    public static final byte[] shuffleTable = {
            0x01, 0x0F, 0x05, 0x0B, 0x13, 0x1C, 0x17, 0x2F, 0x23, 0x2C, 0x02, 0x0E, 0x06, 0x0A,
            0x12, 0x0D, 0x16, 0x1A, 0x20, 0x2F, 0x03, 0x0D, 0x07, 0x09, 0x11, 0x1E, 0x15, 0x19,
            0x21, 0x2D, 0x04, 0x0C, 0x08, 0x3F, 0x10, 0x1F, 0x14, 0x18, 0x22, 0x2E
    };
    public static final Symbol NO_DECISION = new Symbol("NO_DECISION");
    public static final HandlerFactory handlerFactory = new HandlerFactory(3);
    /**
     * Single thread on which fetchFcmToken runs the token task's completion callback.
     */
    private static final Executor tokenExecutor = Executors.newSingleThreadExecutor();

    /**
     * Writes the fields in a fixed order: revision byte, presence byte, the left block if
     * batteryLeft > 0, then the right block if batteryRight > 0. Each block holds a support flag,
     * an E2E flag, the key, maxN, region, and the token field. From revision 2 an IV follows the
     * token, and from revision 4 a lost-mode state byte, a 42-byte prefix field and a 120-byte
     * link field follow. The receiver finds fields by position only, so any change needs a
     * revision check.
     */
    public static void sendFmmConfig(FmmConfig fmmConfig) {
        int revision;

        DeviceSettings settings = Application.coreService.deviceSettings;
        // Presence comes from battery levels, not from the connection: a side whose level is 0 or
        // less gets no block and a 0 nibble in the presence byte.
        boolean hasPrimary = settings.batteryLeft > 0;
        boolean hasSecondary = settings.batteryRight > 0;

        // Returns before anything is built, so with offline finding off the device receives no
        // configuration at all.
        if(!isOfflineFindingOn()){
            return;
        }

        // A positive revision on the config wins; otherwise the device's stored revision is used.
        // Example: config revision 0 with stored revision 4 gives 4, so every optional field below
        // is written.
        if (fmmConfig.revision > 0) {
            revision = fmmConfig.revision;
        } else {
            revision = Application.coreService.deviceSettings.fmmRevision;
        }

        ByteArrayWriter writer = new ByteArrayWriter(0);
        // Only the low 8 bits of the revision go out; values 1 to 127 pass unchanged.
        writer.putByte((byte) revision);
        // Upper nibble: primary present, lower nibble: secondary present
        writer.putByte((byte) ((hasPrimary ? (1 << 4) : 0) | (hasSecondary ? 1 : 0)));
        // Any exception, for example IllegalArgumentException from malformed Base64 or an
        // arraycopy overrun, stops encoding at that field. Nothing is then logged or sent.
        try {
            // Fields carry no tags or separators, so their order inside the block is part of the
            // format.
            if (hasPrimary) {
                writeBoolFlag(fmmConfig.leftFindingSupport, writer);
                writeBoolFlag(fmmConfig.leftE2e,  writer);
                byte[] ownerKeyResult;
                // An empty key is sent as 16 bytes of 0xFF, which hasValidData reports as no data.
                // A non-empty key is written at whatever length it decodes to: a 24-character
                // padded Base64 string gives 16 bytes, and any other length shifts every later
                // field.
                if (!"".equals(fmmConfig.leftSecretKey)) {
                    ownerKeyResult = decodeBase64(fmmConfig.leftSecretKey);
                } else {
                    ownerKeyResult = new byte[16];
                    Arrays.fill(ownerKeyResult, (byte) -1);
                }

                // Below revision 3 the key goes out raw. From 3 on each byte is XORed with 0xFD,
                // so the all-0xFF placeholder arrives as bytes of 0x02.
                if (revision < 3) {
                    for (byte resultByte : ownerKeyResult) {
                        writer.putByte(resultByte);
                    }
                } else {
                    byte[] maskedKey = xorMask(ownerKeyResult);
                    for (byte resultByte : maskedKey) {
                        writer.putByte(resultByte);
                    }
                }

                // -1 maps to 0 here, while region maps -1 to 0xFF; other values pass unchanged.
                writer.putInt(fmmConfig.leftMaxN == -1 ? 0:  fmmConfig.leftMaxN);
                // Regions other than -1 keep only their low 8 bits; for example 300 becomes 44.
                writer.putByte((byte) (fmmConfig.leftRegion == -1 ? 0xFF : (fmmConfig.leftRegion)));

                // The token is measured in UTF-8 bytes, not characters, so every cap below counts
                // bytes.
                byte[] tokenBytes = fmmConfig.leftFmmToken.getBytes(Charsets.UTF_8);
                // Layout for revisions 0 and 1: the real byte length, then a 26-byte field
                // zero-padded after the token. A 20-byte token gives length 20, the 20 bytes and
                // then 6 zero bytes.
                if (revision < 2) {
                    writer.putByte((byte) tokenBytes.length);
                    byte[] extendedFcmResult = new byte[26];
                    System.arraycopy(tokenBytes, 0, extendedFcmResult, 0, tokenBytes.length);
                    for (byte resultByte : extendedFcmResult) {
                        writer.putByte(resultByte);
                    }
                } else {
                    // From revision 2 the field is 31 bytes, the token is cut to fit, and the
                    // length byte reports how many bytes were copied.
                    byte[] extendedFcmResult = new byte[31];
                    int n;
                    if (!"".equals(fmmConfig.leftFmmToken)) {
                        // Math.min runs in double and is cast back. A 40-byte token gives n = 31
                        // and loses its last 9 bytes; a 12-byte token gives 12, followed by 19
                        // zero bytes.
                        n = (int) Math.min(tokenBytes.length, 31.0);
                        System.arraycopy(tokenBytes, 0, extendedFcmResult, 0, n);
                    } else {
                        // 255 casts to the byte 0xFF, so an empty token reads as a 0xFF length
                        // followed by 31 bytes of 0xFF, the same marker the empty key uses.
                        n = 255;
                        Arrays.fill(extendedFcmResult, (byte) -1);
                    }
                    writer.putByte((byte) n);
                    for (byte resultByte : extendedFcmResult) {
                        writer.putByte(resultByte);
                    }

                    byte[] initVectorResult;
                    // The IV follows the key's rule: 16 bytes of 0xFF when empty, otherwise
                    // whatever length it decodes to.
                    if (!"".equals(fmmConfig.leftIv)) {
                        initVectorResult = decodeBase64(fmmConfig.leftIv);
                    } else {
                        initVectorResult = new byte[16];
                        Arrays.fill(initVectorResult, (byte) -1);
                    }

                    // Masked from revision 3 exactly like the key, with the same 0xFD XOR.
                    if (revision < 3) {
                        for (byte resultByte : initVectorResult) {
                            writer.putByte(resultByte);
                        }
                    } else {
                        byte[] maskedVector = xorMask(initVectorResult);
                        for (byte resultByte : maskedVector) {
                            writer.putByte(resultByte);
                        }

                        // Only revision 4 and above carry the lost-mode fields; at revision 3 the
                        // block ends after the masked IV.
                        if (revision > 3) {
                            // 0xFF marks an empty value
                            writer.putByte((byte) ("".equals(fmmConfig.leftLostModeState) ? ((byte)(0xFF)) : ("Y".equals(fmmConfig.leftLostModeState) ? 1 : 0)));

                            int n6;
                            // The prefix uses the token's scheme with a 42-byte field: n is the
                            // copied byte count capped at 42, or 255 with an all-0xFF field when
                            // the prefix is empty.
                            byte[] alertBytes = fmmConfig.leftLostModePrefix.getBytes(Charsets.UTF_8);
                            byte[] extendedFcmResult6 = new byte[42];
                            if (!"".equals(fmmConfig.leftLostModePrefix)) {
                                n6 = (int) Math.min(alertBytes.length, 42.0);
                                System.arraycopy(alertBytes, 0, extendedFcmResult6, 0, n6);
                            } else {
                                n6 = 255;
                                Arrays.fill(extendedFcmResult6, (byte) -1);
                            }
                            writer.putByte((byte) n6);
                            for (byte b : extendedFcmResult6) {
                                writer.putByte(b);
                            }

                            int n7;
                            // The link field is 120 bytes with the same length-byte rule; a
                            // 150-byte link is cut to 120 and its length byte holds 120.
                            byte[] linkBytes = fmmConfig.leftLostModeLink.getBytes(Charsets.UTF_8);
                            byte[] extendedFcmResult7 = new byte[120];
                            if (!"".equals(fmmConfig.leftLostModeLink)) {
                                n7 = (int) Math.min(linkBytes.length, 120.0);
                                System.arraycopy(linkBytes, 0, extendedFcmResult7, 0, n7);
                            } else {
                                n7 = 255;
                                Arrays.fill(extendedFcmResult7, (byte) -1);
                            }
                            writer.putByte((byte) n7);
                            for (byte b : extendedFcmResult7) {
                                writer.putByte(b);
                            }
                        }
                    }
                }
            }

            // The right block repeats the left block field for field from the right-side values,
            // so both blocks have the same layout for a given revision.
            if (hasSecondary) {
                writeBoolFlag(fmmConfig.rightFindingSupport, writer);
                writeBoolFlag(fmmConfig.rightE2e, writer);
                byte[] ownerKeyResult;
                if (!"".equals(fmmConfig.rightSecretKey)) {
                    ownerKeyResult = decodeBase64(fmmConfig.rightSecretKey);
                } else {
                    ownerKeyResult = new byte[16];
                    Arrays.fill(ownerKeyResult, (byte) -1);
                }

                if (revision < 3) {
                    for (byte resultByte : ownerKeyResult) {
                        writer.putByte(resultByte);
                    }
                } else {
                    byte[] maskedKey = xorMask(ownerKeyResult);
                    for (byte resultByte : maskedKey) {
                        writer.putByte(resultByte);
                    }
                }
                writer.putInt(fmmConfig.rightMaxN == -1 ? 0 : fmmConfig.rightMaxN);
                writer.putByte((byte) (fmmConfig.rightRegion == -1 ? 0xFF : fmmConfig.rightRegion));
                byte[] tokenBytes2 = fmmConfig.rightFmmToken.getBytes(Charsets.UTF_8);
                if(revision<2) {
                    writer.putByte((byte) tokenBytes2.length);
                    byte[] extendedFcmResult2 = new byte[26];
                    System.arraycopy(tokenBytes2, 0, extendedFcmResult2, 0, tokenBytes2.length);
                    for (byte resultByte : extendedFcmResult2) {
                        writer.putByte(resultByte);
                    }
                }else{
                    byte[] extendedFcmResult2 = new byte[31];
                    int n2;
                    if (!"".equals(fmmConfig.rightFmmToken)) {
                        n2 = (int) Math.min(tokenBytes2.length, 31.0);
                        System.arraycopy(tokenBytes2, 0, extendedFcmResult2, 0, n2);
                    } else {
                        n2 = 255;
                        Arrays.fill(extendedFcmResult2, (byte) -1);
                    }
                    writer.putByte((byte) n2);
                    for (byte resultByte : extendedFcmResult2) {
                        writer.putByte(resultByte);
                    }
                    byte[] initVectorResult2;
                    if (!"".equals(fmmConfig.rightIv)) {
                        initVectorResult2 = decodeBase64(fmmConfig.rightIv);
                    } else {
                        initVectorResult2 = new byte[16];
                        Arrays.fill(initVectorResult2, (byte) -1);
                    }

                    if (revision < 3) {
                        for (byte resultByte : initVectorResult2) {
                            writer.putByte(resultByte);
                        }
                    } else {
                        byte[] maskedVector = xorMask(initVectorResult2);
                        for (byte resultByte : maskedVector) {
                            writer.putByte(resultByte);
                        }

                        if (revision > 3) {
                            // 0xFF marks an empty value
                            writer.putByte((byte) ("".equals(fmmConfig.rightLostModeState) ? ((byte)(0xFF)) : ("Y".equals(fmmConfig.rightLostModeState) ? 1 : 0)));

                            int n4;
                            byte[] alertBytes4 = fmmConfig.rightLostModePrefix.getBytes(Charsets.UTF_8);
                            byte[] extendedFcmResult4 = new byte[42];
                            if (!"".equals(fmmConfig.rightLostModePrefix)) {
                                n4 = (int) Math.min(alertBytes4.length, 42.0);
                                System.arraycopy(alertBytes4, 0, extendedFcmResult4, 0, n4);
                            } else {
                                n4 = 255;
                                Arrays.fill(extendedFcmResult4, (byte) -1);
                            }
                            writer.putByte((byte) n4);
                            for (byte b : extendedFcmResult4) {
                                writer.putByte(b);
                            }

                            int n5;
                            byte[] linkBytes5 = fmmConfig.rightLostModeLink.getBytes(Charsets.UTF_8);
                            byte[] extendedFcmResult5 = new byte[120];
                            if (!"".equals(fmmConfig.rightLostModeLink)) {
                                n5 = (int) Math.min(linkBytes5.length, 120.0);
                                System.arraycopy(linkBytes5, 0, extendedFcmResult5, 0, n5);
                            } else {
                                n5 = 255;
                                Arrays.fill(extendedFcmResult5, (byte) -1);
                            }
                            writer.putByte((byte) n5);
                            for (byte b : extendedFcmResult5) {
                                writer.putByte(b);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Whatever was written so far is dropped and the method returns, so the device gets
            // either a complete message or none.
            e.printStackTrace();
            return;
        }
        // The payload carries owner keys, so only its size is logged
        Log.i("Pearl_FmmManager", "SET_FMM_CONFIG : " + writer.toByteArray().length + " bytes");

        // The writer itself, not the byte array measured for the log, is handed to the message
        // object that is sent.
        Application.coreService.sendMessage(new app.message.FmmConfig(writer));
    }
    /**
     * Three-state flag: an empty string gives 0xFF, "Y" gives 1, and any other text gives 0. A
     * null value fails both equals checks and also gives 0.
     */
    public static void writeBoolFlag(String value, ByteArrayWriter writer) {
        byte b;

        if ("".equals(value)) {
            b = (byte) 0xFF;
        } else {
            b = (byte) ("Y".equals(value) ? 1 : 0);
        }

        writer.putByte(b);
    }
    // XOR mask applied to keys and vectors for revision 3 and later
    private static final byte X_VALUE = (byte)0xFD;
    /**
     * Returns a new array and leaves the input unchanged. XOR with the same constant undoes
     * itself: 0x00 becomes 0xFD and 0xFD becomes 0x00, so applying it twice restores the input.
     */
    public static byte[] xorMask(byte[] data) {
        byte[] masked = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            masked[i] = (byte) (data[i] ^ X_VALUE);
        }
        return masked;
    }
    /**
     * The basic java.util decoder rejects line breaks and characters outside the standard alphabet
     * with IllegalArgumentException; sendFmmConfig's catch handles that case. Only the decoded
     * length is logged, not the bytes.
     */
    public static byte[] decodeBase64(String str) {
        byte[] result = Base64.getDecoder().decode(str.getBytes(Charsets.UTF_8));
        LogUtil.logValue("decode size : ", result.length, "Pearl_FmmManager");

        return result;
    }
    /**
     * Uses the standard alphabet with padding; the encoded text is logged only in debuggable
     * builds.
     */
    public static String encodeBase64(byte[] data) {
        String encodedValue = Base64.getEncoder().encodeToString(data);
        if (Application.isDebuggable) {
            LogUtil.logValue("encode data : ", encodedValue, "Pearl_FmmManager");
        }

        return encodedValue;
    }

    /**
     * Hashes the string's bytes in the platform default charset, so for non-ASCII input the digest
     * depends on that charset. The result is 32 bytes; null comes back only when no SHA-256
     * provider exists.
     */
    public static byte[] sha256(String str) {
        try {
            byte[] bytes = str.getBytes(Charset.defaultCharset());

            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            return md.digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * True as soon as one byte differs from 0xFF (-1). An empty array, or one holding only the
     * 0xFF placeholder that sendFmmConfig writes, gives false.
     */
    public static boolean hasValidData(byte[] bArr) {
        int length = bArr.length;
        for (int i = 0; i < length; i++) {
            if (bArr[i] != -1 ) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the left battery level, the same value isFeatureEnabled compares with 0.
     */
    public static int getPrimaryIndex() {
        return Application.coreService.deviceSettings.batteryLeft;
    }
    /**
     * When connected with batteryRight > 0, extended mode gives 5 in the case and 4 outside it,
     * and the regular mode gives 1 in the case and 2 outside. A lost connection or batteryRight <=
     * 0 gives 0.
     */
    public static int getSecondaryModeCode() {
        return isSecondaryEnabled() ? FmmFlags.extended ? Application.coreService.deviceSettings.secondaryInCaseExtended ? 5 : 4
                : Application.coreService.deviceSettings.secondaryInCase ? 1 : 2 : 0;
    }
    /**
     * Returns the right battery level, the same value isSecondaryEnabled compares with 0.
     */
    public static int getMaxRetries() {
        return Application.coreService.deviceSettings.batteryRight;
    }
    /**
     * Requires both a live connection and a positive right battery level, whereas sendFmmConfig
     * checks only the level.
     */
    public static boolean isSecondaryEnabled() {
        return isServiceActive() && Application.coreService.deviceSettings.batteryRight > 0;
    }
    public static boolean isFeatureEnabled() {
        return isServiceActive() && Application.coreService.deviceSettings.batteryLeft > 0;
    }
    /**
     * The left-side counterpart of getSecondaryModeCode, using primaryInCaseExtended and
     * primaryInCase. Example: connected, extended and in the case gives 5.
     */
    public static int getModeCode() {
        return isFeatureEnabled() ? FmmFlags.extended ? Application.coreService.deviceSettings.primaryInCaseExtended ? 5
                : 4 : Application.coreService.deviceSettings.primaryInCase ? 1
                : 2 : 0;
    }
    public static boolean isServiceActive() {
        return Application.coreService.isConnected();
    }
    /**
     * Read from the preferences of the current device, defaulting to false when nothing is stored.
     */
    public static final boolean isSetupWizardDone() {
        return AppHelper.getBooleanForCurrentDevice("preference_setup_wizard.done", false);
    }
    /**
     * RING is added unconditionally; every other entry depends on a feature switch or on the
     * stored revision, and entries are added in a fixed order.
     */
    public static JsonArray buildFeatureList() {
        JsonArray listLog = new JsonArray();
        listLog.add("RING");
        if (isOfflineFindingOn()) {
            listLog.add("SET_DEVICE_INFO");
        }
        if (FeatureManager.isEnabled(Feature.RING_ON_WEARING)) {
            listLog.add("F_RINGONWEARING");
        }
        if (FeatureManager.isEnabled(Feature.IN_CRADLE)) {
            listLog.add("F_INCRADLE");
        }

        // Lost mode needs revision 4 or an unknown revision
        int fmmRevision = Application.coreService.deviceSettings.fmmRevision;
        // Revision 2 yields 2 and leaves out F_LOST_MODE, while 7 is capped to 4 and includes it.
        int currentLevel = fmmRevision > 0 ? (int) Math.min(fmmRevision, 4.0) : 4;
        if (currentLevel > 3) {
            listLog.add("F_LOST_MODE");
        }

        return listLog;
    }
    /**
     * Blocks the calling thread for up to 30 seconds while the messaging library produces a token.
     * Every failure, whether a timeout, an interruption or an empty token, reaches the caller as a
     * TokenException.
     */
    public static String fetchFcmToken() throws TokenException {
        try {
            CompletableFuture future = new CompletableFuture<>();
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance();
            }
            // The messaging library's token task: from the instance-id provider when one is
            // present, otherwise fetched on the messaging executor.
            com.google.android.gms.tasks.Task<String> task = messaging.getToken();
            // The completion callback runs on the single-thread tokenExecutor, so it does not
            // depend on the calling thread's looper. The listener receives the future that the get
            // below waits on.
            task.addOnCompleteListener(tokenExecutor, new CompletionListener(4, future));

            // If the future is not completed within 30 seconds, get throws TimeoutException, which
            // the catch wraps.
            String token = (String) future.get(30L, TimeUnit.SECONDS);
            if (TextUtils.isEmpty(token)) {
                // This exception is caught by the catch below, so callers receive a TokenException
                // whose cause carries the FCM_UNKNOWN_ERROR message.
                throw new TokenException("FCM_UNKNOWN_ERROR");
            }
            return token;

        } catch (Exception e) {
            throw new TokenException(e);
        }
    }

    /**
     * Resolves the node's owner and requires its focus owner to be a FocusOwnerImpl; a different
     * implementation throws ClassCastException. The node is then passed to scheduleInvalidation
     * together with that manager's focusEventNodes collection.
     */
    public static final void invalidateFocusEvent(FocusEventModifierNode eventNode) {
        FocusOwnerImpl focusOwner = (FocusOwnerImpl) NodeUtils.requireOwner(eventNode).getFocusOwner();
        FocusInvalidationManager manager = focusOwner.focusInvalidationManager;
        manager.scheduleInvalidation(manager.focusEventNodes, eventNode);
    }

    /**
     * The method name looked up depends on the SDK level, with the sem-prefixed name from 29 on. A
     * missing method or a non-Boolean result gives false.
     */
    public static boolean isHighContrastTextEnabled(View view) {
        String name = Build.VERSION.SDK_INT >= 29 ? "semIsHighContrastTextEnabled" : "isHighContrastTextEnabled";
        Method method = com.bumptech.glide.d_2.Y(View.class, name);
        if (method != null) {
            Object result = com.bumptech.glide.d_2.t0(view, method);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        }
        return false;
    }

    /**
     * Prefers the serial held in device settings. When that is null, it reads the value stored for
     * the last Bluetooth address, which can also be null.
     */
    public static String getLeftSerial() {
        String leftSerial = Application.coreService.deviceSettings.leftSerialNumber;

        if (leftSerial == null) {
            leftSerial = AppHelper.getStringPreference("preference_device_info_left.serial_number", null, AppHelper.getLastBtAddress());
        }
        return leftSerial;
    }
    /**
     * Same fallback as getLeftSerial, using the right-side settings field and preference key.
     */
    public static final String getRightSerial() {
        String rightSerial = Application.coreService.deviceSettings.rightSerialNumber;

        if (rightSerial == null) {
            rightSerial = AppHelper.getStringPreference("preference_device_info_right.serial_number", null, AppHelper.getLastBtAddress());
        }
        return rightSerial;
    }
    public static final boolean isOfflineFindingOn() {
        return FeatureManager.isEnabled(Feature.OFFLINE_FINDING);
    }
    /**
     * The flag is stored per device address: the connected device's address while connected,
     * otherwise the address AppUtils reports. It defaults to false.
     */
    public static final boolean isLostDevice() {
        if (isServiceActive()) {
            return AppHelper.getDeviceBoolean("fmm_is_lost_device", Application.coreService.deviceSettings.address, false);
        }

        return AppHelper.getDeviceBoolean("fmm_is_lost_device", AppUtils.getDeviceAddress(), false);
    }

    public static final boolean hasRequiredFlag(FlagSet flags) {
        return flags.contains(FlagKeys.REQUIRED);
    }

    /**
     * Calls the method reflectively with the caller's rect; a missing method or a non-Boolean
     * result counts as not visible.
     */
    public static boolean isVisibleToUser(View view, Rect rect) {
        Method method = com.bumptech.glide.d_2.S(View.class, "isVisibleToUser", Rect.class);
        if (method != null) {
            Object result = com.bumptech.glide.d_2.t0(view, method, rect);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        }
        return false;
    }

    /**
     * Returns how much of deltaDistance was consumed. On API 31 and above with stretch supported,
     * the platform call decides. Otherwise the older pull is applied and the whole deltaDistance
     * is reported as consumed.
     */
    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31 && NodeUtils.isStretchSupported()) {
            return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement);
        }
        EdgeEffectApi21.onPull(effect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Before API 31, or without stretch support, there is no stretch distance to report, so the
     * result is 0.
     */
    public static float getDistance(EdgeEffect effect) {
        if (Build.VERSION.SDK_INT >= 31 && NodeUtils.isStretchSupported()) {
            return EdgeEffectApi31.getDistance(effect);
        }
        return 0.0F;
    }

    /**
     * Keeps j's bits and ORs the float's raw 32 bits into the low word. The mask with 0xFFFFFFFF
     * stops sign extension: -1.0f has bits 0xBF800000, a negative int that would otherwise fill
     * the upper word. Bits that j already has in its low word stay set.
     */
    public static final long packFloatBits(float f2, long j) {
        long packed = j | (Float.floatToIntBits(f2) & 4294967295L);
        TextUnitType[] types = TextUnit.types;
        return packed;
    }
    /**
     * The int is widened to float, which is exact up to 2^24, and bit 32 is set above it. Example:
     * 16 gives 16.0f with bits 0x41800000, so the result is 0x141800000.
     */
    public static final long intToLong(int i) {
        return packFloatBits(i, (1L << 32));
    }
    /**
     * Tests bits 32 to 39 of j. A value from intToLong has bit 32 set and gives false; a float
     * packed with j = 0 gives true.
     */
    public static final boolean isBitClear(long j) {
        TextUnitType[] types = TextUnit.types;
        return (((255L) << 32) & j) == 0;
    }
    /**
     * True only for non-empty text whose first char lies in 12353..12446 (U+3041 to U+309E) while
     * the default locale's language is "ja". Later characters are not examined.
     */
    public static final boolean isJapaneseKana(String text) {
        return (text == null || text.length() == 0 || !"ja".equals(Locale.getDefault().getLanguage())
                || Intrinsics.compare(12353, text.charAt(0)) > 0 || Intrinsics.compare(text.charAt(0), 12446) > 0) ? false : true;
    }

    // Shifts hiragana into the katakana block
    public static final String toKatakana(String input) {
        // Each char in 12353..12446 moves up by 96 and all others pass unchanged, so the result
        // has the input's length. Example: U+3042 (12354) becomes U+30A2 (12450).
        StringBuilder builder = new StringBuilder();
        int length = input.length();
        for (int i = 0; i < length; i++) {
            int code = input.charAt(i);
            if (Intrinsics.compare(12353, code) <= 0 && Intrinsics.compare(code, 12446) <= 0) {
                code += 96;
                code = (char) code;
            }
            builder.append((char) code);
        }
        com.bumptech.glide.d_2.q0("JapaneseCharacter", "convert " + input + "to " + builder);
        return builder.toString();
    }

    /**
     * Resolves the DataStore file for name with the ".preferences_pb" suffix added by
     * Helpers.withSuffix, in the location DataStoreFiles uses for this context.
     */
    public static final File preferencesDataStoreFile(Context context, String name) {
        return DataStoreFiles.dataStoreFile(context, Helpers.withSuffix(".preferences_pb", name));
    }

    /**
     * Walks up from the target's own node: first along the current layout node's chain through
     * parent links, then along each further layout node's chain from its tail. Every
     * FocusEventModifierNode met on the way receives a freshly computed focus state. The walk
     * stops at the first node other than the start that has the 0x400 bit, so event nodes above it
     * are not refreshed.
     */
    public static final void refreshFocusEventNodes(FocusTargetNode target) {
        ModifierNode node = target.node;
        // Throws before the tree is touched, because the walk needs an attached node to climb
        // from.
        if (!node.isAttached) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        androidx.compose.ui.node.a_2 layoutNode = NodeUtils.requireLayoutNode(target);
        ModifierNode current = node;
        while (layoutNode != null) {
            // 0x1400 combines the 0x400 and 0x1000 bits. When the aggregate mask read at the chain
            // head has neither bit, the node walk for this layout node is skipped.
            if ((layoutNode.Q.head.aggregateChildKindSet & 0x1400) != 0) {
                for (; current != null; current = current.parent) {
                    int kindSet = current.kindSet;
                    if ((kindSet & 0x1400) != 0) {
                        // Any node other than the starting one that carries the 0x400 bit ends the
                        // whole refresh; the starting node itself may carry it.
                        if (current != node && (kindSet & 0x400) != 0) {
                            return;
                        }
                        // A node with the 0x1000 bit is searched depth-first together with its
                        // delegates, and the stack holds branches still to visit.
                        if ((kindSet & 0x1000) != 0) {
                            ModifierNode candidate = current;
                            MutableVector stack = null;
                            while (candidate != null) {
                                // The event node receives the state that getFocusState computes
                                // for it. The cast below requires it to be a BackwardsCompatNode;
                                // any other FocusEventModifierNode throws ClassCastException.
                                if (candidate instanceof FocusEventModifierNode) {
                                    FocusEventModifierNode eventNode = (FocusEventModifierNode) candidate;
                                    FocusStateImpl focusState = getFocusState(eventNode);
                                    ((BackwardsCompatNode) eventNode).onFocusEvent(focusState);
                                    candidate = NodeUtils.pop(stack);
                                    continue;
                                }
                                // Among delegates with the 0x1000 bit, the first replaces
                                // candidate so the loop continues inline. From the second on, the
                                // pending candidate and each further delegate go on the stack.
                                // With two matches d1 and d2, d1 is pushed when d2 is found, d2
                                // follows, and both are visited later from the stack.
                                if ((candidate.kindSet & 0x1000) != 0 && candidate instanceof DelegatingNode) {
                                    int count = 0;
                                    for (ModifierNode delegate = ((DelegatingNode) candidate).delegate; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 0x1000) != 0) {
                                            if (++count == 1) {
                                                candidate = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new MutableVector(new ModifierNode[16], 0);
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate);
                                                    candidate = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    // Exactly one match means candidate already points at that
                                    // delegate, so the loop continues without popping.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                candidate = NodeUtils.pop(stack);
                            }
                        }
                    }
                }
            }
            // The loop ends once n() yields null; otherwise the next chain is walked from its
            // tail.
            layoutNode = layoutNode.n();
            if (layoutNode != null) {
                NodeChain chain = layoutNode.Q;
                if (chain != null) {
                    current = chain.tail;
                    continue;
                }
            }
            current = null;
        }
    }

    public static void requestAccessibilityFocus(LinearLayout layout) {
        Method method = com.bumptech.glide.d_2.Y(View.class, "requestAccessibilityFocus");
        if (method != null) {
            Object result = com.bumptech.glide.d_2.t0(layout, method);
            if (result instanceof Boolean) {
                ((Boolean) result).booleanValue();
            }
        }
    }

    /**
     * Turns a non-null message from checkInstantiable into an AssertionError; concrete classes
     * pass without effect.
     */
    public static void assertInstantiable(Class type) {
        String message = checkInstantiable(type);
        if (message != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(message));
        }
    }

    /**
     * Throws IllegalStateException when no owner is set, so callers get either a non-null Owner or
     * an exception.
     */
    public static final Owner requireAttachedOwner(androidx.compose.ui.node.a_2 layoutNode) {
        Owner owner = layoutNode.D;
        if (owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return owner;
    }

    /**
     * Passes false to the pen-input method, which from SDK 29 is looked up under the
     * hidden_-prefixed name. When the method is not found, nothing happens.
     */
    public static void disableDirectPenInput(EditText text) {
        Method method;
        if (Build.VERSION.SDK_INT >= 29) {
            method = com.bumptech.glide.d_2.S(View.class, "hidden_semSetDirectPenInputEnabled", boolean.class);
        } else {
            method = com.bumptech.glide.d_2.Y(View.class, "semSetDirectPenInputEnabled", boolean.class);
        }
        if (method != null) {
            com.bumptech.glide.d_2.t0(text, method, Boolean.FALSE);
        }
    }

    /**
     * Uses the same lookup scheme as disableDirectPenInput and passes type through unchanged; a
     * missing method leaves the view as it is.
     */
    public static void setHoverPopupType(View view, int type) {
        Method method;
        if (Build.VERSION.SDK_INT >= 29) {
            method = com.bumptech.glide.d_2.S(View.class, "hidden_semSetHoverPopupType", int.class);
        } else {
            method = com.bumptech.glide.d_2.Y(View.class, "semSetHoverPopupType", int.class);
        }
        if (method != null) {
            com.bumptech.glide.d_2.t0(view, method, type);
        }
    }

    /**
     * Decides whether a value can go into a saved-state bundle. A null value matches none of the
     * checks and gives false.
     */
    public static final boolean canBeSavedToBundle(Object value) {
        if (value instanceof SnapshotMutableState) {
            SnapshotMutableState mutableState = (SnapshotMutableState) value;
            // Only the three standard snapshot policies are accepted; a state with any custom
            // policy is rejected even when its value could be saved.
            if (mutableState.getPolicy() != SnapshotStateKt.neverEqualPolicy() && mutableState.getPolicy() != SnapshotStateKt.structuralEqualityPolicy()
                    && mutableState.getPolicy() != SnapshotStateKt.referentialEqualityPolicy()) {
                return false;
            }
            Object inner = mutableState.getValue();
            // A null inner value is accepted; otherwise the check recurses. For example, a state
            // holding "abc" under the structural policy passes because String is allowed, and a
            // state holding another state is unwrapped again.
            return inner != null ? canBeSavedToBundle(inner) : true;
        }
        // Serializable function objects are rejected even though Serializable is in allowedTypes,
        // so this check has to stay ahead of the loop.
        if (value instanceof Function && value instanceof Serializable) {
            return false;
        }
        // The bound 7 matches allowedTypes' length, so adding a type to the array also means
        // raising this bound.
        Class[] types = allowedTypes;
        for (int i = 0; i < 7; i++) {
            if (types[i].isInstance(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the message for the first failing check, or null for a type that is neither an
     * interface nor abstract.
     */
    public static String checkInstantiable(Class type) {
        int modifiers = type.getModifiers();
        // Interfaces also report the abstract modifier, so this test has to come first for the
        // interface wording to appear.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    .concat(type.getName());
        }
        return null;
    }

    /**
     * Expects min <= max. Example: clamp(5, 0, 3) gives 3 and clamp(-2, 0, 3) gives 0. When min >
     * max the min check wins, so clamp(1, 4, 2) gives 4.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Empties a command in place: the id becomes 0 and strings become null. The credential, its
     * meta and every item are cleared but stay attached to the command. A null command is ignored.
     */
    public static void clearCommand(Command command) {
        if (command == null) {
            return;
        }
        command.commandId = 0;
        command.label = null;
        Credential credential = command.credential;
        if (credential != null) {
            credential.data = null;
            Meta meta = credential.meta;
            if (meta != null) {
                clearMeta(meta);
            }
        }
        command.dataType = null;
        LinkedItem items = command.items;
        if (items != null) {
            clearItems(items);
        }
    }

    /**
     * Clears each item of the chain in place. The links themselves, and each item's moreData, data
     * type and data size, are left as they are.
     */
    public static void clearItems(LinkedItem items) {
        LinkedItem next;
        for (; items != null; items = next) {
            // next is read before the current item is touched, and the loop follows the chain to
            // its null end.
            next = items.next;
            Item item = (Item) items.value;
            if (item != null) {
                PcData data = item.data;
                if (data != null) {
                    data.chars = null;
                    Anchor extension = data.extension;
                    if (extension != null) {
                        extension.last = null;
                        extension.next = null;
                    }
                }
                item.source = null;
                item.target = null;
                Meta meta = item.meta;
                if (meta != null) {
                    clearMeta(meta);
                }
            }
        }
    }

    /**
     * Reads the dimension in pixels from resources and divides by the composition's density to get
     * dp; for example, 48 px at density 3.0 gives 16. It must run inside a composition, because
     * both the context and the density come from composer locals.
     */
    public static final float dimensionResource(int id, androidx.compose.runtime.Composer composer) {
        androidx.compose.runtime.ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
        Context context = (Context) composer.consume(localContext);
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        return context.getResources().getDimension(id) / density.getDensity();
    }

    /**
     * Resets every scalar field to 0 and every string to null. The anchor and memory objects are
     * emptied but kept on the meta.
     */
    public static void clearMeta(Meta meta) {
        if (meta == null) {
            return;
        }
        Anchor anchor = meta.anchor;
        if (anchor != null) {
            anchor.last = null;
            anchor.next = null;
        }
        MemoryInfo memory = meta.memory;
        if (memory != null) {
            memory.freeMemory = 0;
            memory.freeId = 0;
            memory.shared = null;
        }
        meta.emi = null;
        meta.type = null;
        meta.mark = null;
        meta.maxMessageSize = 0;
        meta.maxObjectSize = 0;
        meta.version = null;
        meta.size = 0;
        meta.format = null;
        meta.nextNonce = null;
    }

    /**
     * Unlike the other clear helpers, this one requires a non-null argument. The id and references
     * are reset, and the item chain is cleared in place.
     */
    public static void clearResults(Results results) {
        results.commandId = 0;
        results.messageRef = null;
        results.commandRef = null;
        results.targetRef = null;
        results.sourceRef = null;
        LinkedItem items = results.items;
        if (items != null) {
            clearItems(items);
        }
    }

    /**
     * Merges source into target: only a positive id and non-empty strings overwrite, so target
     * keeps its own values where source has none. Example: source id 0 with target id 7 leaves 7.
     * The credential and item chain are rebuilt as new objects. A null source leaves target
     * untouched.
     */
    public static void copyCommand(Command target, Command source) {
        if (source == null) {
            return;
        }
        int commandId = source.commandId;
        if (commandId > 0) {
            target.commandId = commandId;
        }
        if (!TextUtils.isEmpty(source.label)) {
            target.label = source.label;
        }
        if (source.credential != null) {
            copyCredential(target.credential = new Credential(), source.credential);
        }
        if (!TextUtils.isEmpty(source.dataType)) {
            target.dataType = source.dataType;
        }
        LinkedItem items = source.items;
        if (items != null) {
            target.items = copyItems(items);
        }
    }

    /**
     * Copies a group's id and meta into target, then appends each source command to
     * target.commands. The command objects are shared between the two lists, not copied.
     */
    public static void copyAtomic(CommandGroup target, CommandGroup source) {
        if (source == null) {
            return;
        }
        int commandId = source.commandId;
        if (commandId > 0) {
            target.commandId = commandId;
        }
        if (source.meta != null) {
            copyMeta(target.meta = new Meta(), source.meta);
        }
        LinkedNodeList commands = source.commands;
        if (commands != null) {
            // The list is rewound before the next loop walks it; the loop stops when next yields
            // null.
            LinkedNodeList.rewind(commands);
            for (SyncCommand command = (SyncCommand) LinkedNodeList.next(source.commands); command != null; command = (SyncCommand) LinkedNodeList.next(source.commands)) {
                // appendCommand dereferences target.commands, so target needs an existing list
                // whenever source has commands.
                appendCommand(target.commands, command);
            }
        } else {
            // A source without a command list leaves target with a new empty one.
            target.commands = LinkedNodeList.create();
        }
    }

    /**
     * Follows the same merge rule: non-empty data overwrites, and a source meta is copied into a
     * new Meta.
     */
    public static void copyCredential(Credential target, Credential source) {
        if (source == null) {
            return;
        }
        if (!TextUtils.isEmpty(source.data)) {
            target.data = source.data;
        }
        if (source.meta != null) {
            copyMeta(target.meta = new Meta(), source.meta);
        }
    }

    /**
     * Returns the shared Sender and creates it when needed. Type 0 builds a ClassicSender and
     * types 2 and 3 build an ExtendedSender. Any other type logs an error and leaves sender null;
     * for example, type 1 with nothing cached returns null.
     */
    public static Sender getSender(Context context, int type, SenderListener listener) {
        // Fast path without the lock: a cached sender is returned when the context is ready or a
        // listener is already registered.
        Sender current = sender;
        if (current != null) {
            SenderListener currentListener = senderListener;
            if (Helpers.isContextReady(context) || currentListener != null) {
                return current;
            }
        }
        // The remaining steps run under the class lock, so two callers cannot both create a
        // sender.
        synchronized (FmmHelper.class) {
            SenderListener currentListener = senderListener;
            // With no ready context and no stored listener, the cache is reset: to the registry's
            // cached sender when a listener is passed, otherwise to null, and the new listener is
            // stored.
            if (!Helpers.isContextReady(context) && currentListener == null) {
                sender = listener == null ? null : SenderRegistry.cachedSender;
                senderListener = listener;
            }
            if (sender == null) {
                if (type != 0) {
                    if (type != 2 && type != 3) {
                        ErrorUtils.logError("Sender type is invalid : " + type);
                    } else {
                        sender = new ExtendedSender(context, listener);
                    }
                } else {
                    sender = new ClassicSender(context, listener);
                }
                Sender created = sender;
                // The registry keeps the sender only when it was created with a listener.
                if (listener != null) {
                    SenderRegistry.cachedSender = created;
                }
                senderListener = listener;
            }
        }
        return sender;
    }

    /**
     * Merges source into target with the same non-empty rule as copyMeta. moreData is copied
     * unconditionally, so a source with false clears it on target.
     */
    public static void copyItem(Item target, Item source) {
        if (source == null) {
            return;
        }
        if (!TextUtils.isEmpty(source.target)) {
            target.target = source.target;
        }
        if (!TextUtils.isEmpty(source.source)) {
            target.source = source.source;
        }
        if (source.meta != null) {
            copyMeta(target.meta = new Meta(), source.meta);
        }
        if (source.data != null) {
            PcData data = new PcData();
            target.data = data;
            PcData sourceData = source.data;
            if (sourceData != null) {
                // Type 0 data shares the source's char array, while any other type gets its own
                // array of size chars. Example: type 1 with size 5 copies 5 chars into a new
                // 5-slot array; arraycopy throws if the source array is shorter than size.
                if ((data.type = sourceData.type) == 0) {
                    data.chars = sourceData.chars;
                    data.size = sourceData.size;
                } else if (sourceData.chars != null) {
                    int size = sourceData.size;
                    data.chars = new char[size];
                    System.arraycopy(sourceData.chars, 0, data.chars, 0, sourceData.size);
                    data.size = sourceData.size;
                }
                if (sourceData.extension != null) {
                    Anchor anchor = new Anchor();
                    data.extension = anchor;
                    Anchor sourceAnchor = sourceData.extension;
                    if (sourceAnchor != null) {
                        if (!TextUtils.isEmpty(sourceAnchor.last)) {
                            anchor.last = sourceAnchor.last;
                        }
                        if (!TextUtils.isEmpty(sourceAnchor.next)) {
                            anchor.next = sourceAnchor.next;
                        }
                    }
                }
            }
        }
        target.moreData = source.moreData;
    }

    /**
     * Builds a new chain of copied items in the same order and returns its head, or null for a
     * null input.
     */
    public static LinkedItem copyItems(LinkedItem items) {
        LinkedItem copy = null;
        LinkedItem next;
        for (; items != null; items = next) {
            next = items.next;
            Item item = new Item();
            copyItem(item, (Item) items.value);
            // The first append's return value becomes the head; later appends go through that head
            // and their return value is not kept.
            if (copy == null) {
                copy = LinkedItem.append(copy, item);
            } else {
                LinkedItem.append(copy, item);
            }
        }
        return copy;
    }

    /**
     * Finds the focus state seen by an event node. First the node itself and its delegates are
     * searched for a FocusTargetNode, then the modifier subtree below it depth-first. The first
     * target whose state ordinal is 0, 1 or 2 wins; targets with other ordinals are passed over,
     * and with no match the result is Inactive.
     */
    public static final FocusStateImpl getFocusState(FocusEventModifierNode eventNode) {
        ModifierNode modifierNode = (ModifierNode) eventNode;
        ModifierNode current = modifierNode.node;
        MutableVector stack = null;
        while (current != null) {
            if (current instanceof FocusTargetNode) {
                FocusStateImpl focusState = ((FocusTargetNode) current).focusState;
                int ordinal = focusState.ordinal();
                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    return focusState;
                }
            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode) {
                int count = 0;
                for (ModifierNode delegate = ((DelegatingNode) current).delegate; delegate != null; delegate = delegate.child) {
                    if ((delegate.kindSet & 0x400) != 0) {
                        if (++count == 1) {
                            current = delegate;
                        } else {
                            if (stack == null) {
                                stack = new MutableVector(new ModifierNode[16], 0);
                            }
                            if (current != null) {
                                stack.add(current);
                                current = null;
                            }
                            stack.add(delegate);
                        }
                    }
                }
                if (count == 1) {
                    continue;
                }
            }
            current = NodeUtils.pop(stack);
        }
        // The attachment check comes after the search of the node itself, so an unattached node
        // that holds a matching target still returns that target's state.
        ModifierNode self = modifierNode.node;
        if (!self.isAttached) {
            throw new IllegalStateException("visitChildren called on an unattached node");
        }
        // branches holds the roots still to visit: the node's child, or the child layout nodes
        // when the node is the last in its chain.
        MutableVector branches = new MutableVector(new ModifierNode[16], 0);
        ModifierNode child = self.child;
        if (child == null) {
            NodeUtils.addLayoutNodeChildren(branches, self);
        } else {
            branches.add(child);
        }
        while (branches.isNotEmpty()) {
            // Taking from the end makes the search depth-first, visiting the most recently added
            // branch first.
            ModifierNode branch = (ModifierNode) branches.removeAt(branches.getSize() - 1);
            // A branch whose aggregate mask lacks the 0x400 bit is not walked; its child layout
            // nodes are queued instead.
            if ((branch.aggregateChildKindSet & 0x400) == 0) {
                NodeUtils.addLayoutNodeChildren(branches, branch);
                continue;
            }
            // Walks down the chain to the first node with the 0x400 bit and searches it along with
            // its delegates. The break then ends this chain, so nodes further down it are not
            // visited.
            for (; branch != null; branch = branch.child) {
                if ((branch.kindSet & 0x400) != 0) {
                    MutableVector nested = null;
                    while (branch != null) {
                        if (branch instanceof FocusTargetNode) {
                            FocusStateImpl focusState = ((FocusTargetNode) branch).focusState;
                            int ordinal = focusState.ordinal();
                            if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                return focusState;
                            }
                        } else if ((branch.kindSet & 0x400) != 0 && branch instanceof DelegatingNode) {
                            int count = 0;
                            for (ModifierNode delegate = ((DelegatingNode) branch).delegate; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 0x400) != 0) {
                                    if (++count == 1) {
                                        branch = delegate;
                                    } else {
                                        if (nested == null) {
                                            nested = new MutableVector(new ModifierNode[16], 0);
                                        }
                                        if (branch != null) {
                                            nested.add(branch);
                                            branch = null;
                                        }
                                        nested.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        branch = NodeUtils.pop(nested);
                    }
                    break;
                }
            }
        }
        return FocusStateImpl.Inactive;
    }

    /**
     * Merges source into target: non-empty strings and positive numbers overwrite, and empty or
     * zero source values leave target's fields alone. A non-null source memory or anchor, however,
     * replaces target's object with a new one filled by the same rule, so target's earlier values
     * there are lost.
     */
    public static void copyMeta(Meta target, Meta source) {
        if (source == null) {
            return;
        }
        if (!TextUtils.isEmpty(source.format)) {
            target.format = source.format;
        }
        if (!TextUtils.isEmpty(source.type)) {
            target.type = source.type;
        }
        if (!TextUtils.isEmpty(source.mark)) {
            target.mark = source.mark;
        }
        int size = source.size;
        if (size > 0) {
            target.size = size;
        }
        if (!TextUtils.isEmpty(source.version)) {
            target.version = source.version;
        }
        if (!TextUtils.isEmpty(source.nextNonce)) {
            target.nextNonce = source.nextNonce;
        }
        int maxMessageSize = source.maxMessageSize;
        if (maxMessageSize > 0) {
            target.maxMessageSize = maxMessageSize;
        }
        int maxObjectSize = source.maxObjectSize;
        if (maxObjectSize > 0) {
            target.maxObjectSize = maxObjectSize;
        }
        if (source.memory != null) {
            MemoryInfo memory = new MemoryInfo();
            target.memory = memory;
            MemoryInfo sourceMemory = source.memory;
            if (sourceMemory != null) {
                int freeMemory = sourceMemory.freeMemory;
                if (freeMemory > 0) {
                    memory.freeMemory = freeMemory;
                }
                int freeId = sourceMemory.freeId;
                if (freeId > 0) {
                    memory.freeId = freeId;
                }
                if (!TextUtils.isEmpty(sourceMemory.shared)) {
                    memory.shared = sourceMemory.shared;
                }
            }
        }
        if (!TextUtils.isEmpty(source.emi)) {
            target.emi = source.emi;
        }
        if (source.anchor != null) {
            Anchor anchor = new Anchor();
            target.anchor = anchor;
            Anchor sourceAnchor = source.anchor;
            if (sourceAnchor != null) {
                if (!TextUtils.isEmpty(sourceAnchor.last)) {
                    anchor.last = sourceAnchor.last;
                }
                if (!TextUtils.isEmpty(sourceAnchor.next)) {
                    anchor.next = sourceAnchor.next;
                }
            }
        }
    }

    /**
     * Works exactly like copyAtomic but for sequence groups; the command objects are shared
     * between the source and target lists.
     */
    public static void copySequence(CommandGroup target, CommandGroup source) {
        if (source == null) {
            return;
        }
        int commandId = source.commandId;
        if (commandId > 0) {
            target.commandId = commandId;
        }
        if (source.meta != null) {
            copyMeta(target.meta = new Meta(), source.meta);
        }
        LinkedNodeList commands = source.commands;
        if (commands != null) {
            LinkedNodeList.rewind(commands);
            for (SyncCommand command = (SyncCommand) LinkedNodeList.next(source.commands); command != null; command = (SyncCommand) LinkedNodeList.next(source.commands)) {
                appendCommand(target.commands, command);
            }
        } else {
            target.commands = LinkedNodeList.create();
        }
    }

    /**
     * Only type 0 is treated as text: null data, any other type, or a null array gives null.
     */
    public static String pcDataToString(PcData data) {
        if (data == null) {
            return null;
        }
        if (data.type != 0) {
            return null;
        }
        char[] chars = data.chars;
        if (chars == null) {
            return null;
        }
        // The whole array becomes the string; size is not consulted, so any chars beyond size
        // would be included.
        return String.valueOf(chars);
    }

    /**
     * Builds type 0 data holding its own copy of chars, so later changes to the caller's array do
     * not reach it. A null array throws NullPointerException at chars.length.
     */
    public static PcData toPcData(char[] chars) {
        PcData data = new PcData();
        data.type = 0;
        data.size = chars.length;
        System.arraycopy(chars, 0, data.chars = new char[chars.length], 0, chars.length);
        return data;
    }

    /**
     * Places command inside the innermost open group at the end of list by looking at the last
     * command. If that command is open, the call recurses into its atomic list, or else its
     * sequence list, creating an empty list where one is missing. An open command with neither
     * group takes the new command at this level.
     */
    public static void appendNested(SyncCommand command, LinkedNodeList list) {
        SyncCommand last = (SyncCommand) LinkedNodeList.get(list.size - 1, list);
        if (last != null) {
            // Example: list [A] with A open and A.atomic.commands ending in closed B. The call
            // recurses into A's list, sees that B is closed, and appends into B's group if B has
            // one, otherwise into A's list.
            if (last.open) {
                CommandGroup atomic = last.atomic;
                if (atomic != null) {
                    LinkedNodeList commands = atomic.commands;
                    if (commands != null) {
                        appendNested(command, commands);
                    } else {
                        atomic.commands = LinkedNodeList.create();
                        appendNested(command, last.atomic.commands);
                    }
                } else {
                    CommandGroup sequence = last.sequence;
                    if (sequence != null) {
                        LinkedNodeList commands = sequence.commands;
                        if (commands != null) {
                            appendNested(command, commands);
                        } else {
                            sequence.commands = LinkedNodeList.create();
                            appendNested(command, last.sequence.commands);
                        }
                    } else {
                        appendCommand(list, command);
                    }
                }
            } else {
                // When the incoming command starts a group, the last command at this level is
                // marked open, so the next appendNested call descends into it. command.name must
                // be non-null for this comparison.
                if ("Atomic_Start".compareTo(command.name) == 0 || "Sequence_Start".compareTo(command.name) == 0) {
                    last.open = true;
                }
                // A closed last command still receives the new command in its atomic list, or else
                // its sequence list. When it has neither group, the command goes into this list.
                CommandGroup atomic = last.atomic;
                if (atomic != null) {
                    list = atomic.commands;
                } else {
                    CommandGroup sequence = last.sequence;
                    if (sequence != null) {
                        list = sequence.commands;
                    }
                }
                if (list != null) {
                    appendCommand(list, command);
                } else {
                    appendCommand(LinkedNodeList.create(), command);
                }
            }
        } else {
            // With no last command, the command is appended straight to list.
            appendCommand(list, command);
        }
    }

    /**
     * Records an Atomic_Start command carrying a copy of group. At top level, with neither
     * inAtomic nor inSequence set, the command is appended to the workspace list and inAtomic is
     * set; otherwise appendNested places it inside the innermost open group. workspaceObject must
     * be a Workspace or the cast throws.
     */
    public static void startAtomic(Object workspaceObject, CommandGroup group) {
        Workspace workspace = (Workspace) workspaceObject;
        SyncCommand command = new SyncCommand();
        copyAtomic(command.atomic = new CommandGroup(), group);
        if (group != null) {
            if (group.meta != null) {
                copyMeta(new Meta(), group.meta);
            }
            LinkedNodeList commands = group.commands;
            if (commands != null) {
                LinkedNodeList.rewind(commands);
                for (SyncCommand child = (SyncCommand) LinkedNodeList.next(group.commands); child != null; child = (SyncCommand) LinkedNodeList.next(group.commands)) {
                    appendCommand(LinkedNodeList.create(), child);
                }
            } else {
                LinkedNodeList.create();
            }
        }
        command.name = "Atomic_Start";
        if (!workspace.inAtomic && !workspace.inSequence) {
            workspace.inAtomic = true;
            appendCommand(workspace.commands, command);
        } else {
            appendNested(command, workspace.commands);
        }
    }

    /**
     * Closes the innermost open group by following open last commands downward. At the first level
     * whose last command is closed, the parent passed in is set closed. Example: [A open] whose
     * list ends in closed B, called with null, recurses with A, finds B closed, and sets A.open to
     * false. A top-level list whose last command is already closed is left unchanged.
     */
    public static void closeNested(SyncCommand command, LinkedNodeList list) {
        SyncCommand last = (SyncCommand) LinkedNodeList.get(list.size - 1, list);
        if (last != null) {
            if (last.open) {
                CommandGroup atomic = last.atomic;
                if (atomic != null) {
                    closeNested(last, atomic.commands);
                } else {
                    CommandGroup sequence = last.sequence;
                    if (sequence != null) {
                        closeNested(last, sequence.commands);
                    }
                }
            } else if (command != null) {
                command.open = false;
            }
        }
    }

    /**
     * Works like startAtomic but records Sequence_Start and sets inSequence. Before that, the
     * workspace's previous sequence is reset in place: its id becomes 0, its meta is emptied and
     * detached, and its commands are removed. workspace.sequence is then replaced by a new copy of
     * group.
     */
    public static void startSequence(Object workspaceObject, CommandGroup group) {
        Workspace workspace = (Workspace) workspaceObject;
        SyncCommand command = new SyncCommand();
        copySequence(command.sequence = new CommandGroup(), group);
        CommandGroup current = workspace.sequence;
        if (current != null) {
            current.commandId = 0;
            Meta meta = current.meta;
            if (meta != null) {
                meta.anchor = null;
                meta.emi = null;
                meta.type = null;
                meta.mark = null;
                meta.maxMessageSize = 0;
                meta.maxObjectSize = 0;
                meta.memory = null;
                meta.version = null;
                meta.size = 0;
                meta.format = null;
                meta.nextNonce = null;
                current.meta = null;
            }
            LinkedNodeList commands = current.commands;
            if (commands != null) {
                LinkedNodeList.rewind(commands);
                for (SyncCommand child = (SyncCommand) LinkedNodeList.next(current.commands); child != null; child = (SyncCommand) LinkedNodeList.next(current.commands)) {
                    LinkedNodeList.remove(current.commands);
                }
            }
        }
        // This copy is separate from the one in command.sequence, so later changes to one do not
        // affect the other's fields.
        copySequence(workspace.sequence = new CommandGroup(), group);
        command.name = "Sequence_Start";
        if (!workspace.inAtomic && !workspace.inSequence) {
            workspace.inSequence = true;
            appendCommand(workspace.commands, command);
        } else {
            appendNested(command, workspace.commands);
        }
    }

    // Links the command in before the list's sentinel head, i.e. at the end
    public static void appendCommand(LinkedNodeList list, SyncCommand command) {
        // The list is circular with a sentinel head, so head.previous is the current last node.
        // The list, its head and head.previous must all be non-null.
        ListNode head = (ListNode) list.head;
        ListNode node = new ListNode(8);
        node.value = command;
        node.next = head;
        // The four link updates splice the node between the old last node and head. size is kept
        // in step because appendNested and closeNested find the last command with get(size - 1,
        // ...).
        node.previous = (ListNode) head.previous;
        ((ListNode) head.previous).next = node;
        head.previous = node;
        list.size++;
    }

    /**
     * Subclasses return an instance of the given type.
     */
    public abstract Object create(Class type);

    public abstract void handleEvent(Event event);

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface);

    /**
     * Logs, sets the state code to 10, and then hands the context to handleState, which therefore
     * sees the new code.
     */
    public void onInit(StateContext context) {
        AppLog.log("set INIT");
        context.state.code = 10;
        handleState(context);
    }

    /**
     * Called by onInit after the state code has been set; subclasses act on the context's current
     * state.
     */
    public abstract void handleState(StateContext context);

    /**
     * Posts to a Handler on the main looper, so the failure runs on the main thread after this
     * call returns, whichever thread calls it.
     */
    public void callbackFailAsync(int reason) {
        new Handler(Looper.getMainLooper()).post(new IntRunnable(reason, 0, this));
    }

    /**
     * Posts to the main looper in the same way as callbackFailAsync, carrying the typeface instead
     * of a reason.
     */
    public void callbackSuccessAsync(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new TaskRunner(this, 3, typeface));
    }

    /**
     * Rejects a null observer before subscribeActual runs. A NullPointerException from
     * subscribeActual passes through unchanged. Any other Throwable goes to
     * ErrorUtils.throwIfFatal and, if that returns, is rethrown as a NullPointerException with the
     * original as its cause.
     */
    public void subscribe(Observer observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            NullPointerException failure = new NullPointerException("subscribeActual failed");
            failure.initCause(e);
            throw failure;
        }
    }

    /**
     * Performs the actual subscription; subscribe decides how its failures reach the caller.
     */
    public abstract void subscribeActual(Observer observer);

    public abstract void start();

    public abstract void stop();

    /**
     * Subclasses send the request with the given header map and report transport failures as
     * IOException.
     */
    public abstract HttpResponse executeRequest(Request request, Map headers) throws IOException;
}
