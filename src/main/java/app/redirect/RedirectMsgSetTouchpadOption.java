/*
 * Reads a left byte and a right byte after the header and, depending on the option given at
 * construction, applies them to the shared device settings either as mute flags followed by a
 * status broadcast, or as raw touchpad option values with no broadcast.
 */
package app.redirect;

import android.util.Log;

import com.samsung.accessory.obsato.Application;

import java.nio.ByteBuffer;

import app.device.DeviceSettings;
import text.StringUtils;

public final class RedirectMsgSetTouchpadOption extends RedirectMsgBase {
    public final byte leftOption;
    public final byte rightOption;
    public final int option;


    public RedirectMsgSetTouchpadOption(int option, byte[] bytes) {
        super(bytes);
        this.option = option;
        ByteBuffer buffer = getBuffer();
        this.leftOption = buffer.get();
        this.rightOption = buffer.get();
    }

    public final void applyTo() {
        int option = this.option;
        byte right = this.rightOption;
        byte left = this.leftOption;
        // Option 0 treats the bytes as mute flags; any other option stores them as touchpad
        // options.
        switch (option) {
            case 0:
                Log.d("Pearl_RedirectMsgSetTouchpadOption", "applyTo() : leftMute : " + ((int) left) + "rightMute :" + ((int) right));
                DeviceSettings deviceSetting = Application.coreService.deviceSettings;
                // Only 1 mutes a side, so left 1 and right 0 mute just the left; both are set
                // before the broadcast so receivers see them together.
                deviceSetting.leftMuted = left == 1;
                deviceSetting.rightMuted = right == 1;
                StringUtils.broadcastAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED", Application.instance);
                return;
            default:
                Log.d("Pearl_RedirectMsgSetTouchpadOption", "applyTo() : leftOption : " + ((int) left) + "_rightOption :" + ((int) right));
                DeviceSettings deviceSetting2 = Application.coreService.deviceSettings;
                deviceSetting2.leftTouchpadOption = left;
                deviceSetting2.rightTouchpadOption = right;
                return;
        }
    }
}
