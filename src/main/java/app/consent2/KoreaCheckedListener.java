/*
 * Keeps the Korea consent screen in step with its checkboxes: on any change it recomputes the
 * select-all box, then the Agree button.
 */
package app.consent2;

import android.widget.CompoundButton;

public final class KoreaCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final int action;
	public final TermsAndConditionsKoreaImpl owner;

	public KoreaCheckedListener(TermsAndConditionsKoreaImpl owner, int when) {
		this.action = when;
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton s, boolean checked) {
		switch (action) {
		case 0:
			// Each action code runs the same two calls.
			owner.syncAllCheckBoxes();
			owner.updateAgreeButton();
			break;
		default:
			owner.syncAllCheckBoxes();
			owner.updateAgreeButton();
			break;
		}
	}
}
