/*
 * Shows a nine-band equalizer screen with six preset buttons and nine vertical seek bars that
 * display the gains of the stored preset. onCreate wraps the buttons with preset indices 0–5 and
 * the bars with their level labels, attaches listeners, then calls updateUI. updateUI reads
 * equalizerType from the core service's device settings and uses it to pick a gain row, a
 * description string and the highlighted button. A receiver for the equalizer-type-updated
 * broadcast is kept in a field so onDestroy can unregister the same instance. Every lookup in
 * updateUI needs the stored preset to lie within 0–5.
 */
package com.samsung.accessory.obsato.module.mainmenu;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.VerticalSeekBar;

import res.ColorIds;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

import ui.list.MultiClickListener;

import app.listeners.AppHelper;

import java.util.ArrayList;
import java.util.Iterator;

import app.base.ConnectionActivity;

import app.calibration.ButtonIndexHolder;
import app.calibration.EqualizerBandHolder;
import app.calibration.EqualizerBandSeekBarListener;

public final class EqualizerActivity extends ConnectionActivity {
    /**
     * Preset title strings in preset-index order, matching the button indices 0–5, the rows of the
     * gain table in updateUI and the order of descriptionIds.
     */
    public static final int[] presetTitleIds = {StringRes.eq_preset_balanced, StringRes.eq_preset_bass_boost, StringRes.eq_preset_smooth, StringRes.eq_preset_dynamic, StringRes.eq_preset_clear, StringRes.eq_preset_treble_boost};

    /**
     * Nine EqualizerBandHolder entries; list position 0–8 holds band 1–9, and updateUI reads them
     * by that position, so the order of the adds in onCreate matters.
     */
    public ArrayList bands;

    /**
     * Six ButtonIndexHolder entries whose index is the preset number that updateUI compares with
     * equalizerType.
     */
    public ArrayList buttons;

    /* Set while the seek bars are being updated from the stored preset. */
    public boolean updatingUi;

    public TextView descriptionText;

    /**
     * One description string per preset, indexed by equalizerType in updateUI; its order must
     * match presetTitleIds and the gain rows.
     */
    public final Integer[] descriptionIds = {StringRes.equalizer_sound_natural_decs, StringRes.equalizer_sound_bassboost_decs, StringRes.equalizer_sound_smooth_decs, StringRes.equalizer_sound_dynamic_decs, StringRes.equalizer_sound_clear_decs, StringRes.equalizer_sound_trebleboost_decs};

    /**
     * A single receiver instance, registered in onCreate and unregistered in onDestroy; keeping it
     * in a field lets both calls refer to the same object.
     */
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(25, this);

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Pearl_EqualizerActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_equalizer);
        setupToolbar((Toolbar) findViewById(IdRes.toolbar));
        LinearLayout layout = (LinearLayout) findViewById(IdRes.layout_equalizer_option);
        this.descriptionText = (TextView) findViewById(IdRes.text_equalizer_decs);
        // Each button is paired with its preset index: balanced 0, bass boost 1, smooth 2, dynamic
        // 3, clear 4, treble boost 5. These indices are what updateUI compares with the stored
        // preset, so they must follow the same order as the preset tables.
        this.buttons = new ArrayList();
        View balancedView = findViewById(IdRes.btn_balanced);
        AppHelper.checkNotNullParam(balancedView, "findViewById(...)");
        this.buttons.add(new ButtonIndexHolder((Button) balancedView, 0));
        ArrayList buttonsForBassBoost = this.buttons;
        if (buttonsForBassBoost != null) {
            View bassBoostView = findViewById(IdRes.btn_bass_boost);
            AppHelper.checkNotNullParam(bassBoostView, "findViewById(...)");
            buttonsForBassBoost.add(new ButtonIndexHolder((Button) bassBoostView, 1));
        }
        ArrayList buttonsForSmooth = this.buttons;
        if (buttonsForSmooth != null) {
            View smoothView = findViewById(IdRes.btn_smooth);
            AppHelper.checkNotNullParam(smoothView, "findViewById(...)");
            buttonsForSmooth.add(new ButtonIndexHolder((Button) smoothView, 2));
        }
        ArrayList buttonsForDynamic = this.buttons;
        if (buttonsForDynamic != null) {
            View dynamicView = findViewById(IdRes.btn_dynamic);
            AppHelper.checkNotNullParam(dynamicView, "findViewById(...)");
            buttonsForDynamic.add(new ButtonIndexHolder((Button) dynamicView, 3));
        }
        ArrayList buttonsForClear = this.buttons;
        if (buttonsForClear != null) {
            View clearView = findViewById(IdRes.btn_clear);
            AppHelper.checkNotNullParam(clearView, "findViewById(...)");
            buttonsForClear.add(new ButtonIndexHolder((Button) clearView, 4));
        }
        ArrayList buttonsForTrebleBoost = this.buttons;
        if (buttonsForTrebleBoost != null) {
            View trebleBoostView = findViewById(IdRes.btn_treble_boost);
            AppHelper.checkNotNullParam(trebleBoostView, "findViewById(...)");
            buttonsForTrebleBoost.add(new ButtonIndexHolder((Button) trebleBoostView, 5));
        }
        ArrayList allButtons = this.buttons;
        AppHelper.checkNotNullNpe(allButtons);
        // Each button gets its own MultiClickListener, built from that button's holder and this
        // activity.
        Iterator it = allButtons.iterator();
        while (it.hasNext()) {
            final ButtonIndexHolder buttonIndexHolder = (ButtonIndexHolder) it.next();
            final Button button = buttonIndexHolder.button;
            if (button != null) {
                button.setOnClickListener(new MultiClickListener(buttonIndexHolder, 5, this));
            }
        }
        // Bands are built in pairs: seek bar n and level label n go into one holder, added in band
        // order 1 to 9 so list position equals band number minus one.
        this.bands = new ArrayList();
        View seekBarView1 = findViewById(IdRes.seek_bar_band_1);
        AppHelper.checkNotNullParam(seekBarView1, "findViewById(...)");
        VerticalSeekBar seekBar1 = (VerticalSeekBar) seekBarView1;
        View levelView1 = findViewById(IdRes.text_level_band_1);
        AppHelper.checkNotNullParam(levelView1, "findViewById(...)");
        this.bands.add(new EqualizerBandHolder(seekBar1, (TextView) levelView1));
        ArrayList bandsForBand2 = this.bands;
        if (bandsForBand2 != null) {
            View seekBarView2 = findViewById(IdRes.seek_bar_band_2);
            AppHelper.checkNotNullParam(seekBarView2, "findViewById(...)");
            VerticalSeekBar seekBar2 = (VerticalSeekBar) seekBarView2;
            View levelView2 = findViewById(IdRes.text_level_band_2);
            AppHelper.checkNotNullParam(levelView2, "findViewById(...)");
            bandsForBand2.add(new EqualizerBandHolder(seekBar2, (TextView) levelView2));
        }
        ArrayList bandsForBand3 = this.bands;
        if (bandsForBand3 != null) {
            View seekBarView3 = findViewById(IdRes.seek_bar_band_3);
            AppHelper.checkNotNullParam(seekBarView3, "findViewById(...)");
            VerticalSeekBar seekBar3 = (VerticalSeekBar) seekBarView3;
            View levelView3 = findViewById(IdRes.text_level_band_3);
            AppHelper.checkNotNullParam(levelView3, "findViewById(...)");
            bandsForBand3.add(new EqualizerBandHolder(seekBar3, (TextView) levelView3));
        }
        ArrayList bandsForBand4 = this.bands;
        if (bandsForBand4 != null) {
            View seekBarView4 = findViewById(IdRes.seek_bar_band_4);
            AppHelper.checkNotNullParam(seekBarView4, "findViewById(...)");
            VerticalSeekBar seekBar4 = (VerticalSeekBar) seekBarView4;
            View levelView4 = findViewById(IdRes.text_level_band_4);
            AppHelper.checkNotNullParam(levelView4, "findViewById(...)");
            bandsForBand4.add(new EqualizerBandHolder(seekBar4, (TextView) levelView4));
        }
        ArrayList bandsForBand5 = this.bands;
        if (bandsForBand5 != null) {
            View seekBarView5 = findViewById(IdRes.seek_bar_band_5);
            AppHelper.checkNotNullParam(seekBarView5, "findViewById(...)");
            VerticalSeekBar seekBar5 = (VerticalSeekBar) seekBarView5;
            View levelView5 = findViewById(IdRes.text_level_band_5);
            AppHelper.checkNotNullParam(levelView5, "findViewById(...)");
            bandsForBand5.add(new EqualizerBandHolder(seekBar5, (TextView) levelView5));
        }
        ArrayList bandsForBand6 = this.bands;
        if (bandsForBand6 != null) {
            View seekBarView6 = findViewById(IdRes.seek_bar_band_6);
            AppHelper.checkNotNullParam(seekBarView6, "findViewById(...)");
            VerticalSeekBar seekBar6 = (VerticalSeekBar) seekBarView6;
            View levelView6 = findViewById(IdRes.text_level_band_6);
            AppHelper.checkNotNullParam(levelView6, "findViewById(...)");
            bandsForBand6.add(new EqualizerBandHolder(seekBar6, (TextView) levelView6));
        }
        ArrayList bandsForBand7 = this.bands;
        if (bandsForBand7 != null) {
            View seekBarView7 = findViewById(IdRes.seek_bar_band_7);
            AppHelper.checkNotNullParam(seekBarView7, "findViewById(...)");
            VerticalSeekBar seekBar7 = (VerticalSeekBar) seekBarView7;
            View levelView7 = findViewById(IdRes.text_level_band_7);
            AppHelper.checkNotNullParam(levelView7, "findViewById(...)");
            bandsForBand7.add(new EqualizerBandHolder(seekBar7, (TextView) levelView7));
        }
        ArrayList bandsForBand8 = this.bands;
        if (bandsForBand8 != null) {
            View seekBarView8 = findViewById(IdRes.seek_bar_band_8);
            AppHelper.checkNotNullParam(seekBarView8, "findViewById(...)");
            VerticalSeekBar seekBar8 = (VerticalSeekBar) seekBarView8;
            View levelView8 = findViewById(IdRes.text_level_band_8);
            AppHelper.checkNotNullParam(levelView8, "findViewById(...)");
            bandsForBand8.add(new EqualizerBandHolder(seekBar8, (TextView) levelView8));
        }
        ArrayList bandsForBand9 = this.bands;
        if (bandsForBand9 != null) {
            View seekBarView9 = findViewById(IdRes.seek_bar_band_9);
            AppHelper.checkNotNullParam(seekBarView9, "findViewById(...)");
            VerticalSeekBar seekBar9 = (VerticalSeekBar) seekBarView9;
            View levelView9 = findViewById(IdRes.text_level_band_9);
            AppHelper.checkNotNullParam(levelView9, "findViewById(...)");
            bandsForBand9.add(new EqualizerBandHolder(seekBar9, (TextView) levelView9));
        }
        ArrayList allBands = this.bands;
        AppHelper.checkNotNullNpe(allBands);
        Iterator bandIterator = allBands.iterator();
        while (bandIterator.hasNext()) {
            EqualizerBandHolder equalizerBandHolder = (EqualizerBandHolder) bandIterator.next();
            VerticalSeekBar touchSeekBar = equalizerBandHolder.seekBar;
            if (touchSeekBar != null) {
                touchSeekBar.setOnTouchEnabled(false);
            }
            VerticalSeekBar directionSeekBar = equalizerBandHolder.seekBar;
            if (directionSeekBar != null) {
                // Layout direction 0 is View.LAYOUT_DIRECTION_LTR, so each bar keeps a
                // left-to-right layout even under a right-to-left locale.
                directionSeekBar.setLayoutDirection(0);
            }
            VerticalSeekBar bandSeekBar = equalizerBandHolder.seekBar;
            Integer progress = bandSeekBar != null ? Integer.valueOf(bandSeekBar.getProgress()) : null;
            AppHelper.checkNotNullNpe(progress);
            // The bar range is offset by 10, so progress 0 stands for gain -10. A bar whose layout
            // progress is 15 starts with value 5. The value is seeded before the listener is
            // attached.
            equalizerBandHolder.value = progress.intValue() - 10;
            if (bandSeekBar != null) {
                // Listeners are attached before updateUI runs, so the setProgress calls there
                // reach them; updatingUi is raised only for that loop.
                bandSeekBar.setOnSeekBarChangeListener(new EqualizerBandSeekBarListener(equalizerBandHolder, this));
            }
        }
        // First sync of bars, description and button colours from the stored preset. It must come
        // after all nine holders exist, because updateUI reads bands by index 0–8.
        updateUI();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        // Registered last, for the single equalizer-type action; onDestroy unregisters this same
        // receiver field.
        NotificationDefaults.registerReceiver(this, this.receiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy so the receiver registered in onCreate does not
        // outlive the activity.
        unregisterReceiver(this.receiver);
        super.onDestroy();
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", "103", null, null);
        // The screen is closed first, and then the base class produces the navigate-up result.
        finish();
        return super.onToolbarNavigateUp();
    }

    public final void updateUI() {
        Log.i("Pearl_EqualizerActivity", "updateUI");
        // The preset selects a row of presetGains, an entry of descriptionIds and the matching
        // button index. A value outside 0–5 throws ArrayIndexOutOfBoundsException at the first
        // gain lookup.
        int preset = Application.coreService.deviceSettings.equalizerType;
        this.updatingUi = true;
        // Gain of each of the nine bands per preset; the seek bars show gain + 10.
        int[][] presetGains = {new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}, new int[]{5, 5, 4, 1, 0, 0, 0, 0, 0}, new int[]{1, 3, 4, 2, 0, 0, 0, -3, -5}, new int[]{2, 3, 3, 0, -1, 1, 3, 5, 5}, new int[]{-3, -1, 1, 1, 2, 5, 4, 2, 2}, new int[]{-1, -1, 0, 0, 1, 1, 3, 5, 5}};
        int band = 0;
        while (true) {
            // The band count is fixed at 9, so bands must hold at least nine holders or
            // bandList.get fails.
            if (band >= 9) {
                break;
            }
            // Worked example: preset 1 (bass boost), band 0 has gain 5, so progress becomes 15.
            // Preset 2, band 8 has gain -5, so progress becomes 5. All table gains lie within -5
            // to 5, so progress stays within 5–15.
            int gain = presetGains[preset][band];
            ArrayList bandList = this.bands;
            AppHelper.checkNotNullNpe(bandList);
            VerticalSeekBar seekBar = ((EqualizerBandHolder) bandList.get(band)).seekBar;
            if (seekBar != null) {
                seekBar.setProgress(gain + 10);
            }
            band++;
        }
        // Lowered right after the loop, so the flag is true only while updateUI itself moves the
        // bars.
        this.updatingUi = false;
        TextView textView = this.descriptionText;
        if (textView != null) {
            // descriptionIds holds boxed Integers, so intValue unboxes the resource id before
            // setText.
            textView.setText(this.descriptionIds[preset].intValue());
        }
        ArrayList buttonList = this.buttons;
        if (buttonList != null) {
            Iterator it = buttonList.iterator();
            while (it.hasNext()) {
                ButtonIndexHolder buttonIndexHolder = (ButtonIndexHolder) it.next();
                int index = buttonIndexHolder.index;
                Button button = buttonIndexHolder.button;
                // The button whose index equals the preset gets white text on a color_primary
                // tint, and every other button gets the two unselected colours. Because the
                // indices 0–5 are unique, exactly one button looks selected for a preset in that
                // range.
                if (index == preset) {
                    if (button != null) {
                        button.setTextColor(Application.instance.getColor(ColorIds.color_white));
                    }
                    if (button != null) {
                        Application application = Application.instance;
                        button.setBackgroundTintList(NotificationDefaults.getColorStateList(application, ColorIds.color_primary));
                    }
                } else {
                    if (button != null) {
                        button.setTextColor(Application.instance.getColor(ColorIds.search_result_show_more_text_color));
                    }
                    if (button != null) {
                        Application application = Application.instance;
                        button.setBackgroundTintList(NotificationDefaults.getColorStateList(application, ColorIds.search_history_items_layout_color));
                    }
                }
            }
        }
    }
}
