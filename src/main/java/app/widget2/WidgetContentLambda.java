/*
 * Replays an AdaptiveColumn or AdaptiveRow call. One of two constructors stores the call's
 * arguments, invoke unboxes its int and forwards it with the composer to render, and render
 * switches on kind to rebuild the same call from the stored fields.
 */
package app.widget2;

import androidx.compose.runtime.Composer;

import cg.CommonUtil;
import androidx.compose.foundation.layout.Arrangement;
import androidx.glance.GlanceModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Restart block for AdaptiveColumn (kind 0) or AdaptiveRow (kind 1). The constructor
 * used sets kind, and kind decides how firstPlacement and secondPlacement are cast back. Both
 * fields must therefore come from the matching constructor, or the casts throw.
 */
public final class WidgetContentLambda extends Lambda implements Function2 {
    /**
     * Set to 0 by the column constructor and 1 by the row constructor; render treats any value
     * other than 0 as a row.
     */
    public final int kind;
    public final CommonUtil content;
    public final boolean isVisible;
    public final GlanceModifier modifier;
    public final Modifier padding;
    public final int width;
    public final int height;
    /**
     * Holds an Arrangement.Vertical for a column and an Alignment.Vertical for a row.
     */
    public final Object firstPlacement;
    /**
     * Holds an Alignment.Horizontal for a column and an Arrangement.Horizontal for a row.
     */
    public final Object secondPlacement;
    public final Function2 child;
    public final int changed;
    public final int flags;

    public WidgetContentLambda(CommonUtil commonUtil, boolean z, GlanceModifier widgetModifier, Modifier uiModifier, int i, int i2, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Function2 function2, int i3, int i4) {
        super(2);
        this.kind = 0;
        this.content = commonUtil;
        this.isVisible = z;
        this.modifier = widgetModifier;
        this.padding = uiModifier;
        this.width = i;
        this.height = i2;
        this.firstPlacement = verticalArrangement;
        this.secondPlacement = horizontalAlignment;
        this.child = function2;
        this.changed = i3;
        this.flags = i4;
    }

    /**
     * The row call takes its vertical alignment before the two ints, so firstPlacement is filled
     * first here, unlike in the column constructor.
     */
    public WidgetContentLambda(CommonUtil commonUtil, boolean z, GlanceModifier widgetModifier, Modifier uiModifier, Alignment.Vertical verticalAlignment, int i, int i2, Arrangement.Horizontal horizontalArrangement, Function2 function2, int i3, int i4) {
        super(2);
        this.kind = 1;
        this.content = commonUtil;
        this.isVisible = z;
        this.modifier = widgetModifier;
        this.padding = uiModifier;
        this.firstPlacement = verticalAlignment;
        this.width = i;
        this.height = i2;
        this.secondPlacement = horizontalArrangement;
        this.child = function2;
        this.changed = i3;
        this.flags = i4;
    }

    /**
     * Both calls use the stored changed value with bit 1 set, passed through D1, together with the
     * stored flags; the i argument does not enter either call.
     */
    public final void render(Composer composer, int i) {
        int i3;
        int i4;
        switch (this.kind) {
            case 0:
                Object obj = this.secondPlacement;
                Object obj2 = this.firstPlacement;
                i3 = this.width;
                int i5 = this.height;
                i4 = this.changed;
                // Placements are cast back in the column's order: first as Arrangement.Vertical,
                // second as Alignment.Horizontal.
                this.content.AdaptiveColumn(this.isVisible, this.modifier, this.padding, i3, i5, (Arrangement.Vertical) obj2, (Alignment.Horizontal) obj, this.child, composer, com.bumptech.glide.d_2.D1(i4 | 1), this.flags);
                return;
            default:
                Object obj3 = this.secondPlacement;
                Object obj4 = this.firstPlacement;
                i3 = this.width;
                int i6 = this.height;
                i4 = this.changed;
                // Row order puts the vertical alignment before the two ints and the horizontal
                // arrangement after them.
                this.content.AdaptiveRow(this.isVisible, this.modifier, this.padding, (Alignment.Vertical) obj4, i3, i6, (Arrangement.Horizontal) obj3, this.child, composer, com.bumptech.glide.d_2.D1(i4 | 1), this.flags);
                return;
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both cases run the same code; the branching happens in render.
        switch (this.kind) {
            case 0:
                render((Composer) p0, ((Number) p1).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) p0, ((Number) p1).intValue());
                return Unit.INSTANCE;
        }
    }
}
