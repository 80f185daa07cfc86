package app.listeners2;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.listeners.AppHelper;
import app.update2.DelayedTask;

/**
 * Click listener that ignores clicks while a previous click is still blocked.
 * The block is shared by all instances and a delayed task is posted 500 ms after each accepted click.
 */
public abstract class OnSingleClickListener implements View.OnClickListener
{
    /**
     * Created without a looper argument, so it uses the looper of the thread that first loads this
     * class.
     */
    public static final Handler _handler = new Handler();
    public static final DelayedTask unblockRunnable = new DelayedTask(2);
    /**
     * Static, so one accepted click blocks every instance until the delayed task runs.
     */
    public static boolean clickBlocked;

    /**
     * Called for a click that was not blocked.
     *
     * @param v View on which onClick() was called from.
     */
    public abstract void onSingleClick(final View v);

    @Override
    public final void onClick(final View v) {
        AppHelper.checkParamNotNull(v, "v");

        // Blocked clicks are dropped, not queued.
        if (clickBlocked) {
            Log.w("Pearl_OnSingleClickListener", "Blocked");
            return;
        }
        // The block is set before onSingleClick runs, so a click raised from inside the handler is
        // also dropped.
        clickBlocked = true;
        OnSingleClickListener._handler.postDelayed(unblockRunnable, 500);
        onSingleClick(v);
    }
}
