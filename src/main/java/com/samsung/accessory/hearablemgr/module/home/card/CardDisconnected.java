/*
 * Shows a home-screen cue while the earbuds are not connected and offers to connect them.
 * onBindItemViewHolder stores the holder created by onCreateViewHolder and calls updateUI.
 * updateUI picks the text and spinner from the core service's connection state, and once that
 * state is 2 it posts removal of the card through mRemoveTipsCardHandler. Tapping the action
 * either opens Bluetooth settings in low-latency mode, or asks the owning activity to connect and
 * sets mNeedToTryAgain so the next refresh shows the retry text.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.accessory.obsato.Application;
import app.bluetooth.BtOperationMode;
import com.samsung.accessory.obsato.common.bluetooth.BluetoothSettings;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardDisconnected extends Card implements View.OnClickListener {

    /**
     * Caches the views of layout_inline_cue so updateUI can set them on every refresh without
     * looking them up again.
     */
    public static class ItemViewHolder extends Card.ItemViewHolder {
        public View layoutInlineCue;
        public TextView textDescription;
        public TextView textAction;
        public TextView textCancel;
        public View divider;
        public SeslProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textCancel = itemView.findViewById(R.id.text_cancel);
            textDescription = itemView.findViewById(R.id.text_description);
            textAction = itemView.findViewById(R.id.text_action);
            layoutInlineCue = itemView.findViewById(R.id.layout_inline_cue);
            divider = itemView.findViewById(R.id.view_divider);
            progressBar = itemView.findViewById(R.id.progress_connect);
        }
    }

    public Activity mActivity;
    public ItemViewHolder mItemViewHolder;

    /**
     * Set by a connect request from onClick; makes updateUI show the could-not-connect text with a
     * try-again action, and cleared only when updateUI sees state 2.
     */
    public boolean mNeedToTryAgain = false;

    /**
     * Bound to the thread that builds the card, so a posted removal runs on that thread's looper
     * after the current refresh returns.
     */
    public Handler mRemoveTipsCardHandler = new Handler();

    public CardDisconnected(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder itemViewHolder) {
        // The cast holds only for holders made by this card's onCreateViewHolder.
        mItemViewHolder = (ItemViewHolder) itemViewHolder;
        updateUI();
    }

    @Override
    public void updateUI() {
        // Nothing to draw before a holder has been bound.
        if (mItemViewHolder == null) {
            return;
        }
        if (mNeedToTryAgain) {
            mItemViewHolder.textDescription.setText(R.string.couldn_t_connect_to_your_earbuds);
            mItemViewHolder.textAction.setText(R.string.try_again);
        } else {
            mItemViewHolder.textDescription.setText(Util.isTablet()
                    ? R.string.your_earbuds_are_t_connected_to_your_tablet
                    : R.string.your_earbuds_are_t_connected_to_your_phone);
            mItemViewHolder.textAction.setText(R.string.connect);
        }
        // Action and spinner are reset before the state switch, because a reused holder may still
        // show the connecting layout from an earlier refresh.
        mItemViewHolder.textAction.setVisibility(View.VISIBLE);
        mItemViewHolder.progressBar.setVisibility(View.INVISIBLE);
        // States 1 and 3 both replace the description with the connecting text and swap the action
        // for the spinner; any other state keeps the text chosen above.
        switch (Application.getCoreService().getConnectionState()) {
            case 2:
                // connected: the card is no longer needed
                mNeedToTryAgain = false;
                postRemoveTipsCard();
                break;
            case 1:
                mItemViewHolder.textDescription.setText(R.string.connecting_to_your_earbuds);
                mItemViewHolder.textAction.setVisibility(View.INVISIBLE);
                mItemViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                mItemViewHolder.textDescription.setText(R.string.connecting_to_your_earbuds);
                mItemViewHolder.textAction.setVisibility(View.INVISIBLE);
                mItemViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
        }
        // Checked after the switch so that in low-latency mode the action reads as a settings link
        // in every state, matching onClick, which opens Bluetooth settings in that mode.
        if (BtOperationMode.isLowLatencyMode(UhmFwUtil.getLastLaunchDeviceId())) {
            mItemViewHolder.textAction.setText(R.string.tips_settings);
        }
        // Runs after all text changes so accessibility reads the final description.
        mItemViewHolder.layoutInlineCue.setContentDescription(mItemViewHolder.textDescription.getText());
        mItemViewHolder.textCancel.setVisibility(View.GONE);
        // Listeners are attached again on every refresh; with textCancel hidden, only the action
        // can be tapped.
        new TouchExpansionView(mItemViewHolder.textCancel).setOnClickListener(this);
        new TouchExpansionView(mItemViewHolder.textAction).setOnClickListener(this);
        mItemViewHolder.divider.setVisibility(View.GONE);
    }

    public final void postRemoveTipsCard() {
        Log.d("Pearl_CardDisconnected", "postRemoveTipsCard()");
        // Dropping pending posts first keeps at most one removal queued when updateUI sees state 2
        // several times.
        mRemoveTipsCardHandler.removeCallbacksAndMessages(null);
        mRemoveTipsCardHandler.post(() -> {
            // The state is read again when the post runs, so the card stays if the connection
            // dropped in between.
            if (Application.getCoreService().getConnectionState() == 2) {
                ((CardOwnerActivity) mActivity).removeTipCard();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_action:
                Log.d("Pearl_CardDisconnected", "R.id.text_action");
                // Same low-latency check as updateUI, so the tap does what the label says; only
                // the connect path marks a retry, and mActivity must be a CardOwnerActivity or the
                // cast throws.
                if (BtOperationMode.isLowLatencyMode(UhmFwUtil.getLastLaunchDeviceId())) {
                    BluetoothSettings.startActivityFrom(mActivity);
                } else {
                    ((CardOwnerActivity) mActivity).requestConnectToDevice();
                    SamsungAnalyticsUtil.sendEvent("CUE0001", "102");
                    mNeedToTryAgain = true;
                }
                break;
        }
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ItemViewHolder(inflater.inflate(R.layout.layout_inline_cue, parent, false));
    }
}
