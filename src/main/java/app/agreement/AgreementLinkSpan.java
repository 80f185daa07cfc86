/*
 * A clickable text span that, when tapped, opens either the privacy notice screen or the EULA
 * screen. It starts that screen from the activity held by the given ClickHandler.
 */
package app.agreement;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.obsato.module.setupwizard.NoticeEULAActivity;
import com.samsung.accessory.obsato.module.setupwizard.NoticePrivacyPolicyActivity;

import app.clicks.ClickHandler;

public final class AgreementLinkSpan extends ClickableSpan {
    public final ClickHandler dialog;
    // 0 opens the privacy notice, any other value the EULA
    public final int kind;

    public AgreementLinkSpan(ClickHandler dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View widget) {
        // Only kind 0 is matched explicitly, so 1, 2 and negative values all open the EULA. Both
        // branches reach the activity through dialog.activity, so the handler passed in must
        // already hold one.
        switch (kind) {
            case 0:
                Log.d("Pearl_ReAgreeingDialog", "mOnClickPrivacyPolicy.onClick()");
                dialog.activity.startActivity(new Intent(dialog.activity, NoticePrivacyPolicyActivity.class));
                break;
            default:
                Log.d("Pearl_ReAgreeingDialog", "mOnClickEndUserLicenseAgreement.onClick()");
                dialog.activity.startActivity(new Intent(dialog.activity, NoticeEULAActivity.class));
                break;
        }
    }
}
