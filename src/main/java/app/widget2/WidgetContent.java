/*
 * Composes the widget's Glance layouts from a WidgetInfo and live app state. layoutForSize picks
 * exactly one of five layout methods from the size value. layoutCompact, layoutMedium,
 * layoutTriple and layoutQuad take four paddings from createSpacers and hand them, with a
 * ScreenContentLambda, to AdaptiveColumn or AdaptiveRow; layoutSingle hands a HeaderLambda to
 * AdaptiveBox instead. homeContent and previewContent feed status, assets and a HomeBodyLambda
 * into AppHelper.appWidgetPreviewContent: the first with a launch intent keyed by the widget id,
 * the second with forced connected state and no click action. Every composable method brackets its
 * work with startRestartGroup and endRestartGroup and casts the composer to ComposerImpl.
 */
package app.widget2;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import c0.z1;

import com.samsung.accessory.obsato.Application;

import app.bluetooth.PlatformHelper;
import broadcast.BroadcastSender;
import app.listeners.AppHelper;
import logutil.LogUtil;
import app.noise.WidgetAssets;
import app.noise.WidgetInfo;
import res.StringRes;
import cg.CommonUtil;

/**
 * Composes the home-screen widget for each size class. Each layout, after endRestartGroup(), stores in the
 * returned scope a lambda that captures the same arguments it was given.
 */
public final class WidgetContent extends CommonUtil {

    // Paddings (start, top, end, bottom) for each widget size class
    public static v1.d_2[] createSpacers(int size) {
        v1.d_2[] spacers;
        int baseValue = a4.d_2.b;
        // Only exact matches pick a branch: sizes 1, 2, 4 and 8 have their own sets, and every
        // other value falls to the last set. Each entry is an integer times 1.0f, so 11 becomes
        // 11.0f, and every array has exactly four entries, read by index 0 to 3 in the layout
        // methods.
        if ((size == 1 ? 1 : 0) != 0) {
            spacers = new v1.d_2[]{new v1.d_2(0 * 1.0f), new v1.d_2(0 * 1.0f), new v1.d_2(0 * 1.0f), new v1.d_2(0 * 1.0f)};
        } else if ((size == 2 ? 1 : 0) != 0) {
            spacers = new v1.d_2[]{new v1.d_2(7 * 1.0f), new v1.d_2(8 * 1.0f), new v1.d_2(10 * 1.0f), new v1.d_2(8 * 1.0f)};
        } else if ((size == 4 ? 1 : 0) != 0) {
            spacers = new v1.d_2[]{new v1.d_2(7 * 1.0f), new v1.d_2(8 * 1.0f), new v1.d_2(14 * 1.0f), new v1.d_2(8 * 1.0f)};
        } else if ((size == 8 ? 1 : 0) != 0) {
            // Size 8, used by layoutMedium, is the only set whose top and bottom (3 each) are
            // smaller than its sides (11 each).
            spacers = new v1.d_2[]{new v1.d_2(11 * 1.0f), new v1.d_2(3 * 1.0f), new v1.d_2(11 * 1.0f), new v1.d_2(3 * 1.0f)};
        } else {
            // Fallback for any other value, including 16 from layoutCompact and zero or negative
            // sizes: 16, 14, 16 and 3.
            spacers = new v1.d_2[]{new v1.d_2(16 * 1.0f), new v1.d_2(14 * 1.0f), new v1.d_2(16 * 1.0f), new v1.d_2(3 * 1.0f)};
        }
        return spacers;
    }

    /**
     * Dispatches on an exact layoutSize: 1 single, 2 triple, 4 quad, 8 medium, anything else
     * compact. Each branch opens Y with its own key and closes it with endReplaceableGroup(), so exactly one
     * pair runs per call.
     */
    public final void layoutForSize(int widgetId, int layoutSize, Context mContext, WidgetInfo widgetState,
                                    boolean isWidgetEnabled, Class<?> widgetProviderClass,
                                    boolean refreshContent, Composer composer, int appMode) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // No branch below returns early, so the matching endRestartGroup() runs on every path
        // through the if-else chain.
        composerImpl.startRestartGroup(1075857111);

        int baseValue = a4.d_2.b;

        if ((layoutSize == 1 ? 1 : 0) != 0) {
            composerImpl.startReplaceableGroup(374101623);
            // The flags passed on are rebuilt from appMode: bits under 14 stay in place, three bit
            // ranges move down by three, and 33344 is always set. For appMode 8 the result is 8 |
            // 33344 = 33352, because 8 >> 3 is 1, which falls outside the masks 7168, 458752 and
            // 3670016.
            layoutSingle(widgetId, mContext, widgetState, isWidgetEnabled, widgetProviderClass, refreshContent, composerImpl, (appMode & 14) | 33344 | ((appMode >> 3) & 7168) | ((appMode >> 3) & 458752) | ((appMode >> 3) & 3670016));
            composerImpl.endReplaceableGroup();
        } else {
            if ((layoutSize == 2 ? 1 : 0) != 0) {
                composerImpl.startReplaceableGroup(374101961);
                // The flag expression is the same in every branch, so every layout gets identical
                // flags for a given appMode.
                layoutTriple(widgetId, mContext, widgetState, isWidgetEnabled, widgetProviderClass, refreshContent, composerImpl, (appMode & 14) | 33344
                                | ((appMode >> 3) & 7168) | ((appMode >> 3) & 458752) | ((appMode >> 3) & 3670016));
                composerImpl.endReplaceableGroup();
            } else {
                if ((layoutSize == 4 ? 1 : 0) != 0) {
                    composerImpl.startReplaceableGroup(374102304);
                    layoutQuad(widgetId, mContext, widgetState, isWidgetEnabled, widgetProviderClass, refreshContent, composerImpl, (appMode & 14) | 33344
                            | ((appMode >> 3) & 7168) | ((appMode >> 3) & 458752) | ((appMode >> 3) & 3670016));
                    composerImpl.endReplaceableGroup();
                } else {
                    if ((layoutSize == 8 ? 1 : 0) != 0) {
                        composerImpl.startReplaceableGroup(374102648);
                        layoutMedium(widgetId, mContext, widgetState, isWidgetEnabled, widgetProviderClass, refreshContent, composerImpl, (appMode & 14) | 33344
                                | ((appMode >> 3) & 7168) | ((appMode >> 3) & 458752) | ((appMode >> 3) & 3670016));
                        composerImpl.endReplaceableGroup();
                    } else {
                        composerImpl.startReplaceableGroup(374102973);
                        // Any size other than 1, 2, 4 or 8, including 0 and mixed values such as
                        // 3, ends up in layoutCompact.
                        layoutCompact(widgetId, mContext, widgetState, isWidgetEnabled, widgetProviderClass, refreshContent, composerImpl, (appMode & 14) | 33344
                                | ((appMode >> 3) & 7168) | ((appMode >> 3) & 458752) | ((appMode >> 3) & 3670016));
                        composerImpl.endReplaceableGroup();
                    }
                }
            }
        }

        // The scope is stored only when endRestartGroup() returns one; a null result skips it without error.
        z1 scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // layoutSize and appMode are captured along with the layout arguments, so every value
            // this call used for its dispatch is stored in the scope.
            scope.updateScope(new WidgetViewLambda(
                    widgetId,
                    layoutSize,
                    appMode,
                    mContext,
                    this,
                    widgetState,
                    widgetProviderClass,
                    isWidgetEnabled,
                    refreshContent
            ));
        }
    }

    /**
     * Renders the live widget. It reads the widget id from the composition's glance id, builds a
     * launch intent carrying that id, and passes status, device name, assets, the intent and a
     * HomeBodyLambda (variant 0) to AppHelper.appWidgetPreviewContent.
     */
    public final void homeContent(Context context, WidgetInfo widgetInfo, Class<?> cls, Composer composer, int flags) {
        try {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startRestartGroup(1814874957);
            // A null widgetInfo counts as disconnected, so the status branch never dereferences
            // it; WidgetAssets.forDevice and HomeBodyLambda still receive the null.
            boolean connected = widgetInfo != null && widgetInfo.connected;
            e4.c_2 status = connected ? new e4.a_2(widgetInfo.status()) : e4.b_2.b;
            String string = context.getString(StringRes.device_name);
            x3.b_2 assets = WidgetAssets.forDevice(context, widgetInfo);
            // The glance id's text carries the numeric app widget id
            String glanceId = composerImpl.consume(androidx.glance.CompositionLocalsKt.getLocalGlanceId()).toString();
            // Keeps only the digit characters, in order: text such as "id=42" becomes "42", and
            // "a1b2" becomes "12".
            StringBuilder builder = new StringBuilder();
            int length = glanceId.length();
            for (int index = 0; index < length; index++) {
                char charAt = glanceId.charAt(index);
                if (Character.isDigit(charAt)) {
                    builder.append(charAt);
                }
            }
            String digits = builder.toString();
            // parseInt throws NumberFormatException when no digit was found or the digits exceed
            // the int range. The catch block rethrows it unchanged, so composition fails with that
            // exception.
            int widgetId = Integer.parseInt(digits);
            // The intent names cls explicitly and carries the parsed id under the extra key widId.
            Intent intent = new Intent(context, cls);
            intent.setAction("com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY");
            intent.putExtra("widId", widgetId);
            // setPackage limits resolution to components in the application's own package.
            intent.setPackage(Application.instance.getPackageName());
            // q3.e_2 wraps the intent as the click argument; previewContent passes null in the
            // same position.
            AppHelper.appWidgetPreviewContent("", status, assets, new q3.e_2(intent), string, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 1963696385, true, new HomeBodyLambda(this, context, widgetInfo, cls, 0)), composerImpl, 1605638, 8);
            z1 scope = composerImpl.endRestartGroup();
            if (scope == null) {
                return;
            }
            // The restart lambda keeps the same context, widgetInfo, cls and flags. Its last
            // argument, 0 here and 1 in previewContent, is what distinguishes the two uses of
            // HomeRestartLambda, as it does for HomeBodyLambda.
            scope.updateScope(new HomeRestartLambda(this, context, widgetInfo, cls, flags, 0));
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * widgetInfo must not be null, since it is written to directly. The changes (battery 100,
     * connected, enabled) remain on the caller's object after this returns.
     */
    public final void previewContent(Context context, WidgetInfo widgetInfo, Class<?> cls, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1436280448);
        widgetInfo.batteryLevel = 100;
        widgetInfo.connected = true;
        widgetInfo.enabled = true;
        LogUtil.logValue("PreviewContent ID=", widgetInfo.id, "Pearl_GlanceHomeContent");
        // connected was just set to true, so this always takes the e4.a_2 branch with
        // widgetInfo.status().
        e4.c_2 status = widgetInfo.connected ? new e4.a_2(widgetInfo.status()) : e4.b_2.b;
        String string = context.getString(StringRes.device_name);
        // No click intent is given, and HomeBodyLambda gets variant 1; the trailing flags are
        // 1572870 and 24 instead of homeContent's 1605638 and 8.
        AppHelper.appWidgetPreviewContent("", status, WidgetAssets.forDevice(context, widgetInfo), null, string, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -303368372, true, new HomeBodyLambda(this, context, widgetInfo, cls, 1)), composerImpl, 1572870, 24);
        z1 scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope(new HomeRestartLambda(this, context, widgetInfo, cls, flags, 1));
    }

    public final void layoutCompact(int widgetId, Context mContext, WidgetInfo widgetState,
                                    boolean isWidgetEnabled, Class<?> widgetProviderClass,
                                    boolean refreshContent, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-329287241);

        int baseValue = a4.d_2.b;
        // createSpacers(16) falls to the fallback set: 16, 14, 16 and 3. The same four values feed
        // both the y0 modifier and the b_2.c call, so changing the set moves both.
        v1.d_2[] spacer = createSpacers(16);

        // The flags from layoutForSize kept bits under 3670016. Shifting by 6 moves exactly those
        // bits under 234881024, because 3670016 × 64 = 234881024. 12582912 is always added, and
        // 121 is passed unchanged.
        AdaptiveColumn(
                false,
                com.bumptech.glide.c_2.y0(AppHelper.applyDefaultColor(androidx.glance.GlanceModifier.Companion),
                        spacer[0].v, spacer[1].v, spacer[2].v, spacer[3].v),
                androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.layout.c_2.a(),
                        spacer[0].v, spacer[1].v, spacer[2].v, spacer[3].v),
                0, 0, null, null,
                androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 1532963105, true,
                        new ScreenContentLambda(this,
                                mContext,
                                widgetId,
                                widgetState,
                                isWidgetEnabled,
                                widgetProviderClass,
                                refreshContent,
                                spacer)),
                composerImpl,
                (flags << 6) & 234881024 | 12582912,
                121);

        z1 scope = composerImpl.endRestartGroup();
        if (scope == null) return;

        // The restart lambdas of all five layouts differ only in their third argument: 0 here, 1
        // for layoutMedium, 2 for layoutTriple, 3 for layoutSingle and 4 for layoutQuad.
        scope.updateScope(new ActionButtonLambda(
                widgetId,
                flags,
                0,
                mContext,
                this,
                widgetState,
                widgetProviderClass,
                isWidgetEnabled,
                refreshContent
        ));
    }

    public final void layoutMedium(int widgetId, Context mContext, WidgetInfo widgetState,
                                   boolean isWidgetEnabled, Class<?> widgetProviderClass,
                                   boolean refreshContent, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1195801191);

        int baseValue = a4.d_2.b;
        // Size 8 gives paddings 11, 3, 11 and 3.
        v1.d_2[] spacer = createSpacers(8);

        // Unlike layoutCompact, this column uses c_2.b() instead of c_2.a(), passes y3.c_2.c.g()
        // and w.f_2.c where compact passes 0 and null, and gives ScreenContentLambda a ninth
        // argument of 0. Its fixed flag part is 12779520, with 81.
        AdaptiveColumn(
                false,
                com.bumptech.glide.c_2.y0(AppHelper.applyDefaultColor(androidx.glance.GlanceModifier.Companion),
                        spacer[0].v, spacer[1].v, spacer[2].v, spacer[3].v),
                androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.layout.c_2.b(),
                        spacer[0].v, spacer[1].v, spacer[2].v, spacer[3].v),

                y3.c_2.c.g(),
                0, w.f_2.c, null,

                androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 666449155, true,
                        new ScreenContentLambda(this,
                                mContext,
                                widgetId,
                                widgetState,
                                isWidgetEnabled,
                                widgetProviderClass,
                                refreshContent,
                                spacer,
                                0)),
                composerImpl,
                (flags << 6) & 234881024 | 12779520,
                81);

        z1 scope = composerImpl.endRestartGroup();
        if (scope == null) return;

        scope.updateScope(new ActionButtonLambda(
                widgetId,
                flags,
                1,
                mContext,
                this,
                widgetState,
                widgetProviderClass,
                isWidgetEnabled,
                refreshContent
        ));
    }

    public final void layoutTriple(int widgetId, Context mContext, WidgetInfo widgetState,
                                   boolean isWidgetEnabled, Class<?> widgetProviderClass,
                                   boolean refreshContent, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1572741091);
        int baseValue = a4.d_2.b;
        // Size 2 gives 7, 8, 10 and 8; layoutQuad's set differs only in its end value of 14.
        v1.d_2[] spacer = createSpacers(2);
        // The row gets the same spacer values in both modifier calls, and ScreenContentLambda is
        // built in its row form with 1.0f, the spacers, this and variant 3. The shifted flags are
        // masked as in layoutCompact and combined with 12585984.
        AdaptiveRow(false, com.bumptech.glide.c_2.y0(AppHelper.applyDefaultColor(androidx.glance.GlanceModifier.Companion), spacer[0].v, spacer[1].v, spacer[2].v, spacer[3].v), androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.layout.c_2.a(), spacer[0].v, spacer[1].v, spacer[2].v, spacer[3].v), PlatformHelper.zeroScale, y3.c_2.c.g(), 0, null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -134971813, true, new ScreenContentLambda(mContext, widgetId, widgetState, isWidgetEnabled, widgetProviderClass, refreshContent, 1.0f, spacer, this, 3)), composerImpl, (flags << 6) & 234881024 | 12585984, 97);
        z1 scope = composerImpl.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope(new ActionButtonLambda(widgetId, flags, 2, mContext, this, widgetState, widgetProviderClass, isWidgetEnabled, refreshContent));
    }

    public final void layoutSingle(int widgetId, Context mContext, WidgetInfo widgetState,
                                   boolean isWidgetEnabled, Class<?> widgetProviderClass,
                                   boolean refreshContent, Composer composer, int flags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This is the only layout that skips createSpacers and passes refreshContent as the box's
        // first argument; the other layouts pass false there.
        composerImpl.startRestartGroup(436440942);
        // Bits that layoutForSize kept under 458752 move down to 14 here, since 458752 >> 15 = 14,
        // while bits under 3670016 stay in place and 221568 is always set; for flags 0 the value
        // is 221568. HeaderLambda gets 1f, the id, 1 and the layout arguments.
        AdaptiveBox(
                refreshContent,
                AppHelper.applyDefaultColor(androidx.glance.GlanceModifier.Companion),
                androidx.compose.foundation.layout.c_2.a(),
                y3.c_2.e,

                PlatformHelper.zeroSize,

                androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -1188125079, true,
                        new HeaderLambda(1f, widgetId, 1, mContext,
                                widgetState, widgetProviderClass,
                                isWidgetEnabled, refreshContent)),

                composerImpl,

                (flags >> 15 & 14)
                        | 221568
                        | 0
                        | (flags & 3670016),
                0);

        z1 scope = composerImpl.endRestartGroup();
        if (scope == null) return;

        scope.updateScope(new ActionButtonLambda(
                widgetId,
                flags,
                3,
                mContext,
                this,
                widgetState,
                widgetProviderClass,
                isWidgetEnabled,
                refreshContent
        ));
    }

    public final void layoutQuad(int widgetId, Context mContext,
                                 WidgetInfo widgetState, boolean isWidgetEnabled,
                                 Class<?> widgetProviderClass, boolean refreshContent,
                                 Composer composer, int flags) {

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1190901270);

        int baseValue = a4.d_2.b;
        // Size 4 gives 7, 8, 14 and 8.
        v1.d_2[] spacer = createSpacers(4);

        // The row arrangement and flag bits match layoutTriple. Only the spacer set, the
        // composable key and the ScreenContentLambda variant differ, with 4 here instead of 3.
        AdaptiveRow(
                false,

                com.bumptech.glide.c_2.y0(
                        AppHelper.applyDefaultColor(androidx.glance.GlanceModifier.Companion),
                        spacer[0].v, spacer[1].v, spacer[2].v, spacer[3].v
                ),

                androidx.compose.foundation.layout.b_2.c(
                        androidx.compose.foundation.layout.c_2.a(),
                        spacer[0].v, spacer[1].v, spacer[2].v, spacer[3].v
                ),

                PlatformHelper.zeroScale,

                y3.c_2.c.g(),

                0,

                null,

                androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, 158210190, true,
                        new ScreenContentLambda(
                                mContext,
                                widgetId,
                                widgetState,
                                isWidgetEnabled,
                                widgetProviderClass,
                                refreshContent,
                                1f,
                                spacer,
                                this,
                                4
                        )
                ),

                composerImpl,
                (flags << 6) & 234881024 | 12585984,
                97
        );

        z1 scope = composerImpl.endRestartGroup();
        if (scope == null) return;

        scope.updateScope(new ActionButtonLambda(widgetId,
                flags,
                4,
                mContext,
                this,
                widgetState,
                widgetProviderClass,
                isWidgetEnabled,
                refreshContent));
    }
}
