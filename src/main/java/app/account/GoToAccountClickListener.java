package app.account;

import android.app.Activity;
import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;

/**
 * Dialog button that takes the user to the Samsung account's settings (AskParentActivity's
 * "add your date of birth" dialog passes kind 2 and itself).
 */
public final class GoToAccountClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public GoToAccountClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) this.target).startActivity(SaCommonUtils.getSettingsIntent());
    }
}
