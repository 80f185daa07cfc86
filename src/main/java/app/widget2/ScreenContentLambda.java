/*
 * Assembles a widget's main screen area as a deferred composable, where $widgetType picks one of
 * five layouts. The layouts are built from UiCustomizerCollector, BatteryWidget, and the
 * AdaptiveColumn, AdaptiveBox and AdaptiveSpacer calls on the captured WidgetContent. Types 1, 2
 * and the default branch nest further composable lambdas: WidgetRowLambda, PreviewSlotLambda and a
 * type-0 ScreenContentLambda. Each nested lambda receives the same context, state, flags, scale
 * and tile sizes, so one set of captured values drives the whole subtree. Types 0, 3 and the
 * default branch size their content from the Glance LocalSize less insets taken from $tileSizes.
 * invoke unboxes the arguments and forwards them to render.
 */
package app.widget2;

import android.content.Context;

import alignment.WidgetAlignment;
import app.bluetooth.PlatformHelper;
import app.listeners.AppHelper;
import app.noise.WidgetInfo;
import cg.CommonUtil;
import broadcast.BroadcastSender;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import corners.CornerStyles;
import dimens.Dimension;
import dimens.DimensionSize;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import util.AppUtils;
import spacing.SpacingAxis;
import androidx.glance.GlanceModifier;
import widgetvalues.SecondaryValue;

public final class ScreenContentLambda extends Lambda implements Function2 {
    public final Context $context;
    public final boolean $expanded;
    /**
     * Receives the layout calls. In types 2 and 3 it is also assigned to a CommonUtil variable for
     * the spacer calls, so WidgetContent must be assignable to CommonUtil.
     */
    public final WidgetContent $p;
    /**
     * Multiplies the spacer sizes and padding. The two narrower constructors fix it at 1.0.
     */
    public final float $scale;
    public final WidgetInfo $state;
    public final Class $targetClass;
    /**
     * Types 0 and 2 (the latter through PreviewSlotLambda) read index 0. Types 3 and the default
     * branch read index 1, so those need at least two elements.
     */
    public final Dimension[] $tileSizes;
    public final boolean $visible;
    public final int $widgetId;
    public final int $widgetType;

    /**
     * General constructor: every field, the type included, comes from the arguments. Type 1 uses
     * it to build its nested type-0 instance.
     */
    public ScreenContentLambda(Context context, int widgetId, WidgetInfo widgetInfo, boolean visible, Class targetClass, boolean expanded, float scale, Dimension[] tileSizes, WidgetContent widgetContent, int widgetType) {
        super(2);
        this.$widgetType = widgetType;
        this.$context = context;
        this.$widgetId = widgetId;
        this.$state = widgetInfo;
        this.$visible = visible;
        this.$targetClass = targetClass;
        this.$expanded = expanded;
        this.$scale = scale;
        this.$tileSizes = tileSizes;
        this.$p = widgetContent;
    }

    /**
     * Builds a type-1 instance with scale fixed at 1.0.
     */
    public ScreenContentLambda(WidgetContent widgetContent, Context context, int widgetId, WidgetInfo widgetInfo, boolean visible, Class targetClass, boolean expanded, Dimension[] tileSizes) {
        super(2);
        this.$widgetType = 1;
        this.$p = widgetContent;
        this.$context = context;
        this.$widgetId = widgetId;
        this.$state = widgetInfo;
        this.$visible = visible;
        this.$targetClass = targetClass;
        this.$expanded = expanded;
        this.$scale = 1.0f;
        this.$tileSizes = tileSizes;
    }

    /**
     * marker is not stored; its only effect is to select this overload, which builds a type-2
     * instance with scale 1.0.
     */
    public ScreenContentLambda(WidgetContent widgetContent, Context context, int widgetId, WidgetInfo widgetInfo, boolean visible, Class targetClass, boolean expanded, Dimension[] tileSizes, int marker) {
        super(2);
        this.$widgetType = 2;
        this.$p = widgetContent;
        this.$scale = 1.0f;
        this.$context = context;
        this.$widgetId = widgetId;
        this.$state = widgetInfo;
        this.$visible = visible;
        this.$targetClass = targetClass;
        this.$expanded = expanded;
        this.$tileSizes = tileSizes;
    }

    public final void render(Composer composer, int changed) {
        // Every branch begins with the same skip check. A skip returns before any group is opened,
        // so no replaceable group is left unbalanced.
        switch (this.$widgetType) {
            case 0: {
                // Nothing changed and the composer may skip this group.
                if ((changed & 11) == 2) {
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                int defaultValue = SecondaryValue.DEFAULT;
                UiCustomizerCollector uiCustomizerCollector = new UiCustomizerCollector(this.$context, 16, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale);
                CompositionLocal sizeLocal = androidx.glance.CompositionLocalsKt.getLocalSize();
                ComposerImpl composerState = (ComposerImpl) composer;
                // Width is LocalSize width less twice $tileSizes[0].value, and height is
                // unchanged. For example, 300 by 120 with a value of 8 gives 284 by 120.
                long size = AppUtils.packSize(DimensionSize.width(DimensionSize.packed(composerState.consume(sizeLocal))) - this.$tileSizes[0].value * 2, DimensionSize.height(DimensionSize.packed(composerState.consume(sizeLocal))));
                // getClass on $p throws NullPointerException when it is null, before anything is
                // emitted.
                this.$p.getClass();
                uiCustomizerCollector.layoutContent(size, 2, 1, composer, 4480, 0);
                return;
            }
            case 1: {
                if ((changed & 11) == 2) {
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                GlanceModifier rowModifier = AppHelper.applyLayoutDefaults(AppHelper.applyBackgroundColor(GlanceModifier.Companion));
                // The column's content is a type-0 WidgetRowLambda built from the same captured
                // values. Each composableLambda call here uses its own fixed key, which must stay
                // unique and unchanged for the composer to match the group across recompositions.
                this.$p.AdaptiveColumn(false, rowModifier, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.b()), 0, 0, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1461036683, true, new WidgetRowLambda(this.$context, this.$widgetId, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale, this.$p, 0)), composer, 12583296, 121);
                ComposerImpl composerState = (ComposerImpl) composer;
                composerState.startReplaceableGroup(-1979340942);
                // Emitted after the column and wrapped in its own replaceable group. The box
                // centres a nested type-0 ScreenContentLambda, so type 1 shows the rows above the
                // inset collector layout.
                this.$p.AdaptiveBox(false, AppHelper.applyDefaultColor(GlanceModifier.Companion), androidx.compose.foundation.layout.c_2.a(), WidgetAlignment.CENTER, PlatformHelper.zeroSize, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -1337949731, true, new ScreenContentLambda(this.$context, this.$widgetId, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale, this.$tileSizes, this.$p, 0)), composer, 221568, 1);
                composerState.endReplaceableGroup();
                return;
            }
            case 2: {
                if ((changed & 11) == 2) {
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                GlanceModifier rowModifier = AppHelper.applyLayoutDefaults(AppHelper.applyBackgroundColor(GlanceModifier.Companion));
                SpacingAxis spacingAxis = SpacingAxis.DEFAULT;
                this.$p.AdaptiveColumn(false, rowModifier, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.b()), 0, 0, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 594522733, true, new WidgetRowLambda(this.$context, this.$widgetId, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale, this.$p, 1)), composer, 12583296, 121);
                CommonUtil commonUtil = this.$p;
                // The spacer grows with $scale; for example, a scale of 1.5 gives 7.5.
                float spacing = 5 * this.$scale;
                commonUtil.AdaptiveSpacer(false, AppHelper.applyFixedSize(GlanceModifier.Companion, spacing), androidx.compose.foundation.layout.c_2.c(spacingAxis, spacing), composer, 384, 1);
                // The centred box hosts PreviewSlotLambda, which applies the same tile-size inset
                // as type 0. Type 2 therefore shows a type-1 row column, a spacer, then the
                // preview slot.
                this.$p.AdaptiveBox(false, AppHelper.applyLayoutDefaults(AppHelper.applyBackgroundColor(GlanceModifier.Companion)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.b()), WidgetAlignment.CENTER, PlatformHelper.zeroSize, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 131097150, true, new PreviewSlotLambda(this.$context, this.$widgetId, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale, this.$tileSizes)), composer, 221568, 1);
                return;
            }
            case 3: {
                if ((changed & 11) == 2) {
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl composerState = (ComposerImpl) composer;
                composerState.startReplaceableGroup(-280186463);
                int defaultValue = SecondaryValue.DEFAULT;
                UiCustomizerCollector uiCustomizerCollector2 = new UiCustomizerCollector(this.$context, 2, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale);
                CompositionLocal sizeLocal = androidx.glance.CompositionLocalsKt.getLocalSize();
                float height = DimensionSize.height(DimensionSize.packed(composerState.consume(sizeLocal)));
                float inset = this.$tileSizes[1].value * 2;
                // Both packed dimensions are LocalSize height less twice $tileSizes[1].value, so
                // the collector gets a square. For example, a height of 100 with a value of 10
                // gives 80 by 80.
                uiCustomizerCollector2.layoutContent(AppUtils.packSize(height - inset, DimensionSize.height(DimensionSize.packed(composerState.consume(sizeLocal))) - this.$tileSizes[1].value * 2), 1, 1, composerState, 4528, 0);
                composerState.endReplaceableGroup();
                CommonUtil commonUtil2 = this.$p;
                // A spacer of 6 times scale separates the square from the battery state drawn
                // after it.
                float boxSize = 6 * this.$scale;
                commonUtil2.AdaptiveSpacer(false, AppHelper.sizeModifier(boxSize), androidx.compose.foundation.layout.c_2.f(boxSize), composer, 384, 1);
                // The BatteryWidget is rebuilt on each render that is not skipped;
                // drawBatteryState gets fixed arguments only.
                new BatteryWidget(this.$context, 2, this.$visible, this.$targetClass, this.$expanded, this.$scale).drawBatteryState(0, 0, null, composer, 4096, 7);
                return;
            }
            default: {
                if ((changed & 11) == 2) {
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                int defaultValue = SecondaryValue.DEFAULT;
                UiCustomizerCollector uiCustomizerCollector3 = new UiCustomizerCollector(this.$context, 4, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale);
                CompositionLocal sizeLocal = androidx.glance.CompositionLocalsKt.getLocalSize();
                ComposerImpl composerState = (ComposerImpl) composer;
                // Width is 0.7053 of LocalSize width, and height is LocalSize height less twice
                // $tileSizes[1].value. For example, 400 by 150 with a value of 5 gives about 282.1
                // by 140.
                long size = AppUtils.packSize(DimensionSize.width(DimensionSize.packed(composerState.consume(sizeLocal))) * 0.7053f, DimensionSize.height(DimensionSize.packed(composerState.consume(sizeLocal))) - this.$tileSizes[1].value * 2);
                this.$p.getClass();
                uiCustomizerCollector3.layoutContent(size, 2, 1, composer, 4480, 0);
                // The column below is emitted after the collector and sits inside its own
                // replaceable group, which is closed before return.
                composerState.startReplaceableGroup(-261253696);
                GlanceModifier colorModifier = AppHelper.applyDefaultColor(GlanceModifier.Companion);
                // The same start padding, 14 times scale, goes into both the column's modifier and
                // its layout argument; the other three sides get zero.
                float startPadding = 14 * this.$scale;
                GlanceModifier paddedModifier = com.bumptech.glide.c_2.z0(colorModifier, startPadding, 0.0f, 14);
                float zero = 0;
                // The column is top-aligned and holds a type-2 WidgetRowLambda built from the same
                // captured values.
                this.$p.AdaptiveColumn(false, paddedModifier, androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.layout.c_2.a(), startPadding, zero, zero, zero), WidgetAlignment.TOP.toInt(), 0, CornerStyles.DEFAULT, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -1928883527, true, new WidgetRowLambda(this.$context, this.$widgetId, this.$state, this.$visible, this.$targetClass, this.$expanded, this.$scale, this.$p, 2)), composer, 12779904, 81);
                composerState.endReplaceableGroup();
                return;
            }
        }
    }

    /**
     * Every type takes the same path: render with the unboxed flags, then Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$widgetType) {
            case 0:
                // A second argument that is not a Number throws ClassCastException before render
                // runs.
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 2:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 3:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
