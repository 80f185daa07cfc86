/*
 * Click handler whose constructor tag picks the behaviour. Type 0 finishes the activity. Type 1
 * opens the voice wake-up screen when the core service is connected, or otherwise the launch
 * screen with the device id; in both cases it then finishes the current activity. Any other type
 * handles the OOBE tips card but acts only on its action button: it logs and records the click,
 * hides the card, opens the tips and manual screen, and stores a preference flag.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.mainmenu.WelnetixVoiceWakeUpActivity;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;

import com.bumptech.glide.d_2;
import res.IdRes;
import util.AppUtils;
import app.listeners.AppHelper;
import logging.AppLog;

public final class HomeCardClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public HomeCardClickListener(Activity activity, int tag) {
        this.type = tag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Activity activity = this.activity;
        switch (type) {
            case 0: {
                AppHelper.checkParamNotNull(activity, "$activity");
                activity.finish();
                return;
            }

            case 1: {
                AppHelper.checkParamNotNull(activity, "$activity");
                // Connection state decides the destination, and each intent carries its own set of
                // Intent flags. The current activity is finished after either start, so it does
                // not remain behind the new screen.
                if(Application.coreService.isConnected()) {
                    Intent wakeUpIntent = new Intent(activity, WelnetixVoiceWakeUpActivity.class);
                    wakeUpIntent.addFlags(335577088);
                    activity.startActivity(wakeUpIntent);
                } else {
                    Intent launchIntent = new Intent(activity, LaunchActivity.class);
                    launchIntent.putExtra("deviceid", AppUtils.getDeviceId());
                    launchIntent.addFlags(268468224);
                    activity.startActivity(launchIntent);
                }

                activity.finish();
                return;
            }

            default: {
                int clickedId = view.getId();
                int actionId = IdRes.text_action;
                // Clicks on any other view wired to this listener are ignored; only the action
                // button's id triggers the steps below.
                if(clickedId == actionId) {
                    AppLog.logInfo("Pearl_HomeActivityModel", "CardOobeTips Click OOBE Tip card Let's go button.");
                    d_2.a1(Event.TIPS_LETS_GO, "102", null, null);
                    ((HomeActivity)activity).hideOobeCard();
                    Intent tipsIntent = new Intent(activity, TipsAndUserManualActivity.class);
                    activity.startActivity(tipsIntent);
                    // Stores false for the OOBE card's show-again preference, passing the current
                    // registration id. This write happens only for action-button clicks.
                    AppHelper.putPreference("preference_tipcards.oobe_card_show_again", Boolean.valueOf(false), AppUtils.getRegistrationId(), false);
                    return;
                }

                return;
            }
        }
    }
}
