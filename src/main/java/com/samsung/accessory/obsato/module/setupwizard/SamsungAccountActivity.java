/*
 * Setup screen that offers Samsung account sign-in or a skip. The constructor registers a
 * StartActivityForResult launcher whose result goes to a TaskDispatcher bound to this activity.
 * The two buttons get SamsungAccountClickListener instances with kinds 1 (skip) and 0 (sign in).
 * onCreate then trims the layout by device: China regions or models lose the find row, tablets get
 * a tablet-specific find text, and non-Samsung devices get a centered generic description with the
 * switching and find rows removed.
 */
package com.samsung.accessory.obsato.module.setupwizard;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import util.AppUtils;

import app.base.OrientationActivity;

import app.bridge.TaskDispatcher;

import app.setupwizard.callbacks.SamsungAccountClickListener;

public class SamsungAccountActivity extends OrientationActivity {
    public static final int signInRequestCode = 0;
    public final ActivityResultLauncher signInLauncher;

    public SamsungAccountActivity() {
        // Registering in the constructor happens before the activity starts, which
        // registerForActivityResult requires.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.signInLauncher = this.registerForActivityResult(contract, new TaskDispatcher(18, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SALog.d("SamsungAccountActivity", "onCreate()");
        this.setContentView(LayoutIds.activity_samsung_account_sign_in_suw);
        this.findViewById(IdRes.sa_suw_skip_button).setOnClickListener(new SamsungAccountClickListener(this, 1));
        this.findViewById(IdRes.sa_suw_sign_in_button).setOnClickListener(new SamsungAccountClickListener(this, 0));
        if(AppUtils.isSamsungDevice()) {
            // isTablet starts true and is cleared when isTabletDevice is false. Phones keep the
            // layout's default find text.
            boolean isTablet = true;
            if(AppUtils.isChinaRegion() || AppUtils.isChinaModel()) {
                SALog.d("SamsungAccountActivity", "Setting view for China region/model.");
                ((ImageView)this.findViewById(IdRes.sa_suw_find_icon)).setVisibility(8);
                ((TextView)this.findViewById(IdRes.sa_suw_find_description)).setVisibility(8);
                // Returning here skips the tablet branch, so China devices never get the tablet
                // text.
                return;
            }
            else {
                SALog.d("SamsungAccountActivity", "Setting view for Tablet");
                if(!AppUtils.isTabletDevice()) {
                    isTablet = false;
                }
                if(isTablet) {
                    ((TextView)this.findViewById(IdRes.sa_suw_find_description)).setText(StringRes.sa_find_your_lost_earbuds_even_when_theyre_not_connected_to_your_tablet);
                }
            }
        }
        else {
            SALog.d("SamsungAccountActivity", "Setting view for non-Samsung device.");
            TextView description = (TextView)this.findViewById(IdRes.sa_suw_description);
            description.setText(StringRes.sa_one_account_any_device_just_for_you);
            // 4 is TEXT_ALIGNMENT_CENTER.
            description.setTextAlignment(4);
            ((ImageView)this.findViewById(IdRes.sa_suw_switching_icon)).setVisibility(8);
            ((TextView)this.findViewById(IdRes.sa_suw_switching_description)).setVisibility(8);
            ((ImageView)this.findViewById(IdRes.sa_suw_find_icon)).setVisibility(8);
            ((TextView)this.findViewById(IdRes.sa_suw_find_description)).setVisibility(8);
        }
    }
}
