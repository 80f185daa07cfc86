package app.search2;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one search result card container; ResultAdapter places the card's view into it.
 */
public final class CardContainerHolder extends RecyclerView.ViewHolder
{
    public final RelativeLayout container;

    public CardContainerHolder(RelativeLayout container)
    {
        super(container);
        this.container = container;
    }
}
