/*
 * Checked-state listener for the search result switch. It only passes the new state and the
 * holder's tag to d_2.q0 and takes no other action.
 */
package app.noise.ui;

import android.widget.CompoundButton;

import com.bumptech.glide.d_2;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        d_2.q0("MainSwitchControlItemViewHolder", "Checked Listener: " + isChecked);
    }
}
