/*
 * Deferred composable content that, when invoked with a Composer, forwards its three captured
 * flags, size and extra to BatteryWidget.drawCaseBattery.
 */
package app.widget2;

import androidx.compose.runtime.Composer;
import com.bumptech.glide.d_2;
import kotlin.Unit;

public final class IconRowContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final BatteryWidget widget;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final int size;
    public final int changed;
    public final int extra;

    /**
     * flagA, flagB and flagC keep their order when passed to drawCaseBattery; c is stored as
     * changed.
     */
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
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is forced on, e.g. a captured changed of 32768 reaches d_2.D1 as 32769.
        int dirty = d_2.D1(this.changed | 1);
        BatteryWidget w = this.widget;
        int size = this.size;

        w.drawCaseBattery(this.flagA, this.flagB, this.flagC, size, composer, dirty, this.extra);
        return Unit.INSTANCE;
    }
}
