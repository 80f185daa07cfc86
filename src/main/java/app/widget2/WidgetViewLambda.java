/*
 * Replays a dispatchContent call on a WidgetContent: the constructor stores the call's arguments,
 * and invoke passes them back with the composer it receives and with the stored changed value, bit
 * 1 set, passed through D1.
 */
package app.widget2;

import android.content.Context;

import androidx.compose.runtime.Composer;

import app.noise.WidgetInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WidgetViewLambda extends Lambda implements Function2 {
    public final WidgetContent view;
    public final int width;
    public final int height;
    public final Context context;
    public final WidgetInfo provider;
    public final boolean isVisible;
    public final Class providerClass;
    public final boolean flag;
    public final int changed;

    /**
     * Constructor order differs from dispatchContent's: the third int, i3, is the changed value,
     * and the WidgetContent comes after the context.
     */
    public WidgetViewLambda(int i, int i2, int i3, Context context, WidgetContent widgetContent, WidgetInfo widgetInfo, Class cls, boolean z, boolean z2) {
        super(2);
        this.view = widgetContent;
        this.width = i;
        this.height = i2;
        this.context = context;
        this.provider = widgetInfo;
        this.isVisible = z;
        this.providerClass = cls;
        this.flag = z2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int from the composer is unboxed but not used; only the stored changed value reaches
        // dispatchContent.
        this.view.dispatchContent(this.width, this.height, this.context, this.provider, this.isVisible, this.providerClass, this.flag, composer, com.bumptech.glide.d_2.D1(this.changed | 1));
        return Unit.INSTANCE;
    }
}
