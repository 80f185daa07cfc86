/*
 * Holds a deferred two-argument composable call that replays one of five layout methods on a
 * WidgetContent, using arguments captured when the instance was built. The constructor stores
 * every argument in final fields. invoke unboxes the composer and the flag integer and hands them
 * to render, which picks the layout method from $widgetType. render takes the flags for the layout
 * call from the captured $changed, not from its own changed parameter, so each instance repeats
 * the same call and only the composer differs between invocations.
 */
package app.widget2;

import android.content.Context;

import app.noise.WidgetInfo;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ActionButtonLambda extends Lambda implements Function2 {
    /**
     * Selects the layout: 0 compact, 1 medium, 2 triple, 3 single, and any other value quad.
     */
    public final int $widgetType;
    public final WidgetContent $this_AlignedColumnContent;
    public final int $index;
    public final Context $context;
    public final WidgetInfo $widgetData;
    public final boolean $widgetUIState;
    public final Class $widgetReceiver;
    public final boolean $expanded;
    /**
     * Flags for the layout call are built from this value with bit 0 set, not from the changed
     * argument render receives.
     */
    public final int $changed;

    /**
     * super(2) declares arity two to match Function2. Parameter order differs from field order, so
     * callers pass index and changed first and widgetType third.
     */
    public ActionButtonLambda(int index, int changed, int widgetType, Context context, WidgetContent widgetContent, WidgetInfo widgetInfo, Class widgetReceiver, boolean widgetUIState, boolean expanded) {
        super(2);
        this.$widgetType = widgetType;
        this.$this_AlignedColumnContent = widgetContent;
        this.$index = index;
        this.$context = context;
        this.$widgetData = widgetInfo;
        this.$widgetUIState = widgetUIState;
        this.$widgetReceiver = widgetReceiver;
        this.$expanded = expanded;
        this.$changed = changed;
    }

    public final void render(Composer composer, int changed) {
        // Recompose with the captured flags marked as forced.
        switch (this.$widgetType) {
            case 0:
                // Example: $changed 0 passes D1(1) to the layout call, and $changed 6 passes
                // D1(7); a value with bit 0 already set, such as 5, passes D1(5) unchanged.
                this.$this_AlignedColumnContent.layoutCompact(this.$index, this.$context, this.$widgetData, this.$widgetUIState, this.$widgetReceiver, this.$expanded, composer, com.bumptech.glide.d_2.D1(this.$changed | 1));
                return;
            case 1:
                this.$this_AlignedColumnContent.layoutMedium(this.$index, this.$context, this.$widgetData, this.$widgetUIState, this.$widgetReceiver, this.$expanded, composer, com.bumptech.glide.d_2.D1(this.$changed | 1));
                return;
            case 2:
                this.$this_AlignedColumnContent.layoutTriple(this.$index, this.$context, this.$widgetData, this.$widgetUIState, this.$widgetReceiver, this.$expanded, composer, com.bumptech.glide.d_2.D1(this.$changed | 1));
                return;
            case 3:
                this.$this_AlignedColumnContent.layoutSingle(this.$index, this.$context, this.$widgetData, this.$widgetUIState, this.$widgetReceiver, this.$expanded, composer, com.bumptech.glide.d_2.D1(this.$changed | 1));
                return;
            default:
                // Every value outside 0 to 3, negatives included, falls through to layoutQuad.
                this.$this_AlignedColumnContent.layoutQuad(this.$index, this.$context, this.$widgetData, this.$widgetUIState, this.$widgetReceiver, this.$expanded, composer, com.bumptech.glide.d_2.D1(this.$changed | 1));
                return;
        }
    }

    /**
     * Each type unboxes the flags and delegates to render. The result is always Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A second argument that is not a Number throws ClassCastException before render runs.
        switch (this.$widgetType) {
            case 0:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 2:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 3:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
