/*
 * Home-screen card for voice detect: an on/off switch plus a description giving a duration, and a
 * row that opens VoiceDetectActivity. onBindItemViewHolder stores the holder and calls updateUI.
 * updateUI dims the card when disconnected, detaches listeners, refreshes the switch and text, and
 * reattaches listeners only while connected. Toggling the switch writes voiceDetect in the shared
 * earbud info, sends a SingleOptionMessage carrying 1 or 0, and shows or hides the description.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.common.ui.FocusBlockLayout;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import pearl.CoreService;
import app.message.SingleOptionMessage;
import com.samsung.accessory.obsato.module.mainmenu.VoiceDetectActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardVoiceDetect extends Card {
    private static final String TAG = "Pearl_" + CardVoiceDetect.class.getSimpleName();

    public final Activity mActivity;
    /**
     * Null until the first bind; updateUI returns early while it is null, but the other methods
     * assume it is set.
     */
    public ItemViewHolder mItemViewHolder;
    public CoreService service;

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public ConstraintLayout voiceDetectLayout;
        public ImageView voiceDetectIcon;
        public LinearLayout voiceDetectSwitchLayout;
        public SwitchCompat voiceDetectSwitch;
        public TextView voiceDetectDesc;
        public FocusBlockLayout voiceDetectDescContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            voiceDetectLayout = itemView.findViewById(R.id.layout_voice_detect);
            voiceDetectIcon = itemView.findViewById(R.id.image_icon_voice_detect);
            voiceDetectSwitchLayout = itemView.findViewById(R.id.layout_switch_voice_detect);
            voiceDetectSwitch = itemView.findViewById(R.id.switch_voice_detect);
            voiceDetectDesc = itemView.findViewById(R.id.text_voice_detect_desc);
            voiceDetectDescContainer = itemView.findViewById(R.id.layout_focus_block_voice_detect_desc);
        }
    }

    public CardVoiceDetect(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        // The cast assumes the holder came from this card's onCreateViewHolder.
        mItemViewHolder = (ItemViewHolder) holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        Log.d(TAG, "updateUI()");
        if (mItemViewHolder == null) {
            return;
        }
        service = Application.getCoreService();
        // update Layout
        UiUtil.setEnabledWithChildren(mItemViewHolder.itemView, service.isConnected());
        // The icon is drawn at 40% opacity when disconnected and at full opacity when connected.
        setIconAlpha(service.isConnected() ? 1.0f : 0.4f);
        // Listeners are removed before the switch state is set so that setChecked does not send a
        // message.
        this.unregisterListener();
        initVoiceDetectView();

        // register Listener
        if (service.isConnected()) {
            registerListener();
        }
    }

    public final void setIconAlpha(float alpha) {
        mItemViewHolder.voiceDetectIcon.setAlpha(alpha);
    }

    public final void initVoiceDetectView() {
        // The stored value is an index, not seconds. It defaults to 1 when nothing is saved and is
        // converted with VoiceDetectActivity.toQuantity().
        int pref = Preferences.getInt("preference_voice_detect.index", 1);
        int second_voiceDetect = VoiceDetectActivity.toQuantity(pref);

        mItemViewHolder.voiceDetectSwitch.setChecked(Application.getCoreService().getEarBudsInfo().voiceDetect);
        // The quantity both selects the plural form and fills the format argument, so the text and
        // its grammar follow the same number.
        mItemViewHolder.voiceDetectDesc.setText(Application.getContext().getResources().getQuantityString(R.plurals.voice_detect_card_desc, second_voiceDetect, second_voiceDetect));
        // The description is handed to the focus block only while the switch is checked.
        mItemViewHolder.voiceDetectDescContainer.setView(mItemViewHolder.voiceDetectSwitch.isChecked() ? mItemViewHolder.voiceDetectDesc : null);
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_voice_detect, parent, false));
    }

    public final void registerListener() {
        mItemViewHolder.voiceDetectLayout.setOnClickListener(v -> {
            mActivity.startActivity(new Intent(mActivity, VoiceDetectActivity.class));
            SamsungAnalyticsUtil.sendEvent("1021", "102");
        });
        // The row forwards to performClick, which toggles the switch and so triggers the
        // checked-change listener below.
        mItemViewHolder.voiceDetectSwitchLayout.setOnClickListener(v -> mItemViewHolder.voiceDetectSwitch.performClick());
        mItemViewHolder.voiceDetectSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Application.getCoreService().getEarBudsInfo().voiceDetect = isChecked;
            // The option byte is 0x01 when voice detect is on and 0x00 when off, read back from
            // the value just stored.
            Application.getCoreService().sendSppMessage(new SingleOptionMessage((byte) 122, Application.getCoreService().getEarBudsInfo().voiceDetect ? (byte) 0x01 : (byte) 0x00));
            // This keeps the description visibility in step with the switch without a full
            // updateUI.
            mItemViewHolder.voiceDetectDescContainer.setView(isChecked ? mItemViewHolder.voiceDetectDesc : null);
            // SA
            SamsungAnalyticsUtil.sendEvent(SA.Event.VOICE_DETECT, "102", isChecked ? "b" : "a");
            // The status value mirrors the switch: 1 for on, 0 for off.
            SamsungAnalyticsUtil.setStatusInt("2382", isChecked ? 1 : 0);
        });
    }

    /**
     * Clears the detail-row click and the switch callback so later setChecked calls stay silent
     * until registerListener runs again.
     */
    public final void unregisterListener() {
        mItemViewHolder.voiceDetectLayout.setOnClickListener(null);
        mItemViewHolder.voiceDetectSwitch.setOnCheckedChangeListener(null);
    }
}
