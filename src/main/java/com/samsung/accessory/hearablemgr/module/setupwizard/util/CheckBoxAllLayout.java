/*
 * Drives a select-all checkbox over a set of CheckBoxItem rows. A click sets each row to the
 * opposite of the master's current state, and updateUI later marks the master checked only when
 * every row is checked. The master row is visible only while more than one item is registered.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.util;

import android.view.View;

import com.samsung.accessory.pearlmgr.R;

import java.util.HashSet;
import java.util.Set;

public class CheckBoxAllLayout {

    public final View mLayoutView;

    public final CheckBoxItem mCheckBoxItem;

    /**
     * Adding the same item twice keeps one entry, and iteration order is not fixed.
     */
    public final Set<CheckBoxItem> mSetCheckBoxItem = new HashSet<>();

    public CheckBoxAllLayout(View parent, int titleResId) {
        mLayoutView = parent;
        mCheckBoxItem = new CheckBoxItem(
                parent.findViewById(R.id.layout_checkbox_item_all),
                titleResId,
                v -> onClick(),
                null,
                null
        );
        updateVisibility();
    }

    public final void onClick() {
        // The master itself is not changed here; it follows the rows on the next updateUI.
        // Example: rows true and false with master false, so both rows are set to true.
        boolean newChecked = !mCheckBoxItem.isChecked();
        for (CheckBoxItem item : mSetCheckBoxItem) {
            item.setChecked(newChecked);
        }
    }

    public void addCheckBoxItem(CheckBoxItem checkBoxItem) {
        mSetCheckBoxItem.add(checkBoxItem);
        updateVisibility();
    }

    public void removeCheckBoxItem(CheckBoxItem checkBoxItem) {
        mSetCheckBoxItem.remove(checkBoxItem);
        updateVisibility();
    }

    public void updateUI() {
        // With no items the master keeps its last state.
        if(!mSetCheckBoxItem.isEmpty()) {
            boolean checked = true;
            for (CheckBoxItem item : mSetCheckBoxItem) {
                checked &= item.isChecked();
            }
            mCheckBoxItem.setChecked(checked);
        }
        mCheckBoxItem.updateUI();
    }

    public final void updateVisibility() {
        mLayoutView.setVisibility(mSetCheckBoxItem.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public CheckBoxItem getCheckBoxItem() {
        return mCheckBoxItem;
    }
}
