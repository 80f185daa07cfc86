/*
 * Plain data holder for one selectable option row. The id, title and sortOrder are fixed, while
 * selected, enabled and icon can change later, and every new item starts unselected.
 */
package touchcontrols;

import android.graphics.drawable.Drawable;

public final class OptionItem {
    public final int id;
    public final String title;
    public boolean selected;
    public final int sortOrder;
    public boolean enabled;
    public Drawable icon;

    public OptionItem(int id, String title, int sortOrder, boolean enabled, Drawable icon) {
        this.id = id;
        this.title = title;
        this.selected = false;
        this.sortOrder = sortOrder;
        this.enabled = enabled;
        this.icon = icon;
    }
}
