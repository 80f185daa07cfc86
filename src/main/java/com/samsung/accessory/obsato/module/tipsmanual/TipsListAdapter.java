/*
 * Binds the tip list to rows of a RecyclerView and opens the tip viewer when a row is tapped. The
 * adapter keeps the list and context given to its constructor and reads them on every bind and
 * click. Each view holder finds its image, title, description and divider once. It also attaches a
 * click listener that looks up the tip ID at the row's current position and starts
 * TipsAndUserManualActivity with it under the "idpage" extra.
 */
package com.samsung.accessory.obsato.module.tipsmanual;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;

public class TipsListAdapter extends RecyclerView.Adapter<TipsListAdapter.TipsListViewHolder>{
    public ArrayList<TipsListData> mTipsList;
    public Context mContext;

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show up here
     * once the adapter is notified.
     */
    public TipsListAdapter(ArrayList<TipsListData> list, Context context){
        mTipsList = list;
        mContext = context;
    }

    @Override
    public TipsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tips_list, parent, false);
        return new TipsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TipsListViewHolder holder, int position){
        holder.tipsImage.setImageDrawable(mTipsList.get(position).getTipsImage());
        holder.tipsTitle.setText(mTipsList.get(position).getTipsTitle());
        holder.tipsDesc.setText(mTipsList.get(position).getTipsDesc());

        // Hides the divider under the last row only. Both branches set visibility because holders
        // are recycled, and a holder that once showed the last row may later show a middle one.
        // With five tips, position 4 hides the divider and positions 0 to 3 show it.
        if(position == getItemCount()-1){
            holder.divider.setVisibility(View.INVISIBLE);
        }
        else{
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount(){
        // A null list counts as empty, so the view shows no rows instead of throwing.
        if (mTipsList != null)
            return mTipsList.size();
        else
            return 0;
    }

    public class TipsListViewHolder extends RecyclerView.ViewHolder {
        public View listLayout;
        public View itemLayout;
        public ImageView tipsImage;
        public TextView tipsTitle;
        public TextView tipsDesc;
        public View divider;

        public TipsListViewHolder(View itemView){
            super(itemView);
            listLayout = (LinearLayout) itemView.findViewById(R.id.tips_list);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_list);
            tipsImage = (ImageView) itemView.findViewById(R.id.tips_image);
            tipsTitle = (TextView) itemView.findViewById(R.id.tips_title);
            tipsDesc = (TextView) itemView.findViewById(R.id.tips_desc);
            divider = itemView.findViewById(R.id.divider);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than at bind time, so the ID follows
                    // whatever tip the recycled row now shows; tapping the third tip sends 3.
                    int tipsViewerPageID = mTipsList.get(getAdapterPosition()).getTipsID();

                    // mContext has to be able to start activities; TipsListActivity passes itself.
                    Intent intent = new Intent(mContext, TipsAndUserManualActivity.class);
                    intent.putExtra("idpage", tipsViewerPageID);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
