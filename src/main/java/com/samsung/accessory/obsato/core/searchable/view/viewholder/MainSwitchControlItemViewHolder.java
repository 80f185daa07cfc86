/*
 * Binds a search result row that carries an on/off switch backed by the item's Controller.
 * updateStatus records the bound item and registers a UI-update callback on the controller. It
 * fills the title, subtitle and path the same way as a plain row, then wires the switch so that a
 * tap either runs the controller action or is toggled back. The switch state comes from updateUI,
 * which shows either the controller's value or a progress spinner while the value is not ready.
 * Dimmed items get reduced alpha and an unclickable switch.
 */
package com.samsung.accessory.obsato.core.searchable.view.viewholder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.obsato.core.searchable.command.Controller;
import com.samsung.accessory.obsato.core.searchable.util.ActionUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchUtil;
import com.samsung.accessory.hearablemgr.core.searchable.util.TextHighlightUtil;
import com.samsung.accessory.hearablemgr.core.searchable.view.CustomSwitch;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SearchViewsHelperInterface;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;
import com.samsung.accessory.pearlmgr.R;

public class MainSwitchControlItemViewHolder extends SettingItemViewHolder{

    public final LinearLayout parentLayout;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final TextView pathTextView;
    public final CustomSwitch switchButton;
    public final View itemDividerView;
    public final LinearLayout depth1stLayout;
    public final SeslProgressBar circle_progress;
    /**
     * Holds the item from the latest bind. The controller callback compares against it, so a late
     * callback for an earlier item does not redraw a holder that now shows another row.
     */
    private SettingsItem boundItem;

    public MainSwitchControlItemViewHolder(@NonNull View view) {
        super(view);
        SearchLog.i("MainSwitchControlItemViewHolder", "MainSwitchControlItemViewHolder Creation");

        parentLayout = view.findViewById(R.id.clickable_layout);
        titleTextView = view.findViewById(R.id.menu_title);
        subtitleTextView = view.findViewById(R.id.menu_subtitle);
        pathTextView = view.findViewById(R.id.menu_path_name);
        switchButton = view.findViewById(R.id.switch_btn);
        itemDividerView = view.findViewById(R.id.item_divider_view);
        depth1stLayout = view.findViewById(R.id._1st_depth_layout);
        circle_progress = view.findViewById(R.id.circle_progress);

    }

    @Override
    public void updateStatus(final SettingsItem item, String searchText, SearchViewsHelperInterface helperInterface) {

        boundItem = item;
        Controller actionController = item.getActionController();
        if (actionController != null) {
            // The callback redraws only when status is true and this holder still shows the same
            // item. It passes isActivateCall as false, so updateUI may ask the helper to re-render
            // the result list.
            actionController.setOnUIUpdate((code, itemPosition, status) -> {
                if (status && boundItem == item) {
                    updateUI(item, false, helperInterface);
                }
            });
        }

        // The position is read once at bind time and captured by the switch click lambda, so
        // doAction receives the position from the latest bind.
        int position = getAbsoluteAdapterPosition();

        CharSequence title = TextHighlightUtil.highlightText(getContext(), searchText, item.getTitle());
        titleTextView.setText(title);

        String _2nd_depth_info = item.get_2ndDepth();
        if (TextUtils.isEmpty(_2nd_depth_info)) {
            subtitleTextView.setVisibility(View.GONE);
        } else {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(_2nd_depth_info);
        }

        if (item._1stDepthValid()) {
            depth1stLayout.setVisibility(View.VISIBLE);
            pathTextView.setText(item.get_1stDepth());
            itemDividerView.setVisibility(View.GONE);
        } else {
            depth1stLayout.setVisibility(View.GONE);
            itemDividerView.setVisibility(View.VISIBLE);
        }

        // This listener only logs changes to the checked state; the action itself runs from the
        // click listener below.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> SearchLog.i("MainSwitchControlItemViewHolder", "Checked Listener: " + isChecked));

        // switch button starts as not clickable; the click listener below enables it when the item can be handled
        switchButton.setClickable(false);

        switchButton.setOnTouchListener((view, motionEvent) -> {
            final int action = motionEvent.getActionMasked();
            // consume only move events, so dragging does not toggle the switch
            return (action == MotionEvent.ACTION_MOVE);
        });

        /* Handle switch click event */
        switchButton.setOnClickListener(v -> {
            // step 1: check the main item can handle request
            if (ActionUtil.canClickMainItem(item)) {
                switchButton.setClickable(true);
                // step 2: save history
                if (helperInterface != null) {
                    helperInterface.saveSearchQuery(item.getTitle());
                }

                // step 3: handle actions
                //For Switch Button Click
                boolean toggled = switchButton.isChecked();

                // toggled is the switch's checked state when the click is handled, and it is
                // passed to the controller together with the bind-time position.
                Controller mainActionController = item.getActionController();
                if (mainActionController != null) {
                    // The activity singleton records this controller as the active action item
                    // before doAction is called.
                    SearchResultActivity.getInstance().setCurrentActiveActionItem(item.getActionController());
                    mainActionController.doAction(toggled, position);
                    SamsungAnalyticsUtil.sendEvent("SRCH0204", "SRCH01", item.getTitle());
                }
            } else {
                // item cannot handle the request, revert the switch state
                switchButton.toggle();
            }
        });

        // initSwitch runs only when a controller exists, because updateUI calls getData on the
        // controller without a null check.
        if (actionController != null) {
            initSwitch(item);
        } else {
            SearchLog.i("MainSwitchControlItemViewHolder", "Title = " + item.getTitle() + " action is null");
        }

        // Tapping the row body opens the setting and sends a different analytics event from the
        // switch. Unlike the plain row, it does not save the search query.
        parentLayout.setOnClickListener((v)->{
            ActionUtil.onSettingsItemClick(getContext(), item);

            SamsungAnalyticsUtil.sendEvent("SRCH0203", "SRCH01", item.getTitle());
        });

        parentLayout.setOnTouchListener((view, event) -> {
            if(helperInterface!=null) {
                helperInterface.onTouchListener();
            }
            return false;
        });

        // Dimming runs after the listeners are set, so a dimmed item ends up unclickable. The
        // undimmed branch restores full alpha but leaves the clickable state as it was set earlier
        // in this bind.
        if (SearchUtil.itemNeedToDimmed(item)) {
            // if current item is disabled, dim the title and switch
            titleTextView.setAlpha(0.4f);
            switchButton.setAlpha(0.4f);
            switchButton.setClickable(false);
        } else {
            titleTextView.setAlpha(1f);
            switchButton.setAlpha(1f);
        }

    }

    /*
     * Initiate the switch UI
     * */
    public final void initSwitch(SettingsItem item) {
        // Passes true and a null helper, so the first bind never asks for a list re-render.
        updateUI(item, true, null);
    }

    /**
     * Follows one of two data paths. When needToReloadSearchResult is true, getData returns a
     * SearchSwitch whose status says whether the value is ready: if ready, the switch shows that
     * value, and if not, the switch is hidden and the progress spinner is shown. Otherwise getData
     * returns a plain Boolean for the checked state. A list re-render is requested only for a
     * callback-driven update that has a non-null helper.
     */
    public final void updateUI(SettingsItem item, Boolean isActivateCall, SearchViewsHelperInterface helperInterface) {
        if (SearchUtil.needToReloadSearchResult(item)) {
            Controller actionController = item.getActionController();
            SearchUtil.SearchSwitch data = (SearchUtil.SearchSwitch) actionController.getData(false);
            SearchLog.i("MainSwitchControlItemViewHolder", "updateUI: "+data.isStatus()+"; "+data.isValue());

            if (data.isStatus()) {
                if(!isActivateCall && helperInterface!=null) {
                    helperInterface.reRenderSearchResultView();
                }

                circle_progress.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                switchButton.setChecked(data.isValue());
            } else {
                switchButton.setVisibility(View.GONE);
                circle_progress.setVisibility(View.VISIBLE);
            }
        } else {
            Controller actionController = item.getActionController();
            Boolean checked = (Boolean) actionController.getData(false);
            circle_progress.setVisibility(View.GONE);
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setChecked(checked);
        }
    }
}
