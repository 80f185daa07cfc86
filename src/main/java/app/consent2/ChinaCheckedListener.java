/*
 * Re-syncs the China consent screen whenever one of its checkboxes changes, recomputing the
 * select-all box and then the Agree button's enabled state.
 */
package app.consent2;

import android.widget.CompoundButton;

public final class ChinaCheckedListener implements CompoundButton.OnCheckedChangeListener {

	public final int variant;	// 0 = At least, 1 = Private Info
	public final TermsAndConditionsChinaImpl owner;

	public ChinaCheckedListener(TermsAndConditionsChinaImpl owner, int variant) {
		this.variant = variant;
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton s, boolean checked) {
		switch (variant) {
			case 0:
				// Both variants run the same two steps.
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
