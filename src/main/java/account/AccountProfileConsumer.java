package account;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaProfileServiceUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaUiUtils;
import com.samsung.accessory.hearablemgr.module.settings.CustomSaSettingsMenuItem;

/**
 * Account row consumer. Kind 7: shows the account's name and picture in the settings screen's
 * account row, on the main thread, unless the screen has closed meanwhile. The title is left to
 * the default when the user is signed out at callback time.
 */
public final class AccountProfileConsumer implements SaProfileServiceUtil.ProfileConsumer<SaUiUtils.SamsungAccountItemData> {
    public final Activity activity;
    public final int kind;
    public final CustomSaSettingsMenuItem item;

    public AccountProfileConsumer(Activity activity, int kind, CustomSaSettingsMenuItem item) {
        this.activity = activity;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void accept(SaUiUtils.SamsungAccountItemData data) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            item.setTitleText(SaCommonUtils.isSignedIn(activity) ? data.titleText : null);
            item.setProfileImage(data.profilePictureUrl, activity);
        });
    }
}
