package app.search2;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

/**
 * Kind 0: the search field's voice button. Starts speech input for the query through the screen's
 * queryLauncher, free-form, with the phone's voice input service (sviEnabled: the vendor's).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchResultActivity activity;
    public final boolean sviEnabled;

    public ActionClickListener(int kind, SearchResultActivity activity, boolean sviEnabled) {
        this.kind = kind;
        this.activity = activity;
        this.sviEnabled = sviEnabled;
    }

    @Override
    public void onClick(View view) {
        d_2.a1("SRCH0101", "SRCH01", null, null);
        d_2.z("SearchResultActivity", "voice search, sviEnabled: " + sviEnabled);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        activity.queryLauncher.launch(intent);
    }
}
