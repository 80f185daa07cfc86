package app.receiver;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** What an AlertDialogBuilder has been told so far; create() applies it to the dialog. */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public boolean cancelable = true;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    /** The listener of a list dialog's items; the dialog closes after a pick unless keepDialogOpen. */
    public DialogInterface.OnClickListener onClickListener;
    public boolean keepDialogOpen;
    public DialogInterface.OnKeyListener onKeyListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnCancelListener onCancelListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
