/*
 * Holds a prebuilt card view plus a mutable int view type that ResultAdapter reads when logging.
 */
package app.search2;

import android.view.View;

public final class CardItem
{
    public final View view;
    public int viewType;

    public CardItem(View view)
    {
        this.view = view;
    }
}
