// Stand-in helper of the firmware-update agent's full-screen UI (not in the tree): puts an area's
// view where its ViewStub stands.
package com.welveza.ui.fullscreen.content;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

final class ContentArea {
    private ContentArea() {
    }

    static void replace(ViewStub stub, View view) {
        ViewGroup parent = (ViewGroup) stub.getParent();
        int index = parent.indexOfChild(stub);
        parent.removeViewAt(index);
        parent.addView(view, index);
    }
}
