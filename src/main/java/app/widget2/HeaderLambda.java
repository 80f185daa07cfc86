/*
 * Builds a widget header as a deferred composable. Type 0 draws an earbud tile through a fresh
 * BatteryWidget. Any other type lays out a UiCustomizerCollector sized to the current Glance
 * LocalSize inside a replaceable group. Both paths first let the composer skip the whole group
 * when the flag check allows. invoke unboxes the composer and flags and passes them to render.
 */
package app.widget2;

import android.content.Context;

import app.noise.WidgetInfo;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import dimens.DimensionSize;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import widgetvalues.SecondaryValue;

public final class HeaderLambda extends Lambda implements Function2 {
    public final int $widgetType;
    public final Context $context;
    public final boolean $expanded;
    public final float $scale;
    /**
     * Read only by the non-zero branch, which passes it to UiCustomizerCollector.
     */
    public final WidgetInfo $state;
    public final Class $targetClass;
    public final boolean $visible;

    public HeaderLambda(float scale, int widgetId, int widgetType, Context context, WidgetInfo widgetInfo, Class targetClass, boolean visible, boolean expanded) {
        super(2);
        this.$widgetType = widgetType;
        this.$context = context;
        this.$state = widgetInfo;
        this.$visible = visible;
        this.$targetClass = targetClass;
        this.$expanded = expanded;
        this.$scale = scale;
    }

    public final void render(Composer composer, int changed) {
        // Keeps bits 0, 1 and 3 of changed (11 is binary 1011). For example, 6 masks to 2 and can
        // skip, while 7 masks to 3 and always renders.
        int changedMask = changed & 11;
        switch (this.$widgetType) {
            case 0: {
                // Nothing changed and the composer may skip this group.
                if (changedMask == 2) {
                    // The cast requires the composer to be a ComposerImpl; any other Composer
                    // implementation throws ClassCastException here.
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                int defaultValue = SecondaryValue.DEFAULT;
                Context context = this.$context;
                // A new BatteryWidget is built on each render that is not skipped; the 8 given to
                // it and to drawEarbudTile is fixed and not taken from changed.
                new BatteryWidget(context, 8, this.$visible, this.$targetClass, this.$expanded, this.$scale).drawEarbudTile(composer, 8);
                return;
            }
            default: {
                if (changedMask == 2) {
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl composerState = (ComposerImpl) composer;
                // The group opened here is closed by endReplaceableGroup before return. The skip
                // branch returns before opening it, so no group is left unbalanced.
                composerState.startReplaceableGroup(533168458);
                int defaultValue = SecondaryValue.DEFAULT;
                // LocalSize is read from the composition and packed before being passed on, so the
                // header follows the widget's current size on each recomposition.
                new UiCustomizerCollector(this.$context, 1, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale).layoutContent(DimensionSize.packed(composerState.consume(androidx.glance.CompositionLocalsKt.getLocalSize())), 1, 1, composerState, 4528, 0);
                composerState.endReplaceableGroup();
                return;
            }
        }
    }

    /**
     * Both types unbox the flags and delegate to render, returning Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$widgetType) {
            case 0:
                // A second argument that is not a Number throws ClassCastException before render
                // runs.
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
