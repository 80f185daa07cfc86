package checks;

import android.util.Log;
import android.widget.CompoundButton;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA;
import com.samsung.accessory.obsato.module.mainmenu.InEarDetectionActivity;

import app.message.SingleOptionMessage;

/**
 * A switch's checked change on a settings screen; type picks the switch and target is its screen.
 * 6: in-ear detection's "pause media when an earbud is taken out" (frame 108: 1 on, 0 off).
 */
public final class InEarMediaCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public InEarMediaCheckListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 6:
                InEarDetectionActivity activity = (InEarDetectionActivity) target;
                Log.i("Pearl_InEarDetectionActivity", "initInEarForMedia() setOnCheckedChangeListener : " + isChecked);
                activity.settings.autoPauseResume = isChecked;
                d_2.o1(isChecked ? 1 : 0, SA.Status.IN_EAR_DETECTION_MEDIA_STATUS);
                Application.coreService.sendSppMessage(new SingleOptionMessage((byte) 108, isChecked ? (byte) 1 : (byte) 0));
                return;
            default:
                return;
        }
    }
}
