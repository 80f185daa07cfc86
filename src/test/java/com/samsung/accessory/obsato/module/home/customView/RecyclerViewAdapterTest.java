/*
 * Checks the adapter's list handling directly on a two-card list, without views or an activity.
 * The application is the plain platform Application, so the app's own startup does not run.
 */
package com.samsung.accessory.obsato.module.home.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.samsung.accessory.hearablemgr.module.home.card.Card;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home card list: a card is listed once, and removing one shifts the rest up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecyclerViewAdapterTest {
    /**
     * A Card with empty binding and a null view holder, enough for the adapter's list methods,
     * which never create views here.
     */
    static class TestCard extends Card {
        @Override public void onBindItemViewHolder(ItemViewHolder holder) { }
        @Override public void updateUI() { }
        @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent) { return null; }
    }

    @Test
    public void cardListedOnceAndRemovalShifts() {
        Card first = new TestCard();
        Card second = new TestCard();
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(new ArrayList<>(Arrays.asList(first, second)));

        // The second card is already listed, so inserting it again at index 0 leaves the count at
        // 2 instead of 3.
        adapter.insertItem(0, second);
        assertEquals(2, adapter.getItemCount());

        // Removing index 0 drops the first card. The second card moves to index 0, and its view
        // type is its identity hash code.
        adapter.removeItem(0);
        assertEquals(1, adapter.getItemCount());
        assertSame(second, adapter.mItems.get(0));
        assertEquals(System.identityHashCode(second), adapter.getItemViewType(0));
    }
}
