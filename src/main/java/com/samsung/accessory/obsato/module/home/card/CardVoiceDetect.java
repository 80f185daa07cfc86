/*
 * Builds and refreshes a home-screen card for voice detection. createHolder inflates the card
 * layout into a VoiceDetectViewHolder, bind stores that holder and calls updateUI, and updateUI
 * redraws the card from the shared Application.coreService state. The switch follows
 * deviceStatus.voiceDetectEnabled, and the description is a plural string built from the index
 * stored for the current device. The card is dimmed when no device is connected, and click and
 * check listeners are attached only while one is connected.
 */
package com.samsung.accessory.obsato.module.home.card;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.VoiceDetectActivity;

import res.LayoutIds;
import res.PluralResources;

import app.listeners.AppHelper;

import cards.CardBase;
import cards.CardViewHolder;
import cards.VoiceDetectClickListener;
import cards.VoiceDetectViewHolder;

import pearl.CoreService;

import listener.VoiceDetectCheckListener;

import logging.AppLog;

public final class CardVoiceDetect extends CardBase {
    private static final String TAG = "Pearl_CardVoiceDetect";
    public final Activity activity;
    /**
     * Null until bind runs; updateUI draws nothing while it is null.
     */
    public VoiceDetectViewHolder cardHolder;
    /**
     * Re-read from Application.coreService at the start of every drawing pass in updateUI.
     */
    public CoreService voiceDetectState;

    public CardVoiceDetect(Activity activity) {
        AppHelper.checkParamNotNull(activity, "mActivity");
        this.activity = activity;
    }

    @Override
    public final CardViewHolder createHolder(RecyclerView parent) {
        AppHelper.checkParamNotNull(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(LayoutIds.card_voice_detect, parent, false);
        AppHelper.checkNotNullParam(view, "inflate(...)");
        return new VoiceDetectViewHolder(view);
    }

    @Override
    public final void bind(CardViewHolder holder) {
        // The holder must be a VoiceDetectViewHolder, as createHolder returns; any other holder
        // type throws ClassCastException here.
        cardHolder = (VoiceDetectViewHolder) holder;
        updateUI();
    }

    @Override
    public final void updateUI() {
        String str = TAG;
        AppLog.logInfo(str, "updateUI()");
        final VoiceDetectViewHolder cardHolder = this.cardHolder;
        // updateUI can be called before bind, when there is no holder to draw into yet.
        if (cardHolder == null) {
            return;
        }

        voiceDetectState = Application.coreService;
        AppHelper.checkNotNullNpe(voiceDetectState);
        boolean isDeviceConnected = voiceDetectState.isDeviceConnected();

        com.bumptech.glide.c_2.N0(cardHolder.itemView, isDeviceConnected);

        AppHelper.checkNotNullNpe(voiceDetectState);
        // Connected gives full opacity 1.0; disconnected gives 0.4, so the card stays visible but
        // faded.
        float alpha = voiceDetectState.isDeviceConnected() ? 1.0f : 0.4f;
        AppHelper.checkNotNullNpe(cardHolder);
        cardHolder.contentView.setAlpha(alpha);

        int defaultIndex = 1;
        // Index 1 is used when nothing is stored under this key for the current device; toQuantity
        // then turns the index into the count shown in the text.
        int selectedIndex = AppHelper.getIntForCurrentDevice(defaultIndex, "preference_voice_detect.index");
        int distanceOption = VoiceDetectActivity.toQuantity(selectedIndex);
        AppHelper.checkNotNullNpe(cardHolder);
        boolean isTurnOn = Application.coreService.deviceStatus.voiceDetectEnabled;
        // Cleared before setChecked, so restoring the stored state sends nothing to the earbuds.
        cardHolder.toggleSwitch.setOnCheckedChangeListener(null);
        cardHolder.toggleSwitch.setChecked(isTurnOn);

        AppHelper.checkNotNullNpe(cardHolder);
        Resources resources = Application.instance.getResources();
        // The count is passed twice: once to pick the plural form and once to fill the placeholder
        // in the chosen string.
        String summary = resources.getQuantityString(PluralResources.voice_detect_card_desc, distanceOption, distanceOption);
        cardHolder.descriptionText.setText(summary);
        AppHelper.checkNotNullNpe(cardHolder);
        AppHelper.checkNotNullNpe(cardHolder);
        // The description is only expanded while detection is switched on
        TextView view = null;
        if (cardHolder.toggleSwitch.isChecked()) {
            AppHelper.checkNotNullNpe(cardHolder);
            view = cardHolder.descriptionText;
        }
        cardHolder.expandableView.setView(view);
        AppHelper.checkNotNullNpe(cardHolder);
        // These, like the switch above, are cleared before the connection check, so a
        // disconnected card's buttons and switch do nothing.
        cardHolder.primaryButton.setOnClickListener(null);
        cardHolder.secondaryButton.setOnClickListener(null);
        AppHelper.checkNotNullNpe(voiceDetectState);
        // A disconnected card stops here, after its listeners are cleared and before any new ones
        // are attached.
        if (!voiceDetectState.isDeviceConnected()) {
            return;
        }

        AppHelper.checkNotNullNpe(cardHolder);
        // Each button gets its own listener, and the second argument tells them apart.
        cardHolder.primaryButton.setOnClickListener(new VoiceDetectClickListener(this, 0));
        AppHelper.checkNotNullNpe(cardHolder);
        cardHolder.secondaryButton.setOnClickListener(new VoiceDetectClickListener(this, 1));
        AppHelper.checkNotNullNpe(cardHolder);
        // Attached only after setChecked above, so restoring the switch state does not fire this
        // listener.
        cardHolder.toggleSwitch.setOnCheckedChangeListener(new VoiceDetectCheckListener(3, this));
    }

}
