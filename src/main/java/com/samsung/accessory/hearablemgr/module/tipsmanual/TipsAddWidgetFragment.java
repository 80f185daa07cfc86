/*
 * Image tip page that offers to pin the app's primary home-screen widget, logging an analytics
 * event before it sends the pin request.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.content.Context;
import android.view.View;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class TipsAddWidgetFragment extends TipsImageFragment {
    @Override
    public void initFragment(Context context, View view) {
        setImage(R.drawable.tips_add_widget);
        setTitle(R.string.tips_add_widget);
        setContents(getString(R.string.tips_add_widget_desc));
        setButton(R.string.tips_add_now, v -> {
            Log.d(TAG, "mAddWidgetButtonButton is clicked");

            SamsungAnalyticsUtil.sendEvent("TPS002", "263");

            WidgetUtilMain.requestPinAppWidget(WidgetUtil.getWidgetPrimaryClass(),  null, null);
        });
        // Must come after setButton, which always shows the button; it hides the button again
        // unless both the device check and launcher pin support pass.
        showButton(Util.isSamsungDevice() && WidgetUtilMain.isRequestPinAppWidgetSupported());
    }
}
