/*
 * Lays out a home-screen widget's content in Compose style, holding its context, size category,
 * theme, scale and border choice. drawBackground places an accessory image in a fixed-size box and
 * makes it clickable with the given intent when one is supplied. layoutContent computes the
 * per-slot width and spacing of a row and passes them to WidgetRowLambda2. Both methods resolve
 * defaulted parameters from the defaults bitmask, emit through WidgetContent, and register a
 * restart lambda built from the resolved arguments. getBackgroundColor picks a colour int from the
 * case flag and showBorder.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import action.IntentAction;

import alignment.Alignments;

import androidx.compose.foundation.layout.c_2;

import app.bluetooth.PlatformHelper;
import app.listeners.AppHelper;
import app.noise.WidgetInfo;

import broadcast.BroadcastSender;

import com.samsung.accessory.obsato.Application;

import composables.BackgroundLambda;

import dimension.SizeSpec;

import androidx.glance.GlanceModifier;
import modifier.WidgetModifiers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;

import style.FontFamilies;

import unit.DpSizes;

import widgetsize.SizeTypes;

public final class WidgetContent2 {
    /**
     * Base vertical padding before scaling; with scale 1.5, py in layoutContent is 9.
     */
    public static final float baseSpacing = 6;
    public static final float defaultScale = 1;
    public final Context context;
    public final boolean isDarkTheme;
    public final float scale;
    public final int sizeType;
    public final boolean showBorder;
    public final Class<?> widgetProviderClass;
    public final WidgetInfo widgetState;

    public WidgetContent2(Context context, int sizeType, WidgetInfo widgetInfo, boolean showBorder, Class<?> widgetProviderClass, boolean isDarkTheme, float scale) {
        AppHelper.checkParamNotNull(context, "mContext");
        AppHelper.checkParamNotNull(widgetProviderClass, "widgetProviderClass");
        this.context = context;
        this.sizeType = sizeType;
        this.widgetState = widgetInfo;
        this.showBorder = showBorder;
        this.widgetProviderClass = widgetProviderClass;
        this.isDarkTheme = isDarkTheme;
        this.scale = scale;
    }

    public final void drawBackground(int sizeType, Bitmap accessoryImage, float widgetWidth, boolean isCase_, String case_, Intent mIntent, Composer composerApi, int changed, int defaults) {
        AppHelper.checkParamNotNull(accessoryImage, "bgImage");
        ComposerImpl composer = (ComposerImpl) composerApi;
        composer.startRestartGroup(1084307988);
        // bits of defaults mark parameters that take their default value
        String caseText;
        // Bit 16 defaults caseText to an empty string and bit 32 defaults the intent to null;
        // defaults of 48 sets both.
        if ((defaults & 16) != 0) {
            caseText = "";
        } else {
            caseText = case_;
        }
        Intent intent;
        if ((defaults & 32) != 0) {
            intent = null;
        } else {
            intent = mIntent;
        }
        WidgetContent co = new WidgetContent();
        boolean darkTheme = isDarkTheme;
        // The same width is applied both as the fixed width and as the fixed size.
        GlanceModifier sizedModifier = AppHelper.applyFixedSize(AppHelper.fixedWidthModifier(widgetWidth), widgetWidth);
        GlanceModifier boxModifier = sizedModifier;
        // A click action is added only when an intent is present, and it uses the application's
        // core-service context rather than the stored context.
        if (intent != null) {
            AppHelper.checkNotNullNpe(intent);
            boxModifier = BroadcastSender.applyClickAction(sizedModifier, new IntentAction(intent), Application.coreService.getAppContext(), true);
        }
        co.AdaptiveBox(darkTheme, boxModifier, c_2.d(widgetWidth), Alignments.CENTER, PlatformHelper.fullSize, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1221811257, true, new BackgroundLambda(this, accessoryImage, caseText, sizeType, 4)), composer, 221184, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda receives the resolved caseText and intent, so a restart reuses
            // those values.
            WidgetItemLambda widgetItemLambda = new WidgetItemLambda(this, sizeType, accessoryImage, widgetWidth, isCase_, caseText, intent, changed, defaults);
            scope.updateScope(widgetItemLambda);
        }
    }

    /**
     * The case flag takes priority. Without it, a bordered widget gets 0 and an unbordered one
     * gets the other value.
     */
    public final int getBackgroundColor(boolean isCase_) {
        return isCase_ ? 3701503 : this.showBorder ? 0 : 16579839;
    }

    public final void layoutContent(long widgetWidth, int sizeType, int view, Composer composerApi, int changed, int defaults) {
        ComposerImpl composer = (ComposerImpl) composerApi;
        composer.startRestartGroup(-1906356351);
        // The sizeType parameter shadows the field and acts as a slot count because it divides the
        // width. Bit 2 defaults it to 1, and bit 4 defaults view to 0.
        if ((defaults & 2) != 0) {
            sizeType = 1;
        }
        if ((defaults & 4) != 0) {
            view = 0;
        }
        int defaultSizeType = SizeTypes.DEFAULT;
        // The field sizeType picks the image size: 46 for sizes 1, 2 and 4, and 52 for all others.
        float imageSize = (this.sizeType == 1 || this.sizeType == 2 || this.sizeType == 4) ? 46 : 52;
        // widgetWidth is read for both width and height. With width 300, 4 slots, image size 52,
        // scale 1 and height 100, the slot width is min(75, 52, 100) = 52.
        float widthPer = Math.min(Math.min(DpSizes.getWidth(widgetWidth) / sizeType, Math.min(60, imageSize) * this.scale), DpSizes.getHeight(widgetWidth));
        // Sizes 1 and 2 get no spacing, so horizontalArrangement stays 0.
        boolean hasSpacing = !(this.sizeType == 1 || this.sizeType == 2);
        // An edge weight of 1 makes the two outer margins share the free width with the gaps;
        // sizes 1, 2, 4 and 8 get no outer margins.
        float edgeWeight = (this.sizeType == 1 || this.sizeType == 2 || this.sizeType == 4 || this.sizeType == 8) ? 0.0F : 1.0F;
        float horizontalArrangement = 0;
        if (hasSpacing) {
            // free width shared between the gaps and, if weighted, both edges
            if (sizeType > 1) {
                // Example with size 8: (300 - 4 × 52) / (0 + 3) ≈ 30.7. With edge weight 1 it
                // would be 92 / 5 = 18.4. With a single slot the else branch divides by 2, so a
                // zero denominator never occurs.
                horizontalArrangement = (DpSizes.getWidth(widgetWidth) - sizeType * widthPer) / (2 * edgeWeight + (sizeType - 1));
            } else {
                horizontalArrangement = (DpSizes.getWidth(widgetWidth) - sizeType * widthPer) / 2;
            }
            if (this.sizeType != 1 && this.sizeType != 2) {
                // Sizes 4 and 8 cap the gap at 10 × scale, so the 30.7 above becomes 10; other
                // sizes keep the computed gap.
                horizontalArrangement = (this.sizeType != 4 ? this.sizeType == 8 ? 1 : 0 : 1) != 0 ? Math.min(10 * this.scale, horizontalArrangement) : horizontalArrangement;
            } else {
                horizontalArrangement = 0;
            }
        }
        float py = baseSpacing * this.scale;
        WidgetContent widgetContent = new WidgetContent();
        boolean darkTheme = this.isDarkTheme;
        GlanceModifier defaultModifierWithColor = AppHelper.applyFixedSize(AppHelper.applyAltColor(WidgetModifiers.BASE), widthPer);
        SizeSpec sizeSpec = c_2.c(c_2.i(), widthPer);
        int verticalAlignment = Alignments.CENTER_VERTICALLY.getValue();
        // All computed values are passed together to the row lambda, which lays out the slots.
        WidgetRowLambda2 widgetRowLambda2 = new WidgetRowLambda2(hasSpacing, edgeWeight, this, horizontalArrangement, widthPer, sizeType, py, view);
        widgetContent.AdaptiveRow(darkTheme, defaultModifierWithColor, sizeSpec, PlatformHelper.zeroSize, verticalAlignment, Alignments.CENTER_HORIZONTALLY, FontFamilies.ALTERNATE, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -1691030007, true, widgetRowLambda2), composer, 14158848, 0);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved sizeType and view, not the raw arguments.
            WidgetLayoutLambda widgetLayoutLambda = new WidgetLayoutLambda(this, widgetWidth, sizeType, view, changed, defaults);
            scope.updateScope(widgetLayoutLambda);
        }
    }

}
