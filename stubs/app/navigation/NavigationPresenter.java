// Stand-in for the material navigation view's menu presenter internals, as ActionClickListener
// type 4 names them, on the served NavigationMenuPresenter: its menu, its adapter and a view
// refresh.
package app.navigation;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.internal.NavigationMenuPresenter;

public class NavigationPresenter extends NavigationMenuPresenter {
    public MenuBuilder menuBuilder;
    public NavigationItemAdapter menuListener;

    public void updateMenuView() {
        updateMenuView(false);
    }
}
