/*
 * Adapts an AlertDialogWrapper to KeyEventHandler: every key event goes to the wrapper's
 * superDispatchKeyEvent, and the result says whether the event was consumed.
 */
package app.receiver;

import android.view.KeyEvent;

import app.view.KeyEventHandler;

public final class KeyListenerAdapter implements KeyEventHandler {
    public final AlertDialogWrapper host;

    public KeyListenerAdapter(AlertDialogWrapper alertDialogWrapper) {
        this.host = alertDialogWrapper;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return this.host.superDispatchKeyEvent(keyEvent);
    }
}
