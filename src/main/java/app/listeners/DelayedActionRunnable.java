/*
 * A single Runnable used for many deferred actions: type chooses the action and the class that
 * payload is cast to, and a mismatched payload throws ClassCastException. Types 0, 3, 6 and 8 pass
 * a settings screen and its launch intent to SearchUtil.highlightClickedItem. Types 1 and 4 handle
 * a fit-check timeout by sending the fit-test message with false, and type 4 also resets its
 * screen. Type 5 refreshes the notification list and type 7 adjusts the age checkbox on the terms
 * screen. Type 9 forwards a push payload, and every other type, including 2, executes the payload
 * as a Request.
 */
package app.listeners;

import androidx.appcompat.widget.e_2;

import logging.AppLog;

import app.persistence.CheckBoxAllGroup;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxAllLayout;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;
import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;
import com.samsung.scsp.common.DeviceHealthCheckPushExecutorImpl;
import com.samsung.scsp.common.PushVo;
import com.samsung.wearable.cloudhelper.basic.Request;
import com.samsung.wearable.cloudhelper.basic.RequestManager;

import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplChina;


import java.util.Set;

import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;

import app.observable.SearchUtil;

public final class DelayedActionRunnable implements Runnable {
    public final Object payload;
    public final int type;

    /**
     * Callers must pair each type with the payload class its case casts to; nothing is checked
     * here.
     */
    public DelayedActionRunnable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Read once into a local, so every case casts the same reference.
        Object payload = this.payload;
        switch (this.type) {
            case 0:
                LabsActivity labsActivity = (LabsActivity) payload;
                int labsConstant = LabsActivity.unusedConstant;
                SearchUtil.highlightClickedItem(labsActivity, labsActivity.getIntent());
                return;
            case 1:
                // Timeout path for the ear adaptation screen: only the message is sent, and the
                // screen is not reset.
                EarAdaptationActivity earAdaptationActivity = (EarAdaptationActivity) payload;
                int stateIdle = EarAdaptationActivity.STATE_IDLE;
                earAdaptationActivity.getClass();
                AppLog.log("Pearl_EarAdaptationActivity", "Time out!!! It doesn't receive result about check the fit. Go to ready page");
                earAdaptationActivity.sendFitTestMessage(false);
                return;
            case 3:
                EarbudsSoftwareUpdateActivity earbudsSoftwareUpdateActivity = (EarbudsSoftwareUpdateActivity) payload;
                int softwareUpdateDefaultValue = EarbudsSoftwareUpdateActivity.DEFAULT_VALUE;
                SearchUtil.highlightClickedItem(earbudsSoftwareUpdateActivity, earbudsSoftwareUpdateActivity.getIntent());
                return;
            // Unlike type 1, this timeout also clears progress and returns the screen to its
            // initial state.
            case 4:
                FitTestActivity fitTestActivity = (FitTestActivity) payload;
                Class<?> listenerClass = e_2.class;
                AppHelper.checkParamNotNull(fitTestActivity, "this$0");
                AppLog.log("Pearl_FitTestActivity", "Time out!!! It doesn't receive result about check the fit. Go to ready page");
                Class<?> fitTestClass = FitTestActivity.class;
                // The timeout has left the queue, so clearProgress sends no stop; it is sent here.
                // Progress is cleared before the initial state is shown.
                fitTestActivity.sendFitTestMessage(false);
                fitTestActivity.clearProgress();
                fitTestActivity.showInitialState();
                return;
            case 5:
                NewNotificationActivity newNotificationActivity = (NewNotificationActivity) payload;
                AppHelper.checkParamNotNull(newNotificationActivity, "this$0");
                Class<?> notificationClass = NewNotificationActivity.class;
                // Rebuilds the list on the notification screen through refeshList.
                newNotificationActivity.refeshList();
                return;
            case 6:
                SettingsActivity settingsActivity = (SettingsActivity) payload;
                Class<?> settingsClass = SettingsActivity.class;
                SearchUtil.highlightClickedItem(settingsActivity, settingsActivity.getIntent());
                return;
            case 7:
                TermsAndConditionsActivityImplChina termsAndConditions = (TermsAndConditionsActivityImplChina) payload;
                // 8 is View.GONE and 0 is View.VISIBLE, so the at-least-14 checkbox shows only
                // when isNeedToCheckAgeSelf is set.
                termsAndConditions.mCheckBoxItemAtLeast14.setVisibility(!termsAndConditions.isNeedToCheckAgeSelf ? 8 : 0);
                CheckBoxAllLayout checkGroup = termsAndConditions.mCheckBoxAllLayout;
                // When the checkbox is hidden, the item is also removed from mCheckBoxAllLayout if
                // that layout exists. When it is shown, the group is left as it is.
                if (checkGroup != null && !termsAndConditions.isNeedToCheckAgeSelf) {
                    CheckBoxItem checkBoxItem = termsAndConditions.mCheckBoxItemAtLeast14;
                    checkGroup.removeCheckBoxItem(checkBoxItem);
                    return;
                }
                return;
            case 8:
                TouchControlsActivity touchControlsActivity = (TouchControlsActivity) payload;
                Class<?> touchControlsClass = TouchControlsActivity.class;
                SearchUtil.highlightClickedItem(touchControlsActivity, touchControlsActivity.getIntent());
                return;
            case 9:
                // The payload must be a PushVo here.
                DeviceHealthCheckPushExecutorImpl.b((PushVo) payload);
                return;
            // Default covers type 2 and any number without its own case, so a wrong type with a
            // Request payload still runs a request.
            default:
                RequestManager.execute((Request) payload);
                return;
        }
    }
}
