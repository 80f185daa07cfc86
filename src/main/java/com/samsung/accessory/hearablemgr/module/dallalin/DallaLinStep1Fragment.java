/*
 * First of two selection pages in a sound test hosted by DallaLinActivity, which owns the shared
 * index, playback and page switching through setIndex, playTestMusic, stopTest and goToPage. Each
 * option tap restyles both radio rows, stores index 3 or 4 on the activity and plays that sound,
 * and the second page reads that index to choose which pair of sounds it offers. Next moves to
 * page 3, while Prev goes to page 0 or 1 depending on the result already stored in the ear buds
 * info.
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
import com.samsung.accessory.pearlmgr.R;

public class DallaLinStep1Fragment extends Fragment {
    /**
     * Host activity passed in at construction; every sound, index and page change from this page
     * goes through it.
     */
    public final DallaLinActivity activity;

    public VerticalRadio radio1;
    public VerticalRadio radio2;

    public FrameLayout buttonPrev;
    public FrameLayout buttonNext;

    public DallaLinStep1Fragment(DallaLinActivity activity) {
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
        // Runs on every resume, so coming back to this page resets the selection to option 1 and
        // replays sound 3.
        setSound3();
    }

    public final void initView(@NonNull View view) {
        TextView textViewStep = view.findViewById(R.id.text_auto_adjust_sound_test_desc2);
        textViewStep.setText(getString(R.string.auto_adjust_sound_select_step, 1, 2));

        radio1 = view.findViewById(R.id.radio_auto_adjust_test_option1);
        radio2 = view.findViewById(R.id.radio_auto_adjust_test_option2);

        buttonPrev = view.findViewById(R.id.layout_auto_adjust_test_button_prev);
        buttonNext = view.findViewById(R.id.layout_auto_adjust_test_button_next);

        buttonPrev.setOnClickListener(v -> movePrev());
        buttonNext.setOnClickListener(v -> moveNext());

        radio1.setText(getString(R.string.option_d, 1));
        radio1.setOnClickListener(v -> setSound3());

        radio2.setText(getString(R.string.option_d,2));
        radio2.setOnClickListener(v -> setSound4());

        // Next starts disabled; setSound4 is the only place here that enables it, and movePrev
        // disables it again.
        enableNextButton(false);
    }

    public final void setSound3() {
        setOption1(true);
        setOption2(false);

        // Index 3 makes the second page offer sounds 2 and 3; index 4 from setSound4 makes it
        // offer 4 and 5.
        activity.setIndex(3);
        activity.playTestMusic(3);
    }

    public final void setSound4() {
        setOption1(false);
        setOption2(true);

        activity.setIndex(4);
        activity.playTestMusic(4);

        enableNextButton(true);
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
        // Typeface.create keeps the current font family and only switches the weight between bold
        // and normal.
        textView.setTypeface(Typeface.create(textView.getTypeface(), checked? Typeface.BOLD : Typeface.NORMAL));
    }

    public final void enableNextButton(boolean enabled) {
        buttonNext.setEnabled(enabled);
        // A disabled Next button stays visible but is dimmed to 40% opacity.
        buttonNext.setAlpha(enabled ? 1.0f : 0.4f);
    }

    public final void movePrev() {
        enableNextButton(false);

        // A stored value of 0 counts as no earlier result, so the test is stopped and page 0
        // shown. Any other value, such as 4 after a finished run, goes to page 1 without calling
        // stopTest.
        int dallaLinValue = Application.getCoreService().getEarBudsInfo().dallaLinValue;
        if (dallaLinValue == 0) {
            activity.stopTest();
            activity.goToPage(0);
        } else {
            activity.goToPage(1);
        }
    }

    public final void moveNext() {
        // Page 3 is the second selection page, whose Prev button comes back to page 2.
        activity.goToPage(3);
    }
}
