/*
 * Builds the home search section and turns a list of setup items into row data for it. The
 * constructor inflates the searchable_menus layout with no parent, looks up the title, count, list
 * and icon views, and sets a fixed title string and icon. createData reads appsSetupList, which
 * must be assigned first. It stamps each SettingsItem with a view type and a layout controller,
 * collects the items in a fresh settingsViewData list, and appends a footer entry. It then sends
 * empty message 7 to the handler.
 */
package app.search3;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.picker.widget.e_2;
import androidx.recyclerview.widget.RecyclerView;

import app.persistence.TaggedHolder;

import com.bumptech.glide.d_2;

import res.DrawableIds;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import fota.FotaUtil;

import java.util.ArrayList;
import java.util.List;

import settings.SettingsItem;

public final class SearchableHomeView {
    public SettingItemsAdapter adapter;
    public List appsSetupList;
    public final TaggedHolder callback;
    public final Context context;
    public final Handler handler;
    public ImageView groupIcon;
    public String query;
    public RecyclerView recyclerView;
    public View rootView;
    public ArrayList settingsViewData;
    public TextView titleText;
    public TextView numberText;

    /**
     * The e_2 argument is stored in a Handler field, so it must be a Handler subtype; createData
     * posts to it.
     */
    public SearchableHomeView(Context context, TaggedHolder accessory, e_2 handler) {
        this.context = context;
        this.handler = handler;
        this.callback = accessory;
        d_2.z("Pearl_HomesView", "init");
        // Inflating with a null parent leaves rootView unattached, so whoever shows this section
        // has to add rootView to a container.
        View viewInflate = LayoutInflater.from(context).inflate(LayoutIds.searchable_menus, null);
        this.rootView = viewInflate;
        this.titleText = (TextView) viewInflate.findViewById(IdRes.title_setting_text);
        this.numberText = (TextView) this.rootView.findViewById(IdRes.title_setting_number);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(IdRes.recycler_view);
        this.groupIcon = (ImageView) this.rootView.findViewById(IdRes.search_group_icon);
        this.titleText.setText(StringRes.galaxy_wearable);
        this.groupIcon.setImageResource(DrawableIds.ic_galaxy_wearble);
    }

    public final void createData(String query) {
        d_2.q0("Pearl_HomesView", "createData: inside query: " + query);
        this.query = query;
        // A new list is built on every call, so an adapter holding the previous list does not see
        // the new data; when appsSetupList is null it stays empty.
        this.settingsViewData = new ArrayList();
        if (this.appsSetupList != null) {
            for (SettingsItem settingsItem : (List<SettingsItem>) this.appsSetupList) {
                d_2.q0("Pearl_HomesView", "createData: found the menu");
                d_2.q0("Pearl_HomesView", "searchResultList size : " + this.appsSetupList.size());
                d_2.q0("Pearl_HomesView", "item getTitle : " + settingsItem.title);
                int type = settingsItem.type;
                // Maps type to row kind: 0 gives 1001, 1 gives 1002, 2 keeps 1003, and any other
                // value, e.g. 5, gives -1. SettingItemsAdapter renders any index other than 1001
                // or 1002 with the footer holder.
                int viewType = 1003;
                if (type == 0) {
                    viewType = 1001;
                } else if (type == 1) {
                    viewType = 1002;
                } else if (type != 2) {
                    viewType = -1;
                }
                // The items are changed in place, so the objects inside appsSetupList also get the
                // new index and parent.
                settingsItem.index = viewType;
                settingsItem.parent = FotaUtil.createLayoutController(settingsItem.tag);
                this.settingsViewData.add(settingsItem);
                d_2.q0("Pearl_HomesView", "settingsViewData size : " + this.settingsViewData.size());
                // An item whose extra is null is still added; only the diagnostic call runs.
                if (settingsItem.extra == null) {
                    d_2.F1("Pearl_HomesView", "createData: image data is null so cannot add the data");
                }
            }
            // The footer is appended only on the non-null path, so an empty but non-null list
            // yields exactly one footer entry.
            SettingsItem settingsItem_footer = new SettingsItem(0);
            settingsItem_footer.parent = null;
            settingsItem_footer.index = 1004;
            this.settingsViewData.add(settingsItem_footer);
        } else {
            d_2.F1("Pearl_HomesView", "createData: appsSetupList is NULL");
        }
        // The message is sent on both paths, including when appsSetupList is null.
        this.handler.sendEmptyMessage(7);
    }
}
