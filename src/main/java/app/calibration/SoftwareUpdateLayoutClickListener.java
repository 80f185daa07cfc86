/*
 * Handles two controls on the earbuds software update screen. Action 0 starts the
 * download-and-install flow by sending the software update event through FotaUtil. Any other
 * action builds the auto-update settings dialog. It inflates the options layout, stores the three
 * radio buttons on the activity, sets region-specific labels and checks the radio for the stored
 * state. It then wires the radios and option rows to their listeners and shows a non-cancelable
 * dialog kept in activity.progressDialog. The option rows depend on the radio fields assigned
 * here, because their click listeners call performClick on them.
 */
package app.calibration;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import app.listeners.AppHelper;
import app.listeners.DialogKeyListener;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertParams;
import app.listeners2.DialogClickListener;
import logging.AppLog;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;
import dispatch.CheckedChangeDispatcher;
import fota.FotaUtil;
import util.ArrayFactory;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;
import util.AppUtils;

public final class SoftwareUpdateLayoutClickListener implements View.OnClickListener
{
    public final int action;
    public final EarbudsSoftwareUpdateActivity activity;
    public SoftwareUpdateLayoutClickListener(EarbudsSoftwareUpdateActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // 0 means download and install; every other value opens the auto-update dialog.
        switch(action) {

            case 0:

                AppLog.log (
                        "Pearl_EarbudsSoftwareUpdateActivity",
                        "layout_download_install.onClick"
                );

                com.bumptech.glide.d_2.a1 (
                        "7000",
                        "700",
                        null,
                        null
                );

                // trigger fota download and install process now
                FotaUtil.sendSoftwareUpdateEvent(Application.instance);

                AppLog.log(
                        "Pearl_EarbudsSoftwareUpdateActivity",
                        "send broadcast : SOFTWARE_UPDATE"
                );
                break;


            default:

                AppLog.log (
                        "Pearl_EarbudsSoftwareUpdateActivity",
                        "layout_auto_update.onClick"
                );

                // A new view tree is inflated on each tap, so the activity's radio fields always
                // point at the most recently opened dialog.
                ScrollView settingsView = (ScrollView)View.inflate (
                        activity,
                        LayoutIds.check_box_auto_update,
                        null
                );

                // Stored on the activity rather than kept local, because
                // AutoUpdateOptionClickListener clicks these fields.
                activity.autoUpdateOffRadio = (RadioButton)settingsView.findViewById (
                        IdRes.radio_button_never
                );
                activity.autoUpdateWifiRadio = (RadioButton)settingsView.findViewById (
                        IdRes.radio_button_using_wifi
                );
                activity.autoUpdateMobileRadio = (RadioButton)settingsView.findViewById(
                        IdRes.radio_button_using_wifi_mobile
                );

                TextView usingWifiText = (TextView)settingsView.findViewById (
                        IdRes.text_using_wifi
                );
                TextView usingWifiMobileText = (TextView)settingsView.findViewById (
                        IdRes.text_using_wifi_mobile
                );

                // When AppUtils.isChina accepts the current region, both labels use the _chn
                // strings; otherwise they use the Wi-Fi strings.
                if(AppUtils.isChina(AppUtils.getRegion())) {
                    usingWifiText.setText(StringRes.auto_update_wlan_only_chn);
                    usingWifiMobileText.setText(StringRes.auto_update_mobile_chn);
                }

                else {
                    usingWifiText.setText(StringRes.auto_update_wifi_only);
                    usingWifiMobileText.setText(StringRes.auto_update_mobile);
                }

                int autoUpdate = AppHelper.getAutoUpdateState();

                // The stored state is turned into an index through ArrayFactory.ordinal; for
                // example, an index of 1 checks only the Wi-Fi radio.
                int autoUpdateIndex = ArrayFactory.ordinal(autoUpdate);

                // Unknown states leave every option unchecked
                boolean[] isAutoUpdateChecked = new boolean[3];

                // Guards the array write, so an index such as -1 or 3 simply matches no radio
                // instead of throwing ArrayIndexOutOfBoundsException.
                if(autoUpdateIndex >= 0 && autoUpdateIndex < isAutoUpdateChecked.length) {
                    isAutoUpdateChecked[autoUpdateIndex] = true;
                }

                // The checked state is set before any listener is attached, so preselecting a
                // radio writes no preferences.
                activity.autoUpdateOffRadio.setChecked (
                        isAutoUpdateChecked[0]
                );
                activity.autoUpdateOffRadio.setOnCheckedChangeListener (
                        new AutoUpdateCheckedChangeListener (
                                activity,
                                0
                        )
                );

                activity.autoUpdateWifiRadio.setChecked (
                        isAutoUpdateChecked[1]
                );
                activity.autoUpdateWifiRadio.setOnCheckedChangeListener (
                        new AutoUpdateCheckedChangeListener (
                                activity,
                                1
                        )
                );

                activity.autoUpdateMobileRadio.setChecked (
                        isAutoUpdateChecked[2]
                );
                // The mobile radio uses a CheckedChangeDispatcher with code 5 instead of
                // AutoUpdateCheckedChangeListener, whose branches store only 0 or 1.
                activity.autoUpdateMobileRadio.setOnCheckedChangeListener (
                        new CheckedChangeDispatcher (
                                5,
                                activity
                        )
                );

                // Row ids are ordered to match option indexes 0, 1 and 2 of
                // AutoUpdateOptionClickListener; reordering them would make a row store another
                // row's state.
                int[] autoUpdateOptionIds = {
                        IdRes.checkbox_never,
                        IdRes.checkbox_using_wifi,
                        IdRes.checkbox_using_wifi_mobile
                };

                for(int i = 0; i < 3; i++) {

                    settingsView.findViewById (
                            autoUpdateOptionIds[i]
                    ).setOnClickListener(
                            new AutoUpdateOptionClickListener (
                                    activity,
                                    i
                            )
                    );
                }

                AlertDialogBuilder autoUpdateDialogBuilder = new AlertDialogBuilder (
                        activity
                );

                String title = Application.instance.getString (
                        StringRes.software_update_auto_update_title
                );

                AlertParams params = autoUpdateDialogBuilder.params;

                params.title = title;

                params.message = Application.instance.getString (
                        StringRes.software_update_auto_update_body
                );

                // With cancelable false, the back key does not dismiss the dialog by itself; key
                // events go to DialogKeyListener(2).
                params.cancelable = false;

                params.view = settingsView;

                params.onKeyListener = new DialogKeyListener(2);

                autoUpdateDialogBuilder.setNegativeButton (
                        Application.instance.getString(
                                StringRes.cancel
                        ),
                        new DialogClickListener(2)
                );

                // Kept in activity.progressDialog, replacing any dialog reference held there
                // before.
                activity.progressDialog = autoUpdateDialogBuilder.create();

                activity.progressDialog.show();

                com.bumptech.glide.d_2.a1 (
                        "SET135",
                        "700",
                        null,
                        null
                );

                break;
        }
    }
}
