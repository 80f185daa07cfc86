package app.widget2;

import android.content.Context;

import app.noise.WidgetInfo;
import composition.CompositionHandle;
import composition.CompositionState;
import dimens.DimensionSize;
import functions.BinaryFunction;
import lambdas.LambdaBase;
import results.UnitResult;
import widgetui.SizeLocals;
import widgetvalues.SecondaryValue;

/**
 * There are two bodies. Type 0 draws the earbud tile from BatteryWidget. Any other type lays out
 * the customizer at the full ambient size.
 */
public final class HeaderLambda extends LambdaBase implements BinaryFunction {
    public final int $widgetType;
    public final Context $context;
    public final boolean $expanded;
    public final float $scale;
    public final WidgetInfo $state;
    public final Class $targetClass;
    public final boolean $visible;

    /**
     * widgetId is not stored. Only the type, context, state, flags and scale are kept for render.
     */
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

    public final void render(CompositionHandle composer, int changed) {
        // The mask is computed once and shared by both branches' skip checks.
        int changedMask = changed & 11;
        switch (this.$widgetType) {
            case 0: {
                // Nothing changed and the composer may skip this group.
                if (changedMask == 2) {
                    CompositionState composerState = (CompositionState) composer;
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                int defaultValue = SecondaryValue.DEFAULT;
                Context context = this.$context;
                // Type 0 opens no group and reads no composition locals. Its output depends only
                // on the captured fields.
                new BatteryWidget(context, 8, this.$visible, this.$targetClass, this.$expanded, this.$scale).drawEarbudTile(composer, 8);
                return;
            }
            default: {
                if (changedMask == 2) {
                    CompositionState composerState = (CompositionState) composer;
                    if (composerState.isSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                CompositionState composerState = (CompositionState) composer;
                // The group wraps only layoutContent, and endGroup must run before the branch
                // returns.
                composerState.startGroup(533168458);
                int defaultValue = SecondaryValue.DEFAULT;
                // The ambient size is passed through unchanged, with no tile inset, unlike the
                // inset layouts in ScreenContentLambda.
                new UiCustomizerCollector(this.$context, 1, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale).layoutContent(((DimensionSize) composerState.readLocal(SizeLocals.LOCAL_SIZE)).packed, 1, 1, composerState, 4528, 0);
                composerState.endGroup(false);
                return;
            }
        }
    }

    /**
     * Both types unbox the flags and delegate to render, returning UnitResult.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$widgetType) {
            case 0:
                render((CompositionHandle) obj, ((Number) obj2).intValue());
                return UnitResult.INSTANCE;
            default:
                render((CompositionHandle) obj, ((Number) obj2).intValue());
                return UnitResult.INSTANCE;
        }
    }
}
