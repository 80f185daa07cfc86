/*
 * Runs the equalizer screen, listing the six presets in EQUALIZERS as rows whose tag is their
 * array index. The checked row and the graph image come from equalizerType in the core service's
 * earbud info, both on create and whenever the equalizer-updated broadcast arrives. Tapping a
 * different row logs analytics, updates the radio buttons and the graph, stores the new index in
 * that shared info and sends it to the earbuds as an EqualizerType message. A separate
 * ear-adaptation row is shown only when that feature is present, and its subtitle is refreshed on
 * resume.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.message.EqualizerType;
import app.base.ConnectionActivity;
import com.samsung.accessory.obsato.module.earadaptation.EarAdaptationActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class EqualizerActivity extends ConnectionActivity {

    private static final String TAG = "Pearl_EqualizerActivity";
    /**
     * Holds one inflated row per preset. Each row's tag is its index into EQUALIZERS.
     */
    public LinearLayout optionContainer;
    public ImageView lineGraphViewContainer;
    /**
     * Array position is the preset index used as the row tag, the byte sent to the earbuds, the
     * analytics code in getSAEvent and the graph in setEqControlPanel. Reordering the array shifts
     * all of them.
     */
    public static final int[] EQUALIZERS = new int[]{
            R.string.eq_preset_normal,
            R.string.eq_preset_bass_boost,
            R.string.eq_preset_soft,
            R.string.eq_preset_dynamic,
            R.string.eq_preset_clear,
            R.string.eq_preset_treble_boost
    };

    public TextView earAdaptationText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);

        // set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must run before initView, because initView reads optionContainer and
        // lineGraphViewContainer, which are assigned here.
        init_2();
        initView();
        // Registered last, so a broadcast that calls initView finds every view already bound.
        registerReceiver();
    }

    @Override
    public void onResume() {
        // earAdaptationText was bound in onCreate, so it is non-null here.
        updateEarAdaptationMenu();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver();
        super.onDestroy();
    }

    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                    // Redraws the selection from the shared earbud info, not from the intent's
                    // contents.
                    initView();
                    break;

                default:
                    break;
            }
        }
    };

    private void init_2() {
        optionContainer = findViewById(R.id.layout_equalizer_option);
        initEarAdaptationMenu();
        initOption();
        initControlPanel();
    }

    public final void initOption() {
        // Clears the container first, so running this again does not add a second set of rows.
        optionContainer.removeAllViews();
        for (int i = 0; i < EQUALIZERS.length; i++) {
            String equalizerName = indexToEqualizer(i);
            addOption(optionContainer, equalizerName, i);
        }
    }

    public final LinearLayout addOption(LinearLayout parentLayout, String text, int radioButtonTag) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_radio_single_line_list, null);

        TextView textView = layout.findViewById(R.id.text_radio_option);
        textView.setText(text);

        // The first row (index 0) hides its divider. Every later row keeps one.
        if (radioButtonTag == 0) {
            layout.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        // The lambda captures this row's index, so a tap passes, for example, 3 for the fourth
        // preset.
        layout.setOnClickListener(v -> setOption(radioButtonTag));

        // The int is stored as an Integer, which lets findViewByTag match it with equals against a
        // boxed int index.
        layout.setTag(radioButtonTag);
        parentLayout.addView(layout);

        return layout;
    }

    public final void initView() {
        setRadioButton(Application.getCoreService().getEarBudsInfo().equalizerType);
        setEqControlPanel(Application.getCoreService().getEarBudsInfo().equalizerType);
    }

    public final void setRadioButton(int index) {
        clearRadioButton(optionContainer);

        // If no row has this index, every row is left unchecked and the method returns.
        View view = findViewByTag(optionContainer, index);
        if (view == null) {
            Log.d(TAG, "can't find index : " + index);
            return;
        }
        ((RadioButton) view.findViewById(R.id.radio_option)).setChecked(true);
        // Updates the accessibility description to match the new checked state.
        setRadioVoiceAssistant(view, true);
    }

    public final void clearRadioButton(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            ((RadioButton) viewGroup.getChildAt(i).findViewById(R.id.radio_option)).setChecked(false);
            setRadioVoiceAssistant(viewGroup.getChildAt(i), false);
        }
    }

    public static View findViewByTag(ViewGroup parent, Object tag) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            // Calls equals on the searched tag, so it must not be null. Children without a tag
            // simply do not match.
            if (tag.equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    public final void setOption(int index) {
        // Tapping the preset already in use does nothing: no analytics, no redraw and no message.
        if (index == Application.getCoreService().getEarBudsInfo().equalizerType) {
            Log.d(TAG, "Already set to equalizer : " + index);
            return;
        }

        sendSAEvent(index);
        setRadioButton(index);
        setEqControlPanel(index);
        sendSppMessageOption(index);
    }

    public static void sendSppMessageOption(int index) {
        // The shared info is updated before the message is sent, so a later tap on the same row
        // hits the early return in setOption.
        Application.getCoreService().getEarBudsInfo().equalizerType = index;
        // The index is narrowed to a byte. Indexes 0 to 5 fit without change.
        Application.getCoreService().sendSppMessage(new EqualizerType((byte) index));
    }

    public static String indexToEqualizer(int index) {
        // An out-of-range index, such as 6 or -1, becomes 0. It returns the normal preset name and
        // also sends normal to the earbuds. initOption only passes indexes from 0 to 5, so it
        // never takes this path.
        if (index < 0 || index >= EQUALIZERS.length) {
            Log.d(TAG, "out of bound index : " + index + ", set to default equalizer (normal)");
            index = 0;
            sendSppMessageOption(index);
        }
        return Application.getContext().getString(EQUALIZERS[index]);
    }

    public final void initEarAdaptationMenu() {
        // The row is hidden entirely when the ear-adaptation feature is absent, but its views are
        // still bound and listened to.
        findViewById(R.id.layout_visible_ear_adaptation_menu).setVisibility(FeatureManager.has(Feature.EAR_ADAPTATION) ? View.VISIBLE : View.GONE);

        earAdaptationText = findViewById(R.id.sub_text_ear_adaptation_menu);

        findViewById(R.id.layout_ear_adaptation_menu).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(EqualizerActivity.this, EarAdaptationActivity.class));
            }
        });
    }
    public final void updateEarAdaptationMenu() {
        // The subtitle appears only when aeqFitting is set. A status mode of 0 reads as standard,
        // and any other value reads as customized.
        earAdaptationText.setVisibility(Application.getCoreService().getEarBudsInfo().aeqFitting ? View.VISIBLE : View.GONE);
        earAdaptationText.setText(
                Application.getCoreService().getEarBudsInfo().aeqStatusMode == 0 ? R.string.standard_sound : R.string.customized_sound
        );
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000", "103");
        finish();
        return super.onSupportNavigateUp();
    }

    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        registerReceiver(mReceiver, filter);
    }

    public final void unregisterReceiver() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Each preset index from 0 to 5 maps to its own analytics code. Any other index throws, and
     * sendSAEvent catches it.
     */
    public static String getSAEvent(int index) throws Exception {
        String detail;
        switch (index) {
            case 0:
                detail = "2333";
                break;

            case 1:
                detail = "2301";
                break;

            case 2:
                detail = "2302";
                break;

            case 3:
                detail = "2303";
                break;

            case 4:
                detail = "2304";
                break;

            case 5:
                detail = "2305";
                break;

            default:
                throw new Exception("index error");
        }
        return detail;
    }

    public static void sendSAEvent(int index) {
        // Catches every Throwable, so a failure in analytics is only logged and never stops
        // setOption from applying the preset.
        try {
            SamsungAnalyticsUtil.sendEvent(getSAEvent(index), "103");
            SamsungAnalyticsUtil.setStatusString("2329", SamsungAnalyticsUtil.equalizerTypeToDetail(index));
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(TAG, "sendSAEvent() : Exception : " + e);
        }
    }

    public final void setRadioVoiceAssistant(View radioButton, boolean isSelected) {
        TextView earbudText = radioButton.findViewById(R.id.text_radio_option);
        // The result is spoken as the selected or not-selected word, then the preset name, then
        // the radio-button word. For example: selected, Normal, radio button.
        String voiceAssistant = getString(isSelected ? R.string.selected : R.string.not_selected);
        voiceAssistant += " " + earbudText.getText() + " " + getString(R.string.radio_button);
        radioButton.setContentDescription(voiceAssistant);
    }

    public final void initControlPanel() {
        lineGraphViewContainer = findViewById(R.id.view_equalizer_line_type_graph);
    }

    public final void setEqControlPanel(int equalizerType) {
        switch (equalizerType) {
            case 0: {
                lineGraphViewContainer.setImageResource(R.drawable.equalizer_graph_normal);
                break;
            }
            case 1: {
                lineGraphViewContainer.setImageResource(R.drawable.equalizer_graph_bass_boost);
                break;
            }
            case 2: {
                lineGraphViewContainer.setImageResource(R.drawable.equalizer_graph_soft);
                break;
            }
            case 3: {
                lineGraphViewContainer.setImageResource(R.drawable.equalizer_graph_dynamic);
                break;
            }
            case 4: {
                lineGraphViewContainer.setImageResource(R.drawable.equalizer_graph_clear);
                break;
            }
            case 5: {
                lineGraphViewContainer.setImageResource(R.drawable.equalizer_graph_treble_boost);
                break;
            }
            // An unknown index falls back to the normal graph, which matches the fallback in
            // indexToEqualizer.
            default: {
                lineGraphViewContainer.setImageResource(R.drawable.equalizer_graph_normal);
                break;
            }
        }
    }
}
