package res;

import com.samsung.accessory.pearlmgr.R;

/** The app's string resources under the names the code reads (see R.string). */
public final class SearchStrings {
    public static int search_candidate_word_initial_text = R.string.search_candidate_word_initial_text;
}
