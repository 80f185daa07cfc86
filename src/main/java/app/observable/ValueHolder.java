package app.observable;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class ValueHolder extends AsyncTaskLoader {
    public Object value;

    public ValueHolder(Context context) {
        super(context);
    }

    /**
     * While reset, the value is neither stored nor dispatched; a non-null obj goes straight to
     * onValueChanged.
     */
    @Override
    public final void deliverResult(Object obj) {
        if (isReset()) {
            if (obj != null) {
                onValueChanged(obj);
            }
            return;
        }
        Object previous = this.value;
        this.value = obj;
        // The loader's listener gets the new value only once started.
        if (isStarted()) {
            super.deliverResult(obj);
        }
        // onValueChanged gets the replaced value, and only when it was non-null and a different
        // reference. The check uses identity, not equals.
        if (previous == null || previous == this.value) {
            return;
        }
        onValueChanged(previous);
    }

    /**
     * Each start loads again, so a restarted query, save or delete always runs.
     */
    @Override
    public final void onStartLoading() {
        forceLoad();
    }

    public abstract void onValueChanged(Object obj);
}
