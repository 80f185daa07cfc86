package widget;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.accessory.obsato.module.mainmenu.HearingEnhancementsActivity;

/**
 * A settings screen's seek bar; type picks the bar and target is its screen.
 * 2: hearing enhancements' left/right balance, sent through the screen's balanceHandler once the
 * bar rests.
 */
public final class SeekBarChangeListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int type;

    public SeekBarChangeListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 2:
                HearingEnhancementsActivity activity = (HearingEnhancementsActivity) target;
                activity.balanceLayout.setContentDescription(activity.getSeekBarDescription());
                if (fromUser) {
                    activity.balance = progress;
                    activity.balanceHandler.trigger();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeslSeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeslSeekBar seekBar) {
    }
}
