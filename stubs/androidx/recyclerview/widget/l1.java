package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stand-in for recyclerview's RecyclerView.ViewHolder under the minified name the app's holders
 * extend; the served ViewHolder does the work. Called members only.
 */
public abstract class l1 extends RecyclerView.ViewHolder {
    public l1(View itemView) {
        super(itemView);
    }
}
