/*
 * Hosts the tips pager and its text page indicator, and keeps the loop going by moving from an end
 * copy to the matching real page once a scroll settles. currentPosition is shared by the page
 * callback, the indicator clicks and setIndicatorPosition, so each sees the slot the others last
 * moved to. onCreate picks the first page from intent extras. The options menu and the static
 * helpers open the online user manual, or show a dialog when there is no network.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.accessory.obsato.common.ui.PageTextIndicatorView;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.base.PermissionCheckActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class TipsAndUserManualActivity extends PermissionCheckActivity {
    private static final String TAG = "Pearl_TipsAndUserManualActivity";

    public TipsAdapter tipsAdapter;
    public ViewPager2 viewPager;
    public PageTextIndicatorView mPageIndicatorView;
    public MenuItem userManual;
    /**
     * Holds the adapter slot last shown, from 0 to item count minus 1; setIndicatorPosition
     * overwrites it on every selected page.
     */
    public int currentPosition;

    public String classname;

    public final ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.d(TAG, " onPageScrolled position() , positionOffset , positionOffsetPixels : " + position + "/" + positionOffset + "/" + positionOffsetPixels);
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Acts only once scrolling is idle: with 7 items, settling on copy slot 6 jumps
            // without animation to real slot 1, which fires onPageSelected again and so updates
            // currentPosition.
            if ((state == ViewPager2.SCROLL_STATE_IDLE) && (currentPosition == tipsAdapter.getItemCount() - 1)) {
                currentPosition = 1;
                viewPager.setCurrentItem(currentPosition, false);
            }

            // Mirror case: settling on copy slot 0 jumps to slot 5, the real page that slot 0
            // repeats.
            if ((state == ViewPager2.SCROLL_STATE_IDLE) && (currentPosition == 0)) {
                currentPosition = tipsAdapter.getItemCount() - 2;
                viewPager.setCurrentItem(tipsAdapter.getItemCount() - 2, false);
            }

            Log.d(TAG, "onPageScrollStateChanged " + state);
        }

        @Override
        public void onPageSelected(int position) {
            Log.d(TAG, "onPageSelected() , position  : " + position);
            // These branches test the slot held before this selection, but setIndicatorPosition at
            // the end then sets currentPosition to the new position in every case.
            if (currentPosition == 0) {
                currentPosition = tipsAdapter.getItemCount() - 2;
            } else if (currentPosition == tipsAdapter.getItemCount() - 1) {
                currentPosition = 1;
            } else {
                currentPosition = position;
            }

            // The pager's only child is its RecyclerView, which holds the pages.
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewPager.getChildAt(0)).getLayoutManager();
            // The view is null when the page is not laid out yet or the layout manager is missing,
            // and it is passed on as it is.
            View childView = layoutManager != null ? layoutManager.findViewByPosition(position) : null;

            UiUtil.awakeScrollbarWidthChildView(childView);
            setIndicatorPosition(position);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(null);

        setContentView(R.layout.activity_tips_and_user_manual);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        tipsAdapter = new TipsAdapter(this);
        viewPager = findViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one created, so an end copy and its
        // neighbours already exist when the pager lands on them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(tipsAdapter);
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);
        mPageIndicatorView = findViewById(R.id.page_indicator);
        // The indicator counts only the real pages: 7 slots minus the two copies gives 5.
        mPageIndicatorView.setMaxPage(tipsAdapter.getItemCount() - 2);
        mPageIndicatorView.setOnClickListener(new PageTextIndicatorView.OnClickListener() {
            @Override
            public void onPrevClick(int position) {
                Log.d(TAG, "mPageIndicatorView onPrevClick " + currentPosition + "/" + position);
                // position is the page the indicator asks for. From the first real page, going
                // back scrolls to copy slot 0 rather than far across to slot 5, and the idle
                // handler then jumps to slot 5.
                if ((currentPosition == 1) && (position == 1)) {
                    currentPosition = tipsAdapter.getItemCount() - 2;
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onNextClick(int position) {
                Log.d(TAG, "mPageIndicatorView onNextClick " + currentPosition + "/" + position);
                // From the last real page, slot 5, going forward scrolls to copy slot 6, and the
                // idle handler then jumps to slot 1.
                if ((currentPosition == tipsAdapter.getItemCount() - 2) && (position == tipsAdapter.getItemCount() - 2)) {
                    currentPosition = 1;
                    viewPager.setCurrentItem(tipsAdapter.getItemCount() - 1);
                } else {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        // The start page comes from the first extra found, in this order: a fragment class name,
        // then a slot above 0, then a tip id, and otherwise real slot 1.
        classname = getIntent().getStringExtra("class");
        if (classname != null) {
            Log.d(TAG, "search//classname : " + classname);
            viewPager.setCurrentItem(tipsAdapter.getItemId(classname), false);
        } else {
            int currentItem = getIntent().getIntExtra("currentItem", -1);
            Log.d(TAG, "currentItem : " + currentItem);
            if (currentItem > 0) {
                viewPager.setCurrentItem(currentItem, false);
            } else {
                int idPage = getIntent().getIntExtra("idpage", -1);

                Log.d(TAG, "tipsID : " + idPage);
                // For example, an idpage of 3 opens slot 2, while an id of 1 or 6 maps to 0, which
                // is the copy slot.
                if (idPage > 0) {
                    int currentPosition = getIDPageFromTipsList(idPage);
                    viewPager.setCurrentItem(currentPosition, false);
                } else {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SamsungAnalyticsUtil.sendPage("263");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the page callback so it no longer fires for this destroyed activity.
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
    }

    @Override
    public boolean onSupportNavigateUp() {
        SamsungAnalyticsUtil.sendEvent("1000", "263");
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing first keeps the menu at a single entry however often it is rebuilt.
        menu.clear();

        if (Util.isSupportOneUIVersion(60100)) {
            userManual = menu.add(R.string.user_guide);
        } else {
            userManual = menu.add(R.string.user_manual);
        }

        // Never shown as an action button, so the entry appears only in the overflow menu.
        userManual.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, @NonNull Menu menu) {
        Log.d(TAG, "onMenuOpened()");
        SamsungAnalyticsUtil.sendEvent("TPS004", "263");
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The item is matched by the added entry's id; other items go straight to the base class,
        // and the base result is returned in both cases.
        if (userManual != null && (item.getItemId() == userManual.getItemId())) {
            SamsungAnalyticsUtil.sendEvent("2342", "263");
            startUserManual(this);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty, so the base class restores no saved view state here; together with the null
     * passed to super.onCreate, the start page comes from onCreate alone.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Runs for every selected page, end copies included, so the indicator is briefly given 0 or 6
     * before the jump to the real slot.
     */
    public final void setIndicatorPosition(int position) {
        Log.d(TAG, "setIndicatorPosition " + position);
        mPageIndicatorView.setPage(position);
        currentPosition = position;
    }

    public static void startUserManual(Activity activity) {
        Log.d(TAG, "startUserManual()");
        // A result of 0 or more counts as a usable network; a negative result shows a dialog whose
        // message depends on the region check.
        if (Util.getActiveNetworkInfo() >= 0) {
            UiUtil.startWebBrowser(activity, getOnlineUserManualUrl());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.no_network_connect));

            if (Util.isChinaModel()) {
                builder.setMessage(activity.getString(R.string.no_network_connect_description_chn));
            } else {
                builder.setMessage(activity.getString(R.string.no_network_connect_description));
            }

            builder.setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                dialog.cancel();
            });
            builder.show();
        }
    }

    public static String getOnlineUserManualUrl() {
        String baseUrl = "http://www.manuals.example/m-manual/mod";
        String salesCode = Util.getSalesCode();
        Log.d(TAG, "salesCode = " + salesCode);

        // US and Canada sales codes append a region code and a slash to the base, and any other
        // code appends only a slash; the fixed model path and suffix come after it.
        if (Util.isUSAModel(salesCode)) {
            baseUrl += "us/";
        } else if (Util.isCanadaModel(salesCode)) {
            baseUrl += "ca/";
        } else {
            baseUrl += "/";
        }

        baseUrl += "SM-R400N";
        baseUrl += "/nos";

        return baseUrl;
    }

    /**
     * Maps external tip ids to adapter slots: ids 2 to 5 give slots 1 to 4, and any other id gives
     * 0.
     */
    public final int getIDPageFromTipsList(int tipsID) {
        int idpage = 0;
        switch (tipsID) {

            case 2:
                idpage = 1;
                break;

            case 3:
                idpage = 2;
                break;

            case 4:
                idpage = 3;
                break;

            case 5:
                idpage = 4;
                break;

            default:
                break;
        }

        return idpage;
    }
}
