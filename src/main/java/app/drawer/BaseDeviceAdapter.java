/*
 * Abstract list adapter base; loading the class sets the shared default view type to 0 and creates
 * a fixed pool of four threads.
 */
package app.drawer;

import android.widget.BaseAdapter;

import java.util.concurrent.Executors;

public abstract  class BaseDeviceAdapter extends BaseAdapter
{
    public static final int defaultViewType;

    static
    {
        defaultViewType = 0;
        Executors.newFixedThreadPool(4);
    }
}
