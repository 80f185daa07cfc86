/*
 * Renders a widget's top bar. It reads the primary and secondary values from composition locals
 * and hands them to WidgetContent.dispatchContent, together with the captured context, state and a
 * freshly resolved widget state. render performs the skip check and then the dispatch, and invoke
 * unboxes the composer and flags and forwards them to render. Both type branches run the same
 * steps with the same arguments, so the output does not depend on $widgetType.
 */
package app.widget2;

import android.content.Context;

import app.glance.widget.WidgetLocals;
import app.noise.WidgetInfo;
import broadcast.BroadcastSender;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import widgetvalues.PrimaryValue;
import widgetvalues.SecondaryValue;

public final class TopBarLambda extends Lambda implements Function2 {
    public final int $widgetType;
    public final Context $context;
    public final WidgetInfo $state;
    public final Class $targetClass;
    /**
     * Receives the dispatchContent call in both branches.
     */
    public final WidgetContent $this_dispatchContent;

    /**
     * widgetType comes last; the other captured values all feed dispatchContent directly.
     */
    public TopBarLambda(WidgetContent widgetContent, Context context, WidgetInfo widgetInfo, Class targetClass, int widgetType) {
        super(2);
        this.$widgetType = widgetType;
        this.$this_dispatchContent = widgetContent;
        this.$context = context;
        this.$state = widgetInfo;
        this.$targetClass = targetClass;
    }

    public final void render(Composer composer, int changed) {
        // Read once and used both as the dispatch context and for resolving the widget state.
        Context context = this.$context;
        switch (this.$widgetType) {
            case 0: {
                // Nothing changed and the composer may skip this group.
                if ((changed & 11) == 2) {
                    // The cast requires a ComposerImpl; any other Composer implementation throws
                    // ClassCastException.
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                WidgetContent widgetContent = this.$this_dispatchContent;
                CompositionLocal primaryLocal = WidgetLocals.LOCAL_PRIMARY;
                ComposerImpl composerState = (ComposerImpl) composer;
                // resolveWidgetState is called again on each render that is not skipped, and its
                // result is not kept in this class. The casts to PrimaryValue and SecondaryValue
                // throw ClassCastException if the locals hold other types. The false argument and
                // the flag value are fixed.
                widgetContent.dispatchContent(((PrimaryValue) composerState.consume(primaryLocal)).value, ((SecondaryValue) composerState.consume(WidgetLocals.LOCAL_SECONDARY)).value, context, this.$state, BroadcastSender.resolveWidgetState(context, this.$state), this.$targetClass, false, composer, 1839616);
                return;
            }
            default: {
                if ((changed & 11) == 2) {
                    ComposerImpl composerState = (ComposerImpl) composer;
                    if (composerState.getSkipping()) {
                        composerState.skipToGroupEnd();
                        return;
                    }
                }
                WidgetContent widgetContent2 = this.$this_dispatchContent;
                CompositionLocal primaryLocal2 = WidgetLocals.LOCAL_PRIMARY;
                ComposerImpl composerState = (ComposerImpl) composer;
                // Same call with the same arguments as type 0, so any widgetType value yields an
                // identical dispatch.
                widgetContent2.dispatchContent(((PrimaryValue) composerState.consume(primaryLocal2)).value, ((SecondaryValue) composerState.consume(WidgetLocals.LOCAL_SECONDARY)).value, context, this.$state, BroadcastSender.resolveWidgetState(context, this.$state), this.$targetClass, false, composer, 1839616);
                return;
            }
        }
    }

    /**
     * Both types unbox the flags and delegate to render, returning Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$widgetType) {
            case 0:
                // A second argument that is not a Number throws ClassCastException before render
                // runs.
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
