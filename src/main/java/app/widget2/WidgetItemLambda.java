/*
 * Stores the arguments of one WidgetContent2.drawBackground call and replays it on each invoke.
 * invoke casts the first argument to Composer and reads and discards the int in the second.
 */
package app.widget2;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

public final class WidgetItemLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final WidgetContent2 content;

    public final int iconRes;

    public final Bitmap background;

    public final float size;

    public final boolean active;

    public final String description;

    public final Intent intent;

    /**
     * The stored value is never modified: invoke ORs in 1 on each call without writing the result
     * back, so repeated invokes see the same flags.
     */
    public final int changed;

    public final int defaults;

    public WidgetItemLambda(WidgetContent2 content, int iconRes, Bitmap bitmap, float size, boolean active, String description, Intent intent, int changed, int defaults) {
        super(2);
        this.content = content;
        this.iconRes = iconRes;
        this.background = bitmap;
        this.size = size;
        this.active = active;
        this.description = description;
        this.intent = intent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        WidgetContent2 widgetContent2 = this.content;
        int icon = this.iconRes;
        Bitmap bitmap = this.background;
        float itemSize = this.size;
        boolean isActive = this.active;
        String text = this.description;
        Intent clickIntent = this.intent;
        int changedFlags = this.changed;
        int defaultFlags = this.defaults;
        // changed | 1 always sets the lowest bit before D1 is applied, so a stored 4 is passed in
        // as 5; defaults goes through untouched.
        widgetContent2.drawBackground(icon, bitmap, itemSize, isActive, text, clickIntent, composer, com.bumptech.glide.d_2.D1(changedFlags | 1), defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
