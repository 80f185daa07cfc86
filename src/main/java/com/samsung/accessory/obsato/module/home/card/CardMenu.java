/*
 * Home-screen card with three menu rows, each wired on every update to one of three listeners
 * built with the card. The first row follows the device connection unless a finding condition
 * forces it on, and an update badge shows when emergency firmware update is enabled.
 */
package com.samsung.accessory.obsato.module.home.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;

import res.LayoutIds;

import util.AppUtils;

import cards.CardBase;
import cards.CardViewHolder;
import cards.MenuClickListener;
import cards.MenuViewHolder;

import logging.AppLog;

import util.CommonUtil;

import app.fmm3.FmmHelper;

import fota.FotaUtil;

import pearl.CoreService;

public class CardMenu extends CardBase {
    public final Activity activity;
    public MenuViewHolder binding;
    /**
     * Built once with the card and reused on every bind; the index 0 to 2 tells the rows apart.
     */
    public final MenuClickListener firstItemClickListener = new MenuClickListener(this, 0);
    public final MenuClickListener secondItemClickListener = new MenuClickListener(this, 1);
    public final MenuClickListener thirdItemClickListener = new MenuClickListener(this, 2);

    public CardMenu(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void bind(CardViewHolder holder) {
        binding = (MenuViewHolder) holder;
        updateUI();
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.card_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public final void updateUI() {
        AppLog.log("Pearl_CardMenu", "updateUI()");
        if (binding == null) {
            return;
        }

        CoreService app = Application.coreService;
        
        // Bind listeners
        binding.firstItemLayout.setOnClickListener(firstItemClickListener);
        binding.secondItemLayout.setOnClickListener(secondItemClickListener);
        binding.thirdItemLayout.setOnClickListener(thirdItemClickListener);

        // Enabled state based on connection
        com.bumptech.glide.c_2.N0(binding.firstItemLayout, app.isDeviceConnected());
        binding.firstItemText.setAlpha(app.isDeviceConnected() ? 1f : 0.4f);

        
        Context context = Application.instance;
        String deviceId = AppUtils.getDeviceId();

        boolean findFeature = CommonUtil.isRegisteredFindingEnv(context, deviceId) 
            || com.bumptech.glide.c_2.W();
        // Overrides the connection dimming: when the finding condition holds and FmmHelper reports
        // availability, the first row gets true and full alpha even while disconnected. For
        // example, a disconnected device first gives alpha 0.4, and this block then sets it back
        // to 1.
        if (findFeature && FmmHelper.isFmmAvailable()) {
            com.bumptech.glide.c_2.N0(binding.firstItemLayout, true);
            binding.firstItemText.setAlpha(1f);
        }

        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // when the badge toggles.
        binding.updateBadge.setVisibility(
            FotaUtil.isEmergencyFotaEnabled() 
            ? View.VISIBLE 
            : View.INVISIBLE);
    }
}
