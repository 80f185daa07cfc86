/*
 * Packs several unrelated listener and task interfaces into one class, whose behaviour is chosen
 * by the kind number given at construction. The target and argument objects are cast to whatever
 * types the chosen branch expects, so each creator must pair a kind with matching objects or a
 * ClassCastException follows. In this document, SaRequestTask creates kind 6 and kind 1 instances
 * for the user-profile request. Those reach the default branches of onResponse and onFailure,
 * which store the profile or close the relay activity. Kinds 0 and 5 serve the access-token
 * request and report to an SaAuthCallback.
 */
package obsato.samsungaccount.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.emoji2.text.n_2;

import app.listeners.AppHelper;
import app.receiver.NeckManager;
import util.AppUtils;
import app.util2.ResultHandler;
import app.util2.SaAccountResult;
import app.util2.SaDataHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaJsonErrorResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.server.response.SaUserInfoResponse;
import com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview.SaWebViewRelayActivity;
import com.samsung.accessory.hearablemgr.module.settings.CustomSaSettingsMenuItem;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.scsp.common.Holder;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.DefaultErrorListener;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.decorator.AbstractDecorator;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl;

import components.ComponentFactory;

import eventstore.EventStore;

import guard.DbTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import mapping.ErrorMapper;

import messaging.IntentLauncher;
import messaging.PendingRequests;
import messaging.TaskChain;

import metrics.PayloadStatus;

import net.FailureListener;
import net.RequestError;
import net.SuccessListener;

import storage.PreferenceStore;

import tasks.ImageLoader;
import tasks.TaskHandle;
import tasks.TaskListener;

import uploader.EventBatch;
import uploader.EventRecord;

public final class SaRequestCallbacks implements FailureListener, DbTask, TaskListener, ImageLoader, SuccessListener, ResultHandler, FaultBarrier.ThrowableRunnable {
    /**
     * Selects the branch inside each multi-case method. Methods without a switch (accept,
     * onComplete) ignore it.
     */
    public final int kind;
    /**
     * Cast per branch. For the user-profile kinds it holds the DeviceStrings, which those branches
     * never read.
     */
    public final Object target;
    /**
     * Cast per branch, for example to an SaAuthCallback, a NeckManager, an Intent or a Map.
     */
    public final Object argument;

    public SaRequestCallbacks(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onFailure(RequestError error) {
        int n = this.kind;
        Object argument = this.argument;
        // Kind 0 reports token failures to the SaAuthCallback. Every other kind, including the 1
        // used by SaRequestTask, is treated as a failed user-profile request.
        switch (n) {
            case 0: {
                SaAuthCallback saAuthCallback = (SaAuthCallback) argument;
                SALog.d("SaGetAccessTokenRequest", "handleErrorResponse");
                saAuthCallback.onError(AppUtils.parseErrorResponse(error));
                return;
            }
            default: {
                NeckManager neckManager = (NeckManager) argument;
                SALog.e("SaGetUserInfoRequest", "handleErrorResponse");
                SaJsonErrorResponse response = AppUtils.parseErrorResponse(error);
                SALog.d("SaWebViewRelayActivity", "requestUserProfileInfo error: " + response.errorDescription);
                // The NeckManager's activity is assumed to be the relay activity. It finishes with
                // -1, the same code the success path in onResponse uses.
                SaWebViewRelayActivity activity = (SaWebViewRelayActivity) neckManager.activity;
                activity.finishWithResult(-1);
                return;
            }
        }
    }

    /**
     * Ignores kind: target must be a SettingsActivity and argument a CustomSaSettingsMenuItem.
     */
    @Override
    public final void accept(Object result) {
        Activity activity = (SettingsActivity) this.target;
        CustomSaSettingsMenuItem cs = (CustomSaSettingsMenuItem) this.argument;
        SaAccountResult saAccountResult = (SaAccountResult) result;
        // A result that arrives after the screen has started closing is dropped rather than posted
        // to a dead UI.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new n_2(activity, cs, saAccountResult, 3));
        }
    }

    @Override
    public final Object execute() {
        int n = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (n) {
            case 0: {
                EventBatch batch = (EventBatch) target;
                Iterable iterable = (Iterable) argument;
                EventStore store = (EventStore) batch.store;
                // Skips the database when there are no ids, so no statement with an empty id list
                // is built or run.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(iterable);
                    store.getWritableDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                EventBatch batch = (EventBatch) target;
                Map map = (Map) argument;
                // Records each entry as dropped because of an invalid payload
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Each map value must be an Integer. It is widened to long for the EventRecord
                    // count, so a value of 3 becomes 3L.
                    long count = ((Integer) entry.getValue()).intValue();
                    PayloadStatus status = PayloadStatus.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    EventStore queue = (EventStore) batch.queue;
                    queue.recordDropped(new EventRecord(count, key, status));
                }
                return null;
            }
        }
    }

    @Override
    public final Object then(TaskHandle task) {
        // Both branches return the incoming task unchanged unless kind 3 sees a result of 402.
        switch (this.kind) {
            case 3: {
                Context ctx = (Context) this.target;
                Intent intent = (Intent) this.argument;
                // Only a result of exactly 402 starts a new chain from the intent. Any other
                // value, for example 200, passes the original task through.
                return ((Integer) task.getResult()).intValue() == 402 ? TaskChain.fromIntent(ctx, intent).continueWith(new ErrorMapper(9), new ComponentFactory(1)) : task;
            }
            default: {
                PendingRequests pendingRequests = (PendingRequests) this.target;
                String key = (String) this.argument;
                // Locks the PendingRequests instance so the removal is serialized with any other
                // code synchronizing on it. Removing an absent key is harmless for a Map.
                synchronized (pendingRequests) {
                    pendingRequests.requests.remove(key);
                    return task;
                }
            }
        }
    }

    /**
     * Ignores kind and the finished task's outcome. The stored intent is launched whenever the
     * task completes.
     */
    @Override
    public final void onComplete(TaskHandle task) {
        IntentLauncher intentLauncher = (IntentLauncher) this.target;
        Intent requestIntent = (Intent) this.argument;
        intentLauncher.launch(requestIntent);
    }

    @Override
    public final void onResponse(Object result) {
        int n = this.kind;
        Object argument = this.argument;
        switch (n) {
            // Kind 5 handles the access-token body. Every other kind, including 6 from
            // SaRequestTask, is parsed as user-profile JSON.
            case 5: {
                SaAuthCallback saAuthCallback = (SaAuthCallback) argument;
                String body = (String) result;
                try {
                    SALog.d("SaGetAccessTokenRequest", "handleSuccessResponse");
                    saAuthCallback.onAuthInfo((SaAuthInfoResponse) AppHelper.fromJson(SaAuthInfoResponse.class, body));
                } catch (Exception exception) {
                    SALog.e("SaGetAccessTokenRequest", "handleSuccessResponse - Exception" + exception.getMessage());
                    saAuthCallback.onError(new SaJsonErrorResponse());
                }
                return;
            }
            default: {
                NeckManager neckManager = (NeckManager) argument;
                String body = (String) result;
                SALog.d("SaGetUserInfoRequest", "handleSuccessResponse = " + body);
                SaUserInfoResponse response = (SaUserInfoResponse) AppHelper.fromJson(SaUserInfoResponse.class, body);
                // The profile is written through the relay activity's SaDataHelper: profile fields
                // go to its prefs store, the login id to its login store.
                SaDataHelper dataHelper = ((SaWebViewRelayActivity) neckManager.activity).dataHelper;
                SALog.d("SaDataHelper", "setUserInfo()");
                String birthdate = response.birthdate;
                PreferenceStore prefs = dataHelper.prefs;
                prefs.putString("birthdate", birthdate);
                prefs.putString("given_name", response.givenName);
                prefs.putString("family_name", response.familyName);
                prefs.putString("picture", response.picture);
                prefs.putString("locale", response.locale);
                prefs.putString("sub", response.sub);
                prefs.putString("user_status_code", response.userStatusCode);
                prefs.putString("country_code", response.countryCode);
                prefs.putString("preferred_username", response.preferredUsername);
                prefs.putString("email", response.email);
                boolean isEmailVerified = response.isEmailVerified;
                ((SharedPreferences) prefs.sharedPrefs).edit().putBoolean("email_verified", isEmailVerified).apply();
                prefs.putString("nickname", response.nickname);
                prefs.putString("user_type_code", response.userTypeCode);
                String preferredUsername = response.preferredUsername;
                // The login id is taken from preferred_username, so the same value ends up in both
                // stores.
                dataHelper.loginStore.putString("loginId", preferredUsername);
                ((SaWebViewRelayActivity) neckManager.activity).finishWithResult(-1);
                return;
            }
        }
    }

    /**
     * Delegates to a static helper chosen by kind (9, 10, 11 or any other), passing target and
     * argument. The throws clause lets those helpers raise checked exceptions through
     * FaultBarrier.ThrowableRunnable.
     */
    @Override
    public final void run() throws IOException, NoSuchMethodException {
        int n = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (n) {
            case 9: {
                DefaultErrorListener.b((Holder) target, (InputStream) argument);
                return;
            }
            case 10: {
                AbstractApiControl.a((AbstractApiControl) target, (Class) argument);
                return;
            }
            case 11: {
                AbstractDecorator.c((AbstractDecorator) target, (Class) argument);
                return;
            }
            default: {
                OkHttpNetworkImpl.j((HttpRequest) target, (ScspException) argument);
                return;
            }
        }
    }
}
