/*
 * Shows a home-screen tip card about background automatic software updates, and decides in
 * shouldShowFotaCard whether it should appear. renderCard fills the bound FotaCardHolder and
 * registers this card as listener for both buttons. onClick either postpones the card by storing a
 * show time 30 days ahead, or passes EarbudsSoftwareUpdateActivity with the key layout_auto_update
 * to a helper; in both cases it asks the hosting HomeActivity to remove the card.
 * shouldShowFotaCard reads the same per-device show time, so a dismissal keeps it false until that
 * time is reached.
 */
package com.samsung.accessory.obsato.module.home.card

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.accessory.obsato.module.home.activity.HomeActivity
import com.samsung.accessory.obsato.module.mainmenu.EarbudsSoftwareUpdateActivity
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity
import com.samsung.accessory.hearablemgr.FeatureManager
import com.samsung.accessory.hearablemgr.Feature
import res.IdRes
import res.LayoutIds
import res.StringRes
import util.AppUtils
import app.logging.ErrorLog
import logging.AppLog
import app.region.CountryCodeSet
import util.ArrayFactory
import cards.CardBase
import cards.CardViewHolder
import tips.FotaCardHolder
import app.consent.TouchAreaExpander
import app.listeners.AppHelper
import com.samsung.accessory.pearlmgr.R

/**
 * 自動ソフトウェアアップデートカードを表すクラスです。
 */
open class CardAutoUpdateFota(val activity: Activity) : CardBase(), View.OnClickListener {

    /**
     * Assigned by bindHolder; renderCard is a no-op while it is null.
     */
    var holder: FotaCardHolder? = null

    final override fun createHolder(parent: RecyclerView): CardViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_inline_cue, parent, false)
        return FotaCardHolder(holder)
    }

    final override fun bindHolder(holder: CardViewHolder) {
        // Casts unchecked, so a holder not created by createHolder throws here.
        this.holder = holder as FotaCardHolder
        renderCard()
    }

    final override fun renderCard() {
        holder?.let { holder ->
            // 自動ソフトウェアアップデートテキストをセット
            holder.descriptionText.setText(StringRes.fota_background_update_card)
            // アクセシビリティ用コンテントディスクリプションをセット
            holder.cardLayout.contentDescription = holder.descriptionText.text
            // 設定ボタンをセット
            val settingsTv = holder.actionText
            settingsTv.setText(StringRes.menu_settings)
            // 次回表示しないボタンにリスナーを設定
            val dismissTv = holder.cancelText
            dismissTv.setOnClickListener(this)
            // 次回表示しないボタンのタッチ領域を拡張
            try {
                // A null or non-View parent throws here; the catch logs it and rendering goes on
                // to wire the settings button.
                val parentView = dismissTv.parent as View
                parentView.post(TouchAreaExpander(dismissTv, null, null, null, null, parentView))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
            }
            // 設定ボタンにリスナーを設定
            settingsTv.setOnClickListener(this)
            // 設定ボタンのタッチ領域を拡張
            try {
                val parentView = settingsTv.parent as View
                // Posted, so the expansion runs later on the parent's queue, not during
                // renderCard.
                parentView.post(TouchAreaExpander(settingsTv, null, null, null, null, parentView))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
            }
        }
    }

    /**
     * Only the text_cancel and text_action ids act; clicks from other views are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // [次回表示しないボタンをクリック]
            IdRes.text_cancel -> {
                AppLog.d(TAG, "onClick() : R.id.text_cancel")
                // 次回表示時刻を設定(30日後)
                val nextShowTime = System.currentTimeMillis() + 2592000000L
                // Stored for the current device only, and read back by shouldShowFotaCard as its
                // first time condition.
                AppHelper.putLongForCurrentDevice("preference_tipcards.auto_update_fota_card_show_time", nextShowTime)
                AppLog.d(TAG, "onClick() : nextShowTime=${com.bumptech.glide.c_2.u0(nextShowTime)}")
                // カードの消去予約
                (activity as HomeActivity).removeTipsCard()
            }

            // [設定ボタンをクリック]
            IdRes.text_action -> {
                // This branch stores no show time, so later eligibility is left to
                // shouldShowFotaCard's other conditions.
                AppLog.d(TAG, "onClick() : R.id.text_action")
                // 自動ソフトウェアアップデート画面を起動
                com.bumptech.glide.d_2.s1(activity, EarbudsSoftwareUpdateActivity::class.java, "layout_auto_update")
                // カードの消去予約
                (activity as HomeActivity).removeTipsCard()
            }
        }
    }

    companion object {
        private const val TAG = "Pearl_CardAutoUpdateFota"

        /**
         * カードを表示するかどうかを返す
         */
        @JvmStatic
        fun shouldShowFotaCard(): Boolean {
            // 「次の再表示まで待つ」の設定を取得（デフォルト true：表示する）
            val showAgain = AppHelper.getBooleanForCurrentDevice("preference_tipcards.auto_update_fota_card_show_again", true)
            // When show-again is false the method returns before reading the show time, so nothing
            // else is evaluated or logged.
            if (!showAgain) {
                // 「次の再表示まで待つ」の設定がOFFの場合はカードを表示しない
                return false
            }

            // 次回表示予定時刻を取得
            val showTime = AppHelper.getLongForCurrentDevice("preference_tipcards.auto_update_fota_card_show_time")
            // 現在の時刻を取得
            val curTime = System.currentTimeMillis()
            AppLog.d(
                TAG,
                "Auto Update Fota : showTime=${com.bumptech.glide.c_2.u0(showTime)}, curTime=${com.bumptech.glide.c_2.u0(curTime)}",
            )
            // Uses >=, so the card is eligible from the stored instant itself: with showTime T +
            // 2,592,000,000 and curTime equal to it, this is true. A false here short-circuits the
            // return before the feature and agreement checks run.
            val showTimeReached = curTime >= showTime

            // Only the exact value 1 passes condition four; any other state makes the result
            // false.
            val autoUpdateState = AppHelper.getAutoUpdateState()
            val countryCode = AppUtils.getCountryCode()
            // Membership of the current country code in this set is condition five.
            val validCountry = CountryCodeSet(1).contains(countryCode)
            AppLog.d(TAG, "1 : $showTimeReached")
            val featureKey = Feature.BACKGROUND_AUTO_FOTA
            // FeatureManager.isEnabled and getWasShownAutomaticUpdateAgree are called again in the return, so the
            // logged values and the result come from separate calls.
            AppLog.d(TAG, "2 : ${FeatureManager.isEnabled(featureKey)}")
            AppLog.d(TAG, "3 : ${TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree()}")
            AppLog.d(TAG, "4 : ${ArrayFactory.describe(autoUpdateState)}")
            AppLog.d(TAG, "5 : $validCountry")

            // 表示OK条件
            return (
                    // 条件1: 現在の時刻が次回表示予定時刻以降
                    showTimeReached &&
                            // 条件2: Background Auto Fotaの機能フラグが有効な場合
                            FeatureManager.isEnabled(featureKey) &&
                            // 条件3: 同意済みフラグが有効の場合
                            TermsAndConditionsActivity.getWasShownAutomaticUpdateAgree() &&
                            // 条件4: 自動アップデートの状態が1の場合
                            autoUpdateState == 1 &&
                            // 条件5: 対象地域の場合
                            validCountry
                    )
        }
    }

}
