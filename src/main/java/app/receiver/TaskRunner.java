/*
 * Runs one of many small deferred jobs, picked by the case number given at construction, so a
 * single Runnable type can be posted to handlers, views and executors. run() switches on caseId
 * and casts firstArg and secondArg to the types that branch expects, so callers must pass matching
 * objects in the right order or the cast throws ClassCastException. The jobs widen touch targets,
 * chain executor tasks, complete futures and providers, fetch messaging tokens, answer FMM
 * intents, send hot-command chunks, swap calibration tasks, rotate menu text and check the user's
 * age. Case 0 hands its result to case 4 by posting a new TaskRunner, and every case number
 * without its own branch runs the age check.
 */
package app.receiver;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallerInitializer;
import app.worker.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.fmm.receiver.FmmRequestReceiver;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;
import com.samsung.accessory.hearablemgr.module.settings.CustomSaSettingsMenuItem;
import com.samsung.accessory.obsato.module.setupwizard.AskParentActivity;

import app.message.DataMessage;
import app.message2.ConnectionCheckMessage;
import app.message2.ConnectionMessage;
import app.message2.GenericMessage;
import app.message2.RemoveDeviceMessage;
import app.message2.ResponseMessage;
import app.message2.RingMessage;
import app.message2.RingStatusMessage;
import app.message2.SetDeviceInfoMessage;
import app.message2.StatusChangeMessage;
import app.hcm.HotCommandRequest;
import app.hotcommand.HotCommandDataFile;
import app.hotcommand.HotCommandManager;
import app.hotcommand.HotCommandSession;
import app.fmm.FmmBaseModel;
import app.fmm2.RingManager;
import app.fmm2.FmmConfig;
import app.fmm3.FmmHelper;
import pearl.CoreService;
import app.device.DeviceSettings;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.StringRes;
import app.noise.BudsLogWriter;
import util.AppUtils;
import app.listeners.AppHelper;
import androidx.core.app.ActivityCompat;
import com.samsung.accessory.obsato.common.util.SamsungKidAccountUtil;
import app.consent.AddressUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import logging.AppLog;
import app.core.CommonHelpers;
import app.listeners2.DialogClickListener;
import app.ui2.AdultVerifyClickListener;
import app.account.GoToAccountClickListener;
import kotlin.ranges.IntRange;
import app.task.CalibrationTask;
import app.touch.LinearLayoutParams;
import app.touch.TouchArea;
import app.touch.TouchAreaEntry;
import app.touch.TouchDelegateHelper;
import app.persistence.StateHolder;
import app.function.TouchDelegateConsumer;
import app.components.ComponentRegistry;
import app.components.ProviderHolder;
import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;
import app.workrunner.ConstraintTracker;
import app.futures.CancelledState;
import app.futures.FutureResult;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.TransactionExecutor;
import app.constraint.ListenerEntry;
import app.tracker.ListenerDispatcher;
import app.worklog.ConstraintLogger;
import app.workresult.ConstraintStopException;
import app.worker.WorkerFutureHolder;
import app.concurrent.TaskFuture;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import app.background.HandlerUtil;
import app.background.WidgetUpdateTask;
import app.observable.SearchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond its three final fields; everything a job changes lives in the objects
 * passed in. Case numbers 5, 17, 18 and any number above 28 fall into the default branch.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(); fixed for the life of the task.
     */
    public final int caseId;
    /**
     * Meaning depends on caseId: for example the layout in case 0, the executor in case 1 but the
     * command in case 9.
     */
    public final Object firstArg;
    /**
     * Companion argument whose type also depends on caseId; read only once run() executes.
     */
    public final Object secondArg;

    /**
     * The case number sits between the two arguments, so callers pass (first, case, second).
     */
    public TaskRunner(Object firstArg, int caseId, Object secondArg) {
        this.caseId = caseId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Case 24: firstArg is the original request and secondArg the download session; the request's
     * entryCount fixes how many chunks are tried.
     */
    private final void dispatchHotCommand() {
        HotCommandRequest hotCommandRequest = (HotCommandRequest) this.firstArg;
        HotCommandSession hotCommandSession = (HotCommandSession) this.secondArg;
        AppHelper.checkParamNotNull(hotCommandRequest, "$msg");
        AppHelper.checkParamNotNull(hotCommandSession, "$this_run");
        // Sends one chunk request per entry until the session stops or the last fragment is reached.
        for (int index = 0; index < hotCommandRequest.entryCount; index++) {
            // The session state is read on every pass, so a state of 0 stops the loop at the next
            // entry, while states other than 0 and 3 skip sending but keep counting.
            int stage = hotCommandSession.state;
            if (stage == 0) {
                break;
            }
            // Offset of this chunk inside the request, one MTU per entry; with mtu 512 and index 2
            // it is 1024.
            int chunkOffset = hotCommandSession.mtu * index;
            if (stage == 3) {
                HotCommandDataFile hotCommandDataFile = hotCommandSession.dataFile;
                AppHelper.checkNotNullNpe(hotCommandDataFile);
                int fileIndex = hotCommandSession.fileNum;
                // Absolute file offset of the chunk: with baseOffset 1000 and mtu 512, index 2
                // gives 2024.
                long entryOffset = hotCommandRequest.baseOffset + chunkOffset;
                int chunkSize = hotCommandSession.mtu;
                // Each chunk request copies the session id, attempt and timestamp of the original
                // so the device can match it to the same download.
                HotCommandRequest chunkRequest = new HotCommandRequest(hotCommandDataFile, fileIndex, entryOffset, chunkSize);
                chunkRequest.sessionId = hotCommandRequest.sessionId;
                chunkRequest.attempt = hotCommandRequest.attempt;
                chunkRequest.timestamp = hotCommandRequest.timestamp;
                // The last-fragment flag is stored in the session and also ends this loop after
                // the broadcast below.
                boolean lastFragment = hotCommandSession.lastFragment = chunkRequest.isLastFragment();
                hotCommandSession.lastEntryOffset = entryOffset;
                ArrayList sessions = HotCommandManager.sessions;
                BudsLogWriter.log("Pearl_HotCommandManager", "mLastFragment : " + lastFragment);
                BudsLogWriter.log("Pearl_HotCommandManager", "mLastEntryOffset : " + hotCommandSession.lastEntryOffset);
                CoreService coreService = hotCommandSession.coreService;
                // With no service attached the chunk is not sent, but the progress broadcast is
                // still made.
                if (coreService != null) {
                    coreService.sendSppMessage(chunkRequest);
                }
                // Progress broadcast carrying this request's number and the file's total request
                // count.
                Intent intent = new Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_HCM_DOWNLOADING_DATA_FILE");
                Long requestCount = hotCommandDataFile.requestCount;
                int requestIndex = chunkRequest.isLastFragment() ? chunkRequest.requestNum : chunkRequest.requestNum;
                BudsLogWriter.log("Pearl_HotCommandManager", "send ACTION_HCM_DOWNLOADING_DATA_FILE " + requestCount + "/" + requestIndex);
                intent.putExtra("hcm_index_reuqest_num", chunkRequest.isLastFragment() ? chunkRequest.requestNum : chunkRequest.requestNum);
                Long totalRequests = hotCommandDataFile.requestCount;
                // The total count is checked before unboxing, since a null Long would fail in
                // longValue().
                AppHelper.checkNotNullNpe(totalRequests);
                // The long total is narrowed to int for the extra.
                intent.putExtra("hcm_reuqest_num", (int) totalRequests.longValue());
                AppUtils.sendIntentSafely(hotCommandSession.context, intent);
                // Returning here stops any remaining entries once the final fragment has gone out.
                if (hotCommandSession.lastFragment) {
                    return;
                }
            }
        }
    }

    /**
     * Case 27: stops the activity's current calibration task before storing and starting the new
     * one, so at most one of the activity's tasks is started and not yet stopped by this swap.
     */
    private final void assignNeckCalibration() {
        NeckCalibrationActivity neckCalibrationActivity = (NeckCalibrationActivity) this.firstArg;
        CalibrationTask calibrationTask = (CalibrationTask) this.secondArg;
        CalibrationTask currentTask = neckCalibrationActivity.calibrationRunner;
        if (currentTask != null) {
            currentTask.stop();
        }
        neckCalibrationActivity.calibrationRunner = calibrationTask;
        calibrationTask.start();
    }

    /**
     * Case 28: shows the next string of a cyclic list and advances the item's counter. With three
     * strings and textIndex 4 it shows list.get(1) and stores 5; an empty list makes the modulo
     * throw ArithmeticException.
     */
    private final void rotateSettingsText() {
        CustomSaSettingsMenuItem customSaSettingsMenuItem = (CustomSaSettingsMenuItem) this.firstArg;
        List<String> list = (List) this.secondArg;
        int textIndex = customSaSettingsMenuItem.textIndex;
        customSaSettingsMenuItem.textIndex = textIndex + 1;
        customSaSettingsMenuItem.textView.setText(list.get(textIndex % list.size()));
        // Refreshes the item after the text change so the new string is picked up.
        customSaSettingsMenuItem.refresh();
    }

    /**
     * Default case: firstArg is the user's age, possibly null, and secondArg the setup activity. A
     * null age prompts for a birth date, an age outside 0..13 with a signed-in account ends the
     * step, and anything else goes to the family or under-14 flow.
     */
    private final void verifyAgeStep() {
        Integer age = (Integer) this.firstArg;
        AskParentActivity askParentActivity = (AskParentActivity) this.secondArg;
        AppHelper.checkParamNotNull(askParentActivity, "this$0");
        if (age == null) {
            Dialog dialog = askParentActivity.dialog;
            boolean showing = false;
            // A dialog already on screen is left as is, so repeated calls don't stack prompts.
            if (dialog != null && dialog.isShowing()) {
                showing = true;
            }
            if (showing) {
                return;
            }
            // The dialog is built once and cached on the activity; later calls reuse it.
            if (askParentActivity.dialog == null) {
                Context context = askParentActivity.context;
                // Without a context no builder exists, the cached dialog stays null and the method
                // returns below.
                AlertDialogBuilder alertDialogBuilder = context != null ? new AlertDialogBuilder(context) : null;
                if (alertDialogBuilder != null) {
                    int titleRes = StringRes.setupwizard_confirm_age_to_continue_setup;
                    AlertParams alertDialogParams = alertDialogBuilder.params;
                    alertDialogParams.title = alertDialogParams.context.getText(titleRes);
                    String string = askParentActivity.getString(StringRes.setupwizard_add_dob_in_sa_account);
                    AppHelper.checkNotNullParam(string, "getString(...)");
                    // Puts the device name into the message template's single placeholder.
                    String format = String.format(string, Arrays.copyOf(new Object[]{askParentActivity.getString(StringRes.device_name)}, 1));
                    AppHelper.checkNotNullParam(format, "format(...)");
                    alertDialogParams.message = format;
                    alertDialogBuilder.setNegativeButton(StringRes.cancel, new DialogClickListener(10));
                    // The positive button opens the account screen through
                    // GoToAccountClickListener with mode 2.
                    alertDialogBuilder.setPositiveButton(StringRes.setupwizard_go_to_samsung_account, new GoToAccountClickListener(2, askParentActivity));
                    askParentActivity.dialog = alertDialogBuilder.create();
                }
            }
            Dialog shownDialog = askParentActivity.dialog;
            if (shownDialog == null) {
                return;
            }
            shownDialog.show();
        } else if (!new IntRange(0, 13).contains(age) && !AppUtils.isAccountMissing(AppUtils.getSamsungAccountId())) {
            Log.i("Pearl_AskParentActivity", "verifyAge: proceedToNextStep");
            String[] userDataFields = AskParentActivity.userDataFields;
            // Result code -1 is Activity.RESULT_OK; the empty intent carries no data back.
            askParentActivity.setResult(-1, new Intent());
            askParentActivity.finish();
        } else {
            String[] userDataFields = AskParentActivity.userDataFields;
            Log.i("Pearl_AskParentActivity", "checkFamilyAccount: invoked");
            // Signed into a family group: ask the family organizer to confirm their password in a
            // separate activity.
            if (SamsungKidAccountUtil.isSignedInFamily()) {
                AskParentActivity activity = askParentActivity.activity;
                Log.i("Pearl_AskParentActivity", "showFamilyConfirmPopup: invoked");
                String appName = String.valueOf(activity != null ? activity.getPackageName() : null);
                Intent intent = new Intent("com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD");
                intent.setPackage("com.sybebex.app.signin");
                intent.putExtra("client_id", SaCommonUtils.getClientId(askParentActivity.context));
                intent.putExtra("app_name", appName);
                intent.putExtra("first_launch", true);
                if (activity != null) {
                    // The answer returns to the activity with request code 1000; with no activity
                    // nothing is launched.
                    ActivityCompat.startActivityForResult(activity, intent, 1000, null);
                }
            } else {
                // Not in a family group: show the under-14 dialog whose verify button starts adult
                // verification.
                AskParentActivity activity = askParentActivity.activity;
                AppLog.debug("Pearl_AskParentActivity", "showDialog()");
                if (activity != null) {
                    AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(activity);
                    int titleRes = StringRes.you_re_under_14_years_old;
                    AlertParams alertDialogParams2 = alertDialogBuilder2.params;
                    alertDialogParams2.title = alertDialogParams2.context.getText(titleRes);
                    alertDialogBuilder2.setMessageRes(StringRes.you_can_use_this_app_after);
                    alertDialogBuilder2.setPositiveButton(StringRes.verify, new AdultVerifyClickListener(activity, 1));
                    alertDialogBuilder2.setNegativeButton(StringRes.cancel, new DialogClickListener(11));
                    alertDialogBuilder2.show();
                }
            }
        }
    }

    /** The toolbar's navigation button: its image button child that shows the navigation icon. */
    private static View navigationButtonOf(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Matches by drawable identity, so a toolbar without a navigation icon, or whose
            // button shows another drawable, yields null.
            if (child instanceof android.widget.ImageButton && toolbar.getNavigationIcon() != null && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TouchArea touchArea;
        View menuView;
        StateHolder stateHolder = null;
        switch (this.caseId) {
            case 0:
                // Case 0: firstArg is the LinearLayout and secondArg its children in layout order;
                // each child gets a touch area covering its share of the layout.
                LinearLayout linearLayout = (LinearLayout) this.firstArg;
                List<View> list = (ArrayList) this.secondArg;
                // An empty list builds nothing and leaves stateHolder null, so no follow-up task
                // is posted.
                if (list.size() != 0) {
                    int height = linearLayout.getHeight();
                    int width = linearLayout.getWidth();
                    Rect rect = new Rect(0, 0, width, height);
                    ArrayList arrayList = new ArrayList();
                    for (View child : list) {
                        // Child bounds in the layout's own coordinates, one rect per child in list
                        // order.
                        arrayList.add(TouchDelegateHelper.getChildRect(linearLayout, child));
                    }
                    // Orientation 0 is LinearLayout.HORIZONTAL; anything else is treated as
                    // vertical.
                    LinearLayoutParams linearLayoutParams = linearLayout.getOrientation() == 0 ? new LinearLayoutParams(0, rect) : new LinearLayoutParams(1, rect);
                    // Extra rect after the last child so every child has a following neighbour.
                    Rect lastRect = (Rect) arrayList.get(arrayList.size() - 1);
                    // The sentinel's near edge sits as far past the layout edge as the last child
                    // sits before it, so the halved gap equals the remaining space: width 300 and
                    // last right 280 give left 320, gap 40, extension 20, ending exactly at 300.
                    arrayList.add(new Rect(Math.max(0, width - lastRect.right) + width, Math.max(0, height - lastRect.bottom) + height, width, height));
                    // Starts at zero so the first child's leading extension equals its own offset
                    // and reaches the layout's left or top edge.
                    Rect previousRect = new Rect(0, 0, 0, 0);
                    StateHolder newStateHolder = new StateHolder(linearLayout);
                    int index = 0;
                    while (index < list.size()) {
                        Rect currentRect = (Rect) arrayList.get(index);
                        int nextIndex = index + 1;
                        Rect nextRect = (Rect) arrayList.get(nextIndex);
                        int orientation = linearLayoutParams.orientation;
                        Rect bounds = linearLayoutParams.bounds;
                        if (orientation == 0) {
                            // Horizontal: extend left back to the previous child's right edge,
                            // right by half the gap to the next child, and top and bottom to the
                            // layout bounds. Children at 0..100 and 140..240 give the first a
                            // right extension of 20 and the second a left extension of 40.
                            touchArea = TouchArea.of(currentRect.left - previousRect.right, currentRect.top - bounds.top, Math.max(0, nextRect.left - currentRect.right) / 2, bounds.bottom - currentRect.bottom);
                        } else {
                            // Vertical: the same rule along the y axis, with left and right
                            // stretched to the layout bounds.
                            touchArea = TouchArea.of(currentRect.left - bounds.left, currentRect.top - previousRect.bottom, bounds.right - currentRect.right, Math.max(0, nextRect.top - currentRect.bottom) / 2);
                        }
                        ((Queue) newStateHolder.secondary).add(new TouchAreaEntry(list.get(index), touchArea));
                        previousRect = currentRect;
                        index = nextIndex;
                    }
                    stateHolder = newStateHolder;
                }
                if (stateHolder != null) {
                    View primaryView = (View) stateHolder.primary;
                    Objects.requireNonNull(primaryView);
                    // v_2 is built on the layout view and handed to case 4 as the consumer that
                    // runs after all queued entries.
                    androidx.fragment.app.v_2 delegateUpdater = new androidx.fragment.app.v_2(primaryView, 2);
                    ((View) stateHolder.primary).post(new TaskRunner(stateHolder, 4, delegateUpdater));
                    return;
                }
                return;
            case 1:
                // Case 1: firstArg is the executor and secondArg the task, the reverse of case 9.
                TransactionExecutor executor = (TransactionExecutor) this.firstArg;
                Runnable task = (Runnable) this.secondArg;
                // getClass() throws NullPointerException on a null executor before the task runs.
                executor.getClass();
                try {
                    task.run();
                    return;
                } finally {
                    // scheduleNext() runs in finally, so a task that throws still lets the
                    // executor start its next queued task.
                    executor.scheduleNext();
                }
            case 2:
                // Case 2: widens the touch targets of the toolbar's navigation button and action
                // menu items inside the parent viewGroup.
                Class<?> toolbarClass = Toolbar.class;
                Toolbar toolbar = (Toolbar) this.firstArg;
                ViewGroup viewGroup = (ViewGroup) this.secondArg;
                View toolbarView = navigationButtonOf(toolbar);
                TouchDelegateHelper touchDelegateHelper = new TouchDelegateHelper(viewGroup);
                int added = 0;
                // Only a navigation button that is a direct child of the toolbar and not GONE is
                // widened, vertically to the parent's full height.
                if (toolbarView != null && toolbarView.getParent() == toolbar && toolbarView.getVisibility() != View.GONE) {
                    touchDelegateHelper.addArea(toolbarView, TouchArea.of(0, toolbarView.getTop(), 0, viewGroup.getHeight() - toolbarView.getBottom()));
                    added = 1;
                }
                int childCount = viewGroup.getChildCount();
                int childIndex = 0;
                // Looks for the first ActionMenuView among the parent's direct children; none
                // found leaves menuView null.
                while (true) {
                    if (childIndex >= childCount) {
                        menuView = null;
                        break;
                    }
                    menuView = viewGroup.getChildAt(childIndex);
                    if (menuView instanceof ActionMenuView) {
                        break;
                    }
                    childIndex++;
                }
                // Visibility 0 is View.VISIBLE; a hidden menu adds nothing.
                if (menuView != null && menuView.getVisibility() == 0) {
                    ViewGroup menuGroup = (ViewGroup) menuView;
                    int menuChildCount = menuGroup.getChildCount();
                    for (int menuIndex = 0; menuIndex < menuChildCount; menuIndex++) {
                        View childAt = menuGroup.getChildAt(menuIndex);
                        if (childAt.getVisibility() == 0) {
                            // Extensions are half the item's measured width: a 96 px item grows 48
                            // px up and down, and the first item also 48 px to the left.
                            int halfWidth = childAt.getMeasuredWidth() / 2;
                            touchDelegateHelper.addArea(childAt, TouchArea.of(menuIndex == 0 ? halfWidth : 0, halfWidth, 0, halfWidth));
                            added = 1;
                        }
                    }
                }
                // The delegate is installed only when at least one area was added, so the parent
                // keeps its previous delegate otherwise.
                if (added != 0) {
                    viewGroup.setTouchDelegate(touchDelegateHelper);
                    return;
                }
                return;
            case 3:
                ((FmmHelper) this.firstArg).onFontRetrieved((Typeface) this.secondArg);
                return;
            case 4:
                // Case 4: applies every queued touch area from case 0 to one helper built on the
                // layout view, then the extra consumer.
                StateHolder holder = (StateHolder) this.firstArg;
                TouchDelegateConsumer touchDelegateConsumer = (TouchDelegateConsumer) this.secondArg;
                Objects.requireNonNull(holder);
                TouchDelegateHelper delegateHelper = new TouchDelegateHelper((View) holder.primary);
                Iterator areaIterator = ((Queue) holder.secondary).iterator();
                while (areaIterator.hasNext()) {
                    ((TouchDelegateConsumer) areaIterator.next()).accept(delegateHelper);
                }
                // The extra consumer runs last, after all queued entries have been applied to the
                // helper.
                touchDelegateConsumer.accept(delegateHelper);
                int defaultMode = TouchDelegateHelper.defaultMode;
                return;
            case 6:
                // Case 6: logs the fragment strict-mode violation with the fragment name and
                // rethrows it, so the thread this runs on ends with it unless something catches
                // it.
                String fragmentName = (String) this.firstArg;
                Violation strictModeViolation = (Violation) this.secondArg;
                FragmentStrictMode.Policy strictModePolicy = FragmentStrictMode.INSTANCE.getDefaultPolicy();
                AppHelper.checkParamNotNull(strictModeViolation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, strictModeViolation);
                throw strictModeViolation;
            case 7:
                // Case 7: schedules a WidgetUpdateTask on the main looper after a start-up delay.
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.firstArg;
                Context initContext = (Context) this.secondArg;
                profileInstallerInitializer.getClass();
                // From API 28 an asynchronous handler is used; older versions use a plain
                // main-looper handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerUtil.createAsyncHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so the delay is 0..999 ms and the task runs 5000 to
                // 5999 ms later.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new WidgetUpdateTask(initContext, 0), delay + 5000);
                return;
            case 8:
                // Case 8: firstArg is the Room database and secondArg the table names; the names
                // are copied before use.
                RoomDatabase roomDatabaseHolder = (RoomDatabase) this.firstArg;
                String[] tables = (String[]) this.secondArg;
                int limit = RoomDatabase.MAX_BIND_PARAMETER_CNT;
                AppHelper.checkParamNotNull(roomDatabaseHolder, "this$0");
                AppHelper.checkParamNotNull(tables, "$tables");
                InvalidationTracker invalidationTracker = roomDatabaseHolder.getInvalidationTracker();
                String[] tableNames = Arrays.copyOf(tables, tables.length);
                Objects.requireNonNull(invalidationTracker);
                AppHelper.checkParamNotNull(tableNames, "tables");
                // Walks the observer map while holding its monitor, so other code locking on the
                // same map waits until the walk ends.
                synchronized (invalidationTracker.getObserverMap$room_runtime_release()) {
                    Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> observerIterator = invalidationTracker.getObserverMap$room_runtime_release().iterator();
                    while (observerIterator.hasNext()) {
                        Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper> entry = observerIterator.next();
                        AppHelper.checkNotNullParam(entry, "(observer, wrapper)");
                        InvalidationTracker.Observer key = entry.getKey();
                        InvalidationTracker.ObserverWrapper value = entry.getValue();
                        Objects.requireNonNull(key);
                    }
                }
                return;
            case 9:
                Runnable command = (Runnable) this.firstArg;
                TransactionExecutor commandExecutor = (TransactionExecutor) this.secondArg;
                AppHelper.checkParamNotNull(command, "$command");
                AppHelper.checkParamNotNull(commandExecutor, "this$0");
                try {
                    command.run();
                    return;
                } finally {
                    commandExecutor.scheduleNext();
                }
            case 10:
                // Case 10: propagates cancellation; when the holder's result is a CancelledState
                // the inner task is cancelled with interruption allowed, otherwise nothing
                // happens.
                WorkerFutureHolder workerFutureHolder = (WorkerFutureHolder) this.firstArg;
                TaskFuture innerTask = (TaskFuture) this.secondArg;
                if (workerFutureHolder.result.value instanceof CancelledState) {
                    innerTask.cancel(true);
                    return;
                }
                return;
            case 11:
                // Case 11: delivers the dispatcher's pending value to every listener in list
                // order; an empty list does nothing.
                List<ListenerEntry> listeners = (List) this.firstArg;
                ListenerDispatcher listenerDispatcher = (ListenerDispatcher) this.secondArg;
                AppHelper.checkParamNotNull(listeners, "$listenersList");
                AppHelper.checkParamNotNull(listenerDispatcher, "this$0");
                for (ListenerEntry listenerEntry : listeners) {
                    Object pendingValue = listenerDispatcher.pendingValue;
                    // lastValue is recorded before dispatch, so a listener reading it during the
                    // callback sees the value being delivered.
                    listenerEntry.lastValue = pendingValue;
                    listenerEntry.dispatch(listenerEntry.target, pendingValue);
                }
                return;
            case 12:
                // Case 12: completes the result with the tracker's current state, or cancels it
                // when the tracker's own future was already cancelled.
                ConstraintTracker constraintTracker = (ConstraintTracker) this.firstArg;
                FutureResult futureResult = (FutureResult) this.secondArg;
                if (!(constraintTracker.future.value instanceof CancelledState)) {
                    futureResult.complete(constraintTracker.stateProvider.getState());
                    return;
                } else {
                    futureResult.cancel(true);
                    return;
                }
            case 13:
                // Case 13: settles the worker's future from the inner future once it is ready.
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.firstArg;
                TaskFuture innerFuture = (TaskFuture) this.secondArg;
                AppHelper.checkParamNotNull(constraintTrackingWorker, "this$0");
                AppHelper.checkParamNotNull(innerFuture, "$innerFuture");
                // Both the flag check and the completion run under the worker's lock, so the flag
                // can't change between them through code taking that lock.
                synchronized (constraintTrackingWorker.A) {
                    if (constraintTrackingWorker.B) {
                        FutureResult workerFuture = constraintTrackingWorker.C;
                        AppHelper.checkNotNullParam(workerFuture, "future");
                        String logTag = ConstraintLogger.tag;
                        // When the flag is set the future fails with ConstraintStopException
                        // instead of taking the inner result.
                        workerFuture.setException(new ConstraintStopException());
                    } else {
                        constraintTrackingWorker.C.complete(innerFuture);
                    }
                }
                return;
            case 14:
                // Case 14: reports the job as done; false asks the scheduler not to reschedule it.
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.firstArg;
                JobParameters jobParameters = (JobParameters) this.secondArg;
                Class<?> serviceClass = JobInfoSchedulerService.class;
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 15:
                // Case 15: installs the provider exactly once; a second call finds provider no
                // longer UNINITIALIZED and throws IllegalStateException.
                ProviderHolder providerHolder = (ProviderHolder) this.firstArg;
                Provider provider = (Provider) this.secondArg;
                if (providerHolder.provider != ProviderHolder.UNINITIALIZED) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredHandler componentFactory;
                // The factory is taken and cleared and the provider stored in one synchronized
                // step, so the factory is handed out only once.
                synchronized (providerHolder) {
                    componentFactory = providerHolder.factory;
                    providerHolder.factory = null;
                    providerHolder.provider = provider;
                }
                // The handler runs after the lock is released, so its callback does not hold
                // providerHolder's monitor.
                componentFactory.handle(provider);
                return;
            case 16:
                // Case 16: while instances is still null the provider is queued in pending;
                // afterwards it is resolved immediately with get() and added.
                ComponentRegistry componentRegistry = (ComponentRegistry) this.firstArg;
                Provider pendingProvider = (Provider) this.secondArg;
                synchronized (componentRegistry) {
                    if (componentRegistry.instances == null) {
                        componentRegistry.pending.add(pendingProvider);
                    } else {
                        componentRegistry.instances.add(pendingProvider.get());
                    }
                }
                return;
            case 19:
                // Case 19: waits for the messaging token and passes the result or any failure to
                // the completion source.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.firstArg;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.secondArg;
                String messagingScope = FirebaseMessaging.INSTANCE_ID_SCOPE;
                Objects.requireNonNull(firebaseMessaging);
                try {
                    // Tasks.await blocks the calling thread and throws IllegalStateException on
                    // the main thread, so this case must run on a background thread.
                    completionSource.setResult(Tasks.await(firebaseMessaging.getToken()));
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            case 20:
                // Case 20: same as case 19 using the instance id's synchronous getToken().
                FirebaseInstanceId tokenHandler = (FirebaseInstanceId) this.firstArg;
                TaskCompletionSource tokenCompletionSource = (TaskCompletionSource) this.secondArg;
                Objects.requireNonNull(tokenHandler);
                try {
                    tokenCompletionSource.setResult(tokenHandler.getToken());
                    return;
                } catch (Exception e) {
                    tokenCompletionSource.setException(e);
                    return;
                }
            case 21:
                // Case 21: handles an FMM request intent; firstArg is the intent and secondArg the
                // receiver context used to send replies.
                Intent intent = (Intent) this.firstArg;
                Context receiverContext = (Context) this.secondArg;
                AppHelper.checkParamNotNull(intent, "$intent");
                String fmmOperation = intent.getStringExtra("operation");
                String extra = intent.getStringExtra("extra");
                String uid = intent.getStringExtra("uid");
                boolean status = intent.getBooleanExtra("status", false);
                // The uid is masked before logging.
                Log.i("Pearl_FmmManager", "operation : " + fmmOperation + ", uid : " + AddressUtils.maskAddress(uid) + ", status : " + status);
                // Without an operation nothing happens and no reply is sent.
                if (fmmOperation != null) {
                    // GET_DEVICE_INFO may omit the uid, and it then targets the connected device's
                    // address.
                    if (AppHelper.equalsNullSafe(fmmOperation, "GET_DEVICE_INFO") && uid == null) {
                        uid = Application.coreService.deviceStatus.address;
                    }
                    // A null uid, including GET_DEVICE_INFO when no address is known either, ends
                    // the request without a reply.
                    if (uid != null) {
                        // While no earbuds address is known, the reply is fail with result code 1.
                        if (Application.coreService.deviceStatus.address == null) {
                            FmmBaseModel genericMessage = new GenericMessage(fmmOperation, uid);
                            genericMessage.result = "fail";
                            genericMessage.resultCode = 1;
                            AppHelper.checkNotNullNpe(receiverContext);
                            genericMessage.send(receiverContext);
                            return;
                        }
                        Locale locale = Locale.getDefault();
                        AppHelper.checkNotNullParam(locale, "getDefault(...)");
                        // Both addresses are uppercased with the default locale, so "aa:bb" and
                        // "AA:BB" count as the same device.
                        String requestedUid = uid.toUpperCase(locale);
                        AppHelper.checkNotNullParam(requestedUid, "toUpperCase(...)");
                        String connectedSerial = Application.coreService.deviceStatus.address;
                        Locale defaultLocale = Locale.getDefault();
                        AppHelper.checkNotNullParam(defaultLocale, "getDefault(...)");
                        String connectedUid = connectedSerial.toUpperCase(defaultLocale);
                        AppHelper.checkNotNullParam(connectedUid, "toUpperCase(...)");
                        // A request for another device is answered fail with result code 5.
                        if (!AppHelper.equalsNullSafe(requestedUid, connectedUid)) {
                            FmmBaseModel mismatchMessage = new GenericMessage(fmmOperation, uid);
                            mismatchMessage.result = "fail";
                            mismatchMessage.resultCode = 5;
                            AppHelper.checkNotNullNpe(receiverContext);
                            mismatchMessage.send(receiverContext);
                            return;
                        }
                        Feature ringOnWearing = Feature.RING_ON_WEARING;
                        String failResult = "fail";
                        int resultCode = 14;
                        // Java string switch: the hashCode picks the branch and equals() then
                        // confirms the text, so a colliding hash with other text sends no reply.
                        switch (fmmOperation.hashCode()) {
                            case -2009453160:
                                if (fmmOperation.equals("MUTE-L")) {
                                    Log.i("Pearl_FmmManager", "receive : MUTE_L");
                                    ResponseMessage responseMessage = new ResponseMessage(uid, "MUTE-L");
                                    // Result codes are 1 when not connected or the left level is 0
                                    // or below, and 11 when RingManager is disabled. They are 12 or
                                    // 13 when the side is already muted or already unmuted, and 0
                                    // after the change. An unmute refused because leftMuteAllowed
                                    // is set and RING_ON_WEARING is off keeps 14.
                                    if (!Application.coreService.isDeviceConnected() || Application.coreService.deviceStatus.batteryLeft <= 0) {
                                        resultCode = 1;
                                    } else if (!RingManager.enabled) {
                                        resultCode = 11;
                                    } else {
                                        DeviceSettings deviceSettings = Application.coreService.deviceStatus;
                                        if (status == deviceSettings.leftMuted) {
                                            resultCode = status ? 12 : 13;
                                        } else if (status || !deviceSettings.leftMuteAllowed || FeatureManager.isEnabled(ringOnWearing)) {
                                            Handler flagHandler = RingManager.handler;
                                            RingManager.setLeftMute(FmmRequestReceiver.class.getName(), status);
                                            resultCode = 0;
                                        }
                                    }
                                    responseMessage.leftResultCode = resultCode;
                                    responseMessage.leftResult = resultCode == 0 ? "success" : failResult;
                                    AppHelper.checkNotNullNpe(receiverContext);
                                    responseMessage.send(receiverContext);
                                    return;
                                }
                                return;
                            case -2009453154:
                                if (fmmOperation.equals("MUTE-R")) {
                                    Log.i("Pearl_FmmManager", "receive : MUTE_R");
                                    ResponseMessage responseMessage = new ResponseMessage(uid, "MUTE-R");
                                    // Same rules as MUTE-L, but using the right battery level, the
                                    // right mute state and rightMuteAllowed.
                                    if (!Application.coreService.isDeviceConnected() || Application.coreService.deviceStatus.batteryRight <= 0) {
                                        resultCode = 1;
                                    } else if (!RingManager.enabled) {
                                        resultCode = 11;
                                    } else {
                                        DeviceSettings deviceSettings = Application.coreService.deviceStatus;
                                        if (status == deviceSettings.rightMuted) {
                                            resultCode = status ? 12 : 13;
                                        } else if (status || !deviceSettings.rightMuteAllowed || FeatureManager.isEnabled(ringOnWearing)) {
                                            Handler flagHandler = RingManager.handler;
                                            RingManager.setRightMute(FmmRequestReceiver.class.getName(), status);
                                            resultCode = 0;
                                        }
                                    }
                                    // Only the right-side result fields are set in this reply.
                                    responseMessage.rightResultCode = resultCode;
                                    responseMessage.rightResult = resultCode == 0 ? "success" : failResult;
                                    AppHelper.checkNotNullNpe(receiverContext);
                                    responseMessage.send(receiverContext);
                                    return;
                                }
                                return;
                            case 279402862:
                                if (fmmOperation.equals("GET_DEVICE_INFO")) {
                                    Log.i("Pearl_FmmManager", "receive : GET_DEVICE_INFO");
                                    CoreService coreService = Application.coreService;
                                    // Requested count is capped at 4, and 0 or below also means 4:
                                    // 6 gives 4, 2 gives 2, 0 gives 4.
                                    int deviceCount = coreService.deviceStatus.deviceCount;
                                    coreService.sendSppMessage(new DataMessage(deviceCount > 0 ? (int) Math.min(deviceCount, 4.0d) : 4));
                                    return;
                                }
                                return;
                            case 1190155386:
                                if (fmmOperation.equals("SET_DEVICE_INFO")) {
                                    Log.i("Pearl_FmmManager", "receive : SET_DEVICE_INFO");
                                    // Keeps a copy of the current config in configB before configA
                                    // is overwritten below.
                                    FmmHelper.configB = FmmHelper.configA.copy();
                                    FmmConfig fmmConfig = FmmHelper.configA;
                                    fmmConfig.getClass();
                                    BaseBundle extras = intent.getExtras();
                                    AppHelper.checkNotNullNpe(extras);
                                    String jsonString = extras.getString("data");
                                    fmmConfig.extra = intent.getStringExtra("extra");
                                    // Debuggable builds log the raw JSON; other builds log it with
                                    // identifiers and secrets masked.
                                    if (Application.isDebuggable) {
                                        CommonHelpers.logWithTag("jsonString : ", jsonString, "Pearl_FmmConfig");
                                    } else {
                                        // Masks device identifiers and secrets before logging.
                                        String maskedJson;
                                        try {
                                            if (TextUtils.isEmpty(jsonString)) {
                                                maskedJson = "";
                                            } else {
                                                AppHelper.checkNotNullNpe(jsonString);
                                                Pattern imeiPattern = Pattern.compile("(IMEI:\\w{3})\\w+(\\w{3})");
                                                AppHelper.checkNotNullParam(imeiPattern, "compile(...)");
                                                // Keeps the first and last three word characters of
                                                // an IMEI value: "IMEI:123456789" becomes
                                                // "IMEI:123*****789".
                                                String imeiMasked = imeiPattern.matcher(jsonString).replaceAll("$1*****$2");
                                                AppHelper.checkNotNullParam(imeiMasked, "replaceAll(...)");
                                                Pattern serialPattern = Pattern.compile("(\"sn\":\"\\w{3})\\w+(\\w{3}\")");
                                                AppHelper.checkNotNullParam(serialPattern, "compile(...)");
                                                // Applies the same keep-three-each-end masking to
                                                // the "sn" value.
                                                String serialMasked = serialPattern.matcher(imeiMasked).replaceAll("$1*****$2");
                                                AppHelper.checkNotNullParam(serialMasked, "replaceAll(...)");
                                                Pattern secretPattern = Pattern.compile("(\"(?:secretKey|fmmToken|iv)\":\")[^\"]*(\")");
                                                // secretKey, fmmToken and iv values are replaced
                                                // whole by five asterisks.
                                                maskedJson = secretPattern.matcher(serialMasked).replaceAll("$1*****$2");
                                            }
                                        } catch (Exception e) {
                                            Log.e("Pearl_FmmConfig", "hideJsonString error : " + e);
                                            // Any masking failure logs an empty string instead of
                                            // the JSON.
                                            maskedJson = "";
                                        }
                                        AppLog.debug("Pearl_FmmConfig", "jsonString : ".concat(maskedJson));
                                    }
                                    AppLog.debug("Pearl_FmmConfig", "clearFmmConfig()");
                                    // Every field is cleared first, so a side missing from the
                                    // JSON ends up with empty strings and -1.
                                    fmmConfig.leftSerialNumber = "";
                                    fmmConfig.leftFmmToken = "";
                                    fmmConfig.leftFindingSupport = "";
                                    fmmConfig.leftE2e = "";
                                    fmmConfig.leftSecretKey = "";
                                    fmmConfig.leftIv = "";
                                    fmmConfig.leftMaxN = -1;
                                    fmmConfig.leftRegion = -1;
                                    fmmConfig.leftLostModeState = "";
                                    fmmConfig.leftLostModePrefix = "";
                                    fmmConfig.leftLostModeLink = "";
                                    fmmConfig.rightSerialNumber = "";
                                    fmmConfig.rightFmmToken = "";
                                    fmmConfig.rightFindingSupport = "";
                                    fmmConfig.rightE2e = "";
                                    fmmConfig.rightSecretKey = "";
                                    fmmConfig.rightIv = "";
                                    fmmConfig.rightMaxN = -1;
                                    fmmConfig.rightRegion = -1;
                                    fmmConfig.rightLostModeState = "";
                                    fmmConfig.rightLostModePrefix = "";
                                    fmmConfig.rightLostModeLink = "";
                                    JSONObject detailObject = null;
                                    try {
                                        // Null or malformed JSON leaves detailObject null; each
                                        // side's block below then fails with NullPointerException
                                        // and is skipped.
                                        detailObject = new JSONObject(jsonString).getJSONObject("detail");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Fields are assigned in order, so a missing key keeps the
                                        // values read before it: without "iv", sn through
                                        // secretKey are set and iv, maxN and region stay cleared.
                                        JSONObject leftConfig = detailObject.getJSONObject("left").getJSONObject("fmmConfig");
                                        fmmConfig.leftSerialNumber = leftConfig.getString("sn");
                                        fmmConfig.leftFmmToken = leftConfig.getString("fmmToken");
                                        fmmConfig.leftFindingSupport = leftConfig.getString("findingSupport");
                                        fmmConfig.leftE2e = leftConfig.getString("e2e");
                                        fmmConfig.leftSecretKey = leftConfig.getString("secretKey");
                                        fmmConfig.leftIv = leftConfig.getString("iv");
                                        fmmConfig.leftMaxN = leftConfig.getInt("maxN");
                                        fmmConfig.leftRegion = leftConfig.getInt("region");
                                        try {
                                            // Lost-mode data is read only when revision is above
                                            // 3.
                                            if (fmmConfig.revision > 3) {
                                                JSONObject leftLostMode = leftConfig.getJSONObject("lostMode");
                                                fmmConfig.leftLostModeState = leftLostMode.getString("state");
                                                fmmConfig.leftLostModePrefix = leftLostMode.getString("prefix");
                                                fmmConfig.leftLostModeLink = leftLostMode.getString("link");
                                            }
                                        } catch (JSONException e) {
                                            // A missing lostMode block lowers revision to 3, so
                                            // with revision 4 and no left block the right side's
                                            // lost mode is skipped too.
                                            fmmConfig.revision = 3;
                                        } catch (NullPointerException e) {
                                            fmmConfig.revision = 3;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        JSONObject rightConfig = detailObject.getJSONObject("right").getJSONObject("fmmConfig");
                                        fmmConfig.rightSerialNumber = rightConfig.getString("sn");
                                        fmmConfig.rightFmmToken = rightConfig.getString("fmmToken");
                                        fmmConfig.rightFindingSupport = rightConfig.getString("findingSupport");
                                        fmmConfig.rightE2e = rightConfig.getString("e2e");
                                        fmmConfig.rightSecretKey = rightConfig.getString("secretKey");
                                        fmmConfig.rightIv = rightConfig.getString("iv");
                                        fmmConfig.rightMaxN = rightConfig.getInt("maxN");
                                        fmmConfig.rightRegion = rightConfig.getInt("region");
                                        try {
                                            if (fmmConfig.revision > 3) {
                                                JSONObject rightLostMode = rightConfig.getJSONObject("lostMode");
                                                fmmConfig.rightLostModeState = rightLostMode.getString("state");
                                                fmmConfig.rightLostModePrefix = rightLostMode.getString("prefix");
                                                fmmConfig.rightLostModeLink = rightLostMode.getString("link");
                                            }
                                        } catch (JSONException e) {
                                            fmmConfig.revision = 3;
                                        } catch (NullPointerException e) {
                                            fmmConfig.revision = 3;
                                        }
                                        // Called only when the right side parsed without error.
                                        fmmConfig.updateLostDeviceState();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    if (Application.isDebuggable) {
                                        fmmConfig.logConfig();
                                    }
                                    // When connected the new config is sent to the device;
                                    // otherwise a SetDeviceInfoMessage with argument 1 is sent
                                    // back instead.
                                    if (Application.coreService.isDeviceConnected()) {
                                        FmmHelper.sendFmmConfig(FmmHelper.configA);
                                        return;
                                    }
                                    FmmBaseModel setDeviceInfoMessage = new SetDeviceInfoMessage(uid, extra, 1);
                                    AppHelper.checkNotNullNpe(receiverContext);
                                    setDeviceInfoMessage.send(receiverContext);
                                    return;
                                }
                                return;
                            case 1852415178:
                                if (fmmOperation.equals("CONNECTIONCHECK")) {
                                    Log.i("Pearl_FmmManager", "receive : CONNECTION_CHECK");
                                    // The reply keeps its default result unless the device is
                                    // disconnected, which gives fail with code 1.
                                    FmmBaseModel connectionCheckMessage = new ConnectionCheckMessage(uid);
                                    if (!Application.coreService.isDeviceConnected()) {
                                        connectionCheckMessage.result = "fail";
                                        connectionCheckMessage.resultCode = 1;
                                    }
                                    AppHelper.checkNotNullNpe(receiverContext);
                                    connectionCheckMessage.send(receiverContext);
                                    return;
                                }
                                return;
                            case 2515504:
                                if (fmmOperation.equals("RING")) {
                                    Log.i("Pearl_FmmManager", "receive : RING");
                                    RingMessage ringMessage = new RingMessage(uid);
                                    if (status) {
                                        AppLog.debug("Pearl_FmmModels", "startRing()");
                                        Handler flagHandler = RingManager.handler;
                                        // Maps the ring status to a reply code: 1 disconnected, 9
                                        // both earbuds worn, 10 in a call, 7 already ringing, 0
                                        // otherwise.
                                        int ringStatus = RingManager.getRingStatus(FmmRequestReceiver.class.getName());
                                        int ringResultCode;
                                        if (ringStatus == RingManager.DEVICE_DISCONNECTED) {
                                            ringResultCode = 1;
                                        } else if (ringStatus == RingManager.DEVICE_BOTH_WEARING) {
                                            ringResultCode = 9;
                                        } else if (ringStatus == RingManager.DEVICE_CALLING) {
                                            ringResultCode = 10;
                                        } else if (ringStatus == RingManager.ALREADY_RINGING) {
                                            ringResultCode = 7;
                                        } else {
                                            ringResultCode = 0;
                                        }
                                        // A failure code is reported for both sides, and
                                        // defaultResult is set to "success" only when the status
                                        // allowed ringing.
                                        if (ringResultCode != 0) {
                                            ringMessage.rightResultCode = ringResultCode;
                                            ringMessage.leftResultCode = ringResultCode;
                                        } else {
                                            ringMessage.defaultResult = "success";
                                            ringMessage.rightResultCode = 0;
                                            ringMessage.leftResultCode = 0;
                                            // After a successful start each side still reports 1
                                            // when the device is disconnected or that side's
                                            // battery is 0 or below.
                                            if (!Application.coreService.isDeviceConnected() || Application.coreService.deviceStatus.batteryLeft <= 0) {
                                                ringMessage.leftResultCode = 1;
                                            }
                                            if (!Application.coreService.isDeviceConnected() || Application.coreService.deviceStatus.batteryRight <= 0) {
                                                ringMessage.rightResultCode = 1;
                                            }
                                        }
                                    } else {
                                        AppLog.debug("Pearl_FmmModels", "stopRing()");
                                        // Stopping needs RingManager enabled, or both sides get
                                        // code 8. The receiver is stopped only on success.
                                        if (!RingManager.enabled) {
                                            ringMessage.rightResultCode = 8;
                                            ringMessage.leftResultCode = 8;
                                        } else {
                                            ringMessage.defaultResult = "success";
                                            ringMessage.rightResultCode = 0;
                                            ringMessage.leftResultCode = 0;
                                        }
                                        if (AppHelper.equalsNullSafe("success", ringMessage.defaultResult)) {
                                            Handler flagHandler = RingManager.handler;
                                            RingManager.stopRingReceiver(FmmRequestReceiver.class.getName());
                                        }
                                    }
                                    AppHelper.checkNotNullNpe(receiverContext);
                                    ringMessage.send(receiverContext);
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                }
                return;
            case 22:
                // Case 22: sends an FMM status message named by firstArg through the context in
                // secondArg; null or unknown names send nothing.
                String operationName = (String) this.firstArg;
                Context operationContext = (Context) this.secondArg;
                AppHelper.checkParamNotNull(operationContext, "$it");
                if (operationName != null) {
                    switch (operationName) {
                        case "REMOVE":
                            Log.i("Pearl_FmmManager", "FMM Operation : REMOVE");
                            // REMOVE takes the address from AppUtils.getConnectedAddress(), while
                            // the other operations use deviceStatus.address.
                            new RemoveDeviceMessage(AppUtils.getConnectedAddress()).send(operationContext);
                            return;
                        case "STATUS_CHANGE":
                            Log.i("Pearl_FmmManager", "FMM Operation : STATUS_CHANGE");
                            new StatusChangeMessage(Application.coreService.deviceStatus.address).send(operationContext);
                            return;
                        case "CONNECTION":
                            boolean connected = Application.coreService.isDeviceConnected();
                            Log.i("Pearl_FmmManager", "FMM Operation : CONNECTION : " + connected);
                            new ConnectionMessage(Application.coreService.deviceStatus.address, connected).send(operationContext);
                            return;
                        case "RINGSTATUS":
                            Log.i("Pearl_FmmManager", "FMM Operation : RING_STATUS");
                            new RingStatusMessage(Application.coreService.deviceStatus.address).send(operationContext);
                            return;
                        default:
                            return;
                    }
                }
                return;
            case 23:
                // Case 23: applies new layout params to the view and asks for a fresh layout pass.
                View targetView = (View) this.firstArg;
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) this.secondArg;
                SearchResultActivity searchResultActivity = SearchResultActivity.activeInstance;
                targetView.setLayoutParams(layoutParams);
                targetView.requestLayout();
                return;
            case 24:
                dispatchHotCommand();
                return;
            case 25:
                // Case 25: highlights the item named by the intent in the home activity.
                HomeActivity homeActivity = (HomeActivity) this.firstArg;
                Intent homeIntent = (Intent) this.secondArg;
                int homeState = HomeActivity.homeState;
                Objects.requireNonNull(homeActivity);
                SearchUtil.highlightClickedItem(homeActivity, homeIntent);
                return;
            case 26:
                // Case 26: replaces the gyro activity's calibration task, stopping the current one
                // first, the same way case 27 does for neck calibration.
                GyroCalibrationActivity gyroCalibrationActivity = (GyroCalibrationActivity) this.firstArg;
                CalibrationTask newTask = (CalibrationTask) this.secondArg;
                CalibrationTask currentTask = gyroCalibrationActivity.calibrationRunner;
                if (currentTask != null) {
                    currentTask.stop();
                }
                gyroCalibrationActivity.calibrationRunner = newTask;
                newTask.start();
                return;
            case 27:
                assignNeckCalibration();
                return;
            case 28:
                rotateSettingsText();
                return;
            default:
                verifyAgeStep();
                return;
        }
    }
}
