/*
 * Lists the three read-aloud filter choices, each tied to a string resource used as its display
 * label.
 */
package app.notification.list;

import com.samsung.accessory.obsato.Application;

import res.StringRes;

public enum ReadAloudFilter {
    Allowed(StringRes.menu_read_aloud),
    Blocked(StringRes.menu_not_read_aloud),
    All(StringRes.menu_all);

    public final int labelRes;

    ReadAloudFilter(int i) {
        this.labelRes = i;
    }

    @Override // java.lang.Enum
    public final String toString() {
        // The label is resolved on each call through the application instance, so it follows the
        // current locale.
        return Application.instance.getString(this.labelRes);
    }
}
