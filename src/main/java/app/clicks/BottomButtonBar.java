/*
 * Passes the activity, the stub and the bottom content buttons layout to the superclass
 * constructor, then finds the second bottom button in the activity's views; findViewById gives
 * null when no such view exists.
 */
package app.clicks;

import android.app.Activity;
import android.view.ViewStub;
import android.widget.Button;

import app.buttonbar.ButtonBarIds;
import app.buttonbar.ButtonBarLayouts;
import app.receiver.ReceiverRegistration;

public final class BottomButtonBar extends ReceiverRegistration {
    public final Button secondButton;

    public BottomButtonBar(Activity activity, ViewStub stub) {
        super(activity, stub, ButtonBarLayouts.bottom_content_buttons);
        secondButton = activity.findViewById(ButtonBarIds.button_bottom_content_second);
    }
}
