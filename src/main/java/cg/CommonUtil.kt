/*
 * Gathers unrelated helpers as static members of a companion object, plus open composable layout
 * functions on an abstract base class. The helpers add Compose colors and text units to Spannable
 * text, read length-prefixed fields from a Parcel, rewrite Glance element trees and turn modifiers
 * into RemoteViews calls, probe installed packages and content providers for a find service and an
 * account, call a lunar calendar converter and a desktop-mode flag by reflection, and read or
 * write one LastUpdate database row. The Parcel readers share one framing: validateObjectHeader
 * returns the object's end, readSize decodes every field length, each reader finishes at its
 * field's end, and ensureAtEnd then checks the end position. The companion's two vars,
 * currentToast and canSuppressLayout, are the state carried from one call to the next. Each
 * Adaptive composable emits a Glance node, except in preview or when useCompose is true, when it
 * builds a Compose layout node instead.
 */
package cg

import android.accounts.AccountManager
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.Toast
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Locale
import java.util.Random
import java.util.TreeSet
import java.util.concurrent.locks.Lock
import dalvik.system.PathClassLoader
import com.samsung.accessory.obsato.Application
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.s_2
import androidx.work.impl.WorkDatabase
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.internal.t_2
import androidx.compose.runtime.ComposerImpl
import c0.b3_2
import c0.c3_2
import c0.d1_2
import c0.d3_2
import c0.e3_2
import c0.h3_2
import c0.i3_2
import c0.l3_2
import c0.o1_2
import c0.p2_2
import c0.r0_2
import c0.t1_2
import c0.w1_2
import n3.p_2
import n3.u_2
import p3.a2_2
import p3.b2_2
import p3.d0_2
import p3.g2_2
import p3.i2_2
import p3.k2_2
import p3.l2_2
import p3.m0_2
import p3.n0_2
import p3.s1_2
import p3.x_2
import p3.y_2
import t6.q_2
import fj.o_2
import d9.r_2
import d9.z_2
import app.glance.widget.n_2

/**
 * Subclasses supply matches, evaluate and write. Four of the five open Adaptive composables pass
 * this to impl.changed as their last parameter slot, so a different receiver counts as a changed
 * argument and forces their body to run again. AdaptiveImage does not check it.
 */
abstract class CommonUtil : b7.b_2 {

    companion object {
        /**
         * Starts true and is set to false the first time suppressLayout throws NoSuchMethodError
         * below API 29. Later calls on those levels then skip the attempt. Nothing in this object
         * sets it back to true, so the answer holds for the life of the process.
         */
        @JvmStatic var canSuppressLayout: Boolean = true
        /**
         * Holds the toast that showToast displayed last, so the next call can cancel it first. A
         * new toast from showToast therefore replaces the one on screen instead of waiting in the
         * system queue behind it.
         */
        @JvmStatic var currentToast: Toast? = null
        /**
         * drawableToBitmap hands this to d9.d_2.c in place of the caller's pool when the bitmap
         * came straight out of a BitmapDrawable and was not taken from the pool.
         */
        @JvmStatic val noRecyclePool: r_2 = r_2()
        @JvmStatic val presetTable: Array<FloatArray> = arrayOf(
            floatArrayOf(300.0f, 0.3f, 12.0f, 5.0f, 235.0f, 17.8f, 247.3f),
            floatArrayOf(300.0f, 0.35f, -5.0f, 0.0f, 255.0f, 13.3f, 235.1f)
        )
        @JvmStatic val UNLOCK_FAIL: t_2 = t_2("UNLOCK_FAIL")
        @JvmStatic val LOCKED: t_2 = t_2("LOCKED")
        @JvmStatic val UNLOCKED: t_2 = t_2("UNLOCKED")
        @JvmStatic val EMPTY_LOCKED: kotlinx.coroutines.sync.a_2 = kotlinx.coroutines.sync.a_2(LOCKED)
        @JvmStatic val EMPTY_UNLOCKED: kotlinx.coroutines.sync.a_2 = kotlinx.coroutines.sync.a_2(UNLOCKED)
        @JvmStatic val sharedHolder: gd.c_2 = gd.c_2()
        @JvmStatic val primaryCode: z0.a_2 = z0.a_2(1000)

        init {
            z0.a_2(1007)
            z0.a_2(1008)
            z0.a_2(1002)
        }

        /**
         * A null reader does nothing. An IOException from close is dropped, so the helper can sit
         * in a finally block without hiding an exception thrown earlier in the try.
         */
        @JvmStatic
        fun closeQuietly(reader: BufferedReader?) {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Adds a BackgroundColorSpan over start..end unless color equals the r0.k_2.g constant, in
         * which case the text is left untouched. The packed long color is first turned into an int
         * by androidx.compose.ui.graphics.a_2.h, the form the platform span takes.
         */
        @JvmStatic
        fun setBackgroundColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            if (color != r0.k_2.g) {
                setSpan(spannable, BackgroundColorSpan(androidx.compose.ui.graphics.a_2.h(color)), start, end)
            }
        }

        /**
         * Folds the list left to right with d, starting from p_2.b. Null entries are skipped, and
         * a null result from d keeps the running value. Example: [a, null, b] gives
         * p_2.b.d(a).d(b). An empty list, or one holding only nulls, returns p_2.b itself.
         */
        @JvmStatic
        fun combineModifiers(modifiers: ArrayList<androidx.glance.GlanceModifier?>): androidx.glance.GlanceModifier {
            var combined: androidx.glance.GlanceModifier = p_2.b
            for (modifier in modifiers) {
                if (modifier != null) {
                    val next = combined.d(modifier) ?: continue
                    combined = next
                }
            }
            return combined
        }

        /**
         * Same rule as setBackgroundColorSpan: a color equal to r0.k_2.g adds no span, and any
         * other value becomes a ForegroundColorSpan over start..end.
         */
        @JvmStatic
        fun setForegroundColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            if (color != r0.k_2.g) {
                setSpan(spannable, ForegroundColorSpan(androidx.compose.ui.graphics.a_2.h(color)), start, end)
            }
        }

        /**
         * Collects the flow into a remembered state. The state is created once with a null value.
         * A d1_2, built from the parent context and an e3_2 that ties the h3_2 producer to that
         * state, is remembered again whenever the flow or the context changes. There are five
         * start and five end group calls. They must stay paired in this order, or the composer's
         * slot table goes out of step.
         */
        @JvmStatic
        fun collectAsState(flow: kotlinx.coroutines.flow.f_2, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.MutableState {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(-606625098)
            val emptyContext = ij.i_2.v
            val producer = h3_2(emptyContext, flow, null)
            impl.startReplaceableGroup(-1703169085)
            impl.startReplaceableGroup(-492369756)
            var cached = impl.rememberedValue()
            val emptyMarker = fd.c_2.C
            // fd.c_2.C is the value rememberedValue returns for an empty slot. Only on first
            // composition is a new state created and stored. Every later recomposition gets the
            // same state back, together with whatever value the producer has put in it.
            if (cached == emptyMarker) {
                cached = mutableStateOf(null)
                impl.updateRememberedValue(cached)
            }
            impl.endReplaceableGroup()
            val state = cached as androidx.compose.runtime.MutableState
            val effect = e3_2(producer, state, null)
            impl.startReplaceableGroup(590241125)
            val parentContext = impl.b.f()
            impl.startReplaceableGroup(511388516)
            // Using or instead of || makes both changed calls run every time. Each changed call
            // moves through the composer's stored values, so skipping the second one would shift
            // the following slots.
            val changed = impl.changed(flow) or impl.changed(emptyContext)
            val remembered = impl.rememberedValue()
            if (changed || remembered == emptyMarker) {
                impl.updateRememberedValue(d1_2(parentContext, effect))
            }
            impl.endReplaceableGroup()
            impl.endReplaceableGroup()
            impl.endReplaceableGroup()
            impl.endReplaceableGroup()
            return state
        }

        /**
         * Chooses the span by the unit type that v1.i_2.b extracts from the packed fontSize. For
         * the first type, density.B converts the value and wh.a_2.o0 rounds it into an
         * AbsoluteSizeSpan in pixels (dip flag false). For the second type, the value from
         * v1.i_2.c becomes a RelativeSizeSpan multiplier. Any other type adds no span.
         * resolveTextUnit makes the same two-way choice.
         */
        @JvmStatic
        fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: androidx.compose.ui.unit.Density, start: Int, end: Int) {
            val unitType = v1.i_2.b(fontSize)
            if (v1.j_2.a(unitType, 4294967296L)) {
                setSpan(spannable, AbsoluteSizeSpan(wh.a_2.o0(density.B(fontSize)), false), start, end)
            } else if (v1.j_2.a(unitType, 8589934592L)) {
                setSpan(spannable, RelativeSizeSpan(v1.i_2.c(fontSize)), start, end)
            }
        }

        /**
         * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge of
         * start..end is not covered by the span. setBackgroundColorSpan, setForegroundColorSpan
         * and setFontSizeSpan all go through here.
         */
        @JvmStatic
        fun setSpan(spannable: Spannable, span: Any, start: Int, end: Int) {
            spannable.setSpan(span, start, end, 33)
        }

        /**
         * Returns what d9.d_2.c builds from a bitmap and a pool. A BitmapDrawable's own bitmap is
         * reused, an Animatable gives null, and any other drawable is drawn into an ARGB_8888
         * bitmap taken from pool.a. A width or height of Int.MIN_VALUE asks for the drawable's own
         * size. That case gives null, with a warning, when the drawable reports no positive
         * intrinsic size on that axis.
         */
        @JvmStatic
        fun drawableToBitmap(pool: x8.d_2, drawable: Drawable, width: Int, height: Int): d9.d_2? {
            var targetWidth = width
            var targetHeight = height
            val current = drawable.current
            val isBitmapDrawable = current is BitmapDrawable
            var newBitmapFlag = 0
            val bitmap: Bitmap?
            if (isBitmapDrawable) {
                bitmap = (current as BitmapDrawable).bitmap
            } else if (current !is Animatable) {
                // The warning is written only when the tag is loggable at level 5, Log.WARN, so
                // the device's log settings decide whether this failure is visible at all.
                if (targetWidth == Int.MIN_VALUE && current.intrinsicWidth <= 0) {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        Log.w("DrawableToBitmap", "Unable to draw " + current + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width")
                    }
                    bitmap = null
                } else if (targetHeight != Int.MIN_VALUE || current.intrinsicHeight > 0) {
                    if (current.intrinsicWidth > 0) {
                        targetWidth = current.intrinsicWidth
                    }
                    if (current.intrinsicHeight > 0) {
                        targetHeight = current.intrinsicHeight
                    }
                    // The shared lock z_2.d is held while the drawable draws into the pooled
                    // bitmap. The finally block releases it even when setBounds or draw throws, so
                    // one failed drawing does not block every later caller.
                    val lock: Lock = z_2.d
                    lock.lock()
                    bitmap = pool.a(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    try {
                        val canvas = Canvas(bitmap)
                        current.setBounds(0, 0, targetWidth, targetHeight)
                        current.draw(canvas)
                        // Detaching the bitmap after drawing leaves the short-lived canvas with no
                        // reference to it.
                        canvas.setBitmap(null)
                    } finally {
                        lock.unlock()
                    }
                } else {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        Log.w("DrawableToBitmap", "Unable to draw " + current + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height")
                    }
                    bitmap = null
                }
                // Flag 1 marks every drawable that is neither a BitmapDrawable nor an Animatable,
                // including the two branches that gave null. d9.d_2.c then receives pool instead
                // of noRecyclePool.
                newBitmapFlag = 1
            } else {
                bitmap = null
            }
            return d9.d_2.c(bitmap, if (newBitmapFlag == 0) noRecyclePool else pool)
        }

        @JvmStatic
        fun setTint(drawable: Drawable, tint: Int) {
            m2.b_2.g(drawable, tint)
        }

        /**
         * Looks up convertLunarToSolar(int, int, int, boolean) on the converter class through
         * d_2.X with the given loader. When the lookup is non-null, it passes converter and the
         * four values to d_2.t0; otherwise nothing happens. The return value is dropped.
         * getLunarYear, getLunarMonth and getLunarDay look up their own methods on the same class
         * name with the same kind of loader.
         */
        @JvmStatic
        fun convertLunarToSolar(loader: PathClassLoader, converter: Any?, year: Int, month: Int, day: Int, isLeapMonth: Boolean) {
            val parameterTypes = arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!)
            val method = com.bumptech.glide.d_2.X(loader, "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter", "convertLunarToSolar", *parameterTypes)
            if (method != null) {
                com.bumptech.glide.d_2.t0(converter, method, year, month, day, isLeapMonth)
            }
        }

        @JvmStatic
        fun setTintList(drawable: Drawable, tint: ColorStateList) {
            m2.b_2.h(drawable, tint)
        }

        /**
         * readSize gives the field length, and the payload follows. A zero length returns null
         * without moving. Otherwise the bundle is read and the position is set to start plus
         * length, so the declared length, not what readBundle consumed, decides where the next
         * field begins. Example: length 40 with the position at 100 leaves the parcel at 140.
         */
        @JvmStatic
        fun readBundle(parcel: Parcel, header: Int): Bundle? {
            val size = readSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(dataPosition + size)
            return bundle
        }

        @JvmStatic
        fun setTintMode(drawable: Drawable, mode: PorterDuff.Mode) {
            m2.b_2.i(drawable, mode)
        }

        /**
         * Same framing as readBundle: a zero length gives null, and after creator.createFromParcel
         * the position is forced to the field's end. The cast throws ClassCastException if the
         * creator returns something that is not a Parcelable.
         */
        @JvmStatic
        fun readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val size = readSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val parcelable = creator.createFromParcel(parcel) as Parcelable
            parcel.setDataPosition(dataPosition + size)
            return parcelable
        }

        @JvmStatic
        fun setViewLayoutMargin(views: RemoteViews, viewId: Int, value: com.bumptech.glide.d_2?, type: Int) {
            if (Build.VERSION.SDK_INT >= 31) {
                value!!.javaClass
                value.javaClass
                y_2.r(views, viewId, type, 0.0f)
            }
        }

        /**
         * Same framing as readBundle. A zero-length field gives null, which differs from an empty
         * string stored in a field of non-zero length.
         */
        @JvmStatic
        fun readString(parcel: Parcel, header: Int): String? {
            val size = readSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val value = parcel.readString()
            parcel.setDataPosition(dataPosition + size)
            return value
        }

        /**
         * Cancels the toast from the previous call before showing the new one. Duration 0 is
         * Toast.LENGTH_SHORT. Toast.makeText needs a thread with a Looper, so callers must be on
         * such a thread, normally the main one.
         */
        @JvmStatic
        fun showToast(context: Context, message: String) {
            val previous = currentToast
            previous?.cancel()
            val toast = Toast.makeText(context, message, 0)
            currentToast = toast
            toast.show()
        }

        /**
         * Same framing as readBundle. A zero length returns null. Otherwise whatever
         * createTypedArray reads is returned, and the position is moved to the field's end whether
         * or not the array used all of it.
         */
        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val values = parcel.createTypedArray(creator)
            parcel.setDataPosition(dataPosition + size)
            return values
        }

        /**
         * Moves past a field the caller does not handle, using only the length readSize decodes.
         * The payload is never read.
         */
        @JvmStatic
        fun skipUnknownField(parcel: Parcel, header: Int) {
            val size = readSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        /**
         * The file sits under the application context's files directory, whatever component
         * supplied the context, at the relative path if_.h_2.Y0 builds from the file name and the
         * datastore/ prefix.
         */
        @JvmStatic
        fun dataStoreFile(context: Context, fileName: String): File {
            return File(context.applicationContext.filesDir, if_.h_2.Y0(fileName, "datastore/"))
        }

        /**
         * Chooses an intent from the installed find app's version. Versions from 1.0.0 up to but
         * not including 1.1.0 open its SplashActivity with the DEVICES action. Versions 1.1.0 and
         * later get a VIEW deep link that names deviceAddress as the target. Versions are compared
         * as strings, so 1.0.9 takes the first branch and 1.4 the second. Flag 268435456 is
         * Intent.FLAG_ACTIVITY_NEW_TASK. Any exception from startActivity is logged, not thrown.
         */
        @JvmStatic
        fun openSamsungFind(activity: Activity, deviceAddress: String) {
            // The version lookup uses Application.z rather than the activity, so it goes through
            // the application's package manager.
            val appContext = Application.z
            val version = getSamsungFindVersion(appContext)
            val intent: Intent?
            if (version != null) {
                if ("1.0.0".compareTo(version) <= 0 && version.compareTo("1.1.0") < 0) {
                    intent = Intent()
                    intent.action = "com.samsung.android.app.find.action.DEVICES"
                    intent.component = ComponentName("com.samsung.android.app.find", "com.samsung.android.app.find.SplashActivity")
                    intent.addFlags(268435456)
                } else if ("1.1.0".compareTo(version) <= 0) {
                    val query = "target_address=".plus(deviceAddress)
                    intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse("samsungfind://open.samsung.find?target_device=wearable&$query")
                    intent.addFlags(268435456)
                } else {
                    intent = null
                }
            } else {
                intent = null
            }
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                Log.e("Pearl_SamsungFindUtil", "startSmartThingsFind() : Exception : $e")
            }
        }

        /**
         * Deletes depth-first, children before their directory, because File.delete fails on a
         * directory that still has entries. Putting deleteTree(child) before && means every child
         * is still visited after a failure. A directory whose listing returns null gives false and
         * is left in place. Example: a folder holding one undeletable file loses its other
         * entries, keeps itself and that file, and returns false.
         */
        @JvmStatic
        fun deleteTree(file: File): Boolean {
            if (file.isDirectory) {
                val children = file.listFiles() ?: return false
                var success = true
                for (child in children) {
                    success = deleteTree(child) && success
                }
                return file.delete() && success
            }
            return file.delete()
        }

        /**
         * From API 29, ViewGroup.suppressLayout is public and is called directly. Lower levels try
         * the same call while canSuppressLayout is true. The first NoSuchMethodError switches the
         * attempt off for every later call.
         */
        @JvmStatic
        fun suppressLayoutCompat(group: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                group.suppressLayout(suppress)
            } else if (canSuppressLayout) {
                try {
                    group.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    canSuppressLayout = false
                }
            }
        }

        /**
         * Returns the MutableVector kept in c3_2.b. On the first call, holder.u() yields null, so
         * an empty vector is created and stored with holder.D. Later calls then share that same
         * vector.
         */
        @JvmStatic
        fun derivedStateObservers(): androidx.compose.runtime.collection.MutableVector {
            val holder = c3_2.b
            var observers = holder.u() as androidx.compose.runtime.collection.MutableVector?
            if (observers == null) {
                observers = androidx.compose.runtime.collection.MutableVector(arrayOf<r0_2>())
                holder.D(observers)
            }
            return observers
        }

        /**
         * Replaces each child with what a2_2.A.t returns for it, writing the result back at the
         * same index, and recurses into every container. The recursion follows the transformed
         * child, so the children visited under a replaced container are those of its replacement.
         * The negative-index branch can only run if the counter wraps past Int.MAX_VALUE.
         */
        @JvmStatic
        fun applyChildTransforms(container: androidx.glance.EmittableWithChildren) {
            val transform = a2_2.A
            var index = 0
            for (child in container.c) {
                val nextIndex = index + 1
                if (index < 0) {
                    zb.a_2.b1()
                    throw null
                }
                val transformed = transform.t(child as n3.k_2) as n3.k_2
                container.c.set(index, transformed)
                if (transformed is androidx.glance.EmittableWithChildren) {
                    applyChildTransforms(transformed)
                }
                index = nextIndex
            }
        }

        /**
         * Called with the end that validateObjectHeader returned, once all fields are read. A
         * position short of end, or past it, throws s_2 carrying the parcel.
         */
        @JvmStatic
        fun ensureAtEnd(parcel: Parcel, end: Int) {
            if (parcel.dataPosition() != end) {
                throw s_2("Overread allowed size end=$end", parcel)
            }
        }

        /**
         * Walks the tree and gives every lambda action a key tied to its position, returning the
         * keyed actions grouped by key. For each child, the o3.b_2 in its modifier is split out.
         * If its action is an o3.e_2, the child's modifier becomes the remaining chain plus a new
         * o3.b_2 holding a copy of the action, keyed as its own key, a plus sign and the child's
         * index. Example: key refresh on the third child becomes refresh+2. Children that are m0_2
         * keep their modifier but are still searched below.
         */
        @JvmStatic
        fun collectLambdaActions(container: androidx.glance.EmittableWithChildren): LinkedHashMap<String, ArrayList<Any>> {
            val children = container.c
            val actions = LinkedHashMap<String, ArrayList<Any>>()
            var index = 0
            for (child in children) {
                val nextIndex = index + 1
                if (index < 0) {
                    zb.a_2.b1()
                    throw null
                }
                val element = child as n3.k_2
                val modifier = element.b()
                val split: ej.g_2
                // When modifier.b(a2_2.y) holds, the modifier is folded with u_2.O, starting from
                // a pair of null and p_2.b, into a pair of found element and remaining chain.
                // Otherwise the pair is null plus the whole modifier, and the remaining chain is
                // that modifier unchanged.
                if (modifier.b(a2_2.y)) {
                    val emptyModifier = p_2.b
                    split = modifier.a(ej.g_2(null, emptyModifier), u_2.O) as ej.g_2
                } else {
                    split = ej.g_2(null, modifier)
                }
                val actionModifier = split.v as o3.b_2?
                val remaining = split.w as androidx.glance.GlanceModifier
                val action: o3.a_2? = actionModifier?.b
                val lambdaSplit: ej.g_2 = if (action is o3.e_2) ej.g_2(action, remaining) else ej.g_2(null, remaining)
                val lambdaAction = lambdaSplit.v as o3.e_2?
                val rest = lambdaSplit.w as androidx.glance.GlanceModifier
                if (lambdaAction != null && element !is m0_2) {
                    // The index is the position within the immediate parent only. Two children at
                    // the same position under different parents, carrying the same base key,
                    // therefore get the same key, and their actions end up in one list.
                    val key = "${lambdaAction.a}+$index"
                    val keyedAction = o3.e_2(key, lambdaAction.b)
                    var list: ArrayList<Any>? = actions[key]
                    if (list == null) {
                        list = ArrayList()
                        actions[key] = list
                    }
                    list.add(keyedAction)
                    // The o3.b_2 that was split out is dropped, and the rebuilt one is appended
                    // after the remaining chain with the fixed arguments false and 14. The tree
                    // now carries the keyed copy that the returned map also holds.
                    element.c(rest.d(o3.b_2(keyedAction, false, 14)))
                }
                if (element is androidx.glance.EmittableWithChildren) {
                    // Results from the subtree are merged into this level's map. A key already
                    // present gets the nested actions added after its own. LinkedHashMap keeps
                    // keys in the order they first appeared.
                    for (entry in collectLambdaActions(element).entries) {
                        val key = entry.key
                        val value = entry.value
                        var list: ArrayList<Any>? = actions[key]
                        if (list == null) {
                            list = ArrayList()
                            actions[key] = list
                        }
                        list.addAll(value)
                    }
                }
                index = nextIndex
            }
            return actions
        }

        /**
         * Returns semWidgetSize unchanged when it is exactly 1, 2, 4, 8, 16, 32 or 64. Anything
         * else gives 0, including a missing key (read as 0) and a combination such as 3.
         */
        @JvmStatic
        fun getWidgetSizeFlag(options: Bundle): Int {
            val none = 0
            val size = options.getInt("semWidgetSize", 0)
            var flag = 1
            if (size != 1) {
                flag = 2
                if (size != 2) {
                    flag = 4
                    if (size != 4) {
                        flag = 8
                        if (size != 8) {
                            flag = 16
                            if (size != 16) {
                                flag = 32
                                if (size != 32) {
                                    flag = 64
                                    if (size != 64) {
                                        return none
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return flag
        }

        /**
         * Overwrites the LastUpdate row whose rowId is 1 with the five fields of info. A null
         * database is logged and the call returns quietly, without an exception. An SQLException
         * is logged and rethrown as q_2. Once a database was obtained, it is handed to c_2.n1 in
         * finally on every path.
         */
        @JvmStatic
        @Throws(q_2::class)
        fun updateLastUpdate(info: t6.g_2) {
            val values = ContentValues()
            val database = com.bumptech.glide.c_2.p1()
            if (database == null) {
                ch.b_2.b("db is null")
                return
            }
            try {
                values.put("Date", java.lang.Long.valueOf(info.a))
                values.put("Version", info.b)
                values.put("Description", info.c)
                values.put("ResultCode", info.d)
                values.put("DeltaSize", java.lang.Long.valueOf(info.e))
                database.update("LastUpdate", values, "rowId=1", null)
            } catch (e: SQLException) {
                ch.b_2.b(e.toString())
                throw q_2()
            } finally {
                com.bumptech.glide.c_2.n1(database)
            }
        }

        /**
         * Fills the buffer from the end, keeping surrogate pairs intact.
         */
        @JvmStatic
        @Synchronized
        fun generateStateValue(length: Int?): String? {
            // Locking on the companion object means concurrent callers generate one value at a
            // time.
            a_2.d("SaCommonUtils", "generateStateValue of length: $length")
            try {
                // SHA1PRNG is requested by name. If no provider offers it, the
                // NoSuchAlgorithmException, a GeneralSecurityException, is caught below and the
                // method returns null.
                val random: Random = SecureRandom.getInstance("SHA1PRNG")
                // A null length throws NullPointerException and a negative one
                // NegativeArraySizeException. The generic handler catches both, so the method
                // returns null. Length 0 returns an empty string at once.
                val chars = CharArray(length!!)
                var remaining: Int = length
                // remaining counts the slots still empty, and index is the next slot to fill,
                // moving from the end toward 0. A rejected candidate sets remaining to index + 1,
                // its unchanged value, and draws again.
                while (true) {
                    var index = remaining - 1
                    if (remaining == 0) {
                        return String(chars)
                    }
                    // Candidates span code points 32 to 122. After the letter-or-digit test, only
                    // A-Z, a-z and 0-9 survive: 62 symbols, each equally likely for every accepted
                    // draw. Each draw has 62 chances in 91 of being accepted.
                    val candidate = (random.nextInt(91) + ' '.code).toChar()
                    if (!Character.isLetter(candidate) && !Character.isDigit(candidate)) {
                        remaining = index + 1
                        continue
                    }
                    if (candidate >= '\udc00' && candidate <= '\udfff') {
                        if (index == 0) {
                            remaining = index + 1
                            continue
                        }
                        chars[index] = candidate
                        remaining = index + (-1)
                        chars[remaining] = (random.nextInt(128) + '\ud800'.code).toChar()
                        continue
                    }
                    if (candidate >= '\ud800' && candidate <= '\udb7f') {
                        if (index == 0) {
                            remaining = index + 1
                            continue
                        }
                        chars[index] = (random.nextInt(128) + '\udc00'.code).toChar()
                        index += -1
                        chars[index] = candidate
                    } else {
                        if (candidate >= '\udb80' && candidate <= '\udbff') {
                            remaining = index + 1
                            continue
                        }
                        chars[index] = candidate
                    }
                    remaining = index
                }
            } catch (e: GeneralSecurityException) {
                a_2.c("SaCommonUtils", "GeneralSecurityException occurred$e")
            } catch (e: Exception) {
                a_2.c("SaCommonUtils", "Exception occurred$e")
            }
            return null
        }

        /**
         * Reads the header int and its length, then requires the header's low 16 bits to equal the
         * fixed marker. A mismatch throws s_2 with the header in hex. Because readSize runs first,
         * a length stored as an extra int has already been consumed when that check fails.
         */
        @JvmStatic
        fun validateObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = readSize(parcel, header)
            val dataPosition = parcel.dataPosition()
            if ((65535 and header).toChar() != '\u4f45') {
                val hex = Integer.toHexString(header)
                throw s_2(if (hex.isNotEmpty()) "Expected object header. Got 0x".plus(hex) else "Expected object header. Got 0x", parcel)
            }
            // end may not fall below the start, which rejects a negative length or one that
            // overflows Int, and may not pass dataSize. Example: start 8, length 20 and dataSize
            // 100 give 28. The caller later hands that value to ensureAtEnd.
            val end = size + dataPosition
            if (end < dataPosition || end > parcel.dataSize()) {
                throw s_2("Size read is invalid start=$dataPosition end=$end", parcel)
            }
            return end
        }

        /**
         * Picks one of two app-id string resources by id.f_2.b0(). isSignedIn and getLoginId
         * branch on the same test, so all three agree on which kind of device this is.
         */
        @JvmStatic
        fun getClientId(context: Context): String {
            a_2.d("SaCommonUtils", "getClientId()")
            return if (id.f_2.b0()) {
                context.getString(ed.p_2.samsung_account_app_id)
            } else {
                context.getString(ed.p_2.non_samsung_account_app_id)
            }
        }

        /**
         * Returns what com.bumptech.glide.e_2.S0 produced, or null when it threw. A q_2 also gets
         * e.a() called on it after logging, while any other exception is only logged. For a
         * non-null result, v, w and x are logged with Locale.US, so the output does not change
         * with the device locale.
         */
        @JvmStatic
        fun readDbInfo(): t6.h_2? {
            var info: t6.h_2? = null
            try {
                info = com.bumptech.glide.e_2.S0()
                if (info != null) {
                    ch.b_2.c(String.format(Locale.US, "%d, %d, %s", info.v, info.w, info.x))
                }
            } catch (e: q_2) {
                ch.b_2.b(e.toString())
                e.a()
            } catch (e: Exception) {
                ch.b_2.b(e.toString())
            }
            return info
        }

        /**
         * Looks up the no-argument getDay on the converter class and returns the result when it is
         * an Int. A null lookup, or a result of any other type, returns the fallback 19.
         * getLunarMonth and getLunarYear follow the same pattern with their own fallbacks.
         */
        @JvmStatic
        fun getLunarDay(loader: PathClassLoader, converter: Any?): Int {
            val method = com.bumptech.glide.d_2.X(loader, "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter", "getDay")
            if (method != null) {
                val result = com.bumptech.glide.d_2.t0(converter, method)
                if (result is Int) {
                    return result
                }
            }
            return 19
        }

        /**
         * Flag 2 is Base64.NO_WRAP. The string is turned into bytes with the platform default
         * charset before decoding. Input that is not valid Base64 makes Base64.decode throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun decodeBase64(encoded: String): ByteArray {
            return Base64.decode(encoded.toByteArray(Charset.defaultCharset()), 2)
        }

        /**
         * Returns null when isSignedIn is false. Where id.f_2.b0() holds, it returns the name of
         * the first account of the sign-in type, and isSignedIn has just checked that one exists.
         * Elsewhere it reads loginId from the account preferences file, giving an empty string
         * when the key is absent.
         */
        @JvmStatic
        fun getLoginId(context: Context): String? {
            a_2.d("SaCommonUtils", "getLoginId")
            if (!isSignedIn(context)) {
                return null
            }
            if (id.f_2.b0()) {
                return AccountManager.get(context).getAccountsByType("com.sybebex.app.signin")[0].name
            }
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("samsung_account_prefs", 0)
            context.getSharedPreferences("samsung_account_prefs", 0)
            return sharedPreferences.getString("loginId", "")
        }

        /**
         * Reads two ints from the PrefDmSetting preferences and turns each into a switch. 0, which
         * is also what a missing key reads as, turns the check on, and any other value turns it
         * off. The roaming switch is written to o6.a_2.INSTANCE.x and the SSL switch to
         * k7.a_2.c.b, so calling this changes those shared objects.
         */
        @JvmStatic
        fun loadDmSettings() {
            val settings = o6.a_2.INSTANCE
            val appContext = mi.b_2.z
            var sslCheck = false
            val roamingValue = appContext.getSharedPreferences("PrefDmSetting", 0).getInt("RoamingValue", 0)
            cd.b_2.o("", roamingValue)
            val roamingCheck: Boolean
            if (roamingValue == 0) {
                ch.b_2.d("Roaming Check On")
                roamingCheck = true
            } else {
                ch.b_2.d("Roaming Check Off")
                roamingCheck = false
            }
            settings.x = roamingCheck
            val networkSettings = k7.a_2.c
            val sslValue = mi.b_2.z.getSharedPreferences("PrefDmSetting", 0).getInt("SSLCheckValue", 0)
            cd.b_2.o("", sslValue)
            if (sslValue == 0) {
                ch.b_2.d("SSL Check On")
                sslCheck = true
            } else {
                ch.b_2.d("SSL Check Off")
            }
            networkSettings.b = sslCheck
        }

        /**
         * From API 28 the long version code comes from j2.a_2.b. Lower levels widen the int
         * versionCode, so the high 32 bits are always zero there.
         */
        @JvmStatic
        fun getLongVersionCode(info: PackageInfo): Long {
            if (Build.VERSION.SDK_INT >= 28) {
                return j2.a_2.b(info)
            }
            return info.versionCode.toLong()
        }

        /**
         * Throws s_2 when the decoded length differs from expected, reporting the actual length in
         * decimal and in hex, for example expected 4 got 8 (0x8). readBoolean and readInt use it
         * to demand exactly 4 bytes before reading.
         */
        @JvmStatic
        fun ensureSize(parcel: Parcel, header: Int, expected: Int) {
            val size = readSize(parcel, header)
            if (size != expected) {
                val hex = Integer.toHexString(size)
                val capacity = hex.length + 46
                val message = StringBuilder(capacity).append("Expected size ").append(expected).append(" got ").append(size).append(" (0x").append(hex).append(")").toString()
                throw s_2(message, parcel)
            }
        }

        @JvmStatic
        fun getLunarMonth(loader: PathClassLoader, converter: Any?): Int {
            val method = com.bumptech.glide.d_2.X(loader, "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter", "getMonth")
            if (method != null) {
                val result = com.bumptech.glide.d_2.t0(converter, method)
                if (result is Int) {
                    return result
                }
            }
            return 10
        }

        /**
         * Builds a 304 response. With no cached entry in request.G, the second argument is null
         * and only the given headers are used. Otherwise entry.a is passed, and the headers are
         * the network ones followed by cached headers whose names the network did not send, with
         * names compared regardless of case. entry.h is used when non-null, else the map entry.g.
         * Example: the network sends Date and the cache holds date and ETag; the result keeps the
         * network Date and adds ETag.
         */
        @JvmStatic
        fun buildNotModifiedResponse(request: r8.i_2, networkTimeMs: Long, headers: List<q8.f_2>): q8.i_2 {
            val entry = request.G ?: return q8.i_2(304, null, true, networkTimeMs, headers)
            val headerNames = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
            if (headers.isNotEmpty()) {
                for (header in headers) {
                    headerNames.add(header.a)
                }
            }
            val combined = ArrayList<q8.f_2>(headers)
            val allHeaders = entry.h
            if (allHeaders != null) {
                if (allHeaders.isNotEmpty()) {
                    for (header in entry.h) {
                        if (!headerNames.contains(header.a)) {
                            combined.add(header)
                        }
                    }
                }
            } else if (entry.g.isNotEmpty()) {
                for (responseHeader in entry.g.entries) {
                    if (!headerNames.contains(responseHeader.key)) {
                        combined.add(q8.f_2(responseHeader.key, responseHeader.value))
                    }
                }
            }
            return q8.i_2(304, entry.a, true, networkTimeMs, combined)
        }

        /**
         * Reads the first row of a DISTINCT query over LastUpdate into a new t6.g_2. It returns
         * null for a null database, a null cursor or an empty result. The cursor is closed on
         * every path: an error while reading closes it, attaches any failure from close as
         * suppressed, and rethrows. An SQLException becomes q_2 after logging, and the database
         * goes to c_2.n1 in finally.
         */
        @JvmStatic
        @Throws(q_2::class)
        fun readLastUpdate(): t6.g_2? {
            val columns = arrayOf("rowid", "Date", "Version", "Description", "ResultCode", "DeltaSize")
            val database = com.bumptech.glide.c_2.o1()
            var info: t6.g_2? = null
            if (database == null) {
                ch.b_2.b("db is null")
                return null
            }
            try {
                val cursor: Cursor? = database.query(true, "LastUpdate", columns, null, null, null, null, null, null)
                // The do-while(false) is a block that break@query can leave. The null-cursor case
                // therefore falls through to the shared close and the return of null below,
                // instead of returning from inside the inner try.
                query@ do {
                    try {
                        if (cursor == null) {
                            ch.b_2.b("cursor is null")
                            break@query
                        }
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            info = t6.g_2()
                            info!!.a = cursor.getLong(cursor.getColumnIndex("Date"))
                            info!!.b = cursor.getString(cursor.getColumnIndex("Version"))
                            info!!.c = cursor.getString(cursor.getColumnIndex("Description"))
                            info!!.d = cursor.getString(cursor.getColumnIndex("ResultCode"))
                            info!!.e = cursor.getLong(cursor.getColumnIndex("DeltaSize"))
                        }
                    } catch (e: Throwable) {
                        if (cursor != null) {
                            try {
                                cursor.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                        }
                        throw e
                    }
                    cursor!!.close()
                    return info
                } while (false)
                cursor?.close()
                return null
            } catch (e: SQLException) {
                ch.b_2.b(e.toString())
                throw q_2()
            } finally {
                com.bumptech.glide.c_2.n1(database)
            }
        }

        /**
         * Flag 128 is PackageManager.GET_META_DATA. Any exception, including NameNotFoundException
         * when the app is not installed, is logged and gives null. openSamsungFind and
         * isRegisteredOnSamsungFind both treat null as no supported version.
         */
        @JvmStatic
        fun getSamsungFindVersion(context: Context): String? {
            val versionName: String?
            try {
                versionName = context.packageManager.getPackageInfo("com.samsung.android.app.find", 128).versionName
            } catch (e: Exception) {
                Log.e("Pearl_SamsungFindUtil", "getSamsungFindAppVersion: problem occurs $e")
                e.printStackTrace()
                return null
            }
            return versionName
        }

        /**
         * Returns an intent with the account settings action, switched to the OPEN_SASETTINGS
         * action when the account package's version code is above 420000000. A failed lookup is
         * logged and leaves the version at 0, so the first action is kept. Flag 268435456 is
         * Intent.FLAG_ACTIVITY_NEW_TASK, which lets the intent start from a context that is not an
         * activity.
         */
        @JvmStatic
        fun getAccountSettingIntent(): Intent {
            val intent = Intent("com.msc.action.samsungaccount.accountsetting")
            val packageManager: PackageManager = Application.z.packageManager
            var settingSupported = false
            var versionCode = 0L
            var packageName: String? = null
            try {
                val sdk = Build.VERSION.SDK_INT
                // API 26 and 28 read the com.samsung.android.mobileservice version. API 29 and
                // above read com.sybebex.app.signin. Any other level keeps version 0 and the default
                // action.
                if (sdk != 26 && sdk != 28) {
                    if (sdk >= 29) {
                        packageName = "com.sybebex.app.signin"
                        val packageInfo = packageManager.getPackageInfo("com.sybebex.app.signin", 0)
                        if (packageInfo != null) {
                            versionCode = packageInfo.longVersionCode
                        }
                    }
                } else {
                    packageName = "com.samsung.android.mobileservice"
                    val packageInfo = packageManager.getPackageInfo("com.samsung.android.mobileservice", 0)
                    if (packageInfo != null) {
                        versionCode = packageInfo.versionCode.toLong()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Pearl_SamsungAccountSupport", "getSamsungAccountVersion() : Exception : $e")
            }
            zb.a_2.X("Pearl_SamsungAccountSupport", "getSamsungAccountVersion() : SamsungAccountPackageName=$packageName")
            zb.a_2.X("Pearl_SamsungAccountSupport", "getSamsungAccountVersion() : result=$versionCode")
            // The test is strict: exactly 420000000 keeps the account settings action, while
            // 420000001 switches to OPEN_SASETTINGS.
            if (versionCode > 420000000L) {
                settingSupported = true
            }
            cd.b_2.q("isSettingSupport() : ", settingSupported, "Pearl_SamsungAccountSupport")
            if (settingSupported) {
                intent.action = "com.samsung.android.samsungaccount.action.OPEN_SASETTINGS"
            }
            intent.setFlags(268435456)
            return intent
        }

        /**
         * Draws a shadow through oa.a_2.a with a remembered j4.a_2 draw block, over a size whose
         * width and height both pass through shrinkByTwoPixels. Defaults bits 8, 16 and 32 make
         * the second, third and fourth radius copy firstRadius, so a caller that passes one radius
         * gets four equal corners. WidgetPreview uses exactly that, with defaults 56 (8 + 16 +
         * 32).
         */
        @JvmStatic
        fun ShadowBox(width: Float, height: Float, firstRadius: Float, secondRadiusIn: Float, thirdRadiusIn: Float, fourthRadiusIn: Float, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
            var secondRadius = secondRadiusIn
            var thirdRadius = thirdRadiusIn
            var fourthRadius = fourthRadiusIn
            val impl = composer as ComposerImpl
            impl.startRestartGroup(698855460)
            var dirty: Int
            // A defaulted parameter's slot gets 6 instead of 4 or 2. The skip mask ignores the
            // middle bit of each slot, so 6 reads like the unchanged value 2, and only a slot
            // holding 4 forces the body to run.
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(width)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(height)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changed(firstRadius)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                val flag: Int = if ((defaults and 8) == 0 && impl.changed(secondRadius)) 2048 else 1024
                dirty = dirty or flag
            }
            if ((0xe000 and changed) == 0) {
                val flag: Int = if ((defaults and 16) == 0 && impl.changed(thirdRadius)) 16384 else 8192
                dirty = dirty or flag
            }
            if ((0x70000 and changed) == 0) {
                val flag: Int = if ((defaults and 32) == 0 && impl.changed(fourthRadius)) 131072 else 65536
                dirty = dirty or flag
            }
            // changed packs three bits per parameter (0xe, 0x70, 0x380 and so on). This code
            // writes 4 when the composer reports a new value and 2 when it does not. Drawing is
            // skipped only when all six slots read 2 (0x12492) and impl.skipping allows it.
            if ((0x5b6db and dirty) == 74898 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                // When bit 0 of changed is set and impl.defaultsInvalid is false, the defaults
                // block is skipped and the radii keep the values passed in. Otherwise each
                // defaulted radius is filled from firstRadius.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                } else {
                    if ((defaults and 8) != 0) secondRadius = firstRadius
                    if ((defaults and 16) != 0) thirdRadius = firstRadius
                    if ((defaults and 32) != 0) fourthRadius = firstRadius
                }
                impl.endDefaults()
                val shadowWidth = shrinkByTwoPixels(width, impl)
                val shadowHeight = shrinkByTwoPixels(height, impl)
                // impl.T opens the group that the last endReplaceableGroup in this branch closes.
                // Its key is a hash computed from the four Dp radii, so different radii lead to a
                // different group instead of reusing the slots stored for the old ones.
                impl.T(fj.p_2.u1(zb.a_2.F0(arrayOf(androidx.compose.ui.unit.Dp(firstRadius), androidx.compose.ui.unit.Dp(secondRadius), androidx.compose.ui.unit.Dp(thirdRadius), androidx.compose.ui.unit.Dp(fourthRadius))), ",", null, null, null, 62).hashCode(), -1521380447, null, 0)
                val sizeModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.f(shadowWidth), shadowHeight)
                impl.startReplaceableGroup(212743198)
                val radiiChanged = impl.changed(firstRadius) or impl.changed(secondRadius) or impl.changed(thirdRadius) or impl.changed(fourthRadius)
                var cached = impl.rememberedValue()
                // The draw block is rebuilt only on first composition or when a radius changes.
                // The four changed calls are joined with or so each one runs and keeps the
                // composer's slots aligned.
                if (radiiChanged || cached == fd.c_2.C) {
                    cached = j4.a_2(firstRadius, secondRadius, thirdRadius, fourthRadius)
                    impl.updateRememberedValue(cached)
                }
                val onDraw = cached as kotlin.jvm.functions.Function1
                impl.endReplaceableGroup()
                oa.a_2.a(onDraw, sizeModifier, null, impl, 0, 4)
                impl.endReplaceableGroup()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart lambda receives the radii after defaults were applied, along with
                // the changed and defaults values this call received, so a restart repeats the
                // same call.
                scope.updateScope(j4.b_2(width, height, firstRadius, secondRadius, thirdRadius, fourthRadius, changed, defaults))
            }
        }

        /**
         * Same pattern as getLunarDay for getYear, with 2019 as the fallback when the lookup fails
         * or the result is not an Int.
         */
        @JvmStatic
        fun getLunarYear(loader: PathClassLoader, converter: Any?): Int {
            val method = com.bumptech.glide.d_2.X(loader, "com.samsung.android.calendar.secfeature.lunarcalendar.SolarLunarConverter", "getYear")
            if (method != null) {
                val result = com.bumptech.glide.d_2.t0(converter, method)
                if (result is Int) {
                    return result
                }
            }
            return 2019
        }

        /**
         * Reads the boolean supportWearableProgram meta-data entry of the fmm package (flag 128 is
         * GET_META_DATA). A missing key reads as false. If the package is not installed, the
         * NameNotFoundException is caught and the method returns false.
         */
        @JvmStatic
        fun hasFmmMeta(context: Context): Boolean {
            val supported: Boolean
            try {
                val packageInfo = context.packageManager.getPackageInfo("com.samsung.android.fmm", 128)
                supported = packageInfo.applicationInfo.metaData.getBoolean("com.samsung.android.fmm.supportWearableProgram")
            } catch (e: PackageManager.NameNotFoundException) {
                Log.d("Pearl_SamsungFindUtil", "checkFindingEnvironment : false")
                return false
            }
            a0.d_2.y("hasFmmMeta : ", supported, "Pearl_SamsungFindUtil")
            return supported
        }

        /**
         * Emits one Glance node. While the composer is inserting (impl.K), the node is created
         * from y3.e_2.D; otherwise the existing node is reused. Then the modifier, vertical and
         * horizontal alignment are written with d_2.e1. The applier must be an n3.b_2; any other
         * applier ends in oa.a_2.N() and a throw. Defaults give p_2.b, y3.c_2.c.l() and 0 for the
         * three leading parameters.
         */
        @JvmStatic
        fun GlanceBox(modifierIn: androidx.glance.GlanceModifier, horizontalIn: Int, verticalIn: Int, content: kotlin.jvm.functions.Function3, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
            var modifier = modifierIn
            var horizontal = horizontalIn
            var vertical = verticalIn
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-1883910253)
            val defaultModifier = defaults and 1
            var dirty: Int
            if (defaultModifier != 0) {
                dirty = changed or 6
                modifier = modifierIn
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(modifierIn)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val defaultHorizontal = defaults and 2
            if (defaultHorizontal != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(horizontal)) 32 else 16)
            }
            val defaultVertical = defaults and 4
            if (defaultVertical != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changed(vertical)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 2048 else 1024)
            }
            // With four slots each reading 2 the masked value is 1170 (0x492). When it matches and
            // the composer allows skipping, the node is left untouched and content does not run.
            if ((0x16db and dirty) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                if (defaultModifier != 0) {
                    modifier = p_2.b
                }
                if (defaultHorizontal != 0) {
                    horizontal = y3.c_2.c.l()
                }
                if (defaultVertical != 0) {
                    val defaultAlignment = y3.c_2.c
                    vertical = 0
                }
                val factory = y3.e_2.D
                impl.startReplaceableGroup(578571862)
                impl.startReplaceableGroup(-548224868)
                if (impl.a !is n3.b_2) {
                    oa.a_2.N()
                    throw null
                }
                impl.startReusableNode()
                if (impl.K) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.d_2.e1(impl, modifier, i2_2.M)
                com.bumptech.glide.d_2.e1(impl, y3.a_2(vertical), i2_2.N)
                com.bumptech.glide.d_2.e1(impl, y3.b_2(horizontal), i2_2.O)
                // content receives y3.h_2.a as its receiver. dirty shr 6 and 0x70 moves content's
                // own slot (0x1c00) into the second slot of the lambda's changed value, and 6
                // fills the first slot for the fixed receiver.
                content.o(y3.h_2.a, impl, (dirty shr 6 and 0x70) or 6)
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(y3.f_2(modifier, horizontal, vertical, content, changed, defaults, 0))
            }
        }

        /**
         * True only on API 29 or later, when the account provider reports a type for its
         * hasSamsungAccount URI and a call with that type returns a non-null Bundle. Exceptions
         * from the content resolver are not caught here. isRegisteredOnSamsungFind wraps its own
         * call in a try.
         */
        @JvmStatic
        fun hasSamsungAccount(context: Context): Boolean {
            val hasAccount: Boolean
            if (context.contentResolver != null && Build.VERSION.SDK_INT >= 29) {
                val uri = Uri.parse("content://com.samsung.android.fmm.accessory/hasSamsungAccount")
                val type: String? = context.contentResolver.getType(uri)
                hasAccount = type != null && context.contentResolver.call(uri, type, null, null) != null
            } else {
                hasAccount = false
            }
            a0.d_2.y("hasSamsungAccount : ", hasAccount, "Pearl_SamsungFindUtil")
            return hasAccount
        }

        @JvmStatic
        fun logWithVersion(tag: String, message: String) {
            a0.d_2.w("(2.0.02)", message, tag)
        }

        /**
         * Shows a widget preview inside a Compose box. It works out a grid scale, a content scale,
         * a corner shape and an optional shadow, clips the sized box to the shape, and draws
         * content over a filled background. Its inputs come from composition locals: widget size,
         * context configuration, the options Bundle, Glance colors and LocalSize.
         */
        @JvmStatic
        fun WidgetPreview(contentDescription: String?, previewBackground: e4.c_2, content: kotlin.jvm.functions.Function2, composer: androidx.compose.runtime.Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(251870368)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(contentDescription)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(previewBackground)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (impl.changed(null)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 2048 else 1024)
            }
            // The four slots here are contentDescription, previewBackground, a fixed null and
            // content. When all four read 2 and skipping is allowed, the whole preview is skipped.
            if ((0x16db and dirty) == 1170 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val widgetSizeLocal = e4.e_2.c
                val widgetSize = (impl.consume(widgetSizeLocal) as a4.d_2).a
                val configuration: Configuration = (impl.consume(LocalContext) as Context).resources.configuration
                // Configuration orientation 1 is ORIENTATION_PORTRAIT, so any other orientation
                // counts as landscape in the grid tests below.
                val isPortrait = configuration.orientation == 1
                val optionsLocal = d0_2.a
                val grid: Point = e4.r_2.b(impl.consume(optionsLocal) as Bundle, isPortrait)
                // Only a portrait 5 x 6 grid or a landscape 6 x 3 grid, as e4.r_2.b reports it
                // from the options Bundle, shrinks the grid scale to 0.83. Every other grid keeps
                // 1.0.
                val portraitFiveBySix = if (isPortrait && grid.x == 5 && grid.y == 6) 1 else 0
                val landscapeSixByThree = if (isPortrait || grid.x != 6 || grid.y != 3) 0 else 1
                val gridScale: Float = if (portraitFiveBySix == 0 && landscapeSixByThree == 0) 1.0f else 0.83f
                // A widget size flag below 8 uses i4.a_2.a as the corner radius, and 8 or above
                // uses a fixed 24.
                val cornerRadius: Float = if (widgetSize < 8) i4.a_2.a else 24.0f
                val shadowColor = com.bumptech.glide.c_2.C((impl.consume(androidx.glance.LocalColors) as androidx.glance.color.ColorProviders).q, impl)
                // A shadow is drawn only when r0.k_2.c of the shadow color is positive and the
                // background is an e4.a_2. The same hasShadow value later picks the fill color.
                val hasShadow = if (r0.k_2.c(shadowColor) > 0.0f && previewBackground is e4.a_2) 1 else 0
                impl.startReplaceableGroup(1384924202)
                val noCorners = e4.s_2.None
                val corners = previewBackground.a
                var isTwoByTwo: Int
                // Per-corner radii apply only to a 2 x 2 widget, judged by the column and row span
                // options, and only when the background's corners are not e4.s_2.None.
                if (corners != noCorners) {
                    val options = impl.consume(optionsLocal) as Bundle
                    isTwoByTwo = if (options.getInt("semAppWidgetColumnSpan", 0) == 2 && options.getInt("semAppWidgetRowSpan", 0) == 2) 1 else 0
                } else {
                    isTwoByTwo = 0
                }
                impl.endReplaceableGroup()
                impl.startReplaceableGroup(-1406178715)
                val sizeFlag = (impl.consume(widgetSizeLocal) as a4.d_2).a
                // Size flags 1, 2 and 8 keep the content at full scale. 64 shrinks it to 0.6, and
                // every other value, including 4, 16 and 32, to 0.8.
                val contentScale: Float = if (sizeFlag == 1 || sizeFlag == 2 || sizeFlag == 8) 1.0f else if (sizeFlag == 64) 0.6f else 0.8f
                impl.endReplaceableGroup()
                val localSize = androidx.glance.LocalSize
                // Width and height are divided by gridScale, so with 0.83 a 200 dp LocalSize width
                // becomes about 241 dp. The graphics layer then scales by contentScale times
                // gridScale. Example: flag 4 on a portrait 5 x 6 grid gives 0.8 x 0.83 = 0.664.
                val previewWidth = (impl.consume(localSize) as androidx.compose.ui.unit.DpSize).width.value / gridScale
                val previewHeight = (impl.consume(localSize) as androidx.compose.ui.unit.DpSize).height.value / gridScale
                val scale = contentScale * gridScale
                impl.startReplaceableGroup(1384926253)
                val shape: l4.a_2 = if (isTwoByTwo != 0) l4.a_2(
                    yh.a_2.i(corners.w, impl) / gridScale,
                    yh.a_2.i(corners.x, impl) / gridScale,
                    yh.a_2.i(corners.y, impl) / gridScale,
                    yh.a_2.i(corners.z, impl) / gridScale
                ) else l4.a_2(cornerRadius / gridScale)
                impl.endReplaceableGroup()
                val sizeModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.f(previewWidth), previewHeight)
                // The graphics-layer scale is added only when scale differs from 1.0. The clip to
                // the shape comes after it, so it applies to the scaled box.
                val clippedModifier = androidx.compose.ui.draw.a_2.a(if (scale == 1.0f) sizeModifier else androidx.compose.ui.graphics.a_2.f(sizeModifier, scale, scale, null, false, 131068), shape)
                // A non-null content description adds a semantics modifier built from it. null
                // leaves the clipped modifier as it is.
                val boxModifier = if (contentDescription != null) h1.i_2.a(clippedModifier, false, u.e_2(contentDescription, 4)) else clippedModifier
                val alignment = fd.c_2.H
                impl.startReplaceableGroup(733328855)
                val measurePolicy = w.k_2.b(alignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val compositeKey = impl.L
                val locals = impl.currentCompositionLocalMap
                d1.f_2.e.javaClass
                val nodeFactory = d1.e_2.b
                val skippable = androidx.compose.ui.layout.a_2.f(boxModifier)
                // The Compose layout node needs a c0.c_2 applier. With any other applier,
                // oa.a_2.N() is called and the method throws.
                if (impl.a !is c0.c_2) {
                    oa.a_2.N()
                    throw null
                }
                impl.startNode()
                if (impl.K) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.d_2.e1(impl, measurePolicy, d1.e_2.e)
                com.bumptech.glide.d_2.e1(impl, locals, d1.e_2.d)
                val setKey = d1.e_2.f
                // The composite key is written to the node only while inserting or when it differs
                // from the remembered one. That avoids setting the same key again on every
                // recomposition.
                if (impl.K || impl.rememberedValue() != compositeKey) {
                    impl.updateRememberedValue(compositeKey)
                    impl.apply(compositeKey, setKey)
                }
                skippable.o(p2_2(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                impl.startReplaceableGroup(81322315)
                if (hasShadow != 0) {
                    if (isTwoByTwo != 0) {
                        impl.startReplaceableGroup(102441534)
                        // The four corner radii are scaled by contentScale alone here, while the
                        // clip shape above divided them by gridScale.
                        ShadowBox(previewWidth, previewHeight, yh.a_2.i(corners.w, impl) * contentScale, yh.a_2.i(corners.x, impl) * contentScale, yh.a_2.i(corners.z, impl) * contentScale, yh.a_2.i(corners.y, impl) * contentScale, impl, 0, 0)
                        impl.endReplaceableGroup()
                    } else {
                        impl.startReplaceableGroup(102442042)
                        // Defaults 56 set bits 8, 16 and 32, so ShadowBox replaces the three zero
                        // radii with contentScale times cornerRadius and draws four equal corners.
                        ShadowBox(previewWidth, previewHeight, contentScale * cornerRadius, 0.0f, 0.0f, 0.0f, impl, 0, 56)
                        impl.endReplaceableGroup()
                    }
                }
                impl.endReplaceableGroup()
                val fillModifier = androidx.compose.foundation.layout.c_2.a()
                impl.startReplaceableGroup(1290417595)
                impl.startReplaceableGroup(-1395468850)
                // The fill under content uses the shadow color when a shadow is drawn, and
                // r0.k_2.f otherwise.
                androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.a_2.b(fillModifier, if (hasShadow == 0) r0.k_2.f else shadowColor, mi.b_2.w), impl, 0)
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                impl.startReplaceableGroup(-716315856)
                // content's slot sits at 0x1c00 in dirty. shr 9 and 0xe moves it into the first
                // slot of the lambda's changed value.
                content.s(impl, (dirty shr 9) and 0xe)
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(i0.c_2(contentDescription, previewBackground, null, content, changed, 1))
            }
        }

        /**
         * Copies the whole stream into a byte array through a 1024-byte buffer taken from
         * bufferPool. expectedSize only sets the output's starting size. The finally block always
         * closes the stream (logging a close failure), hands the buffer back to bufferPool and
         * closes the output, so an IOException from read still propagates, but only after that
         * cleanup.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, expectedSize: Int, bufferPool: r8.a_2): ByteArray {
            val output = r8.h_2(bufferPool, expectedSize)
            var buffer: ByteArray? = null
            try {
                buffer = bufferPool.a(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                }
                return output.toByteArray()
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                    q8.r_2.d("Error occurred when closing InputStream")
                }
                bufferPool.b(buffer)
                output.close()
            }
        }

        /**
         * Puts the IEEE bits of value into both the high and the low 32 bits. Example: 1.0f has
         * bits 0x3F800000, which gives 0x3F8000003F800000. Masking the low copy stops its sign bit
         * from spreading into the high half.
         */
        @JvmStatic
        fun packFloats(value: Float): Long {
            val packed = (java.lang.Float.floatToIntBits(value).toLong() shl 32) or (java.lang.Float.floatToIntBits(value).toLong() and 0xffffffffL)
            val sizeConstant = q0.a_2.b
            return packed
        }

        /**
         * Reads the current desktop-mode value and the constant meaning enabled, both by
         * reflection on Configuration: from API 29 through the hidden_ methods, below that through
         * fields. A value that cannot be read becomes -1 and a constant that cannot be read
         * becomes 0. The result is true only when the two are equal, so when neither can be read
         * it is false.
         */
        @JvmStatic
        fun isDesktopModeEnabled(configuration: Configuration): Boolean {
            val sdk = Build.VERSION.SDK_INT
            var enabledConstant: Any? = null
            val result = false
            val mode: Any?
            if (sdk >= 29) {
                val method = com.bumptech.glide.d_2.S(Configuration::class.java, "hidden_semDesktopModeEnabled")
                mode = if (method != null) com.bumptech.glide.d_2.t0(configuration, method) else null
            } else {
                val field = com.bumptech.glide.d_2.R(Configuration::class.java, "semDesktopModeEnabled")
                mode = if (field != null) com.bumptech.glide.d_2.H(configuration, field) else null
            }
            val modeValue = if (mode is Int) mode else -1
            if (sdk >= 29) {
                val method = com.bumptech.glide.d_2.S(Configuration::class.java, "hidden_SEM_DESKTOP_MODE_ENABLED")
                if (method != null) {
                    enabledConstant = com.bumptech.glide.d_2.t0(null, method)
                }
            } else {
                val field = com.bumptech.glide.d_2.R(Configuration::class.java, "SEM_DESKTOP_MODE_ENABLED")
                if (field != null) {
                    enabledConstant = com.bumptech.glide.d_2.H(null, field)
                }
            }
            return if (modeValue == (if (enabledConstant is Int) enabledConstant else 0)) true else result
        }

        /**
         * Sizes the image only when width and height are both positive. Zero or a negative value
         * on either axis falls back to if_.h_2.D(p_2.b). ImageFromData is called with defaults 4,
         * so the 0 passed as content scale is replaced there by the type-based default.
         */
        @JvmStatic
        fun WidgetImage(data: e4.m_2, width: Float, height: Float, composer: androidx.compose.runtime.Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(614593941)
            val zero = 0f
            ImageFromData(data, if (java.lang.Float.compare(width, zero) > 0 && java.lang.Float.compare(height, zero) > 0) if_.h_2.Y(if_.h_2.i1(width), height) else if_.h_2.D(p_2.b), 0, impl, 8, 4)
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(g4.a_2(data, width, height, changed, 1))
            }
        }

        /**
         * Returns true for a Dimension.Dp and false for Expand, Fill, Wrap or null. Any other
         * Dimension subtype throws s_2(11). applyModifiers uses it to decide whether a size stub
         * is needed.
         */
        @JvmStatic
        fun isFixedDimension(dimension: androidx.glance.unit.Dimension?): Boolean {
            val isDp = dimension is androidx.glance.unit.Dimension.Dp
            var fixed = true
            if (!isDp) {
                if (!((dimension == androidx.glance.unit.Dimension.Expand || dimension == androidx.glance.unit.Dimension.Fill) || dimension == androidx.glance.unit.Dimension.Wrap) && dimension != null) {
                    fixed = false
                }
                if (!fixed) {
                    throw s_2(11)
                }
                fixed = false
            }
            return fixed
        }

        /**
         * Shows data through if_.h_2.c with a tint filter built from data.d, or no filter when
         * data.d is null. When defaults bit 4 is set, the content scale becomes 1 for an n_2.Icon
         * and 0 otherwise, and its slot is cleared from dirty. The two branches pass the same
         * arguments and differ only in group key, chosen by whether e4.e_2.d reports 1 and whether
         * the data is an icon.
         */
        @JvmStatic
        fun ImageFromData(data: e4.m_2, modifier: androidx.glance.GlanceModifier, contentScaleIn: Int, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
            var contentScale = contentScaleIn
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1812337231)
            var isDefaultMode = 1
            val type = data.c
            val dirty: Int
            if ((defaults and 4) != 0) {
                contentScale = if (type == n_2.Icon) 1 else 0
                dirty = changed and 0x380.inv()
            } else {
                dirty = changed
            }
            if ((impl.consume(e4.e_2.d) as a4.e_2).a != 1) {
                isDefaultMode = 0
            }
            val noFilter: n3.g_2? = null
            val tint = data.d
            if (isDefaultMode != 0 || type != n_2.Icon) {
                impl.startReplaceableGroup(-1061000386)
                // dirty shl 3 and 0x1c00 lifts contentScale's slot (0x380) into the fourth slot of
                // the callee, where the content scale sits there. 8 and 32768 are fixed flags for
                // the other arguments.
                if_.h_2.c(data.a, data.b, modifier, contentScale, if (tint != null) n3.g_2(n3.y_2(tint)) else noFilter, impl, (dirty shl 3 and 0x1c00) or 8 or 32768, 0)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(-1061000027)
                if_.h_2.c(data.a, data.b, modifier, contentScale, if (tint != null) n3.g_2(n3.y_2(tint)) else noFilter, impl, (dirty shl 3 and 0x1c00) or 8 or 32768, 0)
                impl.endReplaceableGroup()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(h4.i_2(data, modifier, contentScale, changed, defaults))
            }
        }

        /**
         * True when getNetworkInfo for the type reports the network available and connected or
         * connecting. A null NetworkInfo gives false, and any exception is printed and gives
         * false. isRegisteredOnSamsungFind passes 1 and 0, ConnectivityManager.TYPE_WIFI and
         * TYPE_MOBILE.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context, networkType: Int): Boolean {
            val systemService = context.getSystemService("connectivity")
            val manager = systemService as ConnectivityManager
            val available: Boolean
            try {
                val networkInfo: NetworkInfo? = manager.getNetworkInfo(networkType)
                available = networkInfo != null && networkInfo.isAvailable && networkInfo.isConnectedOrConnecting
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            a0.d_2.y("isNetworkAvailable : ", available, "Pearl_SamsungFindUtil")
            return available
        }

        /**
         * True whenever the mode local differs from e4.t_2.b. The Adaptive composables test this
         * first, so a preview always takes their Compose branch, whatever useCompose says.
         */
        @JvmStatic
        fun isPreview(composer: androidx.compose.runtime.Composer): Boolean {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(780451380)
            val modeLocal = e4.e_2.b
            val mode = impl.consume(modeLocal)
            val normalMode = e4.t_2.b
            zb.a_2.X("GlanceContent", "isPreview = " + (mode != normalMode))
            val preview = impl.consume(modeLocal) != normalMode
            impl.endReplaceableGroup()
            return preview
        }

        /**
         * first fills the high 32 bits and second the low 32. Masking second keeps a negative
         * value from filling the high half with sign bits. Example: packInts(3, -1) is
         * 0x00000003FFFFFFFF.
         */
        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            val intSizeZero = v1.f_2.c
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        /**
         * Checks in stages, and each failure returns false. The find app must be installed with a
         * version of at least 1.0.0 as strings compare. Wi-Fi or mobile data must be available,
         * the account provider must report an account, and the fmm meta-data flag must be set.
         * Finally the isRegistered provider call, with deviceAddress as argument, must return a
         * non-null result.
         */
        @JvmStatic
        fun isRegisteredOnSamsungFind(context: Context, deviceAddress: String): Boolean {
            val version = getSamsungFindVersion(context)
            val registered = true
            val supported: Int
            if (version != null) {
                Log.i("Pearl_SamsungFindUtil", "Samsung Find version: ".plus(version))
                // The two version ranges join into any version at or above 1.0.0: 1.0.3 and 1.4
                // pass, while 0.9 does not.
                supported = if (("1.0.0".compareTo(version) <= 0 && version.compareTo("1.1.0") < 0) || "1.1.0".compareTo(version) <= 0) 1 else 0
            } else {
                supported = 0
            }
            if (supported != 0) {
                var validEnvironment: Boolean
                try {
                    // Exceptions from the network, account and meta-data checks are caught here,
                    // so any of them counts as an invalid environment instead of escaping.
                    val networkAvailable: Boolean = isNetworkAvailable(context, 1) || isNetworkAvailable(context, 0)
                    Log.i("Pearl_SamsungFindUtil", "isNetworkAvailable : $networkAvailable")
                    validEnvironment = networkAvailable && hasSamsungAccount(context) && hasFmmMeta(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                    validEnvironment = false
                }
                a0.d_2.y("isValidFindingEnv : ", validEnvironment, "Pearl_SamsungFindUtil")
                if (validEnvironment) {
                    var isRegister: Boolean
                    try {
                        val uri = Uri.parse("content://com.samsung.android.fmm.accessory/isRegistered")
                        if (context.contentResolver != null && Build.VERSION.SDK_INT >= 29) {
                            val type: String? = context.contentResolver.getType(uri)
                            isRegister = type != null && context.contentResolver.call(uri, type, deviceAddress, null) != null
                        } else {
                            isRegister = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRegister = false
                    }
                    a0.d_2.y("isRegister : ", isRegister, "Pearl_SamsungFindUtil")
                    if (isRegister) {
                        return registered
                    }
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun newMutex(): kotlinx.coroutines.sync.g_2 {
            return kotlinx.coroutines.sync.g_2(false)
        }

        /**
         * There are two rules for signed in. On a device where id.f_2.b0() holds, it means at
         * least one account of type com.sybebex.app.signin exists. Elsewhere it means a stored refresh
         * token is present and not close to expiry.
         */
        @JvmStatic
        fun isSignedIn(context: Context): Boolean {
            val isSamsungDevice = id.f_2.b0()
            var signedIn = true
            var tokenValid = false
            if (isSamsungDevice) {
                // The account check always uses Application.z, not the given context. Under the
                // first rule, zero accounts means signed out.
                val accounts = AccountManager.get(Application.z).getAccountsByType("com.sybebex.app.signin")
                if (accounts.size <= 0) {
                    signedIn = false
                }
                a_2.d("SaCommonUtils", "Samsung device isSignedIn(): " + signedIn)
            } else {
                val prefs: s2.i_2 = a9.n_2(context)
                context.getSharedPreferences("samsung_account_prefs", 0)
                val refreshToken: String? = prefs.k("refresh_token")
                val creationTime = prefs.j("refresh_token_creation_time")
                // All six stored values must be present and the token must not be -1. Otherwise
                // the stored refresh token is cleared, so later calls fail at once on the
                // emptiness test.
                if (!TextUtils.isEmpty(refreshToken) && refreshToken != "-1" && creationTime != -1L && prefs.j("refresh_token_expires_in") != -1L && !TextUtils.isEmpty(prefs.k("userId")) && !TextUtils.isEmpty(prefs.k("api_server_url"))) {
                    // The token counts as expired one hour (3600000 ms) before creation time plus
                    // refresh_token_expiry_time, and an expired token is cleared as well. Example:
                    // creation 0 and expiry 7200000 keep the user signed in only while the clock
                    // reads below 3600000.
                    if (System.currentTimeMillis() + 3600000L >= prefs.j("refresh_token_expiry_time") + creationTime) {
                        signedIn = false
                    }
                    if (!signedIn) {
                        prefs.u("refresh_token", "")
                    }
                    a_2.d("SaDataHelper", "isRefreshTokenValid: " + signedIn)
                    tokenValid = signedIn
                } else {
                    prefs.u("refresh_token", "")
                    a_2.d("SaDataHelper", "isRefreshTokenValid: not valid")
                }
                a_2.d("SaCommonUtils", "non-Samsung device isSignedIn(): " + tokenValid)
                signedIn = tokenValid
            }
            return signedIn
        }

        @JvmStatic
        fun createParagraphIntrinsics(style: androidx.compose.ui.text.TextStyle?, fontFamilyResolver: androidx.compose.ui.text.font.FontFamily.Resolver, density: androidx.compose.ui.unit.Density, text: String, spanStyles: List<q1.f_2>, placeholders: List<q1.d_2>): r1.d_2 {
            return r1.d_2(style, fontFamilyResolver, density, text, spanStyles, placeholders)
        }

        /**
         * Logs a formatted summary when q8.r_2.a is set or the request took more than 3000 ms. A
         * null body is shown as the word null, and request.F.b is printed as the retry count.
         */
        @JvmStatic
        fun logSlowResponse(lifetimeMs: Long, request: r8.i_2, body: ByteArray?, statusCode: Int) {
            if (q8.r_2.a || lifetimeMs > 3000L) {
                q8.r_2.b(
                    "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                    request,
                    lifetimeMs,
                    if (body != null) body.size else "null",
                    statusCode,
                    request.F.b
                )
            }
        }

        @JvmStatic
        fun mutableStateOf(value: Any?, policy: b3_2): o1_2 {
            return o1_2(value, policy)
        }

        /**
         * The one-argument form uses policy l3_2.a. collectAsState and produceBooleanState create
         * their states through it.
         */
        @JvmStatic
        fun mutableStateOf(value: Any?): o1_2 {
            return mutableStateOf(value, l3_2.a)
        }

        /**
         * Emits a Glance text node. Defaults: modifier p_2.b, style p4.e_2.b, maxLines
         * Int.MAX_VALUE and letter spacing 0. Text, modifier, style and spacing are written
         * through d_2.e1. maxLines is applied only while inserting or when it differs from the
         * remembered value.
         */
        @JvmStatic
        fun GlanceText(text: String?, modifierIn: androidx.glance.GlanceModifier, styleIn: p4.j_2, maxLinesIn: Int, letterSpacingIn: Float, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
            var modifier = modifierIn
            var style = styleIn
            var maxLines = maxLinesIn
            var letterSpacing = letterSpacingIn
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-545802401)
            var dirty: Int
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.changed(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val defaultModifier = defaults and 2
            if (defaultModifier != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.changed(modifierIn)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                val flag: Int = if ((defaults and 4) == 0 && impl.changed(styleIn)) 256 else 128
                dirty = dirty or flag
            }
            val defaultMaxLines = defaults and 8
            if (defaultMaxLines != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (impl.changed(maxLines)) 2048 else 1024)
            }
            val defaultSpacing = defaults and 16
            if (defaultSpacing != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (impl.changed(letterSpacing)) 16384 else 8192)
            }
            // Five slots each reading 2 give 9362 (0x2492) under the mask 0xb6db. Then the
            // composer may skip the node entirely.
            if ((0xb6db and dirty) == 9362 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                impl.startDefaults()
                val minSpacing = 0.0f
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                } else {
                    if (defaultModifier != 0) {
                        modifier = p_2.b
                    }
                    if ((defaults and 4) != 0) {
                        style = p4.e_2.b
                    }
                    if (defaultMaxLines != 0) {
                        maxLines = Int.MAX_VALUE
                    }
                    if (defaultSpacing != 0) {
                        letterSpacing = 0.0f
                    }
                }
                impl.endDefaults()
                val factory = p4.g_2.D
                impl.startReplaceableGroup(-1115894518)
                impl.startReplaceableGroup(1886828752)
                if (impl.a !is n3.b_2) {
                    oa.a_2.N()
                    throw null
                }
                impl.startReusableNode()
                if (impl.K) {
                    impl.createNode(y.c_2(factory, 4))
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.d_2.e1(impl, text, i2_2.T)
                com.bumptech.glide.d_2.e1(impl, modifier, i2_2.U)
                com.bumptech.glide.d_2.e1(impl, style, i2_2.V)
                val setMaxLines = p4.h_2.x
                if (impl.K || impl.rememberedValue() != maxLines) {
                    impl.updateRememberedValue(maxLines)
                    impl.apply(maxLines, setMaxLines)
                }
                // Negative letter spacing is clamped to 0, so -1.5 becomes 0 while 0.2 passes
                // through unchanged.
                com.bumptech.glide.d_2.e1(impl, if (!(letterSpacing < 0.0f)) letterSpacing else minSpacing, p4.h_2.y)
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(h4.f_2(text, modifier, style, maxLines, letterSpacing, changed, defaults))
            }
        }

        /**
         * Makes each size box, or else the root, hold exactly one child by moving several or zero
         * children into a new y3.j_2 wrapper. It then runs propagateFillSizes before
         * applyChildTransforms. The size-box branch applies only when every root child is an m0_2;
         * a mixed list treats the root as a whole. An empty root ends up with a single empty
         * wrapper.
         */
        @JvmStatic
        fun normalizeSizeBoxes(root: p3.p2_2) {
            val hasChildren = root.c.isNotEmpty()
            val children = root.c
            if (hasChildren) {
                var allSizeBoxes = 1
                for (child in children) {
                    if (child !is m0_2) {
                        allSizeBoxes = 0
                        break
                    }
                }
                if (allSizeBoxes != 0) {
                    for (child in children) {
                        val boxChildren = (child as m0_2).c
                        if (boxChildren.size != 1) {
                            val wrapper: androidx.glance.EmittableWithChildren = y3.j_2()
                            // o_2.m1 receives the old list and the wrapper's child list. The old
                            // list is then cleared and given the wrapper as its only child.
                            o_2.m1(boxChildren, wrapper.c)
                            boxChildren.clear()
                            boxChildren.add(wrapper)
                        }
                    }
                    // Fill sizes are settled on the wrapped tree before the transforms run, so
                    // a2_2.A.t sees the Fill modifiers that the promotion added.
                    propagateFillSizes(root)
                    applyChildTransforms(root)
                    return
                }
            }
            if (children.size != 1) {
                val wrapper: androidx.glance.EmittableWithChildren = y3.j_2()
                o_2.m1(children, wrapper.c)
                children.clear()
                children.add(wrapper)
            }
            propagateFillSizes(root)
            applyChildTransforms(root)
        }

        /**
         * Returns the value stored under key, or 0 if none, and stores the next one. After
         * Int.MAX_VALUE the stored value goes back to 0 instead of overflowing. Example: stored 5
         * returns 5 and leaves 6.
         */
        @JvmStatic
        fun nextId(database: WorkDatabase, key: String): Int {
            val stored: Long? = database.q().y(key)
            val reset = 0
            val current: Int = if (stored != null) stored.toInt() else reset
            val next = if (current != Int.MAX_VALUE) current + 1 else reset
            database.q().A(h6.d_2(key, next.toLong()))
            return current
        }

        /**
         * Children are processed before their parent, so a child that becomes Dimension.Fill height or
         * width is already visible when the parent checks it.
         */
        @JvmStatic
        fun propagateFillSizes(container: androidx.glance.EmittableWithChildren) {
            for (child in container.c) {
                if (child is androidx.glance.EmittableWithChildren) {
                    propagateFillSizes(child)
                }
            }
            val height = container.b().a(null, u_2.Q) as y3.n_2?
            val wrapDimension: androidx.glance.unit.Dimension = androidx.glance.unit.Dimension.Wrap
            // A missing height modifier counts as Dimension.Wrap.
            val heightDimension: androidx.glance.unit.Dimension = height?.b ?: wrapDimension
            val children = container.c
            var childFillsWidth = 1
            // A parent whose height is already Fill or Dp stays as it is. Only a Wrap height,
            // including one with no modifier, can be promoted.
            if (heightDimension is androidx.glance.unit.Dimension.Wrap) {
                var childFillsHeight = 0
                for (child in children) {
                    val childHeight = (child as n3.k_2).b().a(null, u_2.S) as y3.n_2?
                    if (childHeight?.b is androidx.glance.unit.Dimension.Fill) {
                        childFillsHeight = 1
                        break
                    }
                }
                // A Dimension.Wrap parent with at least one Dimension.Fill child is promoted to Dimension.Fill height. One
                // such child is enough.
                if (childFillsHeight != 0) {
                    // The new height element is added to the end of the existing chain with d, not
                    // swapped in for an older height element.
                    container.c(container.b().d(y3.n_2(androidx.glance.unit.Dimension.Fill)))
                }
            }
            val width = container.b().a(null, u_2.R) as y3.u_2?
            var widthDimension: androidx.glance.unit.Dimension = wrapDimension
            if (width != null) {
                val declared = width.b
                if (declared != null) {
                    widthDimension = declared
                }
            }
            if (widthDimension is androidx.glance.unit.Dimension.Wrap) {
                var found = false
                for (child in children) {
                    val childWidth = (child as n3.k_2).b().a(null, u_2.T) as y3.u_2?
                    if (childWidth?.b is androidx.glance.unit.Dimension.Fill) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    childFillsWidth = 0
                }
                // Width promotion passes the current modifier through if_.h_2.E. This runs after
                // any height promotion above, so one container can gain both.
                if (childFillsWidth != 0) {
                    container.c(if_.h_2.E(container.b()))
                }
            }
        }

        /**
         * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times display density.
         * Example: 10 dp at density 2.0 gives 20 px.
         */
        @JvmStatic
        fun dpToPx(dp: Float, context: Context): Float {
            return TypedValue.applyDimension(1, dp, context.resources.displayMetrics)
        }

        /**
         * Remembers a state holding initial, created only on first composition. It then runs
         * ag.a_2.g with Unit as key and a d3_2 built from producer and the state. That key is a
         * constant and never changes between recompositions.
         */
        @JvmStatic
        fun produceBooleanState(initial: Boolean?, producer: kotlin.jvm.functions.Function2, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.MutableState {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(10454275)
            impl.startReplaceableGroup(-492369756)
            var cached = impl.rememberedValue()
            if (cached == fd.c_2.C) {
                cached = mutableStateOf(initial)
                impl.updateRememberedValue(cached)
            }
            impl.endReplaceableGroup()
            val state = cached as androidx.compose.runtime.MutableState
            ag.a_2.g(kotlin.Unit.INSTANCE, d3_2(producer, state, null), impl)
            impl.endReplaceableGroup()
            return state
        }

        /**
         * Maps size through density.l, subtracts 2 and maps back with density.H. ShadowBox applies
         * it to both width and height, so the shadow is a little smaller than the box it sits
         * behind.
         */
        @JvmStatic
        fun shrinkByTwoPixels(size: Float, composer: androidx.compose.runtime.Composer): Float {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(12789469)
            val density = impl.consume(c1_2.e) as androidx.compose.ui.unit.Density
            val result = density.H(density.l(size) - 2.0f)
            impl.endReplaceableGroup()
            return result
        }

        /**
         * A key present in the map gives its i3_2's value, or null when the stored entry is null.
         * An absent key falls back to key.a.value.
         */
        @JvmStatic
        fun readCompositionLocal(locals: t1_2, key: w1_2): Any? {
            val map = locals as i0.f_2<w1_2, Any?>
            return if (map.containsKey(key)) {
                (map.get(key) as i3_2?)?.value
            } else {
                key.a.value
            }
        }

        /**
         * Only from API 31. A q4.h_2 tints with its fixed color, a q4.i_2 with its resource id,
         * and an x3.c_2 with separate day and night colors. Any other provider clears the tint by
         * passing null. Lower levels do nothing.
         */
        @JvmStatic
        fun setBackgroundTint(views: RemoteViews, color: androidx.glance.unit.ColorProvider, viewId: Int) {
            if (Build.VERSION.SDK_INT >= 31) {
                if (color is q4.h_2) {
                    val tint = ColorStateList.valueOf(androidx.compose.ui.graphics.a_2.h(color.a))
                    y2.s_2.h(views, viewId, "setBackgroundTintList", tint)
                } else if (color is q4.i_2) {
                    val resId = color.a
                    y2.s_2.g(views, viewId, "setBackgroundTintList", resId)
                } else if (color is x3.c_2) {
                    val dayNight = color
                    val dayTint = ColorStateList.valueOf(androidx.compose.ui.graphics.a_2.h(dayNight.a))
                    val nightTint = ColorStateList.valueOf(androidx.compose.ui.graphics.a_2.h(dayNight.b))
                    y2.s_2.i(views, viewId, "setBackgroundTintList", dayTint, nightTint)
                } else {
                    y2.s_2.h(views, viewId, "setBackgroundTintList", null)
                }
            }
        }

        /**
         * The field must be exactly 4 bytes, which ensureSize checks. Any non-zero int reads as
         * true.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            ensureSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        /**
         * Only n3.y_2 filters are accepted; any other throws IllegalArgumentException. From API 31
         * the color goes to v3.a_2.a with the translation context. Below that it is resolved to
         * one ARGB int with translationContext.a and set through setColorFilter.
         */
        @JvmStatic
        fun applyColorFilter(translationContext: p3.e3_2, views: RemoteViews, filter: n3.h_2, viewDef: s1_2) {
            if (filter !is n3.y_2) {
                throw IllegalArgumentException("An unsupported ColorFilter was used.")
            }
            val tintFilter = filter
            val sdk = Build.VERSION.SDK_INT
            val viewId = viewDef.a
            val color = tintFilter.a
            if (sdk >= 31) {
                v3.a_2.a.a(translationContext, views, color, viewId)
            } else {
                val argb = androidx.compose.ui.graphics.a_2.h(color.a(translationContext.a))
                views.setInt(viewId, "setColorFilter", argb)
            }
        }

        /**
         * Requires a 4-byte field. Any other length throws s_2 before the int is read.
         */
        @JvmStatic
        fun readInt(parcel: Parcel, header: Int): Int {
            ensureSize(parcel, header, 4)
            return parcel.readInt()
        }

        /**
         * Applies one Glance modifier chain to one RemoteViews view. The fold with p3.z_2 fills
         * the ref holders. Each holder is then applied in turn: size, click action, corner radius,
         * padding, margin, enabled, content description and visibility. viewDef.a is the target
         * view id. viewDef.b equal to -1 takes the direct sizing path.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun applyModifiers(translationContext: p3.e3_2, views: RemoteViews, modifier: androidx.glance.GlanceModifier, viewDef: s1_2) {
            val modifierContext: Context = translationContext.a
            val context: Context = modifierContext
            val widthRef = kotlin.jvm.internal.Ref.ObjectRef()
            val heightRef = kotlin.jvm.internal.Ref.ObjectRef()
            val paddingRef = kotlin.jvm.internal.Ref.ObjectRef()
            val cornerRadiusRef = kotlin.jvm.internal.Ref.ObjectRef()
            val visibilityRef = kotlin.jvm.internal.Ref.ObjectRef()
            // Visibility starts as n3.z_2.Visible, which is what the enum branch at the end uses
            // when the fold sets no visibility.
            visibilityRef.v = n3.z_2.Visible
            val visibilityResRef = t6.d_2(1)
            val actionRef = kotlin.jvm.internal.Ref.ObjectRef()
            val enabledRef = kotlin.jvm.internal.Ref.ObjectRef()
            val auxiliaryRef = kotlin.jvm.internal.Ref.ObjectRef()
            val semanticsRef = kotlin.jvm.internal.Ref.ObjectRef()
            val debugRef = kotlin.jvm.internal.Ref.ObjectRef()
            val marginRef = kotlin.jvm.internal.Ref.ObjectRef()
            modifier.a(kotlin.Unit.INSTANCE, p3.z_2(actionRef, widthRef, heightRef, modifierContext, views, viewDef, paddingRef, marginRef, visibilityResRef, visibilityRef, cornerRadiusRef, translationContext, auxiliaryRef, enabledRef, semanticsRef, debugRef))
            val width = widthRef.v as y3.u_2?
            val height = heightRef.v as y3.n_2?
            val layouts = b2_2.a
            val isSimpleView = if (viewDef.b == -1) 1 else 0
            val appContext = translationContext.a
            val viewId = viewDef.a
            if (isSimpleView != 0) {
                if (width != null) {
                    applyWidth(views, width, viewId)
                }
                if (height != null) {
                    applyHeight(views, height, viewId)
                }
            } else {
                // From API 31, the path that is not direct is refused with IllegalStateException
                // before anything is inflated.
                if (Build.VERSION.SDK_INT >= 31) {
                    throw IllegalStateException("There is currently no valid use case where a complex view is used on Android S".toString())
                }
                val widthDimension: androidx.glance.unit.Dimension? = width?.b
                val heightDimension: androidx.glance.unit.Dimension? = height?.b
                // The stub is inflated only when at least one axis is a Dimension.Dp dimension. With no
                // Dimension.Dp axis the complex view is left unsized here.
                if (isFixedDimension(widthDimension) || isFixedDimension(heightDimension)) {
                    val matchWidth = if (widthDimension !is androidx.glance.unit.Dimension.Fill && widthDimension !is androidx.glance.unit.Dimension.Expand) 0 else 1
                    val matchHeight = if (heightDimension !is androidx.glance.unit.Dimension.Fill && heightDimension !is androidx.glance.unit.Dimension.Expand) 0 else 1
                    // The stub layout follows which axes are Dimension.Fill or Dimension.Expand (match) versus
                    // anything else (wrap). Example: width Dimension.Fill with height Dimension.Dp picks
                    // size_match_wrap.
                    val stubLayout = if (matchWidth != 0 && matchHeight != 0) l2_2.size_match_match
                    else if (matchWidth != 0) l2_2.size_match_wrap
                    else if (matchHeight != 0) l2_2.size_wrap_match
                    else l2_2.size_wrap_wrap
                    // The stub is inflated into k2_2.sizeViewStub and its view id returned. Any Dp
                    // width or height is then set on that stub view, not on the target view.
                    val sizeViewId = com.bumptech.glide.d_2.r0(views, translationContext, k2_2.sizeViewStub, stubLayout, null)
                    val widthIsDp = widthDimension is androidx.glance.unit.Dimension.Dp
                    val wrap = androidx.glance.unit.Dimension.Wrap
                    val fill = androidx.glance.unit.Dimension.Fill
                    val expand = androidx.glance.unit.Dimension.Expand
                    val handled: Int
                    if (widthIsDp) {
                        val widthDp = (widthDimension as androidx.glance.unit.Dimension.Dp).a
                        val displayMetrics: DisplayMetrics = appContext.resources.displayMetrics
                        handled = 1
                        // Dp is converted with COMPLEX_UNIT_DIP and truncated by toInt. Example:
                        // 48 dp at density 2.625 gives 126 px, and 10 dp at 1.5 gives 15.
                        views.setInt(sizeViewId, "setWidth", TypedValue.applyDimension(1, widthDp, displayMetrics).toInt())
                    } else {
                        handled = 1
                        // A width that is not Dimension.Dp must be one of the three singletons or null.
                        // Any other androidx.glance.unit.Dimension subtype throws s_2.
                        if (!(widthDimension == expand || widthDimension == fill || widthDimension == wrap || widthDimension == null)) {
                            throw s_2(11)
                        }
                    }
                    if (heightDimension is androidx.glance.unit.Dimension.Dp) {
                        views.setInt(sizeViewId, "setHeight", TypedValue.applyDimension(1, heightDimension.a, appContext.resources.displayMetrics).toInt())
                    } else if ((if (!(heightDimension == expand || heightDimension == fill || heightDimension == wrap) && heightDimension != null) 0 else handled) == 0) {
                        throw s_2(11)
                    }
                }
            }
            val actionModifier = actionRef.v as o3.b_2?
            actionBlock@ do {
                if (actionModifier != null) {
                    val action = actionModifier.b
                    val overrideId = translationContext.n
                    // translationContext.n, when set, replaces the view id as the click target for
                    // both kinds of intent below.
                    val targetId: Int = overrideId ?: viewId
                    var failure: Throwable? = null
                    lookup@ do {
                        var isLazyItem = false
                        try {
                            isLazyItem = translationContext.f
                        } catch (e: Throwable) {
                            failure = e
                            break@lookup
                        }
                        val appWidgetId = translationContext.b
                        val receiver = translationContext.o
                        // Inside a lazy item (translationContext.f) a click becomes a fill-in
                        // intent on the target. Elsewhere each click becomes a broadcast
                        // PendingIntent.
                        if (isLazyItem) {
                            try {
                                val intent: Intent
                                if (action is q3.d_2) {
                                    if (action !is q3.e_2) {
                                        throw s_2(11)
                                    }
                                    intent = oa.a_2.e(action.a, translationContext, targetId)
                                } else {
                                    if (action !is o3.e_2) {
                                        throw IllegalStateException(("Cannot create fill-in Intent for action type: " + action).toString())
                                    }
                                    if (receiver == null) {
                                        throw IllegalArgumentException("In order to use LambdaAction, actionBroadcastReceiver must be provided".toString())
                                    }
                                    val actionKey = action.a
                                    // A lambda action is sent as a broadcast to the receiver
                                    // component with action ACTION_TRIGGER_LAMBDA, carrying the
                                    // action key and the app widget id. Without a receiver it
                                    // throws, and the catch turns that into the logged failure.
                                    intent = oa.a_2.e(Intent().setComponent(receiver).setAction("ACTION_TRIGGER_LAMBDA").putExtra("EXTRA_ACTION_KEY", actionKey).putExtra("EXTRA_APPWIDGET_ID", appWidgetId), translationContext, targetId)
                                }
                                views.setOnClickFillInIntent(targetId, intent)
                                break@actionBlock
                            } catch (e: Throwable) {
                                failure = e
                            }
                        } else {
                            try {
                                val broadcast: PendingIntent
                                if (action is q3.d_2) {
                                    if (action !is q3.e_2) {
                                        throw s_2(11)
                                    }
                                    val broadcastIntent = action.a
                                    if (broadcastIntent.data == null) {
                                        // PendingIntent matching ignores extras but compares data,
                                        // so a data URI from oa.a_2.t with the target id keeps the
                                        // intents for different views apart. It is set only when
                                        // the intent has no data yet.
                                        broadcastIntent.data = oa.a_2.t(translationContext, targetId, 5, "")
                                    }
                                    // Flags 201326592 combine PendingIntent.FLAG_UPDATE_CURRENT
                                    // and FLAG_IMMUTABLE, so an existing matching PendingIntent
                                    // takes the new extras and cannot be changed by whoever
                                    // receives it.
                                    broadcast = PendingIntent.getBroadcast(appContext, 0, broadcastIntent, 201326592)
                                } else {
                                    if (action !is o3.e_2) {
                                        throw IllegalStateException(("Cannot create PendingIntent for action type: " + action).toString())
                                    }
                                    if (receiver == null) {
                                        throw IllegalArgumentException("In order to use LambdaAction, actionBroadcastReceiver must be provided".toString())
                                    }
                                    val lambdaAction = action
                                    val actionKey = lambdaAction.a
                                    val intent = Intent().setComponent(receiver).setAction("ACTION_TRIGGER_LAMBDA").putExtra("EXTRA_ACTION_KEY", actionKey).putExtra("EXTRA_APPWIDGET_ID", appWidgetId)
                                    // Here the data is always replaced and includes the action
                                    // key, so two lambda actions on the same view id still get
                                    // separate PendingIntents.
                                    intent.data = oa.a_2.t(translationContext, targetId, 5, lambdaAction.a)
                                    broadcast = PendingIntent.getBroadcast(appContext, 0, intent, 201326592)
                                }
                                views.setOnClickPendingIntent(targetId, broadcast)
                                break@actionBlock
                            } catch (e: Throwable) {
                                failure = e
                            }
                        }
                    } while (false)
                    // Reached only when building the intent threw, because success breaks out of
                    // actionBlock first. The failure is logged with the action and not rethrown,
                    // so the rest of the modifiers are still applied.
                    Log.e("GlanceAppWidget", "Unrecognized Action: $action", failure)
                }
            } while (false)
            val cornerRadius = cornerRadiusRef.v as androidx.glance.unit.Dimension?
            if (cornerRadius != null) {
                // Corner radius is applied only from API 31. Lower levels log a warning and leave
                // the view's corners as they are.
                if (Build.VERSION.SDK_INT >= 31) {
                    x_2.a.a(views, viewId, cornerRadius)
                } else {
                    Log.w("GlanceAppWidget", "Cannot set the rounded corner of views before Api 31.")
                }
            }
            val padding = paddingRef.v as y3.p_2?
            if (padding != null) {
                val resources: Resources = context.resources
                val left = padding.b
                val leftValue = left.a
                // Each side is c_2.l of its b part plus its a value. The sum is treated as dp and
                // converted to pixels further down.
                val leftDp = com.bumptech.glide.c_2.l(left.b, resources) + leftValue
                val start = padding.c
                val startValue = start.a
                val startDp = com.bumptech.glide.c_2.l(start.b, resources) + startValue
                val top = padding.d
                val topValue = top.a
                val topDp = com.bumptech.glide.c_2.l(top.b, resources) + topValue
                val right = padding.e
                val rightValue = right.a
                val rightDp = com.bumptech.glide.c_2.l(right.b, resources) + rightValue
                val end = padding.f
                val endValue = end.a
                val endDp = com.bumptech.glide.c_2.l(end.b, resources) + endValue
                val bottom = padding.g
                val bottomValue = bottom.a
                val bottomDp = com.bumptech.glide.c_2.l(bottom.b, resources) + bottomValue
                val isRtl = translationContext.c
                // Start and end fold into left and right by layout direction: left takes end in
                // RTL and start otherwise, right the opposite. Example LTR with left 4, start 8,
                // end 2 and right 0: left 12, right 2.
                val totalLeft = (if (isRtl) endDp else startDp) + leftDp
                val totalRight = rightDp + (if (!isRtl) endDp else startDp)
                val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                views.setViewPadding(viewDef.a, TypedValue.applyDimension(1, totalLeft, displayMetrics).toInt(), TypedValue.applyDimension(1, topDp, displayMetrics).toInt(), TypedValue.applyDimension(1, totalRight, displayMetrics).toInt(), TypedValue.applyDimension(1, bottomDp, displayMetrics).toInt())
            }
            val sdk = Build.VERSION.SDK_INT
            var visibility = 4
            if (sdk >= 31) {
                val margin = marginRef.v as g2_2?
                if (margin != null) {
                    margin.javaClass
                    setViewLayoutMargin(views, viewId, null, 0)
                    margin.javaClass
                    setViewLayoutMargin(views, viewId, null, 4)
                    margin.javaClass
                    setViewLayoutMargin(views, viewId, null, 1)
                    margin.javaClass
                    setViewLayoutMargin(views, viewId, null, 2)
                    margin.javaClass
                    setViewLayoutMargin(views, viewId, null, 5)
                    margin.javaClass
                    setViewLayoutMargin(views, viewId, null, 3)
                }
            }
            a0.d_2.u(auxiliaryRef.v)
            val enabled = enabledRef.v as n0_2?
            if (enabled != null) {
                enabled.javaClass
                views.setBoolean(viewId, "setEnabled", false)
            }
            val semantics = semanticsRef.v as m4.b_2?
            if (semantics != null) {
                val descriptions = semantics.b.a() as List<String?>?
                if (descriptions != null) {
                    // fj.p_2.u1 turns the description list into the single content description
                    // string.
                    views.setContentDescription(viewId, fj.p_2.u1(descriptions, null, null, null, null, 63))
                }
            }
            // A non-zero visibility resource id takes precedence over the enum value. The
            // hidden_semSetIntInteger method is searched among RemoteViews' declared methods and,
            // if found, invoked with the view id, setVisibility and the resource id. If not found,
            // a warning is logged and the integer is resolved here.
            val visibilityRes = visibilityResRef.w
            if (visibilityRes != 0) {
                // Prefer the hidden integer-resource setter; fall back to resolving the resource here.
                var invoked = 0
                applied@ do {
                    unsupported@ do {
                        val declaredMethods: Array<Method>
                        val length: Int
                        var index = 0
                        try {
                            declaredMethods = views.javaClass.declaredMethods
                            length = declaredMethods.size
                            invoked = 0
                            index = 0
                        } catch (e: NoSuchElementException) {
                            invoked = 0
                            break@unsupported
                        }
                        while (true) {
                            // Running off the end of the method list leaves invoked at 0, so the
                            // fallback below resolves the resource.
                            if (index >= length) {
                                try {
                                    throw NoSuchElementException("Array contains no element matching the predicate.")
                                } catch (e: NoSuchElementException) {
                                    break
                                }
                            }
                            val method: Method
                            try {
                                method = declaredMethods[index]
                            } catch (e: NoSuchElementException) {
                                break
                            }
                            try {
                                method.isAccessible = true
                                if (method.name == "hidden_semSetIntInteger") {
                                    val args = arrayOfNulls<Any>(3)
                                    args[0] = viewId
                                    args[1] = "setVisibility"
                                    args[2] = visibilityRes
                                    // Errors from invoke are not caught here. They leave the
                                    // method as IllegalAccessException or
                                    // InvocationTargetException, as its throws list declares.
                                    method.invoke(views, *args)
                                    invoked = 1
                                    break@applied
                                }
                                index++
                                invoked = 0
                            } catch (e: NoSuchElementException) {
                                invoked = 1
                                break
                            }
                        }
                    } while (false)
                    Log.w("GlanceAppWidget", "hidden_semSetIntInteger isn't supported.")
                } while (false)
                if (invoked == 0) {
                    // Resolved values map 1 to 4 (View.INVISIBLE), 2 to 8 (View.GONE) and anything
                    // else to 0 (View.VISIBLE).
                    val resolved = context.resources.getInteger(visibilityResRef.w)
                    if (resolved != 1) {
                        visibility = if (resolved != 2) 0 else 8
                    }
                    views.setViewVisibility(viewId, visibility)
                }
            } else {
                // Ordinal 0 gives View.VISIBLE, 1 keeps 4 (View.INVISIBLE) and 2 gives 8
                // (View.GONE). Any other ordinal throws s_2(11).
                val ordinal = (visibilityRef.v as n3.z_2).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw s_2(11)
                        }
                        visibility = 8
                    }
                } else {
                    visibility = 0
                }
                views.setViewVisibility(viewId, visibility)
            }
            if (w3.a_2.a) {
                val debugValue = debugRef.v
                if (debugValue != null) {
                    val debugModifier = debugValue as p3.e_2
                }
            }
        }

        /**
         * The high 16 bits of the header hold the length, unless they are all ones; then the
         * length is the next int in the parcel. Example: header 0x00140002 gives 20 without
         * reading anything, while 0xFFFF0002 reads one more int.
         */
        @JvmStatic
        fun readSize(parcel: Parcel, header: Int): Int {
            if ((header and 0xffff.inv()) != -65536) {
                return ((header shr 16) and 65535).toChar().code
            }
            return parcel.readInt()
        }

        /**
         * Below API 31 the height must be Wrap, Fill or Expand, and nothing is set on the view.
         * Any other dimension, such as Dp, throws IllegalArgumentException.
         */
        @JvmStatic
        fun applyHeight(views: RemoteViews, height: y3.n_2, viewId: Int) {
            val sdk = Build.VERSION.SDK_INT
            val expand = androidx.glance.unit.Dimension.Expand
            val wrap = androidx.glance.unit.Dimension.Wrap
            val dimension = height.b
            if (sdk < 31) {
                val supported = zb.a_2.F0(arrayOf<androidx.glance.unit.Dimension>(wrap, androidx.glance.unit.Dimension.Fill, expand))
                val layouts = b2_2.a
                if (!supported.contains(dimension)) {
                    throw IllegalArgumentException("Using a height of $dimension requires a complex layout before API 31")
                }
                return
            }
            // On API 31 and 32, Dimension.Wrap and Dimension.Expand need no call either. From API 33 every dimension
            // is passed on.
            if (sdk < 33 && zb.a_2.F0(arrayOf<androidx.glance.unit.Dimension>(wrap, expand)).contains(dimension)) {
                return
            }
            x_2.a.b(views, viewId, dimension)
        }

        /**
         * resolveRefs is true, so an attribute that points at another resource yields the final
         * value. An attribute the theme does not set returns null.
         */
        @JvmStatic
        fun resolveAttribute(context: Context, attr: Int): TypedValue? {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attr, value, true)) {
                return value
            }
            return null
        }

        /**
         * Same rules as applyHeight, applied to width, with x_2.a.c making the final call.
         */
        @JvmStatic
        fun applyWidth(views: RemoteViews, width: y3.u_2, viewId: Int) {
            val sdk = Build.VERSION.SDK_INT
            val expand = androidx.glance.unit.Dimension.Expand
            val wrap = androidx.glance.unit.Dimension.Wrap
            val dimension = width.b
            if (sdk < 31) {
                val supported = zb.a_2.F0(arrayOf<androidx.glance.unit.Dimension>(wrap, androidx.glance.unit.Dimension.Fill, expand))
                val layouts = b2_2.a
                if (!supported.contains(dimension)) {
                    throw IllegalArgumentException("Using a width of $dimension requires a complex layout before API 31")
                }
                return
            }
            if (sdk < 33 && zb.a_2.F0(arrayOf<androidx.glance.unit.Dimension>(wrap, expand)).contains(dimension)) {
                return
            }
            x_2.a.c(views, viewId, dimension)
        }

        /**
         * Type 18 is TypedValue.TYPE_INT_BOOLEAN. Any other type, or an attribute that does not
         * resolve, returns defaultValue.
         */
        @JvmStatic
        fun resolveBoolean(attr: Int, context: Context, defaultValue: Boolean): Boolean {
            var result = defaultValue
            val value = resolveAttribute(context, attr)
            if (value != null && value.type == 18) {
                result = value.data != 0
            }
            return result
        }

        /**
         * For each pair of consecutive entries, sums the absolute differences of the b and c
         * components of e().a(), then returns true when the c total is below the b total. Fewer
         * than two entries count as horizontal. Example: points (0,0), (10,2) and (20,1) give
         * deltas (10,2) and (10,1), total (20,3), so true. Equal totals give false.
         */
        @JvmStatic
        fun isMostlyHorizontal(changes: ArrayList<h1.k_2>): Boolean {
            val size = changes.size
            val horizontal = true
            if (size < 2) {
                return true
            }
            val deltas: List<q0.c_2>
            if (changes.size != 0 && changes.size != 1) {
                val collected = ArrayList<q0.c_2>()
                deltas = collected
                var previous: h1.k_2 = changes[0]
                val lastIndex = zb.a_2.j0(changes)
                var index = 0
                // Each step pairs changes[index - 1] with changes[index], so n entries give n - 1
                // deltas.
                while (index < lastIndex) {
                    index++
                    val next = changes[index]
                    val current = next
                    val before = previous
                    val delta = c0_2.c(
                        Math.abs(q0.c_2.b(before.e().a()) - q0.c_2.b(current.e().a())),
                        Math.abs(q0.c_2.c(before.e().a()) - q0.c_2.c(current.e().a()))
                    )
                    collected.add(q0.c_2(delta))
                    previous = next
                }
            } else {
                deltas = fj.r_2.v
            }
            val total: Long
            if (deltas.size == 1) {
                total = (fj.p_2.q1(deltas) as q0.c_2).a
            } else {
                if (deltas.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.")
                }
                var sum: q0.c_2 = fj.p_2.q1(deltas) as q0.c_2
                val lastIndex = zb.a_2.j0(deltas)
                if (1 <= lastIndex) {
                    var index = 1
                    while (true) {
                        val value = deltas[index].a
                        val added = q0.c_2.e(sum.a, value)
                        sum = q0.c_2(added)
                        if (index == lastIndex) break
                        index++
                    }
                }
                total = sum.a
            }
            val totalX = q0.c_2.b(total)
            return if (q0.c_2.c(total) < totalX) horizontal else false
        }

        /**
         * The first unit type converts through density.B. The second multiplies its value by
         * fontSize, so 1.5 with fontSize 14 gives 21. Any other type gives NaN.
         */
        @JvmStatic
        fun resolveTextUnit(textUnit: Long, fontSize: Float, density: androidx.compose.ui.unit.Density): Float {
            val unitType = v1.i_2.b(textUnit)
            return if (v1.j_2.a(unitType, 4294967296L)) {
                density.B(textUnit)
            } else if (v1.j_2.a(unitType, 8589934592L)) {
                v1.i_2.c(textUnit) * fontSize
            } else {
                Float.NaN
            }
        }

        /**
         * Rounds up before wh.a_2.o0: 2.1 becomes 3.0, and -2.9 becomes -2.0.
         */
        @JvmStatic
        fun ceilToInt(value: Float): Int {
            return wh.a_2.o0(Math.ceil(value.toDouble()).toFloat())
        }

        /**
         * Like resolveAttribute, but an unset attribute throws IllegalArgumentException naming the
         * component and the attribute's resource name.
         */
        @JvmStatic
        fun resolveOrThrow(attr: Int, context: Context, componentName: String): TypedValue {
            val value = resolveAttribute(context, attr)
            if (value == null) {
                throw IllegalArgumentException(String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.resources.getResourceName(attr)))
            }
            return value
        }

        /**
         * Never throws. A null profile, or any failure such as a device with no default adapter,
         * is caught as a Throwable and logged with its message.
         */
        @JvmStatic
        fun closeProfileProxy(profileType: Int, profile: BluetoothProfile?) {
            try {
                if (profile == null) {
                    throw Exception("proxy == null")
                }
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profileType, profile)
            } catch (e: Throwable) {
                a0.d_2.z("closeProfileProxy() : Exception : ", e.message, "Pearl_BluetoothAdapterCloseProfileProxy")
            }
        }

        /**
         * Stores owner as the view's tag under m5.a_2.view_tree_saved_state_registry_owner,
         * replacing any owner set there before.
         */
        @JvmStatic
        fun setViewTreeSavedStateRegistryOwner(view: View, owner: m5.g_2) {
            view.setTag(m5.a_2.view_tree_saved_state_registry_owner, owner)
        }
    }

    abstract fun matches(value: c1.c_2): Boolean

    abstract fun evaluate(value: c1.i_2): Any?

    abstract fun write(buffer: ByteArray, offset: Int, length: Int)

    /**
     * Emits a box, in Glance form through c0_2.a or, in preview or when useCompose is true, as a
     * Compose layout node with a measure policy from composeAlignment. Defaults: useCompose false,
     * glanceModifier p_2.b, composeModifier m0.i_2.c, boxAlignment y3.c_2.d and composeAlignment
     * fd.c_2.G. The receiver is tracked as a seventh slot.
     */
    open fun AdaptiveBox(useComposeIn: Boolean, glanceModifierIn: androidx.glance.GlanceModifier, modifier: androidx.compose.ui.Modifier, glanceAlignment: androidx.glance.layout.Alignment, alignment: androidx.compose.ui.Alignment, content: kotlin.jvm.functions.Function2, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        var useCompose = useComposeIn
        var glanceModifier = glanceModifierIn
        val impl = composer as ComposerImpl
        impl.startRestartGroup(-1766004639)
        val defaultUseCompose = defaults and 1
        var dirty: Int
        if (defaultUseCompose != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (impl.changed(useCompose)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val defaultGlanceModifier = defaults and 2
        if (defaultGlanceModifier != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (impl.changed(glanceModifierIn)) 32 else 16)
        }
        val defaultModifier = defaults and 4
        var composeModifier: androidx.compose.ui.Modifier
        if (defaultModifier != 0) {
            dirty = dirty or 0x180
            composeModifier = modifier
        } else if ((changed and 0x380) == 0) {
            composeModifier = modifier
            dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
        } else {
            composeModifier = modifier
        }
        var boxAlignment: androidx.glance.layout.Alignment
        if ((changed and 0x1c00) == 0) {
            val flag: Int
            if ((defaults and 8) == 0) {
                boxAlignment = glanceAlignment
                flag = if (impl.changed(glanceAlignment)) 2048 else 1024
            } else {
                boxAlignment = glanceAlignment
                flag = 1024
            }
            dirty = dirty or flag
        } else {
            boxAlignment = glanceAlignment
        }
        val defaultAlignment = defaults and 16
        var composeAlignment: androidx.compose.ui.Alignment
        if (defaultAlignment != 0) {
            dirty = dirty or 0x6000
            composeAlignment = alignment
        } else if ((0xe000 and changed) == 0) {
            composeAlignment = alignment
            dirty = dirty or (if (impl.changed(alignment)) 16384 else 8192)
        } else {
            composeAlignment = alignment
        }
        val contentFlag: Int
        if ((defaults and 32) != 0) {
            contentFlag = 196608
            dirty = dirty or contentFlag
        } else if ((0x70000 and changed) == 0) {
            contentFlag = if (impl.changedInstance(content)) 131072 else 65536
            dirty = dirty or contentFlag
        }
        val thisFlag: Int
        if ((defaults and 64) != 0) {
            thisFlag = 1572864
            dirty = dirty or thisFlag
        } else if ((0x380000 and changed) == 0) {
            thisFlag = if (impl.changed(this)) 1048576 else 524288
            dirty = dirty or thisFlag
        }
        // Seven slots each reading 2 give 599186 (0x92492) under the mask 0x2db6db.
        if ((0x2db6db and dirty) == 599186 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            impl.startDefaults()
            if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                impl.skipToGroupEnd()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                if (defaultUseCompose != 0) {
                    useCompose = false
                }
                if (defaultGlanceModifier != 0) {
                    glanceModifier = p_2.b
                }
                if (defaultModifier != 0) {
                    composeModifier = m0.i_2.c
                }
                if ((defaults and 8) != 0) {
                    boxAlignment = y3.c_2.d
                    dirty = dirty and 0x1c00.inv()
                }
                if (defaultAlignment != 0) {
                    composeAlignment = fd.c_2.G
                }
            }
            impl.endDefaults()
            if (!isPreview(impl) && !useCompose) {
                impl.startReplaceableGroup(1596416880)
                val boxContent = androidx.compose.runtime.internal.composableLambda(impl, -2075254045, true, w.c0_2(12, content))
                val centerAlignment = y3.c_2.c
                // Flags for c0_2.a: dirty shr 3 and 0xe moves glanceModifier's slot to the first
                // position, dirty shr 6 and 0x70 moves boxAlignment's slot (0x1c00) to the second,
                // and 0x180 fixes the content slot.
                c0_2.a(glanceModifier, boxAlignment, boxContent, impl, (dirty shr 3 and 0xe) or 0x180 or 0 or (dirty shr 6 and 0x70), 0)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(1596416657)
                impl.startReplaceableGroup(733328855)
                val measurePolicy = w.k_2.b(composeAlignment, impl)
                impl.startReplaceableGroup(-1323940314)
                val compositeKey = impl.L
                val locals = impl.currentCompositionLocalMap
                d1.f_2.e.javaClass
                val nodeFactory = d1.e_2.b
                val skippable = androidx.compose.ui.layout.a_2.f(composeModifier)
                // These masks always leave 6: shl 3 and 0x70 keeps bits that the following shl 9
                // moves above 0x1c00, so the masked part is 0. skippable.o then receives (6 shr 3)
                // and 0x70, which is 0.
                val layoutFlags = (((dirty shr 6 and 0xe) or (dirty shr 9 and 0x70)) shl 3 and 0x70) shl 9 and 0x1c00 or 6
                if (impl.a !is c0.c_2) {
                    oa.a_2.N()
                    throw null
                }
                impl.startNode()
                if (impl.K) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.d_2.e1(impl, measurePolicy, d1.e_2.e)
                com.bumptech.glide.d_2.e1(impl, locals, d1.e_2.d)
                val setKey = d1.e_2.f
                if (impl.K || impl.rememberedValue() != compositeKey) {
                    impl.updateRememberedValue(compositeKey)
                    impl.apply(compositeKey, setKey)
                }
                skippable.o(p2_2(impl), impl, (layoutFlags shr 3) and 0x70)
                impl.startReplaceableGroup(2058660585)
                // content's slot sits at 0x70000, and shr 15 and 0xe moves it into the first slot
                // of the lambda's changed value.
                content.s(impl, (dirty shr 15) and 0xe)
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ud.i_2(this, useCompose, glanceModifier, composeModifier, boxAlignment, composeAlignment, content, changed, defaults))
        }
    }

    /**
     * Emits a column, through GlanceBox with horizontal and vertical alignment ints or, in preview
     * or with useCompose, as a Compose layout node. Defaults: useCompose false, glanceModifier
     * p_2.b, composeModifier m0.i_2.c, horizontal y3.c_2.c.l(), vertical 0, arrangement w.f_2.b
     * and alignment fd.c_2.K. Nine slots are tracked, the receiver last.
     */
    open fun AdaptiveColumn(useComposeIn: Boolean, glanceModifierIn: androidx.glance.GlanceModifier, modifier: androidx.compose.ui.Modifier, horizontalIn: Int, verticalIn: Int, arrangement: androidx.compose.foundation.layout.Arrangement.Vertical, alignment: androidx.compose.ui.Alignment.Horizontal, content: kotlin.jvm.functions.Function2, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        var useCompose = useComposeIn
        var horizontal = horizontalIn
        var vertical = verticalIn
        var verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical
        val impl = composer as ComposerImpl
        impl.startRestartGroup(1346608374)
        val defaultUseCompose = defaults and 1
        var dirty: Int
        if (defaultUseCompose != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (impl.changed(useCompose)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val defaultGlanceModifier = defaults and 2
        var glanceModifier: androidx.glance.GlanceModifier
        if (defaultGlanceModifier != 0) {
            dirty = dirty or 0x30
            glanceModifier = glanceModifierIn
        } else if ((changed and 0x70) == 0) {
            glanceModifier = glanceModifierIn
            dirty = dirty or (if (impl.changed(glanceModifierIn)) 32 else 16)
        } else {
            glanceModifier = glanceModifierIn
        }
        val defaultModifier = defaults and 4
        var composeModifier: androidx.compose.ui.Modifier
        if (defaultModifier != 0) {
            dirty = dirty or 0x180
            composeModifier = modifier
        } else if ((changed and 0x380) == 0) {
            composeModifier = modifier
            dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
        } else {
            composeModifier = modifier
        }
        if ((changed and 0x1c00) == 0) {
            val flag: Int = if ((defaults and 8) == 0 && impl.changed(horizontal)) 2048 else 1024
            dirty = dirty or flag
        }
        if ((0xe000 and changed) == 0) {
            val flag: Int = if ((defaults and 16) == 0 && impl.changed(vertical)) 16384 else 8192
            dirty = dirty or flag
        }
        val defaultArrangement = defaults and 32
        if (defaultArrangement != 0) {
            dirty = dirty or 0x30000
            verticalArrangement = arrangement
        } else if ((0x70000 and changed) == 0) {
            verticalArrangement = arrangement
            dirty = dirty or (if (impl.changed(arrangement)) 131072 else 65536)
        } else {
            verticalArrangement = arrangement
        }
        val defaultAlignment = defaults and 64
        if (defaultAlignment != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (impl.changed(alignment)) 1048576 else 524288)
        }
        val contentFlag: Int
        if ((defaults and 128) != 0) {
            contentFlag = 12582912
            dirty = dirty or contentFlag
        } else if ((0x1c00000 and changed) == 0) {
            contentFlag = if (impl.changedInstance(content)) 8388608 else 4194304
            dirty = dirty or contentFlag
        }
        val thisFlag: Int
        if ((defaults and 256) != 0) {
            thisFlag = 100663296
            dirty = dirty or thisFlag
        } else if ((0xe000000 and changed) == 0) {
            thisFlag = if (impl.changed(this)) 67108864 else 33554432
            dirty = dirty or thisFlag
        }
        var horizontalAlignment: androidx.compose.ui.Alignment.Horizontal
        // Nine slots each reading 2 give 38347922 (0x2492492) under the mask 0xb6db6db.
        if ((0xb6db6db and dirty) == 38347922 && impl.skipping) {
            impl.skipToGroupEnd()
            horizontalAlignment = alignment
        } else {
            impl.startDefaults()
            val startAlignment = fd.c_2.K
            if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                impl.skipToGroupEnd()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 16) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                glanceModifier = glanceModifierIn
                horizontalAlignment = alignment
            } else {
                if (defaultUseCompose != 0) {
                    useCompose = false
                }
                glanceModifier = if (defaultGlanceModifier != 0) p_2.b else glanceModifierIn
                if (defaultModifier != 0) {
                    composeModifier = m0.i_2.c
                }
                if ((defaults and 8) != 0) {
                    horizontal = y3.c_2.c.l()
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 16) != 0) {
                    val centerAlignment = y3.c_2.c
                    dirty = dirty and 0xe000.inv()
                    vertical = 0
                }
                if (defaultArrangement != 0) {
                    verticalArrangement = w.f_2.b
                }
                horizontalAlignment = if (defaultAlignment != 0) startAlignment else alignment
            }
            impl.endDefaults()
            if (!isPreview(impl) && !useCompose) {
                impl.startReplaceableGroup(1418114954)
                val columnContent = androidx.compose.runtime.internal.composableLambda(impl, -1053965540, true, ud.j_2(content, 0))
                val shifted = dirty shr 6
                // Flags for GlanceBox: glanceModifier's slot (0x70) becomes the first,
                // horizontal's (0x1c00) the second and vertical's (0xe000) the third, matching
                // GlanceBox's parameter order. 0xc00 fixes the content slot.
                GlanceBox(glanceModifier, horizontal, vertical, columnContent, impl, (shifted and 0x380) or (dirty shr 3 and 0xe or 0xc00 or (shifted and 0x70)), 0)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(1418114660)
                val shifted = dirty shr 12
                val columnFlags = (dirty shr 6 and 0xe) or (shifted and 0x70) or (shifted and 0x380)
                impl.startReplaceableGroup(-483455358)
                val defaultPolicy = w.n_2.a
                impl.startReplaceableGroup(1089876336)
                val measurePolicy: b1.l_2
                // With the default arrangement and alignment, the shared policy w.n_2.a is used
                // without remembering anything. Any other pair builds a policy with
                // androidx.compose.foundation.layout.b_2.d and remembers it, keyed on both.
                if (verticalArrangement == w.f_2.b && horizontalAlignment == startAlignment) {
                    measurePolicy = w.n_2.a
                } else {
                    impl.startReplaceableGroup(511388516)
                    val policyChanged = impl.changed(verticalArrangement) or impl.changed(horizontalAlignment)
                    var cached = impl.rememberedValue()
                    if (policyChanged || cached == fd.c_2.C) {
                        val spacing = verticalArrangement.a()
                        val crossAxis = w.o_2(horizontalAlignment)
                        cached = androidx.compose.foundation.layout.b_2.d(2, w.m_2(0, verticalArrangement), spacing, crossAxis)
                        impl.updateRememberedValue(cached)
                    }
                    impl.endReplaceableGroup()
                    measurePolicy = cached as b1.l_2
                }
                impl.endReplaceableGroup()
                impl.startReplaceableGroup(-1323940314)
                val compositeKey = impl.L
                val locals = impl.currentCompositionLocalMap
                d1.f_2.e.javaClass
                val nodeFactory = d1.e_2.b
                val skippable = androidx.compose.ui.layout.a_2.f(composeModifier)
                val layoutFlags = ((columnFlags shl 3 and 0x70) shl 9 and 0x1c00) or 6
                if (impl.a !is c0.c_2) {
                    oa.a_2.N()
                    throw null
                }
                impl.startNode()
                if (impl.K) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.d_2.e1(impl, measurePolicy, d1.e_2.e)
                com.bumptech.glide.d_2.e1(impl, locals, d1.e_2.d)
                val setKey = d1.e_2.f
                if (impl.K || impl.rememberedValue() != compositeKey) {
                    impl.updateRememberedValue(compositeKey)
                    impl.apply(compositeKey, setKey)
                }
                skippable.o(p2_2(impl), impl, (layoutFlags shr 3) and 0x70)
                impl.startReplaceableGroup(2058660585)
                // content's slot at 0x1c00000 is moved by shr 21 and 0xe into the lambda's first
                // slot.
                content.s(impl, (dirty shr 21) and 0xe)
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ud.k_2(this, useCompose, glanceModifier, composeModifier, horizontal, vertical, verticalArrangement, horizontalAlignment, content, changed, defaults))
        }
    }

    /**
     * Shows a bitmap, as a Glance image through if_.h_2.c or, in preview or with useCompose, as a
     * Compose image. Unlike the other Adaptive functions it never checks skipping, so the body
     * runs on every recomposition. Defaults: useCompose false, glanceModifier p_2.b,
     * composeModifier m0.i_2.c, glance content scale 1, contentScale al.a_2.y and an empty
     * description. Defaults bit 32 is never tested, so imageBitmap must always be passed.
     */
    open fun AdaptiveImage(useComposeIn: Boolean, glanceModifierIn: androidx.glance.GlanceModifier, modifier: androidx.compose.ui.Modifier, glanceContentScaleIn: Int, contentScaleIn: androidx.compose.ui.layout.ContentScale, imageBitmap: Bitmap, contentDescriptionIn: String?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        var useCompose = useComposeIn
        var glanceContentScale = glanceContentScaleIn
        val impl = composer as ComposerImpl
        impl.startRestartGroup(1749381977)
        if ((defaults and 1) != 0) useCompose = false
        val glanceModifier: androidx.glance.GlanceModifier = if ((defaults and 2) != 0) p_2.b else glanceModifierIn
        val composeModifier: androidx.compose.ui.Modifier = if ((defaults and 4) != 0) m0.i_2.c else modifier
        val dirty: Int
        if ((defaults and 8) != 0) {
            dirty = changed and 0x1c00.inv()
            glanceContentScale = 1
        } else {
            dirty = changed
        }
        val contentScale: androidx.compose.ui.layout.ContentScale = if ((defaults and 16) != 0) al.a_2.y else contentScaleIn
        val contentDescription: String? = if ((defaults and 64) != 0) "" else contentDescriptionIn
        if (!isPreview(impl) && !useCompose) {
            impl.startReplaceableGroup(1046622082)
            if_.h_2.c(n3.f_2(imageBitmap), contentDescription, glanceModifier, glanceContentScale, null, impl, (dirty shr 15 and 0x70) or 8 or (dirty shl 3 and 0x380) or (dirty and 0x1c00), 16)
            impl.endReplaceableGroup()
        } else {
            impl.startReplaceableGroup(1046621788)
            // The bitmap is wrapped once in r0.d_2, and u0.a_2 paints it with v1.f_2.b and a size
            // from wh.a_2.b of the bitmap's full width and height.
            val image = r0.d_2(imageBitmap)
            val bitmap = image.a
            androidx.compose.foundation.a_2.a(u0.a_2(image, v1.f_2.b, wh.a_2.b(bitmap.width, bitmap.height)), contentDescription, composeModifier, null, contentScale, 0.0f, impl, (dirty shr 15 and 0x70) or 8 or (dirty and 0x380) or (dirty and 0xe000), 104)
            impl.endReplaceableGroup()
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ud.l_2(this, useCompose, glanceModifier, composeModifier, glanceContentScale, contentScale, imageBitmap, contentDescription, changed, defaults))
        }
    }

    /**
     * Emits a row, through com.bumptech.glide.e_2.d with vertical then horizontal alignment ints
     * or, in preview or with useCompose, as a Compose layout node. Defaults: verticalAlignment
     * fd.c_2.I, horizontal y3.c_2.c.l(), vertical 0 and arrangement w.f_2.a, with the same
     * useCompose and modifier defaults as AdaptiveColumn.
     */
    open fun AdaptiveRow(useComposeIn: Boolean, glanceModifierIn: androidx.glance.GlanceModifier, modifier: androidx.compose.ui.Modifier, alignment: androidx.compose.ui.Alignment.Vertical, horizontalIn: Int, verticalIn: Int, arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, content: kotlin.jvm.functions.Function2, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        var useCompose = useComposeIn
        var horizontal = horizontalIn
        var vertical = verticalIn
        val impl = composer as ComposerImpl
        impl.startRestartGroup(2057578050)
        val defaultUseCompose = defaults and 1
        var dirty: Int
        if (defaultUseCompose != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (impl.changed(useCompose)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val defaultGlanceModifier = defaults and 2
        if (defaultGlanceModifier != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (impl.changed(glanceModifierIn)) 32 else 16)
        }
        val defaultModifier = defaults and 4
        var composeModifier: androidx.compose.ui.Modifier
        if (defaultModifier != 0) {
            dirty = dirty or 0x180
            composeModifier = modifier
        } else if ((changed and 0x380) == 0) {
            composeModifier = modifier
            dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
        } else {
            composeModifier = modifier
        }
        val defaultAlignment = defaults and 8
        var verticalAlignment: androidx.compose.ui.Alignment.Vertical
        if (defaultAlignment != 0) {
            dirty = dirty or 0xc00
            verticalAlignment = alignment
        } else if ((changed and 0x1c00) == 0) {
            verticalAlignment = alignment
            dirty = dirty or (if (impl.changed(alignment)) 2048 else 1024)
        } else {
            verticalAlignment = alignment
        }
        if ((0xe000 and changed) == 0) {
            val flag: Int = if ((defaults and 16) == 0 && impl.changed(horizontal)) 16384 else 8192
            dirty = dirty or flag
        }
        if ((0x70000 and changed) == 0) {
            val flag: Int = if ((defaults and 32) == 0 && impl.changed(vertical)) 131072 else 65536
            dirty = dirty or flag
        }
        val defaultArrangement = defaults and 64
        if (defaultArrangement != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (impl.changed(arrangement)) 1048576 else 524288)
        }
        val contentFlag: Int
        if ((defaults and 128) != 0) {
            contentFlag = 12582912
            dirty = dirty or contentFlag
        } else if ((0x1c00000 and changed) == 0) {
            contentFlag = if (impl.changedInstance(content)) 8388608 else 4194304
            dirty = dirty or contentFlag
        }
        val thisFlag: Int
        if ((defaults and 256) != 0) {
            thisFlag = 100663296
            dirty = dirty or thisFlag
        } else if ((0xe000000 and changed) == 0) {
            thisFlag = if (impl.changed(this)) 67108864 else 33554432
            dirty = dirty or thisFlag
        }
        var glanceModifier: androidx.glance.GlanceModifier
        var horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal
        // Same nine-slot skip test as AdaptiveColumn, with the receiver again in the last slot.
        if ((0xb6db6db and dirty) == 38347922 && impl.skipping) {
            impl.skipToGroupEnd()
            glanceModifier = glanceModifierIn
            horizontalArrangement = arrangement
        } else {
            impl.startDefaults()
            val topAlignment = fd.c_2.I
            if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                impl.skipToGroupEnd()
                if ((defaults and 16) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaults and 32) != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                glanceModifier = glanceModifierIn
                composeModifier = modifier
                horizontalArrangement = arrangement
            } else {
                if (defaultUseCompose != 0) {
                    useCompose = false
                }
                glanceModifier = if (defaultGlanceModifier != 0) p_2.b else glanceModifierIn
                composeModifier = if (defaultModifier != 0) m0.i_2.c else modifier
                if (defaultAlignment != 0) {
                    verticalAlignment = topAlignment
                }
                if ((defaults and 16) != 0) {
                    horizontal = y3.c_2.c.l()
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaults and 32) != 0) {
                    val centerAlignment = y3.c_2.c
                    dirty = dirty and 0x70000.inv()
                    vertical = 0
                }
                horizontalArrangement = if (defaultArrangement != 0) w.f_2.a else arrangement
            }
            impl.endDefaults()
            if (!isPreview(impl) && !useCompose) {
                impl.startReplaceableGroup(1596891412)
                // Flags: glanceModifier's slot goes first, vertical's (0x70000) second and
                // horizontal's (0xe000) third, matching the argument order of e_2.d. 0xc00 fixes
                // the content slot.
                com.bumptech.glide.e_2.d(glanceModifier, vertical, horizontal, androidx.compose.runtime.internal.composableLambda(impl, 1580141386, true, ud.j_2(content, 1)), impl, (dirty shr 6 and 0x380) or (dirty shr 3 and 0xe or 0xc00 or (dirty shr 12 and 0x70)), 0)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(1596891120)
                val rowFlags = (dirty shr 3 and 0x380) or (dirty shr 6 and 0xe or (dirty shr 15 and 0x70))
                impl.startReplaceableGroup(693286680)
                val defaultPolicy = w.z_2.a
                impl.startReplaceableGroup(-837807694)
                val measurePolicy: b1.l_2
                // Same policy choice as AdaptiveColumn, with w.z_2.a as the shared default and 1
                // instead of 2 as the first argument of b_2.d.
                if (horizontalArrangement == w.f_2.a && verticalAlignment == topAlignment) {
                    measurePolicy = w.z_2.a
                } else {
                    impl.startReplaceableGroup(511388516)
                    val policyChanged = impl.changed(horizontalArrangement) or impl.changed(verticalAlignment)
                    var cached = impl.rememberedValue()
                    if (policyChanged || cached == fd.c_2.C) {
                        val spacing = horizontalArrangement.a()
                        val crossAxis = w.o_2(verticalAlignment)
                        cached = androidx.compose.foundation.layout.b_2.d(1, w.m_2(1, horizontalArrangement), spacing, crossAxis)
                        impl.updateRememberedValue(cached)
                    }
                    impl.endReplaceableGroup()
                    measurePolicy = cached as b1.l_2
                }
                impl.endReplaceableGroup()
                impl.startReplaceableGroup(-1323940314)
                val compositeKey = impl.L
                val locals = impl.currentCompositionLocalMap
                d1.f_2.e.javaClass
                val nodeFactory = d1.e_2.b
                val skippable = androidx.compose.ui.layout.a_2.f(composeModifier)
                val layoutFlags = ((rowFlags shl 3 and 0x70) shl 9 and 0x1c00) or 6
                if (impl.a !is c0.c_2) {
                    oa.a_2.N()
                    throw null
                }
                impl.startNode()
                if (impl.K) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                com.bumptech.glide.d_2.e1(impl, measurePolicy, d1.e_2.e)
                com.bumptech.glide.d_2.e1(impl, locals, d1.e_2.d)
                val setKey = d1.e_2.f
                if (impl.K || impl.rememberedValue() != compositeKey) {
                    impl.updateRememberedValue(compositeKey)
                    impl.apply(compositeKey, setKey)
                }
                skippable.o(p2_2(impl), impl, (layoutFlags shr 3) and 0x70)
                impl.startReplaceableGroup(2058660585)
                content.s(impl, (dirty shr 21) and 0xe)
                impl.endReplaceableGroup()
                impl.endNode()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
                impl.endReplaceableGroup()
            }
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(ud.k_2(this, useCompose, glanceModifier, composeModifier, verticalAlignment, horizontal, vertical, horizontalArrangement, content, changed, defaults))
        }
    }

    /**
     * Emits d_2.k with the Glance modifier's slot or, in preview or with useCompose,
     * androidx.compose.foundation.layout.b_2.a with the Compose modifier's slot. Four slots are
     * tracked, the receiver last. 1170 under the mask 0x16db means all four are unchanged, and the
     * body is then skipped.
     */
    open fun AdaptiveSpacer(useComposeIn: Boolean, glanceModifierIn: androidx.glance.GlanceModifier, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        var useCompose = useComposeIn
        val impl = composer as ComposerImpl
        impl.startRestartGroup(513252068)
        val defaultUseCompose = defaults and 1
        var dirty: Int
        if (defaultUseCompose != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (impl.changed(useCompose)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val defaultGlanceModifier = defaults and 2
        var glanceModifier: androidx.glance.GlanceModifier
        if (defaultGlanceModifier != 0) {
            dirty = dirty or 0x30
            glanceModifier = glanceModifierIn
        } else if ((changed and 0x70) == 0) {
            glanceModifier = glanceModifierIn
            dirty = dirty or (if (impl.changed(glanceModifierIn)) 32 else 16)
        } else {
            glanceModifier = glanceModifierIn
        }
        val defaultModifier = defaults and 4
        var composeModifier: androidx.compose.ui.Modifier
        if (defaultModifier != 0) {
            dirty = dirty or 0x180
            composeModifier = modifier
        } else if ((changed and 0x380) == 0) {
            composeModifier = modifier
            dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
        } else {
            composeModifier = modifier
        }
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (impl.changed(this)) 2048 else 1024)
        }
        if ((0x16db and dirty) == 1170 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            if (defaultUseCompose != 0) {
                useCompose = false
            }
            if (defaultGlanceModifier != 0) {
                glanceModifier = p_2.b
            }
            if (defaultModifier != 0) {
                composeModifier = m0.i_2.c
            }
            if (!isPreview(impl) && !useCompose) {
                impl.startReplaceableGroup(-1543767290)
                com.bumptech.glide.d_2.k(glanceModifier, impl, (dirty shr 3) and 0xe, 0)
                impl.endReplaceableGroup()
            } else {
                impl.startReplaceableGroup(-1543767417)
                androidx.compose.foundation.layout.b_2.a(composeModifier, impl, (dirty shr 6) and 0xe)
                impl.endReplaceableGroup()
            }
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(h4.e_2(this, useCompose, glanceModifier, composeModifier, changed, defaults))
        }
    }
}
