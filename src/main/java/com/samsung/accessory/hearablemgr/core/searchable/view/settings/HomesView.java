/*
 * Builds the panel that lists settings search results under a fixed title and icon, with a count
 * and a RecyclerView. Callers pass the raw results to setData. createData then tags each item with
 * a view type and an action controller, appends a footer placeholder and sends message 7 to the
 * given handler. createView builds a SettingItemsRecyclerAdapter over that prepared list and
 * returns the inflated panel. The items from setData are changed in place, and refreshHomesView
 * redraws rows only once createView has made the adapter.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.settings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.core.searchable.command.SearchFactory;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchView;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This class implements the view for the home page when we are doing a fresh search on search activity, for example fresh search after the selection of the
 * auto suggestion is cleared, or search icon is selected from the homepage.
 * All the processing for the data to be displayed on homepage for both cases of search like from menu, search without any entry are done here
 *
 */

public class HomesView implements SearchView {

    public View menuView;

    public final Context mContext;

    public final SearchViewsHelperInterface saveSearchListener;
    public final Handler mHandler;
    public TextView titleText;
    public TextView titleNumber;
    public ImageView titleIcon;
    public RecyclerView menusRecyclerView;
    public List<SettingsItem> searchResultList;
    public SettingItemsRecyclerAdapter menusRecyclerAdapter;
    public List<SettingsItem> settingsViewData;
    public String query;


    public HomesView(final Context context, SearchViewsHelperInterface saveSearchListener, Handler handler) {
        mContext = context;
        mHandler = handler;
        this.saveSearchListener = saveSearchListener;
        init();
    }

    public final void init() {
        SearchLog.d("Pearl_HomesView", "init");
        // Inflated with no parent, so the view returned by createView must be attached by the
        // caller.
        menuView = LayoutInflater.from(mContext).inflate(R.layout.searchable_menus, null);
        titleText = menuView.findViewById(R.id.title_setting_text);
        titleNumber = menuView.findViewById(R.id.title_setting_number);
        menusRecyclerView = menuView.findViewById(R.id.recycler_view);
        titleIcon = menuView.findViewById(R.id.search_group_icon);
        titleText.setText(R.string.galaxy_wearable);
        titleIcon.setImageResource(R.drawable.ic_galaxy_wearble);

    }

    @Override
    public void setData(List searchResultList) {
        this.searchResultList = searchResultList;
    }

    @Override
    public void createData(String queryKey) {
        SearchLog.i("Pearl_HomesView", "createData: inside query: " + queryKey);
        this.query = queryKey;
        // A fresh list on each call, so a new search never keeps rows from an earlier query; it
        // stays empty when no results were set.
        settingsViewData = new ArrayList<>();
        if ((searchResultList != null)) {
            for (SettingsItem item : searchResultList) {
                SearchLog.i("Pearl_HomesView", "createData: found the menu");
                SearchLog.i("Pearl_HomesView", "searchResultList size : " + searchResultList.size());
                SearchLog.i("Pearl_HomesView", "item getTitle : " + item.getTitle());
                // Changes the caller's own item: controlState 0, 1 and 2 become view types 1001,
                // 1002 and 1003.
                item.setViewType(getViewTypeForSettingItems(item.getControlState()));
                // invoke controller factory for execute
                item.setActionController(SearchFactory.createController(mContext, item.getClickId()));
                settingsViewData.add(item);
                SearchLog.i("Pearl_HomesView", "settingsViewData size : " + settingsViewData.size());
                if (item.getIcon() == null) {
                    SearchLog.w("Pearl_HomesView", "createData: image data is null so cannot add the data");
                }
            }
            // Trailing placeholder with view type 1004. The results adapter treats the last list
            // entry as this marker and adds its own footer row, so the placeholder is never shown
            // as a result.
            SettingsItem i = new SettingsItem("Title", "Subtitle", "Path", "0", "", null, true, 0, 0, 0,"dummy", 0,"");
            i.setActionController(null);
            i.setViewType(1004);
            settingsViewData.add(i);
        } else {
            SearchLog.w("Pearl_HomesView", "createData: appsSetupList is NULL");
        }
        // Sent whether or not results were set, so the handler hears about every createData call.
        mHandler.sendEmptyMessage(7);
    }

    @Override
    public View createView() {
        SearchLog.d("Pearl_HomesView", "createView: inside");
        // create recycler view adapter setup the data and add the view
        menusRecyclerAdapter = new SettingItemsRecyclerAdapter(settingsViewData, saveSearchListener, query, mContext);
        menusRecyclerView.setAdapter(menusRecyclerAdapter);
        menusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        try {
            // Subtracts the placeholder: five results make a list of six, and the count reads 5.
            String text = String.format("%d", (settingsViewData.size()-1));
            titleNumber.setText(text);
        } catch (Exception e) {
            SearchLog.e("Pearl_HomesView", "SettingsView Exception in setting text " + e.getMessage());
        }
        return menuView;
    }

    public void refreshHomesView() {
        if(menusRecyclerAdapter != null) {
            menusRecyclerAdapter.notifyDataSetChanged();
            SearchLog.i("Pearl_HomesView", "refreshHomesView ");
        }
    }

    /**
     * Any controlState outside 0 to 2 yields -1, which the results adapter renders with the footer
     * layout.
     */
    public final int getViewTypeForSettingItems(int controlState) {
        int viewType = -1;
        switch (controlState) {
            case 0:
                viewType = 1001;
                break;
            case 1:
                viewType = 1002;
                break;
            case 2:
                viewType = 1003;
                break;
        }
        return viewType;
    }
}
