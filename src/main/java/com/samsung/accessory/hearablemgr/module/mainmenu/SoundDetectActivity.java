/*
 * Screen that switches sound detection on and off and chooses which of three sound types are
 * detected. In onCreate, state read from the shared EarBudsInfo is copied into the mode list, and
 * one switch row per entry of SOUND_DETECT_TYPE is inflated and tagged with its index. The switch
 * bar and rows are then set from that state. Each change is written back into EarBudsInfo and sent
 * as a MsgSetDetectSound carrying the master flag and the mode list. An option switch cannot be
 * turned off while at most one option is on; a snackbar is shown instead. The switch bar listener
 * is added only after initView sets the bar's initial state.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.SingleSnackbar;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetDetectSound;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;

import braladex.android.util.Log;

public class SoundDetectActivity extends ConnectionActivity {
    /**
     * Position i here is position i in mode and maps to soundDetectMode(i + 1). This array,
     * addValueToModeList and the switch in setOption must stay in step.
     */
    public static final int[] SOUND_DETECT_TYPE = {
            R.string.sound_detect_ambulance,
            R.string.sound_detect_car_backing,
            R.string.sound_detect_fire_alarm
    };

    public SeslSwitchBar mSwitchBar;
    public LinearLayout optionContainer;
    public TextView soundDetectDesc1, soundDetectDesc2;
    public LinearLayout soundDetectContainer;

    public EarBudsInfo mEarBudsInfo;
    /**
     * Holds the three option flags in SOUND_DETECT_TYPE order and is sent as is in every
     * MsgSetDetectSound.
     */
    public ArrayList<Boolean> mode = new ArrayList<>();
    @Override
    public void onCreate( Bundle savedInstanceState) {
        Log.i("Pearl_SoundDetectActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_sound_detect);
        setSupportActionBar( (Toolbar)findViewById(R.id.toolbar));

        mEarBudsInfo = Application.getCoreService().getEarBudsInfo();
        init_2();
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        SamsungAnalyticsUtil.sendPage("267");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * The views must be looked up before initOption, which fills optionContainer.
     */
    private void init_2() {
        mSwitchBar = (SeslSwitchBar) findViewById(R.id.switch_bar);
        optionContainer = (LinearLayout)findViewById(R.id.layout_sound_detect_option);

        soundDetectDesc1 = (TextView)findViewById(R.id.sound_detect_description1);
        soundDetectDesc2 = (TextView)findViewById(R.id.sound_detect_description2);

        soundDetectContainer = (LinearLayout)findViewById(R.id.layout_sound_detect_container);
        initOption();
    }

    public final void initOption() {
        // Clears any existing rows so each index exists at most once for findViewByTag.
        optionContainer.removeAllViews();
        // mode is filled here because updateOption later reads mode.get(i) for indices 0 to 2.
        addValueToModeList();
        for( int i = 0; i < SOUND_DETECT_TYPE.length; i ++) {
            addOption(optionContainer, getString(SOUND_DETECT_TYPE[i]), i);
        }
    }

    public final LinearLayout addOption(LinearLayout parent, String label, final int index) {
        // Inflated without a parent; the row is attached to the container at the end of this
        // method.
        LinearLayout optionItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_switch_single_line_list, null);

        final SwitchCompat switchButton = (SwitchCompat)optionItem.findViewById(R.id.switch_cb);

        TextView optionText = (TextView) optionItem.findViewById(R.id.text_switch_option);
        optionText.setText( label);

        // The first row hides its divider so no line shows above the list.
        if (index == 0) {
            optionItem.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        // Tapping anywhere on the row flips the switch, which then goes through the switch's
        // change listener below.
        optionItem.setOnClickListener(view -> {
            switchButton.setChecked(!switchButton.isChecked());
        });

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keep the last enabled option switched on
                if (isUsedAtLeastOne(isChecked)) {
                    isChecked = true;
                }
                setOption(index, isChecked);
            }
        });

        // The Integer index tag is what setOptionSwitch matches through findViewByTag.
        optionItem.setTag(index);
        parent.addView(optionItem);
        return optionItem;
    }
    public final void addValueToModeList(){
        // On an empty list, adding at the explicit indices 0, 1 and 2 is the same as appending.
        mode.add(0,mEarBudsInfo.soundDetectMode1);
        mode.add(1,mEarBudsInfo.soundDetectMode2);
        mode.add(2,mEarBudsInfo.soundDetectMode3);
    }

    public final void initListener() {
        mSwitchBar.addOnSwitchChangeListener((switchView, switchOn) -> {
            setSoundDetect(switchOn);
            // The analytics detail is "b" when the bar turns on and "a" when it turns off.
            SamsungAnalyticsUtil.sendEvent(SA.Event.VOICE_DETECT_SWITCH, "267", switchOn ? "b" : "a");
        });
    }

    public final void initView() {
        // This runs before initListener adds the bar listener, so setting the initial bar state
        // sends no message.
        setSwitchBackground(mEarBudsInfo.soundDetect);
        setEnabledOption(mEarBudsInfo.soundDetect);
        updateOption();
        soundDetectDesc2.setText(getString(R.string.sound_detect_desc2, getString(R.string.hi_welnetix)));
    }

    public final void updateOption() {
        for( int i = 0; i < SOUND_DETECT_TYPE.length; i ++) {
            // The option listeners already exist at this point, so a row whose state changes from
            // its unchecked default runs setOption, which sends a message.
            setOptionSwitch(i, mode.get(i));
        }
    }
    public final void setOptionSwitch(int index, boolean isChecked) {
        View optionItem_2 = findViewByTag(optionContainer, index);
        // This happens when no child of optionContainer carries this index as its tag.
        if (optionItem_2 == null) {
            Log.d("Pearl_SoundDetectActivity", "can't find index : " + index);
            return;
        }

        Log.d("Pearl_SoundDetectActivity", "setOptionSwitch index : " + index + ", on : " + isChecked);
        SwitchCompat optionSwitch = (SwitchCompat) optionItem_2.findViewById(R.id.switch_cb);
        optionSwitch.setChecked(isChecked);
    }
    public static View findViewByTag(ViewGroup parentView, Object tag) {
        for (int i = 0; i < parentView.getChildCount(); ++i) {
            View child = parentView.getChildAt(i);
            // Calls equals on the searched tag, so a child without a tag simply does not match. A
            // boxed Integer index matches a tag holding the same value.
            if (tag.equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }
    public final void setSoundDetect(boolean isOn) {
        // The shared state is updated before the message is built, so the message carries the new
        // master value along with the current mode list.
        mEarBudsInfo.soundDetect = isOn;

        Application.getCoreService().sendSppMessage(new MsgSetDetectSound(mEarBudsInfo.soundDetect, mode));

        setSwitchBackground(isOn);
        setEnabledOption(isOn);
    }

    public final void setSwitchBackground(boolean isOn) {
        // When called from the bar's own listener, the state already matches and nothing is
        // changed; only the initial setup from initView actually moves the bar.
        if (mSwitchBar.isChecked() == isOn) {
            return;
        }
        mSwitchBar.setChecked(isOn);
    }
    public final void setEnabledOption(boolean isEnabled) {
        // While detection is off, the rows and both descriptions are disabled, so options can only
        // be changed while detection is on.
        UiUtil.setEnabledWithChildren(optionContainer, isEnabled);
        UiUtil.setEnabledWithChildren(soundDetectDesc1, isEnabled);
        UiUtil.setEnabledWithChildren(soundDetectDesc2, isEnabled);
    }
    public final void setOption(int index, boolean isChecked) {
        // index must be 0, 1 or 2; it updates both the list that is sent and the matching
        // EarBudsInfo field.
        mode.set(index,isChecked);
        switch (index) {
                case 0:
                    mEarBudsInfo.soundDetectMode1 = isChecked;
                    break;
                case 1:
                    mEarBudsInfo.soundDetectMode2 = isChecked;
                    break;
                case 2:
                    mEarBudsInfo.soundDetectMode3 = isChecked;
                    break;
            }
        // The switch is re-applied because isChecked may have been forced to true by the listener
        // after the user unchecked it.
        setOptionSwitch(index, isChecked);
        sendSppMessageOption();
    }

    public final void sendSppMessageOption() {
        Application.getCoreService().sendSppMessage(new MsgSetDetectSound(mEarBudsInfo.soundDetect, mode));
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    public final boolean isUsedAtLeastOne(boolean isChecked) {
        // Counts the enabled modes as read from EarBudsInfo before the pending change; the result
        // is true when at most one is on. The snackbar is shown and true is returned only when
        // that holds and the switch is being turned off.
        boolean isUsedAtLeastOne = (mEarBudsInfo.soundDetectMode1 ? 1 : 0) + (mEarBudsInfo.soundDetectMode2 ? 1 : 0) + (mEarBudsInfo.soundDetectMode3 ? 1 : 0) <= 1;
        if (isUsedAtLeastOne && !isChecked) {
            SingleSnackbar.show(this, Application.getContext().getString(R.string.sound_detect_options_toast));
            return true;
        }
        return false;
    }
}
