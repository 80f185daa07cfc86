/*
 * Watches SPP messages from the device. On opcode 109, if no device is connected or side tone is
 * off, it sets the tip card about ambient sound during calls to show again for the current device
 * and broadcasts a request for the home screen to update its tips.
 */
package pearl;

import android.util.Log;

import com.samsung.accessory.obsato.Application;
import app.listeners.AppHelper;
import app.message.BaseMessage;
import text.StringUtils;

public final class AmbientSoundCallReceiver implements PostponeInfo {
    @Override
    public final void onSppMessage4(BaseMessage baseMessage) {
        Byte opcode = baseMessage.opcode;
        // A null opcode counts as no match, so the message is ignored.
        if ((opcode != null && opcode.byteValue() == 109 ? 1 : 0) != 0) {
            Log.d("Pearl_AmbientSoundDuringsCallNotiReceiver", "onSppMessage() : AMBIENT_DURING_CALL_NOTI");
            CoreService coreService = Application.coreService;
            if (!coreService.isDeviceConnected() || !coreService.deviceStatus.sideToneOn) {
                AppHelper.putBooleanForCurrentDevice("preference_tipcards.ambient_sound_during_call_show_again", Boolean.TRUE);
                StringUtils.sendBroadcast("HomeActivity.ACTION_UPDATE_UI_TIPS", Application.instance);
            }
        }
    }
}
