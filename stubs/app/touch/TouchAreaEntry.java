// Stand-in for the vendor appcompat touch-target delegate (SeslTouchTargetDelegate, not served by any
// registry), as the app names it: one view with its touch area, added when the helper is filled.
package app.touch;

import android.view.View;

import app.function.TouchDelegateConsumer;

public final class TouchAreaEntry implements TouchDelegateConsumer {
    public final View view;
    public final TouchArea area;

    public TouchAreaEntry(View view, TouchArea area) {
        this.view = view;
        this.area = area;
    }

    @Override
    public void accept(TouchDelegateHelper helper) {
        helper.addArea(this.view, this.area);
    }
}
