/*
 * Shows a list of ready-made ViewData cards in a RecyclerView: each row is a container inflated
 * from searchable_card_container, and on bind the stored view is moved into it. The adapter holds
 * the caller's list itself, not a copy, so the item count follows changes to that list.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.pearlmgr.R;

import java.util.List;

public class SearchResultRecyclerViewAdapter extends RecyclerView.Adapter<SearchResultRecyclerViewAdapter.ViewHolder>
{
  public final List<ViewData> viewsDataList;

  public SearchResultRecyclerViewAdapter(List<ViewData> viewsDataList)
  {
    this.viewsDataList = viewsDataList;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    SearchLog.d("Pearl_SearchResultRecyclerViewAdapter",  "inside onCreateViewHolder");
    final RelativeLayout mCardView = (RelativeLayout) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.searchable_card_container, parent, false);

    return new ViewHolder(mCardView);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position)
  {
    SearchLog.i("Pearl_SearchResultRecyclerViewAdapter",  "inside onBindViewHolder position: " + position
        + " view type: " + viewsDataList.get(position).getViewCategory() + " size: " + viewsDataList.size());

    // Empties the recycled container, then detaches the stored view from any earlier parent, since
    // an Android view can have only one parent and addView throws if it already has one.
    holder.mCardView.removeAllViews();
    if (viewsDataList.get(position).getView().getParent() != null)
    {
      ((ViewGroup) viewsDataList.get(position).getView().getParent()).removeView(viewsDataList.get(position).getView());
    }
    // The card fills the row's width and takes only the height it needs.
    holder.mCardView.addView(viewsDataList.get(position).getView(), ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public int getItemCount()
  {
    return viewsDataList.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder
  {
    public final RelativeLayout mCardView;

    public ViewHolder(RelativeLayout mCardView)
    {
      super(mCardView);
      this.mCardView = mCardView;
    }
  }
}
