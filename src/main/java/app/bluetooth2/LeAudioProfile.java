/*
 * Wraps the platform BluetoothLeAudio proxy behind static calls that check availability and turn
 * any failure into a logged warning plus a fallback value. checkAvailable first asks
 * proxyRequester, when one is set, to request the proxy, then throws unless the device runs API 33
 * or later and bluetoothLeAudio is non-null. getConnectionState and getGroupId catch that throw,
 * or any other, pass it to logError, and return 0 or -1. The same class also serves several
 * callback roles: registerComponents binds six adapter singletons in an AdapterRegistry, e turns a
 * Bundle into a completed task, and castToPayload casts its argument.
 */
package app.bluetooth2;

import al.k_2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.payload.Payload;

import app.bluetooth.ProfileProxyRequester;

import app.registry.AdapterRegistry;

import app.mapping.ValueMapper;

import app.encoding.ErrorAdapter;
import app.encoding.ErrorModel;
import app.encoding.ErrorType;
import app.encoding.ItemAdapter;
import app.encoding.ItemModel;
import app.encoding.ItemType;
import app.encoding.RequestAdapter;
import app.encoding.RequestModel;
import app.encoding.RequestType;
import app.encoding.ResponseAdapter;
import app.encoding.ResponseModel;
import app.encoding.ResponseType;
import app.encoding.ResultAdapter;
import app.encoding.ResultModel;
import app.encoding.ResultType;
import app.encoding.SettingsAdapter;
import app.encoding.SettingsModel;
import app.encoding.SettingsType;

import xa.h_2;
import tasks.Task;

import app.bluetooth.ProfileServiceListener;

import components.ComponentFactory;

import com.samsung.accessory.hearablemgr.Feature;
import app.features.FeatureListener;

import app.settings.ConfigHolder;

import app.config.RegistryBuilder;

import app.listeners.AppHelper;

import fota.FotaUtil;

import app.callbacks.ResultListener;

public final class LeAudioProfile implements k_2, FeatureListener, h_2, ValueMapper, ResultListener {
    
    /**
     * Each LeAudioProfile field here gets its own new instance in the static block, so none of
     * them is the same object as another.
     */
    public static final LeAudioProfile sharedInstance;
    public static final LeAudioProfile featureListener;
    public static final LeAudioProfile continuation;
    public static final LeAudioProfile valueMapper;
    public static final ComponentFactory componentFactory;
    public static final LeAudioProfile instance;
    public static final ProfileServiceListener serviceListener;
    public static final LeAudioProfile leAudioProfile;
    public static final Feature[] supportedFeatures;
    /**
     * None of these three mutable statics is assigned in this class, so they start as null;
     * checkAvailable reads bluetoothLeAudio and proxyRequester.
     */
    public static Context context;
    public static BluetoothLeAudio bluetoothLeAudio;
    public static ProfileProxyRequester proxyRequester;

    static {
        sharedInstance = new LeAudioProfile();
        serviceListener = new ProfileServiceListener(2);
        featureListener = new LeAudioProfile();
        continuation = new LeAudioProfile();
        // Fourteen features, kept in this fixed order.
        supportedFeatures = new Feature[]{Feature.AMBIENT_DURING_CALLS, Feature.TOUCH_CONTROL_FOR_CALLS, Feature.IN_EAR_DETECTION, Feature.EARBUD_FIT_TEST, Feature.CUSTOMIZED_AMBIENT_SOUND, Feature.ANC_WITH_ONE_EARBUD, Feature.BACKGROUND_AUTO_FOTA, Feature.RING_ON_WEARING, Feature.CHARGING_STATUS, Feature.AMBIENT_SOUND, Feature.ANC, Feature.OFFLINE_FINDING, Feature.WELNETIX_VOICE_WAKEUP, Feature.AUTOMATIC_UPDATES_AGREE};
        valueMapper = new LeAudioProfile();
        leAudioProfile = new LeAudioProfile();
        componentFactory = new ComponentFactory(3);
        instance = new LeAudioProfile();
    }

    public LeAudioProfile() {
    }

    /**
     * The view is only null-checked, not stored.
     */
    public LeAudioProfile(View view) {
        AppHelper.checkParamNotNull(view, "view");
    }

    /**
     * Failure is reported by throwing, so each caller can send every problem through one catch
     * block. The requester runs before the checks, even on devices below API 33.
     */
    public static void checkAvailable() throws Exception {
        ProfileProxyRequester profileProxyRequester = proxyRequester;
        if (profileProxyRequester != null) {
            profileProxyRequester.request();
        }
        // BluetoothLeAudio exists only from API 33, so older devices fail here before the proxy is
        // touched.
        if (Build.VERSION.SDK_INT < 33) {
            throw new Exception("Build.VERSION.SDK_INT < 33");
        } else if (bluetoothLeAudio == null) {
            throw new Exception("sBluetoothLeAudio == null");
        }
    }

    /**
     * Being static synchronized, this shares the class lock with getGroupId, so the two calls
     * never run at once. The fallback 0 equals BluetoothProfile.STATE_DISCONNECTED.
     */
    public static final synchronized int getConnectionState(BluetoothDevice bluetoothDevice) {
        AppHelper.checkParamNotNull(bluetoothDevice, "device");
        try {
            checkAvailable();
            // The static field is copied to a local so that the null check and the call use the
            // same reference.
            BluetoothLeAudio le = bluetoothLeAudio;
            if (le == null) {
                throw new Exception("getConnectionState : sBluetoothLeAudio is null");
            } else {
                return le.getConnectionState(bluetoothDevice);
            }
        } catch (Throwable th) {
            logError("getConnectionState", th);
            return 0;
        }
    }

    /**
     * Returns -1 whenever the profile is unavailable or the call throws. The inner SDK check
     * always holds once checkAvailable has returned normally.
     */
    public static final synchronized int getGroupId(BluetoothDevice bluetoothDevice) {
        AppHelper.checkParamNotNull(bluetoothDevice, "device");
        try {
            checkAvailable();
            if (Build.VERSION.SDK_INT >= 33) {
                BluetoothLeAudio le = bluetoothLeAudio;
                if (le == null) {
                    throw new Throwable("get NULL");
                } else {
                    return le.getGroupId(bluetoothDevice);
                }
            }
        } catch (Throwable th) {
            logError("getGroupId", th);
        }
        return -1;
    }

    /**
     * Only the throwable's message is logged, not its stack trace or type.
     */
    public static void logError(String str, Throwable th) {
        Log.w("Pearl_BluetoothLeAudioStatic", str + "() : Exception : " + th.getMessage());
    }

    /**
     * Each adapter singleton is registered under both its Model and its Type class, twelve
     * registrations in all. The cast requires the builder to be an AdapterRegistry, otherwise it
     * throws ClassCastException.
     */
    public void registerComponents(RegistryBuilder registry) {
        AdapterRegistry registry2 = (AdapterRegistry) registry;
        ResponseAdapter adapter = ResponseAdapter.INSTANCE;
        registry2.register(ResponseModel.class, adapter);
        registry2.register(ResponseType.class, adapter);
        ErrorAdapter adapter2 = ErrorAdapter.INSTANCE;
        registry2.register(ErrorModel.class, adapter2);
        registry2.register(ErrorType.class, adapter2);
        RequestAdapter adapter3 = RequestAdapter.INSTANCE;
        registry2.register(RequestModel.class, adapter3);
        registry2.register(RequestType.class, adapter3);
        SettingsAdapter adapter4 = SettingsAdapter.INSTANCE;
        registry2.register(SettingsModel.class, adapter4);
        registry2.register(SettingsType.class, adapter4);
        ResultAdapter adapter5 = ResultAdapter.INSTANCE;
        registry2.register(ResultModel.class, adapter5);
        registry2.register(ResultType.class, adapter5);
        ItemAdapter adapter6 = ItemAdapter.INSTANCE;
        registry2.register(ItemModel.class, adapter6);
        registry2.register(ItemType.class, adapter6);
    }

    @Override
    public Task e(Object obj) {
        // A non-Bundle argument throws ClassCastException; a null one goes on to the last line.
        Bundle bundle = (Bundle) obj;
        int configValue = ConfigHolder.value;
        // Bundles that contain "google.messenger" complete with no result
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return FotaUtil.completedTask(null);
        }
        // Every other bundle, null included, becomes the result of the completed task.
        return FotaUtil.completedTask(bundle);
    }

    @Override
    public Object castToPayload(Object obj) {
        // castToPayload only casts, so a non-Payload argument throws ClassCastException.
        return (Payload) obj;
    }
}
