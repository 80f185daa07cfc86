/*
 * Earbuds profile that uses earbuds texts and every base default, and always supports last-update
 * info.
 */
package com.samsung.android.fotaprovider.util.type.devicetype;

import com.samsung.android.fotaprovider.util.type.devicetype.text.EarbudsText;

public class EarbudsType extends AbstractDeviceType {

    public EarbudsType() {
        super(new EarbudsText());
    }

    @Override
    public boolean isSupportLastUpdateInfoForNoUpdatableActivity() {
        return true;
    }

}
