package cards;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.module.home.card.CardTouchControl;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;

/**
 * Touch controls card: kind 0 (the card) opens the touch controls screen; kind 1 (the switch row)
 * toggles the switch, whose checked-change listener applies it.
 */
public final class TouchClickListener implements View.OnClickListener {
    public final CardTouchControl card;
    public final int kind;

    public TouchClickListener(CardTouchControl card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            card.activity.startActivity(new Intent(card.activity, TouchControlsActivity.class));
            return;
        }
        card.holder.touchSwitch.setChecked(!card.holder.touchSwitch.isChecked());
    }
}
