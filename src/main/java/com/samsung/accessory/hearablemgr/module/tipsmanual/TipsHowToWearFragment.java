/*
 * Animated tip page about earbud fit. Its button logs an analytics event and opens the fit test
 * when the core service reports a connection.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class TipsHowToWearFragment extends TipsAnimationFragment {
    @Override
    public void initFragment(Context context, View view) {
        setAnimation(R.raw.tips_how_to_wear);
        setTitle(R.string.tips_check_your_earbud_fit);
        setContents(getString(R.string.tips_how_to_wear_desc1) + "\n\n" +
                getString(R.string.tips_how_to_wear_desc3));
        setButton(R.string.tips_test_fit, v -> {
                    Log.d(TAG, "button is clicked");

                    SamsungAnalyticsUtil.sendEvent("TPS003", "263");

                    // Without a connection the fit test is not opened; a snackbar asks the user to
                    // connect the earbuds instead.
                    if (Application.getCoreService().isConnected() == false) {
                        SingleSnackbar.show(getActivity(), R.string.tips_connect_your_earbuds);
                    } else {
                        Intent intent = new Intent(getActivity(), FitTestActivity.class);
                        // With CLEAR_TOP, if a fit test activity is already in the task, the
                        // activities above it are finished rather than a new one being stacked on
                        // top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
        );
    }
}
