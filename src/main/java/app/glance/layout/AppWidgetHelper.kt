/*
 * Combines a helper object, whose type code picks spec mode values and whose open methods return
 * neutral defaults, with static utilities for widget layouts and text editing. packConstraints and
 * exactSize pack a width and height range into one Long, using sizeToBits to choose how many bits
 * each side gets and a 2-bit tag to record that choice. getSizeMode keeps the display mode in a
 * shared SizeModeCache and recomputes it only in some modes. deleteEmojiAroundCursor widens a
 * delete around a collapsed cursor to cover whole spans. deleteLayoutConfig and loadLayoutConfig
 * remove or read a widget's stored layout set, falling back to an empty set when reading fails.
 */
package app.glance.layout

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.c0_2
import androidx.emoji2.text.l_2
import util.CommonUtil
import com.bumptech.glide.e_2
import config.ConfigDefaults
import config.SizeModeCache
import constraints.ConstraintShifts
import datastore.RpcException
import dependency.DependencyConstants
import dependency.DependencyHolder
import glance.AppWidgetId
import glance.LayoutFileSpec
import glance.LayoutState
import util.AppUtils
import proto.LayoutNode
import proto.LayoutSet
import store.LayoutStore
import java.io.IOException
import java.util.Collections

/**
 * type defaults to 13 when no argument is given; getSpecMode and getDefaultSpecMode treat 25
 * specially.
 */
open class AppWidgetHelper {
    @JvmField
    var type: Int

    constructor() {
        type = 13
    }

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Keeps type only when it is 8, 9, or in 1..6, 16..21 or 25..29, and stores 0 otherwise: type
     * 17 stays 17, while type 7 becomes 0.
     */
    constructor(type: Int, dummy: Int) : this(
        when (type) {
            8, 9 -> type
            // ranges: 1..6, 16..21, 25..29
            in 1..6, in 16..21, in 25..29 -> type
            else -> 0
        }
    )

    /**
     * The base versions of the open hooks below do nothing, return their argument unchanged, or
     * report false.
     */
    open fun setEnabledFlag(enabled: Boolean) {}

    open fun applyFilters(filters: Array<InputFilter>): Array<InputFilter> = filters

    open fun setVisibleFlag(visible: Boolean) {}

    open fun setFocusFlag(focused: Boolean) {}

    open fun setPressedFlag(pressed: Boolean) {}

    open fun isSupported(): Boolean = false

    open fun getTransformationMethod(method: TransformationMethod): TransformationMethod = method

    /**
     * Type 25 takes its value from DependencyConstants; every other type returns 1 here, and
     * getDefaultSpecMode below returns 0 for them.
     */
    fun getSpecMode(): Int {
        return when (type) {
            25 -> DependencyConstants.SPEC_MODE
            else -> {
                val helper = DependencyHolder.helper
                1
            }
        }
    }

    fun getDefaultSpecMode(): Int {
        return when (type) {
            25 -> DependencyConstants.DEFAULT_SPEC_MODE
            else -> {
                val helper = DependencyHolder.helper
                0
            }
        }
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES; a package that is not installed raises
     * NameNotFoundException to the caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(pm: PackageManager, pkg: String): Array<Signature> =
        pm.getPackageInfo(pkg, 64).signatures

    /**
     * The base version finds no receivers and returns an empty immutable list without consulting
     * the package manager.
     */
    open fun queryReceivers(pm: PackageManager, intent: Intent): List<ResolveInfo> =
        Collections.emptyList()

    /**
     * The base version always throws, so only a subclass that overrides it can supply provider
     * info.
     */
    open fun getProviderInfo(resolveInfo: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    companion object {
        @JvmField
        var sInstance: AppWidgetHelper? = null

        // Number of bits needed to store the given size
        @JvmStatic
        fun sizeToBits(i: Int): Int = when {
            i < 8191 -> 13
            i < 32767 -> 15
            i < 65535 -> 16
            i < 262143 -> 18
            else -> throw IllegalArgumentException("Can't represent a size of $i in Constraints")
        }

        @JvmStatic
        fun packConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // An unbounded maximum (Int.MAX_VALUE) is sized by the minimum instead, because it is
            // stored as 0 rather than as a number.
            val heightRaw = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            val heightBitsType = sizeToBits(heightRaw)
            val widthRaw = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val widthBitsType = sizeToBits(widthRaw)

            // Width and height bits must sum to at most 31: 13+18 and 16+15 fit, while 15+18 or
            // 16+16 throw.
            require(widthBitsType + heightBitsType <= 31) {
                "Can't represent a width of $widthRaw and height of $heightRaw in Constraints"
            }

            // The 2-bit tag records the width's bit count: 13 maps to 3, 15 to 2, 16 to 0 and 18
            // to 1. The tag also selects the height's shift from ConstraintShifts.
            val bitsIndex: Long
            when (widthBitsType) {
                13 -> { bitsIndex = 3; }
                15 -> { bitsIndex = 2; }
                16 -> { bitsIndex = 0; }
                18 -> { bitsIndex = 1; }
                else -> throw IllegalStateException("Should only have the provided constants.")
            }

            // Maxima are stored plus one so that 0 can mean unbounded: a max of 100 is stored as
            // 101, and Int.MAX_VALUE as 0.
            val flagW = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
            val flagH = if (maxHeight == Int.MAX_VALUE) 0 else maxHeight + 1
            val heightShift = ConstraintShifts.shifts[bitsIndex.toInt()]

            // Bits 0-1 hold the tag, minWidth starts at bit 2, maxWidth+1 at bit 33, minHeight at
            // heightShift, and maxHeight+1 at heightShift+31. For exactSize(10, 20), both sides
            // need 13 bits, the tag is 3, and the stored maxima are 11 and 21.
            return ((flagW.toLong()) shl 33) or (bitsIndex or ((minWidth.toLong()) shl 2)) or
                    ((minHeight.toLong()) shl heightShift) or ((flagH.toLong()) shl (heightShift + 31))
        }

        @JvmStatic
        fun exactSize(dimension: Int, value: Int): Long {
            // Both numbers must be non-negative, and each is used as its own minimum and maximum,
            // giving a fixed size.
            require(dimension >= 0 && value >= 0) {
                "width($dimension) and height($value) must be >= 0"
            }
            return packConstraints(dimension, dimension, value, value)
        }

        @JvmStatic
        fun getSizeMode(context: Context): Int {
            val cache = SizeModeCache.instance
            // The cache is built when missing and rebuilt on every call while its mode is 2 or 3;
            // any other mode stays cached from then on.
            if (cache == null || cache.mode == 2 || cache.mode == 3) {
                SizeModeCache.instance = SizeModeCache(AppUtils.getDisplayMode(context))
            }
            // Not null here, because the block above fills the instance whenever it was null.
            return SizeModeCache.instance!!.mode
        }

        @JvmStatic
        fun initDependencies() {
            val helper = DependencyHolder.helper
        }

        // Deletes the emoji spans touching the region around the cursor
        @JvmStatic
        @Suppress("NestedIfDepth")
        fun deleteEmojiAroundCursor(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoint: Boolean
        ): Boolean {
            val lock = l_2.j
            // Null inputs or negative lengths return false without touching the text.
            if (editable == null || connection == null ||
                beforeLength < 0 || afterLength < 0
            ) {
                return false
            }

            var selStart = Selection.getSelectionStart(editable)
            var selEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled: no selection, or a selection covering text,
            // returns false.
            if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
                return false
            }

            var from: Int
            var to: Int

            // In code point mode a surrogate pair counts as one step, and a broken pair on either
            // side makes the method return false.
            if (inCodePoint) {
                // find cStart when stepping backward beforeLength code points
                var cBeforeCount = Math.max(beforeLength, 0)
                val lenAll = editable.length
                var lowSurrogate = false
                var cStartIndex = -1
                if (selStart >= 0 && lenAll >= selStart && cBeforeCount >= 0) {
                    while (true) {
                        if (cBeforeCount == 0) {
                            cStartIndex = selStart
                            break
                        }
                        --selStart
                        if (selStart < 0) {
                            // The text ran out before beforeLength code points were found, so the
                            // start clamps to 0 unless the walk stopped between the halves of a
                            // pair.
                            if (lowSurrogate) {
                                // unpaired low surrogate at the start
                                cStartIndex = -1
                                break
                            }
                            cStartIndex = 0
                            break
                        }

                        val ch = editable.get(selStart)
                        // Walking backward, a low surrogate must be preceded by a high one. For
                        // text a😀 with the cursor at 3 and beforeLength 1, index 2 is low and
                        // index 1 is high, so the pair counts once and the start is 1.
                        if (lowSurrogate) {
                            if (!Character.isHighSurrogate(ch)) {
                                cStartIndex = -1
                                break
                            }
                            --cBeforeCount
                            lowSurrogate = false
                        } else if (Character.isSurrogate(ch)) {
                            // A high surrogate met without a low half after it is a broken pair,
                            // which ends the search with -1.
                            if (Character.isHighSurrogate(ch)) {
                                cStartIndex = -1
                                break
                            }
                            lowSurrogate = true
                        } else {
                            --cBeforeCount
                        }
                    }
                } else {
                    cStartIndex = -1
                }

                // find cEnd when stepping forward afterLength code points
                var cAfterCount = Math.max(afterLength, 0)
                val lenAll2 = editable.length
                var highSurrogate = false
                var cEndIndex = -1
                if (selEnd >= 0 && lenAll2 >= selEnd && cAfterCount >= 0) {
                    while (true) {
                        if (cAfterCount == 0) {
                            cEndIndex = selEnd
                            break
                        }
                        // At the end of the text, the end clamps to the length unless the walk
                        // stopped after a lone high surrogate, which leaves -1.
                        if (selEnd >= lenAll2) {
                            if (!highSurrogate) {
                                cEndIndex = lenAll2
                            }
                            break
                        }
                        val ch = editable.get(selEnd)
                        // Walking forward mirrors the backward loop: a high surrogate must be
                        // followed by a low one, and the pair advances the end by two chars for
                        // one counted step.
                        if (highSurrogate) {
                            if (!Character.isLowSurrogate(ch)) {
                                cEndIndex = -1
                                break
                            }
                            --cAfterCount
                            selEnd++
                            highSurrogate = false
                        } else if (Character.isSurrogate(ch)) {
                            if (Character.isLowSurrogate(ch)) {
                                cEndIndex = -1
                                break
                            }
                            selEnd++
                            highSurrogate = true
                        } else {
                            --cAfterCount
                            selEnd++
                        }
                    }
                } else {
                    cEndIndex = -1
                }

                // no valid code point boundary found: nothing is deleted
                if (cStartIndex == -1 || cEndIndex == -1) {
                    return false
                }
                from = cStartIndex
                to = cEndIndex
            } else {
                // simple version when not considering code points
                var startStep = Math.max(selStart - beforeLength, 0)
                val endStep = Math.min(selEnd + afterLength, editable.length)
                from = startStep
                to = endStep
            }

            // Find span(s) intersecting that region
            val spans = editable.getSpans(from, to, c0_2::class.java)
            var found = false
            if (spans != null && spans.isNotEmpty()) {
                // expand from/to across each span
                for (span in spans) {
                    // A span only partly inside the region is deleted whole: region 5..6 with a
                    // span at 4..8 gives 4..8.
                    val s = editable.getSpanStart(span)
                    val e = editable.getSpanEnd(span)
                    from = getMin(s, from)
                    to = getMax(e, to)
                }
                // clamp to 0..length
                from = getMax(from, 0)
                to = getMin(to, editable.length)

                // The delete runs inside a batch edit on the input connection, grouping it as one
                // edit.
                connection.beginBatchEdit()
                // delete region
                editable.delete(from, to)
                connection.endBatchEdit()
                found = true
            }

            // Returns true only when at least one span intersected the region; without spans
            // nothing is deleted, even when the region is not empty.
            return found
        }

        // small helpers
        private fun getMax(a: Int, b: Int): Int = if (a > b) a else b
        private fun getMin(a: Int, b: Int): Int = if (a < b) a else b

        @JvmStatic
        fun initCounters() {
            val defaultSize = ConfigDefaults.defaultSize
        }

        @JvmStatic
        fun deleteLayoutConfig(context: Context, appWidgetId: AppWidgetId?) {
            if (appWidgetId != null) {
                val id = appWidgetId.appWidgetId
                // Ids below -1 return early; -1 and all non-negative ids go on to delete the
                // stored file.
                if (id >= Int.MIN_VALUE && id < -1) {
                    return
                }
                val dataStoreFile = CommonUtil.getDataStoreFile(
                    context,
                    e_2.m(id)
                )
                // A failed delete is only logged at debug level and is not rethrown.
                try {
                    dataStoreFile.delete()
                } catch (exception: Exception) {
                    Log.d(
                        "GlanceAppWidget",
                        "Could not delete LayoutConfiguration dataStoreFile when cleaning up" +
                                "old appwidget id $appWidgetId",
                        exception
                    )
                }
            }
        }
    }

    suspend fun loadLayoutConfig(context: Context, appWidgetId: Int): LayoutState {
        // A corrupt store or an I/O error is logged and replaced by an empty layout set, so those
        // two cases still yield a LayoutState instead of an exception.
        val layoutSet: LayoutSet = try {
            LayoutStore.readLayoutSet(
                context,
                LayoutFileSpec,
                e_2.m(appWidgetId)
            )
        } catch (exception: RpcException) {
            Log.e(
                "GlanceAppWidget",
                "Set of layout structures for App Widget id $appWidgetId is corrupted",
                exception
            )
            LayoutSet.empty()
        } catch (exception: IOException) {
            Log.e(
                "GlanceAppWidget",
                "I/O error reading set of layout structures for App Widget id $appWidgetId",
                exception
            )
            LayoutSet.empty()
        }

        val configs = layoutSet.entries
        // A LinkedHashMap keeps the stored entry order, and a later duplicate key overwrites the
        // earlier value.
        val map = LinkedHashMap<LayoutNode, Int>()
        for (entry in configs) {
            val key = entry.key
            val config = entry.value
            map[key] = config
        }

        val rootId = layoutSet.rootId
        // Holds the distinct config values in first-seen order: values 1, 2, 1 give the set {1,
        // 2}.
        val configurations = LinkedHashSet<Int>(map.values)
        return LayoutState(
            context,
            map,
            rootId,
            appWidgetId,
            configurations
        )
    }
}
