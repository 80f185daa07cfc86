package searchresult;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchAllSuggestionActivity;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import java.util.List;

/**
 * Observes the suggestion view model for the search screen. Kind 0: the entry suggestion list
 * (shown in the suggestion card). Kind 1: the "view all" footer was selected (opens all
 * suggestions for a result). Kind 2: a suggestion was selected (searched as a tag).
 */
public final class SearchObserver implements Observer<Object> {
    public final SearchResultActivity activity;
    public final int kind;

    public SearchObserver(SearchResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                d_2.C("SearchResultActivity", "savedSuggestionItems size :  " + ((List) value).size());
                activity.suggestionSearchesRecyclerView.setVisibility(View.VISIBLE);
                activity.suggestionSearchesAdapter.updateMQueryItems((List) value);
                break;
            case 1:
                if (Boolean.TRUE.equals(value)) {
                    activity.resultLauncher.launch(new Intent(activity, SearchAllSuggestionActivity.class));
                    d_2.a1("SRCH0106", "SRCH01", null, null);
                }
                break;
            default:
                activity.hideKeyboard();
                if (Boolean.TRUE.equals(value)) {
                    activity.updateSearchAdapterValue(102, activity.suggestionsViewModel.selectedQuery.getValue());
                }
                break;
        }
    }
}
