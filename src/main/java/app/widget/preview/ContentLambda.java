package app.widget.preview;

import ej.n_2;

import kotlinx.coroutines.c0_2;

import m0.l_2;

import n3.r_2;

/**
 * Holds the arguments for one of two composable calls. The branch field records which constructor
 * ran, and so how the three Object fields are cast back.
 */
public final class ContentLambda extends rj.h_2 implements qj.e_2 {
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;
    public final int extraFlags;

    public ContentLambda(r_2 providerState, y3.c_2 actionState, qj.e_2 content, int flags, int extraFlags) {
        super(2);
        this.branch = 1;
        this.first = providerState;
        this.second = actionState;
        this.third = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Branch 0 stores layoutScope in third and update in second, which matches the order
     * renderContent reads them back.
     */
    public ContentLambda(qj.c_2 factory, l_2 layoutScope, qj.c_2 update, int flags, int extraFlags) {
        super(2);
        this.branch = 0;
        this.first = factory;
        this.third = layoutScope;
        this.second = update;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object s(Object composerArg, Object changedArg) {
        c0.j_2 composer = (c0.j_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        n_2 unit = n_2.a;
        switch (this.branch) {
            case 0:
                renderContent(composer, changed);
                return unit;
            default:
                renderContent(composer, changed);
                return unit;
        }
    }

    public final void renderContent(c0.j_2 composer, int changed) {
        int branch = this.branch;
        int flags = this.flags;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (branch) {
            case 0:
                // Both branches pass flags with its lowest bit forced on, and pass extraFlags
                // unchanged.
                oa.a_2.a((qj.c_2) first, (l_2) third, (qj.c_2) second, composer, com.bumptech.glide.d_2.D1(flags | 1), this.extraFlags);
                return;
            default:
                c0_2.a((r_2) first, (y3.c_2) second, (qj.e_2) third, composer, com.bumptech.glide.d_2.D1(flags | 1), this.extraFlags);
                return;
        }
    }
}
