/*
 * Pairs an optional icon with a title; equality and hash code use only the title, so entries with
 * equal titles but different icons count as equal.
 */
package ui.list;

import android.graphics.drawable.Drawable;

import app.listeners.AppHelper;

public final class IconTitle {
    public final Drawable icon;
    public final String title;

    /**
     * Only this constructor checks the title with checkParamNotNull before storing it; the icon
     * may be null.
     */
    public IconTitle(Drawable drawable, String str) {
        AppHelper.checkParamNotNull(str, "t");
        this.icon = drawable;
        this.title = str;
    }

    public IconTitle(String str) {
        this.icon = null;
        this.title = str;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            z = true;
        } else if (obj instanceof IconTitle) {
            IconTitle iconTitle = (IconTitle) obj;
            z = AppHelper.equalsNullSafe(this.title, iconTitle.title);
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }
}
