/*
 * Holds one equalizer band's seek bar and value label together with its current signed level.
 */
package app.calibration;

import android.widget.TextView;

import com.samsung.accessory.obsato.common.ui.VerticalSeekBar;

public final class EqualizerBandHolder
{
    public final VerticalSeekBar seekBar;
    public final TextView valueText;
    /**
     * Set to seek-bar progress minus 10 on every change; it starts at 0.
     */
    public int value;
    public EqualizerBandHolder(VerticalSeekBar seekBar, TextView valueText)
    {
        this.seekBar = seekBar;
        this.valueText = valueText;
    }
}
