// Stand-in for the vendor appcompat toggle switch (androidx.appcompat.widget.SeslToggleSwitch, no
// registry serves it): a plain SwitchCompat.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeslToggleSwitch extends SwitchCompat {

    public SeslToggleSwitch(Context context) {
        super(context);
    }

    public SeslToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
