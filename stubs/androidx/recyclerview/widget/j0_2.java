package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * Stand-in for recyclerview's RecyclerView.Adapter under the minified name the app's adapters
 * extend: they override the minified members (a = getItemCount, c = getItemViewType, f =
 * onBindViewHolder, g = onCreateViewHolder) and call d (notifyDataSetChanged), so this class
 * passes the served adapter's calls on to them. Called members only.
 */
public abstract class j0_2 extends RecyclerView.Adapter<l1> {
    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract void f(l1 holder, int position);

    public abstract l1 g(RecyclerView parent, int viewType);

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public void onBindViewHolder(l1 holder, int position) {
        holder.r = holder.mOwnerRecyclerView;
        f(holder, position);
    }

    @Override
    public l1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g((RecyclerView) parent, viewType);
    }
}
