/*
 * Builds a home-screen tip card that suggests adding the app widget, and decides whether that card
 * may appear. The static needToShow check runs before the card is created. After that,
 * onCreateViewHolder inflates the layout, onBindItemViewHolder keeps the holder and fills it
 * through updateUI, and onClick handles the two buttons. needToShow and the dismiss handler share
 * one stored preference flag.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardRecommendWidget extends Card implements View.OnClickListener {
    private static final String TAG = "Pearl_CardRecommendWidget";
    /**
     * Preference read with default true by needToShow. It is set to false on dismiss, and outside
     * debuggable builds also once a widget is found in use.
     */
    private static final String KEY_SHOW_AGAIN = "preference_tipcards.recommed_widget_show_again";
    private static final String EXTRA_FROM_SETUPWIZARD = "HomeActivity.extra.FROM_SETUPWIZARD";

    public ItemViewHolder mItemViewHolder = null;
    public Activity mActivity = null;

    public CardRecommendWidget(Activity activity) {
        mActivity = activity;
    }

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public TextView textCancel;
        public TextView textDescription;
        public TextView textAction;
        public View layoutInlineCue;

        public ItemViewHolder(View itemView) {
            super(itemView);

            textCancel = itemView.findViewById(R.id.text_cancel);
            textDescription = itemView.findViewById(R.id.text_description);
            textAction = itemView.findViewById(R.id.text_action);
            layoutInlineCue = itemView.findViewById(R.id.layout_inline_cue);
        }
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        // The cast assumes the holder came from this class's onCreateViewHolder; any other holder
        // type throws ClassCastException.
        mItemViewHolder = (ItemViewHolder) holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        if (mItemViewHolder == null) {
            return;
        }

        mItemViewHolder.textDescription.setText(R.string.recommend_to_install_widget_desc);
        // Uses the description text as the accessibility label of the whole cue layout, so it must
        // run after the description is set.
        mItemViewHolder.layoutInlineCue.setContentDescription(mItemViewHolder.textDescription.getText());
        mItemViewHolder.textAction.setText(R.string.add_now);
        new TouchExpansionView(mItemViewHolder.textCancel).setOnClickListener(this);
        new TouchExpansionView(mItemViewHolder.textAction).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_action:
                Log.d(TAG, "onClick() : R.id.text_action:");
                SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_WIDGET_ADD, "102");
                // Requests pinning of the primary widget class with empty extras and no callback.
                // The card is not removed here, so it stays until dismissed or until a later
                // needToShow finds the widget in use.
                WidgetUtilMain.requestPinAppWidget(WidgetUtil.getWidgetPrimaryClass(), new Bundle(), null);
                break;

            case R.id.text_cancel:
                Log.d(TAG, "onClick() : R.id.text_cancel:");
                SamsungAnalyticsUtil.sendEvent(SA.Event.INLINE_QUE_WIDGET_LATER, "102");
                // Clearing the flag makes every later needToShow call stop at the preference
                // check. The removal that follows casts mActivity, so the activity given to the
                // constructor must implement Card.CardOwnerActivity.
                Preferences.putBoolean(KEY_SHOW_AGAIN, false);
                ((Card.CardOwnerActivity) mActivity).removeTipCard();
                break;
        }
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inline_cue, parent, false));
    }

    public static boolean needToShow(Activity activity) {
        boolean result = false;

        // The do/while(false) is a breakable block: each failed check breaks out with result still
        // false, and only passing all six checks reaches the assignment to true.
        do {
            if (!Util.isSamsungDevice()) {
                break;
            }
            if (!WidgetUtilMain.isRequestPinAppWidgetSupported()) {
                break;
            }
            if (WidgetUtil.getWidgetPrimaryClass() == null) {
                break;
            }
            // A launch carrying the setup-wizard extra never shows the card, but the flag is left
            // as is, so a later normal launch still can.
            if (activity.getIntent().getBooleanExtra(EXTRA_FROM_SETUPWIZARD, false)) {
                break;
            }
            if (!Preferences.getBoolean(KEY_SHOW_AGAIN, true)) {
                break;
            }
            if (WidgetUtil.isUsedWidget(Application.getContext())) {
                // In non-debuggable builds, finding the widget in use saves the flag as false.
                // Debuggable builds skip that write, so the card can return once the widget is
                // gone.
                if (!Application.isDebuggable) {
                    Preferences.putBoolean(KEY_SHOW_AGAIN, false);
                }
                break;
            }

            result = true;

        } while (false);

        Log.d(TAG, "needToShow() : " + result);
        return result;
    }
}
