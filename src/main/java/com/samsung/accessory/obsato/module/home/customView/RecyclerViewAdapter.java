/*
 * Shows a list of Card objects and lets each card create and bind its own view holder. Each card's
 * identity hash code serves as its view type, so onCreateViewHolder can map a type back to the
 * card that builds holders for it.
 */
package com.samsung.accessory.obsato.module.home.customView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.module.home.card.Card;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<Card.ItemViewHolder> {

    public ArrayList<Card> mItems;

    public RecyclerViewAdapter(ArrayList<Card> items){
        this.mItems = items;
    }

    /**
     * itemViewType has card object identity hash code value.
     */
    @NonNull
    @Override
    public Card.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // find targetCard
        Card targetCard = mItems.stream().filter(card -> {
            return System.identityHashCode(card) == viewType;
        }).findAny().orElse(null);

        // Null when no card still in the list has this hash, for example after that card was
        // removed.
        if (targetCard == null) {
            return null;
        }

        // returns view holder from itemCard
        return targetCard.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Card.ItemViewHolder holder, int position) {
        Card item = mItems.get(position);
        item.onBindItemViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Card item = mItems.get(position);
        return System.identityHashCode(item);
    }

    /**
     * After the removal, items from this position onward are rebound so they refresh their
     * positions; an out-of-range position throws from get().
     */
    public void removeItem(int position) {
        Card targetItem = mItems.get(position);
        if (targetItem != null) {
            mItems.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mItems.size());
        }
    }

    /**
     * contains uses equals, so inserting a card equal to one already present does nothing and
     * sends no notification.
     */
    public void insertItem(int position, Card item) {
        if (!mItems.contains(item)) {
            mItems.add(position, item);
            notifyItemInserted(position);
        }
    }
}
