// Stand-in for the vendor appcompat seek bar (androidx.appcompat.widget.SeslSeekBar, not served by any
// registry): a plain SeekBar with the vendor's mode setter and change listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeslSeekBar extends SeekBar {
    public int mode;

    /** The vendor listener; set through setOnSeekBarChangeListener, it hears the plain bar's changes. */
    public interface OnSeekBarChangeListener extends SeekBar.OnSeekBarChangeListener {
        void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeslSeekBar seekBar);

        void onStopTrackingTouch(SeslSeekBar seekBar);

        @Override
        default void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            onProgressChanged((SeslSeekBar) seekBar, progress, fromUser);
        }

        @Override
        default void onStartTrackingTouch(SeekBar seekBar) {
            onStartTrackingTouch((SeslSeekBar) seekBar);
        }

        @Override
        default void onStopTrackingTouch(SeekBar seekBar) {
            onStopTrackingTouch((SeslSeekBar) seekBar);
        }
    }

    public SeslSeekBar(Context context) {
        super(context);
    }

    public SeslSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeslSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The vendor's look of the bar (standard, expand, level bar...); a plain bar looks one way. */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
