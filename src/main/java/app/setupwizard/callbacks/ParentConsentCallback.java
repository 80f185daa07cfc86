/*
 * Takes a Boolean result saying whether parental consent is needed and steers the terms screen.
 * True opens AskParentActivity for a result. False moves on to the next setup step only when
 * proceedIfNotRequired was set at construction.
 */
package app.setupwizard.callbacks;

import android.content.Intent;

import com.samsung.accessory.obsato.module.setupwizard.AskParentActivity;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivity;

import app.functions.ResultCallback;
import app.requests.RequestCodes;

public final class ParentConsentCallback implements ResultCallback {

    public final TermsAndConditionsActivity activity;

    public final boolean proceedIfNotRequired;

    public ParentConsentCallback(TermsAndConditionsActivity termsAndConditionsActivity, boolean z) {
        this.activity = termsAndConditionsActivity;
        this.proceedIfNotRequired = z;
    }

    @Override // app.functions.ResultCallback
    public final Object onResult(Object obj) {
        // The result must be a non-null Boolean; a null would throw NullPointerException when
        // unboxed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TermsAndConditionsActivity termsAndConditionsActivity = this.activity;
        if (booleanValue) {
            // The outcome comes back to the terms activity's onActivityResult under
            // RequestCodes.ASK_PARENT.
            termsAndConditionsActivity.startActivityForResult(new Intent(termsAndConditionsActivity.context, (Class<?>) AskParentActivity.class), RequestCodes.ASK_PARENT);
        } else if (this.proceedIfNotRequired) {
            int i = TermsAndConditionsActivity.classInit;
            termsAndConditionsActivity.proceedToNextStep();
        }
        // There is no value to hand back, so null satisfies the Object return type.
        return null;
    }
}
