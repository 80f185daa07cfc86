/*
 * Builds a message with id -110 whose payload is a left and a right touchpad option byte.
 * Constructing one also stores the non-zero options as per-device preferences.
 */
package app.message;

import android.util.Log;

import app.listeners.AppHelper;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.bigdata.SA;

public final class TouchpadOptionMessage extends BaseMessage {
    public final byte leftOption;
    public final byte rightOption;

    public TouchpadOptionMessage(byte leftOption, byte rightOption) {
        super((byte) -110);
        this.leftOption = leftOption;
        this.rightOption = rightOption;
        // Zero is skipped, so a zero option leaves the previously saved preference unchanged.
        if (leftOption != 0) {
            AppHelper.putIntegerForCurrentDevice("preference_touchpad.touchpad_option_left", (int) leftOption);
        }
        if (rightOption != 0) {
            AppHelper.putIntegerForCurrentDevice("preference_touchpad.touchpad_option_right", (int) rightOption);
        }
        d_2.q1(SA.Status.TOUCH_AND_HOLD_LEFT, d_2.y1(leftOption));
        d_2.q1(SA.Status.TOUCH_AND_HOLD_RIGHT, d_2.y1(rightOption));
        d_2.q1("2320", d_2.z1(leftOption));
        d_2.q1("2321", d_2.z1(rightOption));
    }

    @Override
    public final byte[] getExtraPayload() {
        byte left = this.leftOption;
        byte right = this.rightOption;
        Log.i("Pearl_MsgSetTouchpadOption", "leftOption: " + ((int) left) + " - rightOption: " + ((int) right));
        // Payload order is left then right. For example, options 2 and 5 give the bytes 2 and 5.
        return new byte[]{left, right};
    }
}
