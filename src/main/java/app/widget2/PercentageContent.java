/*
 * Deferred composable content whose kind picks what to draw. Kinds 0, 1, 2, 4 and any other value
 * delegate to a BatteryWidget draw method, passing percent | 1 through d_2.D1 as the changed
 * argument. Kind 3 composes directly: after the skip check it draws an AdaptiveRow whose content
 * is SettingsContent screen 6, then a case battery text line tinted by the right battery low
 * state.
 */
package app.widget2;

import app.bluetooth.PlatformHelper;
import app.content.ContentRenderer;
import app.noise.WidgetUtil;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import com.bumptech.glide.d_2;
import kotlin.Unit;

public final class PercentageContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final BatteryWidget widget;
    /**
     * Used as the changed argument by every kind except 3, where it is instead the third argument
     * of the text element.
     */
    public final int percent;
    public final int kind;

    public PercentageContent(BatteryWidget w, int p, int kind) {
        super(2);
        this.widget = w;
        this.percent = p;
        this.kind = kind;
    }

    public final void render(Composer composer, int i) {
        int kind = this.kind;
        int percent = this.percent;
        BatteryWidget w = this.widget;
        switch(kind) {
            case 0:
                // Bit 0 is always set here, e.g. a percent of 0 reaches d_2.D1 as 1.
                w.drawBatteryTile(composer, d_2.D1(percent | 1));
                return;
            case 1:
                w.drawStatusTile(composer, d_2.D1(percent | 1));
                return;
            case 2:
                w.drawEarbudTile(composer, d_2.D1(percent | 1));
                return;
            case 3:
                // Drawing is skipped when 11 & i is 2 and getSkipping() is true, as in SettingsContent.
                int index = 11 & i;

                if (index != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // The row's content is a composableLambda keyed 15026985 wrapping
                // SettingsContent(w, 6), which draws the case and earbud batteries at size 600.
                ContentRenderer renderer = new WidgetContent();
                renderer.AdaptiveRow(w.visible, if_.h_2.j1(if_.h_2.k1(androidx.glance.GlanceModifier.Companion)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.i()), PlatformHelper.zeroScale, y3.c_2.c.g(), 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 15026985, true, new SettingsContent(w, 6)), composer, 12586368, 96);

                // The case battery value is formatted with the pattern "%s%d%%", an empty first
                // argument, -1 and 1f, then converted to a plain String.
                String s1 = WidgetUtil.formatSpannableText("%s%d%%", "", WidgetUtil.getCaseBattery(), -1, 1f).toString();
                if_.h_2.s(s1, "toString(...)");

                // The tint follows WidgetUtil.isRightBatteryLow(), not a case battery check.
                androidx.glance.unit.ColorProvider tint = BatteryWidget.iconTint(w, WidgetUtil.isRightBatteryLow(), composer);
                e4.v_2 text = new e4.v_2(s1, tint, percent, 0, 4088);
                int index1 = 600;
                // Text size is fixed at 600, the same size SettingsContent screen 6 uses for the
                // row above it.
                d_2.m(text, w.getIconSize(w.style), index1, composer, 8);
                return;

            case 4:
                w.drawLowBatteryAlert(composer, d_2.D1(percent | 1));
                return;
            // Covers kind 5 and any value outside 0 to 4, negatives included.
            default:
                w.drawLowBatteryBadge(composer, d_2.D1(percent | 1));
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit j = Unit.INSTANCE;
        switch (kind) {
            case 0:
                render((Composer) p1, ((Number)p2).intValue());
                return j;
            case 1:
                render((Composer) p1, ((Number)p2).intValue());
                return j;
            case 2:
                render((Composer) p1, ((Number)p2).intValue());
                return j;
            case 3:
                render((Composer) p1, ((Number)p2).intValue());
                return j;
            case 4:
                render((Composer) p1, ((Number)p2).intValue());
                return j;
            default:
                render((Composer) p1, ((Number)p2).intValue());
                return j;
        }
    }
}
