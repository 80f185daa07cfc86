/*
 * Shows a short preview of saved suggestions: up to five "#"-prefixed tag rows followed by an
 * "open all" footer row. updateMQueryItems refills the held list and appends a footer entry, and
 * getItemCount caps the visible rows at six. getItemViewType draws a row as a tag only if its
 * entry is typed 1001 and its position is below five; every other row becomes the footer. Tapping
 * a tag row sends the tag to the view model's setSelectedSuggestionQuery, while tapping the footer
 * calls isFooterViewSelected.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.core.searchable.model.SavedSuggestionItem;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.obsato.core.searchable.viewmodel.SearchSuggestionsViewModel;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "Pearl_SearchSuggestionAdapter";
    public Context mContext;
    public ArrayList<SavedSuggestionItem> mQueryItems;
    public SearchSuggestionsViewModel viewModel;

    /**
     * Keeps the given list itself; updateMQueryItems clears and refills that same object.
     */
    public SearchSuggestionAdapter(Context context, ArrayList<SavedSuggestionItem> queryItems, SearchSuggestionsViewModel viewModel) {
        mContext = context;
        this.viewModel = viewModel;
        mQueryItems = queryItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchLog.d(TAG, "onCreateViewHolder: inside");
        if (viewType == 1001) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_entry_suggestion_items, parent, false);
            return new MainItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_suggestions_open_all_items, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read for every position, including the footer; only the tag branch uses it.
        String queryString = mQueryItems.get(position).getSuggestionString();
        if (holder instanceof MainItemViewHolder mainItemViewHolder) {
            mainItemViewHolder.suggestionText.setText("#" + queryString);
            // A RemoteException from the view model is printed, and the tap has no further effect.
            mainItemViewHolder.mainLayout.setOnClickListener(view -> {
                SearchLog.i(TAG, queryString + " suggestion is selected");
                try {
                    viewModel.setSelectedSuggestionQuery(queryString);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            });
        }else if (holder instanceof FooterViewHolder footerViewHolder) {
            // The footer's content description comes from a string resource and is set again on
            // each bind, together with its click action.
            footerViewHolder.openAllItemLayout.setContentDescription(mContext.getResources().getString(R.string.search_open_all_tags_button_desc));
            footerViewHolder.openAllItemLayout.setOnClickListener(view -> {
                SearchLog.i(TAG, "Footer view selected for all tags");
                viewModel.isFooterViewSelected();
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at six rows. Seven tags plus the appended footer make eight entries, but
        // only positions 0 to 5 are shown.
        return Math.min(mQueryItems.size(), 6);
    }

    @Override
    public int getItemViewType(int position) {
        if (mQueryItems == null) {
            SearchLog.e(TAG, "inside viewtype but list is null");
            return -1;
        }
        // A tag row needs both the 1001 type and a position below 5. So with seven tags, the sixth
        // tag sits at position 5, is typed 1004 and is drawn as the footer.
        if (mQueryItems.get(position).getViewType() == 1001 && position < 5) {
            return 1001;
        }else {
            return 1004;
        }
    }

    /**
     * Empties the held list, copies in the filtered tags and appends one footer entry, so the
     * footer entry is there even when the filter matched nothing. All rows are then rebound.
     */
    public void updateMQueryItems(List<SavedSuggestionItem> filteredList) {
        mQueryItems.clear();
        mQueryItems.addAll(filteredList);
        // The "open all" footer's entry follows the tags (the index holds five, so it lands at 5).
        mQueryItems.add(new SavedSuggestionItem("", "", 1004));
        notifyDataSetChanged();
    }

    /**
     * Caches the tag row's text view and clickable layout, looked up once for each created view.
     */
    public static class MainItemViewHolder extends RecyclerView.ViewHolder{
        public final TextView suggestionText;
        public final RelativeLayout mainLayout;

        public MainItemViewHolder(View itemView) {
            super(itemView);
            SearchLog.d(TAG, "ViewHolder: inside");
            mainLayout = itemView.findViewById(R.id.history_item_layout);
            suggestionText = itemView.findViewById(R.id.history_name);
        }
    }

    /**
     * Holds only the clickable layout that onBindViewHolder connects to the footer action.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder{
        public final RelativeLayout openAllItemLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            SearchLog.d(TAG, "MainItemViewHolder Creation");
            openAllItemLayout = itemView.findViewById(R.id.app_goto_layout);
        }
    }
}
