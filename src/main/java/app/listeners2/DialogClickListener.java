/*
 * Gives many dialogs one click handler, where the variant fixed at construction picks the action.
 * Most variants only dismiss or cancel the dialog, and variants 0, 2 and 6 first check the dialog
 * for null. Variant 5 also starts ringing through RingManager and records a play-sound event.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;

import app.fmm2.RingManager;
import app.listeners.AppHelper;

// Shared dialog button handler; the variant selects which dialog it serves.
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick. Values 0 to 18 have cases, and any other value cancels like
     * the default.
     */
    public final int variant;

    public DialogClickListener(int variant) {
        super();
        this.variant = variant;
    }

    /**
     * The pressed button is ignored; only the variant decides. On Android, cancel also runs the
     * dialog's OnCancelListener before dismissing, while dismiss does not.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(variant) {
            case 0:
                AppHelper.checkParamNotNull(dialogInterface, "dialog");
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                AppHelper.checkParamNotNull(dialogInterface, "dialogInterface");
                dialogInterface.dismiss();
                break;
            case 3:
                dialogInterface.cancel();
                break;
            case 4:
                dialogInterface.cancel();
                break;
            case 5:
                dialogInterface.cancel();
                // The dialog is cancelled first, then the earbuds start ringing, then an event is
                // logged with code "310".
                RingManager.startRinging(null);
                d_2.a1(Event.FIND_MY_EARBUDS_PLAY_SOUND, "310", null, null);
                break;
            case 6:
                AppHelper.checkParamNotNull(dialogInterface, "dialog");
                dialogInterface.cancel();
                break;
            case 7:
                dialogInterface.cancel();
                break;
            case 8:
                dialogInterface.dismiss();
                break;
            case 9:
                dialogInterface.dismiss();
                break;
            case 10:
                dialogInterface.dismiss();
                break;
            case 11:
                dialogInterface.dismiss();
                break;
            case 12:
                dialogInterface.cancel();
                break;
            case 13:
                dialogInterface.cancel();
                break;
            case 14:
            case 15:
                dialogInterface.dismiss();
                break;
            case 16:
                dialogInterface.cancel();
                break;
            case 17:
                dialogInterface.cancel();
                break;
            case 18:
                dialogInterface.cancel();
                break;
            // Unknown variants cancel the dialog.
            default:
                dialogInterface.cancel();
                break;
        }
    }
}
