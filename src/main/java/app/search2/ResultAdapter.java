/*
 * Feeds search results to a RecyclerView in a mode chosen by kind. With kind 0, items holds
 * CardItem objects whose prebuilt views are moved into a container layout on bind, and every row
 * has view type 0. With kind 1, items must be an ArrayList of CardBase. Each card there creates
 * and binds its own view holder, and onCreateViewHolder finds the card by matching the view type
 * to the card's identity hash code.
 */
package app.search2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cards.CardBase;
import cards.CardViewHolder;

import res.LayoutIds;

import logutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter
{
    /**
     * 0 selects CardItem rows; 1 selects CardBase rows keyed by identity hash code.
     */
    public final int kind;
    /**
     * Raw list whose element type depends on kind; for nonzero kinds it must be an ArrayList, or
     * as_list throws ClassCastException.
     */
    public final List items;

    public ResultAdapter(int kind, List items)
    {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (kind)
        {
            case 0:
            {
                com.bumptech.glide.d_2.z("Pearl_SearchResultRecyclerViewAdapter", "inside onCreateViewHolder");

                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                RelativeLayout cardView = (RelativeLayout) inflater.inflate(LayoutIds.searchable_card_container, parent, false);

                return new CardContainerHolder(cardView);
            }
            default:
            {
                List<CardBase> cards = as_list();

                // The view type of a card is its identity hash code
                for (CardBase card : cards)
                {
                    // Scans in list order and returns the first card whose identity hash matches
                    // the requested type; if none matches, null is returned.
                    if (System.identityHashCode(card) == viewType)
                    {
                        return card.createViewHolder((RecyclerView) parent);
                    }
                }

                return null;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position)
    {
        switch (kind)
        {
            case 0:
            {
                CardContainerHolder holder = (CardContainerHolder) h;

                com.bumptech.glide.d_2.q0("Pearl_SearchResultRecyclerViewAdapter", LogUtil.builder("inside onBindViewHolder position: ", position, " view type: ").append(((CardItem) items.get(position)).viewType).append(" size: ").append(items.size()).toString());

                RelativeLayout container = holder.container;

                // The container is recycled across positions, so a view left from a previous
                // binding is cleared first.
                container.removeAllViews();

                // A View can have only one parent and addView throws IllegalStateException
                // otherwise, so the card view is first detached from wherever it currently sits,
                // such as another recycled container.
                if (((CardItem) items.get(position)).view.getParent() != null)
                {
                    ((ViewGroup) ((CardItem) items.get(position)).view.getParent()).removeView(((CardItem) items.get(position)).view);
                }

                container.addView(((CardItem) items.get(position)).view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                break;
            }
            default:
            {
                CardViewHolder holder = (CardViewHolder) h;

                // Each card binds its own data into the holder it created.
                as_list().get(position).bind(holder);

                break;
            }
        }
    }

    @Override
    public int getItemViewType(int i)
    {
        switch (kind)
        {
            case 1:
            {
                // Using the card's identity hash makes each card its own view type, which
                // onCreateViewHolder reverses by matching the same hash.
                return System.identityHashCode(as_list().get(i));
            }
            default:
            {
                return 0;
            }
        }
    }

    @Override
    public int getItemCount()
    {
        switch (kind)
        {
            case 0:
            {
                return items.size();
            }
            default:
            {
                return as_list().size();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<CardBase> as_list()
    {
        return (ArrayList<CardBase>) items;
    }
}
