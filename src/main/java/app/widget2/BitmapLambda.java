/*
 * The constructor stores every argument of one AdaptiveImage call. invoke casts its first argument
 * to the composer, unboxes the second without reading it, and calls AdaptiveImage on the stored
 * CommonUtil in the original argument order.
 */
package app.widget2;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import cg.CommonUtil;
import androidx.glance.GlanceModifier;
import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

/**
 * Restart block that replays one AdaptiveImage call with its captured painter, bitmap and
 * label.
 */
public final class BitmapLambda extends Lambda implements Function2 {
    public final CommonUtil content;
    public final boolean isVisible;
    public final GlanceModifier modifier;
    public final Modifier padding;
    public final int scale;
    public final ContentScale painter;
    public final Bitmap bitmap;
    public final String label;
    public final int changed;
    public final int flags;

    /**
     * Argument order is AdaptiveImage's without the composer; i is stored as scale and imageSource
     * as painter.
     */
    public BitmapLambda(CommonUtil commonUtil, boolean z, GlanceModifier widgetModifier, Modifier uiModifier, int i, ContentScale imageSource, Bitmap bitmap, String str, int i2, int i3) {
        super(2);
        this.content = commonUtil;
        this.isVisible = z;
        this.modifier = widgetModifier;
        this.padding = uiModifier;
        this.scale = i;
        this.painter = imageSource;
        this.bitmap = bitmap;
        this.label = str;
        this.changed = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 1 is set on the stored changed value before it goes through D1; flags goes back as
        // captured.
        int shuffleBits = com.bumptech.glide.d_2.D1(this.changed | 1);
        this.content.AdaptiveImage(this.isVisible, this.modifier, this.padding, this.scale, this.painter, this.bitmap, this.label, composer, shuffleBits, this.flags);
        return Unit.INSTANCE;
    }
}
