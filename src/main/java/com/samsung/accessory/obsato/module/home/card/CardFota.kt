/*
 * Shows an inline card that offers a software update, with an action button and a cancel button.
 * The list inflates the shared inline-cue layout in createViewHolder. bind then stores the holder
 * and calls update, which fills in the text and makes this object the listener for both buttons.
 * onClick tells the buttons apart by view id, and both branches ask the host HomeActivity to
 * rebuild its cards.
 */
package com.samsung.accessory.obsato.module.home.card

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.AppLog
import cards.CardBase
import cards.CardViewHolder
import cards.FotaCardViewHolder
import com.bumptech.glide.d_2
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.obsato.core.bigdata.SA
import com.samsung.accessory.obsato.module.home.activity.HomeActivity
import util.AppUtils
import fota.FotaUtil
import app.logging.ErrorLog
import app.listeners.AppHelper
import res.IdRes
import res.LayoutIds
import res.StringRes
import app.consent.TouchAreaExpander

open class CardFota(activity: Activity) : CardBase(), View.OnClickListener {
    @JvmField
    val activity: Activity
    /**
     * Null until bind runs. update does nothing while it is null.
     */
    @JvmField
    var holder: FotaCardViewHolder? = null

    init {
        this.activity = activity
    }

    final override fun bind(viewHolder: CardViewHolder) {
        // The cast throws if it is given a holder of another card type, so this card must be
        // paired with the holder from its own createViewHolder.
        holder = viewHolder as FotaCardViewHolder
        update()
    }

    final override fun createViewHolder(recyclerView: RecyclerView): CardViewHolder {
        val view: View =
            LayoutInflater.from(recyclerView.getContext()).inflate(LayoutIds.layout_inline_cue, recyclerView, false)
        return FotaCardViewHolder(view)
    }

    final override fun update() {
        val viewHolder = holder ?: return
        viewHolder.contentText.setText(StringRes.fota_card_content)
        viewHolder.root
            .setContentDescription(viewHolder.contentText.getText())
        viewHolder.actionButton.setText(StringRes.fota_card_view_update_button)
        viewHolder.cancelButton.setOnClickListener(this)
        // Expand the button's touch area once its parent has been laid out
        try {
            // If the button has no parent, or the parent is not a View, this cast throws. The
            // catch logs the error, and the listener set just above keeps working with the normal
            // touch area.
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
        if (view.getId() == IdRes.text_cancel) {
            // cancel click listener
            AppLog.info("Pearl_CardFota", "Click FOTA card cancel image.")
            d_2.a1(SA.Event.TIPS_CLOSE, "102", null, null)
            // The flag is stored as false under the current device id before the refresh, so the
            // rebuilt list can already read it.
            AppHelper.putPreference("preference_tipcards.fota_card_show_again", false, AppUtils.getDeviceId(), false)
            (activity as HomeActivity).refreshCards()
        } else if (view.getId() == IdRes.text_action) {
            //  ok button click listener
            AppLog.info("Pearl_CardFota", "Click FOTA card OK button.")
            d_2.a1("2313", "102", null, null)
            // Unlike cancel, this branch leaves the show-again flag unchanged.
            FotaUtil.sendSoftwareUpdateEvent(Application.instance)
            AppLog.info("Pearl_CardFotaUtil", "FotaProviderEventHandler : SOFTWARE_UPDATE")
            (activity as HomeActivity).refreshCards()
        }
    }

}
