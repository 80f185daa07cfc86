/*
 * Once a dialog is shown, installs LinkMovementMethod on its standard message TextView so that
 * tapping clickable spans in the message triggers their onClick.
 */
package app.agreement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

public final class LinkMovementOnShowListener implements DialogInterface.OnShowListener {
    @Override  // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        Log.d("Pearl_ReAgreeingDialog", "mOnShow.onShow()");
        TextView messageView = (TextView) ((Dialog) dialog).findViewById(android.R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
