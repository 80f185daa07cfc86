package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;

import app.tips.TipViewHolder;
import tips.TipItem;

/**
 * The rows of the tips list: thumbnail, title and description of each tip; a tapped row opens the
 * tips and manual screen at that tip (see ClickHandler 23). host is the screen.
 */
public final class TipsAdapter extends RecyclerView.Adapter<TipViewHolder> {
    public final ArrayList<TipItem> items;
    public final Object host;
    public final int viewType;

    public TipsAdapter(ArrayList<TipItem> items, Object host, int viewType) {
        this.items = items;
        this.host = host;
        this.viewType = viewType;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public TipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TipViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tips_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TipViewHolder holder, int position) {
        TipItem item = items.get(position);
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        holder.image.setImageDrawable(item.thumbnail);
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
