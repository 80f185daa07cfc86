package findmy;

import android.content.Context;
import android.content.IntentFilter;

import app.bluetooth.ProfileStateReceiver;
import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

/**
 * The core service's find-my-earbuds status receiver (mFmmDeviceStatusReceiver): tells the finder
 * app about ring, connection and status changes (ReceiverDispatcher kind 11), handles the FMM config
 * replies (ProfileStateReceiver 2) and the unbonding of the earbuds (ProfileStateReceiver 3).
 * Application unregisters the three receivers when the core service is destroyed.
 */
public final class FmmStatus {
    public final Context context;
    public final ReceiverDispatcher dispatcher = new ReceiverDispatcher(11, this);
    public final ProfileStateReceiver configReceiver = new ProfileStateReceiver(2);
    public final ProfileStateReceiver bondReceiver = new ProfileStateReceiver(3);
    // The connected state last reported to the finder app
    public boolean active;

    public FmmStatus(Context context) {
        this.context = context;
        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED");
        statusFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED");
        statusFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        statusFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_FROM_CONNECT");
        statusFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
        statusFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        NotificationDefaults.registerReceiver(context, this.dispatcher, statusFilter, null, 2);
        IntentFilter configFilter = new IntentFilter();
        configFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP");
        configFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
        NotificationDefaults.registerReceiver(context, this.configReceiver, configFilter, null, 2);
        NotificationDefaults.registerReceiver(context, this.bondReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"), null, 2);
    }
}
