package app.widget2;

import c0.j_2;
import com.bumptech.glide.d_2;
import ej.n_2;

/**
 * Draws one of two rows, chosen by kind: 0 loads the image and any other value draws the
 * disconnected row.
 */
public final class ButtonRowContent extends rj.h_2 implements qj.e_2 {
    public final BatteryWidget widget;
    public final int index;
    public final int changed;
    public final int flags;
    public final int kind;

    public ButtonRowContent(BatteryWidget widget, int index, int changed, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.widget = widget;
        this.index = index;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * The lowest bit of changed is always set before D1, e.g. changed 8 becomes 9; index and flags
     * pass through unchanged.
     */
    public final void render(j_2 composer, int i) {
        int kind = this.kind;
        int index = this.index;
        BatteryWidget w = this.widget;
        int flags = this.flags;
        int changed = this.changed;
        switch (kind) {
            case 0:
                w.loadImage(index, composer, d_2.D1(changed | 1), flags);
                return;
            default:
                w.drawDisconnected(index, composer, d_2.D1(changed | 1), flags);
                return;
        }
    }

    @Override
    public final Object s(Object p1, Object p2) {
        n_2 j = n_2.a;
        switch (kind) {
            case 0:
                render((j_2) p1, ((Number)p2).intValue());
                return j;
            default:
                render((j_2) p1, ((Number)p2).intValue());
                return j;
        }
    }
}
