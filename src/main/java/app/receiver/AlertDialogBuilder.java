/*
 * Collects dialog settings into one AlertParams through chained setters that each return the
 * builder. create() then copies only the fields that were set onto a new AlertDialogWrapper, and
 * show() also displays it. The int overloads turn a resource id into text through the params'
 * context when they are called. A later call to the same setter replaces the earlier value.
 */
package app.receiver;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Builds an AlertDialogWrapper from the params set on it (AlertDialog.Builder). */
public class AlertDialogBuilder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.params.title = title;
        return this;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        // getText returns a CharSequence, so styled resource text keeps its spans instead of
        // becoming a plain String.
        return setTitle(this.params.context.getText(titleId));
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.params.message = message;
        return this;
    }

    public AlertDialogBuilder setMessage(int messageId) {
        return setMessage(this.params.context.getText(messageId));
    }

    /**
     * The *Res setters only forward to the int overloads and behave the same.
     */
    public AlertDialogBuilder setMessageRes(int messageId) {
        return setMessage(messageId);
    }

    public AlertDialogBuilder setView(View view) {
        this.params.view = view;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.params.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.params.positiveButtonText = text;
        this.params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(this.params.context.getText(textId), listener);
    }

    public AlertDialogBuilder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.params.negativeButtonText = text;
        this.params.negativeButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(this.params.context.getText(textId), listener);
    }

    public AlertDialogBuilder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, listener);
    }

    /**
     * Reads params at call time and builds a new dialog on each call, so one builder can create
     * several dialogs with the same settings.
     */
    public AlertDialogWrapper create() {
        AlertParams p = this.params;
        AlertDialogWrapper dialog = new AlertDialogWrapper(p.context);
        // Null fields are skipped so the dialog keeps its defaults. For example, a builder given
        // only setMessage yields a dialog with no title and no buttons.
        if (p.title != null) {
            dialog.setTitle(p.title);
        }
        if (p.message != null) {
            dialog.setMessage(p.message);
        }
        if (p.view != null) {
            dialog.setView(p.view);
        }
        // A button is added only when its text is set. A listener given without text is never
        // attached.
        if (p.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener);
        }
        // The builder has no neutral setter, so this button appears only when the neutral params
        // fields are set directly.
        if (p.neutralButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, p.neutralButtonText, p.neutralButtonListener);
        }
        dialog.setCancelable(p.cancelable);
        // Outside-touch cancelling is turned on only for cancelable dialogs (the AlertParams
        // default is true). A non-cancelable dialog stays closed to both back and outside touches.
        if (p.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The cancel and dismiss listeners are always applied, even when null. The key listener is
        // applied only when one is set.
        dialog.setOnCancelListener(p.onCancelListener);
        dialog.setOnDismissListener(p.onDismissListener);
        if (p.onKeyListener != null) {
            dialog.setOnKeyListener(p.onKeyListener);
        }
        return dialog;
    }

    /**
     * Each call creates and shows a new dialog; earlier dialogs are left as they are.
     */
    public AlertDialogWrapper show() {
        AlertDialogWrapper dialog = create();
        dialog.show();
        return dialog;
    }
}
