/*
 * Builds a settings search section and fills searchResults from settingsItems for display. The
 * constructor inflates the same searchable_menus layout as the home section but keeps only the
 * count text and the recycler view, leaving the title untouched. createData tags each SettingsItem
 * with a row kind and a layout controller and collects the items, adding a footer when the input
 * list exists. It then posts the current message value to the handler.
 */
package app.search3;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.picker.widget.e_2;
import androidx.recyclerview.widget.RecyclerView;

import app.persistence.TaggedHolder;

import com.bumptech.glide.d_2;

import res.IdRes;
import res.LayoutIds;

import fota.FotaUtil;

import java.util.ArrayList;
import java.util.List;

import settings.SettingsItem;

/**
 * Search section for settings menus (the tips group too, with its own title, icon and message 4).
 * settingsItems must be assigned before createData.
 */
public final class SearchableSettingsView {
    public SettingItemsAdapter adapter;
    public final TaggedHolder callback;
    public final Context context;
    public final Handler handler;
    public String query;
    public RecyclerView recyclerView;
    public View rootView;
    public ArrayList searchResults;
    public TextView titleNumber;
    public List settingsItems;
    /**
     * Public and not final, so it can be changed before createData; the value is read only at send
     * time, and 3 is used otherwise.
     */
    public int message = 3;

    public SearchableSettingsView(Context context, TaggedHolder accessory, e_2 handler) {
        this.context = context;
        this.handler = handler;
        this.callback = accessory;
        d_2.z("Pearl_SettingsView", "init");
        View viewInflate = LayoutInflater.from(context).inflate(LayoutIds.searchable_menus, null);
        this.rootView = viewInflate;
        this.titleNumber = (TextView) viewInflate.findViewById(IdRes.title_setting_number);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(IdRes.recycler_view);
    }

    public final void createData(String query) {
        d_2.q0("Pearl_SettingsView", "createData: inside query: " + query);
        this.query = query;
        // Rebuilt on every call, so earlier references to the old list keep their old contents.
        this.searchResults = new ArrayList();
        if (this.settingsItems != null) {
            for (SettingsItem settingsItem : (List<SettingsItem>) this.settingsItems) {
                d_2.q0("Pearl_SettingsView", "createData: found the menu");
                d_2.q0("Pearl_SettingsView", "searchResultList size : " + this.settingsItems.size());
                d_2.q0("Pearl_SettingsView", "item getTitle : " + settingsItem.title);
                int type = settingsItem.type;
                // Same mapping as the home section: type 0 gives 1001, 1 gives 1002, 2 keeps 1003,
                // and anything else gives -1, which the adapter treats as a footer row.
                int viewType = 1003;
                if (type == 0) {
                    viewType = 1001;
                } else if (type == 1) {
                    viewType = 1002;
                } else if (type != 2) {
                    viewType = -1;
                }
                settingsItem.index = viewType;
                // The parent is overwritten on each call with a controller derived from the item's
                // tag, mutating the items shared with settingsItems.
                settingsItem.parent = FotaUtil.createLayoutController(settingsItem.tag);
                this.searchResults.add(settingsItem);
                if (settingsItem.extra == null) {
                    d_2.F1("Pearl_SettingsView", "createData: image data is null so cannot add the data");
                }
            }
            // The trailing 1004 entry marks the footer row; SettingItemsAdapter drops the last
            // entry of its input and adds its own footer.
            SettingsItem settingsItem_footer = new SettingsItem(0);
            settingsItem_footer.parent = null;
            settingsItem_footer.index = 1004;
            this.searchResults.add(settingsItem_footer);
        } else {
            d_2.F1("Pearl_SettingsView", "createData: appsSetupList is NULL");
        }
        // The message is sent on both paths, including when settingsItems is null.
        this.handler.sendEmptyMessage(this.message);
    }
}
