/*
 * Shows a title-less dialog with a progress layout, placing the message given at construction in
 * its text view once the dialog is created.
 */
package app.notification.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import res.IdRes;
import res.LayoutIds;

public final class RetrieveProgressDialog extends Dialog {
    public final String message;

    public RetrieveProgressDialog(Context context, String str) {
        super(context);
        this.message = str;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(LayoutIds.dialog_retrieve_progress);
        ((TextView) findViewById(IdRes.progress_bar_text)).setText(this.message);
    }
}
