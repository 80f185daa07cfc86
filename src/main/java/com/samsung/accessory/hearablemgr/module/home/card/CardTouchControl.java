/*
 * Home-screen card that shows whether the earbud touch controls are on and which touch actions are
 * enabled. It lets the user flip the master switch or open the detailed touch settings screen.
 * Binding stores the holder and calls updateUI, which reads the core service, dims the card when
 * disconnected, detaches listeners, refreshes the switch and summary, and reattaches listeners
 * only while connected. Each change writes the shared earbud info first and then sends a
 * MsgLockTouchpad built from all seven touch flags.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.FocusBlockLayout;
import com.samsung.accessory.hearablemgr.common.ui.RecycleAnimationSwitchCompat;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import pearl.CoreService;
import com.samsung.accessory.obsato.core.service.message.MsgLockTouchpad;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class CardTouchControl extends Card {
    private static final String TAG = "Pearl_" + CardTouchControl.class.getSimpleName();

    /**
     * Used both as the context for the Intent and as the launcher of TouchControlsActivity.
     */
    public final Activity mActivity;
    /**
     * Null until the first bind, and updateUI returns early while it is null. The other public
     * methods dereference it directly, so they must only run after a bind.
     */
    public ItemViewHolder mItemViewHolder;
    /**
     * Re-read from Application.getCoreService() on every updateUI. initView,
     * setTouchControlsSubText and the listener callbacks read this field, so they depend on
     * updateUI having run first.
     */
    public CoreService service;

    public static class ItemViewHolder extends Card.ItemViewHolder {
        public RecycleAnimationSwitchCompat switchCompat;
        public LinearLayout touchControlsSwitchLayout;
        public ConstraintLayout touchControlsLayout;
        public ImageView touchControlsImageView;
        public TextView touchControlsDesc;
        public FocusBlockLayout touchControlsDescContainer;

        /**
         * Looks up the child views once, by id, from the inflated card_touch_control layout.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            switchCompat = itemView.findViewById(R.id.switch_touch_controls);
            touchControlsSwitchLayout = itemView.findViewById(R.id.layout_switch_touch_controls);
            touchControlsLayout = itemView.findViewById(R.id.layout_touch_controls);
            touchControlsImageView = itemView.findViewById(R.id.touch_controls_icon);
            touchControlsDesc = itemView.findViewById(R.id.text_touch_controls_desc);
            touchControlsDescContainer = itemView.findViewById(R.id.layout_focus_block_touch_controls_desc);
        }
    }

    public CardTouchControl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onBindItemViewHolder(Card.ItemViewHolder holder) {
        // The cast assumes the holder came from this card's onCreateViewHolder; a holder of
        // another Card subclass would throw ClassCastException.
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
        mItemViewHolder.touchControlsImageView.setAlpha(service.isConnected() ? 1.0f : 0.4f);
        // Listeners are detached before initView so that its setChecked call does not fire
        // onCheckedChanged and resend the touchpad message.
        this.unregisterListener();

        // init view
        initView();

        // register Listener
        if (service.isConnected()) {
            // While disconnected, the switch and the detail row are left without callbacks.
            registerListener();
        }

        updateVoiceAssistant();
    }

    @Override
    public Card.ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is inflated against parent so it gets layout params, but it is not attached;
        // the caller adds it.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_touch_control, parent, false));
    }

    public final void initView() {
        Log.i(TAG, "touchControls: " + service.getEarBudsInfo().touchControls);
        mItemViewHolder.switchCompat.setChecked(service.getEarBudsInfo().touchControls);

        // Counts how many of the six action flags are on. Only whether the count is zero matters
        // below.
        int count = 0;
        if (service.getEarBudsInfo().callsDoubleTapOn) {
            count++;
        }
        if (service.getEarBudsInfo().callsTouchAndHoldOn) {
            count++;
        }
        if (service.getEarBudsInfo().tapOn) {
            count++;
        }
        if (service.getEarBudsInfo().doubleTapOn) {
            count++;
        }
        if (service.getEarBudsInfo().tripleTapOn) {
            count++;
        }
        if (service.getEarBudsInfo().touchAndHoldOn) {
            count++;
        }
        // no touch action is on: turn single tap and touch and hold back on
        if (count < 1 && service.isConnected() && service.isExtendedStatusReady()) {
            // If every action flag is off, single tap and touch-and-hold are turned back on, but
            // only while connected with extended status ready. The full flag set is then sent. For
            // example, all six false gives count 0, so tapOn and touchAndHoldOn become true and
            // the message keeps the current touchControls value.
            service.getEarBudsInfo().tapOn = true;
            service.getEarBudsInfo().touchAndHoldOn = true;
            service.sendSppMessage(new MsgLockTouchpad(service.getEarBudsInfo().touchControls,
                    service.getEarBudsInfo().tapOn,
                    service.getEarBudsInfo().doubleTapOn,
                    service.getEarBudsInfo().tripleTapOn,
                    service.getEarBudsInfo().touchAndHoldOn,
                    service.getEarBudsInfo().callsDoubleTapOn,
                    service.getEarBudsInfo().callsTouchAndHoldOn));
        }
        // The summary is built after the repair step so it shows any restored flags.
        setTouchControlsSubText();
    }

    public final void registerListener() {
        mItemViewHolder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored before the message is built, because the message reads every
                // value back from the earbud info.
                service.getEarBudsInfo().touchControls = isChecked;
                service.sendSppMessage(new MsgLockTouchpad(service.getEarBudsInfo().touchControls,
                        service.getEarBudsInfo().tapOn,
                        service.getEarBudsInfo().doubleTapOn,
                        service.getEarBudsInfo().tripleTapOn,
                        service.getEarBudsInfo().touchAndHoldOn,
                        service.getEarBudsInfo().callsDoubleTapOn,
                        service.getEarBudsInfo().callsTouchAndHoldOn));
                setTouchControlsSubText();
                // The analytics detail is "b" when the switch ends up checked and "a" otherwise.
                SamsungAnalyticsUtil.sendEvent("SET0007", "102", mItemViewHolder.switchCompat.isChecked() ? "b" : "a");
            }
        });
        // Tapping the row toggles the switch, which fires the checked-change listener above and so
        // sends the message.
        mItemViewHolder.touchControlsSwitchLayout.setOnClickListener(v -> mItemViewHolder.switchCompat.setChecked(!mItemViewHolder.switchCompat.isChecked()));
        mItemViewHolder.touchControlsLayout.setOnClickListener(v -> {
            mActivity.startActivity(new Intent(mActivity, TouchControlsActivity.class));
            SamsungAnalyticsUtil.sendEvent("SET0006", "102");
        });
    }

    /**
     * Clears the switch callback and the detail-row click so that later setChecked calls and taps
     * stay silent until registerListener runs again.
     */
    public final void unregisterListener() {
        mItemViewHolder.switchCompat.setOnCheckedChangeListener(null);
        mItemViewHolder.touchControlsLayout.setOnClickListener(null);
    }

    /**
     * Builds a comma-separated summary in the fixed order: single tap, double tap, triple tap,
     * touch and hold, call controls. The first enabled item has no separator and each later one is
     * prefixed with ", ". Call controls appears once if either call flag is on. For example, only
     * doubleTapOn, touchAndHoldOn and callsDoubleTapOn set gives "double tap, touch and hold, call
     * controls" from the string resources. With no flag on, the text is empty.
     */
    public final void setTouchControlsSubText() {
        String desc = "";
        if (service.getEarBudsInfo().tapOn) {
            desc += Application.getContext().getString(R.string.tips_single_tap);
            if (service.getEarBudsInfo().doubleTapOn) {
                desc += ", " + Application.getContext().getString(R.string.tips_double_tap);
            }
            if (service.getEarBudsInfo().tripleTapOn) {
                desc += ", " + Application.getContext().getString(R.string.tips_triple_tap);
            }
            if (service.getEarBudsInfo().touchAndHoldOn) {
                desc += ", " + Application.getContext().getString(R.string.settings_touchpad_option_menu);
            }
            if (service.getEarBudsInfo().callsDoubleTapOn || service.getEarBudsInfo().callsTouchAndHoldOn) {
                desc += ", " + Application.getContext().getString(R.string.call_controls);
            }
        } else {
            if (service.getEarBudsInfo().doubleTapOn) {
                desc += Application.getContext().getString(R.string.tips_double_tap);
                if (service.getEarBudsInfo().tripleTapOn) {
                    desc += ", " + Application.getContext().getString(R.string.tips_triple_tap);
                }
                if (service.getEarBudsInfo().touchAndHoldOn) {
                    desc += ", " + Application.getContext().getString(R.string.settings_touchpad_option_menu);
                }
                if (service.getEarBudsInfo().callsDoubleTapOn || service.getEarBudsInfo().callsTouchAndHoldOn) {
                    desc += ", " + Application.getContext().getString(R.string.call_controls);
                }
            } else {
                if (service.getEarBudsInfo().tripleTapOn) {
                    desc += Application.getContext().getString(R.string.tips_triple_tap);
                    if (service.getEarBudsInfo().touchAndHoldOn) {
                        desc += ", " + Application.getContext().getString(R.string.settings_touchpad_option_menu);
                    }
                    if (service.getEarBudsInfo().callsDoubleTapOn || service.getEarBudsInfo().callsTouchAndHoldOn) {
                        desc += ", " + Application.getContext().getString(R.string.call_controls);
                    }
                } else {
                    if (service.getEarBudsInfo().touchAndHoldOn) {
                        desc += Application.getContext().getString(R.string.settings_touchpad_option_menu);
                        if (service.getEarBudsInfo().callsDoubleTapOn || service.getEarBudsInfo().callsTouchAndHoldOn) {
                            desc += ", " + Application.getContext().getString(R.string.call_controls);
                        }
                    } else {
                        if (service.getEarBudsInfo().callsDoubleTapOn || service.getEarBudsInfo().callsTouchAndHoldOn) {
                            desc += Application.getContext().getString(R.string.call_controls);
                        }
                    }
                }
            }
        }
        mItemViewHolder.touchControlsDesc.setText(desc);
        // The text colour uses the dim variant while disconnected, matching the dimmed icon.
        mItemViewHolder.touchControlsDesc.setTextColor(ContextCompat.getColorStateList(Application.getContext(), service.isConnected() ? R.color.color_primary_dark : R.color.color_primary_dark_dim));
        // The focus block gets the description view only while touch controls are on; otherwise it
        // gets null.
        mItemViewHolder.touchControlsDescContainer.setView(service.getEarBudsInfo().touchControls ? mItemViewHolder.touchControlsDesc : null);
    }

    /**
     * With TalkBack on, the switch itself is made neither focusable nor clickable, leaving the
     * toggle to the row's click listener. Otherwise it is re-enabled so the state is restored
     * after TalkBack is turned off.
     */
    public final void updateVoiceAssistant() {
        if (Util.isTalkBackEnabled()) {
            mItemViewHolder.switchCompat.setFocusable(false);
            mItemViewHolder.switchCompat.setClickable(false);
        } else {
            mItemViewHolder.switchCompat.setFocusable(true);
            mItemViewHolder.switchCompat.setClickable(true);
        }
    }
}
