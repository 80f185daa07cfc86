/*
 * Caches the views of one inline tip row, each found by id once in the constructor, so
 * TipsPagerAdapter's bind step can set text, visibility and listeners directly.
 */
package homeui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;

import tips.TipItem;

public final class TipsViewHolder extends RecyclerView.ViewHolder {
    public final TextView actionText;
    public final TextView cancelText;
    public final TextView description;
    public final View dividerView;
    public final ImageView icon;
    public final View imageLayout;
    public final View inlineCueLayout;
    /**
     * Not set here; the adapter replaces it on every bind before reading it, so it is null until
     * the first bind.
     */
    public TipItem item;

    public TipsViewHolder(View view) {
        super(view);
        this.cancelText = (TextView) view.findViewById(IdRes.text_cancel);
        this.imageLayout = view.findViewById(IdRes.layout_image_icon);
        this.icon = (ImageView) view.findViewById(IdRes.image_icon);
        this.description = (TextView) view.findViewById(IdRes.text_description);
        this.actionText = (TextView) view.findViewById(IdRes.text_action);
        this.inlineCueLayout = view.findViewById(IdRes.layout_inline_cue);
        this.dividerView = view.findViewById(IdRes.view_divider);
    }
}
