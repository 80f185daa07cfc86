/*
 * Shows the what's-new tips card: its start button opens the tips list and its close button
 * dismisses the card. It follows the same card flow as the other inline cards. createViewHolder
 * inflates the shared inline-cue layout, then bind keeps the holder and calls update to set the
 * texts and attach this object as the click listener, and onClick routes by view id. Both buttons
 * call dismissNewCard on the host, which must be a HomeActivity or the cast throws.
 */
package com.samsung.accessory.obsato.module.home.card

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.AppLog
import cards.CardBase
import cards.CardViewHolder
import cards.NewCardViewHolder
import com.samsung.accessory.obsato.module.home.activity.HomeActivity
import com.samsung.accessory.obsato.module.tipsmanual.TipsListActivity
import util.AppUtils
import app.logging.ErrorLog
import app.listeners.AppHelper
import res.IdRes
import res.LayoutIds
import res.StringRes
import app.consent.TouchAreaExpander
import com.samsung.accessory.pearlmgr.R
import com.samsung.accessory.hearablemgr.module.home.card.Card

class CardNew(activity: Activity) : CardBase(), View.OnClickListener {
    @JvmField
    val activity: Activity
    /**
     * Set by bind. While it is null, update returns without touching any view.
     */
    @JvmField
    var holder: NewCardViewHolder?

    init {
        this.activity = activity
        holder = null
    }

    override fun bind(viewHolder: CardViewHolder) {
        // A holder of any other class still makes this cast throw.
        holder = viewHolder as NewCardViewHolder?
        update()
    }

    override fun createViewHolder(recyclerView: RecyclerView): CardViewHolder {
        val view = LayoutInflater.from(recyclerView.context).inflate(
            LayoutIds.layout_inline_cue, recyclerView, false
        )
        return NewCardViewHolder(view)
    }

    override fun update() {
        val viewHolder = holder ?: return
        val content = StringRes.whats_new_tips_description
        viewHolder.contentText.setText(content)
        // The content description is copied from the text view after the text is set, so screen
        // readers hear the same words.
        viewHolder.root.setContentDescription(viewHolder.contentText.getText())
        val actionBtn = StringRes.new_card_start_btn_txt
        viewHolder.startButton.setText(actionBtn)
        val skipBtn = StringRes.new_card_close_btn_txt
        viewHolder.closeButton.setText(skipBtn)
        viewHolder.closeButton.setOnClickListener(this)
        // Expand the button's touch area once its parent has been laid out
        try {
            // A missing or non-View parent makes this cast throw. The error is logged, and the
            // close button keeps the listener set above with its normal touch area.
            val parent = viewHolder.closeButton.getParent() as View
            parent.post(TouchAreaExpander(viewHolder.closeButton, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
        }
        viewHolder.startButton.setOnClickListener(this)
        try {
            val parent = viewHolder.startButton.getParent() as View
            parent.post(TouchAreaExpander(viewHolder.startButton, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
        }
    }

    override fun onClick(view: View) {

        // Both branches log the click twice, once through AppLog and once through the platform log
        // under the same tag.
        if (view.getId() == IdRes.text_cancel) {
            // cancel click listener
            AppLog.info("Pearl_CardNew", "onClick() : R.id.text_cancel:")
            Log.i("Pearl_CardNew", "Card Whats new onClick() : text_cancel")
            val homeActivity = activity as HomeActivity
            homeActivity.dismissNewCard()
        } else if (view.getId() == IdRes.text_action) {
            //  ok button click listener
            AppLog.info("Pearl_CardNew", "onClick() : R.id.text_action:")
            Log.i("Pearl_CardNew", "Card Whats new onClick() : text_action")
            val homeActivity = activity as HomeActivity
            // The card is dismissed before the tips list is started from the stored activity.
            homeActivity.dismissNewCard()
            val intent = Intent(activity, TipsListActivity::class.java)
            activity.startActivity(intent)
            // Only the start button writes this per-device flag. The close button just calls
            // dismissNewCard and stores nothing.
            AppHelper.putPreference(
                "preference_tipcards.oobe_card_show_again",
                false,
                AppUtils.getDeviceId(), false)
        }
    }
}
