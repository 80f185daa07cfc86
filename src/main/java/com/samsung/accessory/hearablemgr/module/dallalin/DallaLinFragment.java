/*
 * Shows the choice between standard sound and adaptive sound, marks the active option and plays
 * its tone. onResume reads autoAdjustSound and selects to match, replaying the tone each time.
 * When the feature is present, tapping an option updates the cached earbud info and sends
 * MsgSetDallaLinResult with the stored dallaLinValue and the new flag. The center button moves
 * straight to page 2.
 */
package com.samsung.accessory.hearablemgr.module.dallalin;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.obsato.common.ui.VerticalRadio;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetDallaLinResult;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class DallaLinFragment extends Fragment {
    private static final String TAG = "Pearl_" + DallaLinFragment.class.getSimpleName();

    public VerticalRadio radio1;
    public VerticalRadio radio2;

    public DallaLinActivity activity;

    /**
     * Leaves activity null until onAttach fills it; this happens only when the host is a
     * DallaLinActivity.
     */
    public DallaLinFragment() {
    }

    public DallaLinFragment(DallaLinActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rebinds to the current host, so calls go to the live activity rather than the one passed
        // at construction.
        if (context instanceof DallaLinActivity) {
            activity = (DallaLinActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hearing_test_again, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FrameLayout layout_option = view.findViewById(R.id.layout_auto_adjust_test_button_center);
        layout_option.setOnClickListener(v -> startTest());

        StringBuilder contents = new StringBuilder(getString(R.string.depending_on_your_hearing))
                .append("\n\n")
                .append(getString(R.string.choose_the_ambient_sound));

        TextView text_contents = view.findViewById(R.id.text_auto_adjust_test_contents);
        text_contents.setText(contents);

        radio1 = view.findViewById(R.id.radio_auto_adjust_test_option1);
        radio2 = view.findViewById(R.id.radio_auto_adjust_test_option2);

        radio1.setText(R.string.standard_sound);
        radio2.setText(R.string.adaptive);

        // Without the feature, the options still show their state, but tapping them does nothing
        // here.
        if (FeatureManager.has(Feature.AUTO_ADJUST_SOUND)) {
            radio1.setOnClickListener(v -> {
                // Updates the views and plays tone 1 before the flag changes and the message is
                // sent.
                setStandard();

                EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
                earBudsInfo.autoAdjustSound = false;
                Application.getCoreService().sendSppMessage(
                        new MsgSetDallaLinResult(earBudsInfo.dallaLinValue, false));
            });
            radio2.setOnClickListener(v -> {
                setCustomized();

                EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
                earBudsInfo.autoAdjustSound = true;
                Application.getCoreService().sendSppMessage(
                        new MsgSetDallaLinResult(earBudsInfo.dallaLinValue, true));
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume, so the selection follows changes made elsewhere, and the matching
        // tone restarts.
        boolean isEnable = Application.getCoreService().getEarBudsInfo().autoAdjustSound;
        Log.i(TAG, " onResume() : " + isEnable);

        if(isEnable)
            setCustomized();
        else
            setStandard();
    }

    public final void setStandard() {
        Log.i(TAG, " setStandard() ");
        setOption1(true);
        setOption2(false);
        activity.playTestMusic(1);
    }

    public final void setCustomized() {
        Log.i(TAG, " setCustomized() ");
        setOption1(false);
        setOption2(true);
        // The stored value picks the tone: for example, 3 plays the 800 Hz clip, and 0 plays
        // nothing after the current tone stops.
        activity.playTestMusic(Application.getCoreService().getEarBudsInfo().dallaLinValue);
    }

    public final void setOption1(boolean b) {
        Log.i(TAG, " setOption1 " + b);

        radio1.setImageResource(b ? R.drawable.sound : R.drawable.sound_unselect);
        radio1.setChecked(b);

        setSoundViewColor(radio1.getImageView(), radio1.getTextView(), b);
    }

    public final void setOption2(boolean b) {
        Log.i(TAG, " setOption2 " + b);

        radio2.setImageResource(b ? R.drawable.sound : R.drawable.sound_unselect);
        radio2.setChecked(b);

        setSoundViewColor(radio2.getImageView(), radio2.getTextView(), b);
    }

    /**
     * Marks a selected option with the select background, the select text color and bold text, and
     * an unselected one with the normal style.
     */
    public final void setSoundViewColor(ImageView imageView, TextView textView, boolean select) {
        imageView.setBackgroundResource(select ? R.drawable.bg_select : R.drawable.bg_normal);
        textView.setTextColor(ContextCompat.getColor(
                activity,
                select
                        ? com.samsung.accessory.pearlmgr.R.color.color_text_ear_adaptation_select_sound
                        : com.samsung.accessory.pearlmgr.R.color.color_text_ear_adaptation_unselect_sound
        ));

        int stype = select ? Typeface.BOLD : Typeface.NORMAL;
        // Keeps the text's existing typeface family and changes only its style.
        textView.setTypeface(Typeface.create(textView.getTypeface(), stype));
    }

    public final void startTest() {
        // Goes to page 2 directly, without the audio-focus check that the start page uses.
        activity.goToPage(2);
    }
}
