/*
 * Calls the search view uses to start, cancel and dispose of searching.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

public interface SearchResult$Presenter
{
  void startSearch(String query);
  void stopSearch();
  void destroy();
}
