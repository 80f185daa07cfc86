/*
 * Holds helpers shared by drawer list adapters: a static four-thread executor and a mapping from a
 * device's type code to its drawer icon.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import android.widget.BaseAdapter;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.pearlmgr.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class DrawerListAdapter extends BaseAdapter {

    /**
     * Shared by every subclass and never shut down here; at most four tasks run at once and
     * further ones wait in its queue.
     */
    public static Executor THREAD_POOL = Executors.newFixedThreadPool(4);


    public static int getDeviceDrawerIcon(String btAddress) {
        int _id;
        // Type codes 0 to 4 each map to their own icon; any other code returned for the address
        // gets the add-device icon.
        switch (UhmFwUtil.getType(btAddress)) {
            case 0: {
                _id = R.drawable.home_device_watch;
                break;
            }
            case 1: {
                _id = R.drawable.home_device_fit;
                break;
            }
            case 2: {
                _id = R.drawable.home_device_buds_pro;
                break;
            }
            case 3: {
                _id = R.drawable.device_dashboard_ic_buds_pro3;
                break;
            }
            case 4: {
                _id = R.drawable.home_chooser_activity_list_ring;
                break;
            }
            default: {
                _id = R.drawable.home_device_add;
                break;
            }
        }
        return _id;
    }
}
