/*
 * Keeps one equalizer band's value and label in step with its seek bar. On every progress change
 * it gives haptic feedback and stores progress minus 10 in the band holder. It then writes a
 * signed label whose sign placement depends on the layout direction. When the activity is not
 * flagged as updatingUi, it also reads all nine band values.
 */
package app.calibration;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import app.core.CommonHelpers;
import app.logging.ErrorLog;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;
import util.ArrayFactory;

public final class EqualizerBandSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final EqualizerBandHolder band;
    public final EqualizerActivity activity;
    public EqualizerBandSeekBarListener(EqualizerBandHolder band, EqualizerActivity activity)
    {
        this.band = band;
        this.activity = activity;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(seekBar != null) {
            seekBar.performHapticFeedback(kotlinx.coroutines.c0_2.F(41));
        }

        Log.i("Pearl_EqualizerActivity", "onProgressChanged");

        // Progress is offset by 10: progress 13 gives 3, progress 10 gives 0, and progress 7 gives
        // -3.
        band.value = (progress - 10);

        // Zero matches neither sign branch, so it keeps this "0".
        String bandValue = "0";

        int layoutDirection = Application.instance.
                getResources().getConfiguration().getLayoutDirection();

        // In right-to-left layouts the sign follows the number
        if(layoutDirection == View.LAYOUT_DIRECTION_RTL) {

            if(band.value > 0)
                bandValue = ErrorLog.join("", band.value, "+");

            else if(band.value < 0)
                bandValue = ErrorLog.join("", band.value * -1, "-");
        } else {

            if(band.value > 0)
                bandValue = CommonHelpers.concatWithInt("+", band.value);

            else if(band.value < 0)
                bandValue = String.valueOf(band.value);

            bandValue = ArrayFactory.concat("", bandValue);
        }

        if(band.valueText != null)
            band.valueText.setText(bandValue);

        // Changes made while updatingUi is true skip the read of all bands.
        if(!activity.updatingUi) {
            int[] v = new int[9];

            // Reads all nine bands, so bands must hold at least nine holders.
            for(int i = 0; i < 9; i++)
                v[i] = ((EqualizerBandHolder) activity.bands.get(i)).value;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
