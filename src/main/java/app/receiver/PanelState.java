/*
 * Mutable record of one panel, tied to a fixed feature id. It holds the panel's window look
 * (background, gravity, animations), its decor container and views, its menu and list, and flags
 * for preparation, handling and refresh.
 */
package app.receiver;

import android.os.Bundle;
import android.view.View;

import app.menu.PanelMenu;
import app.menu.PanelMenuList;
import app.theme.ThemedContext;

public final class PanelState {
    public int background;
    public int gravity;
    public int windowAnimations;
    public DecorFrameLayout decorPanelContainer;
    public View createdPanelView;
    public View shownPanelView;
    public PanelMenu menu;
    public PanelMenuList menuList;
    public ThemedContext listContext;
    public boolean isPrepared;
    public boolean isHandled;
    public boolean wasLastOpen;
    public boolean refreshDecorView;
    public Bundle savedMenuState;
    public final int featureId;
    public boolean refreshMenuContent;

    public PanelState(int featureId) {
        this.featureId = featureId;
        // A new panel starts with no pending menu-content refresh; the other flags keep Java's
        // default of false.
        this.refreshMenuContent = false;
    }
}
