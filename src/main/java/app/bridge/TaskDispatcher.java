/*
 * Routes callbacks from many unrelated libraries and screens through one class, picking behavior
 * from a fixed kind number and a target object given at construction. Each interface method casts
 * the target, and sometimes its argument, to the type it expects and hands off to that object's
 * own methods. Methods shared by several uses switch on kind, and each switch has a default branch
 * that catches every kind it does not list. Both fields are final, so one instance always performs
 * the same action. A kind paired with a target of the wrong type fails with ClassCastException
 * when the callback runs.
 */
package app.bridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util2.CommonUtil;
import app.util2.ListHolder;
import app.util2.PostponeInfo;
import app.util2.ResolvedItem;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

import z0.FirebaseMessaging;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchReminderActivity;
import com.samsung.accessory.obsato.module.setupwizard.SamsungAccountActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.scsp.common.PreferenceItem;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.SContext;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;
import com.samsung.scsp.framework.core.identity.E2eeInfoSupplier;
import com.samsung.scsp.framework.core.identity.api.RegistrationApiImpl;
import com.samsung.scsp.framework.core.identity.api.UpdateApiImpl;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;
import com.samsung.scsp.framework.core.listeners.ResponseListener;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;
import com.samsung.scsp.framework.core.util.DeviceUtil;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import app.listeners2.AnimationStartListener;
import app.listeners2.IndexFilter;

import text.StringUtils;

import rc.PendingRequest;
import rc.ResultBuilder;
import rc.TopicsSync;

import x9.EventUploader;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import y9.CleanUpTask;

import logging.AppLog;

public final class TaskDispatcher implements
        SynchronizationGuard.CriticalSection, v2.Dispatchable, Continuation,
        OnCompleteListener, OnSuccessListener, IndexFilter, ActivityResultCallback, CommonUtil, AnimationStartListener,
        FaultBarrier.ThrowableSupplier, FaultBarrier.ThrowableRunnable, Network.StreamListener, ResponseListener {
    /**
     * Selects the branch in methods that switch on it; kinds not listed in a switch take that
     * method's default branch.
     */
    public final int kind;
    /**
     * Object the callback acts on; its runtime type must match the cast used by the branch that
     * kind selects.
     */
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object value) {
        // Kind 16 handles the neck stretch reminder result; every other kind treats the target as
        // the account sign-in screen.
        switch (this.kind) {
            case 16:
                NeckStretchReminderActivity neckStretchReminderActivity = (NeckStretchReminderActivity) this.target;
                ActivityResult reminderResult = (ActivityResult) value;
                StringUtils.appendAndLog(new StringBuilder("result code : "), reminderResult.getResultCode(), "Pearl_NeckStretchReminderActivity");
                // -1 is Activity.RESULT_OK; any other code, such as 0 for a cancel, only logs and
                // leaves settings unchanged.
                if (reminderResult.getResultCode() == -1) {
                    AppLog.info("Pearl_NeckStretchReminderActivity", "RESULT_OK");
                    // Stored status, switch and setting are all set to enabled before the
                    // options menu is rebuilt.
                    neckStretchReminderActivity.getNeckSettings().neckStretchCalibration = true;
                    neckStretchReminderActivity.updateSwitchBarState(true);
                    neckStretchReminderActivity.setNeckStretchEnabled(true);
                    neckStretchReminderActivity.supportInvalidateOptionsMenu();
                } else {
                    AppLog.info("Pearl_NeckStretchReminderActivity", "RESULT_CANCELED");
                }
                return;
            default:
                SamsungAccountActivity samsungAccountActivity = (SamsungAccountActivity) this.target;
                ActivityResult signInResult = (ActivityResult) value;
                // Logs true only for RESULT_OK, so a cancelled sign-in logs false and stays on
                // this screen.
                SALog.d("SamsungAccountActivity", "SA sign in successful: " + (signInResult.getResultCode() == -1));
                if (signInResult.getResultCode() == -1) {
                    // The terms screen is started before finish() removes this screen from the
                    // back stack, so Back does not return to sign-in.
                    samsungAccountActivity.startActivity(new Intent(samsungAccountActivity, TermsAndConditionsActivity.class));
                    samsungAccountActivity.finish();
                    return;
                }
                return;
        }
    }

    @Override
    public void accept(Object value) {
        // Converts the postponed info into a ResolvedItem, using the index-resolved entry plus the
        // original payload, and forwards it to the target's own accept.
        CommonUtil commonUtil = (CommonUtil) this.target;
        PostponeInfo postponeInfo = (PostponeInfo) value;
        commonUtil.accept(new ResolvedItem(ListHolder.resolve(postponeInfo.source, postponeInfo.index), postponeInfo.payload));
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 4:
                y9.LocalEventStore cleanUpStore = (y9.LocalEventStore) (EventStore) this.target;
                // Cutoff is the current clock time minus the configured max age; for example, time
                // 10000 with maxAge 3000 gives 7000.
                long cutoff = ((Clock) cleanUpStore.clock).getTime() - cleanUpStore.config.maxAge;
                // The transaction's Integer is unboxed and reboxed for the Object return, so a
                // null result would throw NullPointerException here.
                return ((Integer) cleanUpStore.inTransaction(new CleanUpTask(cleanUpStore, cutoff))).intValue();
            case 5:
                y9.LocalEventStore initStore = (y9.LocalEventStore) ((x9.StoreInitializer) this.target).store;
                // Runs StoreOperation with argument 0 inside the store's transaction and returns
                // nothing.
                initStore.inTransaction(new y9.StoreOperation(initStore, 0));
                return null;
            case 6:
                y9.LocalEventStore metricsStore = (y9.LocalEventStore) (ClientHealthMetricsStore) this.target;
                ResultBuilder resultBuilder = new ResultBuilder(6);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = metricsStore.getDatabase();
                // The read is wrapped in a transaction; endTransaction in finally always closes
                // it, and a thrown query skips setTransactionSuccessful so it rolls back.
                database.beginTransaction();
                v9.DroppedEventMetrics metrics;
                try {
                    // CursorReader fills the shared map and ResultBuilder from each row of
                    // log_source, reason and events_dropped_count, and readCursor returns the
                    // built metrics.
                    metrics = (v9.DroppedEventMetrics) y9.LocalEventStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new w9.CursorReader(metricsStore, map, resultBuilder, 3));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            default:
                EventUploader uploader = (EventUploader) this.target;
                y9.LocalEventStore uploadStore = (y9.LocalEventStore) uploader.store;
                // StoreFunction(15) yields the contexts inside a transaction; each is scheduled as
                // attempt number 1 without forcing.
                for (TransportContext uploadContext : (Iterable<TransportContext>) uploadStore.inTransaction(new cc.StoreFunction(15))) {
                    ((WorkScheduler) uploader.scheduler).schedule(uploadContext, 1, false);
                }
                return null;
        }
    }

    // 4096 and 8192 are the accessibility scroll forward and scroll backward actions
    @Override
    public boolean accept2(int action) {
        // Returns true only for the two scroll actions, marking them handled; any other action
        // returns false so the caller can process it.
        HearingEnhancementsActivity hearingEnhancementsActivity = (HearingEnhancementsActivity) this.target;
        if (action != 4096) {
            if (action == 8192) {
                // The step down is clamped at 0, so progress 0 stays 0 and progress 5 becomes 4.
                hearingEnhancementsActivity.balanceSeekBar.setProgress(Math.max(0, hearingEnhancementsActivity.balanceSeekBar.getProgress() - 1));
                return true;
            }
            return false;
        }
        // The step up is clamped at the bar's max, so progress at max 10 stays 10.
        hearingEnhancementsActivity.balanceSeekBar.setProgress(Math.min(hearingEnhancementsActivity.balanceSeekBar.getMax(), hearingEnhancementsActivity.balanceSeekBar.getProgress() + 1));
        return true;
    }

    @Override
    public void onSuccess(Object value) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicsSync topicsSync = (TopicsSync) value;
        z0.AutoInitConfig autoInitConfig = firebaseMessaging.f;
        boolean enabled;
        // Initialization and the override read happen under the config's lock, so they see a
        // consistent state.
        synchronized (autoInitConfig) {
            autoInitConfig.initialize();
            Boolean override = (Boolean) autoInitConfig.enabledOverride;
            // An explicit override wins; otherwise the app-wide data collection flag decides.
            if (override != null) {
                enabled = override;
            } else {
                common.AppInstance app = ((FirebaseMessaging) autoInitConfig.owner).a;
                // The app is checked as not deleted before its config storage is read.
                app.checkNotDeleted();
                firebase.config.DataCollectionConfig settings = (firebase.config.DataCollectionConfig) app.configStorage.get();
                synchronized (settings) {
                    enabled = settings.dataCollectionEnabled;
                }
            }
        }
        // Sync starts only when enabled and at least one topic operation is queued.
        if (enabled && topicsSync.operationQueue.peek() != null) {
            boolean syncing;
            synchronized (topicsSync) {
                // The syncing flag is read under the sync object's lock, and startSync is skipped
                // while a sync is already running.
                syncing = topicsSync.syncing;
            }
            if (!syncing) {
                topicsSync.startSync(0L);
            }
        }
    }

    public void dispatchIfEnabled() {
        // Dispatches only while AppState reports mode 1; any other mode does nothing.
        if (app.util.AppState.getMode() == 1) {
            t7.EventDispatcher.dispatch(this.target);
        }
    }

    @Override
    public Object then(Task task) {
        // getResult throws if the task failed, so the handler receives only a successful task's
        // Bundle.
        return ((e1.BundleHandler) this.target).handle((Bundle) task.getResult());
    }

    @Override
    public Object get() throws PackageManager.NameNotFoundException, ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Kinds 20 to 23 and 25 have their own loaders; every other kind, including 24, reads a
        // system property named by the target string.
        switch (this.kind) {
            case 20:
                return PreferenceItem.loadValue((PreferenceItem) this.target);
            case 21:
                return SContext.loadPackageInfo((SContext) this.target);
            case 22:
                return AbstractDecorator.buildApi((AbstractDecorator) this.target);
            case 23:
                return AbstractDecorator.newInstance((Constructor) this.target);
            case 25:
                return RegistrationApiImpl.fetchE2eeInfo((E2eeInfoSupplier) this.target);
            default:
                return DeviceUtil.readSystemProperty((String) this.target);
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 13 completes the pending request with null; other kinds cancel the scheduled future
        // without interrupting it if it is running.
        switch (this.kind) {
            case 13:
                ((PendingRequest) this.target).completion.complete(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
        }
    }

    @Override
    public void onResponse(Object value) {
        // Hands the response to the static notifier together with the holder, which supplies the
        // listeners.
        ListenersHolder.notifyResponse((ListenersHolder) this.target, value);
    }

    @Override
    public void onStream(HttpRequest httpRequest, Map map, InputStream inputStream) throws ScspException {
        // Kind 26 parses a registration response stream; every other kind parses an update
        // response.
        switch (this.kind) {
            case 26:
                RegistrationApiImpl.handleRegistrationStream((RegistrationApiImpl) this.target, httpRequest, map, inputStream);
                return;
            default:
                UpdateApiImpl.handleUpdateStream((UpdateApiImpl) this.target, httpRequest, map, inputStream);
                return;
        }
    }

    @Override
    public void run() throws ScspException {
        // The target must be an InputStream, which is passed straight to the registration reader.
        RegistrationApiImpl.readStream((InputStream) this.target);
    }
}
