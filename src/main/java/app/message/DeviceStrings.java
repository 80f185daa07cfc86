/*
 * Picks string resource ids for firmware-update screens and also hosts static helpers for
 * equalizer messages, update-service scheduling, network requests with retry, and app-to-app event
 * dispatch. The int variant chosen at construction drives most getters: 16 selects one set of ids,
 * any other value a second set or -1, and toString names variants 19 and 21. getInstance keeps one
 * lazily built instance, and building it installs the shared single-thread executor that
 * submitCallback posts to. The static helpers share no instance state; they read the application's
 * core service and context holders directly.
 */
package app.message;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.android.fotaagent.FotaUpdateJobIntentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.CommonHelpers;
import app.listeners.AppHelper;
import app.network.auth.AuthenticatedClient;
import app.notification.MultiTaskRunnable;
import appcontext.AppContextHolder;
import logging.AppLog;
import callbacks.Callback;
import broadcast.BroadcastSender;
import fotajob.FotaJobConfig;
import app.crash.CrashLogger;
import fotarequest.FotaRequestType;
import fotaresult.NetworkResult;
import fotaui.StringSet;
import http.AuthorizedRequest;
import androidx.core.app.JobIntentService;
import logutil.LogUtil;
import pearl.CoreService;
import res.StringIds;
import text.StringUtils;
import v4.ThreadFactory;

public final class DeviceStrings implements StringSet {
    /**
     * Shared by all instances. It is assigned only by the no-argument constructor, so it stays
     * null until one such instance is built, and it is replaced each time another is built.
     */
    public static ExecutorService executor;
    public static DeviceStrings instance;
    /**
     * Selects which id set the getters return. Only 16 changes their answer, and toString checks
     * 19 and 21.
     */
    public int variant;

    public DeviceStrings(int variant) {
        this.variant = variant;
    }

    /**
     * The second argument is not read. Values 1 to 11, 13 and 24 to 29 are kept as given; any
     * other value, for example 12 or 16, is stored as 0, so an instance built here never returns
     * the 16 id set.
     */
    public DeviceStrings(int variant, int unused) {
        this.variant = variant;
        if (variant != 13) {
            switch (variant) {
                case 1:
                    this.variant = 1;
                    return;
                case 2:
                    this.variant = 2;
                    return;
                case 3:
                    this.variant = 3;
                    return;
                case 4:
                    this.variant = 4;
                    return;
                case 5:
                    this.variant = 5;
                    return;
                case 6:
                    this.variant = 6;
                    return;
                case 7:
                    this.variant = 7;
                    return;
                case 8:
                    this.variant = 8;
                    return;
                case 9:
                    this.variant = 9;
                    return;
                case 10:
                    this.variant = 10;
                    return;
                case 11:
                    this.variant = 11;
                    return;
                default:
                    switch (variant) {
                        case 24:
                            this.variant = 24;
                            return;
                        case 25:
                            this.variant = 25;
                            return;
                        case 26:
                            this.variant = 26;
                            return;
                        case 27:
                            this.variant = 27;
                            return;
                        case 28:
                            this.variant = 28;
                            return;
                        case 29:
                            this.variant = 29;
                            return;
                        default:
                            this.variant = 0;
                            return;
                    }
            }
        } else {
            this.variant = 13;
        }
    }

    /**
     * Fixes the variant at 18 and puts a fresh executor in the static field, replacing any earlier
     * one.
     */
    public DeviceStrings() {
        this.variant = 18;
        executor = Executors.newSingleThreadExecutor(new ThreadFactory(this));
    }

    /**
     * Builds the instance on the first call and returns the same object afterwards. Creating it
     * also sets up the executor that submitCallback needs.
     */
    public static DeviceStrings getInstance() {
        if (instance == null) {
            instance = new DeviceStrings();
        }
        return instance;
    }

    /**
     * Stores the equalizer index on the device status and sends the message before any analytics
     * work. Index 0 maps to 2333, and indexes 1 to 5 map to 2301 to 2305. Any other index gets no
     * id, so it throws and is only logged, after the message has already gone out.
     */
    public static void sendSppMessageOption(int i) {
        LogUtil.logValue("sendSppMessageOption index ", i, "Pearl_EqualizerActivity");
        CoreService coreService = Application.coreService;
        coreService.deviceStatus.equalizerType = i;
        coreService.sendMessage(new EqualizerType((byte) i));
        try {
            String eventId = i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? null : "2305" : "2304" : "2303" : "2302" : "2301" : "2333";
            if (eventId == null) {
                throw new Exception("index error");
            }
            // Both reporting calls run only for indexes 0 to 5, because the throw above skips
            // them.
            d_2.a1(eventId, "103", null, null);
            d_2.q1("2329", d_2.E(i));
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.log("Pearl_EqualizerActivity", "sendSAEvent() : Exception : " + e);
        }
    }

    /**
     * Enqueues an initialize-polling request when the check returns false and does nothing when it
     * returns true. The log text ties a true result to the polling time having passed.
     */
    public static void initDeviceIfPolling() {
        CrashLogger.debug("");
        if (!c_2.p0()) {
            CrashLogger.debug(
                    "not passed polling time, but start device init on background by request");
            startFotaService(FotaRequestType.INITIALIZE_POLLING, null);
        } else {
            CrashLogger.debug("passed polling time, so do nothing for following polling process");
        }
    }

    /**
     * While the recent-trigger check is true, the method returns without enqueuing anything. The
     * inner branch repeats the check and resets the trigger time only if that second call comes
     * back false.
     */
    public static void startFotaService(FotaRequestType fotaRequestType, String message) {
        if (AppHelper.isRecentlyTriggered()) {
            CrashLogger.warn("in changed device progress");
            if (AppHelper.isRecentlyTriggered()) {
                CrashLogger.info("do nothing in changed device process");
                return;
            } else {
                CrashLogger.info("block action in few seconds for changed device process");
                AppHelper.lastTriggerTime = SystemClock.elapsedRealtime();
                return;
            }
        }
        // The request type and message travel as extras. enqueueWork needs the same job id for
        // every enqueue to this service class, so the id is read from the shared config.
        Intent intent = new Intent(AppContextHolder.context, FotaUpdateJobIntentService.class);
        intent.putExtra("update_state", fotaRequestType);
        intent.putExtra("msg", message);
        intent.addFlags(32);
        JobIntentService.enqueueWork(AppContextHolder.context, FotaUpdateJobIntentService.class,
                FotaJobConfig.INSTANCE.jobId, intent);
    }

    /**
     * Without Wi-Fi, roaming yields code 410 and no network yields 400, and neither case sends
     * anything. With Wi-Fi both checks are skipped, and the request is sent up to three times.
     */
    public static NetworkResult requestNetworkConnection(Context context, c_2 request) {
        CrashLogger.debug("Request Network Connection");
        if (!BroadcastSender.isWifiConnected(context)) {
            if (BroadcastSender.isRoaming(context)) {
                CrashLogger.debug("roaming network is connected");
                NetworkResult roamingResult = request.f0(null);
                roamingResult.resultCode = 410;
                return roamingResult;
            }
            if (!BroadcastSender.isNetworkAvailable(context)) {
                CrashLogger.debug("network is not available");
                NetworkResult unavailableResult = request.f0(null);
                unavailableResult.resultCode = 400;
                return unavailableResult;
            }
        }
        // One client is created and shared by all the attempts.
        AuthenticatedClient authenticatedClient = new AuthenticatedClient(context);
        NetworkResult networkResult = null;
        // Up to three attempts while the result asks for a retry
        for (int i = 0; i < 3; i++) {
            try {
                // A fresh AuthorizedRequest is built for each attempt from the request's current
                // values.
                AuthorizedRequest httpRequest = new AuthorizedRequest(request.h0(),
                        StringUtils.encode(request.Y()));
                httpRequest.body = request.R();
                networkResult = request.f0(authenticatedClient.sendWithTimeSync(httpRequest));
                // Stops on success or on a non-retryable failure. For example, two retryable
                // failures followed by a success return the third result, while three retryable
                // failures return the last one.
                if (networkResult.isSuccess() || !networkResult.isRetryable()) {
                    break;
                }
            } catch (Exception e) {
                CrashLogger.error(e);
                break;
            }
        }
        // Reached only when no attempt produced a result; code 600 marks that case.
        if (networkResult == null) {
            CrashLogger.warn("networkResult is null, return ERROR_TYPE_UNKNOWN");
            networkResult = request.f0(null);
            networkResult.resultCode = 600;
        }
        return networkResult;
    }

    @Override // fotaui.StringSet
    public final void release() {
    }

    @Override // fotaui.StringSet
    public final int getRetryLaterText() {
        // Variant 16 picks the band id. Every other variant, including 0 and 18, picks the ring
        // id. The getters below follow the same split.
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_COPY_RETRY_LATER_BAND;
            default:
                return StringIds.STR_ACCESSORY_COPY_RETRY_LATER_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getNoticeText() {
        // Returns -1 for every variant.
        return -1;
    }

    @Override // fotaui.StringSet
    public final int getConnectingText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_CONNECTING_BAND;
            default:
                return StringIds.STR_ACCESSORY_CONNECTING_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getCopyProgressText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_COPY_PROGRESS_BAND;
            default:
                return StringIds.STR_ACCESSORY_COPY_PROGRESS;
        }
    }

    @Override // fotaui.StringSet
    public final int getDmConnectionFailedText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_DM_CONNECTION_FAILED_BAND;
            default:
                return StringIds.STR_DM_CONNECTION_FAILED;
        }
    }

    @Override // fotaui.StringSet
    public final int getCopyRetryText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_COPY_RETRY_BAND;
            default:
                return StringIds.STR_ACCESSORY_COPY_RETRY_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getCopyRetryTitle() {
        switch (this.variant) {
            case 16:
                // Only variant 16 returns -1 here; every other variant gets the ring title.
                return -1;
            default:
                return StringIds.STR_ACCESSORY_COPY_RETRY_RING_TITLE;
        }
    }

    @Override // fotaui.StringSet
    public final int getLowBatteryText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_LOW_BATTERY_BAND;
            default:
                return StringIds.STR_ACCESSORY_LOW_BATTERY_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getUpdateExceptionTitle() {
        // Reversed from most getters: only variant 16 returns an id, and all others get -1.
        switch (this.variant) {
            case 16:
                return StringIds.STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE;
            default:
                return -1;
        }
    }

    @Override // fotaui.StringSet
    public final int getModifiedTitle() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_MODIFIED_TITLE_BAND;
            default:
                return StringIds.STR_ACCESSORY_UPDATE_TITLE_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getUpdateTitle() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_UPDATE_TITLE_BAND;
            default:
                return StringIds.STR_ACCESSORY_UPDATE_TITLE_RING;
        }
    }

    @Override // fotaui.StringSet
    public final void prepare() {
    }

    @Override // fotaui.StringSet
    public final int getConnectionFailedText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_CONNECTION_FAILED_BAND;
            default:
                return StringIds.STR_ACCESSORY_CONNECTION_FAILED_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getCopyFailedText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_COPY_FAILED_BAND;
            default:
                return StringIds.STR_ACCESSORY_COPY_FAILED_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getDownloadConfirmTitle() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_BAND;
            default:
                return StringIds.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_RING;
        }
    }

    @Override // fotaui.StringSet
    public final void reset() {
    }

    @Override // fotaui.StringSet
    public final void refresh() {
    }

    @Override // fotaui.StringSet
    public final void clear() {
    }

    @Override
    public final String toString() {
        // Only variants 19 and 21 have names. Every other variant falls back to Object's
        // class-and-hash form.
        switch (this.variant) {
            case 19:
                return "EmptyConsumer";
            case 21:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    @Override // fotaui.StringSet
    public final int getCautionText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_CAUTION_BAND;
            default:
                return StringIds.STR_ACCESSORY_CAUTION_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getLowMemoryDownloadText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE_BAND;
            default:
                return StringIds.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE;
        }
    }

    @Override // fotaui.StringSet
    public final int getCautionBackupText() {
        // As with the update exception title, only variant 16 returns an id here.
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_CAUTION_BACKUP_BAND;
            default:
                return -1;
        }
    }

    @Override // fotaui.StringSet
    public final int getCopyRetryLaterText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_COPY_RETRY_LATER_BAND;
            default:
                return StringIds.STR_ACCESSORY_COPY_RETRY_LATER_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getCautionSettingsText() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_BAND;
            default:
                return StringIds.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_RING;
        }
    }

    @Override // fotaui.StringSet
    public final int getLowMemoryTitle() {
        switch (this.variant) {
            case 16:
                return StringIds.STR_ACCESSORY_LOW_MEMORY_TITLE_BAND;
            default:
                return StringIds.STR_ACCESSORY_LOW_MEMORY_TITLE;
        }
    }

    /**
     * Runs the task on the shared single-thread executor, so submitted callbacks run one at a time
     * in submission order. It needs an instance from the no-argument constructor to have set the
     * executor first.
     */
    public final void submitCallback(Callback callback) {
        executor.submit(new MultiTaskRunnable(this, 6, callback));
    }

    /**
     * Finds broadcast receivers for the event action and keeps those whose metadata has both
     * menu_name and description. If none qualify, it returns without sending or reporting
     * anything.
     */
    public final void sendApp2AppEvent(String packageName) {
        String eventValue;
        ArrayList arrayList = new ArrayList();
        Context context = Application.instance;
        PackageManager packageManager = context.getPackageManager();
        // The action used here to discover candidate packages through their receivers' metadata is
        // the same one used below to send the event.
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT"), 192);
        AppLog.log("Pearl_App2AppUtil",
                "getApp2AppPackages() : " + receivers.size());
        for (ResolveInfo resolveInfo : receivers) {
            ActivityInfo activityInfo = resolveInfo != null ? resolveInfo.activityInfo : null;
            if (activityInfo != null && resolveInfo.activityInfo.metaData != null) {
                String menuName = resolveInfo.activityInfo.metaData.getString("menu_name");
                String description = resolveInfo.activityInfo.metaData.getString("description");
                String service = resolveInfo.activityInfo.metaData.getString("service");
                StringBuilder logMessage = CommonHelpers.concatFive("getApp2AppPackages() : menuName=", menuName,
                        ", description=", description, ", service=");
                logMessage.append(service);
                AppLog.log("Pearl_App2AppUtil", logMessage.toString());
                // service may be missing. It is stored as null and later read back through
                // String.valueOf as the text null.
                if (menuName != null && description != null) {
                    HashMap map = new HashMap();
                    map.put("package_name", resolveInfo.activityInfo.packageName);
                    map.put("menu_name", menuName);
                    map.put("description", description);
                    map.put("service", service);
                    arrayList.add(map);
                }
            }
        }
        if (arrayList.isEmpty()) {
            return;
        }
        Iterator it = arrayList.iterator();
        // The none defaults stay in place when no entry matches. That routes the event to the
        // broadcast path with none as both menu and description.
        String foundMenuName = "none";
        String foundDescription = foundMenuName;
        String foundService = foundDescription;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            HashMap entry = (HashMap) it.next();
            // The first entry whose package equals packageName wins; later entries for the same
            // package are ignored.
            if (AppHelper.equalsNullSafe(packageName, entry.get("package_name"))) {
                foundMenuName = String.valueOf(entry.get("menu_name"));
                foundDescription = String.valueOf(entry.get("description"));
                foundService = String.valueOf(entry.get("service"));
                break;
            }
        }
        // An empty, missing or unmatched service sends a broadcast to the package. A named service
        // is started explicitly in that package as a foreground service.
        if (AppHelper.equalsNullSafe(foundService, "") || AppHelper.equalsNullSafe(foundService, "null") ||
                AppHelper.equalsNullSafe(foundService, "none")) {
            AppLog.log("Pearl_App2AppUtil", "sendBroadcastToApp ".concat(packageName));
            Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
            intent.setPackage(packageName);
            intent.putExtra("menu_name", foundMenuName);
            intent.putExtra("description", foundDescription);
            Context broadcastContext =
                    Application.instance;
            broadcastContext.sendBroadcast(intent);
        } else {
            Intent serviceIntent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
            serviceIntent.setPackage(packageName);
            serviceIntent.setClassName(packageName, foundService);
            serviceIntent.putExtra("menu_name", foundMenuName);
            serviceIntent.putExtra("description", foundDescription);
            AppLog.log("Pearl_App2AppUtil", "startForegroundService");
            Application.instance.startForegroundService(serviceIntent);
        }
        packageName.hashCode();
        // Four specific package names map to single-letter values for the event; any other package
        // is reported by its own name.
        switch (packageName) {
            case "com.iloen.melon":
                eventValue = "b";
                break;
            case "com.ktmusic.geniemusic":
                eventValue = "c";
                break;
            case "skplanet.musicmate":
                eventValue = "d";
                break;
            case "com.neowiz.android.bugs":
                eventValue = "e";
                break;
            default:
                eventValue = packageName;
                break;
        }
        d_2.a1("9018", null, null, eventValue);
    }
}
