/*
 * Row view holder for the option list. The constructor looks up the row's views, copies the
 * adapter's side, refreshes the adapter's colour theme from the core service, and gives the row
 * layout a ClickHandler. selectOption moves the selection within the adapter's item list and
 * notifies the adapter's callback. It then passes the chosen id to the host screen, and the row's
 * view type decides whether the primary or secondary side receives it.
 */
package touchcontrols;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickHandler;
import logging.AppLog;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.touchcontrols.TouchAndHoldActivity;

import res.IdRes;

import text.StringUtils;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final OptionAdapter adapter;
    public final RelativeLayout itemLayout;
    public final LinearLayout optionsList;
    public final TextView optionText;
    public final ImageView optionImage;
    public final TextView optionSubText;
    public final View divider;
    public final ImageView settingImage;
    public final View settingLayout;
    public final int side;

    public OptionViewHolder(OptionAdapter optionAdapter, View view) {
        super(view);
        this.adapter = optionAdapter;
        this.side = optionAdapter.side;
        // Written each time a holder is created, so the adapter keeps the theme that was current
        // when its latest row was made.
        optionAdapter.colorTheme = Application.coreService.colorTheme;
        this.itemLayout = (RelativeLayout) view.findViewById(IdRes.item_list);
        this.optionsList = (LinearLayout) view.findViewById(IdRes.options_list);
        this.optionText = (TextView) view.findViewById(IdRes.option_textview);
        this.optionImage = (ImageView) view.findViewById(IdRes.image_option);
        this.optionSubText = (TextView) view.findViewById(IdRes.option_sub_text);
        this.divider = view.findViewById(IdRes.divider);
        this.settingImage = (ImageView) view.findViewById(IdRes.icon_setting_image);
        this.settingLayout = view.findViewById(IdRes.setting_layout);
        this.itemLayout.setOnClickListener(new ClickHandler(26, this));
    }

    /**
     * View type 0 is the same test selectOption uses to choose selectPrimary over selectSecondary.
     */
    public final boolean isDefaultType() {
        return getItemViewType() == DEFAULT_TYPE;
    }

    /**
     * Moves the selection flag from the item at selectedIndex to the item at this position, then tells the
     * host. The old item is cleared before the new one is set, so tapping the already selected
     * item leaves it selected. For example, with selectedIndex 2 and a tap on 2, the item is
     * cleared and then set true.
     */
    public final void selectOption() {
        // The value 0 is View.VISIBLE, so the setting icon of this row is shown.
        this.settingImage.setVisibility(0);
        OptionAdapter adapter = this.adapter;
        // getBindingAdapterPosition has to be a valid index into items here. It returns
        // NO_POSITION (-1) when the holder is not bound, and get would then throw.
        adapter.selectedOptionId = ((OptionItem) adapter.items.get(getBindingAdapterPosition())).id;
        ((OptionItem) adapter.items.get(adapter.selectedIndex)).selected = false;
        ((OptionItem) adapter.items.get(getBindingAdapterPosition())).selected = true;
        adapter.selectedIndex = getBindingAdapterPosition();
        // The position reported to the callback is looked up again through findSelectedPosition
        // rather than taken from selectedIndex.
        int findSelectedPosition = adapter.findSelectedPosition();
        adapter.callback.notifyChanged(findSelectedPosition);
        int selectedId = adapter.selectedOptionId;
        int viewType = getItemViewType();
        // The adapter's host has to be a TouchAndHoldActivity, or this cast throws.
        TouchAndHoldActivity touchAndHoldActivity = (TouchAndHoldActivity) adapter.host;
        touchAndHoldActivity.getClass();
        AppLog.debug("Pearl_TouchAndHoldActivity", "onItemSelected, position = " + selectedId + ", viewType : " + viewType);
        // The host receives the option id, not the row position.
        if (viewType == 0) {
            touchAndHoldActivity.selectPrimary(selectedId);
        } else {
            touchAndHoldActivity.selectSecondary(selectedId);
        }
        StringUtils.logWithInt(new StringBuilder("setRadio - position = "), adapter.selectedOptionId, "Pearl_TouchAndHoldOptionAdapter");
    }
}
