/*
 * Single-click listener that opens an auto-update info dialog on the owner's view, which it casts
 * to TermsAndConditionsActivity. Kind 0 shows a fixed title and message; any other kind builds a
 * longer message from three strings. Each dialog has one OK button wired to a DialogClickListener
 * with its own code.
 */
package app.consent2;

import android.util.Log;
import android.view.View;

import app.listeners2.DialogClickListener;
import app.listeners2.OnSingleClickListener;
import app.receiver.AlertDialogBuilder;
import com.samsung.accessory.obsato.module.setupwizard.TermsAndConditionsActivity;
import res.StringRes;

public final class TermsClickListener extends OnSingleClickListener {
    public final int kind;
    public final TermsAndConditionsImplAbstract owner;

    public TermsClickListener(TermsAndConditionsImplAbstract termsAndConditionsImplAbstract, int i) {
        super();
        this.kind = i;
        this.owner = termsAndConditionsImplAbstract;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException unless owner.view is a
                // TermsAndConditionsActivity.
                TermsAndConditionsActivity activity = (TermsAndConditionsActivity) this.owner.view;
                Log.i("Pearl_TermsAndConditionsActivity", "onClickAUFGalaxyWearableInfor()");
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.params.title = activity.getString(StringRes.updates_automatic_title);
                builder.params.message = activity.getString(StringRes.updates_automatic_keep_the_app_on_your_phone_up_to_date);
                // Uses listener code 13; the other branch uses 12.
                builder.setPositiveButton(activity.getString(StringRes.ok), new DialogClickListener(13));
                builder.show();
                return;
            default:
                TermsAndConditionsActivity termsActivity = (TermsAndConditionsActivity) this.owner.view;
                Log.i("Pearl_TermsAndConditionsActivity", "onClickAUFGalaxyBudsInfor()");
                // Message layout: description1 with 15 as its format argument, a space,
                // description2, a line break, then description3.
                StringBuilder sb = new StringBuilder();
                sb.append(termsActivity.getString(StringRes.automatic_updates_description1, 15));
                sb.append(" ");
                sb.append(termsActivity.getString(StringRes.automatic_updates_description2));
                sb.append("\n");
                sb.append(termsActivity.getString(StringRes.automatic_updates_description3));
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(termsActivity);
                dialogBuilder.params.title = termsActivity.getString(StringRes.updates_automatic_title);
                // The StringBuilder itself is given as the message, and its text is complete
                // before show is called.
                dialogBuilder.params.message = sb;
                dialogBuilder.setPositiveButton(termsActivity.getString(StringRes.ok), new DialogClickListener(12));
                dialogBuilder.show();
        }
    }
}
