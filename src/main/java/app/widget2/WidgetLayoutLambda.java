/*
 * Holds the arguments of one WidgetContent2.layoutContent call and replays them on invoke. changed
 * | 1 is passed through D1, and the int in the second argument is read and discarded.
 */
package app.widget2;

import androidx.compose.runtime.Composer;

public final class WidgetLayoutLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final WidgetContent2 content;

    /**
     * Handed back to layoutContent exactly as given, with no conversion.
     */
    public final long spec;

    public final int primary;

    public final int secondary;

    public final int changed;

    public final int defaults;

    public WidgetLayoutLambda(WidgetContent2 content, long spec, int primary, int secondary, int changed, int defaults) {
        super(2);
        this.content = content;
        this.spec = spec;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        this.content.layoutContent(this.spec, this.primary, this.secondary, composer, com.bumptech.glide.d_2.D1(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
