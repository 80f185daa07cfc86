package update;

import app.noise.ui.MainSwitchControlItemViewHolder;

import settings.SettingsItem;

/**
 * Set on a PearlController so a search row bound to it shows the controller's state again when it
 * changes (type 5: the switch row).
 */
public final class UiUpdateListener {
    public final Object target;
    public final Object item;
    public final Object listener;
    public final int type;

    public UiUpdateListener(Object target, Object item, Object listener, int type) {
        this.target = target;
        this.item = item;
        this.listener = listener;
        this.type = type;
    }

    public void onUpdate() {
        if (this.type == 5 && ((MainSwitchControlItemViewHolder) this.target).boundItem == this.item) {
            SettingsItem settingsItem = (SettingsItem) this.item;
            ((MainSwitchControlItemViewHolder) this.target).switchView.setChecked(settingsItem.parent.getData2());
        }
    }
}
