/*
 * Deferred work for the ambient-volume screen, chosen by type. Type 0 passes the activity and its
 * launch intent to SearchUtil.highlightClickedItem. Any other type first reapplies the saved
 * noise-control level. It then copies the customize-ambient values held in the activity's
 * DeviceSettings into one SettingsMessage and sends it through the shared CoreService.
 */
package app.listeners;

import com.bumptech.glide.d_2;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutmenu.EnhancementAmbientVolumeActivity;

import app.message.SettingsMessage;

import app.device.DeviceSettings;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;

import pearl.CoreService;

import app.observable.SearchUtil;

public final class AmbientVolumeRunnable implements Runnable {
    public final EnhancementAmbientVolumeActivity activity;
    public final int type;

    public AmbientVolumeRunnable(EnhancementAmbientVolumeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                EnhancementAmbientVolumeActivity enhancementAmbientVolumeActivity = this.activity;
                int unusedConstant = EnhancementAmbientVolumeActivity.unusedConstant;
                SearchUtil.highlightClickedItem(enhancementAmbientVolumeActivity, enhancementAmbientVolumeActivity.getIntent());
                return;
            default:
                EnhancementAmbientVolumeActivity ambientVolumeActivity = this.activity;
                // The noise control is set before the message is built. The message reads the
                // settings object when the runnable runs, not when it was created, so any changes
                // made in between are included.
                NoiseControlUtil.setNoiseControl(ambientVolumeActivity.savedVolumeLevel);
                CoreService coreService = Application.coreService;
                DeviceSettings earBudsInfo = ambientVolumeActivity.earbudsSettings;
                boolean customizeAmbientSound = earBudsInfo.customizeAmbientOn;
                int ambientVolumeLeft = earBudsInfo.customizeAmbientVolumeLeft;
                int ambientVolumeRight = earBudsInfo.customizeAmbientVolumeRight;
                int ambientSoundTone = earBudsInfo.customizeToneMode;
                boolean ambientVolumeEnhancement = earBudsInfo.conversationBoost;
                int ambientVolumeEnhancementLevel = earBudsInfo.customizeNoiseReductionLevel;
                // The constructor takes the noise-reduction level before the conversation-boost
                // flag, which is the reverse of the order the values are read above.
                coreService.sendSppMessage(new SettingsMessage(customizeAmbientSound, ambientVolumeLeft, ambientVolumeRight, ambientSoundTone, ambientVolumeEnhancementLevel, ambientVolumeEnhancement));
                return;
        }
    }
}
