/*
 * A single Function1 object stands in for many unrelated callbacks. The constructor fixes an
 * integer kind and one captured object, and invoke switches on kind, casting both the argument and
 * the captured object to the types that branch expects. Kinds 3 and 4 are routed to
 * addTextLayoutResults, kinds 6 and 15 to accept, and kinds 9, 20 and 22 to 25 to onError; each of
 * these helpers switches on kind again to pick its own body. Some kinds return Unit, others a
 * value such as a Boolean, a String or the preferences object. A kind paired with a captured
 * object of another type fails with ClassCastException at the first cast.
 */
package app.callbacks;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.compose.ui.platform.e0_2;
import androidx.compose.ui.platform.e1_2;
import androidx.compose.ui.platform.i0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.q_2;
import androidx.compose.ui.platform.w1_2;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.input.pointer.PointerIcon;
import androidx.compose.ui.input.pointer.PointerIcon_androidKt;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.samsung.accessory.obsato.module.setupwizard.AskParentActivity;

import d1.s0_2;

import d3.g0_2;
import d3.i_2;


import fj.r_2;

import j1.s_2;
import j1.t_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import k0.a0_2;
import k0.y_2;

import kotlinx.coroutines.CancellableContinuation;

import n4.j_2;

import o1.u_2;

import y5.m_2;

import z.e_2;
import z.f_2;
import z.g_2;

import z0.b0_2;
import z0.o_2;

import app.receiver.TaskRunner;
import util.AppUtils;
import fota.FotaUtil;

/** One function object shared by many callbacks; {@code kind} selects which body runs. */
public final class DispatchLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction and never changed, so one instance always runs the same branch in
     * invoke and in the helpers it calls.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch, so its runtime type must match what the branch for kind
     * expects.
     */
    public final Object captured;

    /**
     * super(1) gives the Lambda base an arity of one, matching the single argument of
     * Function1.invoke.
     */
    public DispatchLambda(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Appends at most one layout result to the list. It returns true only when kind 3 added an
     * entry; the default branch returns false even when it added one.
     */
    public final Boolean addTextLayoutResults(List list) {
        switch (this.kind) {
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "textLayoutResult");
                // Kind 3 reuses the result already held in field n of H(); when n is null nothing
                // is added and the method returns false.
                t_2 layoutResult = ((f_2) this.captured).H().n;
                if (layoutResult != null) {
                    list.add(layoutResult);
                }
                return layoutResult != null;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "textLayoutResult");
                // The default branch builds a new result from the fields of the state returned by
                // G() instead of reading a stored one.
                e_2 layoutState = ((g_2) this.captured).G();
                LayoutDirection layoutDirection = layoutState.o;
                t_2 result = null;
                // A result is built only when o, i, j and n are all non-null; if any is null the
                // list is left unchanged.
                if (layoutDirection != null) {
                    Density density = layoutState.i;
                    if (density != null) {
                        // The plain text in field a is wrapped with empty span and paragraph
                        // lists, so any styling comes only from the style in field b.
                        AnnotatedString text = new AnnotatedString(layoutState.a, Collections.emptyList(), Collections.emptyList());
                        if (layoutState.j != null && layoutState.n != null) {
                            long constraints = v1.a_2.a(layoutState.p, 0, 0);
                            TextStyle style = layoutState.b;
                            r_2 placeholders = r_2.v;
                            int maxLines = layoutState.f;
                            boolean softWrap = layoutState.e;
                            int overflow = layoutState.d;
                            FontFamily.Resolver fontResolver = layoutState.c;
                            // The input record and the measurer below take the same text, style,
                            // placeholders, density and font resolver, so both describe the same
                            // layout.
                            s_2 input = new s_2(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection, fontResolver, constraints);
                            TextStyle measureStyle = layoutState.b;
                            FontFamily.Resolver measureFontResolver = layoutState.c;
                            MultiParagraphIntrinsics measurer = new MultiParagraphIntrinsics(text, measureStyle, placeholders, density, measureFontResolver);
                            int paragraphMaxLines = layoutState.f;
                            // Only an overflow value of exactly 2 sets this flag: overflow 2 gives
                            // true, and any other value such as 1 gives false.
                            boolean ellipsis = layoutState.d == 2;
                            j1.f_2 paragraph = new j1.f_2(measurer, constraints, paragraphMaxLines, ellipsis);
                            long layoutSize = layoutState.l;
                            // The size stored in field l is attached unchanged to the new result.
                            result = new t_2(input, paragraph, layoutSize);
                        }
                    }
                }
                if (result != null) {
                    list.add(result);
                }
                // This branch reports false whether or not a result was added above.
                return Boolean.FALSE;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        Object target = this.captured;
        switch (kind) {
            case 0:
                o_2 change = (o_2) obj;
                switch (kind) {
                    case 0:
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(change, "it");
                        kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) target;
                        long position = change.g;
                        // The delta is computed from fields c and g; when change.a() is true the
                        // constant q0.c_2.b is passed to the callback in its place.
                        long delta = q0.c_2.d(change.c, position);
                        callback.invoke(change, new q0.c_2(change.a() ? q0.c_2.b : delta));
                        androidx.compose.ui.input.pointer.ConsumedData consumed = change.l;
                        // The down and position changes are marked consumed only after the
                        // callback has run, so the callback still sees them unconsumed.
                        consumed.setDownChange(true);
                        consumed.setPositionChange(true);
                        return unit;
                    default:
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(change, "it");
                        ((FotaUtil) ((a0.a_2) target)).getClass();
                        throw null;
                }
            case 1:
            case 5:
            case 7:
            // Kinds 1, 5 and 7, and any kind without its own case (such as 18), land here, so the
            // captured object must then be a CharSequence and the argument a kotlin.text.MatchResult.
            default:
                kotlin.text.MatchResult match = (kotlin.text.MatchResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(match, "it");
                return zj.i_2.D1((CharSequence) target, match);
            case 2:
                long offset = ((q0.c_2) obj).a;
                ((AppUtils) target).getClass();
                throw null;
            case 3:
                // Kinds 3 and 4 share this helper, which tells them apart: kind 3 reads a stored
                // result, and kind 4 takes the default path and builds one.
                return addTextLayoutResults((List) obj);
            case 4:
                return addTextLayoutResults((List) obj);
            case 6:
                accept(obj);
                return unit;
            case 8:
                PointerIcon requested = (PointerIcon) obj;
                // The captured object is cast to z0.m_2 and then to q_2, so it must be a q_2 for
                // this branch to run.
                q_2 view = (q_2) ((z0.m_2) target);
                // A null request is replaced by the default pointer icon before it is applied to the view.
                if (requested == null) {
                    view.getClass();
                    PointerIcon.Companion.getClass();
                    requested = PointerIcon_androidKt.getPointerIconDefault();
                }
                view.getClass();
                androidx.compose.ui.platform.g0_2.a.a(view.a, requested);
                return unit;
            case 9:
                onError((Throwable) obj);
                return unit;
            case 10:
                d1.b_2 childOwner = (d1.b_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(childOwner, "childOwner");
                // When x() is false nothing is merged and Unit is returned.
                if (childOwner.x()) {
                    // When E().b is set, w() runs before the line map E().i is read.
                    if (childOwner.E().b) {
                        childOwner.w();
                    }
                    HashMap lines = childOwner.E().i;
                    d1.a_2 alignment = (d1.a_2) target;
                    // Each entry maps an AlignmentLine to a Number that is narrowed to int and
                    // recorded together with the child's coordinator p().
                    for (Map.Entry entry : (Set<Map.Entry>) lines.entrySet()) {
                        d1.a_2.a(alignment, (AlignmentLine) entry.getKey(), ((Number) entry.getValue()).intValue(), childOwner.p());
                    }
                    s0_2 coordinator = childOwner.p().E;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(coordinator);
                    // Walks the E links from the child's outer coordinator up to alignment.a.p(),
                    // copying each coordinator's lines on the way. If a null link is met before
                    // that coordinator, checkNotNull throws NullPointerException.
                    while (!kotlin.jvm.internal.Intrinsics.areEqual(coordinator, alignment.a.p())) {
                        for (AlignmentLine line : (Set<AlignmentLine>) alignment.b(coordinator).keySet()) {
                            d1.a_2.a(alignment, line, alignment.c(coordinator, line), coordinator);
                        }
                        coordinator = coordinator.E;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(coordinator);
                    }
                }
                return unit;
            case 11:
                m0.j_2 item = (m0.j_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
                ((MutableVector) target).add(item);
                // Every non-null item is appended to the captured vector and the branch always
                // returns true.
                return Boolean.TRUE;
            case 12:
                w1_2 layer = (w1_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layer, "it");
                e0_2 delegate = (e0_2) target;
                int[] ids = e0_2.K;
                delegate.getClass();
                // The layer is registered with the snapshot observer, using the delegate's J and
                // an action built from the layer and delegate, only when m() is true.
                if (layer.m()) {
                    d1.c1_2 snapshotObserver = delegate.d.getSnapshotObserver();
                    androidx.compose.ui.platform.r_2 action = new androidx.compose.ui.platform.r_2(layer, 1, delegate);
                    snapshotObserver.a(layer, delegate.J, action);
                }
                return unit;
            case 13:
                Configuration configuration = (Configuration) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configuration, "it");
                MutableState configurationState = (MutableState) target;
                // The incoming Configuration is copied before it is stored, so later changes to
                // the caller's object do not reach the state.
                Configuration configuration2 = new Configuration(configuration);
                ProvidableCompositionLocal localConfiguration = AndroidCompositionLocals_androidKt.getLocalConfiguration();
                configurationState.setValue(configuration2);
                return unit;
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                // The result is the i0_2 built around the captured e1_2, returned as the value of
                // the DisposableEffect.
                return new i0_2((e1_2) target);
            case 15:
                accept(obj);
                return unit;
            case 16:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semantics, "$this$fakeSemanticsNode");
                h1.o_2.b(semantics, ((h1.e_2) target).a);
                return unit;
            case 17:
                u_2 request = (u_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "it");
                o1.h_2 resolver = (o1.h_2) target;
                int fontStyle = request.c;
                int fontSynthesis = request.d;
                Object extra = request.e;
                FontWeight fontWeight = request.b;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
                // A new request is built with null as its first argument while b, c, d and e are
                // copied from the incoming one; the v field of the resolved result is returned.
                return ((o1.v_2) resolver.a(new u_2(null, fontWeight, fontStyle, fontSynthesis, extra))).v;
            case 19:
                Density updatedDensity = (Density) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(updatedDensity, "it");
                ((androidx.compose.ui.node.a_2) target).J(updatedDensity);
                return unit;
            case 20:
                onError((Throwable) obj);
                return unit;
            case 21:
                Preferences preferences = (Preferences) obj;
                // On SDK_INT 31 and higher the preferences are returned unchanged.
                if (Build.VERSION.SDK_INT < 31) {
                    fj.u_2.j1(Collections.unmodifiableMap(((MutablePreferences) preferences).asMap()));
                    a0.d_2.u(target);
                    throw null;
                }
                return preferences;
            case 22:
                onError((Throwable) obj);
                return unit;
            case 23:
                onError((Throwable) obj);
                return unit;
            case 24:
                onError((Throwable) obj);
                return unit;
            case 25:
                onError((Throwable) obj);
                return unit;
            case 26:
                Integer number = (Integer) obj;
                AskParentActivity askParentActivity = (AskParentActivity) target;
                Activity activity = askParentActivity.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
                // The activity must be non-null, or checkNotNull throws; the number and the
                // captured AskParentActivity are handed to a TaskRunner of kind 29 that runs on
                // the UI thread.
                activity.runOnUiThread(new TaskRunner(number, 29, askParentActivity));
                return unit;
            case 27:
                // Identity comparison lets a collection that holds itself print a placeholder
                // instead of recursing forever in its toString.
                if (obj == ((kotlin.collections.AbstractCollection) target)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            case 28:
                Map.Entry mapEntry = (Map.Entry) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapEntry, "it");
                kotlin.collections.AbstractMap map = (kotlin.collections.AbstractMap) target;
                map.getClass();
                // Builds "key=value", for example key "a" with value 1 gives "a=1"; a key or value
                // that is the map itself prints as "(this Map)" to avoid endless recursion.
                StringBuilder sb = new StringBuilder();
                Object key = mapEntry.getKey();
                if (key == map) {
                    key = "(this Map)";
                }
                sb.append(key);
                sb.append('=');
                Object value = mapEntry.getValue();
                if (value == map) {
                    value = "(this Map)";
                }
                sb.append(value);
                return sb.toString();
        }
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "state");
                a0_2 composition = (a0_2) this.captured;
                // When the composition's h flag is set, the read is not recorded.
                if (!composition.h) {
                    // All tracker updates happen while holding the composition's lock object f.
                    synchronized (composition.f) {
                        y_2 tracker = composition.i;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(tracker);
                        Object scope = tracker.b;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(scope);
                        int token = tracker.d;
                        d0.a_2 states = tracker.c;
                        // The state collection is created on first use and registered with
                        // tracker.f under the current scope, so later reads in that scope reuse
                        // it.
                        if (states == null) {
                            states = new d0.a_2();
                            tracker.c = states;
                            tracker.f.g(scope, states);
                        }
                        // The read object is recorded with the tracker's current token d and
                        // scope.
                        tracker.c(obj, token, scope, states);
                    }
                    return;
                }
                return;
            default:
                // Any non-null argument triggers d(Unit) on the captured object; the argument's
                // value itself is not used.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
                ((ck.n_2) this.captured).d(kotlin.Unit.INSTANCE);
                return;
        }
    }

    public final void onError(Throwable th) {
        switch (this.kind) {
            case 9:
                b0_2 owner = (b0_2) this.captured;
                // A pending continuation is resumed with the failure, and the field is then
                // cleared in every case, so a later call cannot resume the same continuation
                // twice.
                CancellableContinuation continuation = owner.v;
                if (continuation != null) {
                    continuation.resumeWith(kotlin.ResultKt.createFailure(th));
                }
                owner.v = null;
                return;
            case 20:
                // A non-null throwable is wrapped in i_2 and sent to g.j. With or without one, the
                // store's absolute path is then removed from the shared map j under lock k.
                if (th != null) {
                    ((g0_2) this.captured).g.j(new i_2(th));
                }
                g0_2 store = (g0_2) this.captured;
                synchronized (g0_2.k) {
                    g0_2.j.remove(store.b().getAbsolutePath());
                }
                return;
            case 22:
                // Logs the baseline rate w; under lock B the current rate C is set back to w and E
                // is cleared.
                Log.d("InteractiveFrameClock", "Resetting frame rate to baseline at " + ((j_2) this.captured).w + "hz");
                j_2 clock = (j_2) this.captured;
                synchronized (clock.B) {
                    clock.C = clock.w;
                    clock.E = null;
                }
                return;
            case 23:
                ((kotlinx.coroutines.Job) this.captured).cancel(null);
                return;
            case 24:
                // The failure is only logged, and the continuation is resumed normally with Unit,
                // so the caller does not receive the exception.
                Log.d("GlanceStateDefinition", "Exception " + th + " at deleteStore");
                ((CancellableContinuation) this.captured).resumeWith(kotlin.Unit.INSTANCE);
                return;
            default:
                Object target = this.captured;
                // A null throwable requires v to be finished already; otherwise
                // IllegalArgumentException("Failed requirement.") is thrown.
                if (th == null) {
                    if (!((m_2) target).v.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    return;
                } else if (th instanceof CancellationException) {
                    ((m_2) target).v.cancel(true);
                    return;
                } else {
                    ((m_2) target).v.j(th.getCause() == null ? th : th.getCause());
                    return;
                }
        }
    }
}
