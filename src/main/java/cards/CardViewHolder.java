package cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one home card's view; each card's own holder extends it with the views it fills.
 */
public class CardViewHolder extends RecyclerView.ViewHolder {

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
