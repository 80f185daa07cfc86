/*
 * Holds an image view and a text view; both fields are public, mutable and start as null.
 */
package ui.list;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView imageView;
    public TextView textView;
}
