/*
 * Builds a home-screen card that opens the equalizer screen and offers a 360-audio switch with a
 * head-tracking description. Binding stores the holder and calls updateUI. updateUI reads the core
 * service and dims and disables the card when disconnected. It then detaches listeners, resets the
 * switch from the stored earbud state, refreshes the texts, and reattaches listeners only while
 * connected. Flipping the switch writes the new value into the shared earbud info, sends it to the
 * earbuds, notifies SpatialSensorManager, then redraws the 360-audio row. The helpers read
 * mItemViewHolder and service, so they assume updateUI has already filled both.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.obsato.common.ui.FocusBlockLayout;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.RecycleAnimationSwitchCompat;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import pearl.CoreService;
import app.message.HearableAction;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardMainFunction extends Card {
    private static final String TAG = "Pearl_CardMainFunction";
    public final Activity mActivity;
    /**
     * Null until onBindItemViewHolder runs; updateUI returns early while it is null.
     */
    public CardMainFunction.ItemViewHolder mItemViewHolder;
    /**
     * Refreshed on every updateUI, and read later by the helpers and the listener callbacks.
     */
    public CoreService service;

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public ConstraintLayout spatialAudioLayout;
        public TextView equalizerDescription;
        public TextView spatialAudioDescription;
        public ImageView equalizerIcon;
        public ImageView spatialAudioIcon;
        public RecycleAnimationSwitchCompat switchCompat;
        public LinearLayout spatialAudioSwitchLayout;
        public RelativeLayout equalizerLayout;
        public LinearLayout visibleSpatialAudioLayout;
        public FocusBlockLayout spatialAudioDescContainer;

        public ItemViewHolder(View view) {
            super(view);
            this.equalizerLayout = view.findViewById(R.id.layout_item_equalizer);
            this.equalizerIcon = view.findViewById(R.id.image_icon_equalizer);
            this.equalizerDescription = view.findViewById(R.id.text_description_equalizer);
            this.visibleSpatialAudioLayout = view.findViewById(R.id.layout_visible_360_audio);
            this.switchCompat = view.findViewById(R.id.switch_360_audio);
            this.spatialAudioSwitchLayout = view.findViewById(R.id.layout_switch_360_audio);
            this.spatialAudioLayout = view.findViewById(R.id.layout_360_audio);
            this.spatialAudioIcon = view.findViewById(R.id.image_icon_360_audio);
            this.spatialAudioDescription = view.findViewById(R.id.text_desc_360_audio);
            this.spatialAudioDescContainer = view.findViewById(R.id.layout_focus_block_360_audio_desc);
        }
    }

    public CardMainFunction(final Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        // The cast assumes the holder came from this card's own onCreateViewHolder.
        this.mItemViewHolder = (CardMainFunction.ItemViewHolder) holder;
        updateUI();
    }

    @Override
    public void updateUI() {
        Log.d(TAG, "updateUI()");
        if (this.mItemViewHolder == null) {
            return;
        }
        this.service = Application.getCoreService();
        // Disables the whole card view tree while disconnected, and re-enables it once connected.
        UiUtil.setEnabledWithChildren(this.mItemViewHolder.itemView, this.service.isConnected());
        setIconAlpha(this.service.isConnected() ? 1.0f : 0.4f);
        // Listeners are detached before initView calls setChecked. Otherwise the programmatic
        // change would fire onCheckedChanged and resend the stored value to the earbuds as if the
        // user had toggled it.
        unregisterListener();
        initView();
        updateDescription();
        updateSpatialAudio();
        // While disconnected, no click or check listeners are attached by this pass.
        if (this.service.isConnected()) {
            registerListener();
        }
        // Runs whatever the connection state, so the TalkBack-dependent switch focus always
        // matches the current setting.
        updateVoiceAssistant();
    }

    public final void initView() {
        // Syncs the switch with the stored spatialAudio flag. It must run while the check listener
        // is detached.
        this.mItemViewHolder.switchCompat.setChecked(this.service.getEarBudsInfo().spatialAudio);
    }

    public final void setIconAlpha(final float alpha) {
        // Both icons share one alpha: 1.0 when connected, 0.4 when disconnected.
        this.mItemViewHolder.equalizerIcon.setAlpha(alpha);
        this.mItemViewHolder.spatialAudioIcon.setAlpha(alpha);
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CardMainFunction.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_main_function, parent, false));
    }

    public final void registerListener() {
        this.mItemViewHolder.equalizerLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The analytics call is made before the equalizer screen is started.
                SamsungAnalyticsUtil.sendEvent(SA.Event.EQUALIZER, "102");
                CardMainFunction.this.mActivity.startActivity(new Intent(CardMainFunction.this.mActivity, EqualizerActivity.class));
            }
        });
        this.mItemViewHolder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored first so that updateSpatialAudio reads the new value when it
                // picks the description container's view. The analytics detail is "b" when the
                // switch ends checked and "a" when unchecked.
                CardMainFunction.this.enableSpatialAudio(isChecked);
                CardMainFunction.this.updateSpatialAudio();
                SamsungAnalyticsUtil.sendEvent(SA.Event._360_AUDIO_SWITCH, "102", CardMainFunction.this.mItemViewHolder.switchCompat.isChecked() ? "b" : "a");
            }
        });
        this.mItemViewHolder.spatialAudioSwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row toggles the switch. If the check listener is attached, this
                // runs the same path as tapping the switch itself.
                CardMainFunction.this.mItemViewHolder.switchCompat.setChecked(!CardMainFunction.this.mItemViewHolder.switchCompat.isChecked());
            }
        });
        this.mItemViewHolder.spatialAudioLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                SamsungAnalyticsUtil.sendEvent(SA.Event._360_AUDIO_MENU, "102");
                Intent intent = new Intent(CardMainFunction.this.mActivity, SpatialAudioActivity.class);
                CardMainFunction.this.mActivity.startActivity(intent);
            }
        });
    }

    public final void unregisterListener() {
        // Clears the equalizer, 360-audio row and switch listeners.
        this.mItemViewHolder.equalizerLayout.setOnClickListener(null);
        this.mItemViewHolder.spatialAudioLayout.setOnClickListener(null);
        this.mItemViewHolder.switchCompat.setOnCheckedChangeListener(null);
    }

    public final void updateDescription() {
        // Produces "<ear adaptation title>  •  <sound style>" with two spaces around the bullet.
        // The text is shown only when the EAR_ADAPTATION feature is present.
        String desc = "" + Application.getContext().getString(R.string.ear_adaptation_title);
        desc += "  •  " + Application.getContext().getString(R.string.equalizer_sound_style);
        this.mItemViewHolder.equalizerDescription.setText(desc);
        this.mItemViewHolder.equalizerDescription.setVisibility(FeatureManager.has(Feature.EAR_ADAPTATION) ? View.VISIBLE : View.GONE);
    }

    public final void updateSpatialAudio() {
        // Uses the same condition as needToShow: the sensor must be supported and the _360_AUDIO
        // feature present.
        boolean visible = SpatialSensorManager.isSupported(Application.getContext()) && FeatureManager.has(Feature._360_AUDIO);
        this.mItemViewHolder.visibleSpatialAudioLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The description dims to 0.4 when disconnected, matching the icons.
        this.mItemViewHolder.spatialAudioDescription.setAlpha(this.service.isConnected() ? 1.0f : 0.4f);
        this.mItemViewHolder.spatialAudioDescription.setText(getSpatialAudioDescription());
        // The focus block container gets the description view only while spatial audio is on, and
        // null while it is off.
        this.mItemViewHolder.spatialAudioDescContainer.setView(this.service.getEarBudsInfo().spatialAudio ? this.mItemViewHolder.spatialAudioDescription : null);
    }

    public final String getSpatialAudioDescription() {
        // Picks the head-tracking on or off string from the stored spatialAudioHeadTracking flag.
        return mActivity.getString(this.service.getEarBudsInfo().spatialAudioHeadTracking ? R.string.head_tracking_on : R.string.head_tracking_off);
    }

    /**
     * Static, so it needs neither an instance nor a bound holder.
     */
    public static boolean needToShow() {
        return SpatialSensorManager.isSupported(Application.getContext()) && FeatureManager.has(Feature._360_AUDIO);
    }

    public final void enableSpatialAudio(boolean enable) {
        // Mutates the shared earbud info in place before sending it, so later reads of
        // spatialAudio see the new value.
        this.service.getEarBudsInfo().spatialAudio = enable;
        HearableAction.sendSpatialAudioInfo(this.service.getEarBudsInfo());
        SpatialSensorManager.notifySpatialAudioSettingUpdated(enable);
    }

    public final void updateVoiceAssistant() {
        // With TalkBack on, the switch itself is neither focusable nor clickable, so it is toggled
        // through spatialAudioSwitchLayout's click listener.
        if (Util.isTalkBackEnabled()) {
            this.mItemViewHolder.switchCompat.setFocusable(false);
            this.mItemViewHolder.switchCompat.setClickable(false);
        } else {
            this.mItemViewHolder.switchCompat.setFocusable(true);
            this.mItemViewHolder.switchCompat.setClickable(true);
        }
    }
}
