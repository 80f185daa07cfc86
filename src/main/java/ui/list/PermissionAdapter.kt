/*
 * Supplies rows for a list widget from IconTitle items, and each row shows an optional icon and a
 * title. getView either reuses a recycled row along with the ViewHolder stored in its tag, or
 * inflates a new row and caches its two child views there.
 */
package ui.list

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import res.IdRes
import res.LayoutIds

import java.util.ArrayList

class PermissionAdapter(activity: Activity?, items: ArrayList<IconTitle>?) : BaseAdapter() {
    private val context: Context? = activity
    private val items: ArrayList<IconTitle>? = items
    /**
     * The list must not be null, because the count, item and view lookups all throw otherwise.
     */
    override fun getCount(): Int {
        return items!!.size
    }

    override fun getItem(position: Int): Any {
        return items?.get(position)!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val viewHolder: ViewHolder
        var result = convertView

        if (convertView == null) {

            val inflater = LayoutInflater.from(context)
            viewHolder = ViewHolder()
            result = inflater.inflate(LayoutIds.item_permission_list, null)
            viewHolder.imageView = result.findViewById(IdRes.permission_image) as ImageView
            viewHolder.textView = result.findViewById(IdRes.permission_text) as TextView

            result.tag = viewHolder

        } else {
            viewHolder = convertView.getTag() as ViewHolder
        }

        // A recycled row may have hidden its image earlier, so VISIBLE is set again here.
        // INVISIBLE keeps the icon's space, so titles stay aligned.
        if (items!![position].icon != null) {
            viewHolder.imageView!!.setImageDrawable(items[position].icon)
            viewHolder.imageView!!.visibility = View.VISIBLE
        } else {
            viewHolder.imageView!!.visibility = View.INVISIBLE
        }
        viewHolder.textView!!.text = items[position].title
        return result
    }
}
