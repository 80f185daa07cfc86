/*
 * Deferred composable content that draws the right battery entry: a leading slot, then a text
 * label. After the skip check the leading slot is an icon, a spacer or an empty replaceable group,
 * depending on WidgetUtil.isFlagL, showIcon and WidgetUtil.isLeftAvailable. The label comes from
 * WidgetUtil.buildRightBatteryText when rightSide is true and is otherwise the literal "R", tinted
 * by the right battery low state.
 */
package app.widget2;

import app.noise.WidgetUtil;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import com.bumptech.glide.d_2;
import kotlin.Unit;

public final class TitleContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final BatteryWidget widget;
    /**
     * Read only when isFlagL() is false, and then only together with isLeftAvailable() to choose
     * the spacer.
     */
    public final boolean showIcon;
    /**
     * Chooses between the built right battery text and the fixed letter "R".
     */
    public final boolean rightSide;
    public final int textSize;

    /**
     * flagA is stored as showIcon and flagB as rightSide.
     */
    public TitleContent(BatteryWidget w, boolean flagA, boolean flagB, int textSize) {
        super(2);
        this.widget = w;
        this.showIcon = flagA;
        this.rightSide = flagB;
        this.textSize = textSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Number)p2).intValue();

        int i1 = 11 & i;

        BatteryWidget w = this.widget;

        // When 11 & i is 2 and getSkipping() is true, only skipToGroupEnd() runs and nothing is drawn.
        if (i1 == 2 && ((ComposerImpl) composer).getSkipping()) {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.skipToGroupEnd();
        } else {
            // Here the icon depends on isFlagL and the spacer on showIcon with isLeftAvailable,
            // the reverse of ValueTextContent's checks. Each branch keeps its own startReplaceableGroup and endReplaceableGroup
            // pair.
            if (WidgetUtil.isFlagL()) {
                ComposerImpl iconGroup = (ComposerImpl) composer;
                iconGroup.startReplaceableGroup(571707359);

                // The icon resource follows isRightBatteryLow(), the same state that tints the
                // label below.
                int iconRes = BatteryWidget.iconRes(w, WidgetUtil.isRightBatteryLow());
                androidx.glance.AndroidResourceImageProvider icon = new androidx.glance.AndroidResourceImageProvider(iconRes);
                d_2.l(new e4.o_2(icon), BatteryWidget.sizeSmall(w), BatteryWidget.sizeLarge(w), iconGroup, 8);
                iconGroup.endReplaceableGroup();
            } else if(this.showIcon && WidgetUtil.isLeftAvailable()){
                ComposerImpl spacerGroup = (ComposerImpl) composer;
                spacerGroup.startReplaceableGroup(571707793);

                WidgetContent widgetContent = new WidgetContent();

                // The spacer takes the same sizeSmall and sizeLarge values that the icon branch
                // passes to d_2.l.
                widgetContent.AdaptiveSpacer(false, if_.h_2.Y(if_.h_2.i1(BatteryWidget.sizeSmall(w)), BatteryWidget.sizeLarge(w)), androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.f(BatteryWidget.sizeSmall(w)), BatteryWidget.sizeLarge(w)), spacerGroup, 0, 1);
                spacerGroup.endReplaceableGroup();
            } else {
                ComposerImpl emptyGroup = (ComposerImpl) composer;
                // The empty group still opens and closes, so each path emits exactly one group
                // before the label.
                emptyGroup.startReplaceableGroup(571707996);
                emptyGroup.endReplaceableGroup();
            }

            float rating = 1f;

            boolean shouldRight = this.rightSide;

            int myConstant = -1;

            String s2;

            if (shouldRight) {
                // buildRightBatteryText receives 1f and -1, and its result is converted to a plain
                // String.
                s2 = WidgetUtil.buildRightBatteryText(rating, myConstant).toString();
            } else {
                s2 = "R";
            }
            androidx.glance.unit.ColorProvider tint = BatteryWidget.iconTint(w, WidgetUtil.isRightBatteryLow(), composer);
            e4.v_2 text = new e4.v_2(s2, tint, 1, 0, 4088);
            int textSize = this.textSize;
            // The size comes from the constructor, unlike the fixed 600 and 400 used by
            // PercentageContent and SettingsContent.
            d_2.m(text, w.getIconSize(w.style), textSize, composer, 8);
        }
        return Unit.INSTANCE;
    }
}
