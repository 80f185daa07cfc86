package searchresult;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import java.util.ArrayList;

/**
 * Results for the search screen's launchers. Kind 0 (queryLauncher): the voice input's first
 * match becomes the query. Kind 1 (resultLauncher): a recent search (101) or suggestion (102)
 * picked on the all-suggestions screen, its "query" extra under that result code.
 */
public final class SearchResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SearchResultActivity activity;
    public final int kind;

    public SearchResultCallback(SearchResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (data == null) {
            return;
        }
        d_2.z("SearchResultActivity", "getResultCode : " + result.getResultCode());
        if (kind == 0) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result.getResultCode() == Activity.RESULT_OK && matches != null && !matches.isEmpty()
                    && activity.searchView != null) {
                activity.searchView.setQuery(matches.get(0), false);
            }
            return;
        }
        activity.updateSearchAdapterValue(result.getResultCode(), data.getStringExtra("query"));
    }
}
