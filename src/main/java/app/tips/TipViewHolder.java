/*
 * Looks up a tips-list row's title, description, image and divider views once, when the holder is
 * created, so binding a row can fill them without searching the view tree again.
 */
package app.tips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.pearlmgr.R;

import adapters.TipsAdapter;
import app.clicks.ClickHandler;

/** One row of the tips list; a tap opens that tip. */
public final class TipViewHolder extends RecyclerView.ViewHolder {
    public final TipsAdapter adapter;
    public final TextView title;
    public final TextView description;
    public final ImageView image;
    public final View divider;

    public TipViewHolder(TipsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = view.findViewById(R.id.tips_title);
        this.description = view.findViewById(R.id.tips_desc);
        this.image = view.findViewById(R.id.tips_image);
        this.divider = view.findViewById(R.id.divider);
        // The listener is attached once per holder and is given the holder itself, so a recycled
        // row keeps working without a new listener.
        view.setOnClickListener(new ClickHandler(23, this));
    }
}
