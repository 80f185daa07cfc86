/*
 * Second selection page of the sound test, which narrows the first page's choice to one of two
 * neighbouring sounds and commits it. The index left on DallaLinActivity picks the pair: 2 and 3
 * after index 3, or 4 and 5 after index 4. Each tap plays a sound and stores its number as the
 * index. Done stops playback and copies the index into the shared EarBudsInfo. It then sends the
 * result to the ear buds as MsgSetDallaLinResult, turns customize sound on if it was off, and
 * returns to page 1.
 */
package com.samsung.accessory.hearablemgr.module.dallalin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.VerticalRadio;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.message.MsgCustomizeSound;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetDallaLinResult;
import com.samsung.accessory.pearlmgr.R;

public class DallaLinStep2Fragment extends Fragment {
    public final DallaLinActivity activity;

    public VerticalRadio radio1;
    public VerticalRadio radio2;

    public FrameLayout buttonPrev;
    public FrameLayout buttonDone;

    public DallaLinStep2Fragment(DallaLinActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hearing_test, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume preselects the lower sound of the pair, so returning here restarts the
        // choice.
        initSound();
    }

    // Index 2 or 3 selects sounds 2/3, any other index selects sounds 4/5
    public final void initSound() {
        if (activity.getIndex() == 2 || activity.getIndex() == 3) {
            setSound2();
        } else {
            setSound4();
        }
    }

    public final void initView(@NonNull View view) {
        TextView textViewStep = view.findViewById(R.id.text_auto_adjust_sound_test_desc2);
        // Same layout as the first page, labelled as step 2 of 2.
        textViewStep.setText(getString(R.string.auto_adjust_sound_select_step, 2, 2));

        radio1 = view.findViewById(R.id.radio_auto_adjust_test_option1);
        radio2 = view.findViewById(R.id.radio_auto_adjust_test_option2);

        // Relabels the layout's Next button as Done; buttonDone below is that same view.
        TextView textViewDone = view.findViewById(R.id.text_auto_adjust_test_button_next);
        textViewDone.setText(R.string.button_done);

        buttonPrev = view.findViewById(R.id.layout_auto_adjust_test_button_prev);
        buttonDone = view.findViewById(R.id.layout_auto_adjust_test_button_next);

        buttonPrev.setOnClickListener(v -> movePrev());
        buttonDone.setOnClickListener(v -> done());

        radio1.setText(getString(R.string.option_d,1));
        radio1.setOnClickListener((v) -> {
            // The pair stays fixed while on this page, because setSound2 and setSound3 keep the
            // index at 2 or 3 and setSound4 and setSound5 keep it at 4 or 5. Example: after index
            // 4 from the first page, option 1 plays 4 and option 2 plays 5.
            if (activity.getIndex() == 2 || activity.getIndex() == 3) {
                setSound2();
            } else {
                setSound4();
            }
        });

        radio2.setText(getString(R.string.option_d,2));
        radio2.setOnClickListener((v) -> {
            if (activity.getIndex() == 2 || activity.getIndex() == 3) {
                setSound3();
            } else {
                setSound5();
            }
            // Done becomes enabled only after option 2 is tapped; option 1 and initSound leave it
            // as it was.
            enableNextButton(true);
        });

        enableNextButton(false);
    }

    public final void setSound2() {
        setOption1(true);
        setOption2(false);

        activity.playTestMusic(2);
        activity.setIndex(2);
    }

    public final void setSound3() {
        setOption1(false);
        setOption2(true);

        activity.playTestMusic(3);
        activity.setIndex(3);
    }

    public final void setSound4() {
        setOption1(true);
        setOption2(false);

        activity.playTestMusic(4);
        activity.setIndex(4);
    }

    public final void setSound5() {
        setOption1(false);
        setOption2(true);

        activity.playTestMusic(5);
        activity.setIndex(5);
    }

    public final void setOption1(boolean checked) {
        radio1.setImageResource(checked ? R.drawable.sound : R.drawable.sound_unselect);
        radio1.setChecked(checked);
        setSoundViewColor(radio1.getImageView(), radio1.getTextView(), checked);
    }

    public final void setOption2(boolean checked) {
        radio2.setImageResource(checked ? R.drawable.sound : R.drawable.sound_unselect);
        radio2.setChecked(checked);
        setSoundViewColor(radio2.getImageView(), radio2.getTextView(), checked);
    }

    public final void setSoundViewColor(ImageView imageView, TextView textView, boolean checked) {
        imageView.setBackgroundResource(checked ? R.drawable.bg_select : R.drawable.bg_normal);
        textView.setTextColor(ContextCompat.getColor(activity, checked ? R.color.color_text_ear_adaptation_select_sound :
                R.color.color_text_ear_adaptation_unselect_sound));
        textView.setTypeface(Typeface.create(textView.getTypeface(), checked? Typeface.BOLD : Typeface.NORMAL));
    }

    public final void enableNextButton(boolean enabled) {
        buttonDone.setEnabled(enabled);
        buttonDone.setAlpha(enabled ? 1.0f : 0.4f);
    }

    public final void movePrev() {
        // Disables Done before moving back to page 2, the first selection page.
        enableNextButton(false);
        activity.goToPage(2);
    }

    public final void done() {
        // Playback stops before the result is saved and sent.
        activity.stopTest();

        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        // The chosen sound number becomes the stored result, from 2 to 5 when reached through
        // these pages. A nonzero value later makes the first page's Prev go to page 1 instead of
        // stopping the test.
        earBudsInfo.dallaLinValue = activity.getIndex();
        earBudsInfo.autoAdjustSound = true;
        Application.getCoreService().sendSppMessage(new MsgSetDallaLinResult(earBudsInfo.dallaLinValue, true));

        // Customize sound is switched on only when it is off. The message resends the current
        // ambient levels, tone, conversation boost and noise reduction level from EarBudsInfo, so
        // only the on flag changes.
        if (earBudsInfo.customizeSound == false) {
            earBudsInfo.customizeSound = true;
            Application.getCoreService().sendSppMessage(new MsgCustomizeSound(true,
                    earBudsInfo.ambientLevelLeft, earBudsInfo.ambientLevelRight, earBudsInfo.ambientSoundTone,
                    earBudsInfo.conversationBoost, earBudsInfo.customizedNoiseReductionLevel));
        }

        // Page 1 is the same page that the first page's Prev shows once a result is stored.
        activity.goToPage(1);
    }
}
