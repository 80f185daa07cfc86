/*
 * Builds the in-app settings search index and replays a search hit on the settings screen that a
 * result opens. getXMLData parses the bundled search_db.xml asset into a category map and a flat
 * item list, and resolves resource names to localized strings as it goes. initializeSearchDB
 * registers a locale-change receiver, updates the stored XML version and has the provider helper
 * rebuild the search database; the receiver calls it again on each locale change. When an activity
 * is opened from a search result, the intent's click id is mapped through R.id to a view, and
 * simulateButtonPress gives that view a pressed look by sending a touch down and, 250 ms later on
 * the main thread, a cancel. checkItemIsValid, needToReloadSearchResult and itemNeedToDimmed
 * decide per click id whether a result is shown, reloaded or dimmed.
 */
package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothHfpSwbCodecMenu;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothA2dpUhqControl;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import bluetooth.filter.GameModeManager;
import com.samsung.accessory.obsato.core.searchable.command.SearchFactory;
import com.samsung.accessory.obsato.core.searchable.data.SuggestionList;
import com.samsung.accessory.obsato.core.searchable.db.SearchProviderOperationHelper;
import com.samsung.accessory.obsato.core.searchable.model.SearchItem;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import com.samsung.accessory.obsato.core.soundalive.SoundAliveManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static, so the handler, the shared runnable and the two event fields are state
 * shared by every caller in the process.
 */
@SuppressWarnings({"UnusedDeclaration", "CanBeFinal"})
public class SearchUtil {

    private static final String TAG = "SearchUtil";

    // Bound to the main looper, so the delayed cancel runs on the thread that dispatches touch
    // events to views.
    public static final Handler mHandler = new Handler(Looper.getMainLooper());
    @SuppressLint("StaticFieldLeak")
    public static volatile ButtonPressRunnable buttonPressRunnable = new ButtonPressRunnable();
    // These hold the synthetic down and cancel events only while they are being dispatched; each
    // is set back to null right afterwards.
    public static MotionEvent pressEvent = null;
    public static MotionEvent cancelEvent = null;

    static {
        SearchLog.d(TAG, "==STATIC BLOCK==");
    }

    // Walks up the parent chain to the nearest CoordinatorLayout and returns one of its direct
    // AppBarLayout children. It returns null when there is no such ancestor or when that ancestor
    // has no app bar child.
    public static AppBarLayout findAppBarLayout(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }
        if (parent != null && parent instanceof CoordinatorLayout) {
            CoordinatorLayout layout = (CoordinatorLayout) parent;
            // Children are scanned from last to first, so if there are several AppBarLayout
            // children, the last one added is returned.
            for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                View child = layout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    return (AppBarLayout) child;
                }
            }
        }
        return null;
    }

    // A plain holder that pairs whether a switch applies (status) with its on/off value.
    public static class SearchSwitch {
        public boolean status;
        public boolean value;

        public boolean isStatus() {
            return status;
        }

        public boolean isValue() {
            return value;
        }

    }

    // Compares only the view's top edge with the full display height taken from the system
    // resources. A view whose top is above the bottom of the screen counts as in bounds even if
    // most of it is hidden. A view pushed below the bottom, for example with its top at 2500 px on
    // a 2400 px display, does not count.
    public static boolean isInViewBounds(final View view) {
        int screenHeightInPx = Resources.getSystem().getDisplayMetrics().heightPixels;
        int[] locInWindow = new int[2];
        view.getLocationOnScreen(locInWindow);
        return locInWindow[1] < screenHeightInPx;
    }

    // Shows a search hit by giving the view its pressed look without clicking it: a down event at
    // its center now, then a cancel from ButtonPressRunnable after 250 ms. Because the gesture
    // ends in a cancel and not an up, click listeners do not fire. A null view is ignored.
    public static void simulateButtonPress(final View view) {
        SearchLog.i(TAG, "simulateButtonPress view: " + view);
        if (view == null) {
            return;
        }
        try {
            // A view below the screen is first revealed by collapsing the enclosing app bar, which
            // frees vertical space for the content under it.
            if (!isInViewBounds(view)) {
                AppBarLayout appBarLayout = findAppBarLayout(view);
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(false);
                }
            }
            // Lets ancestors such as a scrolling container bring the view into position. A view
            // with no parent throws here, and the catch below handles it.
            view.getParent().requestChildFocus(view, view);
            // Coordinates are relative to the view itself, so the center of a 300x120 view is
            // (150, 60).
            final float x = view.getWidth() / 2.0f;
            final float y = view.getHeight() / 2.0f;
            long now = SystemClock.uptimeMillis();
            pressEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            view.dispatchTouchEvent(pressEvent);
            // Removing the runnable first keeps only one cancel queued. The shared runnable is
            // then pointed at this view and runs after 250 ms, which is how long the pressed state
            // stays visible.
            if (buttonPressRunnable != null) {
                mHandler.removeCallbacks(buttonPressRunnable);
                buttonPressRunnable.setView(view);
                mHandler.postDelayed(buttonPressRunnable, 250L);
            }
            pressEvent = null;
        } catch (Exception e) {
            SearchLog.e(TAG, "simulateButtonPress exception: " + e.getMessage());
        }
    }

    // Ends the simulated press by dispatching ACTION_CANCEL at the center of whichever view was
    // last set. The view is not cleared after a run, so a later run without setView targets the
    // same view again.
    public static final class ButtonPressRunnable implements Runnable {
        public View view;

        public void setView(final View view) {
            this.view = view;
        }

        @Override
        public void run() {
            if (view != null) {
                try {
                    final float x = view.getWidth() / 2.0f;
                    final float y = view.getHeight() / 2.0f;
                    long now = SystemClock.uptimeMillis();
                    cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
                    view.dispatchTouchEvent(cancelEvent);
                    cancelEvent = null;
                } catch (Exception e) {
                    SearchLog.e(TAG, "ButtonPressRunnable exception: " + e.getMessage());
                }
            } else {
                SearchLog.e(TAG, "view is null ButtonPressRunnable");
            }
        }

    }

    // Returns true only when the intent carries a boolean extra launch_type_search set to true. A
    // null intent, missing extras or a false value all give false.
    public static boolean isIntentDataForSearch(Intent intent) {

        SearchLog.d(TAG, "isIntentDataForSearch");

        if (intent != null) {
            Bundle bun = intent.getExtras();
            SearchLog.d(TAG, "checkIntentDataForSearch bun : " + bun);
            if (bun != null) {
                boolean isLaunchFromSearchResult = bun.getBoolean("launch_type_search", false);
                if (isLaunchFromSearchResult) {
                    SearchLog.i(TAG, "checkIntentDataForSearch launch from the search result");
                    return true;
                }
            }
        }
        return false;
    }

    // Returns the click_id extra only for intents marked launch_type_search. In every other case,
    // or when the extra is absent, it returns null.
    public static String getClickIdFromIntent(Intent intent) {

        SearchLog.d(TAG, "getClickIdFromIntent");

        if (intent != null) {
            Bundle bun = intent.getExtras();
            SearchLog.d(TAG, "checkIntentDataForSearch bun : " + bun);
            if (bun != null) {
                boolean isLaunchFromSearchResult = bun.getBoolean("launch_type_search", false);
                if (isLaunchFromSearchResult) {
                    SearchLog.i(TAG, "getClickIdFromIntent returning the click id");
                    return bun.getString("click_id", null);
                }
            }
        }

        return null;
    }

    // Looks up a string resource by name in this app's package and returns 0 when the name does
    // not exist. context.getString(0) then throws, and getXMLData turns that into skipping the
    // item.
    public static int getStringIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static List<String> getEntryTagList(Context context) {
        return SuggestionList.get(context);
    }

    // Returns the text of the first child of the first element with this tag, or an empty string
    // when that element has no children, as with <depth/>. If the tag is absent, item(0) is null
    // and the call throws.
    public static String getValue(String tag, Element element) {
        NodeList nodeList = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodeList.item(0);
        if (node == null)
            return "";
        return node.getNodeValue();
    }

    // Reads an attribute of the first element with this tag. Any failure, such as a missing tag or
    // a missing attribute, is logged and gives an empty string.
    public static String getAttributeValue(String tag, String attribute, Element element) {
        String nodeValue = "";
        try {
            nodeValue = element.getElementsByTagName(tag).item(0).getAttributes().getNamedItem(attribute).getNodeValue();
        } catch (Exception e) {
            e.printStackTrace();
            SearchLog.e(TAG, "getAttributeValue Exception: " + e.getMessage());
        }
        return nodeValue;
    }

    // Parses the search_db.xml asset into a map from localized category name to its items, plus a
    // flat list of all accepted items, returned together in one Pair. Each item is handled on its
    // own: an exception in one item drops that item and parsing continues. If the file cannot be
    // opened or parsed, both collections are returned as built so far, possibly empty.
    public static Pair<HashMap<String, List<SearchItem>>, List<SearchItem>> getXMLData(Context context) {

        HashMap<String, List<com.samsung.accessory.obsato.core.searchable.model.SearchItem>> cmdListMap = new HashMap<>();
        List<com.samsung.accessory.obsato.core.searchable.model.SearchItem> searchItemList = new ArrayList<>();

        // The Pair is created up front around the same map and list objects, so entries added
        // below are visible through it, and the failure path still returns it.
        Pair<HashMap<String, List<com.samsung.accessory.obsato.core.searchable.model.SearchItem>>, List<com.samsung.accessory.obsato.core.searchable.model.SearchItem>> xmlData = new Pair<>(cmdListMap, searchItemList);

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document;
            try (InputStream stream = context.getAssets().open("search_db.xml")) {
                document = builder.parse(stream);
            }

            // Merges adjacent text nodes so that getValue's first-child read sees the whole text
            // of a tag.
            document.getDocumentElement().normalize();

            NodeList nList = document.getElementsByTagName("item");

            for (int i = 0; i < nList.getLength(); i++) {

                Node node = nList.item(i);

                if (node.getNodeType() == Node.ELEMENT_NODE) {

                    try {
                        com.samsung.accessory.obsato.core.searchable.model.SearchItem itemList = new com.samsung.accessory.obsato.core.searchable.model.SearchItem();
                        String value;
                        Element element = (Element) node;

                        value = getValue("target", element);
                        SearchLog.d(TAG, "getXMLData target : " + value);
                        // An item with a nonempty target is kept only if the target contains
                        // "pearl". An item whose target has no text is kept.
                        if (!TextUtils.isEmpty(value) && !value.contains("pearl")) {
                            SearchLog.d(TAG, "It's not target : " + "pearl");
                            continue;
                        }

                        // Title start
                        value = getValue("title", element);
                        SearchLog.d(TAG, "getXMLData title: " + value);
                        if (!TextUtils.isEmpty(value)) {
                            // Title, subtitle and path hold string resource names. They are
                            // resolved now, so the stored text is in the current locale; a name
                            // with no matching resource throws and drops the item.
                            itemList.setTitle(context.getString(getStringIdentifier(context, value)));
                        }
                        // Title end

                        // Subtext start
                        SearchLog.d(TAG, "getXMLData subTitle start");
                        value = getValue("subtitle", element);
                        SearchLog.d(TAG, "getXMLData subTitle:" + value);
                        if (!TextUtils.isEmpty(value)) {
                            itemList.setSubtext(context.getString(getStringIdentifier(context, value)));
                        }
                        // Subtext end

                        // path start
                        value = getValue("path", element);
                        SearchLog.d(TAG, "getXMLData path : " + value);
                        if (!TextUtils.isEmpty(value)) {
                            // A path made of several resource names joined by '#' becomes a
                            // breadcrumb. For example, "a#b" resolves each part separately and
                            // gives "A > B", where A and B are the localized strings.
                            if (value.contains("#")) {
                                String[] paths = value.split("#");
                                StringBuilder builder1 = new StringBuilder();
                                boolean isFirst = true;
                                for (String path : paths) {
                                    SearchLog.d(TAG, "getXMLData: path: " + path);
                                    if (!isFirst) {
                                        builder1.append(" > ");
                                    }
                                    builder1.append(context.getString(getStringIdentifier(context, path)));
                                    isFirst = false;
                                }
                                itemList.setPath(builder1.toString());
                            } else {
                                itemList.setPath(context.getString(getStringIdentifier(context, value)));
                            }
                        }

                        // path end

                        // depth start
                        value = getValue("depth", element);
                        // Depth, fragment and icon path are stored as raw text, which is empty
                        // when the tag has no content.
                        itemList.setDepth(value);
                        // depth end

                        // fragment start
                        value = getValue("fragment", element);
                        itemList.setFragment(value);
                        // fragment end

                        // iconPath start
                        value = getValue("iconpath", element);
                        itemList.setIcon(value);
                        // iconPath end

                        // valid start
                        value = getValue("valid", element);
                        // Only the number 1 marks the item valid; any other number marks it
                        // invalid. Empty or non-numeric text throws and drops the item, and the
                        // same parse rule applies to menutype, menuid, state and controlstate
                        // below.
                        int validValue = Integer.parseInt(value);
                        if (validValue == 1) {
                            itemList.setValid(true);
                        } else {
                            itemList.setValid(false);
                        }
                        // valid end

                        // menutype start
                        value = getValue("menutype", element);
                        itemList.setMenuType(Integer.parseInt(value));
                        // menutype end

                        // menuid start
                        value = getValue("menuid", element);
                        itemList.setMenuId(Integer.parseInt(value));
                        // menuid end

                        // state start
                        value = getValue("state", element);
                        itemList.setState(Integer.parseInt(value));
                        // state end

                        // clickid start
                        value = getValue("clickid", element);
                        if (!TextUtils.isEmpty(value)) {
                            itemList.setClickId(value);
                        }
                        // clickid end

                        String controlState = getValue("controlstate", element);
                        int controlStateInt = Integer.parseInt(controlState);
                        SearchLog.d(TAG, "controlState : " + controlStateInt);
                        itemList.setControlState(controlStateInt);
                        // Control state 2 also reads the ctrl attribute of the controlstate
                        // element; for any other state the attribute is left unset.
                        if (controlStateInt == 2) {
                            String ctrlAttr = getAttributeValue("controlstate", "ctrl", element);
                            itemList.setCtrlAttr(ctrlAttr);
                        }

                        // Each '#'-separated key in tagvalue is resolved to a localized category
                        // name, and the item is appended to that category's list, which is created
                        // on first use. One item object can therefore sit in several categories:
                        // "k1#k2" adds it under both.
                        value = getValue("tagvalue", element);
                        if (!TextUtils.isEmpty(value)) {
                            if (value.contains("#")) {
                                String[] keys = value.split("#");
                                for (String key : keys) {
                                    String category = context.getString(getStringIdentifier(context, key));
                                    List<com.samsung.accessory.obsato.core.searchable.model.SearchItem> tempList = new ArrayList<>();
                                    if (cmdListMap.containsKey(category)) {
                                        tempList = cmdListMap.get(category);
                                    }
                                    tempList.add(itemList);
                                    cmdListMap.put(category, tempList);
                                }

                            } else {
                                String category = context.getString(getStringIdentifier(context, value));
                                List<com.samsung.accessory.obsato.core.searchable.model.SearchItem> tempList = new ArrayList<>();
                                if (cmdListMap.containsKey(category)) {
                                    tempList = cmdListMap.get(category);
                                }
                                tempList.add(itemList);
                                cmdListMap.put(category, tempList);
                            }
                        }

                        SearchLog.d(TAG, itemList.toString());
                        // Every item that gets this far is added to the flat list, including items
                        // with no tagvalue, which belong to no category.
                        searchItemList.add(itemList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            SearchLog.i(TAG, "getXMLData xmlData: " + xmlData.toString());
        } catch (Exception e) {
            SearchLog.ew(TAG, "getXMLData Exception " + e.getMessage());
        }

        return xmlData;
    }

    // Uses reflection to map the click id from a search-result intent to the R.id field of the
    // same name, then simulates a press on that view. getInt ignores its argument for a static
    // field, so passing the Field itself works. A click id with no matching field is logged; if
    // the view is not in this activity, findViewById gives null, which simulateButtonPress
    // ignores.
    public static void performHighlightFeedback(Activity activity, Intent intent) {
        String viewId = SearchUtil.getClickIdFromIntent(intent);
        SearchLog.d(TAG, "performHighlightFeedback view id : " + viewId);
        if (!TextUtils.isEmpty(viewId)) {
            try {
                Field field = R.id.class.getDeclaredField(viewId);
                View view = activity.findViewById(field.getInt(field));
                SearchUtil.simulateButtonPress(view);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                SearchLog.d(TAG, "onActivityResult Exception " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            SearchLog.d(TAG, "onActivityResult: SEARCH_RESULT_ACTIVITY_REQUEST_CODE clickId is not present");
        }
    }

    public static void initializeSearchDB(Context context) {
        // Registers mReceiver before the rebuild; the receiver calls this method again when the
        // locale changes. An IllegalStateException from the version check or the rebuild is logged
        // only.
        SearchLog.iw(TAG, "initializeSearchDB");
        BroadcastReceiverUtil.register(context, mReceiver);
        try {
            // Updates the stored version; the DB is rebuilt regardless so localized strings stay current.
            SearchUtil.isSearchXmlVersionMismatched(context);
            SearchLog.iw(TAG, "Search DB is not updated, xml version changed recreating search db");
            SearchProviderOperationHelper.getInstance().recreateSearchDB();
        } catch (IllegalStateException e) {
            SearchLog.ew(TAG, "IllegalStateException " + e.getLocalizedMessage());
        }
    }

    public static void unRegisterDB(Context context) {
        BroadcastReceiverUtil.unregister(context, mReceiver);
    }

    // Rebuilds the search database when the system locale changes, because titles, paths and
    // category keys are stored as localized text. ACTION_LOCALE_CHANGED is the only action it
    // listens for.
    public static final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SearchLog.d(TAG, "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case Intent.ACTION_LOCALE_CHANGED:
                    initializeSearchDB(context);
                    break;
            }
        }
    };

    /**
     * @return {@code true} if the current search xml version differs from the stored one, otherwise {@code false}.
     */
    public static synchronized boolean isSearchXmlVersionMismatched(Context context) {
        // Runs under the class lock, so two concurrent calls through this method cannot both
        // report the same version change.
        boolean isVersionNotEqual = false;

        String currentVersion = getCurrentXMLVersion(context);
        String prefVersion = Preferences.getString("preference_search.version", null);

        SearchLog.iw(TAG, "currentVersion " + currentVersion + " prefVersion " + prefVersion);

        // An absent or empty stored version counts as a mismatch. The current version is saved in
        // the same step, so a repeated call returns false: stored "3" with asset "4" gives true
        // and stores "4", and the next call compares "4" with "4".
        if (TextUtils.isEmpty(prefVersion) || !TextUtils.equals(currentVersion, prefVersion)) {
            isVersionNotEqual = true;
            Preferences.putString("preference_search.version", currentVersion);
        }

        return isVersionNotEqual;
    }

    // Reads the version attribute of the asset's root element. It returns an empty string when the
    // attribute is absent or reading fails.
    public static String getCurrentXMLVersion(Context context) {
        String version = "";

        try {
            InputStream stream = context.getAssets().open("search_db.xml");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(stream);

            Element rootElement = document.getDocumentElement();
            rootElement.normalize();

            version = rootElement.getAttribute("version");

            stream.close();
        } catch (Exception e) {
            SearchLog.e(TAG, "Exception: " + e.getMessage());
        }

        return version;
    }

    // Builds a partial SearchItem from a JSON object with only fragment, depth, menu type, menu
    // id, state and click id; title, path and the other fields stay unset. Each getter throws
    // JSONException when its key is missing or cannot be converted, so one bad key fails the whole
    // call.
    public static SearchItem getSettingsItemDataFromBundle(JSONObject jsonObject) throws JSONException {
        String fragment = jsonObject.getString("fragment");
        String depth = jsonObject.getString("depth");
        int menuType = jsonObject.getInt("menutype");
        int menuId = jsonObject.getInt("menuid");
        int state = jsonObject.getInt("state");
        String clickId = jsonObject.getString("clickid");

        SearchItem searchItem = new SearchItem();
        searchItem.setFragment(fragment);
        searchItem.setDepth(depth);
        searchItem.setMenuType(menuType);
        searchItem.setMenuId(menuId);
        searchItem.setState(state);
        searchItem.setClickId(clickId);

        return searchItem;
    }

    // Checks whether the searchable item is available on this device.
    public static boolean checkItemIsValid(SettingsItem settingsItem) {
        // Each listed click id maps to the feature or device checks it depends on, and unlisted
        // ids default to true. A null click id throws, because a switch on a null String does.
        switch (settingsItem.getClickId()) {
            case "layout_item_neck_stretch":
                return FeatureManager.has(Feature.NECK_POSTURE_TRACKING);
            case "layout_item_labs":
                // Labs is shown only on Samsung devices, and only when game mode, double tap on
                // the side or pass-through is available.
                return Util.isSamsungDevice() && (GameModeManager.isSupported() ||
                        FeatureManager.has(Feature.DOUBLE_TAP_SIDE) ||
                        FeatureManager.has(Feature.PASS_THROUGH));
            case "layout_item_welnetix_wake_up":
                return FeatureManager.has(Feature.WELNETIX_VOICE_WAKEUP) && Application.getAomManager().isVoiceWakeUpAvailable();
            case "layout_item_uhq":
                return BluetoothA2dpUhqControl.isDeviceSupportedUhq();
            case "hearing_enhancements_layout":
            case "extra_ambient_switch_layout":
                return FeatureManager.has(Feature.EXTRA_HEARING_ENHANCEMENT_LV5);
            case "layout_item_about_earbuds":
                return !FmmUtils.isLostDevice();
            case "layout_adapt_sound_accessibility":
                return SearchFactory.checkItemIsValid(settingsItem);
            case "layout_item_360_audio":
            case "layout_360_audio":
                return FeatureManager.has(Feature._360_AUDIO) && SpatialSensorManager.isSupported(Application.getContext());
            case "layout_hot_command_switch":
                return !Util.isChinaModel();
            case "layout_gaming_mode":
                return GameModeManager.isSupported();
            case "layout_volume_normalization":
                return SoundAliveManager.isSupportVolumeNormalize();
            case "layout_advanced_sound_quality":
                // Advanced sound quality needs either UHQ playback support or super-wideband call
                // support on the current headset proxy.
                return BluetoothA2dpUhqControl.isDeviceSupportedUhq() ||
                        BluetoothHfpSwbCodecMenu.isSupportSWB(Application.bluetoothManager.getHeadsetProxy());
            case "extra_clear_call_sound_layout":
                return FeatureManager.has(Feature.EXTRA_CLEAR_CALL_SOUND);
            case "fragment_tips_charging":
                return Util.isFloatingFeatureForPowerSharing();
            case "layout_welnetix_voice_wake_up":
                return Application.getAomManager().isVoiceWakeUpAvailable();
            case "layout_item_diagnostics":
                return SDUtil.isSupportedDiagnostics();
            case "layout_voice_boost":
                return SoundAliveManager.isSupportVoiceBoost();
            case "layout_adapt_sound":
                return Util.oneUI7XOrHigher();
            default:
                return true;
        }
    }

    // Returns false. needToReloadSearchResult and itemNeedToDimmed apply their rules only when
    // this returns true.
    public static boolean isBuds3() {
        return false;
    }

    // Returns true only for the UHQ item, and only when isBuds3 is true. An empty or null click id
    // gives false.
    public static boolean needToReloadSearchResult(SettingsItem settingsItem) {
        String clickId = settingsItem.getClickId();
        if (isBuds3() && !TextUtils.isEmpty(clickId) && clickId.equals("layout_item_uhq")) {
            SearchLog.d(TAG, "needToReloadSearchResult: " + clickId);
            return true;
        }
        return false;
    }

    // Dims the gaming mode and voice boost results while UHQ is enabled, and only when isBuds3 is
    // true. In that case the click id must be non-null, because it is switched on.
    public static boolean itemNeedToDimmed(SettingsItem item) {
        boolean isDimmed = false;
        if (isBuds3()) {
            String clickId = item.getClickId();
            switch (clickId) {
                case "layout_gaming_mode":
                case "layout_voice_boost":
                    if (BluetoothA2dpUhqControl.isEnabledUhq()) {
                        isDimmed = true;
                    }
                    break;
            }
            if (isDimmed) {
                SearchLog.d(TAG, "itemNeedToDimmed: " + clickId);
            }
        }
        return isDimmed;
    }
}
