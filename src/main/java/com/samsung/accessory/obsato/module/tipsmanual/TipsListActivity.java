/*
 * Shows a screen with a user-guide row above a scrolling list of five fixed tips, each with a
 * title, a description joined from string resources, and a thumbnail. onCreate sets up the toolbar
 * and a search button with an enlarged touch area, then initView fills the views and hands the
 * list to TipsListAdapter. Tapping the user-guide row calls startUserManual. When a network check
 * passes, that opens a region-specific online manual address from getOnlineUserManualUrl;
 * otherwise it shows a no-network dialog.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.obsato.common.util.TouchExpansionView;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;

import braladex.android.util.Log;

public class TipsListActivity extends AppCompatActivity {
    /**
     * Log tag for every message this class writes; it is static so the static helpers below can
     * use it too.
     */
    private static final String TAG = "Pearl_" + TipsListActivity.class.getSimpleName();

    /**
     * Holds this activity itself, so the list builder and the layout manager can read strings and
     * resources from it.
     */
    public Context mContext;
    public RelativeLayout mUserGuideLayout;
    public TextView mTextTitleUserGuide;
    public RecyclerView mTipsListView;
    public TipsListAdapter mTipsListAdapter = null;
    public ArrayList<TipsListData> mTipsList;

    public ImageView searchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        // Must be set before initView runs, because initTipsListForPearlBerryZenith reads every
        // string through mContext.
        mContext = this;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        searchButton = findViewById(R.id.search_button);
        // The click listener goes on the expansion wrapper rather than on the button, so taps in
        // the widened area around the icon also open search.
        TouchExpansionView expand = new TouchExpansionView(searchButton);
        expand.setOnClickListener(view -> {
            Navigator.startSearchActivity(TipsListActivity.this);
        });

        // Runs after setContentView, because initView looks up views in the inflated layout and
        // would get null before it exists.
        initView();
    }

    /**
     * Builds the five tips in display order with IDs 1 to 5. The adapter later sends each ID to
     * the viewer screen, so each ID has to match a page there. Descriptions are joined from
     * resources: for example, tip 2 joins four gesture names with " | " and appends the settings
     * hint after " - ".
     */
    public final ArrayList<TipsListData> initTipsListForPearlBerryZenith(){
        Log.i(TAG, "initTipsListDataForPearlBerryZenith");

        ArrayList<TipsListData> tipsList = new ArrayList<>();

        // ID, title, description, thumbnail
        tipsList.add(new TipsListData(1, mContext.getString(R.string.tips_check_your_earbud_fit), mContext.getString(R.string.tips_how_to_wear_desc1) + " " + mContext.getString(R.string.tips_how_to_wear_desc3), Application.getContext().getDrawable(R.drawable.tips_thumbnail_pairing_with_a_phone_or_tablet)));
        tipsList.add(new TipsListData(2, mContext.getString(R.string.settings_touchpad), mContext.getString(R.string.tips_single_tap) + " | " + mContext.getString(R.string.tips_double_tap) + " | " +  mContext.getString(R.string.tips_triple_tap) + " | " +  mContext.getString(R.string.tips_touch_hold) + " - " + mContext.getString(R.string.tips_turn_on_touch_controls_in_settings), Application.getContext().getDrawable(R.drawable.tips_thumbnail_pairing_with_a_phone_or_tablet)));
        tipsList.add(new TipsListData(3, mContext.getString(R.string.tips_add_widget), mContext.getString(R.string.tips_add_widget_desc), Application.getContext().getDrawable(R.drawable.tips_thumbnail_360_audio_recording)));
        tipsList.add(new TipsListData(4, mContext.getString(R.string.tips_pairing_title), mContext.getString(R.string.tips_pairing_desc_1) + " " + mContext.getString(R.string.tips_pairing_desc_2), Application.getContext().getDrawable(R.drawable.tips_thumbnail_pairing_with_a_phone_or_tablet)));
        tipsList.add(new TipsListData(5, mContext.getString(R.string.tips_healthy_earbud_use), mContext.getString(R.string.tips_healthy_earbud_use_desc_1) + " " + mContext.getString(R.string.tips_healthy_earbud_use_desc_2), Application.getContext().getDrawable(R.drawable.tips_thumbnail_adaptive_noise_control)));

        return tipsList;
    }

    public final void initView(){
        mTextTitleUserGuide = findViewById(R.id.text_title_user_guide);
        ImageView imageIconUserGuide = findViewById(R.id.image_icon_user_guide);
        // Tints the guide icon with the same colour resource used for list titles.
        imageIconUserGuide.setColorFilter(Application.getContext().getColor(R.color.selector_list_title_color));

        // Chooses the row label with the platform UI version check for 60100: the user-guide
        // string when it passes, the user-manual string otherwise.
        if (Util.isSupportOneUIVersion(60100)) {
            mTextTitleUserGuide.setText(R.string.user_guide);
        } else {
            mTextTitleUserGuide.setText(R.string.user_manual);
        }

        mUserGuideLayout = findViewById(R.id.layout_item_user_guide);
        mUserGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Clicked UserGuideLayout");
                startUserManual(TipsListActivity.this);
            }
        });

        mTipsListView = findViewById(R.id.menu_list);
        mTipsListView.setLayoutManager(new LinearLayoutManager(mContext));
        // With no item animator, data refreshes redraw rows without change animations.
        mTipsListView.setItemAnimator(null);

        mTipsList = initTipsListForPearlBerryZenith();
        mTipsListAdapter = new TipsListAdapter(mTipsList, TipsListActivity.this);
        mTipsListView.setAdapter(mTipsListAdapter);
        mTipsListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Records an analytics event for leaving by the Up button before the activity closes.
        SamsungAnalyticsUtil.sendEvent("1000", "268");
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Static so any Activity can open the manual; the given activity is both the browser launch
     * source and the dialog host.
     */
    public static void startUserManual(Activity activity) {
        Log.d(TAG, "startUserManual()");
        SamsungAnalyticsUtil.sendEvent("2342", "263");
        // Check network connection
        if (Util.getActiveNetworkInfo() >= 0){
            UiUtil.startWebBrowser(activity, getOnlineUserManualUrl());
        }
        else{
            // Show popup message when there is no network connection
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.no_network_connect));
            // China models get a different no-network description string; every other model gets
            // the default one.
            if(Util.isChinaModel())
                builder.setMessage(activity.getString(R.string.no_network_connect_description_chn));
            else
                builder.setMessage(activity.getString(R.string.no_network_connect_description));
            // OK only cancels the dialog; nothing is retried afterwards.
            builder.setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }

    /**
     * Builds the manual address from a fixed base, a region segment, the value in modelName and a
     * fixed suffix. The sales code picks the region: a US code adds "us/", a Canada code adds
     * "ca/", and any other code adds just "/", so the address then carries no region part.
     */
    public static String getOnlineUserManualUrl() {
        String strSalesCode = Util.getSalesCode();

        Log.d(TAG, "salesCode = " + strSalesCode);

        StringBuilder onlineUserManualUrlBuilder = new StringBuilder();
        String modelName = "SM-R400N";

        if (Util.isUSAModel(strSalesCode)) { // US model
            onlineUserManualUrlBuilder.append("http://manual.example/m-manual/mod").append("us/").append(modelName).append("/nos");
        } else if (Util.isCanadaModel(strSalesCode)) { // CA  model
            onlineUserManualUrlBuilder.append("http://manual.example/m-manual/mod").append("ca/").append(modelName).append("/nos");
        } else{
            onlineUserManualUrlBuilder.append("http://manual.example/m-manual/mod").append("/").append(modelName).append("/nos");
        }

        return onlineUserManualUrlBuilder.toString();
    }
}
