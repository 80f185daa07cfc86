// Stand-in for the firmware-update agent's top areas (not in the tree); Guide shows a guide title.
package com.welveza.ui.fullscreen.content;

import android.app.Activity;
import android.view.ViewStub;
import android.widget.TextView;

public class TopContentView {
    public static class Guide {
        public final TextView guideTitle;

        public Guide(Activity activity, ViewStub stub) {
            guideTitle = new TextView(activity);
            ContentArea.replace(stub, guideTitle);
        }
    }
}
