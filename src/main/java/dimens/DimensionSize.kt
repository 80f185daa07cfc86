package dimens

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Java's view of a DpSize (the value of glance's LocalSize), whose packed value and accessors
 * Java cannot call: the packed long, and the width and height in dp it holds (width in the high half).
 */
object DimensionSize {
    @JvmStatic
    fun packed(size: Any?): Long {
        val dpSize = size as DpSize
        return (dpSize.width.value.toRawBits().toLong() shl 32) or (dpSize.height.value.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun height(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    /** The DpSize of a packed width and height, for a Java caller that provides LocalSize. */
    @JvmStatic
    fun box(packed: Long): Any = DpSize(width(packed).dp, height(packed).dp)
}
