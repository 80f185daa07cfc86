// Stand-in for the firmware-update agent's bottom areas (not in the tree); Progress shows a
// progress bar with the status and time-left texts.
package com.welveza.ui.fullscreen.content;

import android.app.Activity;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BottomContentView {
    public static class Progress {
        public final ProgressBar progressBar;
        public final TextView statusText;
        public final TextView timeLeftText;

        public Progress(Activity activity, ViewStub stub) {
            LinearLayout area = new LinearLayout(activity);
            area.setOrientation(LinearLayout.VERTICAL);
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            statusText = new TextView(activity);
            timeLeftText = new TextView(activity);
            area.addView(progressBar);
            area.addView(statusText);
            area.addView(timeLeftText);
            ContentArea.replace(stub, area);
        }
    }
}
