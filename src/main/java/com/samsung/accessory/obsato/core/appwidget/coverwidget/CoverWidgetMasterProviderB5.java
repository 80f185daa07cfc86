/*
 * Builds the RemoteViews for the B5 variant of the cover widget. It computes the same icons,
 * on/off states, labels, spoken descriptions and message as the parent's private fillView, but
 * applies them to a CoverWidgetViewB5 instead of a CoverWidgetView.
 */
package com.samsung.accessory.obsato.core.appwidget.coverwidget;

import android.content.Context;
import android.widget.RemoteViews;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetActionUpdateTimer;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CoverWidgetMasterProviderB5 extends CoverWidgetMasterProvider {
    private static final String TAG = "Pearl_CoverWidgetMasterProviderB5";

    @Override
    public RemoteViews getRemoteView(Context context, int appWidgetId, String text) {
        // getClass() here yields this subclass, so the view's pending intents target this provider
        // and the action message comes from this class's slot in the timer.
        CoverWidgetViewB5 view = new CoverWidgetViewB5(context, appWidgetId, getClass());

        // These steps mirror the parent's fillView, which a subclass cannot call because it is
        // private; a change to one should be copied to the other.
        view.setOptionDrawable(WidgetUtil.getNoiseControlResourceId(context), R.drawable.widget_ic_touch_controls, WidgetUtilMain.getSpatialAudioResourceId());
        view.setOptionOnOff(WidgetUtil.getNoiseControls(context) != 0, WidgetUtil.getTouchControls(), WidgetUtilMain.getSpatialAudio());

        String noiseControlValueText = WidgetUtilMain.isConnected(context) ? WidgetUtil.getNoiseControlStateText(context) : context.getString(R.string.noise_controls);
        String touchControlText = context.getString(R.string.widget_touch_controls);
        String spatialAudioText = context.getString(R.string.advanced_spatial_audio);
        view.setOptionText(noiseControlValueText, touchControlText, spatialAudioText);

        boolean isConnected = WidgetUtilMain.isConnected();
        String commonNoiseControlText;
        // Example: disconnected gives "<noise controls>, <off>"; connected with a state text S
        // gives "<noise controls>, S".
        if (noiseControlValueText.equals(context.getString(R.string.noise_controls))) {
            commonNoiseControlText = noiseControlValueText + ", " + context.getString(R.string.va_off);
        } else {
            commonNoiseControlText = context.getString(R.string.noise_controls) + ", " + (!isConnected ? context.getString(R.string.va_off) : noiseControlValueText);
        }
        String commonTouchControlText = touchControlText + ", " + context.getString(isConnected && WidgetUtil.getTouchControls() ? R.string.va_on : R.string.va_off);
        String spatialAudioOnoffText = spatialAudioText + ", " + context.getString(isConnected && WidgetUtilMain.getSpatialAudio() ? R.string.va_on : R.string.va_off);
        // The spatial audio description is passed through add360AudioSubTextDesciption before it
        // is stored.
        view.setOptionContentDescText(commonNoiseControlText, commonTouchControlText, WidgetUtil.add360AudioSubTextDesciption(context, spatialAudioOnoffText));

        view.setAction(WidgetActionUpdateTimer.getAction(getClass()));

        Log.d(TAG, "getRemoteView ()");

        return view.getRemoteView();
    }
}
