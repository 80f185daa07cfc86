/*
 * Runs one of eleven unrelated jobs on a thread, chosen by the kind value fixed at construction
 * and fed by two untyped payload slots. The largest job checks whether a posted status-bar
 * notification should be announced on the accessory and, if so, builds a notification message and
 * broadcasts it with the channel's audio usage. The other jobs refresh the notification list,
 * retry an SPP Bluetooth connection, update a TTS helper, show the keyboard, query battery status,
 * run a callback, or resume a Kotlin continuation. Each case casts first and second to the types
 * it expects, so a caller must pair kind with matching payloads and put them in the slots the
 * chosen constructor fills.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.samsung.accessory.obsato.core.notification.NotificationListener;
import com.samsung.accessory.obsato.module.aboutmenu.AboutEarbudsActivity;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineDispatcher;

import app.battery.BatteryLevelManager;
import app.core.CommonHelpers;
import app.listeners.AppHelper;
import builders.StringBuilders;
import logging.AppLog;
import pearl.CoreService;
import pearl.NeckManagerImpl;
import pearl.SppConnectionManager;
import res.StringRes;
import service.ServiceController;
import text.StringUtils;
import callbacks.Callback;
import util.AppUtils;
import work.WorkItem;
import work.WorkOwner;

/**
 * Runnable that performs one of several tasks, selected by {@code kind}.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Primary payload; its type depends on kind, for example the listener in case 0 or the
     * dispatcher in case 9.
     */
    public final Object first;

    /**
     * Selects the branch in run(); values 0 to 9 have their own case and any other value takes the
     * default branch.
     */
    public final int kind;

    /**
     * Secondary payload; not final, so it can be set after construction, which the single-argument
     * constructor relies on because it leaves this slot null.
     */
    public Object second;

    /**
     * Stores the arguments in order: obj goes to first and obj2 to second.
     */
    public MultiTaskRunnable(Object obj, int k2, Object obj2) {
        this.kind = k2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Swaps the order relative to the other two-object constructor: obj goes to second and obj2 to
     * first, which is why cases 8 and 9 read the continuation from opposite slots.
     */
    public MultiTaskRunnable(Object obj, Object obj2, int k2) {
        this.kind = k2;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Fixes kind to 2, the SPP reconnect job; second stays null here, so the device must be
     * assigned before run() or case 2 receives a null device.
     */
    public MultiTaskRunnable(CoreService coreService) {
        this.kind = 2;
        this.first = coreService;
    }

    @Override
    public final void run() {
        // Both flags are used only by case 0; alertNeeded starts true and each later check can
        // only turn it off, except the importance rule, which can set it either way.
        boolean isGrouping = false;
        boolean alertNeeded = true;
        switch (this.kind) {
            case 0:
                // Decides whether the posted notification needs an alert and, if so, broadcasts it as a TTS message.
                NotificationListener notificationListener = (NotificationListener) this.first;
                StatusBarNotification statusBarNotification = (StatusBarNotification) this.second;
                NotificationListener notificationListener2 = NotificationListener.instance;
                notificationListener.getClass();
                AppLog.log("Pearl_NotificationListener", "sendAudioNotification()");
                AppLog.log("Pearl_NotificationListener", "uid = " + statusBarNotification.getUser().hashCode());
                // Clone-app notifications get a "_DUAL" suffix so filters treat them apart from
                // the main app; the raw package name is still used for the app-info lookup and
                // title parsing below.
                String packageKey = NotificationFilter.isDualAppUser(statusBarNotification.getUser().hashCode()) ? statusBarNotification.getPackageName() + "_DUAL" : statusBarNotification.getPackageName();
                String ignoredPackage = NotificationConstants.ignoredPackage;
                if (ignoredPackage.equals(packageKey) || NotificationConstants.otherIgnoredPackage.equals(packageKey)) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
                notificationListener.getCurrentRanking().getRanking(statusBarNotification.getKey(), ranking);
                // Suspended-state checks apply only on API 28 and above; older devices skip
                // straight to the alert checks.
                if (sdkInt >= 28 && ranking.isSuspended()) {
                    AppLog.log("Pearl_NotificationListener", packageKey + " is suspended");
                    return;
                }
                // Usage stays 0 if the channel or its audio attributes are missing, since the
                // exception is only logged.
                int usage = 0;
                try {
                    usage = ranking.getChannel().getAudioAttributes().getUsage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppLog.log("Pearl_NotificationListener", "Usage = " + usage);
                Notification notification = statusBarNotification.getNotification();
                AppLog.log("Pearl_NotificationUtil", "noti.sound :" + notification.sound);
                // True when there is no vibration pattern or every entry of it is zero.
                boolean vibrateSilent = true;
                if (notification.vibrate != null) {
                    int zeroCount = 0;
                    for (int index = 0; index < notification.vibrate.length; index++) {
                        if (notification.vibrate[index] == 0) {
                            zeroCount++;
                        }
                    }
                    StringUtils.appendAndLog(StringBuilders.of("noti.vibrate :", zeroCount, "  "), notification.vibrate.length, "Pearl_NotificationUtil");
                    if (zeroCount != notification.vibrate.length) {
                        vibrateSilent = false;
                    }
                }
                AppLog.log("Pearl_NotificationUtil", "noti.vibrate :" + Arrays.toString(notification.vibrate) + " " + vibrateSilent);
                AppLog.log("Pearl_NotificationUtil", "noti.defaults :" + notification.defaults);
                AppLog.log("Pearl_NotificationUtil", "noti.ledARGB :" + notification.ledARGB);
                AppLog.log("Pearl_NotificationUtil", "noti.ledOffMS :" + notification.ledOffMS);
                StringUtils.appendAndLog(new StringBuilder("noti.ledOnMS :"), notification.ledOnMS, "Pearl_NotificationUtil");
                // Scans the first four entries of alwaysAlertPackages; a match exits with
                // alertNeeded still true and skips every sound, vibration and channel check.
                int packageIndex = 0;
                while (true) {
                    if (packageIndex >= 4) {
                        // With no sound, no default sound bit (1), a silent vibrate pattern, no
                        // default vibrate bit (2) and all LED values zero, the notification-level
                        // verdict is no alert.
                        if (notification.sound == null && (notification.defaults & 1) == 0 && vibrateSilent && (notification.defaults & 2) == 0 && notification.ledARGB == 0 && notification.ledOffMS == 0 && notification.ledOnMS == 0) {
                            alertNeeded = false;
                        }
                        AppLog.log("Pearl_NotificationUtil", "isAlertNeed1 :" + alertNeeded);
                        NotificationChannel channel = ranking.getChannel();
                        try {
                            Uri sound = channel.getSound();
                            boolean shouldVibrate = channel.shouldVibrate();
                            int importance = channel.getImportance();
                            // Marks the notification as grouped when it is a group summary (flag
                            // 512) whose group alerts only children, or a child whose group alerts
                            // only the summary; in both cases this one must not alert.
                            if ((notification.getGroup() != null && (notification.flags & 512) != 0 && notification.getGroupAlertBehavior() == 2) || (notification.getGroup() != null && (notification.flags & 512) == 0 && notification.getGroupAlertBehavior() == 1)) {
                                isGrouping = true;
                            }
                            if (sound != null) {
                                AppLog.log("Pearl_NotificationUtil", "noti.sound :" + sound.toString());
                            }
                            AppLog.log("Pearl_NotificationUtil", "noti.vibe :" + shouldVibrate);
                            AppLog.log("Pearl_NotificationUtil", "noti.importanceVal :" + importance);
                            AppLog.log("Pearl_NotificationUtil", "noti.isGrouping :" + isGrouping);
                            // For importance 3 or higher the channel decides and overrides the
                            // earlier verdict: alert when the channel has a non-empty sound URI or
                            // vibrates. Example: sound null and shouldVibrate false gives false; a
                            // sound with any text gives true.
                            if (importance >= 3) {
                                alertNeeded = !((sound == null || sound.toString().length() <= 0) && !shouldVibrate);
                            }
                            if (isGrouping) {
                                alertNeeded = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // On API 30 and above a bubble whose metadata suppresses the
                            // notification cancels the alert; a null bubble metadata throws and
                            // leaves the verdict unchanged.
                            if (Build.VERSION.SDK_INT > 29 && notification.getBubbleMetadata().isNotificationSuppressed()) {
                                AppLog.log("Pearl_NotificationUtil", "noti.suppressed");
                                alertNeeded = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CommonHelpers.logWithBoolean("isAlertNeed2 :", alertNeeded, "Pearl_NotificationUtil");
                        break;
                    }
                    if (NotificationConstants.alwaysAlertPackages[packageIndex].equals(packageKey)) {
                        CommonHelpers.logWithTag("AlertNeed :", packageKey, "Pearl_NotificationUtil");
                        break;
                    }
                    packageIndex++;
                }
                // Stops for any notification judged silent, for packages on the block list, and
                // for packages not on the allow list.
                if (!alertNeeded || NotificationFilter.isBlocked(packageKey) || !NotificationFilter.isAllowed(packageKey)) {
                    return;
                }
                // Checks the key against the snapshot taken on the previous call, before the
                // snapshot is refreshed below, so an update to an already shown notification can
                // be told from a new one.
                boolean alreadyPosted = false;
                if (notificationListener.activeNotifications != null) {
                    StatusBarNotification[] statusBarNotificationArr = notificationListener.activeNotifications;
                    int count = statusBarNotificationArr.length;
                    int position = 0;
                    while (true) {
                        if (position < count) {
                            if (statusBarNotificationArr[position].getKey().equals(statusBarNotification.getKey())) {
                                alreadyPosted = true;
                                break;
                            }
                            position++;
                        } else {
                            break;
                        }
                    }
                }
                try {
                    notificationListener.activeNotifications = notificationListener.getActiveNotifications();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reduces alertNeeded to one question: was this key already shown and does it
                // carry FLAG_ONLY_ALERT_ONCE (8)? Only that case stops here; new posts and updates
                // without the flag go on to be announced.
                if (!alreadyPosted || (statusBarNotification.getNotification().flags & 8) == 0) {
                    alertNeeded = false;
                }
                if (alertNeeded) {
                    AppLog.log("Pearl_NotificationListener", "has FLAG_ONLY_ALERT_ONCE");
                    return;
                }
                AppLog.log("Pearl_NotificationListener", "makeNotificationTTSMessage()");
                Notification notification2 = statusBarNotification.getNotification();
                long postTime = statusBarNotification.getPostTime();
                PackageManager packageManager = notificationListener.context.getApplicationContext().getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo(statusBarNotification.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Falls back to a single space when the label lookup fails or yields an empty
                // string; the email package always uses a string resource instead of its own
                // label.
                String appName = " ";
                if (NotificationConstants.emailPackage.equals(packageKey)) {
                    AppLog.log("Pearl_NotificationListener", "email package name on Z should be switch -email");
                    appName = notificationListener.context.getResources().getString(StringRes.notification_email);
                } else {
                    String label = null;
                    try {
                        label = packageManager.getApplicationLabel(applicationInfo).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (label != null && !label.equals("")) {
                        appName = label;
                    }
                }
                AppLog.log("Pearl_NotificationListener", "appName = " + appName);
                AppLog.log("Pearl_NotificationListener", "pkgName = " + packageKey);
                AppLog.log("Pearl_NotificationListener", "postTime = " + postTime);
                String packageName = statusBarNotification.getPackageName();
                AppLog.log("Pearl_NotificationListener", "parseBundle()");
                // Stays an empty string if reading the extras throws, since break parse skips the
                // title and body handling below.
                String tickerString = "";
                parse:
                {
                    String title;
                    String body;
                    try {
                        Bundle bundle = notification2.extras;
                        CharSequence titleValue;
                        title = (!bundle.containsKey("android.title") || (titleValue = bundle.getCharSequence("android.title")) == null) ? "" : titleValue.toString();
                        CharSequence bodyValue;
                        body = (!bundle.containsKey("android.text") || (bodyValue = bundle.getCharSequence("android.text")) == null) ? "" : bodyValue.toString();
                        if (NotificationConstants.titleParsedPackage.equals(packageName)) {
                            title = NotificationListener.parseTitle(title);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break parse;
                    }
                    // Uses the ticker text, or null when there is none, when both title and body
                    // are empty; otherwise joins them, e.g. title "Ann" and body "Hi" become "Ann,
                    // Hi", and an empty title with body "Hi" becomes ", Hi".
                    if (title.equals("") && body.equals("")) {
                        AppLog.log("Pearl_NotificationListener", "text is null");
                        tickerString = notification2.tickerText != null ? notification2.tickerText.toString() : null;
                    } else {
                        tickerString = StringUtils.concat(title, ", ", body);
                    }
                }
                if (tickerString != null) {
                    AppLog.log("Pearl_NotificationListener", " ticker string length is " + tickerString.length());
                }
                // Summary-type packages send no text, so only the app name and package key reach
                // the accessory; detail-type packages send the joined ticker string.
                String messageText = null;
                if (NotificationFilter.getNotificationType(packageKey).equals("summary")) {
                    AppLog.log("Pearl_NotificationListener", "NOTIFICATION_TYPE_SUMMARY");
                } else {
                    AppLog.log("Pearl_NotificationListener", "NOTIFICATION_TYPE_DETAIL");
                    messageText = tickerString;
                }
                // Wraps the parsed fields in a message and broadcasts it with the channel usage,
                // so receivers of this action get both the text and how it was meant to sound.
                NotificationMessage notificationMessage = new NotificationMessage(4869, postTime, packageKey, appName, messageText, null);
                Intent intent = new Intent("com.samsung.accessory.pearlmgr.service.UPDATE_VN_EVENT");
                intent.putExtra("vn_extra_msg", notificationMessage);
                intent.putExtra("vn_extra_usage", usage);
                AppUtils.broadcast(notificationListener.context, intent);
                return;
            case 1:
                // Marks the shared cache as updated before broadcasting the list-update action, so
                // a receiver that reads the cache sees the flag set, then refreshes and updates
                // the service.
                NotificationCache cache = NotificationCache.getInstance((Context) this.second);
                Context context = (Context) this.second;
                cache.updated = true;
                AppUtils.broadcast(context, new Intent("android.intent.action.NOTIFICATION_LIST_UPDATE"));
                ServiceController.refresh((Context) this.second);
                ServiceController.update((Context) this.second);
                return;
            case 2:
                Log.i("Pearl_CoreService", "AutoReConnectSppRunnable.run()");
                CoreService coreService = (CoreService) this.first;
                // Reconnects only when the service's auto-reconnect condition holds for this
                // device and the SPP manager reports state 0; every other case cancels pending
                // reconnect attempts.
                if (CoreService.isAutoReconnectSppCondition(coreService, (BluetoothDevice) this.second)) {
                    SppConnectionManager sppConnectionManager = coreService.sppConnectionManager;
                    // The manager is a late-initialised field; reaching this point before it is
                    // set raises the lateinit error rather than a plain null dereference.
                    if (sppConnectionManager == null) {
                        AppHelper.throwLateinitError("mSppConnectionManager");
                        throw null;
                    }
                    if (sppConnectionManager.getConnectionState() == 0) {
                        BluetoothDevice bluetoothDevice = (BluetoothDevice) this.second;
                        AppHelper.checkNotNull(bluetoothDevice);
                        // Increments a per-device retry counter keyed by the Bluetooth address
                        // before connecting, so the count already includes this attempt when the
                        // connection starts.
                        int intPreference = AppHelper.getIntPreference("preference_auto_reserve_reconnect_spp_count", bluetoothDevice.getAddress(), 0);
                        BluetoothDevice bluetoothDevice2 = (BluetoothDevice) this.second;
                        AppHelper.checkNotNull(bluetoothDevice2);
                        String address = bluetoothDevice2.getAddress();
                        AppHelper.putPreference("preference_auto_reserve_reconnect_spp_count", intPreference + 1, address, false);
                        coreService.connectSppByProfile((BluetoothDevice) this.second);
                        return;
                    }
                }
                Log.i("Pearl_CoreService", "cancelAutoReConnectSpp()");
                // Removes the service's reconnect runnable from its worker so no further scheduled
                // retry runs.
                coreService.getWorker().removeCallbacks(coreService.reconnectRunnable);
                return;
            case 3:
                NotificationTtsCore notificationTtsCore = (NotificationTtsCore) this.second;
                // A null TTS helper makes this job a no-op; otherwise it is updated with the
                // context of the manager held in first and a false flag.
                if (notificationTtsCore != null) {
                    notificationTtsCore.update(((NeckManagerImpl) this.first).context, false);
                    return;
                }
                return;
            case 4:
                ((InputMethodManager) this.second).showSoftInput(((AboutEarbudsActivity) this.first).unusedEditText, 1);
                return;
            case 5:
                // Requests battery status for the string held in second; the returned value is not
                // used here.
                BatteryLevelManager.getBatteryStatus((String) this.second);
                return;
            case 6:
                ((Callback) this.second).run();
                ((Callback) this.second).finish();
                return;
            case 7:
                ((WorkOwner) this.second).getClass();
                ((WorkItem) this.first).getClass();
                throw null;
            case 8:
                // Resumes the continuation in first directly on the current thread with Unit,
                // passing the dispatcher from second, instead of re-dispatching it.
                kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.first;
                CoroutineDispatcher value = (CoroutineDispatcher) this.second;
                ((kotlinx.coroutines.CancellableContinuation) continuation).resumeUndispatched(value, kotlin.Unit.INSTANCE);
                return;
            case 9:
                // Same resumption as case 8 with the slots reversed: continuation in second and
                // dispatcher in first, matching the swapped-argument constructor.
                kotlinx.coroutines.CancellableContinuation continuation2 = (kotlinx.coroutines.CancellableContinuation) this.second;
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.first;
                ((kotlinx.coroutines.CancellableContinuation) continuation2).resumeUndispatched(dispatcher, kotlin.Unit.INSTANCE);
                return;
            default:
                ((kotlin.coroutines.Continuation) this.second).resumeWith(kotlin.ResultKt.createFailure((Exception) this.first));
                return;
        }
    }
}
