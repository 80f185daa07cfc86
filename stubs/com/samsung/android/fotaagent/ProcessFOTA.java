// Stand-in for the firmware-update agent's update process (the OMA-DM client, not in the tree). On a
// foreground update request it first registers earbuds that are not registered (DeviceRegistration),
// then asks the update server of the agent database's polling row whether the earbuds' firmware
// version is listed for an update (UpdateCheckerAction) and tells the app the check's time; with none
// it opens the no-updatable-version page. Otherwise it downloads the package beside the version file
// (<pre-URL><sales code>/<model>/firmware.bin) into the app's storage and hands it to the app's install
// step (AppComponents: connection, battery check, install request). That is the agent's copy job: its
// listener and the package's size take the percent the earbuds report (ProgressManager), and its
// progress page (XUIProgressActivity, in COPY mode) shows it. The install request's result closes the
// page and goes to the agent's report; a failure is also shown.
package com.samsung.android.fotaagent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.core.AppComponents;
import app.fota.FotaRequestController;
import app.listeners.AppHelper;
import app.message.DeviceStrings;
import app.progress.ProgressManager;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.controller.ConsumerInfo;
import com.samsung.accessory.fotaprovider.controller.RequestController$InstallPackageRequestCallback$Result;
import com.samsung.accessory.fotaprovider.controller.RequestError;
import com.samsung.accessory.obsato.core.service.FotaManager;
import com.samsung.android.fotaagent.network.action.UpdateCheckerAction;
import com.samsung.android.fotaagent.network.action.UpdateCheckerResult;
import com.samsung.android.fotaprovider.FotaProviderInitializer;
import com.samsung.android.fotaprovider.log.Log;
import com.samsung.android.fotaprovider.util.type.devicetype.DeviceTypeFactory;
import com.welveza.db.file.AccessoryInfoAdapter;
import com.welveza.db.file.XDBPollingAdp;
import com.welveza.ui.noupdatable.XUINoUpdatableVersionActivity;
import com.welveza.ui.progress.XUIProgressActivity;
import com.welveza.ui.progress.XUIProgressMode;
import com.welveza.ui.progress.XUIProgressModel;

import connection.ConnectionCallback;
import fota.FotaUtil;
import fotaresult.NetworkResult;

import registry.ActivityRegistry;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ProcessFOTA {
    public static int foregroundRequests;

    public void updateOnForeground() {
        foregroundRequests++;
        if (!AppHelper.isRegisteredStatus()) {
            Log.I("not registered, so register first");
            DeviceRegistration.register(() -> new Thread(this::update).start());
            return;
        }
        new Thread(this::update).start();
    }

    /** Asks and downloads on this thread, then goes on on the main thread, where the screens and the earbuds' link run. */
    private void update() {
        Context context = FotaProviderInitializer.getContext();
        NetworkResult check = DeviceStrings.requestNetworkConnection(context, new UpdateCheckerAction(context.getPackageName()));
        boolean listed = check.isSuccess() && ((UpdateCheckerResult) check).isUpdateAvailable();
        File delta = listed ? download(context) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!check.isSuccess() || listed && delta == null) {
                show(DeviceTypeFactory.get().getText().getConnectionFailedMessageId());
            } else {
                context.sendBroadcast(new Intent(FotaManager.FOTA_CHECKED_DATE_UPDATE).putExtra("time", System.currentTimeMillis()));
                if (listed) {
                    install(delta);
                } else {
                    context.startActivity(new Intent(context, XUINoUpdatableVersionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }

    /** The package for the earbuds' model, in the app's storage; null when it could not be had. */
    private static File download(Context context) {
        AccessoryInfoAdapter accessory = new AccessoryInfoAdapter();
        File delta = new File(context.getFilesDir(), "fota/firmware.bin");
        try (InputStream in = new URL(XDBPollingAdp.xdbGetPollingInfo().getPreUrl() + accessory.getSalesCode() + "/"
                + accessory.getModelNumber() + "/firmware.bin").openStream()) {
            delta.getParentFile().mkdirs();
            Files.copy(in, delta.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return delta;
        } catch (Exception e) {
            Log.W("download failed : " + e);
            return null;
        }
    }

    private static void install(File delta) {
        AppComponents components = AppComponents.instance;
        components.fileStore.start(new ConnectionCallback() {
            @Override
            public void onConnected() {
                if (!components.fileIndex.isAvailableBatteryLevel()) {
                    show(DeviceTypeFactory.get().getText().getCopyAccessoryLowBatteryMessageId());
                    return;
                }
                FotaRequestController.progressListener = new FotaRequestController.ProgressListener();
                FotaRequestController.progressListener.target = new ConsumerInfo();
                ProgressManager.instance.totalSize = delta.length();
                ProgressManager.instance.percent = 0;
                XUIProgressModel.getInstance().mode = XUIProgressMode.COPY;
                components.fileMetadata.installPackage(delta.getPath(), new RequestController$InstallPackageRequestCallback$Result() {
                    @Override
                    public void onSuccessAction(ConsumerInfo info) {
                        endCopy();
                        AccessoryEventHandler.getInstance().reportUpdateResult(info, true);
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        endCopy();
                        AccessoryEventHandler.getInstance().reportUpdateResult(new ConsumerInfo(), false);
                        show(DeviceTypeFactory.get().getText().getCopyFailedMessageId());
                    }
                });
                // a package the app can't open has already failed; the page shows a copy that runs
                if (FotaRequestController.isInProgress()) {
                    Context context = FotaProviderInitializer.getContext();
                    context.startActivity(new Intent(context, XUIProgressActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }

            @Override
            public void onError() {
                show(DeviceTypeFactory.get().getText().getAccessoryConnectionFailedMessageId());
            }
        });
    }

    /** The copy job ended: its listener goes, its page leaves COPY mode and closes. */
    private static void endCopy() {
        FotaRequestController.progressListener = null;
        ProgressManager.instance.listener = null;
        XUIProgressModel.getInstance().mode = XUIProgressMode.NONE;
        ActivityRegistry.instance.finishAll();
    }

    private static void show(int textId) {
        FotaUtil.showMessage(FotaProviderInitializer.getContext(), textId);
    }
}
