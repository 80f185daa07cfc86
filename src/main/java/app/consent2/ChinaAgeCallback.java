/*
 * Receives an age result and routes it by kind. Kind 0 updates a TermsAndConditionsChinaImpl's age
 * gate and posts follow-up work to its UI thread. Any other kind turns the birth date into an age
 * for an AgeListener.
 */
package app.consent2;

import android.util.Log;

import agecallback.AgeCallback;
import agedata.AgeData;
import age.AgeListener;
import app.listeners.AppHelper;
import app.listeners.DelayedActionRunnable;
import com.samsung.accessory.hearablemgr.module.setupwizard.Under14YearsOldProcess;
import privacy.AgeVerificationHelper;

public final class ChinaAgeCallback implements AgeCallback {
	
	public final int kind;
	public final Object owner;

	public ChinaAgeCallback(int i, Object owner) {
		this.kind = i;
		this.owner = owner;
	}

	@Override
	public final void onResult(AgeData data) {
		switch (kind) {
		case 0:
			TermsAndConditionsChinaImpl china = (TermsAndConditionsChinaImpl) owner;
			String birthDate = data.birthDate;
			// needsAgeCheck becomes true when the calcAmericanAge result is below 14. For example,
			// 13 gives true and 14 gives false; updateAgreeButton reads this flag.
			china.needsAgeCheck = !(Under14YearsOldProcess.calcAmericanAge(birthDate) >= 14);
			china.activity.runOnUiThread(new DelayedActionRunnable(7, china));
			break;
		default:
			AgeListener listener = (AgeListener) owner;
			AppHelper.checkParameterNotNull(listener, "$listener");
			AppHelper.checkParameterNotNull(data, "data");
			String birthDateStr = data.birthDate;
			String tag = AgeVerificationHelper.TAG;

			// A null or empty birth date yields onAge(null) instead of an age.
			if (birthDateStr == null || birthDateStr.length() == 0) {
				Log.i(tag, "isAgeVerificationNeeded invoked age data invalid");
				listener.onAge(null);
			} else {
				int age = Under14YearsOldProcess.calcAmericanAge(birthDateStr);
				Log.i(tag, "isAgeVerificationNeeded invoked " + age);
				listener.onAge(age);
			}
			break;
		}
	}
}
