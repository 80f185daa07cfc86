/*
 * Shows up to six entries of a search history list, each a StringPair whose first value is the
 * query text. Rows are inflated from searchable_entry_history_item into SearchHistoryViewHolder.
 * Binding sets the text, attaches a click listener that reruns the query and a delete listener
 * that removes it, and adds a touch listener. Both click listeners hold this adapter and reach the
 * presenter through it to find the search activity.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StringPair;
import app.persistence.TypedHolder;
import app.support.MultiTypeHolder;

import com.bumptech.glide.d_2;

import res.LayoutIds;

import touch.ActivityTouchListener;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryAdapter extends RecyclerView.Adapter {
    public List history;
    public final TypedHolder presenter;
    public MultiTypeHolder swipeHelper;

    public SearchHistoryAdapter(ArrayList history, TypedHolder presenter) {
        this.history = history;
        this.presenter = presenter;
        // swipeHelper has no initializer, so this check passes and every adapter creates its own
        // MultiTypeHolder here.
        if (this.swipeHelper == null) {
            this.swipeHelper = new MultiTypeHolder(this);
        }
    }

    @Override
    public final int getItemCount() {
        // Caps the row count: with 10 history entries only 6 rows are shown, and with fewer
        // entries all of them are shown.
        return Math.min(this.history.size(), 6);
    }

    @Override
    public final int getItemViewType(int position) {
        List list = this.history;
        // A null list is logged and reported as view type -1 instead of throwing.
        if (list == null) {
            d_2.C("Pearl_SearchHistoryAdapter", "inside viewtype but list is null");
            return -1;
        }
        // The first five entries use the regular history item type
        return position < 5 ? 1001 : 1004;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String query = ((StringPair) this.history.get(position)).first;
        // onCreateViewHolder builds a SearchHistoryViewHolder for every viewType, so rows of type
        // 1001 and 1004 are bound the same way.
        if (viewHolder instanceof SearchHistoryViewHolder) {
            SearchHistoryViewHolder searchHistoryViewHolder = (SearchHistoryViewHolder) viewHolder;
            searchHistoryViewHolder.nameText.setText(query);
            // Type 0 on the row reruns the query; type 1 on the delete button removes it.
            SearchHistoryClickListener searchHistoryClickListener = new SearchHistoryClickListener(this, query, 0);
            RelativeLayout relativeLayout = searchHistoryViewHolder.historyItemLayout;
            relativeLayout.setOnClickListener(searchHistoryClickListener);
            searchHistoryViewHolder.deleteButton.setOnClickListener(new SearchHistoryClickListener(this, query, 1));
            relativeLayout.setOnTouchListener(new ActivityTouchListener(2, this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        d_2.z("Pearl_SearchHistoryAdapter", "onCreateViewHolder: inside");
        return new SearchHistoryViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.searchable_entry_history_item, recyclerView, false));
    }
}
