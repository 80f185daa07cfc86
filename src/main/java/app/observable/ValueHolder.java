package app.observable;

import android.content.Context;
import android.os.Looper;

import base.ObservableValue;
import base.ValueListener;

import dispatch.MainThreadListener;

public abstract class ValueHolder extends ObservableValue {
    public Object value;

    public ValueHolder(Context context) {
        super(context);
    }

    /**
     * While reset, the value is neither stored nor dispatched; a non-null obj goes straight to
     * onValueChanged.
     */
    @Override // base.ObservableValue
    public final void setValue(Object obj) {
        if (this.reset) {
            if (obj != null) {
                onValueChanged(obj);
            }
            return;
        }
        Object previous = this.value;
        this.value = obj;
        // The listener gets the new value only once started. It must be a MainThreadListener,
        // otherwise the cast throws.
        if (this.started) {
            ValueListener valueListener = this.listener;
            if (valueListener != null) {
                MainThreadListener mainThreadListener = (MainThreadListener) valueListener;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mainThreadListener.dispatchMainValue(obj);
                } else {
                    mainThreadListener.dispatchBackgroundValue(obj);
                }
            }
        }
        // onValueChanged gets the replaced value, and only when it was non-null and a different
        // reference. The check uses identity, not equals.
        if (previous == null || previous == this.value) {
            return;
        }
        onValueChanged(previous);
    }

    public abstract void onValueChanged(Object obj);
}
