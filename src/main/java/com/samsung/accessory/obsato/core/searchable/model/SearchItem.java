/*
 * Mutable holder for one searchable menu entry. It carries display text, navigation data such as
 * path, fragment, click id and depth, and integer menu, state and control values, all read and
 * written through plain getters and setters.
 */
package com.samsung.accessory.obsato.core.searchable.model;

public class SearchItem {
    public String title = "";
    public String subtext = "";
    public String path = "";
    /**
     * clickId, depth, icon and ctrlAttr start null, unlike title, subtext, path and fragment,
     * which start empty.
     */
    public String clickId;
    public String depth;
    public String fragment = "";
    public String icon;
    public String ctrlAttr;
    /**
     * The numeric and boolean fields stay 0 and false until they are set.
     */
    public boolean isValid;
    public int menuType;
    public int menuId;
    public int state;
    public int controlState;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getClickId() {
        return clickId;
    }

    public void setClickId(String click) {
        clickId = click;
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

    /**
     * The value is stored exactly as given, with no check on its form.
     */
    public void setFragment(String fragmentClassNamePath) {
        fragment = fragmentClassNamePath;
    }

    public String getIcon() {
        return icon;
    }

    public int getControlState() {
        return controlState;
    }

    public String getCtrlAttr() {
        return ctrlAttr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isValid() {
        return isValid;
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

    public void setControlState(int value) {
        this.controlState = value;
    }

    public void setCtrlAttr(String value) {
        this.ctrlAttr = value;
    }

    @Override
    public String toString() {
        // Joins title, subtext and path with single spaces. An item titled "Volume" with the other
        // two fields empty prints "Volume" followed by two trailing spaces, and a field set to
        // null prints as "null".
        StringBuilder result = new StringBuilder();
        result.append(title);
        result.append(" ");
        result.append(subtext);
        result.append(" ");
        result.append(path);
        return result.toString();
    }
}
