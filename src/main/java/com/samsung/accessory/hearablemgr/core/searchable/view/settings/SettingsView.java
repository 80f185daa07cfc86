/*
 * Builds the settings section of the search results from a list of matched SettingsItem objects.
 * setData stores that list. createData gives each item a row type and a click controller, appends
 * a trailing placeholder row, and posts message 3 to the handler passed in. createView then binds
 * the prepared list to a SettingItemsRecyclerAdapter inside a view that was inflated once at
 * construction. createView reads the list that createData built, so createData must run first.
 * refreshSettingsView redraws the rows only after createView has made an adapter.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.settings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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

public class SettingsView implements SearchView {

    private static final String TAG = "Pearl_SettingsView";

    public final Context mContext;
    public List<SettingsItem> settingsViewData;
    public View mMenusView;
    public RecyclerView mMenusRecyclerView;
    public TextView mTitleNumber;
    public List<SettingsItem> searchResultList;
    public String query;
    public final SearchViewsHelperInterface saveSearchListener;
    public SettingItemsRecyclerAdapter mMenusRecyclerAdapter;

    public final Handler mHandler;

    public SettingsView(Context context, SearchViewsHelperInterface saveSearchList, Handler handler) {
        mContext = context;
        mHandler = handler;
        saveSearchListener = saveSearchList;
        init();
    }

    /**
     * Inflates the layout with no parent, so the root stays detached until someone attaches the
     * view that createView returns. Only the count label and the recycler are looked up here; the
     * recycler gets its adapter later, in createView.
     */
    public final void init() {
        SearchLog.d(TAG, "init");
        mMenusView = LayoutInflater.from(mContext).inflate(R.layout.searchable_menus, null);
        mTitleNumber = mMenusView.findViewById(R.id.title_setting_number);
        mMenusRecyclerView = mMenusView.findViewById(R.id.recycler_view);

    }

    @Override
    public void setData(List searchResultList) {
        this.searchResultList = searchResultList;
    }

    @Override
    public void createData(final String query) {
        SearchLog.i(TAG, "createData: inside query: " + query);
        this.query = query;
        settingsViewData = new ArrayList<>();

        if (searchResultList != null) {
            for (SettingsItem item : searchResultList) {
                SearchLog.i(TAG, "createData: found the menu");
                SearchLog.i(TAG, "searchResultList size : " + searchResultList.size());
                SearchLog.i(TAG, "item getTitle : " + item.getTitle());

                // Maps the control state to a row type: for example, state 1 becomes 1002, and an
                // unknown state 7 becomes -1.
                item.setViewType(getViewTypeForSettingItems(item.getControlState()));

                // code to send view controller action.
                item.setActionController(SearchFactory.createController(mContext, item.getClickId()));

                // The item is added even when it has no icon; the null check below only logs a
                // warning.
                settingsViewData.add(item);

                if (item.getIcon() == null) {
                    SearchLog.w(TAG, "createData: image data is null so cannot add the data");
                }

            }
            // adding dummy data at the end of the list
            SettingsItem dummyData = new SettingsItem("Title", "Subtitle", "Path","0","",
                    null,true,0,0,0, "dummy",0,"");
            // The placeholder has no controller and gets view type 1004, a value that no control
            // state maps to.
            dummyData.setActionController(null);
            dummyData.setViewType(1004);
            settingsViewData.add(dummyData);
        } else {
            SearchLog.w(TAG, "createData: appsSetupList is NULL");
        }
        // Sent on every call, including when the result list was null.
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public View createView() {
        SearchLog.d(TAG, "createView: inside");
        // A new adapter is built each time from the current rows and query; refreshSettingsView
        // later notifies only this latest instance.
        mMenusRecyclerAdapter = new SettingItemsRecyclerAdapter(settingsViewData, saveSearchListener, query, mContext);
        mMenusRecyclerView.setAdapter(mMenusRecyclerAdapter);
        mMenusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        try {
            // Subtracts one so the trailing placeholder isn't counted: four results make a list of
            // five, and the label shows 4. Any exception while setting the text is logged, and the
            // view is still returned.
            String text = String.format("%d", settingsViewData.size() - 1);
            mTitleNumber.setText(text);
        }catch (Exception e) {
            SearchLog.e(TAG, "SettingsView Exception in setting text " + e.getMessage());
        }
        return mMenusView;
    }

    public void refreshSettingsView() {
        if (mMenusRecyclerAdapter != null) {
            mMenusRecyclerAdapter.notifyDataSetChanged();
            SearchLog.i(TAG, "refreshSettingsView ");
        }
    }

    /**
     * Used for every real row in createData; the placeholder's 1004 is set directly and never
     * comes from here.
     */
    public final int getViewTypeForSettingItems(int controlState){
        return switch (controlState) {
            case 0 ->
                    1001;
            case 1 ->
                    1002;
            case 2 ->
                    1003;
            default -> -1;
        };
    }
}
