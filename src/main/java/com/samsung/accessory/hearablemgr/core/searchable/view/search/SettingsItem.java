/*
 * Holds one searchable settings entry: its texts, navigation path and depth strings, icon name,
 * menu ids, control state and the controller that acts on a click. Items are filled through the
 * full constructor, and HomesView then adds the view type and action controller before the results
 * adapter reads them. The same class also serves as the footer placeholder, built with dummy texts
 * and view type 1004.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view.search;

import androidx.annotation.NonNull;

import com.samsung.accessory.obsato.core.searchable.command.Controller;

/**
 *
 * This is an entity class holding the data of a searchable settings item
 *
 */

public class SettingsItem {
    public String   path;
    public String   fragment;
    public String   title;
    public String   subtext;
    /**
     * Set from clickId when results are prepared, and null for footer placeholders; no constructor
     * sets it, so it starts as null.
     */
    public Controller actionController;
    /**
     * Row layout selector read by the results adapter: 1001 and 1002 pick item layouts, and any
     * other value gets the footer. It stays 0 until setViewType is called.
     */
    public int viewType;
    public String   icon;
    public boolean  isValid;
    public int      menuType;
    public int      menuId;
    public String depth;
    public String  _1stDepth;
    public String _2ndDepth;
    public boolean _1stDepthValid;
    public String clickId;
    /**
     * Source of viewType in HomesView: 0, 1 and 2 map to 1001, 1002 and 1003, and any other value
     * maps to -1.
     */
    public int controlState;
    public String ctrlAttr;

    public int state;
    /**
     * Leaves every field at its default, so the string fields, including both depth fields, are
     * null here.
     */
    public SettingsItem() {
    }

    /**
     * Both depth strings start as empty text rather than null; viewType, actionController and
     * _1stDepthValid keep their defaults of 0, null and false.
     */
    public SettingsItem(String title, String subtext, String path, String depth, String fragment, String icon, boolean valid, int menuType, int id, int state, String clickID, int controlState, String ctrlAttr) {
        this.title    = title;
        this.subtext  = subtext;
        this.path     = path;
        this.depth    = depth;
        this.fragment = fragment;
        this.icon     = icon;
        this.isValid  = valid;
        this.menuType = menuType;
        this.menuId   = id;
        this.state = state;
        this.clickId = clickID;
        this.controlState = controlState;
        this.ctrlAttr = ctrlAttr;
        this._1stDepth = "";
        this._2ndDepth = "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public String getIcon() {
        return icon;
    }

    public int getControlState() {
        return controlState;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setControlState(int controlState) {
        this.controlState = controlState;
    }

    public void setCtrlAttr(String ctrlAttr) {
        this.ctrlAttr = ctrlAttr;
    }

    public void setActionController(Controller actionController) {
        this.actionController = actionController;
    }

    public Controller getActionController() {
        return this.actionController;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public String get_1stDepth() {
        return _1stDepth;
    }

    public void set_1stDepth(String _1stDepth) {
        this._1stDepth = _1stDepth;
    }

    public String get_2ndDepth() {
        return _2ndDepth;
    }

    public void set_2ndDepth(String _2ndDepth) {
        this._2ndDepth = _2ndDepth;
    }

    public boolean _1stDepthValid() {
        return _1stDepthValid;
    }

    public void set_1stDepthValid(boolean _1stDepthValid) {
        this._1stDepthValid = _1stDepthValid;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the title, path and two depth strings are printed, so items that differ only in ids
        // or states log the same text.
        return "SettingsItem{" +
                "title='" + title + '\'' +
                ", path='" + path + '\'' +
                ", _1stDepth='" + _1stDepth + '\'' +
                ", _2ndDepth='" + _2ndDepth + '\'' +
                '}';
    }
}
