/*
 * Plain holder for one tip: its description, icon resource, navigate and positive button texts,
 * and click listener. Each is set by the constructor and read directly through public fields.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.view.View;

public class TipsItem {

    public String description;
    public int icon;
    public String textNavigate;
    public String textPositive;
    public View.OnClickListener listener;

    public TipsItem(String description, int icon, String textNavigate, String textPositive, View.OnClickListener listener) {
        this.description = description;
        this.icon = icon;
        this.textNavigate = textNavigate;
        this.textPositive = textPositive;
        this.listener = listener;
    }
}
