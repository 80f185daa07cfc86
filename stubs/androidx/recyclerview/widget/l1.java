package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stand-in for recyclerview's RecyclerView.ViewHolder under the minified name the app's holders
 * extend; the served ViewHolder does the work, j0_2 sets r when it binds. Called members only.
 */
public abstract class l1 extends RecyclerView.ViewHolder {
    /** The RecyclerView the holder is bound in (the served holder keeps it package-private). */
    public RecyclerView r;

    public l1(View itemView) {
        super(itemView);
    }
}
