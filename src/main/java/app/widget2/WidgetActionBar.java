/*
 * Composes a widget action bar as an adaptive row using the Compose restart-group protocol.
 * drawActionBar builds a base modifier with a background colour and a default background. It
 * chooses the alignment and font family from sizeType, then passes a composable lambda wrapping a
 * StyleLambda tied to this instance to WidgetContent.AdaptiveRow. When the composer returns a
 * scope, the scope gets an a1_2 built from changed and this instance.
 */
package app.widget2;

import android.content.Context;

import alignment.Alignments;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.ui.platform.a1_2;

import app.glance.layout.AppWidgetHelper;
import app.listeners.AppHelper;

import broadcast.BroadcastSender;

import dimension.SizeSpec;

import androidx.glance.GlanceModifier;
import modifier.WidgetModifiers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;

import style.FontFamilies;
import style.StyleLambda;

import widgetsize.SizeTypes;

public final class WidgetActionBar {
    public final float cornerRadius;
    public final Context context;
    public final boolean isEnabled;
    public final int sizeType;

    /**
     * widgetProviderClass is null-checked but not kept.
     */
    public WidgetActionBar(Context context, int sizeType, Class<?> widgetProviderClass, boolean isEnabled, float cornerRadius) {
        AppHelper.checkParamNotNull(context, "mContext");
        AppHelper.checkParamNotNull(widgetProviderClass, "widgetProviderClass");
        this.context = context;
        this.sizeType = sizeType;
        this.isEnabled = isEnabled;
        this.cornerRadius = cornerRadius;
    }

    public final void drawActionBar(Composer composerApi, int changed) {
        ComposerImpl composer = (ComposerImpl) composerApi;
        // This start must be balanced by the endRestartGroup below with no early return in
        // between.
        composer.startRestartGroup(1630668650);
        WidgetContent widgetContent = new WidgetContent();
        boolean enabled = this.isEnabled;
        GlanceModifier defaultBackground = AppHelper.applyDefaultBackground(AppHelper.applyBackgroundColor(WidgetModifiers.BASE));
        SizeSpec sizeSpec = c_2.g(c_2.b());
        int defaultSizeType = SizeTypes.DEFAULT;
        // Only sizeType 8 gets horizontal centring and the alternate font. Every other size gets
        // alignment value 0 and the default font.
        boolean isWide = this.sizeType == 8;
        int horizontalAlignment;
        if (isWide) {
            horizontalAlignment = Alignments.CENTER_HORIZONTALLY;
        } else {
            AppWidgetHelper verticalAlignment = Alignments.CENTER_VERTICALLY;
            horizontalAlignment = 0;
        }
        StyleLambda styleLambda = new StyleLambda(13, this);
        widgetContent.AdaptiveRow(enabled, defaultBackground, sizeSpec, null, 0, horizontalAlignment, isWide ? FontFamilies.ALTERNATE : FontFamilies.DEFAULT, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -1895996446, true, styleLambda), composer, 12583296, 24);
        ScopeUpdateScope scope = composer.endRestartGroup();
        // The update lambda is attached only when endRestartGroup returns a scope.
        if (scope != null) {
            a1_2 restartLambda = new a1_2(changed, 6, this);
            scope.updateScope(restartLambda);
        }
    }

}
