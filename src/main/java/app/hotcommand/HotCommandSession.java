package app.hotcommand;

import android.content.Context;

import app.bluetooth3.DispatchingReceiver;
import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.HotCommandUtil;
import com.samsung.accessory.hearablemgr.core.service.hcmdownload.WHCMDownloadBinaryFile;
import logging.AppLog;
import pearl.CoreService;
import pearl.SppMessageHandler2;

/**
 * The voice-command data download to the earbuds: CoreService makes one, it listens to the
 * earbuds' hot-command frames (SppMessageHandler2 kind 1) and to the connection broadcasts
 * (DispatchingReceiver type 3). Application.onTerminate unregisters dispatchingReceiver.
 */
public final class HotCommandSession {
    public final CoreService coreService;
    public final Context context;
    public final DispatchingReceiver dispatchingReceiver;
    public final SppMessageHandler2 sppListener;
    /** Download stage the earbuds reported last. */
    public int state;
    /** Bytes per data frame, as the earbuds asked. */
    public int mtu;
    /** The entry of the data file being sent. */
    public int fileNum;
    public boolean lastFragment;
    public long lastEntryOffset;
    public HotCommandDataFile dataFile;
    private WHCMDownloadBinaryFile binaryFile;

    public HotCommandSession(CoreService coreService, Context context) {
        this.coreService = coreService;
        this.context = context;
        AppLog.debug("Pearl_HotCommandManager", "Create");
        this.dispatchingReceiver = new DispatchingReceiver(3, this);
        d_2.V0(context, dispatchingReceiver, 2);
        this.sppListener = new SppMessageHandler2(1, this);
        coreService.addListener(sppListener);
    }

    /** The voice-command binary of the earbuds' language, opened on first use. */
    public WHCMDownloadBinaryFile getBinaryFile() {
        if (binaryFile == null) {
            // The earbuds' voice-command language is not kept yet (EarBudsInfo): the first language.
            binaryFile = new WHCMDownloadBinaryFile(HotCommandUtil.Companion.getLISTPATH()[0]);
            binaryFile.open();
        }
        return binaryFile;
    }
}
