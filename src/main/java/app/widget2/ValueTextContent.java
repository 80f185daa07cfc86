/*
 * Deferred composable content that draws the left battery entry: a leading slot, then a label.
 * After the skip check the leading slot is the left battery icon when WidgetUtil.isLeftAvailable
 * is true, a spacer when showIcon is set and isFlagL is true, and an empty replaceable group
 * otherwise. The label always comes from WidgetUtil.buildLeftBatteryText with showSymbol as its
 * third argument and is tinted by the left battery low state.
 */
package app.widget2;

import app.noise.WidgetUtil;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import com.bumptech.glide.d_2;
import kotlin.Unit;

public final class ValueTextContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final BatteryWidget widget;
    /**
     * Read only when isLeftAvailable() is false, to decide between the spacer and the empty group.
     */
    public final boolean showIcon;
    /**
     * Passed as the third argument of buildLeftBatteryText.
     */
    public final boolean showSymbol;
    public final int textSize;

    /**
     * flagA becomes showIcon, symbol becomes showSymbol and _textSize becomes textSize.
     */
    public ValueTextContent(BatteryWidget w, boolean flagA, boolean symbol, boolean isTile, int _textSize) {
        super(2);
        this.widget = w;
        this.showIcon = flagA;
        this.showSymbol = symbol;
        this.textSize = _textSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number)p2).intValue();


        int i1 = 11 & i;

        BatteryWidget w = this.widget;

        // When 11 & i is 2 and getSkipping() is true, only skipToGroupEnd() runs; otherwise everything below is drawn.
        if (i1 == 2 && ((ComposerImpl) composer).getSkipping()) {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.skipToGroupEnd();
        } else {
            if (WidgetUtil.isLeftAvailable()) {
                ComposerImpl iconGroup = (ComposerImpl) composer;
                iconGroup.startReplaceableGroup(674701260);

                // The icon resource and the label tint both follow isLeftBatteryLow().
                int i2 = BatteryWidget.iconRes(w, WidgetUtil.isLeftBatteryLow());
                androidx.glance.AndroidResourceImageProvider icon = new androidx.glance.AndroidResourceImageProvider(i2);
                d_2.l(new e4.o_2(icon), BatteryWidget.sizeSmall(w), BatteryWidget.sizeLarge(w), iconGroup, 8);
                iconGroup.endReplaceableGroup();
            } else if(this.showIcon && WidgetUtil.isFlagL()){
                ComposerImpl spacerGroup = (ComposerImpl) composer;
                spacerGroup.startReplaceableGroup(674701694);

                WidgetContent widgetContent = new WidgetContent();

                // The spacer takes the same sizeSmall and sizeLarge values as TitleContent's
                // spacer.
                widgetContent.AdaptiveSpacer(false, if_.h_2.Y(if_.h_2.i1(BatteryWidget.sizeSmall(w)), BatteryWidget.sizeLarge(w)), androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.f(BatteryWidget.sizeSmall(w)), BatteryWidget.sizeLarge(w)), spacerGroup, 0, 1);
                spacerGroup.endReplaceableGroup();
            } else {
                ComposerImpl emptyGroup = (ComposerImpl) composer;
                // Opening and closing an empty group keeps one group per path even when nothing is
                // drawn.
                emptyGroup.startReplaceableGroup(674701897);
                emptyGroup.endReplaceableGroup();
            }

            float rating = 1f;
            boolean shouldRight = this.showSymbol;

            int myConstant = -1;

            // Unlike TitleContent there is no fixed fallback text; the builder result is used on
            // every drawn path.
            String s2 = WidgetUtil.buildLeftBatteryText(rating, myConstant, shouldRight).toString();

            androidx.glance.unit.ColorProvider tint = BatteryWidget.iconTint(w, WidgetUtil.isLeftBatteryLow(), composer);
            e4.v_2 text = new e4.v_2(s2, tint, 1, 0, 4088);
            int textSize = this.textSize;
            // Drawn after the leading slot on all three paths, at the constructor's textSize.
            d_2.m(text, w.getIconSize(w.style), textSize, composer, 8);
        }
        return Unit.INSTANCE;
    }
}
