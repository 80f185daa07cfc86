/*
 * A modifier node holding the scroll and scroll-finished callbacks. Both fields are public and can
 * be reassigned after construction.
 */
package ui.rotary;

import functions.Callback;
import androidx.compose.ui.Modifier;

public final class RotaryScrollNode extends Modifier.Node implements RotaryScrollHandler {
    public Callback onScrollEvent;
    public Callback onScrollFinished;

    public RotaryScrollNode(Callback onScrollEvent, Callback onScrollFinished) {
        this.onScrollEvent = onScrollEvent;
        this.onScrollFinished = onScrollFinished;
    }
}
