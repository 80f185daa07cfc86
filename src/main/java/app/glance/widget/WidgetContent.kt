/*
 * Composable body for GlanceTemplateAppWidget that dispatches on kind. Kind 1 turns the app widget
 * options bundle and the current size into host, size, style, config and label-option locals, then
 * renders kind 0 inside them. Kind 0 reads those locals back; on SDK above 34 it logs them and
 * calls the widget's provideContent, otherwise it hands the label options to if_.h_2.b through a
 * WidgetContentLambda. Any other kind logs the glance id and calls providePreview. Every body
 * skips to group end when changed and 11 equals 2 and the composer is skipping.
 */
package app.glance.widget

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.glance.appwidget.AppWidgetId
import app.glance.device.FoldSizes
import app.glance.device.LabelOptionsReader
import app.glance.device.TabletAltSizes
import app.glance.device.TabletSizes
import app.glance.layout.LargeScreenSizes
import com.samsung.accessory.pearlmgr.R
import app.glance.model.WidgetHost
import app.glance.model.WidgetSize
import app.glance.model.WidgetStyle
import app.glance.size.LandscapeSizes
import app.glance.size.LandscapeSw360Sizes
import app.glance.size.PortraitSizes
import app.glance.size.PortraitSw360Sizes
import app.glance.ui.WidgetModifiers
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Composer

/**
 * Kind is fixed at construction and picks the body; implementing (Composer, Int) -> Unit lets an
 * instance be wrapped as a composable lambda.
 */
class WidgetContent(
    val widget: GlanceTemplateAppWidget, val kind: Int
) : (Composer, Int) -> Unit {
    fun provideContent(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                renderWidgetUpdate(composer, changed)
            }
            1 -> {
                renderSizeInfo(composer, changed)
            }
            else -> {
                renderPreview(composer, changed)
            }
        }
    }

    /**
     * Relies on running inside the providers started by renderSizeInfo, which set each local
     * consumed here.
     */
    private fun renderWidgetUpdate(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // When the low bits of changed equal 2 and getSkipping() holds, the body is skipped and skipToGroupEnd() is
        // called instead.
        if ((changed and 11) != 2 || !composerImpl.skipping) {
            val labelOptions = composerImpl.consume(WidgetLocals.LocalLabelOptions) as LabelOptions

            // SDK 34 and below take a branch that logs nothing and never calls
            // widget.provideContent directly.
            if (Build.VERSION.SDK_INT <= 34) {
                composerImpl.startReplaceableGroup(895474879)
                if_.h_2.b(
                    WidgetModifiers.content,
                    androidx.compose.runtime.internal.composableLambda(
                        composer,
                        1181288250, true,
                        WidgetContentLambda(labelOptions, 0, widget)
                    ),
                    composer,
                    48,
                    0
                )
                composerImpl.endReplaceableGroup()
            }
            else {
                // Each branch opens a replaceable group with its own key, so the two bodies never
                // share a group.
                composerImpl.startReplaceableGroup(895475323)
                val widgetId = composerImpl.consume(androidx.glance.LocalGlanceId)
                val size: String = (composerImpl.consume(WidgetLocals.LocalWidgetSize) as WidgetSize).toString()
                val style: Int = (composerImpl.consume(WidgetLocals.LocalWidgetStyle) as WidgetStyle).value
                // Only the style value picks the log text, e.g. style 2 logs monotone and style 1
                // logs colorful.
                val styleName: String = if (style != 2) {
                    if (style != 3) {
                        "colorful"
                    } else {
                        "colorful|monotone"
                    }
                } else {
                    "monotone"
                }
                val host: String = (composerImpl.consume(WidgetLocals.LocalWidgetHost) as WidgetHost).toString()
                Log.i(
                    "GlanceTemplateAppWidget",
                    "provideContent: widgetId=$widgetId, size=$size, style=$styleName, host=$host, iconLabelOn=${labelOptions.iconLabelOn}, widgetLabelOn=${labelOptions.widgetLabelOn}"
                )
                widget.provideContent(composer, 8)
                composerImpl.endReplaceableGroup()
            }

        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Builds host, size, style, config and label options from the options bundle and LocalSize,
     * provides them, and renders kind 0 inside them.
     */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    private fun renderSizeInfo(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        if ((changed and 11) != 2 || !composerImpl.skipping) {
            val bundle: Bundle = composerImpl.consume(androidx.glance.appwidget.LocalAppWidgetOptions) as Bundle

            val type: Int = bundle.getInt("semHostType", 0)
            // semHostType values other than 1, 2 and 4, including a missing key read as 0,
            // collapse to host 0.
            val hostType: Int = when (type) {
                1 -> 1
                2 -> 2
                4 -> 4
                else -> 0
            }

            val hostValue = WidgetLocals.LocalWidgetHost.provides(
                WidgetHost(
                    hostType
                )
            )
            val context: Context = composerImpl.consume(androidx.glance.LocalContext) as Context

            composerImpl.startReplaceableGroup(366574805)
            // LocalGlanceId is consumed twice, once for the type check and once for the cast; ids
            // that are not AppWidgetId log as -1.
            val widgetId: Int = if (composerImpl.consume(androidx.glance.LocalGlanceId) is AppWidgetId) {
                val glanceId = composerImpl.consume(androidx.glance.LocalGlanceId)
                (glanceId as AppWidgetId).appWidgetId
            } else {
                -1
            }
            composerImpl.endReplaceableGroup()
            val width: Float =
                (composerImpl.consume(androidx.glance.LocalSize) as androidx.compose.ui.unit.DpSize).width.value
            val height: Float =
                (composerImpl.consume(androidx.glance.LocalSize) as androidx.compose.ui.unit.DpSize).height.value
            // Used only for the px log, e.g. width 100 dp at density 2.75 logs 275.0.px.
            val density: Float = context.resources.displayMetrics.density
            Log.i(
                "AppWidgetUtils",
                "$widgetId-widget size dp: w=$width h=$height, px: w=${width * density}.px h=${density * height}.px"
            )
            // A nonzero mode from the options is kept unchanged; only 0 triggers the size
            // computation below.
            var mode: Int = cg.b_2.O(bundle)
            Log.i("AppWidgetUtils", "mode=${WidgetSize(mode)} from options")
            if (mode == 0) {
                // Monotone style or SDK 34 and below use the aspect ratio only. For example,
                // 200x150 dp gives 1.33, so mode 1, and 300x150 gives 2.0, so mode 2. A height of
                // 0 gives Infinity or NaN, neither below 1.5, so mode 2.
                if (bundle.getInt("semWidgetStyle", 1) == 2
                    || Build.VERSION.SDK_INT <= 34
                ) {
                    mode = if (width / height < 1.5) 1 else 2
                } else {
                    val configuration = context.resources.configuration
                    // Orientation 1 is portrait in Android's Configuration.
                    val isPort: Boolean = configuration.orientation == 1

                    // Device type 1 or 2 uses the fold or tablet tables and 4 the large-screen
                    // table. Every other value uses the phone tables, chosen by orientation and
                    // the sw360 flag.
                    val deviceType: Int = w.p_2.d(u1.k_2.e(context))
                    if (deviceType == 1 || deviceType == 2) {
                        // The device type is read again here; if it is neither 1 nor 2 this time,
                        // mode becomes 0.
                        val foldOrTablet: Int = w.p_2.d(u1.k_2.e(context))
                        mode = if (foldOrTablet == 1) {
                            val orientation = if (context.resources.configuration.orientation == 1) 1 else 0
                            // orientation xor 1 maps portrait (1) to index 0 and any other
                            // orientation to 1; a null table entry gives mode 0.
                            FoldSizes.byOrientation[orientation xor 1]?.convert(context, width, height) ?: 0
                        } else if (foldOrTablet == 2) {
                            val orientation = if (context.resources.configuration.orientation == 1) 1 else 0
                            // Variant 0 of the current tablet selects the TabletSizes table; any
                            // other variant selects TabletAltSizes.
                            val sizes = if (TabletSizes.current.variant == 0) {
                                TabletSizes.byOrientation
                            } else {
                                TabletAltSizes.byOrientation
                            }
                            sizes[orientation xor 1]?.convert(context, width, height) ?: 0
                        } else {
                            0
                        }
                    } else if (deviceType != 4) {
                        // A resource boolean picks between the sw360 and plain phone tables for
                        // each orientation.
                        val isSw360dp: Boolean = context.resources.getBoolean(R.bool.is_sw_over_360_dp)
                        mode = if (isPort) {
                            if (isSw360dp) {
                                PortraitSw360Sizes.toSize(width, height)
                            } else {
                                PortraitSizes.toSize(width, height)
                            }
                        } else if (isSw360dp) {
                            LandscapeSw360Sizes.toSize(width, height)
                        } else {
                            LandscapeSizes.toSize(width, height)
                        }
                        Log.i(
                            "AppWidgetUtils",
                            "convert: dp($width, $height) to size(${WidgetSize(mode)}) port=$isPort isSw360dp=$isSw360dp")
                    } else {
                        val orientation = if (context.resources.configuration.orientation == 1) 1 else 0
                        mode = LargeScreenSizes.byOrientation[orientation xor 1]?.convert(context, width, height) ?: 0
                    }
                    // Logged for every non-ratio branch, including the large-screen and fold or
                    // tablet ones that skip the convert log above.
                    Log.i("AppWidgetUtils", "mode=${WidgetSize(mode)}")
                }
            }
            // Provided whether the mode came from the options, the aspect ratio or a size table.
            val sizeValue = WidgetLocals.LocalWidgetSize.provides(
                WidgetSize(mode)
            )
            // Any semWidgetStyle other than 2, including a missing key read as 1, provides style
            // 1, so kind 0 only logs colorful or monotone from this path.
            val style: Int = if (bundle.getInt("semWidgetStyle", 1) == 2) 2 else 1
            val styleValue = WidgetLocals.LocalWidgetStyle.provides(
                WidgetStyle(style)
            )
            // The config local is always WidgetConfig.Default on this path.
            val configValue = WidgetLocals.LocalWidgetConfig.provides(WidgetConfig.Default)
            val labelValue = WidgetLocals.LocalLabelOptions.provides(LabelOptionsReader.read(bundle))
            // Provides all five locals and renders kind 0 inside them, since renderWidgetUpdate
            // reads each of them.
            // CompositionLocalProvider(values, content) as the compiler emits it: a composable
            // cannot be called with an explicit composer from Kotlin.
            composerImpl.startProviders(
                arrayOf(
                    hostValue,
                    sizeValue,
                    styleValue,
                    configValue,
                    labelValue
                )
            )
            // With changed 6, 6 and 11 equals 2, so kind 0 may skip its body when the composer is
            // skipping.
            androidx.compose.runtime.internal.composableLambda(composer, -756471946, true, WidgetContent(widget, 0)).invoke(composer, 6)
            // Must follow the content so the provided values cover exactly kind 0's composition.
            composerImpl.endProviders()
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Reached for any kind other than 0 and 1.
     */
    private fun renderPreview(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        if ((changed and 11) != 2 || !composerImpl.skipping) {
            Log.i("GlanceTemplateAppWidget", "providePreview: widgetId=${composerImpl.consume(androidx.glance.LocalGlanceId)}")
            // With changed 8, bit 0 is clear, so providePreview's own check can still skip when
            // the composer is skipping.
            widget.providePreview(composer, 8)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Delegates to provideContent so an instance passed as a composable lambda runs the body
     * chosen by kind.
     */
    override fun invoke(composer: Composer, changed: Int) {
        provideContent(composer, changed)
    }
}
