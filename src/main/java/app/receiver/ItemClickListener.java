/*
 * Item click listener shared by two kinds of list owner. Kind 0 passes the clicked position to an
 * alert's click listener and then closes the dialog unless keepDialogOpen is set. Any other kind
 * treats the owner as a popup, replays the click on its list and dismisses the popup.
 */
package app.receiver;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.s0_2;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;

    public ItemClickListener(Object object, int kind, Object object2) {
        this.kind = kind;
        this.owner = object;
        this.holder = object2;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                AlertParams alertParams = (AlertParams) owner;
                DialogController dialogController = (DialogController) this.holder;
                // The listener is called before the dialog is closed, so it still sees an open
                // dialog.
                alertParams.onClickListener.onClick(dialogController.dialog, position);
                if (!alertParams.keepDialogOpen) {
                    dialogController.dialog.close();
                }
                return;
            }
            default: {
                s0_2 popup = (s0_2) owner;
                popup.b0.setSelection(position);
                AdapterView list = popup.b0;
                // The selection is set either way, but performItemClick runs only when the list
                // has a listener. The item id for the same position comes from popup.Z.
                if (list.getOnItemClickListener() != null) {
                    list.performItemClick(view, position, popup.Z.getItemId(position));
                }
                popup.dismiss();
                return;
            }
        }
    }
}
