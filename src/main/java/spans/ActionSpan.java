package spans;

import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable part of a text: a tap on it goes to the click listener it was made with. */
public class ActionSpan extends ClickableSpan {
    public final View.OnClickListener listener;

    public ActionSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
