package cards;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the home cards that list themselves in a RecyclerView (imported as cards.CardBase,
 * tips.CardBase and card.CardBase: one class). A card makes its own holder, fills it when bound
 * and redraws itself on updateUI. The cards spell these three steps in more than one way; each
 * spelling here hands over to the next, so a card overrides whichever one it uses.
 */
public abstract class CardBase {

    public CardViewHolder createViewHolder(RecyclerView parent) {
        return createHolder(parent);
    }

    public CardViewHolder createHolder(RecyclerView parent) {
        return null;
    }

    public void bind(CardViewHolder holder) {
        bindHolder(holder);
    }

    public void bindHolder(CardViewHolder holder) {
    }

    public void updateUI() {
        update();
    }

    public void update() {
        renderCard();
    }

    public void renderCard() {
    }
}
