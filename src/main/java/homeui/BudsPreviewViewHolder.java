/*
 * Holds one RecyclerView row's background ImageView, found by id once in the constructor so later
 * code can reach it without searching again.
 */
package homeui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;

public final class BudsPreviewViewHolder extends RecyclerView.ViewHolder {
    public final ImageView backgroundImage;

    public BudsPreviewViewHolder(View view) {
        super(view);
        this.backgroundImage = (ImageView) view.findViewById(IdRes.buds_preview_bg);
    }
}
