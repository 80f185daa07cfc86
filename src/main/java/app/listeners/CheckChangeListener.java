/*
 * Applies a switch change to the matching setting. The constructor fixes a kind and a target, and
 * onCheckedChanged casts the target for that kind, writes the new checked value into app or device
 * state, sends it to the earbuds where the branch needs that, and refreshes the affected UI. Kinds
 * 0 to 2 update gaming mode, 360 audio and touch controls; any other kind turns one app's
 * notifications on or off.
 */
package app.listeners;

import app.message.HearableAction;
import app.message.SingleOptionMessage;
import app.message.TouchpadLockSettings;
import app.notification.NotificationCache;
import app.notification.NotificationConstants;
import app.notification.NotificationItem;
import app.notification.NotificationUtil;
import app.device.DeviceSettings;

import android.widget.CompoundButton;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import com.samsung.accessory.obsato.module.aboutmenu.LabsActivity;
import com.samsung.accessory.obsato.module.home.card.CardMainFunction;
import com.samsung.accessory.obsato.module.home.card.CardTouchControl;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;

import java.util.ArrayList;

import pearl.CoreService;

/**
 * Shared switch handler; {@code kind} selects the target type and the setting it updates.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                // The first byte is passed as -123 and the second is 1 when checked and 0
                // otherwise; the message goes out before the stored flag changes.
                Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -123, checked ? (byte) 1 : (byte) 0));
                LabsActivity activity = (LabsActivity) target;
                activity.earbudsSettings.gamingMode = checked;
                com.bumptech.glide.d_2.a1("2338", "264", null, checked ? "b" : "a");
                // Reads the flag that was just written, so this value matches checked.
                com.bumptech.glide.d_2.q1("2339", activity.earbudsSettings.gamingMode ? "1" : "0");
                return;
            }
            case 1: {
                CardMainFunction mainCard = (CardMainFunction) target;
                DeviceSettings deviceSettings = mainCard.appState.deviceStatus;
                // audio360Enabled is set before sendSpatialAudioInfo, which takes the whole
                // settings object, so the new value is the one sent.
                deviceSettings.audio360Enabled = checked;
                int defaultValue = SpatialAudioActivity.DEFAULT_VALUE;
                HearableAction.sendSpatialAudioInfo(deviceSettings);
                SpatialSensorManager.notifySpatialAudioSettingUpdated(checked);
                mainCard.updateHeadTrackingUI();
                // The switch state is read back from the card's binding; checked gives "b" and
                // unchecked gives "a".
                com.bumptech.glide.d_2.a1(Event._360_AUDIO_SWITCH, "102", null, mainCard.binding.switchView.isChecked() ? "b" : "a");
                return;
            }
            case 2: {
                CardTouchControl touchCard = (CardTouchControl) target;
                CoreService deviceState = touchCard.deviceState;
                DeviceSettings deviceSettings = deviceState.deviceStatus;
                deviceSettings.touchControls = checked;
                // touchControls is written first, so the sent message and the stored state
                // agree. The tap actions are resent unchanged alongside it.
                deviceState.sendSppMessage(new TouchpadLockSettings(checked, deviceSettings.tapOn, deviceSettings.doubleTapOn, deviceSettings.tripleTapOn, deviceSettings.touchAndHoldOn, deviceSettings.callsDoubleTapOn, deviceSettings.callsTouchAndHoldOn));
                touchCard.updateTouchTips();
                com.bumptech.glide.d_2.a1("SET0007", "102", null, touchCard.holder.switchView.isChecked() ? "b" : "a");
                return;
            }
            default: {
                String appPackageName = ((NotificationDetailActivity) target).appPackageName;
                String constant = NotificationConstants.VALUE;
                // The state is stored as the string "on" or "off" under the app's package name.
                NotificationUtil.setNotificationState(appPackageName, checked ? "on" : "off");
                // Visibility 0 (View.VISIBLE) shows the detail settings when notifications are
                // allowed, and 8 (View.GONE) removes them when they are not.
                if (checked) {
                    ((NotificationDetailActivity) target).setDetailSettingsVisibility(0);
                } else {
                    ((NotificationDetailActivity) target).setDetailSettingsVisibility(8);
                }
                NotificationCache notificationCache = NotificationCache.getInstance(((NotificationDetailActivity) target).activity);
                NotificationDetailActivity activity = (NotificationDetailActivity) target;
                int matchedIndex = activity.matchedIndex;
                String packageName = activity.appPackageName;
                // The cache lock is held while the shared static items list is read and written.
                synchronized (notificationCache) {
                    ArrayList list = NotificationCache.items;
                    // The item at matchedIndex is updated only if its package name still matches,
                    // so a stale index leaves the list unchanged; the index must still lie inside
                    // the list or get throws.
                    if (((NotificationItem) list.get(matchedIndex)).packageName.equals(packageName)) {
                        ((NotificationItem) list.get(matchedIndex)).checked = checked;
                    }
                }
                // Only packages that pass isLoggablePackage reach d_2.a1, with a value made of the
                // package name, ";", then "a" when the switch is checked and "b" otherwise.
                if (NotificationUtil.isLoggablePackage(((NotificationDetailActivity) target).appPackageName)) {
                    com.bumptech.glide.d_2.a1("6655", "670", null, new StringBuilder().append(((NotificationDetailActivity) target).appPackageName).append(";").append(((NotificationDetailActivity) target).allowNotificationsSwitch.isChecked() ? "a" : "b").toString());
                    return;
                }
                return;
            }
        }
    }
}
