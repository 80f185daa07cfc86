/*
 * Shows a tip card pointing the user to the ambient sound during calls setting, with a dismiss
 * button and a try-it button. Binding stores the holder, then fills texts and listeners; a click
 * sends an analytics event, updates the show-again and do-not-show preferences and asks the owning
 * activity to remove the card. onReceivedNoti re-arms the card by setting show-again and
 * broadcasting a tips UI refresh when the setting is not on.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import pearl.CoreService;
import com.samsung.accessory.obsato.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardAmbientSoundDuringCalls extends Card implements View.OnClickListener{
    private static final String TAG = "Pearl_CardAmbientSoundDuringCalls";

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public View layoutInlineCue;
        public TextView textDescription;
        public TextView textCancel;
        public TextView textAction;

        public ItemViewHolder(View itemView) {
            super(itemView);

            textCancel = (TextView) itemView.findViewById(R.id.text_cancel);
            textDescription = (TextView) itemView.findViewById(R.id.text_description);
            textAction = (TextView) itemView.findViewById(R.id.text_action);
            layoutInlineCue = itemView.findViewById(R.id.layout_inline_cue);
        }
    }

    /**
     * Must implement CardOwnerActivity, because both click paths cast it to that interface.
     */
    public Activity mActivity;
    public ItemViewHolder mItemViewHolder;

    public CardAmbientSoundDuringCalls(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        // The holder must be this class's own ItemViewHolder, as made by onCreateViewHolder; any
        // other subtype throws ClassCastException here.
        mItemViewHolder = (ItemViewHolder)holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        // Skips the refresh when updateUI runs before any holder is bound.
        if (mItemViewHolder == null) {
            return;
        }

        mItemViewHolder.textDescription.setText(R.string.card_ambient_sound_during_call_desc);
        // Gives the whole cue layout the description text as its content description, so
        // accessibility reads it for the layout.
        mItemViewHolder.layoutInlineCue.setContentDescription(mItemViewHolder.textDescription.getText());
        mItemViewHolder.textCancel.setText(R.string.not_now);
        mItemViewHolder.textAction.setText(R.string.try_it);

        // Listeners are attached through TouchExpansionView wrappers on every refresh; onClick
        // tells the two buttons apart by view id.
        new TouchExpansionView(mItemViewHolder.textCancel).setOnClickListener(this);
        new TouchExpansionView(mItemViewHolder.textAction).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.text_cancel:
                Log.d(TAG, "R.id.text_cancel");
                SamsungAnalyticsUtil.sendEvent("CUE0008", "102");
                // Dismissing sets do-not-show and clears show-again, while the action path below
                // clears only show-again.
                setDoNotShow(true);
                setShowAgain(false);
                ((CardOwnerActivity)mActivity).removeTipCard();
                break;

            case R.id.text_action:
                Log.d(TAG, "R.id.text_action");
                SamsungAnalyticsUtil.sendEvent("CUE0009", "102");
                // Opens the setting screen returned by getSettingActivityClass before the card is
                // removed.
                Intent intent = new Intent(mActivity, getSettingActivityClass());
                mActivity.startActivity(intent);
                setShowAgain(false);
                ((CardOwnerActivity)mActivity).removeTipCard();
                break;

            default:
                break;
        }
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_inline_cue, parent, false);
        return new ItemViewHolder(view);
    }

    public static void setShowAgain(boolean on) {
        Preferences.putBoolean("preference_tipcards.ambient_sound_during_call_show_again", Boolean.valueOf(on));
    }

    public static void setDoNotShow(boolean on) {
        Preferences.putBoolean("preference_tipcards.ambient_sound_during_call_do_not_show", Boolean.valueOf(on));
    }

    /**
     * Called when a notification arrives; if the setting is already on, no preference changes and
     * no broadcast is sent.
     */
    public static void onReceivedNoti() {
        if (!isSettingOn()) {
            // Set the flag to show it again
            // next time when the Tip Cards is shown.
            setShowAgain(true);

            Util.sendPermissionBroadcast(Application.getContext(),
                    new Intent("HomeActivity.ACTION_UPDATE_UI_TIPS"));
        }
    }

    public static boolean isSettingOn() {
        // False whenever no device is connected, so the earbud info is read only while connected.
        return getCoreService().isConnected() && getCoreService().getEarBudsInfo().sideToneOn;
    }

    public static CoreService getCoreService() {
        return Application.getCoreService();
    }

    public static Class<?> getSettingActivityClass() {
        return AmbientDuringCallsActivity.class;
    }
}
