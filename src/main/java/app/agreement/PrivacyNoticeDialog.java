/*
 * Variant 1 re-agreement dialog that labels its positive button with the continue string. It
 * overrides the base message with a different privacy notice string, in which index 0 is made bold
 * and linked to the privacy notice screen.
 */
package app.agreement;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import app.persistence.StateHolder;
import res.StringRes;

public final class PrivacyNoticeDialog extends ReAgreeingDialog {
    public PrivacyNoticeDialog(Activity activity) {
        super(activity, 1);
    }

    @Override
    public final int getPositiveButtonTextId() {
        return StringRes._continue;
    }

    @Override
    public final SpannableString buildMessage() {
        String pn = activity.getString(StringRes.check_out_our_updated_privacy_notice);
        // One index is declared, matching the single index 0 set below.
        StateHolder spanner = new StateHolder(pn, 1);
        spanner.setSpanAt(0, new StyleSpan(Typeface.BOLD));
        spanner.setSpanAt(0, (ClickableSpan) privacySpan);
        return (SpannableString) spanner.primary;
    }
}
