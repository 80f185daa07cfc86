/*
 * Turns service and system broadcasts into calls on the home activity. The action code from
 * construction picks one of two action sets: code 0 handles emergency FOTA, update availability,
 * Bluetooth alias changes and the FOTA copy result, and any other code handles dashboard, device
 * status, tips, config and connection state broadcasts. Each branch reads the intent, then calls
 * activity methods or writes preferences. The connection state branch also keeps the activity's
 * connected device list, the view indicator's dot row and the pager adapter's list in step.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.d0_2;

import app.consent.AddressUtils;
import app.dashboard.ConnectedDevice;
import app.listeners.AppHelper;
import cards.CardBase;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.home.card.CardMainFunction;
import res.DimenRes;
import res.DrawableIds;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.StringRes;
import compat.NotificationDefaults;
import dashboard.DashboardHelper;
import fota.FotaUtil;
import app.fota.FotaRequestController;
import homeui.IndicatorDotRemovalCallback;
import homeui.ViewIndicator;
import logging.AppLog;
import logutil.LogUtil;
import pager.ViewPagerAdapter;
import refresh.CardRefresher;
import app.receiver.AlertDialogBuilder;
import app.receiver.RpcResponse;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class HomeReceiver extends BroadcastReceiver {

    /**
     * Selects the broadcast group onReceive serves: 0 picks the first set of actions, any other
     * value the second.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeReceiver(HomeActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        switch (action) {
            case 0: {
                Log.i("Pearl_HomeActivity", (new StringBuilder("onReceive() : ")).append(intent.getAction()).toString());
                String receivedAction = intent.getAction();
                // A switch on a String requires a non-null action, and any action not listed ends
                // in the empty default.
                switch (receivedAction) {
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY":
                        Log.i("Pearl_HomeActivity", "ACTION_MSG_ID_FOTA_EMERGENCY");
                        activity.showEmergencyFota();
                        break;

                    case "com.samsung.uhm.action.UPDATE_AVAILABLE":
                        // An absent extra or a null array leaves all preferences untouched.
                        if (!intent.hasExtra("updateAvailableForApps")) {
                            break;
                        }
                        String arr[] = intent.getStringArrayExtra("updateAvailableForApps");
                        if (arr == null) {
                            break;
                        }
                        for (int i = 0, len = arr.length; i < len; i++) {
                            String packageName = arr[i];
                            // Only entries that AppUtils.isSamePackage matches to the fixed
                            // package name set the new-version flag for the current device;
                            // several matches write the same true again.
                            if (!AppUtils.isSamePackage(packageName, "com.samsung.accessory.pearlmgr")) {
                                continue;
                            }
                            AppHelper.putPreference("preference_about_galaxy_wearable.existed_new_version_plugin", Boolean.TRUE, AppUtils.getCurrentDeviceId(), false);
                            Log.i("Pearl_HomeActivity", "updateDrawerBadge()");
                            AppHelper.getBooleanPreference("preference_about_galaxy_wearable.existed_new_version_plugin", AppUtils.getCurrentDeviceId(), false);
                        }
                        break;

                    case "android.bluetooth.device.action.ALIAS_CHANGED":
                        activity.refreshAlias();
                        break;

                    case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT":
                        // A missing extra reads as 0, so only an explicit result of 1 counts as a
                        // finished copy; any other value is logged and ignored.
                        int intExtra = intent.getIntExtra("fota_result", 0);
                        LogUtil.logValue("ACTION_FOTA_PROGRESS_COPY_RESULT : ", intExtra, "Pearl_HomeActivity");
                        if (intExtra != 1) {
                            break;
                        }

                        Log.i("Pearl_HomeActivity", "ACTION_FOTA_UPDATE_DONE");
                        // The done time and the show-again flag are written before the background
                        // check, so they are saved whether or not the dialog appears.
                        long time = Calendar.getInstance().getTimeInMillis();
                        FotaUtil.setLastDoneTime(time);
                        Boolean showCard = Boolean.TRUE;
                        AppHelper.putPreference("preference_tipcards.auto_update_fota_card_show_again", showCard, AppUtils.getCurrentDeviceId(), false);
                        // With the feature off, the background flag is not consulted and the
                        // dialog always follows.
                        if (FeatureManager.isEnabled(Feature.BACKGROUND_AUTO_FOTA)) {
                            Log.i("Pearl_HomeActivity", (new StringBuilder("FotaRequestController.isBackground : ")).append(FotaRequestController.isBackground).toString());
                            // A background update only clears the flag; no dialog is shown.
                            if (FotaRequestController.isBackground) {
                                // The flag is written while holding FotaRequestController.lock.
                                synchronized (FotaRequestController.lock) {
                                    FotaRequestController.isBackground = false;
                                }
                                break;
                            }
                        }
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                        int titleId = StringRes.keep_the_case_open;
                        // The title is resolved from the builder's own context and set on its
                        // params directly, while the message id goes through setMessage.
                        alertDialogBuilder.params.title = alertDialogBuilder.params.context.getText(titleId);
                        int contentId = StringRes.install_now_notice_content;
                        alertDialogBuilder.setMessage(contentId);
                        // The OK button uses dialog code 2, which only cancels the dialog.
                        alertDialogBuilder.setPositiveButton(android.R.string.ok, new HomeDialogClickListener(activity, 2));
                        alertDialogBuilder.show();
                        long timeMs = System.currentTimeMillis();
                        // The stored time is now plus 2,592,000,000 ms, which is 30 days; e.g. a
                        // now of 1,000 ms stores 2,592,001,000.
                        AppHelper.putLongForCurrentDevice("preference_tipcards.auto_update_fota_card_show_time", timeMs + 2592000000L);
                        break;

                    default:
                        break;
                }
                // Without this return the case 0 block would fall into the default block and run a
                // second switch on the same action.
                return;
            }

            default: {
                Log.i("Pearl_HomeActivity", (new StringBuilder("onReceive() : ")).append(intent.getAction()).toString());
                String receivedAction = intent.getAction();
                switch (receivedAction) {
                    case "com.samsung.android.wearable.dashboard.action.ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS":
                        Log.i("Pearl_HomeActivity", "ACTION_UPDATE_DEVICE_DASHBOARD_SUCCESS");
                        activity.refreshDashboard();
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                        // Extended status ready refreshes the dashboard and calls the core
                        // service's isBackgroundFotaAgreed, then falls through to the updateViews
                        // shared with the status updates below.
                        activity.refreshDashboard();
                        Log.i("Pearl_HomeActivity", "checkBackGroundFotaAgreeDialog()");
                        Application.coreService.isBackgroundFotaAgreed();
                        // fall through
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ANC_AND_AMBIENT_SOUND_LEVEL_UPDATE":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                        // Each of these status broadcasts only redraws the views.
                        activity.updateViews();
                        break;

                    case "com.samsung.accessory.pearlmgr.ACTION_BT_OPERATION_MODE_CHANGED":
                    case "HomeActivity.ACTION_UPDATE_UI_TIPS":
                        // An operation mode change and the internal tips action both just refresh
                        // tips.
                        activity.updateTips();
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        // A connect refreshes tips and then falls through, sharing updateViews
                        // with the disconnecting, spatial audio, connecting and debug cases.
                        activity.updateTips();
                        // fall through
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTING":
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                        activity.updateViews();
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED": {
                        // With an empty list the first hasNext fails and the refresh is marked;
                        // meeting a CardMainFunction ends the loop through the while condition
                        // without marking.
                        ArrayList cards = activity.cards;
                        Iterator iterator = cards.iterator();
                        // Refresh cards only when no main function card is present.
                        do {
                            if (!iterator.hasNext()) {
                                CardRefresher.markForRefresh();
                                break;
                            }
                        } while (!((CardBase) iterator.next()).getClass().equals(CardMainFunction.class));

                        activity.cards = cards;
                        // The views are updated whichever way the scan ends.
                        activity.updateViews();
                        break;
                    }

                    case "HomeActivity.ACTION_UPDATE_UI":
                        activity.updateTips();
                        activity.updateViews();
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                        // A missing response extra defaults to 1, so only an explicit 0 falls
                        // through to updateFmmConfig; a get response always updates it.
                        if (intent.getIntExtra("response", 1) != 0) {
                            break;
                        }
                        // fall through
                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP":
                        activity.updateFmmConfig();
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                        // A disconnect during background FOTA redraws views and tips without
                        // calling onDeviceDisconnected, unlike the plain disconnect below.
                        activity.updateViews();
                        activity.updateTips();
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                        activity.onDeviceDisconnected();
                        activity.updateViews();
                        break;

                    case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE":
                        activity.updateTips();
                        break;

                    case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
                        activity.refreshAlias();
                        break;

                    case "com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED":
                        // While AppUtils.isBusy() returns true, the connection change is dropped
                        // rather than queued, and no list or view is touched.
                        if (!AppUtils.isBusy()) {
                            String device = intent.getStringExtra("device_id");
                            // A missing status reads as 0, which is not 2 and so takes the removal
                            // path.
                            int connectStatus = intent.getIntExtra("connection_status", 0);
                            ArrayList deviceByDeviceId2 = DashboardHelper.getDeviceByDeviceId(Application.instance, device);
                            Log.i("Pearl_HomeActivity", (new StringBuilder("Home_ACTION_CONNECTION_STATE_CHANGED device = ")).append(AddressUtils.maskAddress(device)).append(" connectStatus = ").append(connectStatus).toString());
                            // Changes for the current device, or for an id the dashboard lookup
                            // returns nothing for, are ignored; otherwise only the first match is
                            // used.
                            if (AppUtils.getCurrentDeviceId().equals(device) || deviceByDeviceId2.isEmpty()) {
                                break;
                            }
                            ConnectedDevice connectedDevice = (ConnectedDevice) deviceByDeviceId2.get(0);
                            ArrayList connectedDevices = activity.connectedDevices;
                            int pos = DashboardHelper.findDevicePosition(connectedDevice.deviceId, connectedDevices);
                            // This is the same list object as connectedDevices above, so the
                            // position found there and every edit below concern one list.
                            ArrayList browserParentList = activity.connectedDevices;
                            String deviceId = connectedDevice.deviceId;
                            // Only status 2 for a device not yet listed adds it. Any other status
                            // takes the removal path; status 2 for a listed device changes nothing.
                            if (connectStatus == 2 && pos == -1) {
                                Log.i("Pearl_HomeActivity", (new StringBuilder("Home_ACTION_CONNECTION_STATE_CHANGED added size before = ")).append(browserParentList.size()).toString());
                                // The device is appended and the list re-sorted, so its position
                                // is looked up again afterwards; e.g. appended at index 3 of four,
                                // it may sort to index 0.
                                browserParentList.add(connectedDevice);
                                // A deviceOrder of 2 is replaced by the pairing time narrowed to
                                // int before the sort reads the orders.
                                if (connectedDevice.deviceOrder == 2) {
                                    connectedDevice.deviceOrder = (int) connectedDevice.pairingTime;
                                }
                                Log.i("Pearl_HomeActivity", (new StringBuilder("Home_ACTION_CONNECTION_STATE_CHANGED isOldSort = ")).append(DashboardHelper.isOldSort).toString());
                                browserParentList.sort(new d0_2(5, this));
                                int index2 = DashboardHelper.findDevicePosition(deviceId, browserParentList);
                                StringBuilder builder = (new StringBuilder("Home_ACTION_CONNECTION_STATE_CHANGED add index = ")).append(index2).append(", size after = ");
                                int browserSize = browserParentList.size();
                                Log.i("Pearl_HomeActivity", builder.append(browserSize).toString());
                                // View work runs only when the re-found index lies inside the
                                // list; a lookup result of -1 skips it.
                                if (index2 >= 0 && index2 < browserParentList.size()) {
                                    ViewIndicator viewIndicator = activity.viewIndicator;
                                    ArrayList deviceList = viewIndicator.deviceList;
                                    deviceList.clear();
                                    // The indicator's list is rebuilt as a full copy of the
                                    // activity list, so both share the sorted order.
                                    deviceList.addAll(browserParentList);
                                    int size = deviceList.size();
                                    String deviceName = connectedDevice.deviceName;
                                    Log.i("Pearl_ViewIndicator", "addNewIndicator list: " + size + " device type " + deviceName + " index " + index2);
                                    RpcResponse indicatorActivity = viewIndicator.activity;
                                    ImageView dot = new ImageView(indicatorActivity);
                                    // Width and height both use the same dimension, so the dot is
                                    // square and the drawable is stretched to fill it.
                                    int dotSize = indicatorActivity.getResources().getDimensionPixelSize(DimenRes.main_viewpager_indicator_animation_dot_size);
                                    dot.setLayoutParams(new LinearLayout.LayoutParams(dotSize, dotSize));
                                    dot.setScaleType(ImageView.ScaleType.FIT_XY);
                                    LinearLayout indicatorLayout = viewIndicator.indicatorLayout;
                                    // Inserting at the sorted index keeps dots in list order; e.g.
                                    // index 1 in a row of three dots makes the new dot the second
                                    // child.
                                    indicatorLayout.addView(dot, index2);
                                    // Name checks run in order and the first match wins, so the
                                    // longer name must be tested before the shorter one it
                                    // contains; a name matching none keeps the ring icon.
                                    int indicatorDrawable = DrawableIds.home_indicator_ring;
                                    if (deviceName.contains("Watch")) {
                                        indicatorDrawable = DrawableIds.home_indicator_watch;
                                    } else if (deviceName.contains("Buds3")) {
                                        indicatorDrawable = DrawableIds.home_indicator_buds3;
                                    } else if (deviceName.contains("Buds")) {
                                        indicatorDrawable = DrawableIds.home_indicator_buds;
                                    }
                                    // The cast needs NotificationDefaults to return an
                                    // AnimatedVectorDrawable for each indicator id chosen above.
                                    AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) NotificationDefaults.load(indicatorActivity, indicatorDrawable);
                                    dot.setImageDrawable(drawable);
                                    // The callback is registered before start, so it is in place
                                    // for the whole run of the animation.
                                    drawable.registerAnimationCallback(new IndicatorDotRemovalCallback(viewIndicator, dot, index2));
                                    drawable.start();
                                    // The child at the indicator's current index is marked
                                    // selected again after the insert; getChildAt returns null for
                                    // an index outside the row, hence the check.
                                    View selected = indicatorLayout.getChildAt(viewIndicator.getCurrentIndex());
                                    if (selected != null) {
                                        selected.setSelected(true);
                                    }
                                    // The row shows only when isBackgroundFotaAgreed returns true
                                    // and more than one device is listed; e.g. a list of one hides
                                    // it.
                                    indicatorLayout.setVisibility(Application.coreService.isBackgroundFotaAgreed() && browserParentList.size() > 1 ? View.VISIBLE : View.GONE);
                                }
                            } else if (connectStatus != 2) {
                                // The index is looked up again here; a device not in the list
                                // gives -1 and nothing is removed.
                                int index = DashboardHelper.findDevicePosition(deviceId, browserParentList);
                                LogUtil.logValue("Home_ACTION_CONNECTION_STATE_CHANGED remove index = ", index, "Pearl_HomeActivity");
                                if (index >= 0 && index < browserParentList.size()) {
                                    // The same index removes both the list entry and the dot, so
                                    // the dot row must mirror list order.
                                    browserParentList.remove(index);
                                    ViewIndicator viewIndicator = activity.viewIndicator;
                                    ArrayList deviceList = viewIndicator.deviceList;
                                    deviceList.clear();
                                    deviceList.addAll(browserParentList);
                                    Log.i("Pearl_ViewIndicator", "removeIndicator list: " + deviceList.size() + " index " + index);
                                    LinearLayout indicatorLayout = viewIndicator.indicatorLayout;
                                    indicatorLayout.removeView(indicatorLayout.getChildAt(index));
                                    View selected = indicatorLayout.getChildAt(viewIndicator.getCurrentIndex());
                                    if (selected != null) {
                                        selected.setSelected(true);
                                    }
                                    // Visibility follows the same rule as after an add, now judged
                                    // on the shortened list; e.g. going from two devices to one
                                    // hides the row.
                                    indicatorLayout.setVisibility(Application.coreService.isBackgroundFotaAgreed() && browserParentList.size() > 1 ? View.VISIBLE : View.GONE);
                                    Log.i("Pearl_HomeActivity", (new StringBuilder("Home_ACTION_CONNECTION_STATE_CHANGED removed done ")).append(browserParentList.size()).toString());
                                }
                            }
                            // These last steps run for every connection change that passes the
                            // checks above, even when neither branch changed the list.
                            int budsIndex = DashboardHelper.findDevicePosition(Application.coreService.deviceInfo.deviceId, browserParentList);
                            LogUtil.logValue("Home_ACTION_CONNECTION_STATE_CHANGED buds index =", budsIndex, "Pearl_HomeActivity");
                            ViewPagerAdapter pagerAdapter = activity.pagerAdapter;
                            AppLog.log("Pearl_ViewPagerAdapter", "setListConnected");
                            List connectedList = pagerAdapter.connectedList;
                            connectedList.clear();
                            // The pager adapter's list is rebuilt as a copy of the activity list
                            // before onConnectedDevicesChanged and the adapter notification run.
                            connectedList.addAll(browserParentList);
                            activity.onConnectedDevicesChanged();
                            activity.pagerAdapter.notifyChanged();
                            // The pager jumps, without a scroll animation, to the position of the
                            // core service's device in the updated list.
                            activity.viewPager.setCurrentItem(budsIndex, false);
                        }
                        break;

                    default:
                        break;
                }
                return;
            }
        }
    }


}
