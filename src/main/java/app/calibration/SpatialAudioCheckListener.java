package app.calibration;

import android.widget.CompoundButton;

import com.samsung.accessory.obsato.module.mainmenu.SpatialAudioActivity;

/**
 * Every index calls enableHeadTracking with the new state, so index does not change the
 * behaviour. CoreBroadcastReceiver installs index 1 on the head tracking switch.
 */
public final class SpatialAudioCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final SpatialAudioActivity activity;

    public SpatialAudioCheckListener(SpatialAudioActivity spatialAudioActivity, int i) {
        this.index = i;
        this.activity = spatialAudioActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.index;
        SpatialAudioActivity spatialAudioActivity = this.activity;
        switch (i) {
            case 0:
                spatialAudioActivity.enableHeadTracking(isChecked);
                return;
            default:
                spatialAudioActivity.enableHeadTracking(isChecked);
                return;
        }
    }
}
