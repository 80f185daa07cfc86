package app.runnables;

import com.google.android.material.chip.SeslExpandableContainer;

/** Work posted to a view after a state change; kind 1 lays out an expandable container again. */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((SeslExpandableContainer) target).requestLayout();
        }
    }
}
