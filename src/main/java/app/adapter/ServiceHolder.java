/*
 * ServiceHolder wraps one untyped target object and implements many unrelated callback, provider
 * and controller interfaces, and most methods cast target to the type they need and forward to it.
 * Which methods work therefore depends on what the chosen constructor, or setUiUpdateListener,
 * stored in target, and a call whose cast does not match throws ClassCastException. Some
 * constructors build the target themselves: accessibility collection info, an alert dialog, or, by
 * integer code, a cipher, a TLS context or a set. Other methods ignore target and only log or use
 * the shared Application.coreService.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.f1_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import api.ConnectionManager;

import app.consent2.LinkifyOnShowListener;
import app.controller.PearlController;
import app.listeners.ActionClickListener;
import app.listeners2.DialogClickListener;
import app.logging.ErrorLog;
import app.message.TouchpadLockSettings;
import app.notification.NotificationCoreService;
import app.notification.PhoneStateCallback;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertParams;
import app.settings.rows.RowBinder;
import util.AppUtils;

import logging.AppLog;

import async.BitmapPool;
import async.CoroutineScope;
import async.SuspendFunction;
import async.SuspendRunnable;
import async.SuspendState;

import bundle.BundleConverter;

import callbacks.StateCallback;

import client.ConnectionReportCallbacks;
import client.ServiceClient;

import com.bumptech.glide.d_2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.samsung.accessory.obsato.Application;

import common.ConnectionStatus;

import compat.NotificationDefaults;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import lookup.LookupInput;

import com.samsung.sensor.hptlib.CalibrationListener;
import com.samsung.sensor.hptlib.NeckPostureTrackingImpl;

import pearl.CoreService;

import res.IdRes;
import res.StringRes;

import stream.DataSource;

import tasks.ImageLoader;
import tasks.Task;
import tasks.TaskListener;

import logutil.LogUtil;

import types.TypeProvider;

import update.UiUpdateListener;

import xml.XmlConfig;
import xml.XmlElementReader;

public class ServiceHolder implements TypeProvider, BitmapPool, Observer, StateCallback, PhoneStateCallback, PearlController, CalibrationListener, RowBinder, SuspendFunction, ConnectionReportCallbacks, TaskListener, ImageLoader {
    public Object target;

    public ServiceHolder(Object obj) {
        this.target = obj;
    }

    public ServiceHolder() {
    }

    /**
     * The hierarchical flag is fixed to false, so only flat collections can be described this way.
     */
    public static ServiceHolder createCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new ServiceHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    public static ServiceHolder createCollectionItemInfo(boolean heading, int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // The heading flag comes first here but is passed fifth to obtain, after the row and
        // column index and span values.
        return new ServiceHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    @Override
    public void onNeckMotionModeEvent(int value) {
        LogUtil.logValue("onNeckMotionModeEvent : ", value, "Pearl_NeckStretchReminderActivity");
    }

    @Override
    public void dismissFragment() {
        ((f1_2) this.target).a();
    }

    @Override
    public Type getType() {
        return (Type) this.target;
    }

    /**
     * Target must be a Constructor. Reflective failures are printed and rethrown as an
     * InstantiationError, while an argument count or type mismatch surfaces as the
     * IllegalArgumentException from newInstance, which is not caught here.
     */
    public Object newInstance2(Object... objArr) {
        try {
            return ((Constructor) this.target).newInstance(objArr);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            throw new InstantiationError(((Constructor) this.target).getClass().getSimpleName());
        }
    }

    public Object parseXml(DataSource bufferedSource, Class type) {
        XmlElementReader xmlReader = new XmlElementReader(bufferedSource);
        // The root element is opened and its name read and discarded, so the root tag is never
        // checked against type. The adapter registered for type in the XmlConfig target then reads
        // the content, and the element is closed only after it returns.
        xmlReader.openElement();
        xmlReader.readElementName();
        Object fromXml = ((XmlConfig) this.target).adapters.adapterFor(type).fromXml(xmlReader, (XmlConfig) this.target);
        xmlReader.closeElement();
        return fromXml;
    }

    @Override
    public void dispatchEvent(ConnectionStatus event) {
        // A status code of 0 is success and requests the remote service with the client's own
        // scopes. Any other code goes to the client's failure holder, and if none is set the
        // failure is dropped.
        boolean z = event.statusCode == 0;
        Object obj = this.target;
        if (z) {
            ServiceClient fetcher = (ServiceClient) obj;
            fetcher.getRemoteService(null, fetcher.scopes);
            return;
        }
        ServiceHolder holder = ((ServiceClient) obj).connectionFailedHolder;
        if (holder != null) {
            ((ConnectionManager) holder.target).onConnectionFailed(event);
        }
    }

    @Override
    public Object subscribe(CoroutineScope coroutineScope) {
        // The state is returned at once, while the runnable registered with the scope carries this
        // holder and the code 1.
        SuspendState suspendState = new SuspendState(coroutineScope);
        coroutineScope.register(new SuspendRunnable(this, 1, suspendState));
        return suspendState;
    }

    @Override
    public Object queryOptional(Object obj) {
        // The result from the wrapped pool may be null, which becomes an empty Optional. The
        // argument must be a LookupInput.
        return Optional.ofNullable(((BitmapPool) this.target).queryOptional((LookupInput) obj));
    }

    @Override
    public Boolean getData2() {
        d_2.z("Pearl_TouchControlController", "getData() : " + Application.coreService.deviceStatus.touchControls);
        // Returns the shared Boolean as is, so callers may receive null.
        return Application.coreService.deviceStatus.touchControls;
    }

    @Override
    public void doAction2(int index, Boolean value) {
        d_2.z("Pearl_TouchControlController", "doAction() value : " + value + ", index : " + index);
        try {
            // A null value fails on unboxing here. The catch then logs the exception, and the
            // listener below is still notified.
            boolean enabled = value;
            CoreService coreService = Application.coreService;
            // The local status is updated before the message is sent, so it reads as changed even
            // if sending throws. The index is only logged.
            coreService.deviceStatus.touchControls = enabled;
            coreService.sendSppMessage(new TouchpadLockSettings(enabled));
        } catch (Throwable e) {
            ErrorLog.logException("doAction() : Exception : ", e, "Pearl_TouchControlController");
        }
        ((UiUpdateListener) this.target).onUpdate();
    }

    @Override
    public void setUiUpdateListener(UiUpdateListener uiUpdateListener) {
        d_2.z("Pearl_TouchControlController", "setOnUIUpdate()");
        // Replaces any earlier target, so this instance then serves only as the touch control
        // controller.
        this.target = uiUpdateListener;
    }

    @Override
    public void onFrontCalibrationEvent(int value) {
        LogUtil.logValue("onFrontCalibrationEvent : ", value, "Pearl_NeckStretchReminderActivity");
    }

    @Override
    public void onChanged(Object obj) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
        // Runs only for a non-null owner, and only when the fragment shows a dialog. A view that
        // already has a parent would be attached twice, so it is rejected. With a null dialog
        // nothing is done.
        if (lifecycleOwner != null) {
            DialogFragment dialogFragment = (DialogFragment) this.target;
            if (dialogFragment.getShowsDialog()) {
                View view = dialogFragment.requireView();
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                } else if (dialogFragment.getDialog() != null) {
                    // Level 3 is Log.DEBUG.
                    if (FragmentManager.isLoggingEnabled(3)) {
                        Log.d("SeslDialogFragment", "DialogFragment " + this + " setting the content view on " + dialogFragment.getDialog());
                    }
                    dialogFragment.getDialog().setContentView(view);
                }
            }
        }
    }

    @Override
    public void release() {
    }

    @Override
    public Object loadBundle(Task task) {
        BundleConverter converter = (BundleConverter) this.target;
        // Fails with a NullPointerException at this point if the converter is null, before the
        // task result is cast to Bundle.
        converter.getClass();
        return converter.fromBundle((Bundle) task.getResult());
    }

    public ServiceHolder(Activity activity, String title, String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        AlertParams params = builder.params;
        params.title = title;
        params.message = message;
        // The dialog is created only after title, message and the OK button are set on the shared
        // params. The show listener is attached to the built dialog afterwards.
        builder.setPositiveButton(StringRes.ok, new DialogClickListener(15));
        Dialog dialog = builder.create();
        this.target = dialog;
        dialog.setOnShowListener(new LinkifyOnShowListener());
    }

    @Override
    public void bind(View view) {
        // A click on the notification item goes to an ActionClickListener with code 12 and this
        // holder.
        view.findViewById(IdRes.layout_item_notification).setOnClickListener(new ActionClickListener(12, this));
    }

    @Override
    public void onTaskComplete(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        Class<?> instanceIdClass = FirebaseInstanceId.class;
        // Counts down once per completed task, whether or not it succeeded, so a waiter on a latch
        // of 1 resumes after the first completion.
        countDownLatch.countDown();
    }

    // 7: RSA cipher for the embedded public key, 8: TLS context trusting only system CAs, 11: empty set.
    public ServiceHolder(int c) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            Cipher cipher;
            // Any code other than 7, 8 or 11 leaves target null. A Throwable from the 7 branch is
            // rethrown unchanged through sneakyThrow.
            if (c != 7) {
                if (c != 8) {
                    if (c != 11) {
                        this.target = null;
                        return;
                    } else {
                        this.target = new LinkedHashSet();
                        return;
                    }
                }
                try {
                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null creates a new empty store of the default type, to be
                    // filled with chosen certificates only.
                    keyStore.load(null, null);
                    KeyStore caStore = KeyStore.getInstance("AndroidCAStore");
                    caStore.load(null, null);
                    Enumeration<String> aliases = caStore.aliases();
                    while (aliases.hasMoreElements()) {
                        String alias = aliases.nextElement();
                        X509Certificate certificate = (X509Certificate) caStore.getCertificate(alias);
                        // Only aliases with the system: prefix are copied, so entries in the
                        // Android CA store under any other prefix are not trusted.
                        if (alias.startsWith("system:")) {
                            keyStore.setCertificateEntry(alias, certificate);
                        }
                    }
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(keyStore);
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // Target is set before init. If init throws, target holds an uninitialised
                    // context, and a failure before this line leaves it null. Both cases are only
                    // logged, never thrown.
                    this.target = sslContext;
                    sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                    AppUtils.logDebugOnly("pinning success");
                } catch (Exception e) {
                    AppUtils.logError("pinning fail : " + e.getMessage());
                }
            } else {
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                // Flag 2 is Base64.NO_WRAP. The bytes are read as an X.509 SubjectPublicKeyInfo.
                byte[] decode = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4hCCVWWB2/kpBfkG/hhaHT/TeyND99Fj4owwfEk+vNKmP6WAmq5QA32ctQY4MvXDHDRssjQ9Y+Bxg1c4ciaQ9StgpMAnn4epuO+p6q+aHnRNHeMLOkqDHwfMfyzMq57cK/Az/yfVDjNwZrDxZ4lsE+RtTX8QUtvbdwU8O4H+KoT352mlC1kgrNTK8aJEwaEVnpD5LFG9gvWx/insJO7dr7cjk2fyj1d/aYRe2+mjSkaQX9QlYVW+COnAcRnIg9XDIOyW5tGtepFYX6w/621dQT6eoferwegH54glfIf78/GJMUUBwN/FPmOgN3siHZIZH4iv51XfOXyAb0KHlb3UswIDAQAB", 2);
                if (decode != null) {
                    PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decode));
                    cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    this.target = cipher;
                    // Mode 1 is Cipher.ENCRYPT_MODE, so this cipher only encrypts with the public
                    // key.
                    cipher.init(1, publicKey);
                    return;
                }
                throw new InvalidKeyException("Key BASE64 decoding failed");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void readPhoneNumber(int value) {
        String str;
        // Any result other than 0 (PERMISSION_GRANTED) returns without reporting anything.
        if (NotificationDefaults.checkPermission(((NotificationCoreService) this.target).context, "android.permission.READ_PHONE_STATE") != 0) {
            return;
        }
        try {
            str = ((NotificationCoreService) this.target).telephonyManager.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
            // A lookup that throws is reported as an empty number rather than skipped.
            str = "";
        }
        NotificationCoreService.reportPhoneState((NotificationCoreService) this.target, value, str);
    }

    @Override
    public void refreshState(Object obj) {
        String str = (String) obj;
        CacheKey cacheKey = (CacheKey) this.target;
        // Reloading comes before notifying, so listeners see the refreshed state. The string
        // argument is not used.
        cacheKey.reload();
        cacheKey.notifyChanged();
    }

    public void refreshFragment() {
        ((androidx.fragment.app.w_2) this.target).O.P();
    }

    public void sendMessage(int value) {
        ((NeckPostureTrackingImpl) this.target).mHandler.obtainMessage(12, Integer.valueOf(value)).sendToTarget();
    }

    @Override
    public void onCalibrationStartGuide() {
        AppLog.logInfo("Pearl_NeckStretchReminderActivity", "onCalibrationStartGuide");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions pass unchecked. The method never returns, and
        // its return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
