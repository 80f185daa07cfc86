/*
 * Holds one notification row's views and wires them to their listeners. The init block looks up
 * each view by ID and marks the three text views as selected. It caps the title width from the
 * screen size and attaches three listeners: one for row clicks, one for clicks on the switch area,
 * and one for switch changes. Each listener receives this holder, and two of them also receive the
 * adapter.
 */
package app.notification.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickHandler
import res.IdRes

class NotificationViewHolder(adapter: AlertDialogBuilder, view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Always this holder; it is passed to the listeners created in init.
   */
  val selfRef: NotificationViewHolder
  val notificationList: LinearLayout
  val switchLayout: LinearLayout
  val notificationSwitch: SwitchCompat
  val iconImage: ImageView
  val titleText: TextView
  val switchDivider: View
  val subtitleText: TextView
  val detailText: TextView
  val divider: View

  init {
    selfRef = this
    notificationList = view.findViewById(IdRes.notifiation_list)
    switchLayout = view.findViewById(IdRes.switch_layout)
    notificationSwitch = view.findViewById(IdRes.noti_listview_cb)
    iconImage = view.findViewById(IdRes.listview_iconimg)
    titleText = view.findViewById(IdRes.textview1)
    switchDivider = view.findViewById(IdRes.switch_divider)
    titleText.setSelected(true)
    subtitleText = view.findViewById(IdRes.textview2_second)
    this.subtitleText.setSelected(true)
    detailText = view.findViewById(IdRes.textview3)
    this.detailText.setSelected(true)
    // Screen width comes from the application context, while density comes from the adapter's
    // context. For example, a width of 1080 at density 3.0 gives 114 × 3.0 + 0.5 = 342.5,
    // truncated to 342, so the maximum width is 738 px.
    val context = adapter.context
    // The title may take the screen width less 114dp.
    titleText.setMaxWidth(
      (context.getApplicationContext().getResources()
        .getDisplayMetrics().widthPixels - (114.0f * context
        .getResources().getDisplayMetrics().density + 0.5f).toInt()))
    divider = view.findViewById(IdRes.divider)
    this.notificationList.setOnClickListener(
      AppSettingClickListener(
        selfRef, adapter
      )
    )
    // Clicks on the switch area go to a ClickHandler built with the fixed code 15 and this holder.
    this.switchLayout.setOnClickListener(
      ClickHandler(
        15, selfRef
      )
    )
    notificationSwitch.setOnCheckedChangeListener(
      AppCheckedChangeListener(
        selfRef,
        adapter
      )
    )
  }

  companion object {
    @JvmField
    val INITIAL_STATE: Int = 0
  }
}
