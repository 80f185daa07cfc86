/*
 * One click listener class serves many unrelated views: the constructor stores an integer selector
 * and a target object, and onClick switches on that selector, casts the target to the type that
 * branch expects and acts on it. The branches forward dialog button clicks as messages, flip
 * switches, collapse a toolbar action view, swap a picker between two values, run a navigation
 * menu item, open screens, send device requests, ring one earbud or open a user manual. The
 * selector and target must be paired correctly at construction, because each branch casts without
 * checking. Any selector outside 0 to 11 falls to the manual branch.
 */
package app.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SeslToggleSwitch;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.datepicker.m_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationMenuActivity;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;
import com.samsung.accessory.obsato.module.dashboard.DeviceDashboardActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.home.card.CardMainFunction;
import com.samsung.accessory.obsato.module.home.customView.DeviceBar;
import com.samsung.accessory.obsato.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsListActivity;

import app.fmm2.RingManager;
import app.listeners2.DialogClickListener;
import logging.AppLog;
import androidx.appcompat.view.menu.MenuItemImpl;
import app.message.DeviceInfoMessage;
import app.message.VersionInfoMessage;
import app.navigation.NavigationItemAdapter;
import app.navigation.NavigationPresenter;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import res.IdRes;
import res.StringRes;
import util.AppUtils;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 through 11 have their own cases, and every other value
     * runs the default branch, which expects a TipsListActivity target.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on, for example a DialogController for 0 or a
     * FindMyEarbudsActivity for 11.
     */
    public final Object target;

    public ActionClickListener(int type, Object object) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                DialogController dialogController = (DialogController) target;
                Message message = null;
                Message source;
                // Only the clicked button's stored message is used, and Message.obtain(source)
                // sends a copy. The stored template stays reusable for later clicks, because a
                // Message is recycled after it is dispatched.
                if (view == dialogController.positiveButton && (source = dialogController.positiveMessage) != null) {
                    message = Message.obtain(source);
                } else if (view == dialogController.negativeButton && (source = dialogController.negativeMessage) != null) {
                    message = Message.obtain(source);
                } else if (view == dialogController.neutralButton && (source = dialogController.neutralMessage) != null) {
                    message = Message.obtain(source);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // This is posted on every click, even when the button had no stored message, and
                // it is posted after that button's own message.
                dialogController.handler.obtainMessage(1, dialogController.dialog).sendToTarget();
                return;
            }
            case 1: {
                SeslSwitchBar seslSwitchBar = (SeslSwitchBar) target;
                SeslToggleSwitch seslToggleSwitch = seslSwitchBar.w;
                // The switch flips only when it exists and is enabled, so clicks on the bar of a
                // disabled switch are ignored.
                if (seslToggleSwitch != null && seslToggleSwitch.isEnabled()) {
                    SeslToggleSwitch seslToggleSwitch2 = seslSwitchBar.w;
                    seslToggleSwitch2.setChecked(!seslToggleSwitch2.isChecked());
                    return;
                }
                return;
            }
            case 2: {
                Toolbar presenter = (Toolbar) target;
                // When an action view is expanded, the click collapses it; otherwise the click
                // does nothing.
                Toolbar menuEntry = presenter.hasExpandedActionView() ? presenter : null;
                if (menuEntry != null) {
                    menuEntry.collapseActionView();
                    return;
                }
                return;
            }
            case 3: {
                m_2 picker = (m_2) target;
                int selector = picker.t0;
                // picker.T is called with the other of the two values: 2 becomes 1 and 1 becomes
                // 2. Any other t0 is left alone.
                if (selector == 2) {
                    picker.T(1);
                    return;
                } else {
                    if (selector == 1) {
                        picker.T(2);
                        return;
                    }
                    return;
                }
            }
            case 4: {
                // In this case the clicked view, not the target, supplies the menu item, so it
                // only works on a NavigationMenuItemView.
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationPresenter navigationPresenter = (NavigationPresenter) target;
                NavigationItemAdapter adapter = navigationPresenter.menuListener;
                if (adapter != null) {
                    // updatingSelection is raised before performItemAction and lowered afterwards,
                    // so the adapter can tell which selection changes happen during this click.
                    adapter.updatingSelection = true;
                }
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                boolean performItemAction = navigationPresenter.menuBuilder.performItemAction(itemData, navigationPresenter, 0);
                boolean z = true;
                // The selection moves only for a non-null, checkable item whose action was
                // performed, and z records that the menu view needs refreshing.
                if (itemData == null || !itemData.isCheckable() || !performItemAction) {
                    z = false;
                } else {
                    navigationPresenter.menuListener.selectItem(itemData);
                }
                NavigationItemAdapter adapter2 = navigationPresenter.menuListener;
                if (adapter2 != null) {
                    adapter2.updatingSelection = false;
                }
                // updateMenuView runs only when the selection moved, and only after the adapter
                // flag is lowered again.
                if (z) {
                    navigationPresenter.updateMenuView();
                    return;
                }
                return;
            }
            case 5: {
                AboutGalaxyWearableActivity aboutGalaxyWearableActivity = (AboutGalaxyWearableActivity) target;
                // Ten taps open the verification menu, but only while the test marker file exists
                if (new File(Environment.getExternalStorageDirectory() + "/" + "go_to_cassiopeia.test").exists()) {
                    // updateStep keeps counting across clicks. Taps 1 to 9 only increment it, and
                    // tap 10 opens the menu and resets it to 0, so the next ten taps start over.
                    int step = aboutGalaxyWearableActivity.updateStep + 1;
                    aboutGalaxyWearableActivity.updateStep = step;
                    if (step == 10) {
                        AppLog.info("Pearl_AboutGalaxyWearableActivity", "Show verification Toast Message.");
                        aboutGalaxyWearableActivity.startActivity(new Intent(aboutGalaxyWearableActivity, VerificationMenuActivity.class));
                        aboutGalaxyWearableActivity.updateStep = 0;
                        return;
                    }
                    return;
                }
                // Without the marker file, taps are not counted at all.
                AppLog.info("Pearl_AboutGalaxyWearableActivity", "condition failed");
                return;
            }
            case 6:
                // Both info requests are sent, and then the button is dimmed to 0.4 alpha and
                // disabled, so it cannot be clicked again until something re-enables it.
                Application.coreService.sendRequest(new DeviceInfoMessage());
                Application.coreService.sendRequest(new VersionInfoMessage());
                VerificationDeviceInfoActivity verificationDeviceInfoActivity = (VerificationDeviceInfoActivity) target;
                verificationDeviceInfoActivity.requestButton.setAlpha(0.4F);
                verificationDeviceInfoActivity.requestButton.setEnabled(false);
                return;
            case 7:
                // The status request goes out once, and the start button is then dimmed and
                // disabled in the same way.
                Application.coreService.getDeviceController().requestStatus();
                VerificationDumpLogActivity verificationDumpLogActivity = (VerificationDumpLogActivity) target;
                verificationDumpLogActivity.startButton.setAlpha(0.4F);
                verificationDumpLogActivity.startButton.setEnabled(false);
                return;
            case 8: {
                LabsActivity labsActivity = (LabsActivity) target;
                // true ^ x is logical negation, so each click flips the gaming mode switch.
                labsActivity.gamingModeSwitch.setChecked(true ^ labsActivity.gamingModeSwitch.isChecked());
                return;
            }
            case 9: {
                CardMainFunction cardMainFunction = (CardMainFunction) target;
                // The same negation flips the head tracking switch on each click.
                cardMainFunction.binding.headTrackingSwitch.setChecked(true ^ cardMainFunction.binding.headTrackingSwitch.isChecked());
                return;
            }
            case 10: {
                Log.i("Pearl_DeviceBar", "Start device dashboard");
                DeviceBar deviceBar = (DeviceBar) target;
                Activity activity = deviceBar.mActivityOwner;
                // The dashboard opens from any owner except a HomeActivity whose
                // isCheckButtonDeviceBar is set; in that case the click is ignored.
                if (!(activity instanceof HomeActivity) || !((HomeActivity) activity).isCheckButtonDeviceBar) {
                    activity.startActivity(new Intent(deviceBar.mActivityOwner, DeviceDashboardActivity.class));
                    return;
                }
                return;
            }
            case 11: {
                // The left and right sides each have an image id and a button id. A click from any
                // other view does nothing, and the left-side branch follows below the right one.
                if (view.getId() != IdRes.image_mute_left && view.getId() != IdRes.button_mute_left) {
                    if (view.getId() == IdRes.image_mute_right || view.getId() == IdRes.button_mute_right) {
                        FindMyEarbudsActivity findMyEarbudsActivity = (FindMyEarbudsActivity) target;
                        // The right side's current mute state chooses the last argument of a1 ("b"
                        // when not muted, "a" when muted) and is passed unchanged to
                        // setRightFindMode.
                        boolean enable = Application.coreService.earbudsState.rightMuted;
                        com.bumptech.glide.d_2.a1("3052", "311", null, !enable ? "b" : "a");
                        // A worn right earbud is not rung unless RING_ON_WEARING is supported.
                        if (Application.coreService.earbudsState.isWearRightDevice && !FeatureManager.isSupported(Feature.RING_ON_WEARING)) {
                            AppLog.info("Pearl_FindMyEarbudsActivity", "onClick:: isWearRightDevice false");
                            return;
                        } else {
                            RingManager.setRightFindMode(null, enable);
                            return;
                        }
                    }
                    return;
                }
                FindMyEarbudsActivity findMyEarbudsActivity2 = (FindMyEarbudsActivity) target;
                // This mirrors the right-side branch, using leftMuted, isWearLeftDevice and
                // setLeftFindMode.
                boolean enable = Application.coreService.earbudsState.leftMuted;
                com.bumptech.glide.d_2.a1("3051", "311", null, !enable ? "b" : "a");
                if (Application.coreService.earbudsState.isWearLeftDevice && !FeatureManager.isSupported(Feature.RING_ON_WEARING)) {
                    AppLog.info("Pearl_FindMyEarbudsActivity", "onClick:: isWearLeftDevice false");
                    return;
                } else {
                    RingManager.setLeftFindMode(null, enable);
                    return;
                }
            }
            default:
                AppLog.info("Pearl_TipsListActivity", "Clicked UserGuideLayout");
                TipsListActivity tipsListActivity = (TipsListActivity) target;
                AppLog.info("Pearl_TipsListActivity", "startUserManual()");
                com.bumptech.glide.d_2.a1("2342", "263", null, null);
                // A network status of 0 or more opens the manual address; a negative status shows
                // a no-network dialog instead.
                if (AppUtils.getNetworkStatus() >= 0) {
                    String systemProperty = AppUtils.getSystemProperty("ro.csc.sales_code");
                    AppLog.info("Pearl_TipsListActivity", "salesCode = " + systemProperty);
                    // The sales code picks one of three manual addresses. European codes are
                    // checked first, then Middle East codes, and anything else gets the default
                    // address.
                    com.bumptech.glide.c_2.S0(tipsListActivity, AppUtils.isEuropeanSalesCode(systemProperty) ? "http://manual.example/m-manual/modus/SM-R400N/nos" : AppUtils.isMiddleEastSalesCode(systemProperty) ? "http://manual.example/m-manual/modca/SM-R400N/nos" : "http://manual.example/m-manual/mod/SM-R400N/nos");
                    return;
                }
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(tipsListActivity);
                String title = tipsListActivity.getString(StringRes.no_network_connect);
                AlertParams params = alertDialogBuilder.params;
                params.title = title;
                // The China region gets its own description string.
                params.message = tipsListActivity.getString(AppUtils.isChinaRegion() ? StringRes.no_network_connect_description_chn : StringRes.no_network_connect_description);
                alertDialogBuilder.setPositiveButton(tipsListActivity.getString(StringRes.ok), new DialogClickListener(19));
                alertDialogBuilder.show();
                return;
        }
    }
}
