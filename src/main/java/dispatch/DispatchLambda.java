/*
 * Packs several unrelated one-argument callbacks into one class. The constructor's kind picks the
 * branch, and target and payload are cast to whatever that branch needs. The branches clean up
 * after failures, launch a task, combine modifiers, cache and resolve typefaces, forward touch
 * events and place an element with a layer. Each call reads only the three final fields and its
 * argument. A kind paired with target or payload objects of the wrong types therefore fails with a
 * ClassCastException at call time. Failure kinds cast the argument to Throwable and route it
 * through handleFailure.
 */
package dispatch;

import android.graphics.Typeface;
import android.view.MotionEvent;

import caching.TypefaceCache;
import app.listeners.AppHelper;
import dispatchers.HandlerDispatcher;

import fonts.DefaultFontFamily;
import fonts.FixedTypefaceResult;
import fonts.FontFamily;
import fonts.FontResolver;
import fonts.FontWeight;
import fonts.NamedFontFamily;
import fonts.PlatformTypefaces;
import fonts.TypefaceRequest;
import fonts.TypefaceResult;

import functions.Callback;

import app.persistence.StateHolder;
import holders.ValueHolder;

import jobs.LaunchedTask;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.sync.c_2;
import kotlinx.coroutines.sync.g_2;

import lambdas.ArityLambda;

import launching.CoroutineLauncher;

import layers.LayerBlock;
import layers.LayerNode;

import locks.SyncLock;

import modifiers.ModifierChain;

import packing.IntPacking;

import placement.PlacedElement;
import placement.PlacementContext;

import results.UnitResult;

import styles.TypefaceStyles;

import tasks.TaskSource;

import touch.TouchInterceptor;
import touch.TouchState;

import units.PackedOffset;

public final class DispatchLambda extends ArityLambda implements Callback {
    /**
     * Selects the branch in both call and handleFailure. Values 1 to 6, 9 and 10 are handled
     * explicitly, and any other value falls to the default failure branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchLambda(Object target, int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Cleanup for failure kinds. Kind 9 removes pending posts of the payload Runnable from the
     * dispatcher's handler. Kind 10 passes the payload's y field to target.b, and every other kind
     * passes the payload itself. The throwable is ignored in all branches.
     */
    public final void handleFailure(Throwable throwable) {
        switch (kind) {
            case 10:
                ((g_2) target).b(((c_2) payload).y);
                break;
            case 9:
                ((HandlerDispatcher) target).handler.removeCallbacks((Runnable) payload);
                break;
            default:
                ((g_2) target).b(payload);
                break;
        }
    }

    @Override
    public final Object call(Object arg) {
        switch (kind) {
            default:
                handleFailure((Throwable) arg);
                return UnitResult.INSTANCE;

            case 10:
                handleFailure((Throwable) arg);
                return UnitResult.INSTANCE;

            case 9:
                handleFailure((Throwable) arg);
                return UnitResult.INSTANCE;

            case 6:
                // Wraps the payload TaskSource in a LaunchedTask and hands it to CoroutineLauncher
                // with the target as the first argument. The argument passed to call is ignored.
                CoroutineLauncher.launch((b0_2) target, null, 0, new LaunchedTask((TaskSource) payload, null), 3);
                return UnitResult.INSTANCE;

            case 5:
                // The incoming modifier is the receiver of combine and the stored payload chain
                // the argument. The combined chain is handed to target.M.
                ModifierChain modifier = (ModifierChain) arg;
                AppHelper.checkParamNotNull(modifier, "it");
                ((androidx.compose.ui.node.a_2) target).M(modifier.combine((ModifierChain) payload));
                return UnitResult.INSTANCE;

            case 4:
                // The result is written into, or removed from, the cache keyed by the request held
                // in payload.
                TypefaceResult finalResult = (TypefaceResult) arg;
                AppHelper.checkParamNotNull(finalResult, "finalResult");

                StateHolder state = (StateHolder) target;
                SyncLock lock = (SyncLock) state.first;

                // Uses the lock from the state's first slot, so that updates to the cache in its
                // second slot are serialized with other holders of that lock.
                synchronized (lock) {
                    // finalResult must be a FixedTypefaceResult. A non-cacheable result evicts any
                    // earlier entry for the request instead of leaving it in place.
                    if (((FixedTypefaceResult) finalResult).cacheable) {
                        ((TypefaceCache) state.second).put((TypefaceRequest) payload, finalResult);
                    } else {
                        ((TypefaceCache) state.second).remove((TypefaceRequest) payload);
                    }
                }
                return UnitResult.INSTANCE;

            case 3: {
                // Resolves the request synchronously. onAsyncCompletion is only null-checked and
                // never called.
                Callback onAsyncCompletion = (Callback) arg;
                AppHelper.checkParamNotNull(onAsyncCompletion, "onAsyncCompletion");

                FontResolver holder = (FontResolver) target;
                TypefaceRequest request = (TypefaceRequest) payload;
                AppHelper.checkParamNotNull(request, "typefaceRequest");
                AppHelper.checkParamNotNull(holder.platformFontLoader, "platformFontLoader");
                AppHelper.checkParamNotNull(holder.createDefaultTypeface, "createDefaultTypeface");

                ValueHolder valueHolder = holder.typefaceAdapter;
                FontFamily family = request.fontFamily;
                // A null family counts as the default family.
                boolean isDefaultFamily = family == null ? true : family instanceof DefaultFontFamily;
                Object platformTypefaces = valueHolder.value;
                int fontStyle = request.fontStyle;
                FontWeight fontWeight = request.fontWeight;
                Typeface namedTypeface = null;
                Object result = null;
                resolve:
                {
                    Typeface typeface;
                    // The default family always resolves with a null name. The v field of the
                    // platform typefaces object decides between the a and b lookups.
                    if (isDefaultFamily) {
                        switch (((androidx.glance.appwidget.protobuf.g_2) (PlatformTypefaces) platformTypefaces).v) {
                            case 0:
                                AppHelper.checkParamNotNull(fontWeight, "fontWeight");
                                typeface = androidx.glance.appwidget.protobuf.g_2.a(null, fontWeight, fontStyle);
                                break;
                            default:
                                AppHelper.checkParamNotNull(fontWeight, "fontWeight");
                                typeface = androidx.glance.appwidget.protobuf.g_2.b(null, fontWeight, fontStyle);
                                break;
                        }
                    } else {
                        // A family that is neither default nor named leaves result null, so the
                        // check after the block throws "Could not load font".
                        if (!(family instanceof NamedFontFamily)) {
                            break resolve;
                        }
                        PlatformTypefaces typefaces = (PlatformTypefaces) platformTypefaces;
                        NamedFontFamily namedFamily = (NamedFontFamily) family;
                        switch (((androidx.glance.appwidget.protobuf.g_2) typefaces).v) {
                            // When v is 0 the name is used as it is, without any weight suffix.
                            case 0:
                                AppHelper.checkParamNotNull(namedFamily, "name");
                                AppHelper.checkParamNotNull(fontWeight, "fontWeight");
                                typeface = androidx.glance.appwidget.protobuf.g_2.a(namedFamily.name, fontWeight, fontStyle);
                                break;
                            default: {
                                AppHelper.checkParamNotNull(namedFamily, "name");
                                AppHelper.checkParamNotNull(fontWeight, "fontWeight");
                                String name = namedFamily.name;
                                AppHelper.checkParamNotNull(name, "name");
                                // Weight bucket in hundreds picks the platform family of that weight
                                // (name-thin, -light, -medium, -black); the others keep the name.
                                int weightClass = fontWeight.weight / 100;
                                // Example: weight 300 gives class 3 and the suffix -light. Weights
                                // 400 and 600 to 799 add nothing, and 800 to 1099 add -black.
                                if (weightClass >= 0 && weightClass < 2) {
                                    name = name + "-thin";
                                }
                                if (2 <= weightClass && weightClass < 4) {
                                    name = name + "-light";
                                }
                                if (weightClass != 4) {
                                    if (weightClass == 5) {
                                        name = name + "-medium";
                                    }
                                    if (!(6 <= weightClass && weightClass < 8) && (8 <= weightClass && weightClass < 11)) {
                                        name = name + "-black";
                                    }
                                }
                                // An empty name skips the named lookup and falls back to the
                                // null-name lookup.
                                if (name.length() != 0) {
                                    Typeface candidate = androidx.glance.appwidget.protobuf.g_2.b(name, fontWeight, fontStyle);
                                    // The named candidate is kept only if it differs both from the
                                    // platform default with the matching style and from the
                                    // null-name lookup. Otherwise the null-name lookup is used.
                                    if (!AppHelper.valuesEqual(candidate,
                                            Typeface.create(Typeface.DEFAULT, TypefaceStyles.styleFor(fontWeight, fontStyle)))
                                            && !AppHelper.valuesEqual(candidate,
                                            androidx.glance.appwidget.protobuf.g_2.b(null, fontWeight, fontStyle))) {
                                        namedTypeface = candidate;
                                        result = namedTypeface;
                                    }
                                }
                                typeface = result == null
                                        ? androidx.glance.appwidget.protobuf.g_2.b(null, fontWeight, fontStyle)
                                        : namedTypeface;
                                break;
                            }
                        }
                    }
                    // Both the default and the named paths end here marked cacheable, so a kind 4
                    // callback receiving this result stores it.
                    result = new FixedTypefaceResult(typeface, true);
                }
                if (result == null) {
                    throw new IllegalStateException("Could not load font");
                }
                return result;
            }

            case 2: {
                MotionEvent event = (MotionEvent) arg;
                AppHelper.checkParamNotNull(event, "motionEvent");

                // Action 0 is ACTION_DOWN. The handler's Boolean answer for the down event sets
                // dispatchMode to 2 when true and 3 when false. Later events are forwarded and
                // their answers ignored.
                if (event.getActionMasked() == 0) {
                    TouchState touchState = (TouchState) target;
                    Callback handler = ((TouchInterceptor) payload).onTouchEvent;
                    // An unset onTouchEvent is reported as an uninitialized lateinit property.
                    if (handler == null) {
                        AppHelper.throwLateinitError("onTouchEvent");
                        throw null;
                    }
                    touchState.dispatchMode = ((Boolean) handler.call(event)).booleanValue() ? 2 : 3;
                } else {
                    Callback handler = ((TouchInterceptor) payload).onTouchEvent;
                    if (handler == null) {
                        AppHelper.throwLateinitError("onTouchEvent");
                        throw null;
                    }
                    handler.call(event);
                }
                return UnitResult.INSTANCE;
            }

            case 1:
                PlacementContext scope = (PlacementContext) arg;
                AppHelper.checkParamNotNull(scope, "$this$layout");

                PlacedElement placeable = (PlacedElement) target;
                LayerBlock layerBlock = ((LayerNode) payload).layerBlock;

                AppHelper.checkParamNotNull(placeable, "<this>");
                AppHelper.checkParamNotNull(layerBlock, "layerBlock");

                // The packed origin is added to contentOffset field by field: x from the high 32
                // bits of each and y via PackedOffset.getY. The element is then placed with 0.0f
                // and the node's layer block.
                long origin = IntPacking.pack(0, 0);
                long offset = placeable.contentOffset;
                int originY = PackedOffset.getY(origin);
                placeable.placeWithLayer(
                        IntPacking.pack((int) (origin >> 32) + (int) (offset >> 32), PackedOffset.getY(offset) + originY),
                        0.0f,
                        layerBlock);
                return UnitResult.INSTANCE;
        }
    }
}
