/*
 * Decodes a redirected touchpad-lock message into seven on/off flags, read in a fixed order from
 * the payload buffer that RedirectMsg supplies. applyTo then copies these flags into the core
 * service's earbuds info. It sends a permission broadcast only when the main touchControls flag
 * changed, so applyTo must run after construction.
 */
package com.samsung.accessory.obsato.core.service.redirectMessage;

import android.content.Intent;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;

import java.nio.ByteBuffer;

import braladex.android.util.Log;

public class RedirectMsgLockTouchpad extends RedirectMsg {

    public boolean touchControls;
    public boolean tapOn;
    public boolean doubleTapOn;
    public boolean tripleTapOn;
    public boolean touchAndHoldOn;
    public boolean forCallDoubleTap;
    public boolean forCallTouchAndHold;

    public boolean touchpad_config = false;
    /**
     * Becomes true only when all seven bytes were read. A short payload makes get() throw
     * BufferUnderflowException, and a null buffer throws NullPointerException; both are caught, so
     * it stays false and any flags read so far are kept.
     */
    public boolean isSupportedSubMenu = false;
    public boolean isChanged = false;

    public RedirectMsgLockTouchpad(byte[] buf) {
        super(buf);

        ByteBuffer byteBuffer = getBuffer();

        try {
            // A flag is true only when its byte is exactly 1, so a byte of 2 reads as false.
            touchControls = (byteBuffer.get() == 1);
            tapOn = (byteBuffer.get() == 1);
            doubleTapOn = (byteBuffer.get() == 1);
            tripleTapOn = (byteBuffer.get() == 1);
            touchAndHoldOn = (byteBuffer.get() == 1);
            forCallDoubleTap = (byteBuffer.get() == 1);
            forCallTouchAndHold = (byteBuffer.get() == 1);
            isSupportedSubMenu = true;
        } catch (Throwable throwable) {
            Log.e("Pearl_RedirectMsgLockTouchpad", "RedirectMsgLockTouchpad() : Exception : " + throwable);
        }
    }

    public void applyTo() {
        Log.d("Pearl_RedirectMsgLockTouchpad", "applyTo() : touchpad_config :" + touchpad_config);
        // Compared before the assignment below; doing it afterwards would always give false.
        isChanged = Application.getCoreService().getEarBudsInfo().touchControls != this.touchControls;
        Application.getCoreService().getEarBudsInfo().touchControls = this.touchControls;
        // After a failed parse, the stored sub-menu values stay as they were, but touchControls is
        // still overwritten.
        if (isSupportedSubMenu) {
            Application.getCoreService().getEarBudsInfo().tapOn = this.tapOn;
            Application.getCoreService().getEarBudsInfo().doubleTapOn = this.doubleTapOn;
            Application.getCoreService().getEarBudsInfo().tripleTapOn = this.tripleTapOn;
            Application.getCoreService().getEarBudsInfo().touchAndHoldOn = this.touchAndHoldOn;
            Application.getCoreService().getEarBudsInfo().callsDoubleTapOn = this.forCallDoubleTap;
            Application.getCoreService().getEarBudsInfo().callsTouchAndHoldOn = this.forCallTouchAndHold;
        }

        // Changes to the sub-menu flags alone send no broadcast.
        if (isChanged) {
            Intent intent = new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
            Util.sendPermissionBroadcast(com.samsung.accessory.obsato.Application.getContext(), intent);
        }
    }
}
