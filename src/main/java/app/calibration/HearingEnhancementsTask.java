/*
 * Runnable work for the hearing enhancements screen, by mode. Mode 0 highlights the item named by
 * the launching intent through SearchUtil. Mode 1 sends the one-earbud noise-control flag over the
 * core service's SPP channel as a BooleanSetting and broadcasts that it changed. Any other mode
 * sends the whole customize-ambient state in one SettingsMessage.
 */
package app.calibration;

import app.message.BooleanSetting;
import app.message.SettingsMessage;
import app.observable.SearchUtil;
import text.StringUtils;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;

public final class HearingEnhancementsTask implements Runnable {
    public final int mode;
    public final HearingEnhancementsActivity activity;

    public HearingEnhancementsTask(HearingEnhancementsActivity activity, int n)
    {
        mode = n;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        int mode = this.mode;
        final HearingEnhancementsActivity activity = this.activity;

        switch (mode)
        {
            case 0:
            {
                int i = HearingEnhancementsActivity.defaultState;
                SearchUtil.highlightClickedItem(activity, activity.getIntent());
                break;
            }
            case 1:
            {
                int i = HearingEnhancementsActivity.defaultState;
                // The flag is read when the task runs, so it carries whatever the check listener
                // stored before triggering.
                Application.coreService.sendSppMessage(new BooleanSetting(activity.settings.singleBudMode));
                StringUtils.sendBroadcast("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED", Application.instance);
                break;
            }
            default:
            {
                int i = HearingEnhancementsActivity.defaultState;
                // All six fields travel together: the on flag, left and right volume, tone mode,
                // noise reduction level and ambient noise reduction. A change to any one of them
                // resends them all.
                Application.coreService.sendSppMessage(new SettingsMessage(activity.settings.customizeAmbientOn, activity.settings.customizeAmbientVolumeLeft, activity.settings.customizeAmbientVolumeRight, activity.settings.customizeToneMode, activity.settings.customizeNoiseReductionLevel, activity.settings.ambientNoiseReduction));
                break;
            }
        }
    }
}
