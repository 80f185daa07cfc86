package searchresult;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.core.searchable.view.SearchSettingActivity;

/**
 * Clicks of the search screens. Kind 1 (the one-argument form) is the search field's up button:
 * hide the keyboard and go back. Kind 0 is "clear" of recent searches: every saved query is
 * deleted. Kind 2 is the recent-search row of the search settings: it flips the row's switch.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickListener(Object target) {
        this(target, 1);
    }

    public SearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                SearchResultActivity activity = (SearchResultActivity) target;
                d_2.q0("SearchResultActivity", "inside clearAllSearchHistory: " + activity.searchLoader);
                if (activity.searchLoader != null) {
                    activity.searchLoader.dispatcher.restartLoader(3, new Bundle(), activity.searchLoader);
                }
                d_2.a1("SRCH0303", "SRCH01", null, null);
                break;
            }
            case 2:
                ((SearchSettingActivity) target).recentSearchSwitch.performClick();
                break;
            default: {
                SearchResultActivity activity = (SearchResultActivity) target;
                activity.hideKeyboard();
                activity.onBackPressed();
                d_2.a1("SRCH0100", "SRCH01", null, null);
                break;
            }
        }
    }
}
