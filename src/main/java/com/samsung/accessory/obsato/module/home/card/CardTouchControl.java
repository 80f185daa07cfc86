/*
 * Renders the home card for touch controls from the shared device state: it syncs the switch to
 * the touch-controls flag, dims the icon when disconnected and shows a comma-separated summary of
 * the enabled gestures. renderCard reads the application's core service on every call, detaches
 * the switch and settings listeners before changing the switch so that programmatic updates do not
 * trigger them, and attaches new listeners only while connected. If every gesture flag is off on a
 * device that is connected and was connected before, it turns on single tap and touch-and-hold
 * locally and sends the new settings to the device. updateTouchTips reads deviceState, which
 * renderCard assigns, so it must run after renderCard.
 */
package com.samsung.accessory.obsato.module.home.card;

import builders.StringBuilders;

import app.message.TouchpadLockSettings;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;

import res.LayoutIds;
import res.ColorIds;
import res.StringIds;

import compat.NotificationDefaults;

import util.AppUtils;

import app.listeners.CheckChangeListener;

import text.StringUtils;

import cards.CardBase;
import cards.CardTouchHolder;
import cards.CardViewHolder;
import cards.TouchClickListener;

import pearl.CoreService;

import logging.AppLog;

public class CardTouchControl extends CardBase {
    public final Activity activity;
    public CardTouchHolder holder;
    /**
     * Null until the first renderCard; updateTouchTips dereferences it without a check.
     */
    public CoreService deviceState;

    public CardTouchControl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final CardViewHolder createHolder(RecyclerView parent) {
        return new CardTouchHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.card_touch_control, parent, false));
    }

    @Override
    public final void bindHolder(CardViewHolder holder) {
        this.holder = (CardTouchHolder) holder;
        renderCard();
    }

    @Override
    public final void renderCard() {
        AppLog.log("Pearl_CardTouchControl", "updateUI()");
        if (holder == null) {
            return;
        }
        // Re-read on each render so the card always reflects the current service instance.
        deviceState = Application.coreService;
        boolean connected = deviceState.isDeviceConnected();
        com.bumptech.glide.c_2.N0(holder.itemView, connected);

        // Apply the alpha values for the disconnected device.
        holder.touchIcon.setAlpha(deviceState.isDeviceConnected() ? 1.0f : 0.4f);

        // Remove listeners before updating not to get affected.
        holder.touchSwitch.setOnCheckedChangeListener(null);
        holder.settingsButton.setOnClickListener(null);

        // Update UI
        Log.i("Pearl_CardTouchControl", "touchControls: " + deviceState.deviceStatus.touchControls);
        // Set while the change listener is detached, so this update sends nothing back to the
        // device.
        holder.touchSwitch.setChecked(deviceState.deviceStatus.touchControls);

        // Counts all six gesture flags, including the call ones; zero means no gesture is enabled
        // at all.
        int longPressFieldsEnabled = 0;
        if (deviceState.deviceStatus.tapOn) longPressFieldsEnabled++;
        if (deviceState.deviceStatus.doubleTapOn) longPressFieldsEnabled++;
        if (deviceState.deviceStatus.tripleTapOn) longPressFieldsEnabled++;
        if (deviceState.deviceStatus.touchAndHoldOn) longPressFieldsEnabled++;
        if (deviceState.deviceStatus.callsDoubleTapOn) longPressFieldsEnabled++;
        if (deviceState.deviceStatus.callsTouchAndHoldOn) longPressFieldsEnabled++;

        // No touch option is enabled: turn on single tap and the option menu and send them to the device.
        if (longPressFieldsEnabled < 1 && deviceState.isDeviceConnected() && deviceState.wasConnected) {
            deviceState.deviceStatus.tapOn = true;
            deviceState.deviceStatus.touchAndHoldOn = true;
            // The arguments follow the order of the flag fields, with true in the single-tap and
            // touch-and-hold positions to match the local changes just made.
            deviceState.sendSppMessage(new TouchpadLockSettings(
                deviceState.deviceStatus.touchControls,
                true,
                deviceState.deviceStatus.doubleTapOn,
                deviceState.deviceStatus.tripleTapOn,
                true,
                deviceState.deviceStatus.callsDoubleTapOn,
                deviceState.deviceStatus.callsTouchAndHoldOn));
        }
        // Update tips
        updateTouchTips();

        if (deviceState.isDeviceConnected()) {
            // Set event listeners.
            holder.touchSwitch.setOnCheckedChangeListener(new CheckChangeListener(2, this));
            holder.touchArea.setOnClickListener(new TouchClickListener(this, 0));
            holder.settingsButton.setOnClickListener(new TouchClickListener(this, 1));
        }
        // Reapplied on every render in both directions so a reused holder does not keep the other
        // mode's focus and click state.
        if (AppUtils.isTalkBackEnabled()) {
            holder.touchSwitch.setFocusable(false);
            holder.touchSwitch.setClickable(false);
        } else {
            holder.touchSwitch.setFocusable(true);
            holder.touchSwitch.setClickable(true);
        }
    }

    /**
     * Builds the summary in a fixed order (single, double, triple, option menu, call controls):
     * the else-if chain starts from the first enabled gesture and each later enabled one is
     * appended after ", ". Either call flag adds the call-controls text once. For example, with
     * only double tap and touch-and-hold on, the result is the double-tap text, ", ", then the
     * option-menu text.
     */
    public final void updateTouchTips() {
        // Stays empty when no gesture is enabled.
        String tips = "";
        if (deviceState.deviceStatus.tapOn) {
            tips = StringUtils.appendResString(Application.instance, StringIds.tips_single_tap, new StringBuilder(""));
            if (deviceState.deviceStatus.doubleTapOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.tips_double_tap, sb);
            }
            if (deviceState.deviceStatus.tripleTapOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.tips_triple_tap, sb);
            }
            if (deviceState.deviceStatus.touchAndHoldOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.settings_touchpad_option_menu, sb);
            }
            if (deviceState.deviceStatus.callsDoubleTapOn || deviceState.deviceStatus.callsTouchAndHoldOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.call_controls, sb);
            }

        } else if (deviceState.deviceStatus.doubleTapOn) {
            tips = StringUtils.appendResString(Application.instance, StringIds.tips_double_tap, new StringBuilder(""));
            if (deviceState.deviceStatus.tripleTapOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.tips_triple_tap, sb);
            }
            if (deviceState.deviceStatus.touchAndHoldOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.settings_touchpad_option_menu, sb);
            }
            if (deviceState.deviceStatus.callsDoubleTapOn || deviceState.deviceStatus.callsTouchAndHoldOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.call_controls, sb);
            }

        } else if (deviceState.deviceStatus.tripleTapOn) {
            tips = StringUtils.appendResString(Application.instance, StringIds.tips_triple_tap, new StringBuilder(""));
            if (deviceState.deviceStatus.touchAndHoldOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.settings_touchpad_option_menu, sb);
            }
            if (deviceState.deviceStatus.callsDoubleTapOn || deviceState.deviceStatus.callsTouchAndHoldOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.call_controls, sb);
            }

        } else if (deviceState.deviceStatus.touchAndHoldOn) {
            tips = StringUtils.appendResString(Application.instance, StringIds.settings_touchpad_option_menu, new StringBuilder(""));
            if (deviceState.deviceStatus.callsDoubleTapOn || deviceState.deviceStatus.callsTouchAndHoldOn) {
                StringBuilder sb = StringBuilders.appendSeparated(tips, ", ");
                tips = StringUtils.appendResString(Application.instance, StringIds.call_controls, sb);
            }

        } else if (deviceState.deviceStatus.callsDoubleTapOn || deviceState.deviceStatus.callsTouchAndHoldOn) {
            tips = StringUtils.appendResString(Application.instance, StringIds.call_controls, new StringBuilder(""));
        }

        holder.tipsText.setText(tips);
        // Uses the dimmed color while the device is disconnected, matching the 0.4 icon alpha.
        holder.tipsText.setTextColor(NotificationDefaults.getColor(Application.instance, deviceState.isDeviceConnected() ? ColorIds.color_primary_dark : ColorIds.color_primary_dark_dim));
        // The tips text is shown only while touch controls are on; otherwise the container is
        // given null.
        holder.tipsContainer.setView(deviceState.deviceStatus.touchControls ? holder.tipsText : null);
    }
}
