/*
 * Deferred work for the customize sound screen. Index 0 highlights the search result item named by
 * the activity's intent. Any other index sends the screen's current ambient, tone, noise reduction
 * and conversation boost settings to the device as one SettingsMessage through
 * Application.coreService.
 */
package app.calibration;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;

import app.device.DeviceSettings;
import app.message.SettingsMessage;
import app.observable.SearchUtil;

import pearl.CoreService;

public final class CustomizeSoundRunnable implements Runnable {
    /**
     * Fixed at construction; 0 selects highlighting and every other value selects sending
     * settings.
     */
    public final int index;
    public final CustomizeSoundActivity activity;

    public CustomizeSoundRunnable(CustomizeSoundActivity customizeSoundActivity, int i) {
        this.index = i;
        this.activity = customizeSoundActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        CustomizeSoundActivity customizeSoundActivity = this.activity;
        switch (i) {
            case 0:
                // The intent is read when the runnable runs, not when it is created.
                SearchUtil.highlightClickedItem(customizeSoundActivity, customizeSoundActivity.getIntent());
                return;
            default:
                CoreService coreService = Application.coreService;
                DeviceSettings deviceSettings = customizeSoundActivity.settings;
                // Each settings field is read at run time, so the message carries the values
                // current at that moment. The constructor arguments are ambient on, left volume,
                // right volume, tone, noise reduction level and conversation boost, in that order.
                coreService.sendSppMessage(new SettingsMessage(deviceSettings.customizeAmbientOn, deviceSettings.customizeAmbientVolumeLeft, deviceSettings.customizeAmbientVolumeRight, deviceSettings.customizeToneMode, deviceSettings.customizeNoiseReductionLevel, deviceSettings.conversationBoost));
                return;
        }
    }
}
