/*
 * Dialog button listener whose type chooses the action. Type 0 finishes the activity. Any other
 * type starts the age verification web screen for a result, passing a client id extra, and then
 * dismisses only the dialog.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.accessory.obsato.module.setupwizard.AdultVerifyWebViewActivity;
import com.samsung.accessory.obsato.module.setupwizard.AskParentActivity;

import app.listeners.AppHelper;

public final class AdultVerifyClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Activity activity;

    public AdultVerifyClickListener(Activity activity, int tag) {
        this.type = tag;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        Activity activity = this.activity;
        switch (type) {
            case 0: {
                AppHelper.checkParamNotNull(activity, "$activity");
                activity.finish();
                return;
            }

            default: {
                String[] userDataFields = AskParentActivity.userDataFields;
                AppHelper.checkParamNotNull(activity, "$it");
                Intent intent = new Intent(activity, AdultVerifyWebViewActivity.class);
                intent.putExtra("extra.client_ids", "CLIENT_ID_PLACEHOLDER");
                // The outcome returns to this activity's onActivityResult tagged with
                // requestCodeVerifyAge. Unlike type 0, this branch leaves the activity running and
                // only dismisses the dialog.
                activity.startActivityForResult(intent, AdultVerifyWebViewActivity.requestCodeVerifyAge);
                dialog.dismiss();
                return;
            }
        }
    }
}
