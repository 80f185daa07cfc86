/*
 * Wraps one of two composable bodies as a function that takes a Composer and a changed mask, with
 * the body chosen by which constructor ran. Branch 1 logs the preview settings and renders
 * PreviewContent under a LocalSize computed from the widget options bundle. Branch 0 forwards five
 * captured values to oa.a_2.b. The two modes reuse the same fields for different data, so each
 * field's meaning depends on branch.
 */
package app.widget.preview;

import android.os.Bundle;
import android.util.Log;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;

import app.glance.content.PreviewContent;
import app.glance.size.SizeFormatter;
import app.glance.widget.SettingPreviewUtils;
import app.glance.widget.WidgetBackground;
import app.glance.widget.WidgetLabels;
import app.glance.widget.WidgetLocals;

import app.listeners.AppHelper;
import dimens.DimensionSize;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class TemplatePreviewLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * 1 from the widget constructor, 0 from the factory constructor. renderPreview reads it to
     * choose the body.
     */
    public final int branch;
    public final int appWidgetId;
    public final Object previewDescription;
    public final Object previewBackground;
    public final int previewSize;
    public final Object options;
    /**
     * The first constructor sets this to null. It only holds updateBlock in branch 0.
     */
    public final Object fallback;
    public final Object content;

    public TemplatePreviewLambda(int appWidgetId, String previewDescription, WidgetBackground previewBackground, int previewSize, Bundle options, kotlin.jvm.functions.Function2 content) {
        super(2);
        this.branch = 1;
        this.appWidgetId = appWidgetId;
        this.previewDescription = previewDescription;
        this.previewBackground = previewBackground;
        this.previewSize = previewSize;
        this.options = options;
        this.fallback = null;
        this.content = content;
    }

    public TemplatePreviewLambda(kotlin.jvm.functions.Function1 factory, l_2 layoutScope, kotlin.jvm.functions.Function1 resetBlock, kotlin.jvm.functions.Function1 releaseBlock, kotlin.jvm.functions.Function1 updateBlock, int changed, int defaults) {
        super(2);
        this.branch = 0;
        // The slots are reused here: factory goes in previewDescription, layoutScope in content,
        // resetBlock in previewBackground, releaseBlock in options and updateBlock in fallback.
        // Branch 0 of renderPreview casts them back in this order.
        this.previewDescription = factory;
        this.content = layoutScope;
        this.previewBackground = resetBlock;
        this.options = releaseBlock;
        this.fallback = updateBlock;
        // In this mode appWidgetId holds the changed mask and previewSize holds the defaults.
        // renderPreview passes them as its last two arguments.
        this.appWidgetId = changed;
        this.previewSize = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Unit unit = Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                renderPreview(composer, changed);
                return unit;
            default:
                renderPreview(composer, changed);
                return unit;
        }
    }

    public final void renderPreview(androidx.compose.runtime.Composer composer, int changed) {
        int branch = this.branch;
        int appWidgetId = this.appWidgetId;
        Object fallback = this.fallback;
        Object options = this.options;
        Object previewBackground = this.previewBackground;
        Object content = this.content;
        Object previewDescription = this.previewDescription;
        switch (branch) {
            case 0:
                // The changed mask goes through D1 with bit 1 set. previewSize carries the
                // defaults here.
                oa.a_2.b((kotlin.jvm.functions.Function1) previewDescription, (l_2) content, (kotlin.jvm.functions.Function1) previewBackground, (kotlin.jvm.functions.Function1) options, (kotlin.jvm.functions.Function1) fallback, composer, com.bumptech.glide.d_2.D1(appWidgetId | 1), this.previewSize);
                return;
            default:
                // Nothing changed and skipping is allowed: skip this group
                if ((changed & 11) == 2) {
                    // Mask 11 ignores bit 2. For example, changed 6 gives 6 & 11 = 2 and can skip,
                    // while changed 3 gives 3 and never skips.
                    ComposerImpl skippingComposer = (ComposerImpl) composer;
                    // Even when the mask allows it, the group is skipped only if the composer is
                    // currently skipping. Otherwise the body recomposes.
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return;
                    }
                }
                ProvidableCompositionLocal labelsLocal = WidgetLocals.widgetLocal;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The labels come from the widgetLocal composition local and are used here only
                // for the log line.
                WidgetLabels widgetLabels = (WidgetLabels) composerImpl.consume(labelsLocal);
                String description = (String) previewDescription;
                // Only whether a description exists is logged, not its text.
                boolean hasDescription = description != null;
                WidgetBackground widgetBackground = (WidgetBackground) previewBackground;
                String sizeText = SizeFormatter.format(this.previewSize);
                // The colors are described from the current LocalColors value so they can be
                // logged.
                String colors = AppHelper.describeColorProviders((androidx.glance.color.ColorProviders) composerImpl.consume(androidx.glance.CompositionLocalsKt.getLocalColors()), composer);
                boolean iconLabelOn = widgetLabels.iconLabelOn;
                Log.d("GlanceTemplate", "appWidgetId=" + appWidgetId + ", previewDescription=" + hasDescription
                        + ", previewBackground=" + widgetBackground + ", previewSize=" + sizeText + ", colors=" + colors
                        + ", iconLabelOn=" + iconLabelOn + ", widgetLabelOn=" + widgetLabels.widgetLabelOn);
                // LocalSize is overridden with a box size that SettingPreviewUtils computes from
                // the options bundle. Content inside the provider sees this size instead of the
                // outer one.
                ProvidedValue[] providedValues = new ProvidedValue[]{androidx.glance.CompositionLocalsKt.getLocalSize().provides(DimensionSize.box(SettingPreviewUtils.INSTANCE.computeWidgetPreviewSize((Bundle) this.options, composer, 0)))};
                a0.d_2.u(fallback);
                // PreviewContent composes inside the provider, so it reads the overridden
                // LocalSize. It receives the raw description, which may be null.
                androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(providedValues, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -998957023, true, new PreviewContent(description, widgetBackground, (kotlin.jvm.functions.Function2) this.content, 0)), composer, 56);
                return;
        }
    }
}
