/*
 * Handles a tap in the call-repeat dropdown. Position 0 turns repeat on and position 1 turns it
 * off. Either choice updates the activity's subtext, stores the boolean under
 * "preference_notification.call_repeat" for the current device, and dismisses the popup. It
 * reaches the activity through owner.listener, casting its target to
 * NotificationDetailClickListener. When no listener has been set on the popup, or for any other
 * position, the tap does nothing and the popup stays open.
 */
package app.listeners2;

import android.view.View;
import android.widget.AdapterView;

import app.adapter.ServiceHolder;
import app.listeners.AppHelper;
import app.notification.NotificationUtil;
import app.notification.list.NotificationDetailClickListener;

import com.bumptech.glide.d_2;

import res.StringRes;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownListPopup owner;

    public DropdownItemClickListener(final DropdownListPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final DropdownListPopup owner = this.owner;
        AppHelper.checkParamNotNull(owner, "this$0");
        // listener is read at tap time, not at construction, so it may be assigned on the popup
        // after this object is created.
        final ServiceHolder mListener = owner.listener;
        if (mListener != null) {
            switch (position) {
                case 0:
                    // The d_2 calls run only when shouldSendAnalytics accepts the activity's app
                    // package name; the two choices differ only in the suffix and the last
                    // argument.
                    if (NotificationUtil.shouldSendAnalytics(((NotificationDetailClickListener) mListener.target).activity.appPackageName)) {
                        d_2.a1("6657", "670", null, ((NotificationDetailClickListener) mListener.target).activity.appPackageName + ";b");
                        d_2.q1("6660", "A");
                    }

                    ((NotificationDetailClickListener) mListener.target).activity.repeatSettingsSubtext.setText(StringRes.repeat_once);
                    AppHelper.putBooleanForCurrentDevice("preference_notification.call_repeat", Boolean.TRUE);

                    // Dismissing comes last in each case, so the subtext and preference are
                    // already updated when the popup closes.
                    owner.popupWindow.dismiss();
                    break;
                case 1:
                    if (NotificationUtil.shouldSendAnalytics(((NotificationDetailClickListener) mListener.target).activity.appPackageName)) {
                        d_2.a1("6657", "670", null, ((NotificationDetailClickListener) mListener.target).activity.appPackageName + ";a");
                        d_2.q1("6660", "B");
                    }

                    ((NotificationDetailClickListener) mListener.target).activity.repeatSettingsSubtext.setText(StringRes.do_not_repeat);
                    AppHelper.putBooleanForCurrentDevice("preference_notification.call_repeat", Boolean.FALSE);

                    owner.popupWindow.dismiss();
                    break;
            }
        }
    }
}
