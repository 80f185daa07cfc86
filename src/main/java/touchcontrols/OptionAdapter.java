package touchcontrols;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;

import app.device.DeviceSettings;

/**
 * The touch-and-hold options of one earbud (side 0 left, 1 right), one row each; the selected row
 * shows its mark. host is the screen, callback is told when the selection moves.
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    public final Object host;
    public final OptionCallback callback;
    public final DeviceSettings settings;
    public final ArrayList<OptionItem> items;
    public final int side;
    public int selectedIndex;
    public int selectedOptionId;
    public int colorTheme;

    public OptionAdapter(Object host, OptionCallback callback, DeviceSettings settings, ArrayList<OptionItem> items, int side) {
        this.host = host;
        this.callback = callback;
        this.settings = settings;
        this.items = items;
        this.side = side;
        this.selectedIndex = Math.max(0, findSelectedPosition());
    }

    public int findSelectedPosition() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                return i;
            }
        }
        return -1;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return side;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_touch_and_hold_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        OptionItem item = items.get(position);
        holder.optionText.setText(item.title);
        holder.itemLayout.setEnabled(item.enabled);
        holder.optionImage.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        // Only noise controls has a dialog of its own, reached again by tapping the selected row.
        holder.settingImage.setVisibility(item.selected && item.id == 2 ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
