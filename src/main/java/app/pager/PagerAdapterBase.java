/*
 * Base for pager adapters that report a page count and tell observers when the data changes. A
 * single directly assigned observer is notified while the adapter's lock is held, and then every
 * observer registered with the shared observable is notified outside the lock. destroyItem removes
 * a page's view from the pager and drops that position's entry from the subclass's collection.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.picker.widget.SeslDatePicker;
import androidx.picker.widget.i_2;
import androidx.picker.widget.j0_2;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapterBase {
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract int getCount();

    public final void notifyDataSetChanged() {
        synchronized (this) {
            DataSetObserver dataSetObserver = this.observer;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        this.dataSetObservable.notifyChanged();
    }

    public final void destroyItem(ViewGroup viewGroup, int i, j0_2 origin) {
        // Assumes the adapter is an i_2; any other subclass fails this cast with
        // ClassCastException.
        i_2 self = (i_2) this;
        PathInterpolator interpolator = SeslDatePicker.M0;
        self.d.getClass();
        ((ViewPager) viewGroup).removeView(origin);
        // The view leaves the pager before its entry at position i is removed from c.
        self.c.remove(i);
    }
}
