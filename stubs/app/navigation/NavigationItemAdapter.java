// Stand-in for the material navigation view's internal menu adapter, as ActionClickListener type 4
// names it: it keeps the checked item; updatingSelection holds back updates while an item acts.
package app.navigation;

import androidx.appcompat.view.menu.MenuItemImpl;

public class NavigationItemAdapter {
    public boolean updatingSelection;
    public MenuItemImpl checkedItem;

    public void selectItem(MenuItemImpl item) {
        if (checkedItem != null && checkedItem != item) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }
}
