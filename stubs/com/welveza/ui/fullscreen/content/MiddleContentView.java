// Stand-in for the firmware-update agent's middle areas (not in the tree); WithoutCaution shows the
// firmware text without a caution line.
package com.welveza.ui.fullscreen.content;

import android.app.Activity;
import android.view.ViewStub;
import android.widget.TextView;

public class MiddleContentView {
    public static class WithoutCaution {
        public final TextView contentText;

        public WithoutCaution(Activity activity, ViewStub stub) {
            contentText = new TextView(activity);
            ContentArea.replace(stub, contentText);
        }
    }
}
