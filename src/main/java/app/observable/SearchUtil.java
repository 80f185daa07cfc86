/*
 * Supports in-app settings search. It decides per settings tag whether an item is shown and reads
 * the version of the bundled search_db.xml as well as individual JSON search records. It keeps the
 * stored search database version in step with that asset. When a screen is opened from a search
 * result, it resolves the clicked view by its id name and simulates a press on it. Shared static
 * state is one Handler plus one reusable ButtonPressRunnable, so at most one delayed press is
 * pending.
 */
package app.observable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import welnetix.AomManager;

import cards.CardRefresher;

import com.bumptech.glide.d_2;
import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;

import app.constants.Constants;

import app.bluetooth3.SettingsEventReceiver;

import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;

import bluetooth.filter.GameModeManager;

import app.fmm3.FmmHelper;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil.ButtonPressRunnable;

import settings.SettingsItem;

import java.io.InputStream;
import java.lang.reflect.Field;

import javax.xml.parsers.DocumentBuilderFactory;

import app.listeners.AppHelper;

import logging.AppLog;

import app.message.HearableAction;

import com.samsung.accessory.obsato.common.bluetooth.BluetoothHfpSwbCodecMenu;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;

import braladex.com.samsung.android.feature.FloatingFeature;
import com.samsung.accessory.hearablemgr.common.util.Util;

import util.AppUtils;

public abstract class SearchUtil {
    /**
     * new Handler() binds to the looper of the thread that first initializes this class; that
     * thread must have a looper, or class initialization fails.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * A single shared runnable: each simulateButtonPress cancels its pending run before
     * retargeting it.
     */
    public static final ButtonPressRunnable highlighter;
    public static final SettingsEventReceiver dbExecutor;
    public static final String voiceSearchAction;

    static {
        d_2.z("SearchUtil", "==STATIC BLOCK==");
        highlighter = new ButtonPressRunnable();
        dbExecutor = new SettingsEventReceiver(1);
        // Chooses the speech recognition action by API level: the first below 33, the second from
        // 33 on.
        voiceSearchAction = Build.VERSION.SDK_INT < 33 ? "samsung.svoiceime.action.RECOGNIZE_SPEECH" : "samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH";
    }

    /**
     * Answers by the item's tag. Any tag with no case returns true, so a new tag stays visible
     * unless a case is added. A null tag makes the string switch throw NullPointerException.
     */
    public static boolean isSettingVisible(SettingsItem settingsItem) {
        String str = settingsItem.tag;
        boolean supported = true;
        switch (str) {
            case "layout_item_neck_stretch":
                return FeatureManager.isEnabled(Feature.NECK_POSTURE_TRACKING);
            case "layout_item_labs":
                // Needs a supported device plus at least one of game mode, double-tap side or
                // pass-through.
                return AppUtils.isSupportedDevice() && (GameModeManager.isSupported() || FeatureManager.isEnabled(Feature.DOUBLE_TAP_SIDE) || FeatureManager.isEnabled(Feature.PASS_THROUGH));
            case "layout_item_welnetix_wake_up":
                if (FeatureManager.isEnabled(Feature.WELNETIX_VOICE_WAKEUP)) {
                    Application.getAomManager();
                    if (AomManager.isVoiceWakeUpAvailable()) {
                        return true;
                    }
                }
                return false;
            case "layout_item_uhq":
                return AppHelper.isUhqCodecSupported();
            case "tips_auto_volume":
                return AppUtils.isSupportedFeature(60101);
            case "layout_app_sound_settings": {
                int defaultMode = Constants.DEFAULT_MODE;
                AppLog.flush();
                // This tag is always hidden, whatever the lines above do.
                return false;
            }
            case "tips_customised_listening":
                return AppUtils.isSupportedDevice() && AppUtils.isAdaptSoundSupported();
            case "hearing_enhancements_layout":
            case "extra_ambient_switch_layout":
                return FeatureManager.isEnabled(Feature.EXTRA_HEARING_ENHANCEMENT_LV5);
            case "layout_item_about_earbuds":
                return !FmmHelper.isLostDevice();
            case "layout_adapt_sound_accessibility":
                return false;
            case "layout_item_360_audio":
            case "layout_360_audio":
                if (FeatureManager.isEnabled(Feature._360_AUDIO)) {
                    boolean debugMode = Application.isDebuggable;
                    CardRefresher.refresh();
                }
                // Hidden whether or not the feature is enabled; the refresh runs only when it is.
                return false;
            case "layout_hot_command_switch":
                // Note the negation: the switch is shown only when hot command is not supported.
                return !AppUtils.isHotCommandSupported();
            case "tips_360_audio_recording":
                return false;
            case "layout_gaming_mode":
                return GameModeManager.isSupported();
            case "layout_volume_normalization":
                if (AppUtils.isSupportedDevice()) {
                    long soundAliveVersionCode = HearableAction.getSoundAliveVersionCode();
                    // Both API branches read the "volume_normalize" option of the SoundAlive
                    // platform feature. Both also need a SoundAlive version code of at
                    // least 1410000000, so 1409999999 hides the item.
                    boolean isNormalizeSupported = Build.VERSION.SDK_INT > 34 ? FloatingFeature.getInstance().isSupportFeature("SEC_FLOATING_FEATURE_AUDIO_CONFIG_SOUNDALIVE_VERSION", "volume_normalize") && soundAliveVersionCode >= 1410000000 : FloatingFeature.getInstance().isSupportFeature("SEC_FLOATING_FEATURE_AUDIO_CONFIG_SOUNDALIVE_VERSION", "volume_normalize") && soundAliveVersionCode >= 1410000000;
                    Log.i("Pearl_SoundAliveManager", "isSupportVolumeNormalize() : " + isNormalizeSupported + " ;version: " + soundAliveVersionCode);
                    return isNormalizeSupported;
                }
                return false;
            case "layout_advanced_sound_quality":
                // Visible if either the UHQ codec or isSupportSWB on the headset proxy holds; the
                // second check runs only when the first is false.
                return AppHelper.isUhqCodecSupported() || BluetoothHfpSwbCodecMenu.isSupportSWB(Application.bluetoothManager.getHeadsetProxy());
            case "extra_clear_call_sound_layout":
                return FeatureManager.isEnabled(Feature.EXTRA_CLEAR_CALL_SOUND);
            case "fragment_tips_charging":
                // Needs both the device check and the power-sharing feature; the result is logged
                // either way.
                if (AppUtils.isSupportedDevice() && Util.isFloatingFeatureForPowerSharing()) {
                    Log.i("Pearl_Util", "POWER SHARING Feature is exist");
                    return true;
                }
                Log.i("Pearl_Util", "POWER SHARING Feature is not exist");
                return false;
            case "layout_welnetix_voice_wake_up":
                Application.getAomManager();
                return AomManager.isVoiceWakeUpAvailable();
            case "layout_item_diagnostics":
                // The conditions short-circuit in order, so the database lookup and app checks run
                // only when the feature is on. The stored value must be exactly "SUPPORTED", and a
                // null value would throw at equals.
                if (FeatureManager.isEnabled(Feature.SELF_DIAGNOSTIC)
                        && SDDatabaseUpdater.getDBValue(Application.instance, SDDeviceInfoUtil.getBudsBtAddress()).equals("SUPPORTED")
                        && SDUtil.isSamsungMemberInstalled(Application.instance)) {
                    return SDUtil.isSamsungMemberAvailableVersion(Application.instance);
                }
                return false;
            case "layout_voice_boost":
                if (AppUtils.isSupportedDevice()) {
                    long soundAliveVersionCode2 = HearableAction.getSoundAliveVersionCode();
                    // Same gate as volume normalization but with the voice_boost option; e.g.
                    // version 1410000000 with the option present keeps supported true.
                    if (!FloatingFeature.getInstance().isSupportFeature("SEC_FLOATING_FEATURE_AUDIO_CONFIG_SOUNDALIVE_VERSION", "voice_boost") || soundAliveVersionCode2 < 1410000000) {
                        supported = false;
                    }
                    Log.i("Pearl_SoundAliveManager", "isSupportVoiceBoost() : " + supported + " ;version: " + soundAliveVersionCode2);
                    return supported;
                }
                return false;
            case "layout_adapt_sound":
                return AppUtils.isAdaptSoundSupported();
            default:
                return true;
        }
    }

    /**
     * Returns the ctrl attribute of the first controlstate descendant. A missing element or
     * attribute throws NullPointerException inside the try, which is logged and yields "".
     */
    public static String getControlStateValue(Element element) {
        String str = "";
        try {
            return element.getElementsByTagName("controlstate").item(0).getAttributes().getNamedItem("ctrl").getNodeValue();
        } catch (Exception e) {
            e.printStackTrace();
            d_2.C("SearchUtil", "getAttributeValue Exception: " + e.getMessage());
            return str;
        }
    }

    /**
     * Reads the version attribute of the root element of the search_db.xml asset. A missing asset
     * or unparsable XML returns "", and a missing attribute also gives "" by DOM rules.
     */
    public static String readSearchDbVersion(Context context) {
        try {
            InputStream open = context.getAssets().open("search_db.xml");
            Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(open).getDocumentElement();
            documentElement.normalize();
            String attribute = documentElement.getAttribute("version");
            open.close();
            return attribute;
        } catch (Exception e) {
            d_2.C("SearchUtil", "Exception: " + e.getMessage());
            return "";
        }
    }

    /**
     * Maps one JSON search record onto SettingsItem fields: fragment→summary, depth→value,
     * menutype→iconId, menuid→flags, state→order, clickid→tag. A missing key or non-integer value
     * throws JSONException.
     */
    public static SettingsItem parseSearchItem(JSONObject jsonObject) throws JSONException {
        String fragment = jsonObject.getString("fragment");
        String depth = jsonObject.getString("depth");
        int menuType = jsonObject.getInt("menutype");
        int menuId = jsonObject.getInt("menuid");
        int state = jsonObject.getInt("state");
        String clickId = jsonObject.getString("clickid");
        SettingsItem settingsItem = new SettingsItem();
        settingsItem.summary = fragment;
        settingsItem.value = depth;
        settingsItem.iconId = menuType;
        settingsItem.flags = menuId;
        settingsItem.order = state;
        // This tag is what isSettingVisible switches on.
        settingsItem.tag = clickId;
        return settingsItem;
    }

    public static int getStringResourceId(Context context, String str) {
        Resources resources = context.getResources();
        // Returns 0 when this package has no string resource of that name.
        return resources.getIdentifier(str, "string", context.getPackageName());
    }

    /**
     * Returns the text of the first child node of the first element named str. It gives "" when
     * that element has no children, but throws NullPointerException when no such element exists.
     */
    public static String getElementText(String str, Element element) {
        Node item = element.getElementsByTagName(str).item(0).getChildNodes().item(0);
        if (item == null) {
            return "";
        }
        return item.getNodeValue();
    }

    public static void initializeSearchDb(Context context) {
        d_2.B0("SearchUtil", "initializeSearchDB");
        d_2.V0(context, dbExecutor, 2);
        try {
            // Stores the asset version before the database is rebuilt. An IllegalStateException
            // from either step is logged and swallowed, and the rebuild is then skipped.
            updateSearchDbVersion(context);
            d_2.B0("SearchUtil", "Search DB is not updated, xml version changed recreating search db");
            SearchProviderOperationHelper.getInstance().recreateSearchDB();
        } catch (IllegalStateException e) {
            d_2.G("SearchUtil", "IllegalStateException " + e.getLocalizedMessage());
        }
    }

    /**
     * True only for a non-null intent whose extras hold launch_type_search set to true; a missing
     * extra counts as false.
     */
    public static boolean isSearchIntent(Intent intent) {
        d_2.z("SearchUtil", "isIntentDataForSearch");
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            d_2.z("SearchUtil", "checkIntentDataForSearch bun : " + extras);
            if (extras != null && extras.getBoolean("launch_type_search", false)) {
                d_2.q0("SearchUtil", "checkIntentDataForSearch launch from the search result");
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized on the class, so concurrent callers cannot interleave reading and writing the
     * stored version. Writes the asset version when nothing is stored or it differs; e.g. stored
     * "3" with asset "4" stores "4", while stored "4" returns at once.
     */
    public static synchronized void updateSearchDbVersion(Context context) {
        String readSearchDbVersion = readSearchDbVersion(context);
        String stringForCurrentDevice = AppHelper.getStringForCurrentDevice("preference_search.version", null);
        d_2.B0("SearchUtil", "currentVersion " + readSearchDbVersion + " prefVersion " + stringForCurrentDevice);
        if (!TextUtils.isEmpty(stringForCurrentDevice) && readSearchDbVersion.equals(stringForCurrentDevice)) {
            return;
        }
        AppHelper.putStringForCurrentDevice("preference_search.version", readSearchDbVersion);
    }

    public static void highlightClickedItem(Activity activity, Intent intent) {
        String str;
        d_2.z("SearchUtil", "getClickIdFromIntent");
        BaseBundle bundle = null;
        // Uses the extras only when the same launch_type_search flag checked by isSearchIntent is
        // set; otherwise the click id stays null.
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            d_2.z("SearchUtil", "checkIntentDataForSearch bun : " + extras);
            if (extras != null && extras.getBoolean("launch_type_search", false)) {
                d_2.q0("SearchUtil", "getClickIdFromIntent returning the click id");
                bundle = extras;
            }
        }
        if (bundle == null) {
            str = null;
        } else {
            str = bundle.getString("click_id", null);
        }
        d_2.z("SearchUtil", "performHighlightFeedback view id : " + str);
        // A null or empty click id leaves nothing to highlight, so only a log is written.
        if (!TextUtils.isEmpty(str)) {
            try {
                // Resolves the view id by its field name.
                Field declaredField = IdRes.class.getDeclaredField(str);
                // The field's value is used as the view id. A name with no matching field throws
                // NoSuchFieldException, which is logged. A null result from findViewById is
                // handled by simulateButtonPress.
                simulateButtonPress(activity.findViewById(declaredField.getInt(declaredField)));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                d_2.z("SearchUtil", "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
            }
            return;
        }
        d_2.z("SearchUtil", "onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present");
    }

    /**
     * Brings the view into view and presses it. If its top lies above the bottom of the screen,
     * the app bar of the nearest CoordinatorLayout ancestor is collapsed. It then requests focus,
     * sends a touch-down at the view's center and schedules the shared runnable 250 ms later.
     */
    public static void simulateButtonPress(View view) {
        AppBarLayout appBarLayout;
        d_2.q0("SearchUtil", "simulateButtonPress view: " + view);
        if (view == null) {
            return;
        }
        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // location[1] is the on-screen y of the view's top; e.g. 500 on a 2000-pixel-high
            // display collapses the app bar, while 2100 skips that step.
            if (location[1] < Resources.getSystem().getDisplayMetrics().heightPixels) {
                ViewParent parent = view.getParent();
                // Walks up the parents until a CoordinatorLayout is found; parent ends null when
                // none exists.
                while (true) {
                    if (parent != null) {
                        if (parent instanceof CoordinatorLayout) {
                            break;
                        } else {
                            parent = parent.getParent();
                        }
                    } else {
                        parent = null;
                        break;
                    }
                }
                appBarLayout = null;
                if (parent != null && (parent instanceof CoordinatorLayout)) {
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
                    int childCount = coordinatorLayout.getChildCount();
                    // Scans the children from last to first, so the last AppBarLayout in child
                    // order is the one collapsed.
                    while (--childCount >= 0) {
                        View childAt = coordinatorLayout.getChildAt(childCount);
                        if (childAt instanceof AppBarLayout) {
                            appBarLayout = (AppBarLayout) childAt;
                            break;
                        }
                    }
                }
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
            }
            // Runs even when the collapse step was skipped; a null parent here throws and is
            // caught below.
            view.getParent().requestChildFocus(view, view);
            long uptimeMillis = SystemClock.uptimeMillis();
            // Action 0 is ACTION_DOWN, placed at half the width and half the height of the view,
            // with no meta state.
            view.dispatchTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, view.getWidth() / 2.0F, view.getHeight() / 2.0F, 0));
            ButtonPressRunnable clickRunnable = highlighter;
            if (clickRunnable != null) {
                Handler handler = mainHandler;
                // Removing the pending run first means several calls within 250 ms leave one run,
                // aimed at the latest view.
                handler.removeCallbacks(clickRunnable);
                clickRunnable.view = view;
                handler.postDelayed(clickRunnable, 250);
            }
        } catch (Exception e) {
            // Exceptions are logged rather than rethrown, so a failed press does not propagate to
            // the caller.
            d_2.C("SearchUtil", "simulateButtonPress exception: " + e.getMessage());
        }
    }
}
