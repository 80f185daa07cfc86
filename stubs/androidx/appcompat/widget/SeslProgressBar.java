package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the vendor's SeslProgressBar (a ProgressBar of the vendor's appcompat fork, which no
 * registry serves): a plain ProgressBar, shown and hidden by the screens.
 */
public class SeslProgressBar extends ProgressBar {

    public SeslProgressBar(Context context) {
        super(context);
    }

    public SeslProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
