package sorting;

import java.util.Comparator;

import app.search2.CardItem;

/**
 * Orders search result cards. Kind 3 sorts by viewType, lowest first (homes 0, settings 1, tips 2).
 */
public final class ItemComparator implements Comparator<CardItem> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(CardItem first, CardItem second) {
        return Integer.compare(first.viewType, second.viewType);
    }
}
