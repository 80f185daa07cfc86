/*
 * Deferred composable content that, once invoked with a Composer, calls back into its
 * BatteryWidget: kind 0 runs loadImage and any other kind runs drawDisconnected. The captured
 * index and flags are forwarded unchanged, and changed is passed through d_2.D1 with bit 0 set.
 */
package app.widget2;

import androidx.compose.runtime.Composer;
import com.bumptech.glide.d_2;
import kotlin.Unit;

public final class ButtonRowContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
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
     * The int argument i is not read; the captured changed value is used instead, e.g. changed 64
     * reaches d_2.D1 as 65 via changed | 1.
     */
    public final void render(Composer composer, int i) {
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
    public final Object invoke(Object p1, Object p2) {
        Unit j = Unit.INSTANCE;
        switch (kind) {
            case 0:
                render((Composer) p1, ((Number)p2).intValue());
                return j;
            default:
                render((Composer) p1, ((Number)p2).intValue());
                return j;
        }
    }
}
