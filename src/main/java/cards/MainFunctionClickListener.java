/*
 * Opens one of two screens from a main function card row, started from the card's own activity.
 */
package cards;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.module.home.card.CardMainFunction;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;

/** Rows of the main function card: kind 0 opens the equalizer, kind 1 the 360 audio screen. */
public final class MainFunctionClickListener implements View.OnClickListener {
    public final CardMainFunction card;
    public final int kind;

    public MainFunctionClickListener(CardMainFunction card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0, not just 1, opens the spatial audio screen.
        Class<?> screen = kind == 0 ? EqualizerActivity.class : SpatialAudioActivity.class;
        card.activity.startActivity(new Intent(card.activity, screen));
    }
}
