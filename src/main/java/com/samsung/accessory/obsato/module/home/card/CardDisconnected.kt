/*
 * Shows a home-screen tip card while the earbuds are not connected, and lets the user either
 * connect or open the system Bluetooth settings. renderCard picks the text from
 * connectionAttempted and from phone versus tablet. It then overrides that text from
 * coreService.connectionState: connected clears the flag and posts a DelayedActionRunnable on
 * handler, while connecting or disconnecting shows the spinner instead of the button. In
 * low-latency mode the button label changes and onClick opens Bluetooth settings. Otherwise
 * onClick asks HomeActivity to connect and sets connectionAttempted, which the next renderCard
 * call reads.
 */
package com.samsung.accessory.obsato.module.home.card

import android.app.Activity
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.BtOperationMode
import com.samsung.accessory.obsato.Application
import com.samsung.accessory.obsato.module.home.activity.HomeActivity
import res.IdRes
import res.LayoutIds
import res.StringRes
import util.AppUtils
import app.logging.ErrorLog
import logging.AppLog
import cards.CardBase
import cards.CardViewHolder
import tips.DisconnectedCardHolder
import app.consent.TouchAreaExpander
import app.listeners.DelayedActionRunnable
import com.samsung.accessory.pearlmgr.R

/**
 * 現在非接続状態を示すクラスです。
 */
open class CardDisconnected(val activity: Activity) : CardBase(), View.OnClickListener {

    var holder: DisconnectedCardHolder? = null

    /**
     * Set only in onClick after a connect request, and cleared when renderCard sees
     * STATE_CONNECTED; onClick does not re-render, so the new text appears only on the next
     * renderCard call.
     */
    var connectionAttempted = false

    /**
     * Handler() binds to the Looper of the thread that constructs the card and throws if that
     * thread has none.
     */
    val handler = Handler()

    final override fun createHolder(parent: RecyclerView): CardViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_inline_cue, parent, false)
        return DisconnectedCardHolder(holder)
    }

    final override fun bindHolder(holder: CardViewHolder) {
        this.holder = holder as DisconnectedCardHolder
        renderCard()
    }

    final override fun renderCard() {
        holder?.let { holder ->
            val text = holder.descriptionText
            // 接続試行済み（接続に失敗した）場合はそれを示す文言をセット
            if (connectionAttempted) {
                // Example: after a tap, a render that sees a disconnected state shows the failure
                // text with a try-again button.
                text.setText(StringRes.couldn_t_connect_to_your_earbuds)
                holder.actionText.setText(StringRes.try_again)
            } else {
                // スマートフォンかタブレットかを判断してテキストをセット
                val textId = if (AppUtils.isTablet()) StringRes.your_earbuds_are_t_connected_to_your_tablet
                else StringRes.your_earbuds_are_t_connected_to_your_phone
                text.setText(textId)
                // 接続ボタンをセット
                holder.actionText.setText(StringRes.connect)
            }
            // 接続ボタンを表示
            holder.actionText.visibility = View.VISIBLE
            // スピナーを非表示
            holder.progressView.visibility = View.INVISIBLE

            // システムの接続状態によって分岐
            when (Application.coreService.connectionState) {
                BluetoothProfile.STATE_CONNECTED,
                // 接続完了時の対応
                -> {
                    // 接続試行済みフラグを解除
                    connectionAttempted = false
                    // カードの消去
                    AppLog.d(TAG, "postRemoveTipsCard()")
                    // Clearing every pending callback first means repeated renders while connected
                    // leave a single queued runnable.
                    handler.removeCallbacksAndMessages(null)
                    val runnable = DelayedActionRunnable(2, this)
                    handler.post(runnable)
                }

                // Both transitional states overwrite the description chosen above and swap the
                // button for the spinner.
                BluetoothProfile.STATE_CONNECTING,
                BluetoothProfile.STATE_DISCONNECTING,
                -> {
                    holder.descriptionText.setText(StringRes.connecting_to_your_earbuds)
                    // INVISIBLE, not GONE, so the button still takes its layout space.
                    holder.actionText.visibility = View.INVISIBLE
                    holder.progressView.visibility = View.VISIBLE
                }

                else -> {}
            }

            // Checked after the state branch, so in low-latency mode this label replaces Connect
            // or Try again; onClick checks the same mode to choose its action.
            if (BtOperationMode.isLowLatencyMode(AppUtils.getCurrentDevice())) {
                holder.actionText.setText(StringRes.tips_settings)
            }

            // アクセシビリティ用コンテントディスクリプションをセット
            holder.cardLayout.contentDescription = holder.descriptionText.text

            // 次回表示しないボタンを非表示
            val dismissTv = holder.cancelText
            // Although hidden, this view still gets a listener and touch expansion, and onClick
            // has no branch for its id.
            dismissTv.visibility = View.GONE
            // 次回表示しないボタンにリスナーを設定
            dismissTv.setOnClickListener(this)
            // 次回表示しないボタンのタッチ領域を拡張
            try {
                val parentView = dismissTv.parent as View
                parentView.post(TouchAreaExpander(dismissTv, null, null, null, null, parentView))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
            }
            // 接続ボタンにリスナーを設定
            val connectTv = holder.actionText
            connectTv.setOnClickListener(this)
            // 接続ボタンのタッチ領域を拡張
            try {
                // A null or non-View parent throws here; the catch logs it and the icon is still
                // hidden below.
                val parentView = connectTv.parent as View
                parentView.post(TouchAreaExpander(connectTv, null, null, null, null, parentView))
            } catch (e: Throwable) {
                e.printStackTrace()
                ErrorLog.log("expand() : Exception : ", e.message, "Pearl_TouchExpansionUtil")
            }
            // アイコンを非表示
            holder.iconLayout.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // [接続ボタンをクリック]
            IdRes.text_action -> {
                AppLog.d(TAG, "R.id.text_action")
                // 低遅延モードの場合はBluetoothの設定画面を起動
                val isLowLatencyMode = BtOperationMode.isLowLatencyMode(AppUtils.getCurrentDevice())
                // Low-latency mode never calls connectDevice and never sets connectionAttempted.
                if (isLowLatencyMode) {
                    val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    try {
                        // A Throwable from startActivity, such as no matching settings screen, is
                        // only logged.
                        activity.startActivity(intent)
                    } catch (e: Throwable) {
                        Log.e("Pearl_BluetoothSettings", "startActivityFrom() : Exception : " + e.message)
                    }
                } else {
                    // 接続されていない場合は接続試行
                    (activity as HomeActivity).connectDevice()
                    // 解析データを送信
                    com.bumptech.glide.d_2.a1("CUE0001", "102", null, null)
                    // Set after connectDevice returns. If the next render sees STATE_CONNECTING,
                    // the connecting text wins; if it sees STATE_CONNECTED, the flag is cleared
                    // again.
                    connectionAttempted = true
                }
            }
        }
    }

    companion object {
        private const val TAG = "Pearl_CardDisconnected"
    }
}
