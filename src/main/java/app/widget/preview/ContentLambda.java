/*
 * Wraps one of two composable calls as a two-argument function that takes a Composer and a changed
 * mask. The constructor picks the call: the first sets branch 1 and later calls c0_2.a with the
 * state, alignment and content, and the second sets branch 0 and calls oa.a_2.a with the factory,
 * scope and update function. Three generic slots hold the arguments and are cast back to their
 * types when the call is made. invoke unboxes its arguments and hands them to renderContent, which
 * makes the call.
 */
package app.widget.preview;

import kotlin.Unit;

import kotlinx.coroutines.c0_2;

import androidx.compose.ui.Modifier;

import androidx.glance.GlanceModifier;

public final class ContentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors, 1 or 0, and read by renderContent to choose the call and how
     * to cast the three slots.
     */
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;
    public final int extraFlags;

    public ContentLambda(r_2 providerState, androidx.glance.layout.Alignment actionState, kotlin.jvm.functions.Function2 content, int flags, int extraFlags) {
        super(2);
        this.branch = 1;
        this.first = providerState;
        this.second = actionState;
        this.third = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ContentLambda(kotlin.jvm.functions.Function1 factory, l_2 layoutScope, kotlin.jvm.functions.Function1 update, int flags, int extraFlags) {
        super(2);
        this.branch = 0;
        this.first = factory;
        // layoutScope goes in third and update goes in second, the reverse of the parameter order.
        // Branch 0 of renderContent casts the slots in this same order.
        this.third = layoutScope;
        this.second = update;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The changed mask arrives boxed as a Number and is unboxed here before it is passed on.
        int changed = ((Number) changedArg).intValue();
        Unit unit = Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                renderContent(composer, changed);
                return unit;
            default:
                renderContent(composer, changed);
                return unit;
        }
    }

    public final void renderContent(androidx.compose.runtime.Composer composer, int changed) {
        int branch = this.branch;
        int flags = this.flags;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (branch) {
            case 0:
                // Both calls pass flags with bit 1 set through D1, then extraFlags unchanged.
                oa.a_2.a((kotlin.jvm.functions.Function1) first, (l_2) third, (kotlin.jvm.functions.Function1) second, composer, com.bumptech.glide.d_2.D1(flags | 1), this.extraFlags);
                return;
            default:
                c0_2.a((r_2) first, (androidx.glance.layout.Alignment) second, (kotlin.jvm.functions.Function2) third, composer, com.bumptech.glide.d_2.D1(flags | 1), this.extraFlags);
                return;
        }
    }
}
