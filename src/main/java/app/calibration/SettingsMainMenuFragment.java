/*
 * Main menu settings fragment. onCreate builds the row binder list; onCreateView inflates the menu
 * layout, installs the hearing enhancement click listener and binds each row to the new view;
 * onResume rebuilds two summary texts and calls release on every row. Fragment lifecycle order
 * makes onCreate run before onCreateView, and onResume uses the rootView that onCreateView stores.
 */
package app.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.ServiceHolder;
import app.core.CommonHelpers;
import app.listeners.ActionClickListener;
import logging.AppLog;
import app.logging.ErrorLog;
import app.persistence.StateHolder;
import app.persistence.TypedHolder;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;
import app.settings.rows.AmbientRowBinder;
import app.settings.rows.DetectionRowBinder;
import app.settings.rows.FitTestRowBinder;
import app.settings.rows.RowBinder;
import text.StringUtils;
import util.AppUtils;

import bluetooth.filter.GameModeManager;

import com.samsung.accessory.obsato.Application;

import java.util.Locale;

public class SettingsMainMenuFragment extends Fragment {
    /**
     * Set in onCreateView; onResume looks up views through it, so it must already hold the
     * inflated layout.
     */
    public View rootView;
    /**
     * Starts empty so that both loops over it do nothing until onCreate fills it.
     */
    public RowBinder[] menuItems = new RowBinder[0];

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        AppLog.debug("Pearl_SettingsMainMenuFragment", "onResume");
        super.onResume();
        View view = this.rootView;
        // Separator choice: the ideographic comma by default, a spaced bullet when
        // useIdeographicComma is false, and " , " for English whatever the flag says.
        String str = "\u3001 ";
        if (!AppUtils.useIdeographicComma()) {
            str = "  \u2022  ";
        }
        if (Locale.getDefault().getLanguage().equals("en")) {
            str = " , ";
        }
        StringBuilder sb = new StringBuilder("");
        // The hearing enhancement summary always joins three titles with the separator: sound
        // balance, noise controls with one earbud, then customize ambient sound.
        StringBuilder withSoundBalance = ErrorLog.append(StringUtils.appendString(Application.instance, StringRes.advanced_sound_balance, sb), str);
        StringBuilder withNoiseControls = ErrorLog.append(StringUtils.appendString(Application.instance, StringRes.noise_controls_with_one_earbud_title, withSoundBalance), str);
        String hearingDescription = StringUtils.appendString(Application.instance, StringRes.customize_ambient_sound, withNoiseControls);
        ((TextView) view.findViewById(IdRes.text_description_hearing_enhancement)).setText(hearingDescription);
        View view2 = this.rootView;
        // Gives the same result as the first separator choice, tested in the other order: bullet
        // by default, ideographic comma when the flag is set, and English overriding both.
        String str2 = "  \u2022  ";
        if (AppUtils.useIdeographicComma()) {
            str2 = "\u3001 ";
        }
        if (Locale.getDefault().getLanguage().equals("en")) {
            str2 = " , ";
        }
        // The labs summary contains only supported features. If none is supported, the text view
        // is set to an empty string.
        String labsDescription = "";
        if (GameModeManager.isSupported()) {
            StringBuilder sb2 = new StringBuilder("");
            labsDescription = StringUtils.appendString(Application.instance, StringRes.settings_game_mode_title, sb2);
        }
        if (FeatureManager.isSupported(Feature.EXTRA_CLEAR_CALL_SOUND)) {
            // A separator is added only after an earlier title, so the text never starts with one.
            // Example: game mode unsupported and both features supported gives the clear call
            // title, the separator, then the hearing enhancements title.
            if (labsDescription.length() > 0) {
                labsDescription = labsDescription.concat(str2);
            }
            labsDescription = StringUtils.appendString(Application.instance, StringRes.labs_extra_clear_call_sound_title, CommonHelpers.startBuilder(labsDescription));
        }
        if (FeatureManager.isSupported(Feature.EXTRA_HEARING_ENHANCEMENT_LV5)) {
            if (labsDescription.length() > 0) {
                labsDescription = labsDescription.concat(str2);
            }
            labsDescription = StringUtils.appendString(Application.instance, StringRes.advanced_hearing_enhancements, CommonHelpers.startBuilder(labsDescription));
        }
        ((TextView) view2.findViewById(IdRes.text_description_labs)).setText(labsDescription);
        // release runs on every row on each resume, after both summaries are set.
        for (RowBinder rowBinder : this.menuItems) {
            rowBinder.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This order is the order in which rows are bound in onCreateView. menuItems starts as an empty
        // array, so if onCreateView ran before this method, no rows would be bound.
        this.menuItems = new RowBinder[]{new StateHolder(this), new FitTestRowBinder(0, this), new ServiceHolder(this), new TypedHolder(this), new AmbientRowBinder(0, this), new FitTestRowBinder(1, this), new DetectionRowBinder(0, this), new DetectionRowBinder(1, this), new NeckEventHandler(1, this), new AmbientRowBinder(1, this)};
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.rootView = layoutInflater.inflate(LayoutIds.main_menu_contents, viewGroup, false);
        // The hearing enhancement item gets its click listener here rather than from a row binder.
        this.rootView.findViewById(IdRes.layout_item_hearing_enhancement).setOnClickListener(new ActionClickListener(5, this));
        // Rows bind to the freshly inflated root in the order of menuItems. The inflated view is
        // not attached to the container here, so the fragment framework adds it.
        for (RowBinder rowBinder : this.menuItems) {
            rowBinder.bind(this.rootView);
        }
        return this.rootView;
    }
}
