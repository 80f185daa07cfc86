/*
 * Lays out a UiCustomizerCollector in a widget's preview slot, sized to the Glance LocalSize less
 * a horizontal inset. It has a single path with no type selector and no separate render method.
 * invoke itself unboxes the flags, performs the skip check and emits the layout. All captured
 * values are final, so each invocation repeats the same layout for whatever size the composition
 * currently provides.
 */
package app.widget2;

import android.content.Context;

import app.noise.WidgetInfo;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import dimens.Dimension;
import dimens.DimensionSize;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import util.AppUtils;
import widgetvalues.SecondaryValue;

public final class PreviewSlotLambda extends Lambda implements Function2 {
    public final Context $context;
    public final boolean $expanded;
    public final float $scale;
    public final WidgetInfo $state;
    public final Class $targetClass;
    /**
     * Must be non-null and hold at least one element, because index 0 supplies the inset.
     */
    public final Dimension[] $tileSizes;
    public final boolean $visible;

    public PreviewSlotLambda(Context context, int widgetId, WidgetInfo widgetInfo, boolean visible, Class targetClass, boolean expanded, float scale, Dimension[] tileSizes) {
        super(2);
        this.$context = context;
        this.$state = widgetInfo;
        this.$visible = visible;
        this.$targetClass = targetClass;
        this.$expanded = expanded;
        this.$scale = scale;
        this.$tileSizes = tileSizes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Nothing changed and the composer may skip this group.
        if ((((Number) obj2).intValue() & 11) == 2) {
            // The cast requires a ComposerImpl; any other Composer implementation throws
            // ClassCastException.
            ComposerImpl composerState = (ComposerImpl) composer;
            if (composerState.getSkipping()) {
                composerState.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        int defaultValue = SecondaryValue.DEFAULT;
        Context context = this.$context;
        // The collector is rebuilt on every invocation that is not skipped, from the captured
        // values and a fixed 8.
        UiCustomizerCollector uiCustomizerCollector = new UiCustomizerCollector(context, 8, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale);
        CompositionLocal sizeLocal = androidx.glance.CompositionLocalsKt.getLocalSize();
        ComposerImpl composerState2 = (ComposerImpl) composer;
        // Width is LocalSize width less twice $tileSizes[0].value, and height is unchanged. For
        // example, 200 by 100 with a value of 10 gives 180 by 100. Nothing here clamps the width,
        // so an inset wider than half the slot produces a negative width.
        uiCustomizerCollector.layoutContent(AppUtils.packSize(DimensionSize.width(DimensionSize.packed(composerState2.consume(sizeLocal))) - this.$tileSizes[0].value * 2, DimensionSize.height(DimensionSize.packed(composerState2.consume(sizeLocal)))), 2, 1, composer, 4096, 0);
        return Unit.INSTANCE;
    }
}
