/*
 * Builds a dropdown popup listing strings, with one row marked as selected; the anchor view is
 * only checked and stored here. The constructor inflates the content layout and sets a
 * DropdownAdapter and a DropdownItemClickListener on its ListView. It then fixes the list's size
 * by measuring every row, and finally wraps the content in a PopupWindow. The click listener reads
 * listener and popupWindow back from this object, so listener, which starts null, must be assigned
 * before taps have any effect.
 */
package app.listeners2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.samsung.accessory.obsato.module.notification.NotificationDetailActivity;

import app.adapter.ServiceHolder;
import app.listeners.AppHelper;
import logging.AppLog;
import res.DimenRes;
import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;

public final class DropdownListPopup {
    public final Context context;
    public final View anchor;
    public PopupWindow popupWindow;
    public View contentView;
    public ListView listView;
    public ServiceHolder listener;

    public DropdownListPopup(final NotificationDetailActivity context, final View anchor, final String[] items, final Integer selectedIndex) {
        AppHelper.checkParamNotNull(context, "context");
        AppHelper.checkParamNotNull(anchor, "anchor");
        this.context = context;
        this.anchor = anchor;

        final DropdownAdapter dropdownAdapter = new DropdownAdapter(context, items, selectedIndex);

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Inflating with a null root drops the root element's own layout params; the PopupWindow
        // supplies the outer size instead.
        this.contentView = layoutInflater.inflate(LayoutIds.popup_dropdown_list, null);
        this.listView = (ListView) this.contentView.findViewById(IdRes.list_view);
        AdapterView<ListAdapter> adapterView = (AdapterView<ListAdapter>) this.listView;
        AppHelper.checkNotNullNpe(adapterView);
        adapterView.setAdapter((ListAdapter) dropdownAdapter);
        adapterView = (AdapterView<ListAdapter>) this.listView;
        AppHelper.checkNotNullNpe(adapterView);
        adapterView.setOnItemClickListener((AdapterView.OnItemClickListener) new DropdownItemClickListener(this));

        final ListView listView = this.listView;
        AppHelper.checkNotNullNpe(listView);
        // The loop makes the list as wide as its widest row and as tall as all rows together. For
        // example, rows of 120×48, 160×48 and 140×48 give a width of 160 and a height of 144.
        if (listView.getAdapter() != null) {
            final ListAdapter adapter = listView.getAdapter();
            int totalWidth = 0;
            int totalHeight = 0;
            final int itemCount = adapter.getCount();
            for (int popupItemPosition = 0; popupItemPosition < itemCount; ++popupItemPosition) {
                // Each row is inflated fresh with a null convertView just for measuring; these
                // views are not kept.
                final View onCreateView = adapter.getView(popupItemPosition, (View) null, listView);
                // MeasureSpec.UNSPECIFIED used as a whole spec equals size 0 with mode
                // UNSPECIFIED, so each row reports its natural size without any parent limit.
                onCreateView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                if (onCreateView.getMeasuredWidth() > totalWidth) {
                    totalWidth = onCreateView.getMeasuredWidth();
                }
                totalHeight += onCreateView.getMeasuredHeight();
            }

            AppLog.log("Pearl_DropdownListPopup", "setListViewFixedSize() : width=" + totalWidth + ", height=" + totalHeight);
            // These are the params the list got from its inflated parent layout; requestLayout
            // makes the new fixed size take effect.
            listView.getLayoutParams().width = totalWidth;
            listView.getLayoutParams().height = totalHeight;
            listView.requestLayout();
        }

        //set contentView to popupWindow
        this.popupWindow = new PopupWindow(this.contentView, -2, -2);
        // The window is created with -2 (WRAP_CONTENT) for both dimensions, so it follows the list
        // size fixed above; outside-touchable lets touches outside the window reach it.
        this.popupWindow.setOutsideTouchable(true);

        PopupWindow popupWindow = this.popupWindow;
        AppHelper.checkNotNullNpe(popupWindow);
        // Focusable together with outside-touchable lets a tap outside close the window, and lets
        // the window take key events such as back.
        popupWindow.setFocusable(true);

        popupWindow = this.popupWindow;
        AppHelper.checkNotNullNpe(popupWindow);
        popupWindow.setElevation(context.getResources().getDimension(DimenRes.popupmenu_margin_elevation));

        popupWindow = this.popupWindow;
        AppHelper.checkNotNullNpe(popupWindow);
        // The elevation set above casts its shadow from this background's outline.
        popupWindow.setBackgroundDrawable(context.getDrawable(DrawableIds.background_dropdown_list));
    }
}
