/*
 * Builds the tips section of the search results, using the same flow as the settings section.
 * setData stores the matched SettingsItem list. createData gives each item a row type and a click
 * controller, then appends a placeholder row. createView binds the prepared list to a
 * SettingItemsRecyclerAdapter. This section differs in two ways: init fills in a fixed tips title
 * and icon, and createData posts message 4 to the handler given at construction. createView reads
 * the list built by createData, so it must run afterwards.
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

public class TipsView implements SearchView {

    private static final String TAG = "Pearl_TipsView";

    public final Context mContext;
    public List<SettingsItem> settingsViewData;
    public View menuView;
    public RecyclerView menusRecyclerView;
    public TextView titleText, titleNumber;
    public ImageView titleImage;
    public List<SettingsItem> searchResultList;
    public String query;
    public final SearchViewsHelperInterface saveSearchListener;
    public SettingItemsRecyclerAdapter menusRecyclerAdapter;

    public final Handler mHandler;

    public TipsView(Context context, SearchViewsHelperInterface saveSearchList, Handler handler) {
        mContext = context;
        mHandler = handler;
        saveSearchListener = saveSearchList;
        init();
    }

    /**
     * Inflates the same searchable_menus layout as the settings section, then sets the tips title
     * string and tips icon on it. The root has no parent until the view returned by createView is
     * attached.
     */
    public final void init() {
        SearchLog.d(TAG, "init");
        menuView = LayoutInflater.from(mContext).inflate(R.layout.searchable_menus, null);
        titleText = menuView.findViewById(R.id.title_setting_text);
        titleNumber = menuView.findViewById(R.id.title_setting_number);
        menusRecyclerView = menuView.findViewById(R.id.recycler_view);

        titleText.setText(R.string.tips_title);

        titleImage = menuView.findViewById(R.id.search_group_icon);
        titleImage.setImageResource(R.drawable.home_settings_ic_tips_inline_que);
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


                // Control states 0, 1 and 2 map to 1001, 1002 and 1003; anything else yields -1.
                item.setViewType(getViewTypeForSettingItems(item.getControlState()));

                // code to send view controller action.
                item.setActionController(SearchFactory.createController(mContext, item.getClickId()));

                // Items without an icon are still kept; the check that follows only writes a
                // warning.
                settingsViewData.add(item);

                if (item.getIcon() == null) {
                    SearchLog.w(TAG, "createData: image data is null so cannot add the data");
                }

            }
            // adding dummy data at the end of the list
            SettingsItem dummyData = new SettingsItem("Title", "Subtitle", "Path","0","",
                    null,true,0,0,0, "dummy",0,"");
            // The placeholder row has no click controller, and type 1004 sets it apart from the
            // 1001 to 1003 given to real rows.
            dummyData.setActionController(null);
            dummyData.setViewType(1004);
            settingsViewData.add(dummyData);
        } else {
            SearchLog.w(TAG, "createData: appsSetupList is NULL");
        }
        // Sent after every call, whether or not any results were present.
        mHandler.sendEmptyMessage(4);
    }

    @Override
    public View createView() {
        SearchLog.d(TAG, "createView: inside");
        // The adapter is recreated on each call with the current rows and query; no reference to
        // the earlier adapter is kept.
        menusRecyclerAdapter = new SettingItemsRecyclerAdapter(settingsViewData, saveSearchListener, query, mContext);
        menusRecyclerView.setAdapter(menusRecyclerAdapter);
        menusRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        try {
            // The count leaves out the trailing placeholder: two tips give three rows, and the
            // label reads 2. A failure while setting the label is only logged, and the view is
            // returned anyway.
            String text = String.format("%d", settingsViewData.size()-1);
            titleNumber.setText(text);
        }catch (Exception e) {
            SearchLog.e(TAG, "SettingsView Exception in setting text " + e.getMessage());
        }
        return menuView;
    }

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
