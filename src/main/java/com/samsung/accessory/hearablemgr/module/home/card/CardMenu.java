/*
 * Builds a home-screen menu card with three rows: find earbuds, settings, and tips and manual.
 * Each updateUI reattaches all three click listeners. It enables and brightens the find row when
 * connected, or when SamsungFindUtil or SmartThingsUtil reports a finding service ready and
 * offline finding is supported. It also shows the firmware badge when emergency FOTA is enabled. A
 * tap on find goes through setOnClickItemFindEarBuds, which picks one of three launch paths in a
 * fixed order of preference.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fmm.utils.FmmUtils;
import fota.FotaUtil;
import pearl.CoreService;
import com.samsung.accessory.obsato.module.home.SamsungFindUtil;
import com.samsung.accessory.hearablemgr.module.home.SmartThingsUtil;
import com.samsung.accessory.obsato.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.obsato.module.settings.SettingsActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardMenu extends Card {
    private static final String TAG = "Pearl_CardMenu";
    public final Activity mActivity;
    /**
     * Null until onBindItemViewHolder runs; updateUI returns early while it is null.
     */
    public CardMenu.ItemViewHolder mItemViewHolder;

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public TextView badgeOfFota;
        public TextView textViewTipsAndManual;
        public ImageView imageIconFme;
        public ImageView imageIconSettings;
        public View layoutItemEarbudsSettings;
        public View layoutItemFindMyEarbuds;
        public View layoutItemTipsAndManual;

        public ItemViewHolder(View view) {
            super(view);
            this.layoutItemFindMyEarbuds = view.findViewById(R.id.layout_item_find_my_earbuds);
            this.layoutItemEarbudsSettings = view.findViewById(R.id.layout_item_settings);
            this.layoutItemTipsAndManual = view.findViewById(R.id.layout_item_tips_and_manual);
            this.imageIconFme = view.findViewById(R.id.image_icon_find_my_earbuds);
            this.imageIconSettings = view.findViewById(R.id.image_icon_settings);
            this.badgeOfFota = view.findViewById(R.id.badge_fota_notification);
            this.textViewTipsAndManual = view.findViewById(R.id.text_title_tips_and_manual);
            // Only when Util.isSupportOneUIVersion(60100) holds is the title replaced with the
            // tips-and-user-guide string; otherwise the layout's own text stays.
            if (Util.isSupportOneUIVersion(60100)) {
                this.textViewTipsAndManual.setText(R.string.card_menu_tips_and_user_guide);
            }
        }
    }

    public CardMenu(final Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        this.mItemViewHolder = (CardMenu.ItemViewHolder) holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        Log.d(TAG, "updateUI()");
        if (this.mItemViewHolder == null) {
            return;
        }
        CoreService coreService = Application.getCoreService();
        // Listeners are set on every call regardless of connection, so the settings and tips rows
        // stay usable while disconnected.
        this.mItemViewHolder.layoutItemFindMyEarbuds.setOnClickListener(this.mOnClickItemFindMyEarbuds);
        this.mItemViewHolder.layoutItemEarbudsSettings.setOnClickListener(this.mOnClickItemEarbudsSettings);
        this.mItemViewHolder.layoutItemTipsAndManual.setOnClickListener(this.mOnClickItemTipsAndManual);
        // Only the find row is tied to the connection state here; the other rows are left as they
        // are.
        UiUtil.setEnabledWithChildren(this.mItemViewHolder.layoutItemFindMyEarbuds, coreService.isConnected(), false);
        final ImageView imageIconFme = this.mItemViewHolder.imageIconFme;
        float alpha;
        // Alpha is 1.0 when connected and 0.4 otherwise, and may be raised again by the
        // offline-finding check below.
        if (coreService.isConnected()) {
            alpha = 1.0f;
        } else {
            alpha = 0.4f;
        }
        imageIconFme.setAlpha(alpha);
        // Finding stays available while disconnected when an offline finding service is ready
        if ((SamsungFindUtil.Companion.isSamsungFindReady(Application.getContext(), UhmFwUtil.getLastLaunchDeviceId())
                || SmartThingsUtil.getFmeServiceReady(true)) && FmmUtils.isSupportedOfflineFinding()) {
            // Overrides the disconnected state. For example, with no connection, a SamsungFindUtil
            // service ready and offline finding supported, the row is enabled at alpha 1.0. If
            // only SmartThings is ready but offline finding is unsupported, the row stays disabled
            // at 0.4.
            UiUtil.setEnabledWithChildren(this.mItemViewHolder.layoutItemFindMyEarbuds, true, false);
            this.mItemViewHolder.imageIconFme.setAlpha(1.0f);
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        this.mItemViewHolder.badgeOfFota.setVisibility(FotaUtil.isEmergencyFotaEnabled() ? View.VISIBLE : View.INVISIBLE);
    }

    public View.OnClickListener mOnClickItemFindMyEarbuds = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Log.d(TAG, "mOnClickItemFindMyEarbuds");
            CardMenu.this.setOnClickItemFindEarBuds();
            // Runs after the launch, whichever path setOnClickItemFindEarBuds took.
            CardSmartThingsFind.setShowAgain(false);
        }
    };

    public View.OnClickListener mOnClickItemEarbudsSettings = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Log.d(TAG, "mOnClickItemEarbudsSettings");
            CardMenu.this.mActivity.startActivity(new Intent(CardMenu.this.mActivity, SettingsActivity.class));
            // The analytics event is sent after the settings screen is started.
            SamsungAnalyticsUtil.sendEvent("1020", "102");
        }
    };

    public View.OnClickListener mOnClickItemTipsAndManual = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Log.d(TAG, "mOnClickItemTipsAndManual");
            Intent intent = new Intent(CardMenu.this.mActivity, TipsAndUserManualActivity.class);
            // The tips screen receives an "idpage" extra of 2.
            intent.putExtra("idpage", 2);
            CardMenu.this.mActivity.startActivity(intent);
            SamsungAnalyticsUtil.sendEvent("2261", "102");
        }
    };

    public final void setOnClickItemFindEarBuds() {
        Log.d(TAG, "setOnClickItemFindEarBuds");
        final SamsungFindUtil.Companion companion = SamsungFindUtil.Companion;
        // The SamsungFindUtil path needs both a ready service and offline-finding support. The
        // SmartThings path below needs only its service ready, and the in-app activity is the last
        // fallback.
        if (companion.isSamsungFindReady(Application.getContext(), UhmFwUtil.getLastLaunchDeviceId()) && FmmUtils.isSupportedOfflineFinding()) {
            SamsungAnalyticsUtil.sendEvent("2307", "102", "a");
            final BluetoothDevice device = Application.getCoreService().getConnectedDevice();
            String address;
            // With no connected device, the last launched device id is used instead. Either
            // address is logged only through BluetoothUtil.privateAddress.
            if (device == null) {
                address = UhmFwUtil.getLastLaunchDeviceId();
                Log.i(TAG, "Latest launch device: " + BluetoothUtil.privateAddress(address));
            } else {
                address = device.getAddress();
                Log.i(TAG, "Current device: " + BluetoothUtil.privateAddress(address));
            }
            companion.startSamsungFind(this.mActivity, address);
        } else if (SmartThingsUtil.getFmeServiceReady(true)) {
            SamsungAnalyticsUtil.sendEvent("2307", "102");
            // This path always passes the last launched device id, even while a device is
            // connected.
            SmartThingsUtil.startSmartThingsFind(this.mActivity, UhmFwUtil.getLastLaunchDeviceId());
        } else {
            // The fallback sends the same event with detail "b"; the SamsungFindUtil path sends
            // "a" and SmartThings sends none.
            SamsungAnalyticsUtil.sendEvent("2307", "102", "b");
            Intent intent = new Intent(this.mActivity, FindMyEarbudsActivity.class);
            this.mActivity.startActivity(intent);
        }
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates card_menu without attaching it to the parent; the holder constructor then
        // resolves the views and adjusts the tips title.
        return new CardMenu.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_menu, parent, false));
    }
}
