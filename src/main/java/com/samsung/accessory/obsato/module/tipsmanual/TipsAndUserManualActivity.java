/*
 * Hosts the tip pages in a ViewPager2, picks the starting page from the launch intent, and offers
 * a user manual entry in the options menu. The start page is chosen in priority order: a fragment
 * class name in the "class" extra, then a positive "currentItem" index, then a tip number in
 * "idpage", else page 1. Both searches skip the first and last adapter pages. The page-change
 * callback registered in onCreate is removed in onDestroy. Choosing the manual item passes a URL
 * picked by the device sales code to c_2.S0 when the network status is non-negative, and otherwise
 * shows a no-network alert.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.b_2;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.common.ui.PageTextIndicatorView;

import res.IdRes;
import res.LayoutIds;
import res.StringRes;

import app.base.PermissionCheckActivity;
import app.dallalin.TipsPagerAdapter;
import app.listeners2.DialogClickListener;
import handlers.IndicatorClickListener;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertParams;

import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import logutil.LogUtil;

import logging.AppLog;

public class TipsAndUserManualActivity extends PermissionCheckActivity {
    public static final int DEFAULT_ZERO = 0;

    public TipsAndUserManualActivity activity = null;

    public TipsPagerAdapter pagerAdapter;

    public PageTextIndicatorView pageIndicator;

    public int currentItemIndex;

    public String searchClassName;

    public MenuItem userManualItem;

    public ViewPager2 viewPager;

    /**
     * Created with the instance, so it exists before onCreate registers it and is the same object
     * that onDestroy unregisters.
     */
    public final b_2 pageChangeListener = new b_2(2, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Pearl_TipsAndUserManualActivity", "onCreate()");
        // Null is passed instead of savedInstanceState, so the superclass restores nothing;
        // together with the empty onRestoreInstanceState, the start page always comes from the
        // intent.
        super.onCreate((Bundle) null);

        this.activity = this;
        setContentView(LayoutIds.activity_tips_and_user_manual);
        setupToolbar((Toolbar) findViewById(IdRes.toolbar));

        this.pagerAdapter = new TipsPagerAdapter(this);
        this.viewPager = (ViewPager2) findViewById(IdRes.viewpager);
        // Keeps up to two pages on each side of the current one attached.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
        this.pageIndicator = (PageTextIndicatorView) findViewById(IdRes.page_indicator);
        // Two fewer than the adapter count, matching the pages the searches below can land on:
        // with 7 pages, indices 1 to 5 are reachable and the indicator's max is 5.
        this.pageIndicator.setMaxPage(this.pagerAdapter.getItemCount() - 2);
        this.pageIndicator.setOnClickListener(new IndicatorClickListener(29, this));

        this.searchClassName = getIntent().getStringExtra("class");
        if (this.searchClassName != null) {
            AppLog.log("Pearl_TipsAndUserManualActivity", "search//classname : " + this.searchClassName);
            ViewPager2 viewPager = this.viewPager;
            TipsPagerAdapter adapter = this.pagerAdapter;
            String className = this.searchClassName;
            // The first and last pages are not searched; page 1 is the fallback.
            int i = 1;
            while (true) {
                ArrayList list = adapter.fragments;
                // Reaching the last page without a match resets i to 1, so an unknown class name
                // opens page 1.
                if (i >= list.size() - 1) {
                    i = 1;
                    break;
                } else if (className.equals(((Fragment) list.get(i)).getClass().getName())) {
                    break;
                } else {
                    i++;
                }
            }
            viewPager.setCurrentItem(i, false);
            return;
        }
        int currentItem = getIntent().getIntExtra("currentItem", -1);
        LogUtil.logInt("currentItem : ", currentItem, "Pearl_TipsAndUserManualActivity");

        // Only a positive index is used; 0, or -1 for a missing extra, falls through to the idpage
        // check.
        if (currentItem > 0) {
            this.viewPager.setCurrentItem(currentItem, false);
            return;
        }

        int intExtra = getIntent().getIntExtra("idpage", -1);
        LogUtil.logInt("tipsID : ", intExtra, "Pearl_TipsAndUserManualActivity");

        if (intExtra > 0) {
            TipsPagerAdapter adapter = this.pagerAdapter;
            adapter.getClass();
            String fragmentClass;
            switch(intExtra) {
                case 1:
                    fragmentClass = TipsHowToWearFragment.class.getName();
                    break;
                case 2:
                    fragmentClass = TipsUseTouchpadFragment.class.getName();
                    break;
                case 3:
                    fragmentClass = TipsAddWidgetFragment.class.getName();
                    break;
                case 4:
                    fragmentClass = TipsPairingFragment.class.getName();
                    break;
                case 5:
                    fragmentClass = TipsHealthyUseFragment.class.getName();
                    break;
                default:
                    // An empty name matches no fragment class, so tip numbers outside 1 to 5 end
                    // on page 1 through the loop below.
                    fragmentClass = "";
                    break;
            }

            int index = 1;
            while (true) {
                ArrayList list2 = adapter.fragments;
                if (index >= list2.size() - 1) {
                    index = 1;
                    break;
                } else if (fragmentClass.equals(((Fragment) list2.get(index)).getClass().getName())) {
                    break;
                } else {
                    index++;
                }
            }
            this.viewPager.setCurrentItem(index, false);
            return;
        }

        // Reached only when no extra selected a page.
        this.viewPager.setCurrentItem(1, false);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Cleared after the superclass call, so the menu holds only the manual item and repeated
        // calls do not add a second one.
        menu.clear();

        if (AppUtils.isVersionAtLeast(60100)) {
            this.userManualItem = menu.add(StringRes.user_guide);
        } else {
            this.userManualItem = menu.add(StringRes.user_manual);
        }

        // 0 is SHOW_AS_ACTION_NEVER, so the item stays in the overflow menu.
        this.userManualItem.setShowAsAction(0);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        AppLog.log("Pearl_TipsAndUserManualActivity", "onMenuOpened()");
        d_2.a1("TPS004", "263", null, null);
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // userManualItem stays null until onCreateOptionsMenu has run, so selections before that
        // are passed straight to the superclass.
        if (this.userManualItem != null && item.getItemId() == this.userManualItem.getItemId()) {
            d_2.a1("2342", "263", null, null);
            AppLog.log("Pearl_TipsAndUserManualActivity", "startUserManual()");

            // A negative network status is treated as offline and leads to the alert instead of
            // the manual.
            if (AppUtils.getNetworkStatus() >= 0) {
                String salesCode = AppUtils.getSystemProperty("ro.csc.sales_code");
                AppLog.log("Pearl_TipsAndUserManualActivity", "salesCode = " + salesCode);

                String url;

                // The sales code read from the ro.csc.sales_code system property picks one of
                // three manual paths; a code matching neither check gets the default path.
                if (AppUtils.isSalesCodeOne(salesCode)) {
                    url = "http://www.vendor.example/m-manual/modus/SM-R400N/nos";
                } else if (AppUtils.isSalesCodeTwo(salesCode)) {
                    url = "http://www.vendor.example/m-manual/modca/SM-R400N/nos";
                } else {
                    url = "http://www.vendor.example/m-manual/mod/SM-R400N/nos";
                }

                c_2.S0(this, url);
            } else {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                String title = getString(StringRes.no_network_connect);

                AlertParams alertParams = alertDialogBuilder.params;
                alertParams.title = title;
                // China models get their own description string.
                alertParams.message = getString(AppUtils.isChinaModel() ? StringRes.no_network_connect_description_chn : StringRes.no_network_connect_description);

                alertDialogBuilder.setPositiveButton(getString(StringRes.ok), new DialogClickListener(18));
                alertDialogBuilder.show();
            }
        }

        // Always delegates to the superclass, even after handling the manual item, and returns its
        // result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty, so the superclass restore step does not run.
     */
    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        d_2.b1("263");
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        d_2.a1("1000", "263", null, null);
        // Up in the toolbar behaves like Back and is reported as handled.
        onBackPressed();
        return true;
    }
}
