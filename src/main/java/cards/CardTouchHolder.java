/*
 * Looks up each view of the touch controls card once, when the holder is built, and keeps it in a
 * final field that the card's listeners read instead of searching the view tree again.
 */
package cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.obsato.common.ui.FocusBlockLayout;

import com.samsung.accessory.pearlmgr.R;

/**
 * Views of the touch controls card (layout card_touch_control). The switch is reached as
 * touchSwitch and as switchView by the card's listeners.
 */
public final class CardTouchHolder extends CardViewHolder {
    public final ImageView touchIcon;
    public final SwitchCompat touchSwitch;
    public final SwitchCompat switchView;
    public final View settingsButton;
    public final View touchArea;
    public final TextView tipsText;
    public final FocusBlockLayout tipsContainer;

    /**
     * findViewById returns null for any id that the inflated layout lacks, so a field can be null
     * if the layout changes.
     */
    public CardTouchHolder(View view) {
        super(view);
        this.touchIcon = view.findViewById(R.id.touch_controls_icon);
        this.touchSwitch = view.findViewById(R.id.switch_touch_controls);
        // Both names hold one widget, so checking it through either one changes the same switch.
        this.switchView = this.touchSwitch;
        this.settingsButton = view.findViewById(R.id.layout_switch_touch_controls);
        this.touchArea = view.findViewById(R.id.layout_touch_controls);
        this.tipsText = view.findViewById(R.id.text_touch_controls_desc);
        this.tipsContainer = view.findViewById(R.id.layout_focus_block_touch_controls_desc);
    }
}
