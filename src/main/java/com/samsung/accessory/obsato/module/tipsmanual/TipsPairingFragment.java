/*
 * Fills a single-animation tip page with the pairing animation, the pairing title and the two
 * pairing descriptions.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.content.Context;
import android.view.View;

import com.samsung.accessory.pearlmgr.R;

public class TipsPairingFragment extends TipsAnimationFragment {
    @Override
    public void initFragment(Context context, View v) {
        setAnimation(R.raw.tips_pairing);
        setTitle(R.string.tips_pairing_title);
        // Separates the two paragraphs with a blank line, whereas the tip list joins the same two
        // strings with a space.
        setContents(new StringBuilder().append(getString(R.string.tips_pairing_desc_1))
                .append("\n\n").append(getString(R.string.tips_pairing_desc_2)));
    }
}
