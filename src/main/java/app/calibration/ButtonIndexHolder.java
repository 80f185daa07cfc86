/*
 * Immutable pairing of a Button with an int index, both fixed at construction.
 */
package app.calibration;

import android.widget.Button;

public final class ButtonIndexHolder
{
    public final Button button;
    public final int index;
    public ButtonIndexHolder(Button button, int index)
    {
        this.button = button;
        this.index = index;
    }
}
