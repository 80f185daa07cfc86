/*
 * Composes one widget layout, chosen by kind: an action bar sized by a step value, a spacer, and
 * then a status tile, a fixed-size box or a battery tile. The float scale multiplies each spacer
 * and box size. The same context, provider class and flag are passed on to each child built here,
 * and invoke only forwards the composer and int to render.
 */
package app.widget2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.bluetooth.PlatformHelper;
import app.listeners.AppHelper;
import app.noise.WidgetInfo;
import androidx.compose.ui.Modifier;
import androidx.glance.GlanceModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import broadcast.BroadcastSender;
import scopes.ContentPlacement;
import typography.SpScale;
import uikit.BiasBoxAlignment;

public final class WidgetRowLambda extends Lambda implements Function2 {
    /**
     * Selects the layout in render: 0, 1, or any other value for the third layout.
     */
    public final int kind;
    public final Context context;
    /**
     * Read only in kind 1, where it goes to HeaderLambda.
     */
    public final int size;
    /**
     * Only kind 1 reads it, handing it to HeaderLambda.
     */
    public final WidgetInfo provider;
    public final boolean isVisible;
    public final Class providerClass;
    public final boolean flag;
    /**
     * Multiplier: spacers are 1 or 2 times it, and the kind 1 box is 35 times it.
     */
    public final float scale;
    /**
     * Receiver for the spacer and box calls; the action bar and tiles come from new
     * WidgetActionBar and BatteryWidget objects made on each render.
     */
    public final WidgetContent view;

    public WidgetRowLambda(Context context, int i, WidgetInfo widgetInfo, boolean z, Class cls, boolean z2, float f, WidgetContent widgetContent, int i2) {
        super(2);
        this.kind = i2;
        this.context = context;
        this.size = i;
        this.provider = widgetInfo;
        this.isVisible = z;
        this.providerClass = cls;
        this.flag = z2;
        this.scale = f;
        this.view = widgetContent;
    }

    /**
     * When skipping is allowed it only skips; otherwise it rebuilds the chosen layout, creating
     * new child objects each time.
     */
    public final void render(Composer composer, int i) {
        UiModifierRoot root = Modifier.Companion;
        GlanceModifier base = GlanceModifier.Companion;
        float f = this.scale;
        switch (this.kind) {
            case 0: {
                // Skip when the arguments are unchanged and the composer allows skipping.
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                int textUnit = SpScale.unit;
                Context context = this.context;
                Class cls = this.providerClass;
                // Kind 0 uses step 16 for the action bar and, below, for the status tile's
                // BatteryWidget, whose sizeCategory then gives 1.
                new WidgetActionBar(context, 16, cls, this.flag, f).drawActionBar(composer, 8);
                // 2 * scale goes into both modifiers; for example, 3 with scale 1.5.
                this.view.AdaptiveSpacer(false, AppHelper.applyFixedSize(base, 2 * f), androidx.compose.foundation.layout.c_2.c(root, 2 * f), composer, 384, 1);
                Context context2 = this.context;
                boolean isVisible1 = this.isVisible;
                Class cls2 = this.providerClass;
                new BatteryWidget(context2, 16, isVisible1, cls2, this.flag, f).drawStatusTile(composer, 8);
                return;
            }
            case 1: {
                // (i & 11) == 2 holds only when bit 1 is set and bits 0 and 3 are clear: i = 2 or
                // 6 passes, while i = 3 or 10 does not.
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                int textUnit = SpScale.unit;
                Context context = this.context;
                Class cls = this.providerClass;
                // Kind 1 uses step 8 for the action bar and a 1 * scale spacer, then a 35 * scale
                // box whose content is HeaderLambda kind 0, built with the size, context,
                // provider, provider class, visibility and flag.
                new WidgetActionBar(context, 8, cls, this.flag, f).drawActionBar(composer, 8);
                this.view.AdaptiveSpacer(false, AppHelper.applyFixedSize(base, 1 * f), androidx.compose.foundation.layout.c_2.c(root, 1 * f), composer, 384, 1);
                BiasBoxAlignment scaffoldAlignment = PlatformHelper.scaffoldAlignment;
                // 35 is used twice, once for the Glance size and once, as i4, for the UI modifier,
                // so the two sizes match.
                int i4 = 35;
                this.view.AdaptiveBox(false, AppHelper.applyFixedSize(AppHelper.applyBackgroundColor(base), 35 * f), androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(), f * i4), ContentPlacement.standard, scaffoldAlignment, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 1895811240, true, new HeaderLambda(f, this.size, 0, context, this.provider, this.providerClass, this.isVisible, this.flag)), composer, 221568, 1);
                return;
            }
            default: {
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                int textUnit = SpScale.unit;
                Context context = this.context;
                Class cls = this.providerClass;
                // Other kinds use step 4 for both the action bar and the battery tile's
                // BatteryWidget.
                new WidgetActionBar(context, 4, cls, this.flag, f).drawActionBar(composer, 8);
                this.view.AdaptiveSpacer(false, AppHelper.applyFixedSize(base, 2 * f), androidx.compose.foundation.layout.c_2.c(root, 2 * f), composer, 384, 1);
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Unlike the status tile in kind 0, the battery tile is wrapped in its own
                // replaceable group.
                composerImpl2.startReplaceableGroup(1888882952);
                Context context3 = this.context;
                boolean isVisible2 = this.isVisible;
                Class cls3 = this.providerClass;
                new BatteryWidget(context3, 4, isVisible2, cls3, this.flag, f).drawBatteryTile(composerImpl2, 8);
                composerImpl2.endReplaceableGroup();
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // All three cases forward the same way; render picks the layout by kind.
        switch (this.kind) {
            case 0:
                render((Composer) p0, ((Number) p1).intValue());
                return Unit.INSTANCE;
            case 1:
                render((Composer) p0, ((Number) p1).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) p0, ((Number) p1).intValue());
                return Unit.INSTANCE;
        }
    }
}
