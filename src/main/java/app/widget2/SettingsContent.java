/*
 * Deferred composable content for a set of widget screens chosen by screenIndex. Every screen
 * first runs the skip check, then either calls BatteryWidget draw methods directly or wraps
 * another SettingsContent in a WidgetContent row or column, so screens 1, 3, 5 and 8 render
 * screens 0, 2, 4 and 7 as nested content. Screens 1, 3 and 5 also branch on
 * Application.coreService.isConnected() and ToastScheduler.imagePath, opening one replaceable
 * group per branch. Screen 9 draws a cradle label with an optional icon, and any index outside 0
 * to 9 draws a divider chosen by w.light.
 */
package app.widget2;

import app.bluetooth.PlatformHelper;
import app.noise.ToastScheduler;
import app.noise.WidgetUtil;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import res.DrawableIds;
import kotlin.Unit;
import w.f_2;

public final class SettingsContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final BatteryWidget widget;
    /**
     * Selects the screen in render; it is fixed at construction, so each nested screen is built as
     * its own instance.
     */
    public final int screenIndex;

    public SettingsContent(BatteryWidget w, int _index) {
        super(2);
        this.screenIndex = _index;
        this.widget = w;
    }

    /**
     * Only 11 & i of the int argument is tested; which screen is drawn depends on screenIndex
     * alone.
     */
    public final void render(Composer composer, int i) {
        // Both values are read once and shared by the AdaptiveRow calls of screens 1, 3 and 5 and
        // the AdaptiveColumn of screen 8.
        m0.e_2 zeroScale = PlatformHelper.zeroScale;
        n3.p_2 baseModifier = androidx.glance.GlanceModifier.Companion;
        int screenIndex = this.screenIndex;
        BatteryWidget w = this.widget;
        switch(screenIndex) {
            case 0:
                // Every case starts the same way. When 11 & i is exactly 2 (i = 2 or i = 6 give 2,
                // i = 3 gives 3) and getSkipping() is true, only skipToGroupEnd() runs and nothing is drawn.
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
                // Screen 0 draws the case battery and then the earbud battery, both at size 400,
                // with fixed changed masks 32768 and 4096 rather than values taken from i.
                w.drawCaseBattery(false, false, false, 400, composer, 32768, 7);
                w.drawEarbudBattery(false, false, 400, composer, 4096, 3);
                return;
            case 1:
                int index1 = 11 & i;

                if (index1 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // A disconnected core service sends this screen to drawDisconnected; only a
                // connected one reaches the image or row branches.
                boolean push = Application.coreService.isConnected();

                ComposerImpl group1 = (ComposerImpl)composer;
                // index2 keys the outer group of the connected path, and index3 is the changed
                // value 64 passed to drawDisconnected.
                int index2 = -707082005;
                int index3 = 64;

                // Each Y(key) below is closed by exactly one endReplaceableGroup() on the same path, inner
                // group before outer, and each branch has its own key. Keep them matched when
                // moving draws between branches.
                if (!push) {
                    group1.startReplaceableGroup(-707081118);
                    w.drawDisconnected(0, group1, index3, 1);
                    group1.endReplaceableGroup();
                } else {
                    group1.startReplaceableGroup(index2);

                    int index4 = -707081883;

                    String f2 = ToastScheduler.imagePath;
                    // loadImage runs only when imagePath is non-null and if_.h_2.h(f2, "") returns
                    // false; a null path goes to the row branch without calling h.
                    if (f2 != null && !if_.h_2.h(f2, "")) {
                        group1.startReplaceableGroup(index4);
                        w.loadImage(0, group1, 64, 1);
                        group1.endReplaceableGroup();
                    } else {
                        int index8 = -707081849;
                        group1.startReplaceableGroup(index8);

                        // Screen 1 nests screen 0, so the row holds the size-400 case and earbud
                        // battery pair; the composableLambda key -1151240011 differs from the keys
                        // screens 3 and 5 use.
                        SettingsContent innerContent = new SettingsContent(w, 0);
                        new WidgetContent().AdaptiveRow(w.visible, if_.h_2.j1(if_.h_2.k1(baseModifier)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.i()), zeroScale, y3.c_2.c.g(), 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(group1, -1151240011, true, innerContent), group1, 12586368, 96);
                        group1.endReplaceableGroup();
                    }
                    // Closes the outer connected-path group after whichever inner group ran, so
                    // the inner group always ends first.
                    group1.endReplaceableGroup();
                }
                return;
            case 2:
                int index4 = 11 & i;

                if (index4 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // Screen 2 repeats screen 0's pair and then adds the low battery badge and alert,
                // both with changed 8.
                w.drawCaseBattery(false, false, false, 400, composer, 32768, 7);
                w.drawEarbudBattery(false, false, 400, composer, 4096, 3);
                w.drawLowBatteryBadge(composer, 8);
                w.drawLowBatteryAlert(composer, 8);
                return;
            case 3:
                int index5 = 11 & i;

                if (index5 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // Screen 3 follows screen 1's connected, image and row branches with its own group
                // keys, and nests screen 2 instead of screen 0.
                boolean push2 = Application.coreService.isConnected();

                ComposerImpl group3 = (ComposerImpl)composer;
                int index6 = -1212639329;
                int index7 = 64;

                if (!push2) {
                    group3.startReplaceableGroup(-1212638333);
                    w.drawDisconnected(0, group3, index7, 1);
                    group3.endReplaceableGroup();
                } else {
                    group3.startReplaceableGroup(index6);

                    int index11 = -1212639207;

                    String f3 = ToastScheduler.imagePath;
                    if (f3 != null && !if_.h_2.h(f3, "")) {
                        group3.startReplaceableGroup(index11);
                        w.loadImage(0, group3, 64, 1);
                        group3.endReplaceableGroup();
                    } else {
                        int index15 = -1212639173;
                        group3.startReplaceableGroup(index15);

                        // Because screen 2 is nested, this row also carries the low battery badge
                        // and alert.
                        SettingsContent innerContent = new SettingsContent(w, 2);
                        new WidgetContent().AdaptiveRow(w.visible, if_.h_2.j1(if_.h_2.k1(baseModifier)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.i()), zeroScale, y3.c_2.c.g(), 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(group3, 1333823700, true, innerContent), group3, 12586368, 96);
                        group3.endReplaceableGroup();
                    }
                    group3.endReplaceableGroup();
                }
                return;
            case 4:
                int index8 = 11 & i;

                if (index8 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // Screen 4 draws the same pair as screen 0, with the same sizes and masks.
                w.drawCaseBattery(false, false, false, 400, composer, 32768, 7);
                w.drawEarbudBattery(false, false, 400, composer, 4096, 3);
                return;
            case 5:
                int index9 = 11 & i;

                if (index9 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // Screen 5 keeps the branch shape of screens 1 and 3 but differs in two draws
                // below.
                boolean push3 = Application.coreService.isConnected();

                ComposerImpl group5 = (ComposerImpl)composer;
                int index10 = -1718196344;
                int index12 = 64;

                if (!push3) {
                    group5.startReplaceableGroup(-1718195375);
                    w.drawDisconnected(0, group5, index12, 1);
                    group5.endReplaceableGroup();
                } else {
                    group5.startReplaceableGroup(index10);

                    String f4 = ToastScheduler.imagePath;
                    if (f4 != null && !if_.h_2.h(f4, "")) {
                        group5.startReplaceableGroup(-1718196222);
                        // Unlike screens 1 and 3, the image is loaded with index 3 and flags 0
                        // rather than 0 and 1.
                        w.loadImage(3, group5, 64, 0);
                        group5.endReplaceableGroup();
                    } else {
                        int index17 = -1718196160;
                        group5.startReplaceableGroup(index17);

                        SettingsContent innerContent = new SettingsContent(w, 4);
                        new WidgetContent().AdaptiveRow(w.visible, if_.h_2.j1(if_.h_2.k1(baseModifier)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.i()), zeroScale, y3.c_2.c.g(), 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(group5, -476079885, true, innerContent), group5, 12586368, 96);
                        // After the nested screen 4 row, the low battery alert is drawn inside the
                        // same replaceable group, so it belongs only to this branch.
                        w.drawLowBatteryAlert(group5, 8);
                        group5.endReplaceableGroup();
                    }
                    group5.endReplaceableGroup();
                }
                return;
            case 6:
                int index13 = 11 & i;

                if (index13 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // Screen 6 uses size 600; 0x8180 is 33152, that is 32768 plus 384, and 4144 is
                // 4096 plus 48, with extra values 3 and 1 instead of 7 and 3.
                w.drawCaseBattery(false, false, false, 600, composer, 0x8180, 3);
                w.drawEarbudBattery(false, false, 600, composer, 4144, 1);
                return;
            case 7:
                int index14 = 11 & i;

                if (index14 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // Screen 7 sets the first flag true on both draws, with masks 32822 (32768 plus
                // 54) and 4102 (4096 plus 6) and size 600.
                w.drawCaseBattery(true, false, false, 600, composer, 32822, 4);
                w.drawEarbudBattery(true, false, 600, composer, 4102, 2);
                return;
            case 8:
                int index16 = 11 & i;

                if (index16 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                SettingsContent innerContent = new SettingsContent(w, 7);
                // Screen 8 wraps screen 7 in an AdaptiveColumn rather than a row, passing f_2.c
                // and flags 12779904 and 80 instead of the row's zeroScale, 12586368 and 96.
                new WidgetContent().AdaptiveColumn(w.visible, if_.h_2.j1(if_.h_2.k1(baseModifier)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.i()), y3.c_2.c.g(), 0, f_2.c, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -1344438444, true, innerContent), composer, 12779904, 80);
                return;

            case 9:
                int index17 = 11 & i;

                if (index17 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                ComposerImpl group9 = (ComposerImpl)composer;
                // The group opens whether or not the icon is drawn, so the endReplaceableGroup() below must run
                // on both paths.
                group9.startReplaceableGroup(1713677242);

                // The icon is drawn only when WidgetUtil.isFlagM() is true; the label below is
                // drawn either way.
                boolean push4 = WidgetUtil.isFlagM();

                if (push4) {
                    // The icon resource follows the case battery low state, as does the label tint
                    // below.
                    int iconRes = BatteryWidget.iconRes(w, WidgetUtil.isCaseBatteryLow());
                    androidx.glance.AndroidResourceImageProvider icon = new androidx.glance.AndroidResourceImageProvider(iconRes);
                    d_2.l(new e4.o_2(icon), BatteryWidget.sizeSmall(w), BatteryWidget.sizeLarge(w), group9, 8);
                }
                group9.endReplaceableGroup();

                // The label comes from getCradleLabel(-1, 1f) and is drawn at size 400 after the
                // group has closed, so it lies outside the icon's group.
                String s = WidgetUtil.getCradleLabel(-1, 1f).toString();
                androidx.glance.unit.ColorProvider tint = BatteryWidget.iconTint(w, WidgetUtil.isCaseBatteryLow(), group9);
                e4.v_2 text = new e4.v_2(s, tint, 1, 0, 4088);
                int index18 = 400;
                d_2.m(text, w.getIconSize(w.style), index18, group9, 8);
                return;

            default:
                int index19 = 11 & i;

                if (index19 != 2) {
                } else {
                    ComposerImpl impl = (ComposerImpl)composer;
                    boolean skipping = impl.getSkipping();
                        if (skipping) {
                            impl.skipToGroupEnd();
                            return;
                        }
                }
                // Any screenIndex outside 0 to 9, negatives included, draws the divider: the white
                // drawable when w.light is true, the black one otherwise.
                int dividerRes = w.light ? DrawableIds.widget_divider_white : DrawableIds.widget_divider_black;
                androidx.glance.AndroidResourceImageProvider divider = new androidx.glance.AndroidResourceImageProvider(dividerRes);
                // The divider gets fixed values 1 and 8 in the positions where the icon draws pass
                // sizeSmall and sizeLarge, and 440 as the changed mask.
                d_2.l(new e4.o_2(divider), 1, 8, composer, 440);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Unit s = Unit.INSTANCE;
        switch (screenIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                render((Composer) composer, ((Number)i).intValue());
                return s;
            default:
                render((Composer) composer, ((Number)i).intValue());
                return s;
        }
    }
}
