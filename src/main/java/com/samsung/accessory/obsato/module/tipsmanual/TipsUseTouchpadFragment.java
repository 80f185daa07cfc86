/*
 * Adds a settings button and a closing hint line to the touch-control tip. The button records an
 * analytics event. It then opens the touch controls screen when the core service reports a
 * connection, and otherwise shows a snackbar asking the user to connect the earbuds. updateText
 * repeats the base layout and appends the hint after the last block.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;
import com.samsung.accessory.pearlmgr.R;

public class TipsUseTouchpadFragment extends TipsUseTouchpadBasicFragment {

    @Override
    public void initFragment(Context context, View view) {
        // Runs the base setup first, so the animations, title and text exist before the button is
        // added.
        super.initFragment(context, view);

        setButton(R.string.tips_settings, v -> {
            SamsungAnalyticsUtil.sendEvent(SA.Event.TIPS_TOUCH_CONTROLS_SETTINGS, "263");
            if (!Application.getCoreService().isConnected()) {
                SingleSnackbar.show(getActivity(), R.string.tips_connect_your_earbuds);
                // Returns without navigating when disconnected, so the settings screen opens only
                // while connected.
                return;
            }
            Intent intent = new Intent(getActivity(), TouchControlsActivity.class);
            // CLEAR_TOP reuses an existing touch controls instance in the task and closes the
            // activities above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    @Override
    public void updateText(int index) {
        updateTextColor(index);
        setContents(new SpannableStringBuilder().append(mTap).append("\n\n")
                .append(mDoubleTap).append("\n\n")
                .append(mTripleTap).append("\n\n")
                .append(mTapAndHold).append("\n\n")
                .append(getString(R.string.tips_turn_on_touch_controls_in_settings)));
    }
}
