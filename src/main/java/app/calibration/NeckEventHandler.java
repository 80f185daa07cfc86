/*
 * Multi-purpose handler whose meaning depends on kind and on the runtime type of payload. Each
 * interface method casts payload to the type it needs: NeckCalibrationActivity for the calibration
 * callbacks, NeckManager for handleContext, Locale for toString, Type for getType and
 * CompletableFuture for onComplete. kind is read only by the constructors and toString, so callers
 * must pair each use with a matching payload or the cast throws ClassCastException. Calibration
 * callbacks turn sensor events into activity messages, chimes, progress animation and spoken
 * guidance. handleContext turns a neck-posture context into a notification and a TTS prompt.
 */
package app.calibration;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import async.CoroutineScope;
import async.SuspendFunction;
import async.SuspendRunnable;
import async.SuspendState;
import res.ColorIds;
import res.DrawableIds;
import res.IdRes;
import res.PluralResources;
import res.StringRes;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import app.crash.CrashLogger;
import app.device.DeviceSettings;
import app.dispatch.CoroutineDispatchers;
import app.errors.ConnectionException;
import app.listeners.ActionClickListener;
import app.listeners.AppHelper;
import logging.AppLog;
import logutil.LogUtil;
import com.samsung.sensor.hptlib.CalibrationListener;
import app.notification.MultiTaskRunnable;
import app.notification.NotificationMessage;
import app.notification.NotificationTtsCore;
import app.notification.NotificationUtil;
import androidx.core.app.NotificationCompat;
import compat.NotificationDefaults;
import app.payload.Payload;
import app.receiver.NeckManager;
import app.settings.rows.RowBinder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.timeout.TimeoutContext;
import types.TypeProvider;
import util.AppUtils;
import util.CommonUtil;
import bluetooth.filter.GameModeManager;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchGuideActivity;
import pearl.NeckManagerImpl;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public final class NeckEventHandler implements TypeProvider,
        RowBinder, CalibrationListener,
        OnCompleteListener,
        SuspendFunction {
    /**
     * Selects the default payload in the one-argument constructor (6 and 7) and the toString
     * result (3).
     */
    public int kind;
    public Object payload;

    /**
     * Only kinds 6 and 7 build their own payload. Every other kind leaves it null, so methods that
     * cast and use payload need the two-argument constructor.
     */
    public NeckEventHandler(int kind) {
        this.kind = kind;
        if (kind == 6) {
            payload = new Payload();
        } else if (kind == 7) {
            // Kind 7 without a unit defaults to a minute-based timeout context.
            payload = newTimeoutContext(TimeUnit.MINUTES);
        }
    }

    public NeckEventHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Goes through the TimeoutContext constructor, so kind ends up 7.
     */
    public NeckEventHandler(TimeUnit unit) {
        this(newTimeoutContext(unit));
    }

    public NeckEventHandler(TimeoutContext timeoutContext) {
        kind = 7;
        payload = timeoutContext;
    }

    // Validates the unit before the delegating constructor runs
    private static TimeoutContext newTimeoutContext(TimeUnit unit) {
        AppHelper.checkNotNull(unit, "timeUnit");
        return new TimeoutContext(CoroutineDispatchers.DEFAULT, unit);
    }

    @Override
    public final void onNeckMotionModeEvent(int neckMotionModeEvent) {
        LogUtil.logWithInt("onNeckMotionModeEvent : ", neckMotionModeEvent, "Pearl_NeckCalibrationActivity");
        // Neck motion events: 0 fail, 1 success, 2 zero percent, 3 fifty percent, 4 force stop.
        // Any other value is only logged.
        switch (neckMotionModeEvent) {
            // On failure, message 7 is posted immediately, the progress animation is paused and
            // description 07 is spoken as guidance.
            case 0: {
                AppLog.log("Pearl_NeckCalibrationActivity", "NeckMotionEventType.FAIL");
                int i = NeckCalibrationActivity.INITIAL_STATE;
                ((NeckCalibrationActivity) this.payload).sendDelayedMessage(7, 0L);
                ((NeckCalibrationActivity) this.payload).pauseAnimator();
                NeckCalibrationActivity.startTts(((NeckCalibrationActivity) this.payload), ((NeckCalibrationActivity) this.payload).appContext.getString(StringRes.neck_earbud_calibration_description_07));
                return;
            }
            case 1:
                AppLog.log("Pearl_NeckCalibrationActivity", "NeckMotionEventType.SUCCESS");
                // The chime starts first and message 6 follows 500 ms later.
                NeckCalibrationActivity.playChime((NeckCalibrationActivity) this.payload);
                ((NeckCalibrationActivity) this.payload).sendDelayedMessage(6, 500L);
                return;
            case 2:
                AppLog.log("Pearl_NeckCalibrationActivity", "NeckMotionEventType.ZERO_PERCENTAGE");
                // The zero-percent event moves progress to 50 and speaks description 05.
                NeckCalibrationActivity.animateProgress((NeckCalibrationActivity) this.payload, 50);
                NeckCalibrationActivity.startTts((NeckCalibrationActivity) this.payload, ((NeckCalibrationActivity) this.payload).appContext.getString(StringRes.neck_earbud_calibration_description_05));
                return;
            case 3:
                AppLog.log("Pearl_NeckCalibrationActivity", "NeckMotionEventType.FIFTY_PERCENTAGE");
                // Unlike the front stage, where fifty percent only animates progress to 100, this
                // stage chimes and posts message 9 after 500 ms.
                NeckCalibrationActivity.playChime((NeckCalibrationActivity) this.payload);
                ((NeckCalibrationActivity) this.payload).sendDelayedMessage(9, 500L);
                return;
            case 4:
                AppLog.log("Pearl_NeckCalibrationActivity", "NeckMotionEventType.FORCE_STOP");
                return;
            default:
                break;
        }
    }

    @Override
    public final void onCalibrationStatus(int i, int i2) {
    }

    /**
     * s is a context type: 1 is a neck warning that raises a notification and a TTS prompt, 2 is a
     * neck release that cancels the notification. Any other value, or a null payload, does nothing
     * beyond logging.
     */
    public final void handleContext(short s) {
        final NeckManager neckManager = (NeckManager) this.payload;
        if (neckManager != null) {
            CommonUtil.logWithVersion("EarbudsContextDetector", "Send context to hearable app");
            AppLog.log("Pearl_NeckManagerImpl", "onContextReceived : " + ((int) s));
            if (s != 1) {
                if (s == 2) {
                    AppLog.log("Pearl_NeckManagerImpl", "ContextType.NECK_RELEASE");
                    ((NeckManagerImpl) neckManager.payload).cancelNeckNotification();
                    // A release is also passed to d_2.a1 with "SET151".
                    d_2.a1("SET151", "SET015", null, "b");
                    return;
                }
                return;
            }
            AppLog.log("Pearl_NeckManagerImpl", "ContextType.NECK_WARNING");
            DeviceSettings settings = Application.coreService.deviceSettings;
            // The warning is acted on only while both earbuds are worn. Otherwise it is only
            // logged.
            if (settings.isWearingLeft && settings.isWearingRight) {
                final NeckManagerImpl impl2 = (NeckManagerImpl) neckManager.payload;
                Context context = impl2.context;
                AppLog.log("Pearl_NeckManagerImpl", "makeNeckNotification");
                try {
                    // A null context returns before any notification, TTS or d_2.a1 call.
                    if (context == null) {
                        AppLog.log("Pearl_NeckManagerImpl", "makeNeckNotification - context is null");
                        return;
                    }
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "040_neck_notification");
                    String string = context.getString(StringRes.neck_earbuds_noti_title);
                    String string2 = context.getString(StringRes.neck_earbuds_noti_text);
                    builder.setContentTitle(string);
                    builder.setContentText(string2);
                    builder.setSmallIcon(DrawableIds.ic_notify);

                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(string2);
                    builder.setStyle(bigTextStyle);

                    Object lock = NotificationDefaults.lock;
                    builder.setColor(NotificationDefaults.getColor(context, ColorIds.color_primary));

                    Intent intent = new Intent(context, NeckStretchGuideActivity.class);
                    intent.putExtra("android.intent.extra.TEXT", 0);
                    // 67108864 is PendingIntent.FLAG_IMMUTABLE, also used for the delete intent
                    // below.
                    PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 67108864);
                    // Dismissing the notification broadcasts the neck notification remove action.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent().setAction("com.samsung.accessory.obsato.service.action.ACTION_NECK_NOTIFICATION_REMOVE"), 67108864);
                    // -1 sets every default bit (and with it the show-lights flag).
                    builder.setDefaults(-1);
                    // Tapping opens NeckStretchGuideActivity and auto-cancel removes the
                    // notification.
                    builder.setAutoCancel(true);
                    builder.setContentIntent(activity);
                    builder.setDeleteIntent(broadcast);
                    // Id 0 is fixed, so a new warning replaces the previous one still shown.
                    impl2.notificationManager.notify(0, builder.build());
                } catch (NullPointerException e) {
                    AppLog.log("Pearl_NeckManagerImpl", e.toString());
                }
                // When the "neckStretch" notification is turned off, the TTS is skipped and d_2.a1
                // gets "a" instead of "b".
                if (NotificationUtil.isDisabled(context, "neckStretch")) {
                    d_2.a1("SET150", "SET015", null, "a");
                    return;
                }
                Log.i("Pearl_NeckManagerImpl", "neckStretchTTS()");
                Context context4 = impl2.context;
                // The prompt is spoken only when audio goes to Bluetooth. Otherwise this is
                // logged, yet "b" is still passed below.
                boolean bluetoothOutput = NotificationUtil.isBluetoothOutput(context4);
                if (bluetoothOutput) {
                    final NotificationTtsCore ttsCore = Application.notificationCoreService.ttsCore;
                    ttsCore.add(new NotificationMessage(4869, 0L, "", context4.getString(StringRes.neck_earbuds_noti_tts), "", ""));
                    // Playback is scheduled only when the queue holds something and no call is
                    // active, 3000 ms later. new Handler() needs a Looper on the calling thread.
                    if (ttsCore.size() > 0 && !AppUtils.isInCall()) {
                        new Handler().postDelayed(new MultiTaskRunnable(impl2, 3, ttsCore), 3000);
                    }
                } else {
                    AppLog.log("Pearl_NeckManagerImpl", "speakTTS:: Not bluetooth out put");
                }
                d_2.a1("SET150", "SET015", null, "b");
                return;
            }
            AppLog.log("Pearl_NeckManagerImpl", "not wearing status");
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 3:
                // Kind 3 holds a Locale and yields its language code, for example "en" for en_US.
                return ((Locale) this.payload).getLanguage();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onCalibrationStartGuide() {
        AppLog.log("Pearl_NeckCalibrationActivity", "onCalibrationStartGuide");
    }

    @Override
    public final void onCalibrationProgress(int i, int i2) {
    }

    @Override
    public final void onCalibrationError(int i, int i2) {
    }

    @Override
    public final void onFrontCalibrationEvent(int frontCalibrationEvent) {
        LogUtil.logWithInt("onFrontCalibrationEvent : ", frontCalibrationEvent, "Pearl_NeckCalibrationActivity");
        // Front calibration events use the same codes as the neck motion ones, but success posts
        // message 6 with no delay.
        switch (frontCalibrationEvent) {
            case 0: {
                // Failure follows the neck path: message 7, animator paused, with description 03
                // spoken instead.
                AppLog.log("Pearl_NeckCalibrationActivity", "FrontCalibrationEventType.FAIL");
                int i = NeckCalibrationActivity.INITIAL_STATE;
                ((NeckCalibrationActivity) this.payload).sendDelayedMessage(7, 0L);
                ((NeckCalibrationActivity) this.payload).pauseAnimator();
                NeckCalibrationActivity.startTts(((NeckCalibrationActivity) this.payload), ((NeckCalibrationActivity) this.payload).appContext.getString(StringRes.neck_earbud_calibration_description_03));
                return;
            }
            case 1:
                AppLog.log("Pearl_NeckCalibrationActivity", "FrontCalibrationEventType.SUCCESS");
                NeckCalibrationActivity.playChime((NeckCalibrationActivity) this.payload);
                ((NeckCalibrationActivity) this.payload).sendDelayedMessage(6, 0L);
                return;
            case 2:
                AppLog.log("Pearl_NeckCalibrationActivity", "FrontCalibrationEventType.ZERO_PERCENTAGE");
                NeckCalibrationActivity.animateProgress((NeckCalibrationActivity) this.payload, 50);
                NeckCalibrationActivity impl = (NeckCalibrationActivity) this.payload;
                // Quantity 10 picks the plural form, and the same 10 fills the format argument.
                NeckCalibrationActivity.startTts(impl, impl.getResources().getQuantityString(PluralResources.neck_earbud_calibration_description_02, 10, Integer.valueOf(10)));
                return;
            case 3:
                AppLog.log("Pearl_NeckCalibrationActivity", "FrontCalibrationEventType.FIFTY_PERCENTAGE");
                NeckCalibrationActivity.animateProgress((NeckCalibrationActivity) this.payload, 100);
                return;
            case 4:
                AppLog.log("Pearl_NeckCalibrationActivity", "FrontCalibrationEventType.FORCE_STOP");
                return;
            default:
                return;
        }
    }

    @Override
    public final void bind(View view) {
        // Visibility 0 is VISIBLE and 8 is GONE. The labs section shows if any of game mode,
        // double tap side or pass through is available.
        view.findViewById(IdRes.layout_visible_labs).setVisibility((GameModeManager.isSupported() || FeatureManager.isEnabled(Feature.DOUBLE_TAP_SIDE) || FeatureManager.isEnabled(Feature.PASS_THROUGH)) ? 0 : 8);
        // The click listener gets action 11 and this handler.
        view.findViewById(IdRes.layout_item_labs).setOnClickListener(new ActionClickListener(11, this));
    }

    @Override
    public final Type getType() {
        // Valid only when payload was built as a Type.
        return (Type) this.payload;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed token fetch is logged, and the future is completed exceptionally with a
        // ConnectionException wrapping the task's exception.
        if (!task.isSuccessful()) {
            CrashLogger.log("Fetching FCM registration token failed. " + task.getException());
            ((CompletableFuture) this.payload).completeExceptionally(new ConnectionException(task.getException(), 0));
            return;
        }
        ((CompletableFuture) this.payload).complete((String) task.getResult());
    }

    @Override
    public final void onSensorStatus(int i, int i2) {
    }

    @Override
    public final Object subscribe(CoroutineScope coroutineScope) {
        // The state is registered with the scope through a SuspendRunnable of mode 0 and returned
        // right away, before that runnable has run.
        SuspendState suspendState = new SuspendState(coroutineScope);
        coroutineScope.register(new SuspendRunnable(
                this,
                0,
                suspendState
        ));
        return suspendState;
    }
}
