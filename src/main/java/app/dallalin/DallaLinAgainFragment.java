/*
 * Lets the user choose between standard and adaptive sound and plays the matching sample. onResume
 * mirrors CoreService's adaptiveSoundEnabled in the two radios, playing sample 1 for standard or
 * the stored adaptiveSoundType for adaptive. OptionClickListener then changes that setting, and
 * the center button moves on to page 2. The option taps are wired only when the auto adjust
 * feature is supported, so without it the radios just show the stored state.
 */
package app.dallalin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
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
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import logutil.LogUtil;

public final class DallaLinAgainFragment extends Fragment {
    /**
     * Bound in onViewCreated; onResume and the setters use them, so binding must come first.
     */
    public VerticalRadio option1Radio;
    public VerticalRadio option2Radio;
    public final DallaLinActivity activity;
    public DallaLinAgainFragment(DallaLinActivity hearingtestactivity){
        activity = hearingtestactivity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState) {
        return layoutinflater.inflate(LayoutIds.fragment_hearing_test_again, viewgroup, false);
    }

    @Override
    public final void onResume() {
        // Without super.onResume() the fragment framework reports that the super call was missing.
        super.onResume();
        // Reread on every resume, so a change made on another page, such as the done step of the
        // second comparison, shows here when the user returns.
        boolean bool = Application.coreService.deviceSettings.adaptiveSoundEnabled;
        LogUtil.logBoolean(" onResume() : ", bool, "Pearl_DallaLinFragment");
        DallaLinActivity activty = activity;
        if (bool) {
            Log.i("Pearl_DallaLinFragment", " setCustomized() ");
            setOption1Selected(false);
            setOption2Selected(true);
            int i8 = Application.coreService.deviceSettings.adaptiveSoundType;
            // Example: adaptiveSoundType 3 replays sample 3, the one stored by the comparisons'
            // done step.
            activty.playTestMusic2(i8);
        } else {
            Log.i("Pearl_DallaLinFragment", " setStandard() ");
            setOption1Selected(true);
            setOption2Selected(false);
            activty.playTestMusic2(1);
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        ((FrameLayout)v.findViewById(IdRes.layout_auto_adjust_test_button_center)).setOnClickListener(new OptionClickListener(this, 0));
        StringBuilder stringbuilder = new StringBuilder();
        String depend = getString(StringRes.depending_on_your_hearing);
        // Two paragraphs joined by a blank line.
        stringbuilder.append(depend).append("\n\n");
        String choose = getString(StringRes.choose_the_ambient_sound);
        stringbuilder.append(choose);
        ((TextView)v.findViewById(IdRes.text_auto_adjust_test_contents)).setText(stringbuilder);
        option1Radio = v.findViewById(IdRes.radio_auto_adjust_test_option1);
        option2Radio = v.findViewById(IdRes.radio_auto_adjust_test_option2);
        // Option 1 is standard and option 2 adaptive; OptionClickListener's actions 1 and 2 follow
        // the same order.
        option1Radio.setText(StringRes.standard_sound);
        option2Radio.setText(StringRes.adaptive);
        // The options are only selectable when the device supports auto adjust sound
        if(FeatureManager.isSupported(Feature.AUTO_ADJUST_SOUND)){
            OptionClickListener onClick1 = new OptionClickListener(this, 1);
            option1Radio.setOnClickListener(onClick1);
            OptionClickListener onClick2 = new OptionClickListener(this, 2);
            option2Radio.setOnClickListener(onClick2);
        }
    }

    /**
     * Swaps the icon, sets the checked state and restyles the radio. Callers always pass opposite
     * values to the two setters.
     */
    public final void setOption1Selected(boolean arg){
        LogUtil.logBoolean(" setOption1 ", arg, "Pearl_DallaLinFragment");
        VerticalRadio test = option1Radio;
        int imageRes;
        if(arg){
            imageRes = DrawableIds.sound;
        } else {
            imageRes = DrawableIds.sound_unselect;
        }
        test.setImageResource(imageRes);
        option1Radio.setChecked(arg);
        VerticalRadio radio = option1Radio;
        ImageView imageView = radio.getImageView();
        TextView textView = radio.getTextView();
        updateOptionStyle(imageView, textView, arg);
    }

    /**
     * Same steps as setOption1Selected, applied to the adaptive radio.
     */
    public final void setOption2Selected(boolean arg){
        LogUtil.logBoolean(" setOption2 ", arg, "Pearl_DallaLinFragment");
        VerticalRadio test = option2Radio;
        int imageRes;
        if(arg){
            imageRes = DrawableIds.sound;
        } else {
            imageRes = DrawableIds.sound_unselect;
        }
        test.setImageResource(imageRes);
        option2Radio.setChecked(arg);
        VerticalRadio radio = option2Radio;
        ImageView imageView = radio.getImageView();
        TextView textView = radio.getTextView();
        updateOptionStyle(imageView, textView, arg);
    }

    /**
     * A selected option gets the select background, select text color and bold face; an unselected
     * one gets the normal variants, keeping the current typeface family.
     */
    public final void updateOptionStyle(ImageView v, TextView t, boolean arg){
        v.setBackgroundResource(arg?DrawableIds.bg_select:DrawableIds.bg_normal);
        Object lock = NotificationDefaults.lock;
        t.setTextColor(NotificationDefaults.getColor(activity, arg?ColorIds.color_text_ear_adaptation_select_sound:ColorIds.color_text_ear_adaptation_unselect_sound));
        t.setTypeface(Typeface.create(t.getTypeface(), arg?Typeface.BOLD:Typeface.NORMAL));
    }
}
