// Stand-in for the non-public state of the cardview library's CardView that TaggedHolder kind 2 (a copy
// of the card's shadow-padding delegate) reads: y is the shadow bounds, x the content padding, and
// a(...) sets the view's own padding (the served CardView's package-private mShadowBounds, mContentPadding
// and its synthetic access$001, which calls the view's own setPadding).
package app.cardview;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public final Rect y = new Rect();
    public final Rect x = new Rect();

    public CardView(Context context) {
        super(context);
    }

    public static void a(CardView card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
