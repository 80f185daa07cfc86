/*
 * Adapts a Transform to java.util.function.Consumer: accept checks that the wrapped BundleDumper
 * is not null and passes each element to its invoke, so Consumer-based iteration can drive it.
 */
package app.appwidget;

import functions.Transform;

import java.util.function.Consumer;

import app.listeners.AppHelper;

import app.widget.WidgetBaseProvider;

public final class ConsumerAdapter implements Consumer {
    public final int type;
    public final Transform callback;

    public ConsumerAdapter(int i, BundleDumper bundleDumper) {
        this.type = i;
        this.callback = bundleDumper;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AppHelper.checkParamNotNull(this.callback, "$tmp0");
                // accept returns void, so the value returned by invoke is dropped.
                this.callback.invoke(obj);
                return;
            default:
                // Static read kept for its class initialization side effect.
                int flags = WidgetBaseProvider.flags;
                AppHelper.checkParamNotNull(this.callback, "$tmp0");
                this.callback.invoke(obj);
                return;
        }
    }
}
