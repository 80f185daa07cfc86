/*
 * Draws the battery and connection parts of a Glance widget as composable methods, each draw
 * method opening a restart group whose ScopeUpdateScope gets a lambda that calls it again with its
 * arguments. What is shown is read at compose time from Application.coreService (current and
 * earlier connection, left and right state, case and earbud levels), from WidgetUtil and from
 * ToastScheduler.text, and none of it is kept in the object. drawBatteryState chooses between
 * message text, a column with all three batteries, a plain column and the disconnected text. The
 * other draw methods either always emit a column or emit a row only when their device condition
 * holds, and sizes scale with the float given at construction.
 */
package app.widget2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;

import app.bluetooth.PlatformHelper;
import app.glance.layout.AppWidgetHelper;
import app.glance.widget.TextSpec;
import app.listeners.AppHelper;
import app.noise.ToastScheduler;
import app.noise.WidgetUtil;
import arrangement.Arrangements;
import color.ColorSource;
import color.FixedColorSource;
import com.samsung.accessory.obsato.Application;
import app.device.DeviceSettings;
import glancemod.Locals;
import androidx.compose.ui.Modifier;
import androidx.glance.GlanceModifier;
import broadcast.BroadcastSender;
import pearl.CoreService;
import res.DrawableIds;
import res.StringRes;
import scopes.ContentPlacement;
import scopes.GroupRestarter;
import theme.ThemeColors;
import typography.SpScale;
import androidx.compose.ui.Alignment;
import units.DpScale;

public final class BatteryWidget {
    public final Context context;
    /**
     * Size step from the caller; WidgetRowLambda builds this class with 16 or 4. Only sizeCategory
     * and getIconSize receive it, from loadImage and drawDisconnected.
     */
    public final int scale;
    /**
     * Picks the white charging icon over the dark one in iconRes when z is false.
     */
    public final boolean useTextWidget;
    /**
     * Multiplier for the sizes derived here: 16, 11 or 12 times this value.
     */
    public final float iconSize;
    /**
     * Passed as the first argument of every AdaptiveColumn and AdaptiveRow call; it comes from the
     * constructor's fifth argument, mUseTextWidget, not from useTextWidget.
     */
    public final boolean isVisible;

    /**
     * context and widgetProviderClass are handed to AppHelper.checkParamNotNull before any field
     * is set.
     */
    public BatteryWidget(Context context, int scale, boolean useTextWidget, Class widgetProviderClass, boolean mUseTextWidget, float boxSize) {
        AppHelper.checkParamNotNull(context, "mContext");
        AppHelper.checkParamNotNull(widgetProviderClass, "widgetProviderClass");
        this.context = context;
        this.scale = scale;
        this.useTextWidget = useTextWidget;
        this.isVisible = mUseTextWidget;
        this.iconSize = boxSize;
    }

    /**
     * The low variant wins whenever z is true, whatever useTextWidget holds; otherwise
     * useTextWidget true gives white and false gives dark.
     */
    public static final int iconRes(BatteryWidget batteryWidget, boolean z) {
        int iconResource;
        if (z) {
            batteryWidget.getClass();
            iconResource = DrawableIds.widget_ic_battery_charging_low;
        } else if (batteryWidget.useTextWidget) {
            iconResource = DrawableIds.widget_ic_battery_charging_white;
        } else {
            iconResource = DrawableIds.widget_ic_battery_charging_dark;
        }
        return iconResource;
    }

    /**
     * z true gives a fixed colour built from a constant; z false gives iconColor from the
     * ThemeColors read through Locals.themeColors. Each branch closes the replaceable group
     * itself, so start and end stay paired on both paths.
     */
    public static final ColorSource iconTint(BatteryWidget batteryWidget, boolean z, Composer composer) {
        batteryWidget.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1475018044);
        ColorSource colorSource;
        if (z) {
            colorSource = new FixedColorSource(androidx.compose.ui.graphics.a_2.c(4294924609L));
            composerImpl.endReplaceableGroup();
        } else {
            colorSource = ((ThemeColors) composerImpl.consume(Locals.themeColors)).iconColor;
            composerImpl.endReplaceableGroup();
        }
        return colorSource;
    }

    /**
     * Returns 16 times iconSize; with iconSize 1.5 that is 24.
     */
    public static final float sizeLarge(BatteryWidget batteryWidget) {
        batteryWidget.getClass();
        int dpUnit = DpScale.unit;
        return batteryWidget.iconSize * 16;
    }

    /**
     * Returns 11 times iconSize; with iconSize 2 that is 22.
     */
    public static final float sizeSmall(BatteryWidget batteryWidget) {
        batteryWidget.getClass();
        int dpUnit = DpScale.unit;
        return batteryWidget.iconSize * 11;
    }

    /**
     * Maps a scale step to a text size category. The first test only sets a 0/1 marker, which the
     * second turns into the result: i = 8 gives marker 1 and result 2, while i = 16 or 4 gives
     * marker 0 and result 1.
     */
    public static int sizeCategory(int i, Composer composer) {
        int i2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(675562332);
        int textUnit = SpScale.unit;
        if (i == 2 || i == 8) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        if (i2 != 0) {
            i2 = 2;
        } else {
            i2 = 1;
        }
        composerImpl.endReplaceableGroup();
        return i2;
    }

    /**
     * Shows ToastScheduler.text as text when it is non-null and not empty; otherwise it emits
     * nothing but still closes the restart group. Bit 0 of i3 replaces i with 1, and the resolved
     * i becomes the third TextSpec argument.
     */
    public final void loadImage(int i, Composer composer, int i2, int i3) {
        String str;
        int i4;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2102850549);
        if ((i3 & 1) != 0) {
            i4 = 1;
        } else {
            i4 = i;
        }
        str = ToastScheduler.text;
        if (str != null && !AppHelper.equalsNullSafe(str, "")) {
            String str2 = ToastScheduler.text;
            AppHelper.checkNotNullNpe(str2);
            int sizeCategory = sizeCategory(this.scale, composerImpl);
            // Size category and size come from this.scale; with scale 16 and iconSize 1 they are 1
            // and 12.
            com.bumptech.glide.d_2.m(new TextSpec(str2, null, i4, sizeCategory, 4026), getIconSize(this.scale), 400, composerImpl, 8);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The replay gets the resolved i4 with the original i3, so bit 0 forces 1 again;
            // ButtonRowContent receives kind 0 here and kind 1 in drawDisconnected.
            scope.updateScope(new ButtonRowContent(this, i4, i2, i3, 0));
        }
    }

    /**
     * Always emits one AdaptiveColumn with the two int arguments 0 and both placements null. Its
     * children come from SettingsContent kind 1, and the restart uses PercentageContent kind 0.
     */
    public final void drawBatteryTile(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1516360774);
        new WidgetContent().AdaptiveColumn(this.isVisible, AppHelper.applyDefaultBackground(AppHelper.applyBackgroundColor(GlanceModifier.Companion)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.b()), 0, 0, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1690638564, true, new SettingsContent(this, 1)), composerImpl, 12583296, 120);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PercentageContent(this, i, 0));
        }
    }

    /**
     * Same column as drawBatteryTile; only the SettingsContent kind (3) and the PercentageContent
     * restart kind (1) differ.
     */
    public final void drawStatusTile(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-293542811);
        new WidgetContent().AdaptiveColumn(this.isVisible, AppHelper.applyDefaultBackground(AppHelper.applyBackgroundColor(GlanceModifier.Companion)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.b()), 0, 0, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 794425147, true, new SettingsContent(this, 3)), composerImpl, 12583296, 120);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PercentageContent(this, i, 1));
        }
    }

    /**
     * Unlike the two tiles above, this column gets real placement values
     * (ContentPlacement.helper.value(), defaultOffset, Arrangements.verticalDefault,
     * PlatformHelper.zeroRadius) instead of zeros and nulls, a different modifier pair, and 0
     * instead of 120 as the last argument. Its content is SettingsContent kind 5.
     */
    public final void drawEarbudTile(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2103446396);
        AppWidgetHelper c = ContentPlacement.helper;
        new WidgetContent().AdaptiveColumn(this.isVisible, AppHelper.applyDefaultColor(GlanceModifier.Companion), androidx.compose.foundation.layout.c_2.a(), c.value(), ContentPlacement.defaultOffset, Arrangements.verticalDefault, PlatformHelper.zeroRadius, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1015478438, true, new SettingsContent(this, 5)), composerImpl, 14352768, 0);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PercentageContent(this, i, 2));
        }
    }

    public final void drawBatteryState(int i, int i2, Alignment.Horizontal alignment, Composer composer, int i3, int i4) {
        int i5;
        int i6;
        int flags = i3;
        boolean z2;
        Alignment.Horizontal alignment2 = alignment;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(532319517);
        // Each set bit of i4 replaces the matching argument with its default value.
        if ((i4 & 1) != 0) {
            // -15 is ~14, so this clears bits 1-3 of the changed flags: the slot later passed on
            // as flags & 14.
            flags = i3 & (-15);
            i5 = 1;
        } else {
            i5 = i;
        }
        if ((i4 & 2) != 0) {
            AppWidgetHelper helper = ContentPlacement.helper;
            // -113 is ~112, so this clears bits 4-6: the slot later shifted into the column's
            // flags.
            flags &= -113;
            i6 = 0;
        } else {
            i6 = i2;
        }
        if ((i4 & 4) != 0) {
            alignment2 = PlatformHelper.unsetRadius;
        }
        // When connected, non-empty message text comes before the battery column; when not
        // connected, the disconnected text is shown. Each branch opens its own replaceable group
        // with a distinct key, so the composer can tell the branches apart between compositions.
        if (WidgetUtil.isConnected()) {
            composerImpl.startReplaceableGroup(2127793618);
            String str = ToastScheduler.text;
            if (str != null && !AppHelper.equalsNullSafe(str, "")) {
                composerImpl.startReplaceableGroup(2127793740);
                // Only i's three-bit slot from flags goes on, plus a constant bit. The last
                // argument 0 leaves loadImage with no defaults, because i5 is already resolved.
                loadImage(i5, composerImpl, (flags & 14) | 64, 0);
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(2127793795);
                boolean hasCaseBattery = WidgetUtil.hasCaseBattery();
                GlanceModifier base = GlanceModifier.Companion;
                // The full column needs all three batteries present; with case and left present
                // but right missing, z2 is false and the plain column is used.
                if (hasCaseBattery && WidgetUtil.hasLeftBattery() && WidgetUtil.hasRightBattery()) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    composerImpl.startReplaceableGroup(2127793886);
                    // For AdaptiveColumn's flags, bits 4-6 of flags (the i2 slot) move up 9 to
                    // bits 13-15 and bits 7-9 (the alignment slot) move up 12 to bits 19-21,
                    // matching the fifth and seventh arguments. The constant supplies the rest,
                    // and the content is PercentageContent kind 3 with the resolved i5.
                    new WidgetContent().AdaptiveColumn(this.isVisible, AppHelper.applyDefaultBackground(AppHelper.applyBackgroundColor(base)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.b()), ContentPlacement.helper.value(), i6, Arrangements.verticalDefault, alignment2, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -2056715615, true, new PercentageContent(this, i5, 3)), composerImpl, (flags << 9) & 57344 | 12779904 | (3670016 & (flags << 12)), 0);
                    composerImpl.endReplaceableGroup();
                } else {
                    composerImpl.startReplaceableGroup(2127796161);
                    // Same column and flags as the full case; only the content differs,
                    // SettingsContent kind 8.
                    new WidgetContent().AdaptiveColumn(this.isVisible, AppHelper.applyDefaultBackground(AppHelper.applyBackgroundColor(base)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.b()), ContentPlacement.helper.value(), i6, Arrangements.verticalDefault, alignment2, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1800229014, true, new SettingsContent(this, 8)), composerImpl, (flags << 9) & 57344 | 12779904 | (3670016 & (flags << 12)), 0);
                    composerImpl.endReplaceableGroup();
                }
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endReplaceableGroup();
        } else {
            composerImpl.startReplaceableGroup(2127797744);
            drawDisconnected(i5, composerImpl, (flags & 14) | 64, 0);
            composerImpl.endReplaceableGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The replay captures the resolved i5, i6 and alignment2 but the original i3 and i4,
            // so the same defaults are applied again.
            scope.updateScope(new GroupRestarter(this, i5, i6, alignment2, i3, i4, 2));
        }
    }

    /**
     * Emits the row only when the device is connected now, wasConnected is set, and leftState or
     * rightState is at least 3. For example, left 1 with right 3 shows it, while left 2 with right
     * 2 does not; otherwise only the restart group is recorded.
     */
    public final void drawLowBatteryAlert(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1206686158);
        CoreService service = Application.coreService;
        boolean z = service.wasConnected;
        DeviceSettings deviceSettings = service.deviceStatus;
        boolean z2 = false;
        if (deviceSettings.leftState < 3 && deviceSettings.rightState < 3) {
            z2 = false;
        } else {
            z2 = true;
        }
        boolean isDeviceConnected = service.isDeviceConnected();
        // isDeviceConnected is reused as the combined result and is cleared unless all three
        // conditions hold.
        if (!isDeviceConnected || !z || !z2) {
            isDeviceConnected = false;
        }
        if (isDeviceConnected) {
            new WidgetContent().AdaptiveRow(this.isVisible, AppHelper.applyDefaultBackground(AppHelper.applyAltColor(GlanceModifier.Companion)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.i()), PlatformHelper.zeroScale, ContentPlacement.helper.value(), 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1479944619, true, new SettingsContent(this, 9)), composerImpl, 12586368, 96);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PercentageContent(this, i, 4));
        }
    }

    public final void drawDisconnected(int i, Composer composer, int i2, int i3) {
        int i4;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1550730021);
        if ((i3 & 1) != 0) {
            i4 = 1;
        } else {
            i4 = i;
        }
        String string = this.context.getString(StringRes.widget_disconnected);
        AppHelper.checkNotNullParam(string, "getString(...)");
        int sizeCategory = sizeCategory(this.scale, composerImpl);
        com.bumptech.glide.d_2.m(new TextSpec(string, null, i4, sizeCategory, 4026), getIconSize(this.scale), 400, composerImpl, 8);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ButtonRowContent(this, i4, i2, i3, 1));
        }
    }

    /**
     * Uses the same three-part condition as drawLowBatteryAlert. Only the row's modifiers, built
     * from 4.0f, 0.0f, 4.0f, 0.0f, its null placements and its content (SettingsContent kind 10)
     * differ.
     */
    public final void drawLowBatteryBadge(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-971982651);
        CoreService service = Application.coreService;
        boolean wasConnected = service.wasConnected;
        DeviceSettings deviceSettings = service.deviceStatus;
        boolean z = false;
        if (deviceSettings.leftState < 3 && deviceSettings.rightState < 3) {
            z = false;
        } else {
            z = true;
        }
        boolean isDeviceConnected = service.isDeviceConnected();
        if (!isDeviceConnected || !wasConnected || !z) {
            isDeviceConnected = false;
        }
        if (isDeviceConnected) {
            new WidgetContent().AdaptiveRow(this.isVisible, com.bumptech.glide.c_2.y0(GlanceModifier.Companion, 4.0f, 0.0f, 4.0f, 0.0f), androidx.compose.foundation.layout.b_2.c(Modifier.Companion, 4.0f, 0.0f, 4.0f, 0.0f), null, 0, 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 1643198914, true, new SettingsContent(this, 10)), composerImpl, 12583296, 120);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PercentageContent(this, i, 5));
        }
    }

    /**
     * Bits 0-2 of i3 set flag1 to false, flag2 to true and flag3 to true. The row appears only
     * when connected with caseLevel above 0, so a level of 0 or less hides it; ValueTextContent
     * receives the three flags and i.
     */
    public final void drawCaseBattery(boolean flag1, boolean flag2, boolean flag3, int i, Composer composer, int i2, int i3) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(91099886);
        if ((i3 & 1) != 0) {
            flag1 = false;
        }
        if ((i3 & 2) != 0) {
            flag2 = true;
        }
        if ((i3 & 4) != 0) {
            flag3 = true;
        }
        if (Application.coreService.isDeviceConnected() && Application.coreService.deviceStatus.caseLevel > 0) {
            new WidgetContent().AdaptiveRow(this.isVisible, AppHelper.applyDefaultBackground(AppHelper.applyAltColor(GlanceModifier.Companion)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.i()), PlatformHelper.zeroScale, ContentPlacement.helper.value(), 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1523797423, true, new ValueTextContent(this, flag1, flag2, flag3, i)), composerImpl, 12586368, 96);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // IconRowContent replays with the resolved flags and the original i3, so defaulted
            // flags are forced again.
            scope.updateScope(new IconRowContent(this, flag1, flag2, flag3, i, i2, i3));
        }
    }

    /**
     * Two-flag form of drawCaseBattery keyed on earbudLevel: bit 0 of i3 sets flag1 to false, bit
     * 1 sets flag2 to true, and the row shows only when connected with earbudLevel above 0;
     * TitleContent receives both flags and i.
     */
    public final void drawEarbudBattery(boolean flag1, boolean flag2, int i, Composer composer, int i2, int i3) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1964983665);
        if ((i3 & 1) != 0) {
            flag1 = false;
        }
        if ((i3 & 2) != 0) {
            flag2 = true;
        }
        if (Application.coreService.isDeviceConnected() && Application.coreService.deviceStatus.earbudLevel > 0) {
            new WidgetContent().AdaptiveRow(this.isVisible, AppHelper.applyDefaultBackground(AppHelper.applyAltColor(GlanceModifier.Companion)), androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.i()), PlatformHelper.zeroScale, ContentPlacement.helper.value(), 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 993779566, true, new TitleContent(this, flag1, flag2, i)), composerImpl, 12586368, 96);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DividerContent(this, flag1, flag2, i, i2, i3));
        }
    }

    /**
     * Both arms of the ternary multiply by 12, so the result is 12 times iconSize for every i, for
     * example 18 with iconSize 1.5; the marker derived from i == 1 does not change it.
     */
    public final float getIconSize(int i) {
        int i2;
        int textUnit = SpScale.unit;
        if (i == 1) {
            i2 = 1;
        } else {
            i2 = 0;
        }
        int dpUnit = DpScale.unit;
        return (i2 != 0 ? 12 : 12) * this.iconSize;
    }
}
