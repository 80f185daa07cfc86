package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.view.webview.SaWebViewRelayActivity;

/**
 * Buttons of the signed-in account dialog. Kind 0 (remove) starts the sign-out relay; kind 1
 * (manage) opens the account site in a browser.
 */
public final class AccountDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public AccountDialogListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            Intent intent = new Intent(context, SaWebViewRelayActivity.class);
            // Must match the "sign_out" case in SaWebViewRelayActivity.handleRequestMode.
            intent.putExtra("mode", "sign_out");
            context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.samsung.com"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            SALog.e("SaUiUtils", "showProfileClickPopUp: No browser apps is available");
        }
    }
}
