/*
 * Builds an outgoing message with id -110 that carries one option byte for the left touchpad and
 * one for the right. Construction also saves each nonzero option to preferences and records both
 * sides for analytics in a current and a legacy detail format.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import android.util.Log;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.BaseMessage;

public class MsgSetTouchpadOption extends BaseMessage {
    public byte leftOption;
    public byte rightOption;

    public MsgSetTouchpadOption(byte leftOption, byte rightOption) {
        super((byte) -110);
        this.leftOption = leftOption;
        this.rightOption = rightOption;
        // Zero is never saved, so a side given zero keeps its stored preference, though the zero
        // is still sent in the payload.
        if (leftOption != 0) {
            Preferences.putInt("preference_touchpad.touchpad_option_left", Integer.valueOf(leftOption));
        }
        if (rightOption != 0) {
            Preferences.putInt("preference_touchpad.touchpad_option_right", Integer.valueOf(rightOption));
        }
        // Analytics record both sides even when an option is zero, once per format under separate
        // keys.
        SamsungAnalyticsUtil.setStatusString(SA.Status.TOUCH_AND_HOLD_LEFT, SamsungAnalyticsUtil.touchPadOptionToDetail(this.leftOption));
        SamsungAnalyticsUtil.setStatusString(SA.Status.TOUCH_AND_HOLD_RIGHT, SamsungAnalyticsUtil.touchPadOptionToDetail(this.rightOption));
        SamsungAnalyticsUtil.setStatusString("2320", SamsungAnalyticsUtil.touchPadOptionToDetailLegacy(this.leftOption));
        SamsungAnalyticsUtil.setStatusString("2321", SamsungAnalyticsUtil.touchPadOptionToDetailLegacy(this.rightOption));
    }

    public byte[] getExtraPayload() {
        Log.i("Pearl_MsgSetTouchpadOption", "leftOption: " + this.leftOption + " - rightOption: " + this.rightOption);
        // Two bytes, left then right.
        return new byte[]{this.leftOption, this.rightOption};
    }
}
