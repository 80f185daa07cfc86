package callback;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaProfileServiceUtil;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaUiUtils;

/**
 * Profile data callback. Kind 17: turns the account's profile into the settings row's data
 * (formatted name and picture) and hands it on to the row's consumer.
 */
public final class ProfileCallback implements SaProfileServiceUtil.ProfileConsumer<SaProfileServiceUtil.ProfileData> {
    public final int kind;
    public final SaProfileServiceUtil.ProfileConsumer<SaUiUtils.SamsungAccountItemData> consumer;

    public ProfileCallback(int kind, SaProfileServiceUtil.ProfileConsumer<SaUiUtils.SamsungAccountItemData> consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public void accept(SaProfileServiceUtil.ProfileData data) {
        consumer.accept(new SaUiUtils.SamsungAccountItemData(SaUiUtils.getFormattedName(data.givenName, data.familyName), data.profilePicture));
    }
}
