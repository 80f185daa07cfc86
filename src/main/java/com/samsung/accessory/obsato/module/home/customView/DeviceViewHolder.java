/*
 * Holds the views of one device row: the icon, title, description and battery text. They are
 * looked up by id once in the constructor, so binding code does not search the view tree again.
 * The holder also keeps a reference to the DeviceBar passed in.
 */
package com.samsung.accessory.obsato.module.home.customView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView batteryView;
    public final DeviceBar bar;
    public static final int ZERO = 0;

    public DeviceViewHolder(DeviceBar bar, View view) {
        super(view);
        this.bar = bar;
        int iconId = IdRes.image_icon;
        // findViewById returns null if the id is not in the inflated layout, and the field then
        // stays null. The casts assume the layout uses these widget types.
        this.iconView = (ImageView) view.findViewById(iconId);
        int titleId = IdRes.text_title;
        this.titleView = (TextView) view.findViewById(titleId);
        int descId = IdRes.text_description;
        this.descriptionView = (TextView) view.findViewById(descId);
        int batteryId = IdRes.text_battery;
        this.batteryView = (TextView) view.findViewById(batteryId);
    }
}
