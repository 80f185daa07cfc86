/*
 * Saves each switch toggle as the current device's "preference_search.recent" boolean, so the
 * stored value follows the latest checked state.
 */
package app.search2;

import android.widget.CompoundButton;

import app.listeners.AppHelper;

public final class RecentSearchToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        AppHelper.putBooleanForCurrentDevice("preference_search.recent", isChecked);
    }

}
