/*
 * Show listener that, once a dialog appears, turns on auto-linking for the dialog's standard
 * message view if that view is a TextView.
 */
package app.consent2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public final class LinkifyOnShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = ((Dialog) dialogInterface).findViewById(android.R.id.message);
        if (view instanceof TextView) {
            TextView view3 = (TextView) view;
            if (view3 != null) {
                    view3.setAutoLinkMask(0xf);
                    view3.setLinksClickable(true);
                    // An auto-link mask takes effect when text is set, so setting the same text
                    // again builds the links.
                    view3.setText(view3.getText());
            }
        }
    }
}
