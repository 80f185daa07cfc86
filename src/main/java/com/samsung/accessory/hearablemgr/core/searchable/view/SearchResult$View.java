/*
 * Display operations the presenter drives: adding or removing result cards by category, the
 * candidate-word hint, the empty-result state and saving queries.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

public interface SearchResult$View extends BaseView<SearchResult$Presenter>
{
  void removeView(int viewCategory);
  void removeAllView();
  void setViewData(ViewData viewData , int viewCategory);
  void isInitialViewVisible(boolean bool);
  void checkConditionAndShowEmptyResult();
  void setCandidateQuery(String query);
  void hideCandidateQueryView();
  void saveSearchQuery(String query);
  void onTouchListenerFromPresenter();
}
