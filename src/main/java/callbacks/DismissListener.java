package callbacks;

import android.widget.PopupWindow;

import app.notification.list.NotificationDetailClickListener;

/**
 * Dismiss listener of a popup, chosen by kind. Kind 1: the read-aloud detail screen's repeat
 * popup (target: the click listener that opened it); once dismissed, the screen drops it.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        ((NotificationDetailClickListener) target).activity.tooltip = null;
    }
}
