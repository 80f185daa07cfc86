/*
 * Band profile that uses band texts and all base defaults, and shows last-update info on the
 * no-update screen unless the running package is the neat plugin.
 */
package com.samsung.android.fotaprovider.util.type.devicetype;

import com.samsung.android.fotaprovider.FotaProviderInitializer;
import com.samsung.android.fotaprovider.util.type.AccessoryTypeSupportUtils;
import com.samsung.android.fotaprovider.util.type.devicetype.text.BandText;

public class BandType extends AbstractDeviceType {

    public BandType() {
        super(new BandText());
    }

    @Override
    public boolean isSupportLastUpdateInfoForNoUpdatableActivity() {
        // Returns false only on an exact package-name match. Any other package name gives true.
        return !AccessoryTypeSupportUtils.isNeatPlugin(FotaProviderInitializer.getContext());
    }
}
