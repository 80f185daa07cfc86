/*
 * Shows the earbud touch-control settings screen and keeps its seven toggles in step with the
 * shared EarBudsInfo state from the core service. A master switch bar turns touch controls on or
 * off as a whole. Six per-gesture switches, four in the tap list and two in the for-calls list,
 * each write one flag through setValueForOrder and then send the full state to the earbuds as a
 * MsgLockTouchpad. Every per-gesture change passes through isUsedAtLeastOne, which refuses to turn
 * off the last enabled gesture across both lists. When the core service broadcasts a touchpad
 * update, isReceivedMsg is raised around updateUI, so the listeners store the new values without
 * sending a message or refusing the change.
 */
package com.samsung.accessory.hearablemgr.module.touchcontrols;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.obsato.common.ui.FocusBlockLayout;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.obsato.core.service.message.MsgLockTouchpad;
import app.base.ConnectionActivity;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

/**
 * Each gesture row is a layout whose click toggles its switch, so the toggle logic lives only in
 * the switch listeners, whichever of the two the user touches.
 */
public class TouchControlsActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_TouchControlsActivity";
    public SeslSwitchBar mSwitchBar;
    /**
     * Shared with the core service: the listeners write into it directly and updateUI reads from
     * it, so it is the state this screen mirrors.
     */
    public EarBudsInfo mEarBudsInfo;
    public SwitchCompat mTapSwitch;
    public SwitchCompat mDoubleTapSwitch;
    public SwitchCompat mTripleTapSwitch;
    public SwitchCompat mTouchAndHoldSwitch;
    public SwitchCompat mForCallsDoubleTapSwitch;
    public SwitchCompat mForCallsTouchAndHoldSwitch;

    public FocusBlockLayout mTouchAndHoldDescContainer;
    public LinearLayout mTouchAndHoldDesc;
    public TextView mLeftOption;
    public TextView mRightOption;

    /**
     * Makes the search highlight run once per activity instance; it is reset in onCreate and set
     * in updateHighlightView.
     */
    public boolean isSearchActionPerformed = false;

    /**
     * True only while onReceive replays device state through updateUI; the switch listeners check
     * it to skip both the last-control rule and sending MsgLockTouchpad.
     */
    public boolean isReceivedMsg = false;


    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());

            switch (intent.getAction()) {
                // The flag must be raised before updateUI, because each setChecked that changes a
                // switch fires its listener at once. Without the flag, that listener would send
                // the device's own state back to it, or refuse a device-side turn-off of the last
                // control.
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                    isReceivedMsg = true;
                    updateUI();
                    isReceivedMsg = false;
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    // Status updates can bring new battery levels, and those decide whether each
                    // touch-and-hold option text is dimmed.
                    setTouchAndHoldSubTextColor();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_controls);

        // Every init method reads and writes this object, so it must be fetched before they run.
        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initTouchControls();
        initTapList();
        initTipsForTouchControls();
        initForCallsList();

        // Registered only after every switch has been found, because the lock-touchpad broadcast
        // calls updateUI, which touches all seven switches; unregistered in onDestroy.
        registerReceiver();

        isSearchActionPerformed = false;
    }

    public final void initTouchControls() {
        mSwitchBar = findViewById(R.id.switch_bar);
        mSwitchBar.setChecked(mEarBudsInfo.touchControls);
        // Stores the new master state, sends the whole state unless it came from the device, then
        // enables or dims the dependent views to match.
        mSwitchBar.addOnSwitchChangeListener((switchView, isChecked) -> {
            mEarBudsInfo.touchControls = isChecked;
            if (!isReceivedMsg) {
                Application.getCoreService().sendSppMessage(new MsgLockTouchpad(
                        mEarBudsInfo.touchControls,
                        mEarBudsInfo.tapOn,
                        mEarBudsInfo.doubleTapOn,
                        mEarBudsInfo.tripleTapOn,
                        mEarBudsInfo.touchAndHoldOn,
                        mEarBudsInfo.forCallsDoubleTapOn,
                        mEarBudsInfo.forCallsTouchAndHoldOn));
            }

            setColorBackground(mEarBudsInfo.touchControls);
            // When touch controls are off, both lists are disabled along with their children, so
            // no gesture switch can change until the master is on again.
            UiUtil.setEnabledWithChildren(findViewById(R.id.visible_layout_tap_list), mEarBudsInfo.touchControls);
            UiUtil.setEnabledWithChildren(findViewById(R.id.visible_layout_for_calls_list), mEarBudsInfo.touchControls);
            setTouchAndHoldSubTextColor();

            SamsungAnalyticsUtil.sendEvent("SET0013", "SET003");
        });
    }

    public final void initTapList() {
        // Both counts are only logged here; the rule that uses the count lives in
        // isUsedAtLeastOne.
        int countOfEnabledSwitch = getCountOfEnabledSwitch();
        int countOfCallsEnabledSwitch = ((mEarBudsInfo.forCallsDoubleTapOn ? 1 : 0) + (mEarBudsInfo.forCallsTouchAndHoldOn ? 1 : 0));

        Log.d(TAG, "countOfEnabledSwitch : " + countOfEnabledSwitch + ", countOfEnabledCallSwitch : " + countOfCallsEnabledSwitch);

        UiUtil.setEnabledWithChildren(findViewById(R.id.visible_layout_tap_list), mEarBudsInfo.touchControls);

        mTapSwitch = findViewById(R.id.switch_tap);
        mTapSwitch.setChecked(mEarBudsInfo.tapOn);
        mTapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, " mTapSwitch onCheckedChanged " + isChecked);

                // Order 1 maps to tapOn in setValueForOrder. A true result means the turn-off was
                // refused, so the switch is flipped back on; that setChecked re-enters this
                // listener with isChecked true, which takes the storing branch.
                if (isUsedAtLeastOne(isChecked, 1)) {
                    mTapSwitch.setChecked(true);
                }
                SamsungAnalyticsUtil.sendEvent("SET0008", "SET003");
            }
        });

        // A click anywhere on the row toggles the switch and so runs the listener above; row and
        // switch share one path.
        findViewById(R.id.visible_layout_tap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTapSwitch.setChecked(!mTapSwitch.isChecked());
            }
        });

        mDoubleTapSwitch = findViewById(R.id.switch_double_tap);
        mDoubleTapSwitch.setChecked(mEarBudsInfo.doubleTapOn);

        mDoubleTapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, " mDoubleTapSwitch onCheckedChanged " + isChecked);

                // Order 2 maps to doubleTapOn; a refusal is undone the same way as for the tap
                // switch.
                if (isUsedAtLeastOne(isChecked, 2)) {
                    mDoubleTapSwitch.setChecked(true);
                }

                SamsungAnalyticsUtil.sendEvent("SET0009", "SET003");
            }
        });

        findViewById(R.id.visible_layout_double_tap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoubleTapSwitch.setChecked(!mDoubleTapSwitch.isChecked());
            }
        });

        mTripleTapSwitch = findViewById(R.id.switch_triple_tap);
        mTripleTapSwitch.setChecked(mEarBudsInfo.tripleTapOn);
        mTripleTapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, " mTripleTapSwitch onCheckedChanged " + isChecked);

                // Order 3 maps to tripleTapOn; a refusal is handled the same way.
                if (isUsedAtLeastOne(isChecked, 3)) {
                    mTripleTapSwitch.setChecked(true);
                }

                SamsungAnalyticsUtil.sendEvent("SET0010", "SET003");
            }
        });

        findViewById(R.id.visible_layout_triple_tap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTripleTapSwitch.setChecked(!mTripleTapSwitch.isChecked());
            }
        });

        mTouchAndHoldDescContainer = findViewById(R.id.layout_focus_block_touch_and_hold_desc);

        mTouchAndHoldDesc = findViewById(R.id.layout_touch_and_hold_desc);
        mLeftOption = findViewById(R.id.touch_and_hold_sub_txt1);
        mRightOption = findViewById(R.id.touch_and_hold_sub_txt2);

        mTouchAndHoldSwitch = findViewById(R.id.switch_touch_and_hold);
        mTouchAndHoldSwitch.setChecked(mEarBudsInfo.touchAndHoldOn);
        mTouchAndHoldSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, " mTouchAndHoldSwitch onCheckedChanged " + isChecked);

                // Order 4 maps to touchAndHoldOn. When the change is accepted, setValueForOrder
                // has already stored the new value, so the option description is attached only if
                // touch and hold is now on, and removed otherwise.
                if (isUsedAtLeastOne(isChecked, 4)) {
                    mTouchAndHoldSwitch.setChecked(true);
                } else {
                    mTouchAndHoldDescContainer.setView(mEarBudsInfo.touchAndHoldOn ? mTouchAndHoldDesc : null);
                }
            }
        });
        // This click listener only records analytics; changes to the checked state are handled by
        // the listener above.
        mTouchAndHoldSwitch.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SamsungAnalyticsUtil.sendEvent("SET0011", "SET003");
            }
        });

        findViewById(R.id.switch_layout_touch_and_hold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTouchAndHoldSwitch.setChecked(!mTouchAndHoldSwitch.isChecked());
            }
        });

        // Opens TouchAndHoldActivity to choose the options; when the user comes back, onResume
        // rebuilds the option texts.
        findViewById(R.id.layout_touch_and_hold_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SamsungAnalyticsUtil.sendEvent("2385", "SET003");
                Intent intent = new Intent(TouchControlsActivity.this, TouchAndHoldActivity.class);
                startActivity(intent);
            }
        });
    }

    public final void initForCallsList() {
        // The for-calls list is forced visible and follows the master switch the same way the tap
        // list does.
        findViewById(R.id.visible_layout_for_calls_list).setVisibility(View.VISIBLE);
        UiUtil.setEnabledWithChildren(findViewById(R.id.visible_layout_for_calls_list), mEarBudsInfo.touchControls);

        mForCallsDoubleTapSwitch = findViewById(R.id.switch_for_calls_double_tap);
        mForCallsDoubleTapSwitch.setChecked(mEarBudsInfo.forCallsDoubleTapOn);

        mForCallsDoubleTapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, " mForCallsDoubleTapSwitch onCheckedChanged " + isChecked);

                // Order 5 maps to forCallsDoubleTapOn; a refusal is undone by re-checking the
                // switch.
                if (isUsedAtLeastOne(isChecked, 5)) {
                    mForCallsDoubleTapSwitch.setChecked(true);
                }

                SamsungAnalyticsUtil.sendEvent("SET0020", "SET003");
            }
        });

        findViewById(R.id.visible_layout_for_calls_double_tap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mForCallsDoubleTapSwitch.setChecked(!mForCallsDoubleTapSwitch.isChecked());
            }
        });

        mForCallsTouchAndHoldSwitch = findViewById(R.id.switch_for_calls_touch_and_hold);
        mForCallsTouchAndHoldSwitch.setChecked(mEarBudsInfo.forCallsTouchAndHoldOn);

        mForCallsTouchAndHoldSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, " mTripleTapSwitch onCheckedChanged " + isChecked);

                // Order 6 maps to forCallsTouchAndHoldOn; a refusal is handled the same way.
                if (isUsedAtLeastOne(isChecked, 6)) {
                    mForCallsTouchAndHoldSwitch.setChecked(true);
                }

                SamsungAnalyticsUtil.sendEvent("SET0021", "SET003");
            }
        });

        findViewById(R.id.visible_layout_for_calls_touch_and_hold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mForCallsTouchAndHoldSwitch.setChecked(!mForCallsTouchAndHoldSwitch.isChecked());
            }
        });
    }

    public final void initTipsForTouchControls() {
        TouchExpansionView tipImageLayout = new TouchExpansionView(findViewById(R.id.image_tips));

        tipImageLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SamsungAnalyticsUtil.sendEvent("SET0012", "SET003");
                Intent intent = new Intent(TouchControlsActivity.this, TipsAndUserManualActivity.class);
                // With CLEAR_TOP, if a tips screen is already in the task, the activities above it
                // are cleared and that instance is brought forward; currentItem is passed as 2.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentItem", 2);
                startActivity(intent);
            }
        });

    }

    public final void setColorBackground(boolean isChecked) {
        // setCheckedInternal runs only when the bar disagrees with the requested state and is
        // skipped when they already match.
        if (mSwitchBar.isChecked() != isChecked) {
            mSwitchBar.setCheckedInternal(isChecked);
        }
    }

    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");

        registerReceiver(mReceiver, filter);
    }

    public final void updateTouchAndHoldSubText() {
        // An option of 0 on EarBudsInfo falls back to the saved preference, which itself defaults
        // to 2. For example, touchpadOptionLeft 0 with no saved preference gives leftOption 2,
        // while touchpadOptionLeft 3 is used as it is.
        int leftOption = Application.getCoreService().getEarBudsInfo().touchpadOptionLeft == 0 ? Preferences.getInt("preference_touchpad.touchpad_option_left", 2) :
                Application.getCoreService().getEarBudsInfo().touchpadOptionLeft;
        int rightOption = Application.getCoreService().getEarBudsInfo().touchpadOptionRight == 0 ? Preferences.getInt("preference_touchpad.touchpad_option_right", 2) :
                Application.getCoreService().getEarBudsInfo().touchpadOptionRight;
        // getOptionsText takes 0 as its second argument for the left line and 1 for the right.
        mLeftOption.setText(Application.getContext().getString(R.string.touch_and_hold_option_left, TouchAndHoldActivity.getOptionsText(Application.getContext(), 0, leftOption)));
        mRightOption.setText(Application.getContext().getString(R.string.touch_and_hold_option_right, TouchAndHoldActivity.getOptionsText(Application.getContext(), 1, rightOption)));

        // Keeps the description in step with touchAndHoldOn, the same rule the touch-and-hold
        // switch listener applies.
        mTouchAndHoldDescContainer.setView(mEarBudsInfo.touchAndHoldOn ? mTouchAndHoldDesc : null);
    }

    public final void setTouchAndHoldSubTextColor() {
        Log.d(TAG, "setTouchAndHoldSubTextColor() : ");
        // Each side's option text is in full color only when touch controls are on and that earbud
        // reports a battery above 0. For example, batteryL 0 with batteryR 60 dims only the left
        // line, and touch controls off dim both lines.
        if (mEarBudsInfo.touchControls) {
            mLeftOption.setTextColor(ContextCompat.getColorStateList(Application.getContext(), mEarBudsInfo.batteryL > 0 ? R.color.color_primary_dark: R.color.color_primary_dark_dim));
            mRightOption.setTextColor(ContextCompat.getColorStateList(Application.getContext(), mEarBudsInfo.batteryR > 0 ? R.color.color_primary_dark: R.color.color_primary_dark_dim));
        } else {
            mLeftOption.setTextColor(ContextCompat.getColorStateList(Application.getContext(), R.color.color_primary_dark_dim));
            mRightOption.setTextColor(ContextCompat.getColorStateList(Application.getContext(), R.color.color_primary_dark_dim));
        }
    }

    public final void setVoiceAssistantContents() {
        // Same fallback as in updateTouchAndHoldSubText: an option of 0 is replaced by the saved
        // preference, or 2 if none is saved.
        int leftOption = Application.getCoreService().getEarBudsInfo().touchpadOptionLeft == 0 ? Preferences.getInt("preference_touchpad.touchpad_option_left", 2) :
                Application.getCoreService().getEarBudsInfo().touchpadOptionLeft;
        int rightOption = Application.getCoreService().getEarBudsInfo().touchpadOptionRight == 0 ? Preferences.getInt("preference_touchpad.touchpad_option_right", 2) :
                Application.getCoreService().getEarBudsInfo().touchpadOptionRight;

        String word = Application.getContext().getString(R.string.settings_touchpad_option_menu)
                + ", " + Application.getContext().getString(R.string.touch_and_hold_option_left, TouchAndHoldActivity.getOptionsText(Application.getContext(), 0, leftOption))
                + ", " + Application.getContext().getString(R.string.touch_and_hold_option_right, TouchAndHoldActivity.getOptionsText(Application.getContext(), 1, rightOption));

        // The screen reader speaks this one string for the row: the menu title, then the left and
        // right option lines, joined with commas.
        findViewById(R.id.layout_touch_and_hold_switch).setContentDescription(word);
    }

    /**
     * Each setChecked that changes a state fires that switch's listener. A caller that must not
     * send messages has to raise isReceivedMsg first, as onReceive does.
     */
    public final void updateUI() {
        mSwitchBar.setChecked(mEarBudsInfo.touchControls);
        mTapSwitch.setChecked(mEarBudsInfo.tapOn);
        mDoubleTapSwitch.setChecked(mEarBudsInfo.doubleTapOn);
        mTripleTapSwitch.setChecked(mEarBudsInfo.tripleTapOn);
        mTouchAndHoldSwitch.setChecked(mEarBudsInfo.touchAndHoldOn);
        mForCallsDoubleTapSwitch.setChecked(mEarBudsInfo.forCallsDoubleTapOn);
        mForCallsTouchAndHoldSwitch.setChecked(mEarBudsInfo.forCallsTouchAndHoldOn);
    }

    /**
     * Counts all six gesture flags across both lists, so the at-least-one rule covers them
     * together. With only forCallsDoubleTapOn set the count is 1, so turning it off is refused
     * even though all four tap switches are off.
     */
    public int getCountOfEnabledSwitch() {
        int countOfEnabledSwitch = 0;
        countOfEnabledSwitch += (mEarBudsInfo.tapOn ? 1 : 0);
        countOfEnabledSwitch += (mEarBudsInfo.doubleTapOn ? 1 : 0);
        countOfEnabledSwitch += (mEarBudsInfo.tripleTapOn ? 1 : 0);
        countOfEnabledSwitch += (mEarBudsInfo.touchAndHoldOn ? 1 : 0);
        countOfEnabledSwitch += (mEarBudsInfo.forCallsDoubleTapOn ? 1 : 0);
        countOfEnabledSwitch += (mEarBudsInfo.forCallsTouchAndHoldOn ? 1 : 0);

        return countOfEnabledSwitch;
    }

    // Returns true when the change is rejected because it would turn off the last enabled control.
    public final boolean isUsedAtLeastOne(boolean isChecked, int order) {
        // The count is read from EarBudsInfo before the change is stored, so it still includes the
        // switch being turned off; a count of 1 with isChecked false means it is the last one.
        // Turning a switch on, or any change replayed from the device, always passes this check.
        if (!isReceivedMsg && getCountOfEnabledSwitch() <= 1 && !isChecked) {
            SingleSnackbar.show(this, Application.getContext().getString(R.string.touch_controls_options_toast));
            return true;
        } else {
            // The whole state is sent each time, not just the flag that changed.
            setValueForOrder(mEarBudsInfo, order, isChecked);
            if (!isReceivedMsg) {
                Application.getCoreService().sendSppMessage(new MsgLockTouchpad(
                        mEarBudsInfo.touchControls,
                        mEarBudsInfo.tapOn,
                        mEarBudsInfo.doubleTapOn,
                        mEarBudsInfo.tripleTapOn,
                        mEarBudsInfo.touchAndHoldOn,
                        mEarBudsInfo.forCallsDoubleTapOn,
                        mEarBudsInfo.forCallsTouchAndHoldOn)
                );
            }
            return false;
        }
    }

    public final void setValueForOrder(EarBudsInfo earBudsInfo, int order, boolean value) {
        // Values 1 to 6 match the callers in initTapList and initForCallsList; any other value
        // changes nothing.
        switch (order) {
            case 1:
                earBudsInfo.tapOn = value;
                break;
            case 2:
                earBudsInfo.doubleTapOn = value;
                break;
            case 3:
                earBudsInfo.tripleTapOn = value;
                break;
            case 4:
                earBudsInfo.touchAndHoldOn = value;
                break;
            case 5:
                earBudsInfo.forCallsDoubleTapOn = value;
                break;
            case 6:
                earBudsInfo.forCallsTouchAndHoldOn = value;
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        SamsungAnalyticsUtil.sendPage("SET003");

        // TalkBack may have been switched on or off while this screen was away, so focus and
        // clickability are set first. updateUI then reloads the switches from EarBudsInfo with
        // isReceivedMsg false.
        updateVoiceAssistant();
        updateUI();
        TouchAndHoldActivity.checkApp2App(Application.getContext());
        // The option texts and their colors are rebuilt here because TouchAndHoldActivity, opened
        // from this screen, may have changed them.
        updateTouchAndHoldSubText();
        setTouchAndHoldSubTextColor();
        updateHighlightView();

    }

    public final void updateHighlightView() {
        Intent currentIntent = getIntent();
        // The highlight runs at most once per created activity, although onResume calls this
        // method on every return.
        if (!isSearchActionPerformed && SearchUtil.isIntentDataForSearch(currentIntent)) {
            isSearchActionPerformed = true;

            Handler delayHandler = new Handler();
            // Delayed by 1000 ms on a Handler bound to the looper of the current thread.
            delayHandler.postDelayed(() -> SearchUtil.performHighlightFeedback(this, getIntent()), 1000L);

        } else {
            Log.d(TAG, "onResume : Intent is not from the search Activity");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        unregisterReceiver(mReceiver);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Records the event, then finishes before the superclass handles up navigation.
        SamsungAnalyticsUtil.sendEvent("1000");

        finish();
        return super.onSupportNavigateUp();
    }

    public final void updateVoiceAssistant() {
        // With TalkBack on, the switches are made non-focusable and non-clickable, so focus lands
        // on the rows instead. Those rows' click listeners toggle the switches, and the
        // touch-and-hold row's content description is spoken. With TalkBack off, both properties
        // are restored.
        if (Util.isTalkBackEnabled()) {
            setVoiceAssistantContents();

            mSwitchBar.setFocusable(false);
            mSwitchBar.setClickable(false);

            mTapSwitch.setFocusable(false);
            mTapSwitch.setClickable(false);

            mDoubleTapSwitch.setFocusable(false);
            mDoubleTapSwitch.setClickable(false);

            mTripleTapSwitch.setFocusable(false);
            mTripleTapSwitch.setClickable(false);

            mTouchAndHoldSwitch.setFocusable(false);
            mTouchAndHoldSwitch.setClickable(false);

            mForCallsDoubleTapSwitch.setFocusable(false);
            mForCallsDoubleTapSwitch.setClickable(false);

            mForCallsTouchAndHoldSwitch.setFocusable(false);
            mForCallsTouchAndHoldSwitch.setClickable(false);

        } else {
            mSwitchBar.setFocusable(true);
            mSwitchBar.setClickable(true);

            mTapSwitch.setFocusable(true);
            mTapSwitch.setClickable(true);

            mDoubleTapSwitch.setFocusable(true);
            mDoubleTapSwitch.setClickable(true);

            mTripleTapSwitch.setFocusable(true);
            mTripleTapSwitch.setClickable(true);

            mTouchAndHoldSwitch.setFocusable(true);
            mTouchAndHoldSwitch.setClickable(true);

            mForCallsDoubleTapSwitch.setFocusable(true);
            mForCallsDoubleTapSwitch.setClickable(true);

            mForCallsTouchAndHoldSwitch.setFocusable(true);
            mForCallsTouchAndHoldSwitch.setClickable(true);
        }
    }

}
