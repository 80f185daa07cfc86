/*
 * Suggests placing the buds controller home-screen widget and decides whether that suggestion
 * should appear. An instance follows the usual card flow: createViewHolder, then bind, which calls
 * update to set texts and listeners, then onClick by view id. needToShow is called without an
 * instance. It reads, and may write, the same per-device show-again flag that the cancel button
 * clears. The add button only sends a broadcast and does not withdraw the card; a later needToShow
 * call returns false once a widget of that provider is placed.
 */
package com.samsung.accessory.obsato.module.home.card

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.AppLog
import cards.CardBase
import cards.CardViewHolder
import cards.RecommendWidgetViewHolder
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider
import com.samsung.accessory.obsato.core.bigdata.SA
import com.samsung.accessory.obsato.module.home.activity.HomeActivity
import util.AppUtils
import logutil.LogUtil
import app.logging.ErrorLog
import app.listeners.AppHelper
import res.IdRes
import res.LayoutIds
import res.StringRes
import app.consent.TouchAreaExpander
import broadcast.BroadcastSender
import com.samsung.accessory.pearlmgr.R
import com.samsung.accessory.hearablemgr.module.home.card.Card

open class CardRecommendWidget(activity: Activity) : CardBase(), View.OnClickListener {
    @JvmField
    val activity: Activity
    /**
     * Null until bind. update returns early while it is null.
     */
    @JvmField
    var holder: RecommendWidgetViewHolder?

    init {
        this.activity = activity
        holder = null
    }

    final override fun bind(viewHolder: CardViewHolder) {
        holder = viewHolder as RecommendWidgetViewHolder
        update()
    }

    final override fun createViewHolder(recyclerView: RecyclerView): CardViewHolder {
        val view: View =
            LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.layout_inline_cue, recyclerView, false)
        return RecommendWidgetViewHolder(view)
    }

    final override fun update() {
        val viewHolder = holder ?: return
        viewHolder.contentText.setText(StringRes.recommend_to_install_widget_desc)
        viewHolder.root
            .setContentDescription(viewHolder.contentText.getText())
        // Only the action button's text is set here; the cancel button's text is not changed by
        // this method.
        viewHolder.actionButton.setText(StringRes.add_now)
        viewHolder.cancelButton.setOnClickListener(this)
        // Expand the button's touch area once its parent has been laid out
        try {
            // A missing or non-View parent makes this cast throw. The error is logged, and the
            // cancel listener set above still works.
            val parent = viewHolder.cancelButton.getParent() as View
            parent.post(TouchAreaExpander(viewHolder.cancelButton, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
        }
        viewHolder.actionButton.setOnClickListener(this)
        try {
            val parent = viewHolder.actionButton.getParent() as View
            parent.post(TouchAreaExpander(viewHolder.actionButton, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
        }
    }

    final override fun onClick(view: View) {
        val viewId = view.getId()
        if (viewId == IdRes.text_cancel) {
            AppLog.info("Pearl_CardRecommendWidget", "onClick() : R.id.text_cancel:")
            d_2.a1(SA.Event.INLINE_QUE_WIDGET_LATER, "102", null, null)
            // Clearing this flag makes later needToShow calls for the current device return false
            // before any widget lookup.
            AppHelper.putBooleanForCurrentDevice(
                "preference_tipcards.recommed_widget_show_again",
                false
            )
            (activity as HomeActivity).refreshCards()
        } else if (viewId == IdRes.text_action) {
            AppLog.info("Pearl_CardRecommendWidget", "onClick() : R.id.text_action:")
            d_2.a1(SA.Event.INLINE_QUE_WIDGET_ADD, "102", null, null)
            // This click neither refreshes the cards nor changes the show-again flag, and the
            // empty Bundle carries no extras.
            BroadcastSender.send(Bundle())
        }
    }

    companion object {
        @JvmStatic
        fun needToShow(activity: Activity): Boolean {
            AppLog.checkInit()
            val systemHasWidgetAnytime: Boolean = AppUtils.supportsWidget()
            var show = false
            if (systemHasWidgetAnytime) {
                // An error while querying pin support counts as unsupported, so the card stays
                // hidden.
                val isWidgetApiSupported = try {
                    AppWidgetManager.getInstance(Application.instance).isRequestPinAppWidgetSupported
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                if (isWidgetApiSupported &&
                    !activity.getIntent().getBooleanExtra(
                        "HomeActivity.extra.FROM_SETUPWIZARD", false)
                ) {
                    val isNeedToAskAgain: Boolean = AppHelper.getBooleanForCurrentDevice(
                        "preference_tipcards.recommed_widget_show_again",
                        true
                    )
                    if (isNeedToAskAgain) {
                        val application = Application.instance
                        // Checks whether a buds controller widget is already placed
                        val hasWidget = try {
                            val manager = AppWidgetManager.getInstance(application)
                            manager.getAppWidgetIds(
                                ComponentName(application!!, WidgetBudsControllerProvider::class.java)
                            ).size > 0
                        } catch (e: Exception) {
                            false
                        }
                        if (hasWidget) {
                            // Debuggable builds leave the flag alone, so the widget lookup runs
                            // again on every call and removing the widget makes the card eligible
                            // again.
                            if (!Application.isDebuggable) {
                                AppHelper.putBooleanForCurrentDevice(
                                    "preference_tipcards.recommed_widget_show_again",
                                    false
                                )
                            }
                        } else {
                            show = true
                        }
                    }
                }
            }
            LogUtil.logBoolean("needToShow() : ", show, "Pearl_CardRecommendWidget")
            return show
        }
    }
}
