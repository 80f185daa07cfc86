/*
 * Click handler for the switch on a search result row. It keeps the holder, the item, the optional
 * TaggedHolder and the adapter position fixed at bind time. On click it decides whether the item
 * is usable. If it is, it saves the query and passes the switch's current checked state and that
 * position to the item's PearlController through doAction2. An item that is not usable has its
 * switch toggled instead.
 */
package app.noise.ui;

import android.view.View;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.searchable.view.CustomSwitch;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;

import app.controller.PearlController;
import app.persistence.TaggedHolder;
import settings.SettingsItem;

public final class SwitchClickListener implements View.OnClickListener {
    public final MainSwitchControlItemViewHolder holder;
    public final SettingsItem item;
    public final TaggedHolder listener;
    public final int position;

    public SwitchClickListener(MainSwitchControlItemViewHolder mainSwitchControlItemViewHolder, SettingsItem settingsItem, TaggedHolder taggedHolder, int i) {
        this.holder = mainSwitchControlItemViewHolder;
        this.item = settingsItem;
        this.listener = taggedHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MainSwitchControlItemViewHolder mainSwitchControlItemViewHolder = this.holder;
        SettingsItem settingsItem = this.item;
        TaggedHolder taggedHolder = this.listener;
        int i = this.position;
        mainSwitchControlItemViewHolder.getClass();
        // The tag is dereferenced without a null check, so every item reaching this listener must
        // carry a tag.
        String str = settingsItem.tag;
        // The about-earbuds item is usable without a connection.
        boolean usable = true;
        if (!str.equals("layout_item_about_earbuds")) {
            usable = Application.coreService.isConnected();
        }
        CustomSwitch customSwitch = mainSwitchControlItemViewHolder.switchView;
        if (usable) {
            customSwitch.setClickable(true);
            if (taggedHolder != null) {
                taggedHolder.saveSearchQuery(settingsItem.title);
            }
            // This value is passed unchanged to doAction2 along with the stored position.
            boolean isChecked = customSwitch.isChecked();
            PearlController pearlController = settingsItem.parent;
            if (pearlController != null) {
                SearchResultActivity current = SearchResultActivity.activeInstance;
                SearchResultActivity searchResultActivity;
                // Lazily creates the shared search result instance.
                synchronized (SearchResultActivity.class) {
                    if (SearchResultActivity.activeInstance == null) {
                        SearchResultActivity.activeInstance = new SearchResultActivity();
                    }
                    searchResultActivity = SearchResultActivity.activeInstance;
                }
                searchResultActivity.getClass();
                // Uses the position captured at bind, so a row that has moved since then still
                // passes its old position.
                pearlController.doAction2(i, isChecked);
                d_2.a1("SRCH0204", "SRCH01", null, settingsItem.title);
                return;
            }
            // An item without a controller does nothing more once the query has been saved.
            return;
        }
        // Without a connection the switch is toggled, and neither the query nor the controller is
        // touched.
        customSwitch.toggle();
    }
}
