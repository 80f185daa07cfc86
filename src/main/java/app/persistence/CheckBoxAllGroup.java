package app.persistence;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

import app.clicks.ClickHandler;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;

/**
 * A group of agreement check boxes under one "agree to all" box (allItem). A click on the all box
 * sets every item of the group to the opposite of the all box's state (ClickHandler action 17);
 * update() ticks the all box exactly when every item is ticked.
 */
public final class CheckBoxAllGroup {
    public final CheckBoxItem allItem;
    public final Set<CheckBoxItem> items = new LinkedHashSet<CheckBoxItem>();

    public CheckBoxAllGroup(View allItemView, int titleResId) {
        this.allItem = new CheckBoxItem(allItemView, titleResId, new ClickHandler(17, this), null, null);
    }

    public void add(CheckBoxItem item) {
        items.add(item);
    }

    public void update() {
        boolean allChecked = !items.isEmpty();
        for (CheckBoxItem item : items) {
            if (!item.isChecked()) {
                allChecked = false;
            }
        }
        allItem.setChecked(allChecked);
    }
}
