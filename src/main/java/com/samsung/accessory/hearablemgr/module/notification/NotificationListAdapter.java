/*
 * Keeps two lists: allItems, the full list last given to setList, and items, the rows on screen,
 * which start as a copy of allItems and are replaced by each filter result. Both lists hold the
 * same NotificationItem objects, so a switch that writes item.checked changes the item in both.
 * The select-all counts walk items, so after a search they cover only the matching rows. The
 * enabled flag applies to every bound row, which is why setEnable redraws the whole list.
 */
package com.samsung.accessory.hearablemgr.module.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.notification.NotificationCache;
import app.notification.NotificationConstants;
import app.notification.NotificationItem;
import res.IdRes;
import res.LayoutIds;

/**
 * The read-aloud app rows: icon, name and the app's switch. The list shown is the one last set,
 * narrowed by the search filter (app names containing the keyword, case ignored). A tap on the
 * row opens the app's details; the switch changes the app's setting. The incoming-call entry is
 * left out of the select-all counts.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> implements Filterable {

    /**
     * Callbacks to the screen that holds the list: a switch was toggled (given by adapter
     * position), a row was tapped, or a filter produced a list of the given size.
     */
    public interface ICheckedNotificationApp {
        void setCheckedApp(int position);

        void onClickAppSettingDetail(NotificationItem data);

        void onChangeSearchList(int listSize);
    }

    public final Context context;
    public final ICheckedNotificationApp listener;
    public ArrayList<NotificationItem> allItems;
    public ArrayList<NotificationItem> items;
    public boolean enabled = true;

    public NotificationListAdapter(Context context, ArrayList<NotificationItem> list, ICheckedNotificationApp listener) {
        this.context = context;
        this.listener = listener;
        setList(list);
    }

    public void setList(ArrayList<NotificationItem> list) {
        // A null list is treated as empty, so the counts, binding and filter never meet a null
        // list.
        allItems = list != null ? list : new ArrayList<>();
        // This is a separate list, so replacing items with a filter result never changes allItems.
        items = new ArrayList<>(allItems);
    }

    public ArrayList<NotificationItem> getList() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * For example, 5 shown rows that include the incoming-call entry give 4.
     */
    public int getCanCheckCount() {
        int count = 0;
        for (NotificationItem item : items) {
            if (!NotificationConstants.INCOMING_CALL_PACKAGENAME.equals(item.packageName)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Only shown rows count, so the result is never above getCanCheckCount, e.g. 3 of 4.
     */
    public int getCheckedCount() {
        int count = 0;
        for (NotificationItem item : items) {
            if (item.checked && !NotificationConstants.INCOMING_CALL_PACKAGENAME.equals(item.packageName)) {
                count++;
            }
        }
        return count;
    }

    /** Rows follow the read-aloud switch: off, they are shown disabled. */
    public void setEnable(boolean enable) {
        enabled = enable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(LayoutIds.notification_app_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationItem item = items.get(position);
        holder.iconImage.setImageDrawable(NotificationCache.getAppIcon(context, item.packageName, item.entryFlag, item.iconId));
        holder.titleText.setText(item.appName);
        holder.titleText.setEnabled(enabled);
        holder.notificationSwitch.setEnabled(enabled);
        holder.notificationSwitch.setChecked(item.checked);
        holder.rowLayout.setEnabled(enabled);
        // Listeners are set on every bind because holders are reused; each lambda captures the
        // item of the position just bound.
        holder.rowLayout.setOnClickListener(view -> listener.onClickAppSettingDetail(item));
        holder.notificationSwitch.setOnClickListener(view -> {
            // The switch has already flipped by the time the click arrives, so its new state is
            // copied into the shared item.
            item.checked = holder.notificationSwitch.isChecked();
            // The holder's current adapter position is read at click time, since the row may have
            // moved since it was bound.
            listener.setCheckedApp(holder.getAdapterPosition());
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence keyword) {
                // A null keyword becomes "", which every non-null name contains, so the whole list
                // comes back; Locale.ROOT keeps the case folding the same on every device
                // language.
                String text = keyword == null ? "" : keyword.toString().toLowerCase(Locale.ROOT);
                ArrayList<NotificationItem> found = new ArrayList<>();
                // The filter always starts from allItems, so a shorter keyword brings back rows
                // that an earlier search hid.
                for (NotificationItem item : allItems) {
                    if (item.appName != null && item.appName.toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence keyword, FilterResults results) {
                // The filtered list replaces the shown one.
                items = (ArrayList<NotificationItem>) results.values;
                notifyDataSetChanged();
                // The size is 0 when nothing matched.
                listener.onChangeSearchList(items.size());
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View rowLayout;
        public final ImageView iconImage;
        public final TextView titleText;
        public final SwitchCompat notificationSwitch;

        public ViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(IdRes.notifiation_list);
            iconImage = view.findViewById(IdRes.listview_iconimg);
            titleText = view.findViewById(IdRes.textview1);
            notificationSwitch = view.findViewById(IdRes.noti_listview_cb);
        }
    }
}
