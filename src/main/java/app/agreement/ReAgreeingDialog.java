/*
 * Asks the user to agree again to an updated EULA (variant 0), privacy notice (variant 1) or both
 * (any other variant). The variant fixed at construction picks the summary title, the message text
 * with its bold clickable indices, and which agreement records onAgree writes. Messages are
 * assembled through StateHolder using the privacySpan and eulaSpan inherited from ClickHandler.
 * Subclasses may replace buildMessage, but not onAgree or buildSummary.
 */
package app.agreement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivity;

import app.clicks.ClickHandler;
import app.listeners.AppHelper;
import logging.AppLog;
import app.persistence.StateHolder;
import util.AppUtils;
import legal.LegalTextProvider;
import privacy.PrivacyNoticeUtil;
import res.StringRes;

public class ReAgreeingDialog extends ClickHandler {
    /**
     * 0 means EULA only, 1 privacy notice only, any other value both; the subclasses shown pass 1
     * and 2.
     */
    public final int variant;

    public ReAgreeingDialog(Activity activity, int variant) {
        super(activity);
        this.variant = variant;
    }

    @Override
    public final void onAgree() {
        // Each branch stores the agreed version under its own key for the current device and
        // updates the agreement flag. It calls ClickHandler.complete() only after those writes.
        switch (variant) {
            case 0: {
                Log.d("Pearl_ReAgreeingDialogEula", "onClickAgree()");
                // The EULA version comes from LegalTextProvider(1), while the privacy version
                // below comes from PrivacyNoticeUtil.
                String version = new LegalTextProvider(1).getVersion();
                int requestCodeHome = TermsAndConditionsActivity.REQUEST_CODE_HOME;
                AppHelper.putStringForCurrentDevice("terms_and_conditions.version_eula", version);
                AppUtils.setEulaAgreement(TermsAndConditionsActivity.getEulaAgreement());
                ClickHandler.complete();
                return;
            }
            case 1: {
                Log.d("Pearl_ReAgreeingDialogPn", "onClickAgree()");
                String tag = PrivacyNoticeUtil.TAG;
                String version = PrivacyNoticeUtil.getPrivacyVersion(Application.instance);
                int requestCodeHome = TermsAndConditionsActivity.REQUEST_CODE_HOME;
                AppHelper.putStringForCurrentDevice("terms_and_conditions.version_pn", version);
                AppLog.logPrivacyUpdate();
                com.bumptech.glide.d_2.E1();
                AppUtils.setPrivacyNoticeAgreement(TermsAndConditionsActivity.getPrivacyNoticeAgreement());
                ClickHandler.complete();
                return;
            }
            // Combines cases 0 and 1: it writes both version keys and both agreement flags, with
            // the privacy steps first.
            default: {
                Log.d("Pearl_ReAgreeingDialogPnEula", "onClickAgree()");
                String tag = PrivacyNoticeUtil.TAG;
                String version = PrivacyNoticeUtil.getPrivacyVersion(Application.instance);
                int requestCodeHome = TermsAndConditionsActivity.REQUEST_CODE_HOME;
                AppHelper.putStringForCurrentDevice("terms_and_conditions.version_pn", version);
                AppLog.logPrivacyUpdate();
                com.bumptech.glide.d_2.E1();
                AppHelper.putStringForCurrentDevice("terms_and_conditions.version_eula", new LegalTextProvider(1).getVersion());
                AppUtils.setPrivacyNoticeAgreement(TermsAndConditionsActivity.getPrivacyNoticeAgreement());
                AppUtils.setEulaAgreement(TermsAndConditionsActivity.getEulaAgreement());
                ClickHandler.complete();
                return;
            }
        }

    }

    /**
     * Each branch wraps the text in a StateHolder sized to the number of indices it will use. It
     * gives every index a bold span and then a clickable span, and returns the SpannableString
     * from spanner.primary.
     */
    public SpannableString buildMessage() {
        int variant = this.variant;
        Object privacySpan = this.privacySpan;
        Object eulaSpan = this.eulaSpan;
        Context activity = this.activity;
        switch (variant) {
            case 0: {
                // Argument 1 becomes the literal %1$s, argument 2 an empty string and argument 3
                // the literal %2$s, so the formatted text keeps tokens numbered 1 and 2.
                String eula = activity.getString(StringRes.to_continue_our_updated_end_user_license_agreement,
                    "%1$s",
                    "",
                    "%2$s");
                StateHolder spanner = new StateHolder(eula, 1);
                spanner.setSpanAt(0, new StyleSpan(Typeface.BOLD));
                spanner.setSpanAt(0, (ClickableSpan) eulaSpan);
                return (SpannableString) spanner.primary;
            }
            case 1: {
                StateHolder spanner = new StateHolder(activity.getString(StringRes.to_continue_agree_to_out_updated_privacy_notice), 1);
                spanner.setSpanAt(0, new StyleSpan(Typeface.BOLD));
                spanner.setSpanAt(0, (ClickableSpan) privacySpan);
                return (SpannableString) spanner.primary;
            }
            default: {
                // Here index 0 gets the EULA link and index 1 the privacy link, the reverse of the
                // order in PrivacyAndEulaDialog.
                StateHolder spanner = new StateHolder(activity.getString(StringRes.to_continue_agree_to_our_updated_eula_and_pn), 2);
                spanner.setSpanAt(0, new StyleSpan(Typeface.BOLD));
                spanner.setSpanAt(0, (ClickableSpan) eulaSpan);
                spanner.setSpanAt(1, new StyleSpan(Typeface.BOLD));
                spanner.setSpanAt(1, (ClickableSpan) privacySpan);
                return (SpannableString) spanner.primary;
            }
        }
    }

    /**
     * Title text naming the app, split by variant as in onAgree: 0 is the EULA, 1 the privacy
     * notice, and any other value both policies.
     */
    public final String buildSummary() {
        Context activity = this.activity;
        switch (variant) {
            case 0:
                return activity.getString(StringRes.updates_to_end_user_license_agreement,
                    activity.getString(StringRes.app_name));
            case 1:
                return activity.getString(StringRes.updates_to_privacy_notice,
                    activity.getString(StringRes.app_name));
            default:
                return activity.getString(StringRes.updates_to_policies,
                    activity.getString(StringRes.app_name));
        }
    }


}
