/*
 * Opens one of the Korea screen's information pages on tap, chosen by action code: 0 terms and
 * conditions, 1 additional terms, 2 privacy notice, and any other code permission info.
 */
package app.consent2;

import android.view.View;

import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivity;

public final class KoreaClickListener extends OnSingleClickListener {
	public final int action;
	public final TermsAndConditionsKoreaImpl owner;

	public KoreaClickListener(TermsAndConditionsKoreaImpl owner, int act) {
		super();
		this.action = act;
		this.owner = owner;
	}

	@Override
	public final void onSingleClick(View v) {
		switch (action) {
		case 0:
			// owner.view must be a TermsAndConditionsActivity, or the cast throws
			// ClassCastException.
			TermsAndConditionsActivity impl = (TermsAndConditionsActivity) owner.view;
			impl.showTermsAndConditions();
			break;
		case 1:
			impl = (TermsAndConditionsActivity) owner.view;
			impl.showAdditionalTerms();
			break;
		case 2:
			impl = (TermsAndConditionsActivity) owner.view;
			impl.showPrivacyNotice();
			break;
		default:
			impl = (TermsAndConditionsActivity) owner.view;
			impl.showPermissionInfo();
			break;
		}
	}
}
