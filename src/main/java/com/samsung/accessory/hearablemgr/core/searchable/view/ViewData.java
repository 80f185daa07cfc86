package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.view.View;

/**
 *
 * This class is associated with the ViewData
 * ViewData is a type of view with the identification and category for the views
 *
 */

public class ViewData {

    public View mView;
    public int mViewType;
    public int mViewCategory;

    /**
     * mViewCategory is not set here, so it reads as 0 until setViewCategory is called.
     */
    public ViewData(View view, int viewType) {
        this.mView = view;
        this.mViewType = viewType;
    }

    public View getView() {
        return mView;
    }

    public int getViewCategory() {
        return mViewCategory;
    }

    public void setViewCategory(int viewCategory) {
        this.mViewCategory = viewCategory;
    }

}
