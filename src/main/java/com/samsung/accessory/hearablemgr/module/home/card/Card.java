/*
 * Defines the contract for home tip cards: each card creates, binds and refreshes its own view
 * holder, while the hosting activity implements CardOwnerActivity to remove the card or request a
 * device connection.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Card {

    public interface CardOwnerActivity {
        void removeTipCard();
        void requestConnectToDevice();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract void onBindItemViewHolder(ItemViewHolder holder);

    public abstract void updateUI();

    public abstract ItemViewHolder onCreateViewHolder(ViewGroup parent);
}
