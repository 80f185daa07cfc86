package app.core;

import androidx.glance.appwidget.protobuf.g_2;

import app.fota.FotaConnectionController;
import app.fota.FotaRequestController;
import app.fota.FotaServerUtil;

import fotaui.StringSet;
import handlers.HandlerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppComponents {

    public FotaConnectionController fileStore;
    /**
     * Static, so one shared set of these components is reachable anywhere without passing
     * references around.
     */
    public static AppComponents instance;

    public FotaServerUtil fileIndex;
    public final g_2 protoBuilder = new g_2(6);
    public final HandlerFactory executor = new HandlerFactory(5);

    public FotaRequestController fileMetadata;
    /** The update provider's background work; shut down when the process terminates. */
    public final ExecutorService component = Executors.newSingleThreadExecutor();
    /** The accessory's texts on the update screens. */
    public StringSet preferences;

}
