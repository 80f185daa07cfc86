/*
 * Carries seven touch-control on/off flags to the device. The full constructor takes every flag
 * from the caller, records each in analytics and sends an update broadcast. The single-flag
 * constructor copies the other six from the core service's current earbud info, records only the
 * master switch and sends the same broadcast. getExtraPayload then writes the seven flags as one
 * byte each, 1 for on and 0 for off, in field order.
 */
package com.samsung.accessory.obsato.core.service.message;

import android.content.Intent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.BaseMessage;

public class MsgLockTouchpad extends BaseMessage {
    public boolean doubleTapOn;
    public boolean forCallsDoubleTapOn;
    public boolean forCallsTouchAndHoldOn;
    public boolean tapOn;
    public boolean touchAndHoldOn;
    public boolean touchControls;
    public boolean tripleTapOn;

    /**
     * The analytics updates and the broadcast run at construction, not at send time, so building a
     * message already has these effects even if it is never sent.
     */
    public MsgLockTouchpad(boolean touchControls, boolean tapOn, boolean doubleTapOn, boolean tripleTapOn,
            boolean touchAndHoldOn, boolean forCallsDoubleTapOn, boolean forCallsTouchAndHoldOn) {
        super((byte) -112);
        this.touchControls = touchControls;
        this.tapOn = tapOn;
        this.doubleTapOn = doubleTapOn;
        this.tripleTapOn = tripleTapOn;
        this.touchAndHoldOn = touchAndHoldOn;
        this.forCallsDoubleTapOn = forCallsDoubleTapOn;
        this.forCallsTouchAndHoldOn = forCallsTouchAndHoldOn;
        SamsungAnalyticsUtil.setStatusInt("SET0013", SamsungAnalyticsUtil.toValueOnOff(this.touchControls));
        SamsungAnalyticsUtil.setStatusInt("SET0008", SamsungAnalyticsUtil.toValueOnOff(this.tapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0009", SamsungAnalyticsUtil.toValueOnOff(this.doubleTapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0010", SamsungAnalyticsUtil.toValueOnOff(this.tripleTapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0011", SamsungAnalyticsUtil.toValueOnOff(this.touchAndHoldOn));
        SamsungAnalyticsUtil.setStatusInt("SET0016", SamsungAnalyticsUtil.toValueOnOff(this.forCallsDoubleTapOn));
        SamsungAnalyticsUtil.setStatusInt("SET0017", SamsungAnalyticsUtil.toValueOnOff(this.forCallsTouchAndHoldOn));
        Util.sendPermissionBroadcast(Application.getContext(), new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED"));
    }

    /**
     * Requires the core service and its earbud info to be available, since each of the six copied
     * flags is read through Application.getCoreService().
     */
    public MsgLockTouchpad(boolean touchControls) {
        super((byte) -112);
        this.touchControls = touchControls;
        this.tapOn = Application.getCoreService().getEarBudsInfo().tapOn;
        this.doubleTapOn = Application.getCoreService().getEarBudsInfo().doubleTapOn;
        this.tripleTapOn = Application.getCoreService().getEarBudsInfo().tripleTapOn;
        this.touchAndHoldOn = Application.getCoreService().getEarBudsInfo().touchAndHoldOn;
        this.forCallsDoubleTapOn = Application.getCoreService().getEarBudsInfo().callsDoubleTapOn;
        this.forCallsTouchAndHoldOn = Application.getCoreService().getEarBudsInfo().callsTouchAndHoldOn;
        // Only the master switch is logged here; the six copied flags are not.
        SamsungAnalyticsUtil.setStatusInt("SET0013", SamsungAnalyticsUtil.toValueOnOff(this.touchControls));
        Util.sendPermissionBroadcast(Application.getContext(), new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED"));
    }

    @Override
    public byte[] getExtraPayload() {
        // The payload is 7 bytes; for example, master on with only tap on gives 1,1,0,0,0,0,0.
        BufferBuilder bufferBuilder = new BufferBuilder();
        byte b = 1;
        bufferBuilder.put(this.touchControls ? (byte) 1 : 0);
        bufferBuilder.put(this.tapOn ? (byte) 1 : 0);
        bufferBuilder.put(this.doubleTapOn ? (byte) 1 : 0);
        bufferBuilder.put(this.tripleTapOn ? (byte) 1 : 0);
        bufferBuilder.put(this.touchAndHoldOn ? (byte) 1 : 0);
        bufferBuilder.put(this.forCallsDoubleTapOn ? (byte) 1 : 0);
        // b starts at 1 and drops to 0 only when the last flag is off, matching the ternaries
        // above.
        if (!this.forCallsTouchAndHoldOn) {
            b = 0;
        }
        bufferBuilder.put(b);
        return bufferBuilder.array();
    }
}
