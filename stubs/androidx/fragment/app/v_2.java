// Stand-in for the vendor appcompat touch-target step (SeslTouchTargetDelegate's installer, not
// served by any registry), under the minified name TaskRunner case 0 uses: kind 2 installs the
// filled helper as the view's touch delegate.
package androidx.fragment.app;

import android.view.View;

import app.function.TouchDelegateConsumer;
import app.touch.TouchDelegateHelper;

public final class v_2 implements TouchDelegateConsumer {
    public final View view;
    public final int kind;

    public v_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(TouchDelegateHelper helper) {
        if (kind == 2) {
            view.setTouchDelegate(helper);
        }
    }
}
