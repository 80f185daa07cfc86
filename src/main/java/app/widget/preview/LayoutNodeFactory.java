/*
 * A no-argument function that, on each call, builds a new k_2 from the captured context, measure
 * function, provider, config and flags and returns that instance's layout node.
 */
package app.widget.preview;

import android.content.Context;

import c0.c0_2;
import c0.l_2;

import app.widget.preview.k_2;

public final class LayoutNodeFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int flags;
    public final Context context;
    public final kotlin.jvm.functions.Function1 measure;
    public final c0_2 provider;
    public final j0.b_2 config;

    public LayoutNodeFactory(Context context, kotlin.jvm.functions.Function1 measure, l_2 provider, j0.b_2 config, int flags) {
        super(0);
        this.context = context;
        this.measure = measure;
        this.provider = provider;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        // Each call makes a separate k_2, so no two invocations share a node.
        return new k_2(this.context, this.measure, this.provider, this.config, this.flags).getLayoutNode();
    }
}
