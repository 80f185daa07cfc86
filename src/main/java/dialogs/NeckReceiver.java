package dialogs;

import android.content.DialogInterface;

import com.samsung.accessory.obsato.module.dallalin.DallaLinActivity;

/**
 * The positive button of the app's confirm dialogs; type picks the dialog and target is its screen.
 * 1: "Stop" in the auto-adjust sound test leaves the test without asking again.
 */
public final class NeckReceiver implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public NeckReceiver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 1:
                DallaLinActivity.callSuperOnBackPressed((DallaLinActivity) target);
                return;
            default:
                return;
        }
    }
}
