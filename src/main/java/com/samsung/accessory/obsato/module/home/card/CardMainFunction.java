/*
 * Home-screen card that inflates its layout and, on each bind or updateUI call, re-reads the core
 * service and redraws the switch state, connection dimming, an optional description and a head
 * tracking status. Click and check handlers are removed first and reattached only while a device
 * is connected, and a switch lock turns off clicking. updateHeadTrackingUI is the second half of
 * that refresh and relies on the fields updateUI sets.
 */
package com.samsung.accessory.obsato.module.home.card;

import app.logging.ErrorLog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;

import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.LayoutIds;
import res.StringRes;

import util.AppUtils;

import text.StringUtils;

import cards.CardBase;
import cards.CardViewHolder;
import cards.MainFunctionClickListener;
import cards.MainFunctionViewHolder;

import app.listeners.CheckChangeListener;

import app.receiver.ActionClickListener;

import cards.CardRefresher;

import logging.AppLog;

import pearl.CoreService;

public class CardMainFunction extends CardBase {
    public final Activity activity;
    /**
     * Null until bind runs, so updateUI does nothing before the card is bound.
     */
    public MainFunctionViewHolder binding;
    /**
     * Reassigned on every updateUI; updateHeadTrackingUI reads it without a check, so it must run
     * only after updateUI has set it.
     */
    public CoreService appState;

    public CardMainFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void bind(CardViewHolder holder) {
        binding = (MainFunctionViewHolder) holder;
        updateUI();
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.card_main_function, parent, false);
        return new MainFunctionViewHolder(view);
    }

    @Override
    public final void updateUI() {
        AppLog.log("Pearl_CardMainFunction", "updateUI()");
        if (binding == null) {
            return;
        }

        appState = Application.coreService;
        boolean isConnected = appState.isDeviceConnected();

        // Basic styling based on connection state
        com.bumptech.glide.c_2.N0(binding.itemView, isConnected);
        float alpha = appState.isDeviceConnected() ? 1f : 0.4f;
        
        binding.mainTitle.setAlpha(alpha);
        binding.mainIcon.setAlpha(alpha);
        
        // All handlers are cleared before setChecked, so the programmatic check cannot fire the
        // old switch listener and a disconnected card keeps no handlers; they are reattached below
        // only when connected.
        binding.mainLayout.setOnClickListener(null);
        binding.headTrackingLayout.setOnClickListener(null);
        binding.settingsButton.setOnClickListener(null);
        binding.mainSwitch.setOnCheckedChangeListener(null);

        // Bind data
        binding.mainSwitch.setChecked(appState.deviceStatus.mainFunctionOn);
        
        // The description is the ear adaptation title, the bullet separator, then the sound style
        // label, and it is shown only when the ear adaptation feature is supported.
        StringBuilder builder = new StringBuilder("");
        StringBuilder titleBuilder = ErrorLog.concat(
            StringUtils.appendString(
                Application.instance, 
                StringRes.ear_adaptation_title, 
                builder), 
            "  \u2022  ");
        String dialogMessage = StringUtils.appendString(
            Application.instance, 
            StringRes.equalizer_sound_style, 
            titleBuilder);
        binding.descriptionText.setText(dialogMessage);
        binding.descriptionText.setVisibility(
                FeatureManager.isSupported(Feature.EAR_ADAPTATION) 
                ? View.VISIBLE 
                : View.GONE);

        updateHeadTrackingUI();

        if (appState.isDeviceConnected()) {
            binding.mainLayout.setOnClickListener(new MainFunctionClickListener(this, 0));
            binding.mainSwitch.setOnCheckedChangeListener(new CheckChangeListener(1, this));
            binding.settingsButton.setOnClickListener(new ActionClickListener(9, this));
            binding.headTrackingLayout.setOnClickListener(new MainFunctionClickListener(this, 1));
        }

        // A locked switch stops taking focus and clicks but keeps its checked state and any
        // listener attached above.
        if (AppUtils.isSwitchLocked()) {
            // Disable interaction for the switch
            binding.mainSwitch.setFocusable(false);
            binding.mainSwitch.setClickable(false);
        } else {
            binding.mainSwitch.setFocusable(true);
            binding.mainSwitch.setClickable(true);
        }
    }

    /**
     * Dereferences binding and appState without null checks, so it depends on updateUI having set
     * both first.
     */
    public final void updateHeadTrackingUI() {
        CardMainFunction card = this;
        View debugView = card.binding.debugView;
        boolean debuggable = Application.isDebuggable;
        CardRefresher.refresh();
        // The debug view always stays hidden
        debugView.setVisibility(View.GONE);
        
        // Dimmed to 0.4 when disconnected, matching the main title and icon.
        card.binding.headTrackingText.setAlpha(
            card.appState.isDeviceConnected() 
            ? 1f 
            : 0.4f);
        
        card.binding.headTrackingText.setText(card.activity.getString(card.appState.deviceStatus.spatialAudioHeadTracking 
            ? StringRes.head_tracking_on 
            : StringRes.head_tracking_off));

        // The container holds the head tracking text only while the main function is on; otherwise
        // it is given null.
        card.binding.statusContainer.setView(
            card.appState.deviceStatus.mainFunctionOn 
            ? card.binding.headTrackingText 
            : null);
    }
}
