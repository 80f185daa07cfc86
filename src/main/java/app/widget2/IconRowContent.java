package app.widget2;

import c0.j_2;
import com.bumptech.glide.d_2;
import ej.n_2;

/**
 * Replays drawCaseBattery with the arguments captured at construction.
 */
public final class IconRowContent extends rj.h_2 implements qj.e_2 {
    public final BatteryWidget widget;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final int size;
    public final int changed;
    public final int extra;

    public IconRowContent(BatteryWidget w, boolean flagA, boolean flagB, boolean flagC, int size, int c, int extra) {
        super(2);
        this.widget = w;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.size = size;
        this.changed = c;
        this.extra = extra;
    }

    @Override
    public final Object s(Object p1, Object p2) {
        j_2 composer = (j_2) p1;
        ((Number) p2).intValue();
        // The int passed to s is ignored. The stored changed value with its lowest bit set goes to
        // D1 instead, e.g. 32768 becomes 32769.
        int dirty = d_2.D1(this.changed | 1);
        BatteryWidget w = this.widget;
        int size = this.size;

        w.drawCaseBattery(this.flagA, this.flagB, this.flagC, size, composer, dirty, this.extra);
        return n_2.a;
    }
}
