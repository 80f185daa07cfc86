package com.samsung.accessory.hearablemgr.core.searchable.view.search;

import android.view.View;

import java.util.List;

/**
 *
 *  This interface has to be honoured by all the views that are implemented using the search framework
 *  for example homepage view(menu), appspage view (menu) and other custom views used
 *
 */

public interface SearchView<T> {
    // createData prepares the required data from the search Result list passed from @setData
    void createData(String query);
    // createView creates the view based on the query key and makes the layout to display
    View createView();
    // setData  sets the required data on which the views needs to be created
    void setData(List<T> searchResultList);
}
