/*
 * Computes the size, in dp, at which a widget preview is drawn, and returns it packed into a Long
 * by AppLog.packSize. computeWidgetPreviewSize reads the widget span from the options Bundle and
 * measures the display minus the navigation bar insets. It then picks one CellRatio preset by
 * device category, orientation, launcher grid and label state, and scales icon and cell sizes from
 * that preset. readGridSizeFromOptions supplies the grid used to choose the preset. The function
 * reads composition locals, so it can only run inside a composition.
 */
package app.glance.widget

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.WindowInsets
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import util.ArrayFactory
import app.glance.layout.AppWidgetHelper
import grid.GridSizes
import grid.OptionsReader
import host.LocalWidgetId
import app.logging.ErrorLog
import size.height
import size.toText
import size.width
import support.AppLog
import util.isPortrait
import com.samsung.accessory.pearlmgr.R

object SettingPreviewUtils {
    private const val TAG = "SettingPreviewUtils"

    /**
     * Each CellRatio carries portrait and landscape width and height ratios plus a dimen resource
     * for the icon ratio. computeWidgetPreviewSize multiplies these by the screen's dp width or
     * height.
     */
    val phonePrimary = CellRatio(0.231f, 0.128f, 0.1213f, 0.225f, R.dimen.preview_icon_ratio_phone)
    val phoneSecondary = CellRatio(0.231f, 0.1242f, 0.1156f, 0.225f, R.dimen.preview_icon_ratio_phone)
    val phoneGrid5x6 = CellRatio(0.1848f, 0.1205f, 0.300f, 0.300f, R.dimen.preview_icon_ratio_phone_5x6)
    val phoneWide = CellRatio(0.300f, 0.300f, 0.0978f, 0.225f, R.dimen.preview_icon_ratio_phone)
    val phoneLarge = CellRatio(0.308f, 0.180f, 0.1797f, 0.300f, R.dimen.preview_icon_ratio_phone)
    val phoneCompact = CellRatio(0.300f, 0.300f, 0.1146f, 0.300f, R.dimen.preview_icon_ratio_phone)
    val phoneTertiary = CellRatio(0.231f, 0.128f, 0.118f, 0.225f, R.dimen.preview_icon_ratio_phone)
    val phoneGrid5x6Alt = CellRatio(0.1848f, 0.128f, 0.300f, 0.300f, R.dimen.preview_icon_ratio_phone_5x6)
    val phoneWideAlt = CellRatio(0.300f, 0.300f, 0.0977f, 0.225f, R.dimen.preview_icon_ratio_phone)
    
    val foldMainBase = CellRatio(0.142f, 0.1266f, 0.134f, 0.1275f, R.dimen.preview_icon_ratio_fold_main)
    val foldMain8x6 = CellRatio(0.1115f, 0.1266f, 0.100f, 0.1275f, R.dimen.preview_icon_ratio_fold_main_8x6)
    val foldMain10x6 = CellRatio(0.089f, 0.1266f, 0.080f, 0.1275f, R.dimen.preview_icon_ratio_fold_main_10x6)
    val foldMain4x4Wide = CellRatio(0.202f, 0.1827f, 0.202f, 0.1827f, R.dimen.preview_icon_ratio_fold_main_4X4)
    val foldMain4x4Narrow = CellRatio(0.1486f, 0.1827f, 0.1336f, 0.1827f, R.dimen.preview_icon_ratio_fold_main_4X4)
    
    val foldSubPrimary = CellRatio(0.231f, 0.118f, 0.1208f, 0.225f, R.dimen.preview_icon_ratio_fold_sub)
    val foldSubSecondary = CellRatio(0.231f, 0.114f, 0.1208f, 0.225f, R.dimen.preview_icon_ratio_fold_sub)
    val foldSub5x6 = CellRatio(0.1848f, 0.114f, 0.300f, 0.300f, R.dimen.preview_icon_ratio_fold_sub_5x6)
    
    val tablet6x8 = CellRatio(0.135f, 0.0936f, 0.0937f, 0.124f, R.dimen.preview_icon_ratio_tablet_6x8)
    val tablet6x10 = CellRatio(0.135f, 0.0749f, 0.0832f, 0.124f, R.dimen.preview_icon_ratio_tablet_6x10)

    /**
     * Must be called from composition because it reads LocalContext, LocalWidgetId, LocalGridSize
     * and LocalLabelState.
     */
    @Composable
    fun computeWidgetPreviewSize(op: Bundle): Long {
        var columnSpan: Int
        var rowSpan: Int
        // Missing span keys read as 0. A 0 on either axis replaces the whole span with
        // GridSizes.pointFor for the current grid mode.
        var spanPoint = op.run {
            columnSpan = getInt("semAppWidgetColumnSpan", 0)
            rowSpan = getInt("semAppWidgetRowSpan", 0)
            Point(columnSpan, rowSpan)
        }

        Log.d(TAG, "${LocalWidgetId.current}-widget span=$spanPoint from options")
        if (spanPoint.x == 0 || spanPoint.y == 0) {
            val size = LocalContext.current.run { GridSizes.pointFor(this, LocalGridSize.current.mode()) }
            spanPoint = size
        }

        val display: Display
        val wm = LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = wm.currentWindowMetrics
        // Insets are taken ignoring visibility, so a hidden navigation bar still shrinks the
        // usable area.
        val navInset = metrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
        val screenSize = Point()
        display = wm.defaultDisplay
        display.getRealSize(screenSize)
        Log.d(TAG, "screenSize=$screenSize, insets=$navInset")
        // Example: a 1080 x 2340 px display with a 63 px bottom bar becomes 1080 x 2277. At
        // density 2.625 that rounds to SW = 411 and SH = 867 dp.
        screenSize.x -= (navInset.left + navInset.right)
        screenSize.y -= (navInset.top + navInset.bottom)

        val density = metrics.density
        val SW = Math.round(screenSize.x / density)
        val SH = Math.round(screenSize.y / density)
        Log.d(TAG, "screenSize(-inset)=$screenSize, density=$density, SW=$SW, SH=$SH")

        val resources = LocalContext.current.resources
        val configuration = resources.configuration

        val ctx = LocalContext.current
        val type = AppWidgetHelper.getSizeMode(ctx)
        val labelState = LocalLabelState.current
        val labelAllOff = !labelState.labelsEnabled
        Log.d(TAG, "deviceType=${ErrorLog.deviceTypeName(type)} allLabelOff=$labelAllOff")

        // Orientation decides which preset applies and, further down, whether the icon scales with
        // SW or SH.
        val isPortraitES = configuration.isPortrait()
        val isLandscapeES = !isPortraitES

        val grid = op.readGridSizeFromOptions(isPortraitES)

        // Cell ratios depend on the device category and the launcher grid
        val ratio = when (ArrayFactory.categoryOf(type)) {
            // Category 1 depends only on the grid. Grids 4x6 and 5x6 (x by y) and 3x4 and 4x4 have
            // their own presets, and every other grid uses foldMainBase.
            1 -> when (grid.y) {
                6 -> when (grid.x) {
                    4 -> foldMain8x6
                    5 -> foldMain10x6
                    else -> foldMainBase
                }
                4 -> when (grid.x) {
                    3 -> foldMain4x4Narrow
                    4 -> foldMain4x4Wide
                    else -> foldMainBase
                }
                else -> foldMainBase
            }
            // Category 2 falls back to a foldSub preset chosen by whether all labels are off.
            // Portrait 3x4 and 5x6 and landscape 4x3, 6x3 and 8x4 get specific presets.
            2 -> {
                val fallback = if (labelAllOff) foldSubSecondary else foldSubPrimary
                if (isPortraitES) {
                    when (grid.y) {
                        4 -> if (grid.x == 3) phoneLarge else fallback
                        6 -> if (grid.x == 5) foldSub5x6 else fallback
                        else -> fallback
                    }
                } else {
                    when (grid.y) {
                        3 -> when (grid.x) {
                            4 -> phoneLarge
                            6 -> phoneCompact
                            else -> fallback
                        }
                        4 -> if (grid.x == 8) phoneWide else fallback
                        else -> fallback
                    }
                }
            }
            // Category 3 uses phoneTertiary (this) as its fallback whatever the label state. It
            // has the same grid exceptions as the default branch, but uses the Alt presets for 5x6
            // and 8x4.
            3 -> phoneTertiary.run {
                when {
                    isPortraitES -> when (grid.y) {
                        6 -> if (grid.x == 5) phoneGrid5x6Alt else this
                        4 -> if (grid.x == 3) phoneLarge else this
                        else -> this
                    }
                    else -> when (grid.y) {
                        3 -> when (grid.x) {
                            4 -> phoneLarge
                            6 -> phoneCompact
                            else -> this
                        }
                        4 -> if (grid.x == 8) phoneWideAlt else this
                        else -> this
                    }
                }
            }
            4 -> {
                // The 6x10 preset matches the same grid in both orientations, 6 by 10 in portrait
                // and 10 by 6 in landscape. Any other grid gets tablet6x8.
                val isTab10 = if (isPortraitES) grid.x == 6 && grid.y == 10 else grid.x == 10 && grid.y == 6
                if (isTab10) tablet6x10 else tablet6x8
            }
            else -> {
                // Any other category mirrors category 2, with phone presets as fallbacks.
                val fallback = if (labelAllOff) phoneSecondary else phonePrimary
                when {
                    isPortraitES -> when (grid.y) {
                        4 -> if (grid.x == 3) phoneLarge else fallback
                        6 -> if (grid.x == 5) phoneGrid5x6 else fallback
                        else -> fallback
                    }
                    else -> when (grid.y) {
                        3 -> when (grid.x) {
                            4 -> phoneLarge
                            6 -> phoneCompact
                            else -> fallback
                        }
                        4 -> if (grid.x == 8) phoneWide else fallback
                        else -> fallback
                    }
                }
            }
        }

        // The icon ratio comes from resources, so it can vary with configuration, while the cell
        // ratios are fixed floats.
        val iconRatio = resources.getFloat(ratio.iconRatioRes)
        val cellRatioW: Float
        val cellRatioH: Float
        val iconSize: Float
        // Portrait scales the icon by screen width and landscape by screen height. Cell width
        // always scales SW and cell height SH.
        if (isPortraitES) {
            iconSize = SW * iconRatio
            cellRatioW = SW * ratio.portWidthRatio
            cellRatioH = SH * ratio.portHeightRatio
            Log.d(TAG, "iconRatio=$iconRatio cellWidthPortRatio=${ratio.portWidthRatio} cellHeightPortRatio=${ratio.portHeightRatio}")
        } else {
            iconSize = SH * iconRatio
            cellRatioW = SW * ratio.landWidthRatio
            cellRatioH = SH * ratio.landHeightRatio
            Log.d(TAG, "iconRatio=$iconRatio cellWidthLandRatio=${ratio.landWidthRatio} cellHeightLandRatio=${ratio.landHeightRatio}")
        }

        val gridSize = LocalGridSize.current
        val gridMode = gridSize.mode()
        val defMode = GridSizes.defaultMode
        AppWidgetHelper.initCounters()

        val previewSize = if (GridSizes.isCompact(gridMode) || labelState.hasCompactLabels) {
                // Icon size plus one cell step per extra span
                if (spanPoint.x == 1 && spanPoint.y == 1) {
                    AppLog.packSize(iconSize, iconSize)
                } else {
                    // Width is narrowed to 86% of the icon only for type 1 on a portrait 4x6 grid
                    // or type 2 on a landscape 6x6 grid. Example: iconSize 60, cellRatioW 90 and
                    // span 3x2 give a width of 60 + 90*2 = 240 and a height of cellRatioH + 60.
                    val ratioW = if (isPortraitES && type == 1 && grid.x == 4 && grid.y == 6 ||
                        isLandscapeES && type == 2 && grid.x == 6 && grid.y == 6) 0.86f else 1f
                    val adjustedW = ratioW * iconSize
                    val additionW = cellRatioW * (spanPoint.x - 1)
                    val width = adjustedW + additionW
                    val height = if (spanPoint.y == 1) iconSize
                            else cellRatioH * (spanPoint.y - 1) + iconSize
                    AppLog.packSize(width, height)
                }
        } else {
            // Type 2 subtracts a shadow margin at both ends of each axis. In portrait, width =
            // cellRatioW * (span.x - 0.36), so span 2 with cellRatioW 100 gives 164.
            if (type == 2) {
                val shadowW = if (isPortraitES) cellRatioW * 0.18f else cellRatioW * 0.249f
                val shadowH = if (isPortraitES) cellRatioH * 0.124f else cellRatioH * 0.119f
                val width = cellRatioW * spanPoint.x - 2 * shadowW
                val height = cellRatioH * spanPoint.y - 2 * shadowH
                AppLog.packSize(width, height)
            } else {
                // For other types, a span of 1 on an axis uses shadowW, which is 0.808 of cell
                // width in portrait and 0.75 of cell height in landscape. Larger spans subtract
                // two paddings, so in portrait with cellRatioW 100 and span 3 wide the width is
                // 300 - 2*11.8 = 276.4.
                val shadowW = if (isPortraitES) cellRatioW * 0.808f else cellRatioH * 0.75f
                val wpad = if (isPortraitES) cellRatioW * 0.118f else cellRatioH * 0.184f
                val hpad = if (isPortraitES) cellRatioW * 0.118f else cellRatioH * 0.100f
                val width = if (spanPoint.x == 1) shadowW else cellRatioW * spanPoint.x - 2 * wpad
                val height = if (spanPoint.y == 1) shadowW else cellRatioH * spanPoint.y - 2 * hpad
                AppLog.packSize(width, height)
            }
        }
        // The logged size is also turned back into pixels by multiplying with density.
        Log.d(TAG, "previewSize=${previewSize.toText()}, ${previewSize.width() * density}.px x ${previewSize.height() * density}.px, " +
                "${previewSize.width() / SW}% x h=${previewSize.height() / SH}%")
        return previewSize
    }

    /**
     * Grid options are read only on API 33 (TIRAMISU) and later. On older releases, or whenever
     * gridOptionsPoint is null, the grid defaults to 4x6 in portrait and 6x4 in landscape.
     */
    fun Bundle.readGridSizeFromOptions(isPortraitES: Boolean): Point {
        val gridOptionsPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val p = OptionsReader.gridFromBundle(this)
            p
        } else {
            null
        }
        Log.d(TAG, "grid(${gridOptionsPoint?.x}, ${gridOptionsPoint?.y}) from options")
        return gridOptionsPoint ?: if (isPortraitES) Point(4, 6) else Point(6, 4)
    }
}
