/*
 * Image tip page with no button, whose text is two description strings separated by a blank line.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.content.Context;
import android.view.View;

import com.samsung.accessory.pearlmgr.R;

public class TipsHealthyUseFragment extends TipsImageFragment {
    @Override
    public void initFragment(Context context, View view) {
        setImage(R.drawable.tips_healthy_use);
        setTitle(R.string.tips_healthy_earbud_use);
        setContents(getString(R.string.tips_healthy_earbud_use_desc_1) + "\n\n"
                + getString(R.string.tips_healthy_earbud_use_desc_2));
    }
}
