/*
 * Deferred composable content that, when invoked with a Composer, forwards its captured flags,
 * size and extra to BatteryWidget.drawEarbudBattery.
 */
package app.widget2;

import androidx.compose.runtime.Composer;
import com.bumptech.glide.d_2;
import kotlin.Unit;

public final class DividerContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final BatteryWidget widget;
    public final boolean flagA;
    public final boolean flagB;
    public final int size;
    public final int changed;
    public final int extra;

    public DividerContent(BatteryWidget w, boolean flagA, boolean flagB, int size, int c, int extra) {
        super(2);
        this.widget = w;
        this.flagA = flagA;
        this.flagB = flagB;
        this.size = size;
        this.changed = c;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 is forced on, e.g. a captured changed of 4096 reaches d_2.D1 as 4097, while 4097
        // stays 4097.
        int dirty = d_2.D1(this.changed | 1);
        BatteryWidget w = this.widget;
        int size = this.size;

        w.drawEarbudBattery(this.flagA, this.flagB, size, composer, dirty, this.extra);
        return Unit.INSTANCE;
    }
}
