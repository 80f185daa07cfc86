/*
 * Supplies an open base helper whose instance methods mostly pass inputs through or return fixed
 * values, plus a few real conversions: reading a scaled PointF from JSON, pulling a value out of a
 * finished task, and buffering a payload body into memory. The companion object holds shared
 * preset instances and mutable A2DP proxy state. It also offers standalone utilities for forcing a
 * View to rebuild its display list, running suspend blocks while gathering every failure, and
 * decoding an object from marshalled Parcel bytes.
 */
package app.bluetooth

import android.bluetooth.BluetoothA2dp
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.os.Parcel
import android.text.Spannable
import android.text.method.KeyListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.compose.ui.platform.g2_2
import androidx.glance.appwidget.protobuf.m_2
import buffering.ByteStore
import app.core.CommonHelpers
import counting.Counter
import defaults.DefaultRenderer
import dimension.RadiusValue
import dimension.ScaleValue
import dimension.SizeValue
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList
import json.JsonReader
import mapping.ValueMapper
import parceling.ParcelReader
import parsing.JsonPoints
import parsing.TransformationCallbacks
import pool.BitmapPool
import receivers.NeckReceiver
import registry.HelperRegistry
import rendering.Renderer
import rendering.RendererConfig
import rendering.RendererFactory
import results.ResultHolder
import tasks.ImageLoader
import tasks.Task
import transport.BufferedPayload
import transport.Payload

open class PlatformHelper() :
    BitmapPool, ValueMapper, ImageLoader, TransformationCallbacks, RendererFactory {

    /**
     * Both secondary constructors ignore their arguments and build the same instance as the
     * no-argument constructor.
     */
    constructor(kind: Int) : this()

    constructor(kind: Int, variant: Int) : this()

    /**
     * Copies the config's source, name, callback and both options straight into a new
     * DefaultRenderer, with no checks here.
     */
    override fun createRenderer(params: RendererConfig): Renderer {
        return DefaultRenderer(
            params.source,
            params.name,
            params.callback,
            params.primaryOption,
            params.secondaryOption
        )
    }


    companion object {
        /** Lock for the A2DP proxy fields below. */
        @JvmField val lock: PlatformHelper = PlatformHelper()
        @JvmField val serviceListener: ProfileServiceListener = ProfileServiceListener(0)

        val fallbackA: PlatformHelper = PlatformHelper()
        val fallbackB: PlatformHelper = PlatformHelper()
        val sharedCounter: Counter = Counter(4)
        val fallbackD: PlatformHelper = PlatformHelper()
        val fallbackE: PlatformHelper = PlatformHelper()
        val fallbackF: PlatformHelper = PlatformHelper()

        val unsetSize: SizeValue = SizeValue(-1f, -1f)
        val unsetMinSize: SizeValue = SizeValue(-1f, 0f)
        val zeroSize: SizeValue = SizeValue(0f, 0f)

        val unsetScale: ScaleValue = ScaleValue(-1f)
        val zeroScale: ScaleValue = ScaleValue(0f)

        val unsetRadius: RadiusValue = RadiusValue(-1f)
        val zeroRadius: RadiusValue = RadiusValue(0f)

        val emptyHelper: PlatformHelper = PlatformHelper()

        /**
         * Mutable and shared process-wide, and null until something assigns it, so readers must
         * null-check.
         */
        @JvmField var a2dpProfile: BluetoothA2dp? = null
        @JvmField var proxyRequester: ProfileProxyRequester? = null

        @JvmField var context: Context? = null

        fun forceDisplayListRefresh(view: View) {
            try {
                // M is set before the lookup, so reflection is tried only once per process; if the
                // lookup throws, later calls skip it and the null-safe calls below do nothing for
                // any member still null.
                if (!g2_2.M) {
                    g2_2.M = true

                    if (Build.VERSION.SDK_INT < 28) {
                        g2_2.K = View::class.java.getDeclaredMethod("updateDisplayListIfDirty")
                        g2_2.L = View::class.java.getDeclaredField("mRecreateDisplayList")
                    } else {
                        // Hidden View members are reached through reflection on Class itself
                        val getDeclaredMethod = Class::class.java
                            .getDeclaredMethod(
                                "getDeclaredMethod",
                                String::class.java,
                                arrayOf<Class<*>>().javaClass
                            )
                        g2_2.K = getDeclaredMethod.invoke(
                            View::class.java,
                            "updateDisplayListIfDirty",
                            arrayOf<Class<*>>()
                        ) as Method

                        val getDeclaredField = Class::class.java
                            .getDeclaredMethod("getDeclaredField", String::class.java)
                        g2_2.L = getDeclaredField.invoke(
                            View::class.java,
                            "mRecreateDisplayList"
                        ) as Field
                    }

                    // Non-public members must be made accessible first, or setBoolean and invoke
                    // would throw IllegalAccessException.
                    g2_2.K?.isAccessible = true
                    g2_2.L?.isAccessible = true
                }

                // The field is set before the method runs, so the call already sees it as true.
                g2_2.L?.setBoolean(view, true)
                g2_2.K?.invoke(view)
            } catch (t: Throwable) {
                // Every failure, including one from the lookup, is swallowed; N only records that
                // it happened.
                g2_2.N = true
            }
        }

        /**
         * Runs every collected block; the first failure is rethrown with the
         * later ones added as suppressed exceptions.
         */
        suspend fun collectSafely(
            context: PlatformHelper,
            blocks: List<suspend () -> Unit>,
            initialBlock: NeckReceiver
        ) {
            // The loop runs whatever collectorBlocks holds once submit returns, so the blocks run
            // only if submit has called the lambda by then.
            val collectorBlocks = ArrayList<suspend () -> Unit>()
            initialBlock.submit {
                collectorBlocks.addAll(blocks)
            }

            var failure: Throwable? = null
            for (scope in collectorBlocks) {
                try {
                    scope()
                } catch (t: Throwable) {
                    val previous = failure
                    if (previous == null) {
                        failure = t
                    } else {
                        previous.addSuppressed(t)
                    }
                }
            }
            failure?.let { throw it }
        }


        /**
         * Unmarshalling leaves the read position at the end, so it is reset to zero before the
         * creator reads; the finally recycles the parcel even when reading throws.
         */
        fun <T> parseParcel(bytes: ByteArray, creator: ParcelReader<T>): T {
            val parcel: Parcel = Parcel.obtain()
            try {
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                return creator.read(parcel)
            } finally {
                parcel.recycle()
            }
        }

        fun warmUp() {
            // Only touches the shared registry entry
            HelperRegistry.helper
        }
    }

    /**
     * Default input hooks pass the listener and connection through unchanged and report no
     * Spannable support; subclasses may override them.
     */
    open fun wrapKeyListener(listener: KeyListener?): KeyListener? {
        return listener
    }

    open fun supportsSpannable(spannable: Spannable?): Boolean {
        return false
    }

    open fun wrapInputConnection(
        connection: InputConnection?,
        editorInfo: EditorInfo?
    ): InputConnection? {
        return connection
    }

    /**
     * Reads HelperRegistry.helper and discards it, the same access warmUp makes, before returning
     * a fixed 1.
     */
    open fun getMode(): Int {
        HelperRegistry.helper
        return 1
    }

    open fun setEnabledState(enabled: Boolean) {}

    open fun getPriority(): Int {
        HelperRegistry.helper
        return 0
    }

    @Throws(m_2::class)
    override fun readPointF(reader: JsonReader, scale: Float): Any? {
        // Tokens 1 and 3 go to JsonPoints.readPoint; token 7 reads two doubles directly, each
        // multiplied by scale, so 2.0 and 3.0 with scale 0.5 give PointF(1.0, 1.5).
        val token: Int = reader.peekToken()
        var point: PointF
        if (token == 1) {
            point = JsonPoints.readPoint(reader, scale)
        } else if (token == 3) {
            point = JsonPoints.readPoint(reader, scale)
        } else if (token == 7) {
            point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
            // Values after the first two are skipped until hasNext reports none left.
            while (reader.hasNext()) {
                reader.skipValue()
            }
        } else {
            // Any other token is rejected, with its readable name from CommonHelpers in the
            // message.
            throw java.lang.IllegalArgumentException("Cannot convert json to point. Next token is " + CommonHelpers.jsonTokenName(
                token
            )
            )
        }
        return point
    }

    override fun unwrapValue(task: Task): Any? {
        // A task whose result is not a ResultHolder makes this cast throw ClassCastException.
        return (task.result() as ResultHolder<*>).value
    }

    override fun toSerializable(value: Any?): Any? {
        // The cast sits before the try, so a non-Payload value throws without anything being
        // closed.
        val body = value as Payload

        try {
            val tokens = ByteStore()
            // The whole body is read into memory, so the returned BufferedPayload holds the bytes
            // itself; the finally closes the body even if reading fails.
            body.source().readAll(tokens)
            return BufferedPayload(body.contentKind(), body.contentLength(), tokens)
        } finally {
            body.close()
        }
    }
}
