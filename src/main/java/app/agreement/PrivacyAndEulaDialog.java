/*
 * Variant 2 re-agreement dialog whose message joins the privacy notice text and the EULA text with
 * two HTML line breaks. It then makes index 0 bold and a privacy link, and index 1 bold and a EULA
 * link.
 */
package app.agreement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import app.persistence.StateHolder;
import res.StringRes;

import text.StringUtils;

public final class PrivacyAndEulaDialog extends ReAgreeingDialog {
    public PrivacyAndEulaDialog(Activity activity) {
        super(activity, 2);
    }

    @Override
    public final SpannableString buildMessage() {
        Context activity = this.activity;
        String pp = activity.getString(StringRes.check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data);
        // Argument 1 becomes the literal text %3$s, argument 2 an empty string and argument 3 the
        // literal %4$s. The EULA part therefore carries tokens numbered 3 and 4 rather than the 1
        // and 2 the base class uses for this same string.
        String eula = activity.getString(StringRes.to_continue_our_updated_end_user_license_agreement,
            "%3$s",
            "",
            "%4$s");
        // The count 2 matches the two indices, 0 and 1, used below.
        StateHolder spanner = new StateHolder(StringUtils.concat(pp, "<br><br>", eula), 2);
        spanner.setSpanAt(0, new StyleSpan(Typeface.BOLD));
        spanner.setSpanAt(0, (ClickableSpan) privacySpan);
        spanner.setSpanAt(1, new StyleSpan(Typeface.BOLD));
        spanner.setSpanAt(1, (ClickableSpan) eulaSpan);
        return (SpannableString) spanner.primary;
    }
}
