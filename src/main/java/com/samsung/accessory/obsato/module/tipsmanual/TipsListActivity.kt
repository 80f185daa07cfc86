/*
 * Shows a vertical list of five fixed tips and a user-guide row, under a toolbar with a search
 * button. onCreate inflates the layout and wires the search button, guide row and toolbar. It then
 * builds the tip items into tipsList through initTipsListDataForPearl, and only after that hands
 * the list to a TipsAdapter bound to the RecyclerView. The activity field is set before anything
 * else because the item builder reads all its strings through it. Navigating up finishes the
 * screen.
 */
package com.samsung.accessory.obsato.module.tipsmanual

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.clicks.ClickHandler
import app.consent.TouchAreaExpander
import app.logging.ErrorLog
import app.receiver.ActionClickListener
import app.receiver.RpcResponse

import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application

import res.ColorIds
import res.DrawableIds
import res.IdRes
import res.LayoutIds
import res.StringRes

import util.AppUtils

import tips.TipItem

import adapters.TipsAdapter

class TipsListActivity : RpcResponse() {
    /**
     * Self reference set as the first step of onCreate. initTipsListDataForPearl resolves every
     * string through it, so it must be assigned before that call runs.
     */
    lateinit var activity: TipsListActivity
    lateinit var userGuideTitle: TextView
    lateinit var menuList: RecyclerView
    /**
     * Filled once by initTipsListDataForPearl. It must be set before the adapter is built near the
     * end of onCreate, because reading an unset lateinit throws.
     */
    lateinit var tipsList: ArrayList<TipItem>
    /**
     * Stays null until onCreate has built the list; afterwards it is the same adapter that
     * menuList shows.
     */
    var tipsAdapter: TipsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()")
        activity = this
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_tips_list)
        setupToolbar(findViewById<Toolbar>(IdRes.toolbar))
        val searchButton = findViewById<ImageView>(IdRes.search_button)
        searchButton.setOnClickListener(
            ClickHandler(22, this)
        )

        // Enlarge the touch area of the button once its parent is laid out
        try {
            // The cast throws if the parent is not a View. The catch logs it and the screen still
            // builds, just without the larger touch area.
            val parent = searchButton.parent as View
            parent.post(TouchAreaExpander(searchButton, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
        }

        userGuideTitle = findViewById<TextView>(IdRes.text_title_user_guide)
        findViewById<ImageView>(IdRes.image_icon_user_guide).setColorFilter(
            Application.instance.getColor(ColorIds.selector_list_title_color)
        )
        // The version check picks the title: user_guide when it passes, user_manual otherwise. The
        // row's click listener is the same in both cases.
        if (AppUtils.isVersionSupported(60100)) {
            userGuideTitle.setText(StringRes.user_guide)
        } else {
            userGuideTitle.setText(StringRes.user_manual)
        }
        findViewById<RelativeLayout>(IdRes.layout_item_user_guide).setOnClickListener(
            ActionClickListener(12, this)
        )

        menuList = findViewById(IdRes.menu_list)
        // Orientation 1 is vertical, and false keeps the normal, non-reversed order.
        menuList.setLayoutManager(LinearLayoutManager(this, 1, false))
        // A null animator turns off item animations, so refreshing the list redraws rows without
        // them.
        menuList.setItemAnimator(null)

        initTipsListDataForPearl()

        // The latest-tips card is hidden on this screen, so only the list below is shown.
        findViewById<View>(IdRes.rounded_layout_latest_tips).setVisibility(View.GONE)
        val tipsAdapter = TipsAdapter(tipsList, this, 3)
        this.tipsAdapter = tipsAdapter
        menuList.setAdapter(tipsAdapter)
        tipsAdapter.refresh()
    }

    /**
     * Builds five tips in display order with ids 1 to 5, each with a title, a description joined
     * from several strings, and a thumbnail drawable. The touchpad tip joins four gesture strings
     * with " | " and appends the settings hint after " - ", giving the form A | B | C | D - E.
     */
    private fun initTipsListDataForPearl() {
        Log.i(TAG, "initTipsListDataForPearl")

        val list = ArrayList<TipItem>()
        list.add(
            TipItem(
                1,
                activity.getString(StringRes.tips_check_your_earbud_fit),
                activity.getString(StringRes.tips_how_to_wear_desc1)
                  + " " + activity.getString(StringRes.tips_how_to_wear_desc3),
                Application.instance.getDrawable(DrawableIds.tips_thumbnail_tutorial_01_lr_confirmation)
        ));
        list.add(
            TipItem(
                2, 
                activity.getString(StringRes.settings_touchpad),
                activity.getString(StringRes.tips_single_tap)
                  + " | " + activity.getString(StringRes.tips_double_tap)
                  + " | " + activity.getString(StringRes.tips_triple_tap)
                  + " | " + activity.getString(StringRes.tips_touch_hold)
                  + " - " + activity.getString(StringRes.tips_turn_on_touch_controls_in_settings),
                Application.instance.getDrawable(DrawableIds.tips_thumbnail_touch_controls_pearl)
        ))
        list.add(
            TipItem(
                3,
                activity.getString(StringRes.tips_add_widget),
                activity.getString(StringRes.tips_add_widget_desc),
                Application.instance.getDrawable(DrawableIds.tips_add_widget_bud2_to_bud2pro)
        ))
        list.add(
            TipItem(
                4, 
                activity.getString(StringRes.tips_pairing_title),
                activity.getString(StringRes.tips_pairing_desc_1)
                 + " " + activity.getString(StringRes.tips_pairing_desc_2),
                Application.instance.getDrawable(DrawableIds.tips_thumbnail_pair_with_a_phone_pearl)
        ))
        list.add(
            TipItem(
                5, 
                activity.getString(StringRes.tips_healthy_earbud_use),
                activity.getString(StringRes.tips_healthy_earbud_use_desc_1) 
                + " " + activity.getString(StringRes.tips_healthy_earbud_use_desc_2),
                Application.instance.getDrawable(DrawableIds.tips_thumbnail_healthy_earbud_use)
        ))

        // Replaces any earlier list as a whole rather than appending to it.
        tipsList = list
    }

    override fun onSupportNavigateUp(): Boolean {
        d_2.a1("1000", "268", null, null)
        // The screen is finished here before the default up handling runs, and that handling's
        // result is returned unchanged.
        finish()
        return super.onSupportNavigateUp()
    }

    companion object {
        /**
         * The log tag is the simple class name with a Pearl_ prefix, so it reads
         * Pearl_TipsListActivity.
         */
        private val TAG = "Pearl_${TipsListActivity::class.java.simpleName}"
    }
}
