/*
 * Shows one of two A/B listening comparisons, chosen by testType, and records the chosen sample in
 * the activity's shared testIndex while playing it through playTestMusic2. Type 0 compares samples
 * 3 and 4 and is wired to NavigationClickListener. Any other type compares 2 with 3, or 4 with 5,
 * depending on the index the first comparison left, and is wired to AutoAdjustClickListener.
 * onViewCreated binds the views and listeners, then onResume preselects option 1 and starts its
 * sample. The selection methods use the radio and button fields without null checks, so the views
 * must be bound before any of them run.
 */
package app.dallalin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.VerticalRadio;
import com.samsung.accessory.obsato.module.dallalin.DallaLinActivity;

import res.ColorIds;
import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;
import compat.NotificationDefaults;
import pearl.CoreService;

public final class AutoAdjustSoundTestFragment extends Fragment {
    public static final int DEFAULT_STEP;
    /**
     * Set by bindViews and null until the view exists, so the setters below must not be called
     * before then.
     */
    public VerticalRadio option1Radio;
    public VerticalRadio option2Radio;
    public FrameLayout prevButton;
    public FrameLayout nextButton;
    /**
     * Shared with the listeners, which read and write its testIndex and call its playback and
     * paging methods.
     */
    public final DallaLinActivity activity;
    /**
     * 0 selects the first comparison; every other value takes the default branches.
     */
    public final int testType;

    static {
        DEFAULT_STEP = 0;
    }

    public AutoAdjustSoundTestFragment(DallaLinActivity hearingtestactivity, int type){
        testType = type;
        activity = hearingtestactivity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle savedInstanceState) {
        // Both branches inflate the same layout; the type only changes the wiring and text set in
        // bindViews.
        int type = testType;
        switch (type){
            case 0:
                return inflater.inflate(LayoutIds.fragment_hearing_test, viewgroup, false);
            default:
                return inflater.inflate(LayoutIds.fragment_hearing_test, viewgroup, false);
        }
    }

    @Override
    public final void onResume() {
        DallaLinActivity activity1 = activity;
        int type = testType;
        switch (type){
            case 0:
                // The fragment framework checks that super.onResume() ran.
                super.onResume();
                // Type 0 always starts on option 1, which is sample 3, with index 3.
                showStep3();
                break;
            default:
                super.onResume();
                // Example: if the first comparison left index 3, option 1 becomes sample 2 and the
                // index becomes 2. Had it left 4, showStep4 makes option 1 sample 4.
                int index = activity1.testIndex;
                if (index != 2 && index != 3) {
                    showStep4();
                } else {
                    setOption1Selected(true);
                    setOption2Selected(false);
                    activity1.playTestMusic2(2);
                    activity1.testIndex = 2;
                }
                break;
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        int type = testType;
        switch (type){
            case 0:
                // Binding happens here so the listeners exist before onResume selects an option.
                bindViews(v);
                break;
            default:
                bindViews(v);
                break;
        }
    }

    /**
     * Fills the step text, labels the options 1 and 2, attaches one listener per button with
     * actions 0 to 3, and starts with next disabled. The two branches differ in the listener
     * class, the step arguments ((1, 2) versus (2, 2)) and the next-button label, which becomes
     * the done text for the second type.
     */
    public final void bindViews(View v){
        Integer num = 2;
        Integer num2 = 1;
        int i1 = testType;
        switch (i1){
            default: {
                ((TextView)v.findViewById(IdRes.text_auto_adjust_sound_test_desc2)).setText(getString(StringRes.auto_adjust_sound_select_step, new Object[]{num, num}));
                option1Radio = v.findViewById(IdRes.radio_auto_adjust_test_option1);
                option2Radio = v.findViewById(IdRes.radio_auto_adjust_test_option2);
                ((TextView)v.findViewById(IdRes.text_auto_adjust_test_button_next)).setText(StringRes.button_done);
                prevButton = (FrameLayout)v.findViewById(IdRes.layout_auto_adjust_test_button_prev);
                nextButton = (FrameLayout)v.findViewById(IdRes.layout_auto_adjust_test_button_next);
                FrameLayout test = prevButton;
                // Action 0 on the previous button calls onNextClicked, which for this type moves
                // to page 2.
                AutoAdjustClickListener listener = new AutoAdjustClickListener(this, 0);
                test.setOnClickListener(listener);
                listener = new AutoAdjustClickListener(this, 1);
                nextButton.setOnClickListener(listener);
                option1Radio.setText(getString(StringRes.option_d, new Object[]{num2}));
                AutoAdjustClickListener test2 = new AutoAdjustClickListener(this, 2);
                option1Radio.setOnClickListener(test2);
                option2Radio.setText(getString(StringRes.option_d, new Object[]{num}));
                test2 = new AutoAdjustClickListener(this, 3);
                option2Radio.setOnClickListener(test2);
                // Next stays disabled until the second option is tapped, because only those paths
                // call setNextEnabled(true).
                setNextEnabled(false);
                return;
            }
            case 0:{
                ((TextView)v.findViewById(IdRes.text_auto_adjust_sound_test_desc2)).setText(getString(StringRes.auto_adjust_sound_select_step, new Object[]{num2, num}));
                option1Radio = v.findViewById(IdRes.radio_auto_adjust_test_option1);
                option2Radio = v.findViewById(IdRes.radio_auto_adjust_test_option2);
                prevButton = (FrameLayout)v.findViewById(IdRes.layout_auto_adjust_test_button_prev);
                nextButton = (FrameLayout)v.findViewById(IdRes.layout_auto_adjust_test_button_next);
                FrameLayout test = prevButton;
                NavigationClickListener listener = new NavigationClickListener(this, 0);
                test.setOnClickListener(listener);
                listener = new NavigationClickListener(this, 1);
                nextButton.setOnClickListener(listener);
                option1Radio.setText(getString(StringRes.option_d, new Object[]{num2}));
                NavigationClickListener test2 = new NavigationClickListener(this, 2);
                option1Radio.setOnClickListener(test2);
                option2Radio.setText(getString(StringRes.option_d, new Object[]{num}));
                test2 = new NavigationClickListener(this, 3);
                option2Radio.setOnClickListener(test2);
                setNextEnabled(false);
                return;
            }
        }
    }

    /**
     * A disabled button is dimmed to 40% opacity; an enabled one is fully opaque.
     */
    public final void setNextEnabled(boolean arg){
        int type = testType;
        switch (type){
            case 0: {
                nextButton.setEnabled(arg);
                FrameLayout v1 = nextButton;
                float alpha1 = arg?1.0f:0.4f;
                v1.setAlpha(alpha1);
                return;
            }
            default:{
                nextButton.setEnabled(arg);
                FrameLayout v1 = nextButton;
                float alpha1 = arg?1.0f:0.4f;
                v1.setAlpha(alpha1);
                return;
            }
        }
    }

    /**
     * Both branches do the same work: swap the icon, set the checked state and restyle the radio's
     * image and text. Callers pair it with setOption2Selected using the opposite value, so one
     * option looks chosen.
     */
    public final void setOption1Selected(boolean flag){
        int type = testType;
        switch (type) {
            case 0: {
                option1Radio.setImageResource(flag?DrawableIds.sound:DrawableIds.sound_unselect);
                option1Radio.setChecked(flag);
                VerticalRadio test = option1Radio;
                ImageView test2 = test.getImageView();
                TextView test3 = test.getTextView();
                updateOptionStyle(test2, test3, flag);
                return;
            }
            default:{
                option1Radio.setImageResource(flag?DrawableIds.sound:DrawableIds.sound_unselect);
                option1Radio.setChecked(flag);
                VerticalRadio test = option1Radio;
                ImageView test2 = test.getImageView();
                TextView test3 = test.getTextView();
                updateOptionStyle(test2, test3, flag);
                return;
            }
        }
    }


    /**
     * Same steps as setOption1Selected, applied to the second radio.
     */
    public final void setOption2Selected(boolean arg){
        int type = testType;
        switch (type) {
            case 0: {
                option2Radio.setImageResource(arg?DrawableIds.sound:DrawableIds.sound_unselect);
                option2Radio.setChecked(arg);
                VerticalRadio test = option2Radio;
                ImageView test2 = test.getImageView();
                TextView test3 = test.getTextView();
                updateOptionStyle(test2, test3, arg);
                return;
            }
            default:{
                option2Radio.setImageResource(arg?DrawableIds.sound:DrawableIds.sound_unselect);
                option2Radio.setChecked(arg);
                VerticalRadio test = option2Radio;
                ImageView test2 = test.getImageView();
                TextView test3 = test.getTextView();
                updateOptionStyle(test2, test3, arg);
                return;
            }
        }
    }

    /**
     * Reached from the previous button. Type 0 stops the music and returns to page 0 when
     * adaptiveSoundType is 0; otherwise it returns to page 1 without stopping. The other type
     * returns to page 2. In TipsPagerAdapter's DallaLin list, those positions are the start page,
     * the standard/adaptive page and the type 0 comparison.
     */
    public final void onNextClicked(){
        int type = testType;
        switch (type){
            case 0:
                setNextEnabled(false);
                CoreService service = Application.coreService;
                int i2 = service.deviceSettings.adaptiveSoundType;
                if(i2 == 0){
                    activity.stopTestMusic();
                    activity.goToPage(0);
                } else {
                    DallaLinActivity hearingtestactivity1 = activity;
                    hearingtestactivity1.goToPage(1);
                }
                return;

            default:
                setNextEnabled(false);
                activity.goToPage(2);
                return;
        }
    }

    /**
     * Selects sample 3, which is option 1 for type 0 and option 2 for the other type. Unlike
     * showStep4 for type 0, it leaves the next button as it is.
     */
    public final void showStep3(){
        int type = testType;
        switch (type){
            case 0: {
                setOption1Selected(true);
                setOption2Selected(false);
                activity.testIndex = 3;
                DallaLinActivity type0 = activity;
                Integer num = Integer.valueOf(3);
                type0.playTestMusic2(num);
                return;
            }
            default: {
                setOption1Selected(false);
                setOption2Selected(true);
                DallaLinActivity default0 = activity;
                Integer num = 3;
                default0.playTestMusic2(num);
                activity.testIndex = num;
                return;
            }
        }
    }

    /**
     * Selects sample 4. For type 0 that is option 2, and the next button is also enabled. For the
     * other type it is option 1, the first sample of the 4-versus-5 pair.
     */
    public final void showStep4(){
        int type = testType;
        switch (type){
            case 0: {
                setOption1Selected(false);
                setOption2Selected(true);
                activity.testIndex = 4;
                DallaLinActivity type0 = activity;
                Integer num = Integer.valueOf(4);
                type0.playTestMusic2(num);
                setNextEnabled(true);
                return;
            }
            default: {
                setOption1Selected(true);
                setOption2Selected(false);
                DallaLinActivity default0 = activity;
                Integer num = Integer.valueOf(4);
                default0.playTestMusic2(num);
                activity.testIndex = 4;
                return;
            }
        }
    }

    /**
     * A selected option gets the select background, the select text color resolved against the
     * activity and a bold face; an unselected one gets the normal variants. Typeface.create keeps
     * the current family and changes only the style.
     */
    public final void updateOptionStyle(ImageView img, TextView type, boolean arg){
        int type1 = testType;
        switch (type1){
            case 0: {
                img.setBackgroundResource(arg?DrawableIds.bg_select:DrawableIds.bg_normal);
                DallaLinActivity hearingtestactivity1 = activity;
                int i1 = arg?ColorIds.color_text_ear_adaptation_select_sound:ColorIds.color_text_ear_adaptation_unselect_sound;
                Object lock = NotificationDefaults.lock;
                int i2 = NotificationDefaults.getColor(hearingtestactivity1, i1);
                type.setTextColor(i2);
                Typeface test = type.getTypeface();
                int val = arg?Typeface.BOLD:Typeface.NORMAL;
                test = Typeface.create(test, val);
                type.setTypeface(test);
                return;
            }
            default: {
                img.setBackgroundResource(arg?DrawableIds.bg_select:DrawableIds.bg_normal);
                DallaLinActivity hearingtestactivity1 = activity;
                int i1 = arg?ColorIds.color_text_ear_adaptation_select_sound:ColorIds.color_text_ear_adaptation_unselect_sound;
                Object lock = NotificationDefaults.lock;
                int i2 = NotificationDefaults.getColor(hearingtestactivity1, i1);
                type.setTextColor(i2);
                Typeface test = type.getTypeface();
                int val = arg?Typeface.BOLD:Typeface.NORMAL;
                test = Typeface.create(test, val);
                type.setTypeface(test);
                return;
            }
        }
    }
}
