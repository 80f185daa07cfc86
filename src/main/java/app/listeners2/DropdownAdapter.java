/*
 * Supplies the rows of a single-choice dropdown list, one row per string in items, with the row at
 * selectedIndex highlighted. DropdownListPopup builds it with the same items and selection, sets
 * it on its ListView, and also calls getView once per row to measure how large the popup must be.
 * A null items array acts as an empty list in getCount and yields null from getItem. A null
 * selectedIndex becomes -1, which no position matches, so every row is drawn unselected.
 */
package app.listeners2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;

import app.listeners.AppHelper;
import res.ColorIds;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

public final class DropdownAdapter extends BaseAdapter {
    public final Context context;
    public final String[] items;
    public final int selectedIndex;

    public DropdownAdapter(final NotificationDetailActivity context, final String[] items, final Integer selectedIndex) {
        AppHelper.checkParamNotNull(context, "context");
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex != null ? selectedIndex : -1;
    }

    @Override
    public final int getCount() {
        final String[] strings = this.items;
        if (strings != null) {
            AppHelper.checkNotNullNpe(strings);
            return strings.length;
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(final int i) {
        final String[] strings = this.items;
        return strings != null ? strings[i] : null;
    }

    @Override
    public final long getItemId(final int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        AppHelper.checkParamNotNull(parent, "parent");
        // A row is inflated when the list has none to reuse, and then filled.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(LayoutIds.popup_dropdown_list_item, parent, false);
        }

        final TextView textView = (TextView) convertView.findViewById(IdRes.text_view);
        final ImageView imageView = (ImageView) convertView.findViewById(IdRes.image_view);

        final String[] strings = this.items;
        // text stays null when items is null, so the row shows no text and the content description
        // ends in the word "null".
        String text = null;
        if (strings != null) {
            text = strings[position];
        }
        textView.setText((CharSequence) text);

        // Both branches set color, typeface, description and image visibility, because a recycled
        // convertView still carries whatever styling the previous row gave it.
        if (position == this.selectedIndex) {
            textView.setTextColor(parent.getResources().getColor(ColorIds.colorPrimary));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            // Accessibility services read the selection state from this prefix, for example
            // "<selected string> Alarm".
            textView.setContentDescription(this.context.getResources().getString(StringRes.selected) + " " + text);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(parent.getResources().getColor(ColorIds.title_text_normal_color));
            textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
            textView.setContentDescription(this.context.getResources().getString(StringRes.not_selected) + " " + text);
            // INVISIBLE rather than GONE keeps the image's space in the layout, so selected and
            // unselected rows take up the same width.
            imageView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
