/*
 * Builds message id -112 carrying a touchpad-lock switch and six option flags, each sent as a byte
 * of 1 or 0. One constructor takes the options from the shared device settings and the other takes
 * them from the caller. Both record values under SET keys and broadcast the touchpad-lock update
 * action, using the application instance as context.
 */
package app.message;

import app.consent.ByteArrayWriter;
import com.samsung.accessory.obsato.Application;
import text.StringUtils;
import app.device.DeviceSettings;

public final class TouchpadLockSettings extends BaseMessage {
    public final boolean enabled, option8, option9, option10, option11, option16, option17;

    /**
     * Only the lock switch is recorded here, under SET0013. The six options are copied from the
     * current device settings at construction, so later changes to those settings do not affect
     * this message.
     */
    public TouchpadLockSettings(boolean enabled) {
        super((byte) -112);
        this.enabled = enabled;
        DeviceSettings deviceSettings = Application.coreService.deviceSettings;
        option8 = deviceSettings.tapOn;
        option9 = deviceSettings.doubleTapOn;
        option10 = deviceSettings.tripleTapOn;
        option11 = deviceSettings.touchAndHoldOn;
        option16 = deviceSettings.callsDoubleTapOn;
        option17 = deviceSettings.callsTouchAndHoldOn;
        com.bumptech.glide.d_2.o1(enabled ? 1 : 0, "SET0013");
        StringUtils.sendBroadcast("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED", Application.instance);
    }

    /**
     * Each value is recorded under its own key before the broadcast: SET0013 for the switch and
     * SET0008 through SET0017 for the options.
     */
    public TouchpadLockSettings(boolean enabled, boolean option8, boolean option9, boolean option10, boolean option11, boolean option16, boolean option17) {
        super((byte) -112);
        this.enabled = enabled;
        this.option8 = option8;
        this.option9 = option9;
        this.option10 = option10;
        this.option11 = option11;
        this.option16 = option16;
        this.option17 = option17;
        com.bumptech.glide.d_2.o1(enabled ? 1 : 0, "SET0013");
        com.bumptech.glide.d_2.o1(option8 ? 1 : 0, "SET0008");
        com.bumptech.glide.d_2.o1(option9 ? 1 : 0, "SET0009");
        com.bumptech.glide.d_2.o1(option10 ? 1 : 0, "SET0010");
        com.bumptech.glide.d_2.o1(option11 ? 1 : 0, "SET0011");
        com.bumptech.glide.d_2.o1(option16 ? 1 : 0, "SET0016");
        com.bumptech.glide.d_2.o1(option17 ? 1 : 0, "SET0017");
        StringUtils.sendBroadcast("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED", Application.instance);
    }

    @Override
    public final byte[] getExtraPayload() {
        // The bytes go in this order: the switch, then option8, 9, 10, 11, 16 and 17, seven bytes
        // in all.
        ByteArrayWriter writer = new ByteArrayWriter(0);
        writer.putByte((byte) (this.enabled ? 1 : 0));
        writer.putByte((byte) (this.option8 ? 1 : 0));
        writer.putByte((byte) (this.option9 ? 1 : 0));
        writer.putByte((byte) (this.option10 ? 1 : 0));
        writer.putByte((byte) (this.option11 ? 1 : 0));
        writer.putByte((byte) (this.option16 ? 1 : 0));
        writer.putByte((byte) (this.option17 ? 1 : 0));
        return writer.toByteArray();
    }
}
