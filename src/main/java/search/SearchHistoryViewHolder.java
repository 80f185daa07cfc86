/*
 * Caches a search history row's layout, delete icon and query text, each found by id once when the
 * holder is created, so SearchHistoryAdapter's bind step can set the text and attach click and
 * touch listeners directly.
 */
package search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;

import res.IdRes;

public final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView deleteButton;
    public final RelativeLayout historyItemLayout;
    public final TextView nameText;

    public SearchHistoryViewHolder(View view) {
        super(view);
        d_2.z("Pearl_SearchHistoryAdapter", "ViewHolder: inside");
        this.historyItemLayout = (RelativeLayout) view.findViewById(IdRes.history_item_layout);
        this.deleteButton = (ImageView) view.findViewById(IdRes.history_delete);
        this.nameText = (TextView) view.findViewById(IdRes.history_name);
    }
}
