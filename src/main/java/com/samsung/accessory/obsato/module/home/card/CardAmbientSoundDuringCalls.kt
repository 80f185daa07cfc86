/*
 * Shows a home-screen tip card that promotes the ambient sound during calls setting and reacts to
 * its two buttons. createHolder inflates the shared inline cue layout into an
 * AmbientCallsCardHolder. bindHolder keeps that holder and calls renderCard, which fills the
 * texts, registers this card as click listener and widens both buttons' touch areas. onClick then
 * writes per-device tip-card flags and asks the hosting HomeActivity to remove the card; the try
 * button first opens AmbientDuringCallsActivity. The activity passed in must be a HomeActivity,
 * because both click branches cast it.
 */
package com.samsung.accessory.obsato.module.home.card

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.accessory.obsato.module.home.activity.HomeActivity
import com.samsung.accessory.obsato.module.mainmenu.AmbientDuringCallsActivity
import res.IdRes
import res.LayoutIds
import res.StringRes
import app.logging.ErrorLog
import logging.AppLog
import tips.AmbientCallsCardHolder
import cards.CardBase
import cards.CardViewHolder
import app.consent.TouchAreaExpander
import app.listeners.AppHelper
import com.samsung.accessory.pearlmgr.R

/**
 * アンビエントサウンド(通話中)カードを表すクラスです。
 */
open class CardAmbientSoundDuringCalls(val activity: Activity) : CardBase(), View.OnClickListener {

    /**
     * Set only by bindHolder; until then renderCard does nothing, because its whole body runs
     * inside holder?.let.
     */
    var holder: AmbientCallsCardHolder? = null

    final override fun createHolder(parent: RecyclerView): CardViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_inline_cue, parent, false)
        return AmbientCallsCardHolder(holder)
    }

    final override fun bindHolder(holder: CardViewHolder) {
        // The unchecked cast throws ClassCastException for any holder that createHolder did not
        // make.
        this.holder = holder as AmbientCallsCardHolder
        renderCard()
    }

    final override fun renderCard() {
        holder?.let { holder ->
            // アンビエントサウンド(通話中)テキストをセット
            holder.descriptionText.setText(StringRes.card_ambient_sound_during_call_desc)
            // アクセシビリティ用コンテントディスクリプションをセット
            holder.cardLayout.contentDescription = holder.descriptionText.text
            // 次回表示しないボタンをセット
            val dismissTv = holder.cancelText
            dismissTv.setText(StringRes.not_now)
            // 試してみるボタンをセット
            val actionTv = holder.actionText
            actionTv.setText(StringRes.try_it)
            // 次回表示しないボタンにリスナーを設定
            dismissTv.setOnClickListener(this)
            // 次回表示しないボタンのタッチ領域を拡張
            try {
                // Throws if the parent is null or not a View; the catch logs it and keeps the
                // default touch area, so the action button below is still wired.
                val parentView = dismissTv.parent as View
                // Posting defers the expansion to the parent's message queue, so it runs after
                // renderCard returns rather than now.
                parentView.post(TouchAreaExpander(dismissTv, null, null, null, null, parentView))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
            }
            // 試してみるボタンにリスナーを設定
            actionTv.setOnClickListener(this)
            // 試してみるボタンのタッチ領域を拡張
            try {
                val parentView = actionTv.parent as View
                parentView.post(TouchAreaExpander(actionTv, null, null, null, null, parentView))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
            }
        }
    }

    override fun onClick(v: View) {
        // Only the two ids registered in renderCard are handled; clicks from any other view fall
        // through with no effect.
        when (v.id) {
            // [次回表示しないボタンをクリック]
            IdRes.text_cancel -> {
                AppLog.d(TAG, "R.id.text_cancel")
                // 解析データを送信
                com.bumptech.glide.d_2.a1("CUE0008", "102", null, null)
                // 次回表示しない設定
                AppHelper.putBooleanForCurrentDevice("preference_tipcards.ambient_sound_during_call_do_not_show", true)
                // 次の再表示まで待つ設定(しない)
                AppHelper.putBooleanForCurrentDevice("preference_tipcards.ambient_sound_during_call_show_again", false)
                // カードの消去予約
                (activity as HomeActivity).removeTipsCard()
            }

            // [試してみるボタンをクリック]
            IdRes.text_action -> {
                // Unlike the dismiss branch, this leaves the do-not-show flag untouched and only
                // clears show-again.
                AppLog.d(TAG, "R.id.text_action")
                // 解析データを送信
                com.bumptech.glide.d_2.a1("CUE0009", "102", null, null)
                // アンビエントサウンド画面を起動
                val intent = Intent(activity, AmbientDuringCallsActivity::class.java)
                // If startActivity throws, the preference write and the card removal that follow
                // are skipped.
                activity.startActivity(intent)
                // 次の再表示まで待つ設定(しない)
                AppHelper.putBooleanForCurrentDevice("preference_tipcards.ambient_sound_during_call_show_again", false)
                // カードの消去予約
                (activity as HomeActivity).removeTipsCard()
            }
        }
    }

    companion object {
        private const val TAG = "Pearl_CardAmbientSoundDuringCalls"
    }

}
