package resource;

import android.graphics.drawable.AnimatedImageDrawable;

/** A decoded animated image; kind tells which decoder made it. */
public final class AnimatedDrawableHolder {
    public final int kind;
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableHolder(int kind, AnimatedImageDrawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
