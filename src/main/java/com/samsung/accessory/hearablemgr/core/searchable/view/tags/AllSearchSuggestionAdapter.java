/*
 * Lists every saved search suggestion as a "#"-prefixed row, with dividers between rows. A tapped
 * suggestion's text is passed to SearchSuggestionsViewModel.setSelectedSuggestionQuery. The
 * adapter keeps the list it is given and refills it in place through updateSuggestions, which then
 * redraws every row.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.tags;

import android.annotation.SuppressLint;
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

public class AllSearchSuggestionAdapter extends RecyclerView.Adapter<AllSearchSuggestionAdapter.SuggestionItemViewHolder> {
    private static final String TAG = "Pearl_AllSearchSuggestionAdapter";
    public List<SavedSuggestionItem> suggestionList;
    public SearchSuggestionsViewModel viewModel;

    public AllSearchSuggestionAdapter(ArrayList<SavedSuggestionItem> suggestionList, SearchSuggestionsViewModel viewModel) {
        // Stores the reference, not a copy, so updateSuggestions later clears and refills this
        // same list object.
        this.suggestionList = suggestionList;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public SuggestionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchable_all_suggestion_items, parent, false);
        return new SuggestionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionItemViewHolder holder, int position) {
        holder.bindView(suggestionList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return suggestionList.size();
    }

    /**
     * An inner class, so bindView can read the adapter's current list size and view model
     * directly.
     */
    public class SuggestionItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout suggestionView;
        public TextView suggestionName;
        public View suggestionDivider;

        public SuggestionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            suggestionView = itemView.findViewById(R.id.suggestion_item_layout);
            suggestionName = itemView.findViewById(R.id.suggestion_name);
            suggestionDivider = itemView.findViewById(R.id.divider_view);
        }

        @SuppressLint("SetTextI18n")
        public void bindView(SavedSuggestionItem item, int position) {
            SearchLog.e(TAG,"bindView");
            String setText = "#" + item.getSuggestionString();
            suggestionName.setText(setText);
            if (position == suggestionList.size() - 1) {
                suggestionDivider.setVisibility(View.GONE);
            }else {
                suggestionDivider.setVisibility(View.VISIBLE);
            }
            // The listener captures this item, so each rebind replaces it with one for the row's
            // current suggestion. A RemoteException from the view model is logged, and the tap has
            // no other effect.
            suggestionView.setOnClickListener(view -> {
                SearchLog.d(TAG, "suggestion item selected: " + item.getSuggestionString());
                try {
                    viewModel.setSelectedSuggestionQuery(item.getSuggestionString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    SearchLog.e(TAG, "error: " + e.getLocalizedMessage());
                }
            });

        }
    }

    /**
     * Copies the new items into the held list and rebinds every row. This also works out again
     * which row is last and so drops its divider.
     */
    public void updateSuggestions(List<SavedSuggestionItem> suggestionList){
        this.suggestionList.clear();
        this.suggestionList.addAll(suggestionList);
        // Notify the adapter that the data has changed
        notifyDataSetChanged();
    }
}
