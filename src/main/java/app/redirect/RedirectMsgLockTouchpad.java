/*
 * Decodes seven bytes after the header into touchpad lock flags and sets applied only when every
 * read succeeds.
 */
package app.redirect;

import java.nio.ByteBuffer;

import app.logging.ErrorLog;

public final class RedirectMsgLockTouchpad extends RedirectMsgBase {
    public boolean lockAll;
    public boolean lockCase;
    public boolean lockCharging;
    public boolean lockInEar;
    public boolean lockLeft;
    public boolean lockRight;
    public boolean applied;

    public RedirectMsgLockTouchpad(byte[] bytes) {
        super(bytes);
        this.applied = false;
        ByteBuffer buffer = getBuffer();
        try {
            this.lockLeft = buffer.get() == 1;
            this.lockRight = buffer.get() == 1;
            this.lockCase = buffer.get() == 1;
            this.lockCharging = buffer.get() == 1;
            this.lockInEar = buffer.get() == 1;
            // The sixth byte is skipped, so lockAll comes from the seventh.
            buffer.get();
            this.lockAll = buffer.get() == 1;
            this.applied = true;
        } catch (Throwable e) {
            ErrorLog.logWithThrowable("RedirectMsgLockTouchpad() : Exception : ", e, "Pearl_RedirectMsgLockTouchpad");
        }
    }

}
