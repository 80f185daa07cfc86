/*
 * Click handling for rows of the hearing enhancements screen, selected by mode. Modes 0 and 2
 * forward the row click to the one-earbud and customize-sound switches. Mode 1 opens
 * NoiseControlsWithOneEarBudActivity. Any other mode opens CustomizeSoundActivity unless a call is
 * active. Each screen opening is followed by a d_2.a1 call with its own event id and "271".
 */
package app.calibration;

import android.content.Intent;
import android.view.View;

import res.StringRes;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import util.AppUtils;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.module.mainmenu.CustomizeSoundActivity;
import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.obsato.module.mainmenu.NoiseControlsWithOneEarBudActivity;

public final class HearingEnhancementsClickListener implements View.OnClickListener {
    public final int mode;
    public final HearingEnhancementsActivity activity;

    public HearingEnhancementsClickListener(HearingEnhancementsActivity activity, int n) {
        mode = n;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        final HearingEnhancementsActivity activity = this.activity;

        switch (mode) {
            case 0: {
                // performClick goes through the switch, so its check-change listener applies the
                // same in-call and ambient rules as a direct touch.
                activity.oneEarbudSwitch.performClick();
                break;
            }
            case 1: {
                int i = HearingEnhancementsActivity.defaultState;
                activity.startActivity(new Intent(activity, NoiseControlsWithOneEarBudActivity.class));
                d_2.a1("SET0005", "271", null, null);
                break;
            }
            case 2: {
                activity.customizeSoundSwitch.performClick();
                break;
            }
            default: {
                int i = HearingEnhancementsActivity.defaultState;
                // During a call only the snackbar is shown. The screen is not opened and d_2.a1 is
                // not called.
                if (AppUtils.isInCall()) {
                    SingleSnackbar.show(activity, StringRes.cant_change_settings_during_a_call);
                    break;
                }
                activity.startActivity(new Intent(activity, CustomizeSoundActivity.class));
                d_2.a1(SA.Event.AMPLIFY_AMBIENT, "271", null, null);
                break;
            }
        }
    }
}
