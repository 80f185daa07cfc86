/*
 * Row holder for a search result that has an on/off switch backed by a PearlController. bind
 * records the item, gives the item's controller a new update listener, and fills title, subtitle
 * and path the same way the plain row does. It then wires the switch with a checked listener, a
 * touch listener that swallows moves, and a click listener that carries the row's adapter
 * position. The checked state comes from the controller, so an item with no controller leaves the
 * switch as the reused view last had it.
 */
package app.noise.ui;

import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.core.searchable.view.CustomSwitch;

import app.controller.PearlController;
import app.observable.SearchUtil;
import app.persistence.TaggedHolder;
import update.UiUpdateListener;
import ui.list.MultiClickListener;
import res.IdRes;
import settings.SettingsItem;
import util.CommonUtil;

public final class MainSwitchControlItemViewHolder extends BaseViewHolder {
    public static final int defaultType = 0;
    public final LinearLayout clickableLayout;
    public final LinearLayout firstDepthLayout;
    public final View dividerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView pathNameView;
    public final CustomSwitch switchView;
    /** The item bound last; a controller's update for an item bound earlier leaves the row alone. */
    public SettingsItem boundItem;

    public MainSwitchControlItemViewHolder(View view) {
        super(view);
        d_2.q0("MainSwitchControlItemViewHolder", "MainSwitchControlItemViewHolder Creation");
        View findViewById = view.findViewById(IdRes.clickable_layout);
        this.clickableLayout = (LinearLayout) findViewById;
        View findViewById2 = view.findViewById(IdRes.menu_title);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(IdRes.menu_subtitle);
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(IdRes.menu_path_name);
        this.pathNameView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(IdRes.switch_btn);
        this.switchView = (CustomSwitch) findViewById5;
        View findViewById6 = view.findViewById(IdRes.item_divider_view);
        this.dividerView = findViewById6;
        View findViewById7 = view.findViewById(IdRes._1st_depth_layout);
        this.firstDepthLayout = (LinearLayout) findViewById7;
        View findViewById8 = view.findViewById(IdRes.circle_progress);
        SeslProgressBar seslProgressBar = (SeslProgressBar) findViewById8;
    }

    @Override
    public final void bind(SettingsItem settingsItem, String query, TaggedHolder listener) {
        // Recorded on every bind, including for items that have no controller.
        boundItem = settingsItem;
        PearlController pearlController = settingsItem.parent;
        if (pearlController != null) {
            // The controller receives a new listener object each time the row is bound.
            pearlController.setUiUpdateListener(new UiUpdateListener(this, settingsItem, listener, 5));
        }
        // The position is captured now and handed to the click listener, so it is the position at
        // bind time, not at click time.
        int position = getAbsoluteAdapterPosition();
        Spanned spanned = CommonUtil.highlightQuery(this.context, query, settingsItem.title);
        TextView textView = this.titleView;
        textView.setText(spanned);
        String str = settingsItem.secondDepth;
        TextView textView2 = this.subtitleView;
        if (TextUtils.isEmpty(str)) {
            textView2.setVisibility(8);
        } else {
            textView2.setVisibility(0);
            textView2.setText(str);
        }
        View view = this.firstDepthLayout;
        View view2 = this.dividerView;
        if (settingsItem.enabled) {
            view.setVisibility(0);
            this.pathNameView.setText(settingsItem.firstDepth);
            view2.setVisibility(8);
        } else {
            view.setVisibility(8);
            view2.setVisibility(0);
        }
        CustomSwitch customSwitch = this.switchView;
        // All three switch listeners are replaced on each bind, so the switch never acts on an
        // item bound earlier.
        customSwitch.setOnCheckedChangeListener(new SwitchCheckedListener());
        customSwitch.setClickable(false);
        customSwitch.setOnTouchListener(new SwitchTouchListener());
        customSwitch.setOnClickListener(new SwitchClickListener(this, settingsItem, listener, position));
        // Only a row with a controller takes its checked state from getData2. Without a controller
        // the state is left untouched and the missing action is reported with the title.
        if (pearlController != null) {
            Handler handler = SearchUtil.mainHandler;
            customSwitch.setChecked(settingsItem.parent.getData2());
        } else {
            d_2.q0("MainSwitchControlItemViewHolder", "Title = " + settingsItem.title + " action is null");
        }
        // The row body gets a MultiClickListener built with 3 and the item. Its touch listener
        // uses type 1, which TouchListener handles the same way as type 0.
        this.clickableLayout.setOnClickListener(new MultiClickListener(this, 3, settingsItem));
        this.clickableLayout.setOnTouchListener(new TouchListener(listener, 1));
        Handler handler = SearchUtil.mainHandler;
        textView.setAlpha(1.0f);
        customSwitch.setAlpha(1.0f);
    }
}
