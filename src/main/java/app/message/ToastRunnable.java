/*
 * Shows a message as a long toast when run, so it can be posted to the main looper from code
 * running on other threads.
 */
package app.message;

import android.widget.Toast;

import app.listeners.AppHelper;

import com.samsung.accessory.obsato.Application;

public final class ToastRunnable implements Runnable {
    public final String message;
    public final int type;

    public ToastRunnable(String message, int type) {
        this.type = type;
        this.message = message;
    }

    @Override
    public final void run() {
        // Both branches are identical, so type does not change what is shown.
        switch (this.type) {
            case 0:
                AppHelper.checkParamNotNull(this.message, "$msg");
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(Application.instance, this.message, 1).show();
                return;
            default:
                AppHelper.checkParamNotNull(this.message, "$msg");
                Toast.makeText(Application.instance, this.message, 1).show();
                return;
        }
    }
}
