/*
 * Binds a list of TipItem objects to rows inflated from layout_inline_cue_buds3, each wrapped in a
 * TipsViewHolder. Each bind stores the item on the holder and shows or hides the icon area, cancel
 * text, action text and divider, depending on whether the item supplies them. It then sets the
 * description with its minimum line count and reuses that description as the accessibility label.
 * The cancel and action texts share the item's single click listener. Callers fill items directly.
 */
package homeui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;

import java.util.ArrayList;

import tips.TipItem;

import logging.AppLog;

public final class TipsPagerAdapter extends RecyclerView.Adapter {
    /**
     * Set to the position of the most recent bind call, not necessarily the page on screen.
     */
    public int currentPosition;
    public final ArrayList items = new ArrayList();
    /**
     * Minimum line count for every description, read at bind time, so a change affects only rows
     * bound afterwards.
     */
    public int minLines = 1;

    public TipsPagerAdapter() {
        AppLog.log("Pearl_ViewPagerAdapterTips", "new ViewPagerAdapter");
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TipsViewHolder tipsViewHolder = (TipsViewHolder) viewHolder;
        TipItem tipItem = (TipItem) this.items.get(position);
        this.currentPosition = position;
        int lines = this.minLines;
        tipsViewHolder.item = tipItem;
        int iconRes = tipsViewHolder.item.iconRes;
        View view = tipsViewHolder.imageLayout;
        // -1 means the tip has no icon
        if (iconRes == -1) {
            // 8 is View.GONE, so a missing icon takes no space; 0 below is View.VISIBLE.
            view.setVisibility(8);
        } else {
            view.setVisibility(0);
            tipsViewHolder.icon.setImageResource(tipsViewHolder.item.iconRes);
        }
        String cancel = tipsViewHolder.item.cancelText;
        TextView cancelView = tipsViewHolder.cancelText;
        // An empty string means no cancel button, so the view is removed from layout rather than
        // shown blank.
        if (cancel.equals("")) {
            cancelView.setVisibility(8);
        } else {
            cancelView.setVisibility(0);
            cancelView.setText(tipsViewHolder.item.cancelText);
            cancelView.setOnClickListener(tipsViewHolder.item.clickListener);
        }
        String action = tipsViewHolder.item.actionText;
        View divider = tipsViewHolder.dividerView;
        TextView actionView = tipsViewHolder.actionText;
        // The divider follows the action text alone, so it is hidden whenever there is no action,
        // even when a cancel button shows.
        if (action.equals("")) {
            actionView.setVisibility(8);
            divider.setVisibility(8);
        } else {
            divider.setVisibility(0);
            actionView.setVisibility(0);
            actionView.setText(tipsViewHolder.item.actionText);
            actionView.setOnClickListener(tipsViewHolder.item.clickListener);
        }
        tipsViewHolder.description.setText(tipsViewHolder.item.description);
        tipsViewHolder.description.setMinLines(lines);
        // The whole cue layout gets the description as its content description for accessibility
        // services.
        tipsViewHolder.inlineCueLayout.setContentDescription(tipsViewHolder.item.description);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new TipsViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.layout_inline_cue_buds3, recyclerView, false));
    }
}
