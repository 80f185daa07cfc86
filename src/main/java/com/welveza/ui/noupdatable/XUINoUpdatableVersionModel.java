/*
 * Supplies the fullscreen screen's text for when no updatable firmware version exists: the current
 * firmware version and a guide title come from localized strings, while what's-new text and
 * firmware size stay null.
 */
package com.welveza.ui.noupdatable;

import com.welveza.db.file.AccessoryInfoAdapter;
import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenModel;
import com.samsung.android.fotaprovider.FotaProviderInitializer;
import com.samsung.accessory.pearlmgr.R;

public class XUINoUpdatableVersionModel extends XUIBaseFullscreenModel {

    @Override
    public String getFirmwareVersion() {
        AccessoryInfoAdapter adapter = new AccessoryInfoAdapter();
        // The localized string serves as a format pattern, so the version read from a new adapter
        // appears only where that pattern holds a placeholder.
        return String.format(FotaProviderInitializer.getContext().getString(R.string.STR_ACCESSORY_CURRENT_VERSION), adapter.getFirmwareVersion());
    }

    @Override
    public String getWhatsNewText() {
        return null;
    }

    public String getGuideTitle() {
        return FotaProviderInitializer.getContext().getString(R.string.STR_ACCESSORY_NO_UPDATABLE_VERSION);
    }

    @Override
    public String getFirmwareSize() {
        return null;
    }
}
