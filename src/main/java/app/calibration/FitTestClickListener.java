/*
 * Routes taps on the fit-test screen by action. Action 0 drives the main button through the
 * ordinal of the activity's FitTestState. It either starts the test, falls back to READY when an
 * earbud is not worn, stops a running check, or retries. Action 1 forwards the tap to
 * textFitTestButton, and action 2 opens the tips and manual screen. Any other action opens the
 * how-to-wear web page, or shows an alert instead when there is no active network.
 */
package app.calibration;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.listeners2.DialogClickListener;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertParams;
import logging.AppLog;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.obsato.module.mainmenu.HowToWearWebViewActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;
import app.device.DeviceSettings;
import kotlin.NotImplementedError;
import res.StringRes;
import util.AppUtils;

public final class FitTestClickListener implements View.OnClickListener
{
    public final int action;
    public final FitTestActivity activity;

    public FitTestClickListener(FitTestActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        switch(action) {

            case 0: {

                FitTestState state = activity.state;

                // A null state is not treated as a no-op; it throws NotImplementedError.
                if(state == null) {
                    throw new NotImplementedError("An operation is not implemented.");
                }

                // Branches on the ordinal, so the cases depend on the declaration order of the
                // FitTestState constants; ordinals above 3 do nothing.
                switch(state.ordinal()) {

                    case 0: {
                        AppLog.log("Pearl_FitTestActivity", "Tutorial end");
                        DeviceSettings settings = Application.coreService.deviceSettings;
                        // The test starts directly only when the device settings report both
                        // leftWearing and rightWearing; otherwise the screen goes to READY.
                        if(settings.leftWearing && settings.rightWearing) {
                            activity.startFitTest2();
                        } else {
                            activity.updateState(FitTestState.READY);
                        }
                        com.bumptech.glide.d_2.a1("2393", "269", null, null);
                        break;
                    }

                    case 1:
                        AppLog.log("Pearl_FitTestActivity", "Checking start");
                        com.bumptech.glide.d_2.a1("2389", "269", null, null);
                        activity.startFitTest2();
                        break;

                    case 2:
                        AppLog.log("Pearl_FitTestActivity", "Checking stop");
                        // Stop clears the progress first, then returns the screen to its initial
                        // state.
                        activity.clearProgress();
                        activity.showInitialState();
                        break;

                    // Retry applies the same wearing check as case 0.
                    case 3: {
                        AppLog.log("Pearl_FitTestActivity", "Checking retry");
                        com.bumptech.glide.d_2.a1(Event.EARBUDS_FIT_TEST_RETRY, "269", null, null);
                        DeviceSettings settings = Application.coreService.deviceSettings;
                        if(settings.leftWearing && settings.rightWearing) {
                            activity.startFitTest2();
                        } else {
                            activity.updateState(FitTestState.READY);
                        }
                        break;
                    }

                    default:
                        break;
                }
                break;
            }

            case 1: {

                // Delegates by calling performClick on textFitTestButton, so whatever click
                // listener that view holds runs.
                TextView nextButton = activity.textFitTestButton;
                nextButton.performClick();
                break;
            }

            case 2: {

                com.bumptech.glide.d_2.a1("2391", "269", null, null);
                Intent intent = new Intent(activity, TipsAndUserManualActivity.class);
                intent.addFlags(67108864);
                activity.startActivity(intent);
                break;
            }

            default: {

                // A negative network type is handled as no connection: the alert replaces the web
                // page, which opens only when the type is 0 or higher.
                if(AppUtils.getActiveNetworkType() < 0) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    String title = activity.getString(StringRes.no_network_connect);
                    AlertParams params = builder.params;
                    params.title = title;
                    params.message = activity.getString(StringRes.couldnt_find_networks);
                    builder.setPositiveButton(activity.getString(StringRes.ok), new DialogClickListener(6));
                    builder.show();
                } else {
                    activity.startActivity(new Intent(activity, HowToWearWebViewActivity.class));
                }
                // Runs whether or not the web page opened.
                com.bumptech.glide.d_2.a1("2392", "269", null, null);
                break;
            }
        }
    }
}
