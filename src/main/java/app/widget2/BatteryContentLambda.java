/*
 * invoke receives the composer and an int; it casts the first, unboxes the second without reading
 * it, and calls AdaptiveBox on the stored CommonUtil with every stored argument in its original
 * order, so each replay rebuilds the same box.
 */
package app.widget2;

import androidx.compose.runtime.Composer;

import cg.CommonUtil;
import androidx.glance.GlanceModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import scopes.ContentPlacement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Restart block that replays one AdaptiveBox call with the arguments captured when it was
 * created.
 */
public final class BatteryContentLambda extends Lambda implements Function2 {
    public final CommonUtil content;
    public final boolean isVisible;
    public final GlanceModifier modifier;
    public final Modifier padding;
    public final ContentPlacement arrangement;
    /**
     * Named color but typed Alignment; it is passed as the fifth AdaptiveBox argument, where the
     * box alignment goes.
     */
    public final Alignment color;
    public final Function2 inner;
    public final int changed;
    public final int flags;

    /**
     * Argument order is AdaptiveBox's without the composer; i and i2 are kept as changed and flags
     * and handed back unchanged, apart from bit 1 of changed.
     */
    public BatteryContentLambda(CommonUtil commonUtil, boolean z, GlanceModifier widgetModifier, Modifier uiModifier, ContentPlacement placement, Alignment boxAlignment, Function2 function2, int i, int i2) {
        super(2);
        this.content = commonUtil;
        this.isVisible = z;
        this.modifier = widgetModifier;
        this.padding = uiModifier;
        this.arrangement = placement;
        this.color = boxAlignment;
        this.inner = function2;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set on the stored changed value before it goes through D1, while flags is
        // passed as captured, so a replay uses the same default bits as the first call.
        this.content.AdaptiveBox(this.isVisible, this.modifier, this.padding, this.arrangement, this.color, this.inner, composer, com.bumptech.glide.d_2.D1(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
