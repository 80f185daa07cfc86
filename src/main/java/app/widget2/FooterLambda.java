/*
 * Wraps a deferred composable call that has a WidgetContent draw either the launch widget or the
 * preview from values captured at construction. invoke unboxes its two arguments and forwards them
 * to render. render chooses the drawing method from $widgetType and ignores its own changed
 * parameter.
 */
package app.widget2;

import android.content.Context;

import app.noise.WidgetInfo;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FooterLambda extends Lambda implements Function2 {
    public final int $widgetType;
    public final Context $context;
    /**
     * Feeds only the flags argument of the drawing call, after being OR-ed with 1; for example 4
     * becomes 5 and 3 stays 3.
     */
    public final int $index;
    public final WidgetInfo $state;
    public final Class $targetClass;
    public final WidgetContent $this_AlignedColumnContent;

    /**
     * widgetType comes last in the argument list and is the only selector render reads.
     */
    public FooterLambda(WidgetContent widgetContent, Context context, WidgetInfo widgetInfo, Class targetClass, int index, int widgetType) {
        super(2);
        this.$widgetType = widgetType;
        this.$this_AlignedColumnContent = widgetContent;
        this.$context = context;
        this.$state = widgetInfo;
        this.$targetClass = targetClass;
        this.$index = index;
    }

    public final void render(Composer composer, int changed) {
        // Recompose with the captured flags marked as forced.
        switch (this.$widgetType) {
            case 0:
                this.$this_AlignedColumnContent.drawLaunchWidget(this.$context, this.$state, this.$targetClass, composer, com.bumptech.glide.d_2.D1(this.$index | 1));
                return;
            default:
                // Any widgetType other than 0 draws the preview, including negatives.
                this.$this_AlignedColumnContent.drawPreview(this.$context, this.$state, this.$targetClass, composer, com.bumptech.glide.d_2.D1(this.$index | 1));
                return;
        }
    }

    /**
     * Both types delegate to render and return Unit.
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
