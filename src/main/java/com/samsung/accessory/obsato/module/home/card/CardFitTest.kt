/*
 * Shows a home-screen tip card that invites the user to run the earbud fit test. renderCard fills
 * the bound FitTestCardHolder, wires both buttons to this card, then hides the cancel button and
 * shows the fit test icon. onClick either counts a dismissal and stores a show time 30 days ahead,
 * or opens FitTestActivity. In both cases it asks the hosting HomeActivity to remove the card, so
 * that activity must be a HomeActivity.
 */
package com.samsung.accessory.obsato.module.home.card

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.accessory.obsato.module.home.activity.HomeActivity
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity
import res.DrawableIds
import res.IdRes
import res.LayoutIds
import res.StringRes
import app.logging.ErrorLog
import logging.AppLog
import cards.CardBase
import cards.CardViewHolder
import tips.FitTestCardHolder
import app.consent.TouchAreaExpander
import app.listeners.AppHelper
import com.samsung.accessory.pearlmgr.R

/**
 * うまくフィットさせるにはカードを表すクラスです。
 */
open class CardFitTest(val activity: Activity) : CardBase(), View.OnClickListener {

    /**
     * Set by bindHolder; renderCard does nothing while it is null.
     */
    var holder: FitTestCardHolder? = null

    final override fun createHolder(parent: RecyclerView): CardViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_inline_cue, parent, false)
        return FitTestCardHolder(holder)
    }

    final override fun bindHolder(holder: CardViewHolder) {
        // Unchecked cast; a holder of another type throws ClassCastException.
        this.holder = holder as FitTestCardHolder
        renderCard()
    }

    final override fun renderCard() {
        holder?.let { holder ->
            // 説明文をセット
            holder.descriptionText.setText(StringRes.inline_que_earbuds_fit_test_desc)
            // アクセシビリティ用コンテントディスクリプションをセット
            holder.cardLayout.contentDescription = holder.descriptionText.text
            // 次回表示しないボタンをセット
            holder.cancelText.setText(StringRes.not_now)
            // はじめるボタンをセット
            holder.actionText.setText(StringRes.tutorial_card_start_btn_txt)
            // 次回表示しないボタンにリスナーを設定
            val dismissTv = holder.cancelText
            // The cancel view is wired here but hidden with GONE at the end of renderCard, and a
            // GONE view receives no touches.
            dismissTv.setOnClickListener(this)
            // 次回表示しないボタンのタッチ領域を拡張
            try {
                // A null or non-View parent throws; the catch logs it and the start button is
                // still wired.
                val parentView = dismissTv.parent as View
                parentView.post(TouchAreaExpander(dismissTv, null, null, null, null, parentView))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
            }
            // はじめるボタンにリスナーを設定
            val startTv = holder.actionText
            startTv.setOnClickListener(this)
            // はじめるボタンのタッチ領域を拡張
            try {
                val parentView = startTv.parent as View
                parentView.post(TouchAreaExpander(startTv, null, null, null, null, parentView))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
            }
            // 次回表示しないボタンを非表示
            holder.cancelText.visibility = View.GONE
            // アイコンをセット
            holder.iconImage.setImageResource(DrawableIds.home_settings_ic_fit_test_inline_que)
            // アイコンを表示
            holder.iconLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        // Only text_cancel and text_action are handled; other ids do nothing.
        when (v.id) {
            // [次回表示しないボタンをクリック]
            IdRes.text_cancel -> {
                AppLog.d(TAG, "onClick() : R.id.text_cancel")
                // 解析データを送信
                com.bumptech.glide.d_2.a1("CUE0006", "102", null, null)
                // 表示回数を一つ進める
                val showCount: Int = AppHelper.getIntForCurrentDevice(0, "preference_tipcards.fit_test_show_count") + 1
                AppHelper.putIntegerForCurrentDevice("preference_tipcards.fit_test_show_count", showCount)
                // 次回再表示時刻を設定(30日後)
                val nextShowTime = System.currentTimeMillis() + 2592000000L
                // The count and the show time are stored for the current device only.
                AppHelper.putLongForCurrentDevice("preference_tipcards.fit_test_show_time", nextShowTime)

                AppLog.d(TAG, "onClick() : showCount=${showCount}, nextShowTime=${com.bumptech.glide.c_2.u0(nextShowTime)}")
                // カードの消去予約
                (activity as HomeActivity).removeTipsCard()
            }

            // [はじめるボタンをクリック]
            IdRes.text_action -> {
                // This branch changes no count or show time; only the card removal follows the
                // launch.
                AppLog.d(TAG, "onClick() : R.id.text_action")
                // 解析データを送信
                com.bumptech.glide.d_2.a1("CUE0007", "102", null, null)
                // フィットテストアクティビティを起動
                val intent = Intent(activity, FitTestActivity::class.java)
                // If startActivity throws, the card is not removed.
                activity.startActivity(intent)
                // カードの消去予約
                (activity as HomeActivity).removeTipsCard()
            }
        }
    }

    companion object {
        private const val TAG = "Pearl_CardFitTest"
    }
}
