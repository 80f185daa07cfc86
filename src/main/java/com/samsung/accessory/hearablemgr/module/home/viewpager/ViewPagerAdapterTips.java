/*
 * Shows tip cards in a RecyclerView, one inline-cue card per TipsItem, from a list the adapter
 * owns. Callers fill that list with setListTipsItem and may set a minimum line count.
 * onBindViewHolder hands the item at each position and minLine to ItemViewHolder.updateUI, which
 * shows or hides the icon, the buttons and the divider from the item's fields.
 */
package com.samsung.accessory.hearablemgr.module.home.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.module.home.card.TipsItem;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.List;

import braladex.android.util.Log;

public class ViewPagerAdapterTips extends RecyclerView.Adapter<ViewPagerAdapterTips.ItemViewHolder> {
    public Context mContext;
    /**
     * Owned by the adapter: setListTipsItem clears it and copies the given items in, so later
     * changes to the caller's list are not seen here; getItemCount and binding read only this
     * list.
     */
    public List<TipsItem> listTipsItem = new ArrayList<>();
    /**
     * Minimum line count for every card's description, applied on each bind; defaults to one line.
     */
    public int minLine = 1;

    public ViewPagerAdapterTips(@NonNull Context context){
        Log.d("Pearl_ViewPagerAdapterTips", "new ViewPagerAdapter");
        mContext = context;
    }

    public void setMinLine(int line){
        minLine = line;
    }

    public void setListTipsItem(List<TipsItem> inListTipsItem){
        listTipsItem.clear();
        listTipsItem.addAll(inListTipsItem);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, since
        // RecyclerView adds the view itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inline_cue_buds3, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.updateUI(listTipsItem.get(position), minLine);
    }

    @Override
    public int getItemCount() {
        return listTipsItem.size();
    }

    /**
     * Looks up the card's child views once at creation so each rebind only updates them; tipsItem
     * keeps the item last bound.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TipsItem tipsItem;
        public TextView textCancel;
        public View layoutImageIcon;
        public ImageView imageIcon;
        public TextView textDescription;
        public TextView textAction;
        public View layoutInlineCue;
        public View divider;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textCancel = itemView.findViewById(R.id.text_cancel);
            layoutImageIcon = itemView.findViewById(R.id.layout_image_icon);
            imageIcon = itemView.findViewById(R.id.image_icon);
            textDescription = itemView.findViewById(R.id.text_description);
            textAction = itemView.findViewById(R.id.text_action);
            layoutInlineCue = itemView.findViewById(R.id.layout_inline_cue);
            divider = itemView.findViewById(R.id.view_divider);
        }

        public void updateUI(TipsItem tipsItem, int minLine){
            this.tipsItem = tipsItem;
            // An icon value of -1 means no icon, so the whole icon area is removed from layout;
            // any other value is used as a drawable resource id.
            if (this.tipsItem.icon == -1) {
                layoutImageIcon.setVisibility(View.GONE);
            } else {
                layoutImageIcon.setVisibility(View.VISIBLE);
                imageIcon.setImageResource(this.tipsItem.icon);
            }
            // An empty string hides the button, and textNavigate and textPositive must not be null
            // because equals is called on them. Both buttons are given the same item listener.
            if(this.tipsItem.textNavigate.equals("")){
                textCancel.setVisibility(View.GONE);
            }else{
                textCancel.setVisibility(View.VISIBLE);
                textCancel.setText(this.tipsItem.textNavigate);
                textCancel.setOnClickListener(this.tipsItem.listener);
            }
            // The divider is shown and hidden together with the action button.
            if(this.tipsItem.textPositive.equals("")){
                textAction.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }else{
                divider.setVisibility(View.VISIBLE);
                textAction.setVisibility(View.VISIBLE);
                textAction.setText(this.tipsItem.textPositive);
                textAction.setOnClickListener(this.tipsItem.listener);
            }
            textDescription.setText(this.tipsItem.description);
            // Set on every bind because holders are reused across items.
            textDescription.setMinLines(minLine);
            // The whole card is announced with the description text.
            layoutInlineCue.setContentDescription(this.tipsItem.description);
        }
    }
}
