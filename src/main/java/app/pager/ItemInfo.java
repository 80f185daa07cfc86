/*
 * Mutable record describing one pager page, with no behaviour of its own.
 */
package app.pager;

import androidx.picker.widget.j0_2;

public final class ItemInfo {
    public j0_2 object;
    public int position;
    public boolean decor;
    public float widthFactor;
    public float offset;
}
