/*
 * Single-click listener for the links on the touch controls screen. Mode 0 opens the tips and
 * manual screen with currentItem 2. Any other mode only calls d_2.a1 with its codes and opens
 * nothing.
 */
package touchcontrols;

import android.content.Intent;
import android.view.View;

import app.listeners2.OnSingleClickListener;

import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;

public final class TipsLinkClickListener extends OnSingleClickListener {
    public final int mode;
    public final TouchControlsActivity activity;

    public TipsLinkClickListener(TouchControlsActivity touchControlsActivity, int i) {
        this.mode = i;
        this.activity = touchControlsActivity;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (this.mode) {
            case 0:
                com.bumptech.glide.d_2.a1("SET0012", "SET003", null, null);
                Intent intent = new Intent(this.activity, TipsAndUserManualActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of that
                // screen in the task instead of stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentItem", 2);
                this.activity.startActivity(intent);
                return;
            default:
                com.bumptech.glide.d_2.a1("SET0011", "SET003", null, null);
                return;
        }
    }
}
