/*
 * Handles clicks on the per-app notification detail screen, with one listener instance per action.
 * The allow action toggles the activity's switch, shows or hides the detail settings, and stores
 * the new on/off status for the app's package. The repeat action builds a two-choice popup with
 * the stored preference preselected. It then places the popup below its anchor, or raised over the
 * anchor when it would run off the bottom of the screen.
 */
package app.notification.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;

import app.adapter.ServiceHolder;
import callbacks.DismissListener;
import app.listeners.AppHelper;
import logging.AppLog;
import logutil.LogUtil;
import app.notification.NotificationUtil;
import res.DimenRes;
import res.StringRes;
import app.listeners2.DropdownListPopup;

/**
 * Shared click handler for the detail screen's views. actionId picks the behaviour: 0 ignores the
 * click, 1 and 2 pass true/false to updateReadOutMode, 3 toggles the allow switch, and any other
 * value opens the repeat popup.
 */
public final class NotificationDetailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it selects the branch that onClick takes.
     */
    public final int actionId;
    public final NotificationDetailActivity activity;

    public NotificationDetailClickListener(NotificationDetailActivity notificationDetailActivity, int i) {
        this.actionId = i;
        this.activity = notificationDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (this.actionId) {
            case 0:
                return;
            case 1:
                this.activity.updateReadOutMode(true);
                return;
            case 2:
                this.activity.updateReadOutMode(false);
                return;
            case 3:
                NotificationDetailActivity notificationDetailActivity2 = this.activity;
                // Visibility is decided from the state before the flip: an off switch about to
                // turn on gives 0 (View.VISIBLE), and an on switch gives 8 (View.GONE).
                if (!notificationDetailActivity2.allowNotificationsSwitch.isChecked()) {
                    notificationDetailActivity2.setDetailSettingsVisibility(0);
                } else {
                    notificationDetailActivity2.setDetailSettingsVisibility(8);
                }
                NotificationDetailActivity notificationDetailActivity3 = this.activity;
                notificationDetailActivity3.allowNotificationsSwitch.setChecked(!notificationDetailActivity3.allowNotificationsSwitch.isChecked());
                // The switch is read after it has been flipped, so the stored status is the new
                // state.
                NotificationUtil.setNotificationStatus(this.activity.appPackageName, this.activity.allowNotificationsSwitch.isChecked() ? "on" : "off");
                d_2.a1("6655", "670", null, this.activity.allowNotificationsSwitch.isChecked() ? "b" : "a");
                return;
            default:
                final NotificationDetailActivity notificationDetailActivity4 = this.activity;
                String[] strArr = {notificationDetailActivity4.getString(StringRes.repeat_once), notificationDetailActivity4.getString(StringRes.do_not_repeat)};
                // The preselected index is 0 ("repeat once") when the preference is true or
                // absent, and 1 ("do not repeat") when it is false.
                int i2 = !AppHelper.getBooleanForCurrentDevice("preference_notification.call_repeat", true) ? 1 : 0;
                // The popup is kept on the activity's tooltip field, replacing any earlier one.
                notificationDetailActivity4.tooltip = new DropdownListPopup(notificationDetailActivity4, view, strArr, i2);
                notificationDetailActivity4.tooltip.popupWindow.setOnDismissListener(new DismissListener(1, this));
                DropdownListPopup dropdownListPopup = notificationDetailActivity4.tooltip;
                dropdownListPopup.listener = new ServiceHolder(this);
                // Show the popup under the anchor, or shifted up when it would not fit below it on screen
                Context context = dropdownListPopup.context;
                int marginStart = (int) context.getResources().getDimension(DimenRes.popupmenu_margin_start);
                int[] anchorLocation = new int[2];
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                View anchor = dropdownListPopup.anchor;
                // Measuring with zero specs (UNSPECIFIED) gives the anchor a measured height even
                // before layout has run.
                anchor.measure(0, 0);
                anchor.getLocationInWindow(anchorLocation);
                int anchorTop = anchorLocation[1];
                int anchorHeight = anchor.getMeasuredHeight();
                // The content is measured no wider than the screen with an unspecified height,
                // which gives its natural height before it is shown.
                dropdownListPopup.popupWindow.getContentView()
                        .measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels,
                        View.MeasureSpec.AT_MOST), 0);
                int popupHeight = dropdownListPopup.popupWindow.getContentView().getMeasuredHeight();
                // For example, with a 2000 px screen, anchorTop 1700 and popupHeight 400, the
                // space is 2000 - 2100 = -100, so the popup is raised by its own height. With
                // anchorTop 1000 the space is 600, and the popup is offset up by the anchor height
                // so that it starts at the anchor's top.
                int heightSpace = screenHeight - (anchorTop + popupHeight);
                if (heightSpace < 0) {
                    dropdownListPopup.popupWindow.showAsDropDown(anchor, marginStart, -popupHeight, Gravity.START | Gravity.BOTTOM);
                } else {
                    dropdownListPopup.popupWindow.showAsDropDown(anchor, marginStart, -anchorHeight, Gravity.START | Gravity.TOP);
                }
                // Logs the values behind the placement choice so that a misplaced popup can be
                // traced.
                AppLog.log("Pearl_DropdownListPopup",
                        LogUtil.concat("show() : anchorHeight=", anchorHeight, ", popupHeight=", popupHeight,
                        ", heightSpace=").append(heightSpace).append(", anchorLocation[1]=").append(anchorLocation[1]).toString());
                return;
        }
    }
}
