package cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.obsato.common.ui.FocusBlockLayout;

import com.samsung.accessory.pearlmgr.R;

/**
 * Views of the main function card (layout card_main_function): the equalizer row with its
 * description, and the 360 audio row with its switch and head-tracking status. The switch is
 * reached under three names (mainSwitch, switchView, headTrackingSwitch) by the card's listeners.
 */
public final class MainFunctionViewHolder extends CardViewHolder {
    public final View mainLayout;
    public final ImageView mainIcon;
    public final TextView mainTitle;
    public final TextView descriptionText;
    public final View headTrackingLayout;
    public final View settingsButton;
    public final SwitchCompat mainSwitch;
    public final SwitchCompat switchView;
    public final SwitchCompat headTrackingSwitch;
    public final TextView headTrackingText;
    public final FocusBlockLayout statusContainer;
    public final View debugView;

    public MainFunctionViewHolder(View view) {
        super(view);
        this.mainLayout = view.findViewById(R.id.layout_item_equalizer);
        this.mainIcon = view.findViewById(R.id.image_icon_equalizer);
        this.mainTitle = view.findViewById(R.id.text_title_equalizer);
        this.descriptionText = view.findViewById(R.id.text_description_equalizer);
        this.headTrackingLayout = view.findViewById(R.id.layout_360_audio);
        this.settingsButton = view.findViewById(R.id.layout_switch_360_audio);
        this.mainSwitch = view.findViewById(R.id.switch_360_audio);
        this.switchView = this.mainSwitch;
        this.headTrackingSwitch = this.mainSwitch;
        this.headTrackingText = view.findViewById(R.id.text_desc_360_audio);
        this.statusContainer = view.findViewById(R.id.layout_focus_block_360_audio_desc);
        this.debugView = view.findViewById(R.id.view_debug_360_audio);
    }
}
