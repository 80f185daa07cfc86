// Stand-in for the vendor picker library's merged accessibility delegate (not served by any
// registry), under the minified name ClickHandler action 21 uses; kind 2 is the tip image's
// delegate, which keeps the platform's node information.
package androidx.picker.widget;

import android.view.View;

public class y_2 extends View.AccessibilityDelegate {
    public final int kind;
    public final Object owner;

    public y_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
