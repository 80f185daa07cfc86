/*
 * Array adapter that starts with an empty list and binds each item's text into android.R.id.text1.
 */
package app.receiver;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ItemIdArrayAdapter extends ArrayAdapter {

    public ItemIdArrayAdapter(Context context, int resource) {
        super(context, resource, android.R.id.text1, (List) new ArrayList());
    }

    @Override
    public final long getItemId(int position) {
        // Each item's id is its position, so ids stay stable only while items are not inserted,
        // removed or reordered ahead of it.
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
