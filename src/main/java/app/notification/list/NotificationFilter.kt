/*
 * Filters the adapter's notification items by a case-insensitive substring match on each app name,
 * then hands the result back to the adapter. The Filter base class calls performFiltering to build
 * the result and publishResults to apply it. publishResults stores the filtered list and query on
 * the adapter, calls updateList, and shows or hides the activity's empty-state text. The filter
 * keeps no state of its own beyond the adapter reference.
 */
package app.notification.list

import android.text.TextUtils
import android.view.View
import android.widget.Filter
import app.notification.NotificationItem
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity
import logging.AppLog
import res.StringRes
import java.util.ArrayList
import java.util.Locale

class NotificationFilter(adapter: AlertDialogBuilder) : Filter() {
  val adapter: AlertDialogBuilder

  init {
    this.adapter = adapter
  }

  public override fun performFiltering(charSequence: CharSequence): Filter.FilterResults? {
    var arrayList: ArrayList<NotificationItem?>? = ArrayList()
    // An empty query returns the adapter's own allNotifications list, not a new list, so every
    // item is shown.
    if (TextUtils.isEmpty(charSequence.toString())) {
      arrayList = adapter.allNotifications
    } else {
      val allNotifications = adapter.allNotifications
      // Keeps the apps whose name contains the query, ignoring case.
      for (c in allNotifications!!) {
        val appName = c!!.appName!!.lowercase(Locale.getDefault())
        // The query is lowercased with the default locale on each pass, so "Mail" matches an app
        // named "Gmail".
        val query = charSequence.toString().lowercase(Locale.getDefault())
        if (appName.contains(query)) {
          arrayList!!.add(c)
        }
      }
    }
    val filterResults: Filter.FilterResults = Filter.FilterResults()
    filterResults.values = arrayList
    filterResults.count = arrayList!!.size
    return filterResults
  }

  public override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
    val alertDialogBuilder = adapter
    // The filtered list and the query are written into the adapter before updateList is called.
    alertDialogBuilder.filteredList = filterResults.values as ArrayList<NotificationItem?>
    alertDialogBuilder.searchQuery = charSequence.toString()
    alertDialogBuilder.updateList()
    val listUpdater: ListUpdater = alertDialogBuilder.listUpdater!!
    val filteredList: ArrayList<NotificationItem?> = alertDialogBuilder.filteredList!!
    val size = filteredList.size
    AppLog.d("Pearl_NotificationActivity", "onChangeSearchList()")
    val notificationActivity: NewNotificationActivity = listUpdater.activity
    if (size == 0) {
      val searchText: String? = notificationActivity.searchText
      // Only an exactly empty search text picks no_applications; a null or non-empty text picks
      // no_result_found, e.g. "xyz" with zero matches.
      if (searchText == null || searchText != "") {
        notificationActivity.emptyText!!.setText(StringRes.no_result_found)
      } else {
        notificationActivity.emptyText!!.setText(StringRes.no_applications)
      }
      notificationActivity.emptyText!!.setVisibility(View.VISIBLE)
      return
    }
    // A non-empty result hides the empty-state text.
    notificationActivity.emptyText!!.setVisibility(View.GONE)
  }
}
