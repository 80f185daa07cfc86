/*
 * Routes clicks from many screens through one listener: the constructor stores an integer action
 * and a target object, and onClick switches on the action, casts the target to the type that case
 * expects and runs that case's work on it. The cases toggle switches and animation playback, clear
 * or unmask text fields, dismiss a permission dialog, start activities and build the
 * touch-and-hold option dialogs. If the action and the target don't match, the cast throws
 * ClassCastException. Action values without a case of their own run the option-list handling of
 * case 26.
 */
package app.clicks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.picker.widget.y_2;

import com.welveza.ui.downloadandinstallconfirm.DownloadAndInstallConfirmActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.d_2;
import com.google.android.material.chip.SeslExpandableContainer;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bigdata.SA.Event;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.module.aboutmenu.EnhancementAmbientVolumeActivity;
import com.samsung.accessory.obsato.module.dallalin.DallaLinActivity;
import com.samsung.accessory.obsato.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.obsato.module.mainmenu.FitTestActivity;
import com.samsung.accessory.obsato.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckCalibrationActivity;
import com.samsung.accessory.obsato.module.mainmenu.NeckStretchGuideActivity;
import com.samsung.accessory.obsato.module.setupwizard.AskParentActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAddWidgetFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsAnimationFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsHowToWearFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsImageFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsListActivity;
import com.samsung.accessory.obsato.module.tipsmanual.TipsUseTouchpadFragment;
import com.samsung.accessory.obsato.module.tipsmanual.TipsVIListFragment;
import com.samsung.accessory.obsato.module.touchcontrols.TouchAndHoldActivity;
import com.samsung.accessory.obsato.module.touchcontrols.TouchControlsActivity;

import app.base.PermissionCheckHolder;
import app.base.PermissionCheckImpl;
import app.bridge.TaskDispatcher;
import broadcast.BroadcastSender;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetUtil;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import app.callbacks.DispatchLambda;
import app.confirm.ConfirmPresenter;
import app.confirm.ConfirmView;
import app.crash.CrashLogger;
import events.EventDispatcher;
import app.display.DisplayUtils;
import app.fmm2.RingManager;
import app.dallalin.StartFragment;
import app.listeners.AppHelper;
import app.listeners2.DialogClickListener;
import app.logging.ErrorLog;
import logging.AppLog;
import com.samsung.accessory.hearablemgr.module.notification.NotificationListAdapter;
import app.persistence.CheckBoxAllGroup;
import app.receiver.AlertDialogBuilder;
import app.receiver.AlertParams;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.Feature;
import res.IdRes;
import res.LayoutIds;
import res.StringRes;
import app.runnables.PostedTask;
import adapters.TipsAdapter;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchSuggestionAdapter;
import app.search3.SettingItemsAdapter;
import com.samsung.accessory.obsato.core.searchable.viewmodel.SearchSuggestionsViewModel;
import app.device.DeviceSettings;
import text.StringUtils;
import util.AppUtils;
import app.textinput.ClearTextDelegate;
import app.textinput.EndIconDelegate;
import app.textinput.PasswordToggleDelegate;
import tips.TipItem;
import app.tips.TipViewHolder;
import touchcontrols.BackKeyDismissListener;
import touchcontrols.CancelClickListener;
import touchcontrols.MindfulnessOpenListener;
import touchcontrols.OptionAdapter;
import touchcontrols.OptionCallback;
import touchcontrols.OptionCheckedListener;
import touchcontrols.OptionClickListener;
import touchcontrols.OptionItem;
import touchcontrols.OptionViewHolder;
import fotaevent.EngineEvent;

import privacy.ConsentRequester;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;

/**
 * Shared click listener; {@link #action} selects which handler runs for {@link #target}.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Picks the switch case in onClick; values 0 to 24 and 26 have their own case, and any other
     * value, such as 25, runs the option-list handling shared with case 26.
     */
    public final int action;
    /**
     * Object the chosen case acts on; it is cast to the type that case expects, so an action
     * paired with a target of another type throws ClassCastException when clicked.
     */
    public final Object target;

    /**
     * Only stores the pair; nothing is checked here, so a mismatched action and target shows up
     * only when onClick runs.
     */
    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Every case ends in break or at the end of the switch, so exactly one case body runs per
     * click; the default label shares case 26's body.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 : {
                // The target is a TaskDispatcher whose own target field must hold the confirm
                // activity; the click works through that activity's presenter.
                ConfirmPresenter controller = ((DownloadAndInstallConfirmActivity)
                        ((TaskDispatcher) target).target).presenter;
                // When canProceed() returns false the click does nothing: no logging, no status
                // handling, and the screen stays open.
                if (controller.canProceed()) {
                    CrashLogger.log("");
                    AppUtils.logScreenEvent("701", "7004");
                    CrashLogger.log("");
                    // The status read here picks one follow-up action; after any of them the
                    // confirm view is finished.
                    switch (AppUtils.getFumoStatus()) {
                        case 200:
                            BroadcastSender.handleStatusReady();
                            break;
                        // Statuses 40 and 250 take the same path through
                        // AppHelper.triggerTaskZero().
                        case 40:
                            AppHelper.triggerTaskZero();
                            break;
                        case 250:
                            AppHelper.triggerTaskZero();
                            break;
                        // Any status other than 200, 40 or 250 sends a download-connect engine
                        // event with null as its extra data.
                        default:
                            EventDispatcher.sendEngineEvent(EngineEvent.XEVENT_DL_CONNECT, null);
                            break;
                    }
                    ((ConfirmView) controller.view).finish();
                }
                break;
            }
            case 1 :
                // The container's boolean field is flipped with XOR, so each click inverts it, and
                // a() then runs with the new value.
                SeslExpandableContainer ctr = (SeslExpandableContainer) target;
                ctr.z ^= true;
                ctr.a();
                // View.post queues the task on the UI thread's message queue, so it runs after
                // this click handler has returned, not during it.
                ctr.post(new PostedTask(ctr, 1));
                break;
            case 2 : {
                // When the delegate has no text field the click is ignored, including the icon
                // update.
                ClearTextDelegate view = (ClearTextDelegate) target;
                if (view.textField != null) {
                    Editable text = view.textField.getText();
                    // getText() can return null; then only the clear is skipped and the clear icon
                    // is still refreshed.
                    if (text != null) {
                        text.clear();
                    }
                    // Refreshing after the clear keeps the icon in step with the now empty field.
                    view.updateClearIcon();
                }
                break;
            }
            // All end-icon behaviour lives in the delegate; this case only forwards the click.
            case 3:
                ((EndIconDelegate) target).onEndIconClicked();
                break;
            case 4 : {
                PasswordToggleDelegate view = (PasswordToggleDelegate) target;
                if (view.passwordField != null) {
                    // shouldShow is true when the field is masked right now; the branch below then
                    // removes the mask, and otherwise puts it back.
                    boolean shouldShow;
                    // Keep the cursor where it was while switching between hidden and visible text.
                    int selection = view.passwordField.getSelectionEnd();
                    // Worked cycle: a masked field has a PasswordTransformationMethod, so
                    // shouldShow is true and the method is set to null, showing the text; on the
                    // next click the method is null, the instanceof test fails, shouldShow is
                    // false and the mask returns.
                    if (view.passwordField == null
                            || !(view.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        shouldShow = false;
                    } else {
                        shouldShow = true;
                    }
                    if (shouldShow) {
                        view.passwordField.setTransformationMethod(null);
                    } else {
                        view.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd() returns -1 when there is no cursor or selection, so
                    // restoring is skipped then instead of passing a negative index.
                    if (selection >= 0) {
                        view.passwordField.setSelection(selection);
                    }
                    // The icon is updated after the transformation change so it shows the new
                    // masked or visible state.
                    view.updatePasswordIcon();
                }
                break;
            }
            case 5 : {
                PermissionCheckHolder holder = (PermissionCheckHolder) target;
                AppLog.info("Pearl_PermissionManager",
                        "Clicked cancel on permission dialog");
                PermissionCheckImpl manager = holder.permissionCheck;
                Dialog dialog = manager.dialog;
                // Dismissal is skipped when the manager holds no dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // With autoFinish set, cancelling finishes this activity and all activities below
                // it in the task that share its affinity.
                if (manager.autoFinish) {
                    manager.context.finishAffinity();
                }
                // setContinueState(NONE) still runs when finishAffinity() was called just before.
                if (manager.context instanceof TermsAndConditionsActivity) {
                    ((TermsAndConditionsActivity) manager.context)
                            .setContinueState(TermsAndConditionsActivity.ContinueState.NONE);
                }
                break;
            }
            case 6 : {
                SettingItemsAdapter adapter = (SettingItemsAdapter) target;
                d_2.q0("Pearl_SettingItemsRecyclerAdapter",
                        "Footer arrow item clicked.");
                // A fully expanded list collapses: its shown items are cleared and the flag reset
                // before updateShowList() rebuilds it. When the list is not fully expanded the
                // flag is left as it is here, and only the first argument of the call differs.
                if (adapter.isExpandedCompletely) {
                    adapter.showList.clear();
                    adapter.isExpandedCompletely = false;
                    d_2.Z0(1,
                            "SRCH0207", "SRCH01");
                } else {
                    d_2.Z0(0,
                            "SRCH0207", "SRCH01");
                }
                // updateShowList() runs before notifyDataSetChanged() so the full redraw sees the
                // rebuilt list.
                adapter.updateShowList();
                // notifyDataSetChanged() rebinds every row, since the number of shown items can
                // grow or shrink.
                adapter.notifyDataSetChanged();
                break;
            }
            case 7 : {
                SearchSuggestionAdapter adapter = (SearchSuggestionAdapter) target;
                d_2.q0
                        ("Pearl_SearchSuggestionAdapter",
                                "Footer view selected for all tags");
                // The click changes only view-model state: the footer is marked selected first,
                // then the query selection is cleared, so this path never leaves both marked.
                SearchSuggestionsViewModel viewModel = adapter.viewModel;
                Log.i("Pearl_[SEARCH]_SearchSuggestionsViewModel",
                        "isFooterViewSelected: inside");
                viewModel.footerViewIsSelected.setValue(true);
                viewModel.queryIsSelected.setValue(false);
                break;
            }
            case 8 : {
                EnhancementAmbientVolumeActivity activity = (EnhancementAmbientVolumeActivity) target;
                // The current state is read before toggling and the switch is set to the opposite,
                // so any checked-change listener on it fires just as for a direct tap.
                Boolean isOn = activity.ambientSwitch.isChecked();
                activity.ambientSwitch.setChecked(!isOn);
                break;
            }
            case 9 : {
                // The target is the start fragment, and the work is done on the activity it holds.
                DallaLinActivity activity = ((StartFragment) target).activity;
                AppLog.info("Pearl_DallaLinActivity", "startTest()");
                // The page changes only if requestAudioFocus2() returns true; otherwise the
                // activity stays on its current page.
                if (activity.requestAudioFocus2()) {
                    activity.goToPage(2);
                }
                break;
            }
            case 10 : {
                FindMyEarbudsActivity activity = (FindMyEarbudsActivity) target;
                // RingManager.ringing is a static flag, so this button toggles: while ringing it
                // stops the sound, otherwise it checks whether a ring may start.
                if (RingManager.ringing) {
                    AppLog.info("Pearl_FindMyEarbudsActivity",
                            "mStartButton onClick:: RingManager.ready()");
                    RingManager.stopRinging(null);
                    d_2.a1
                            ("3050", "311", null, null);
                } else {
                    AppLog.info("Pearl_FindMyEarbudsActivity",
                            "mStartButton onClick:: RingManager.find()");
                    // Only three states are handled; any other value returned here leaves the
                    // switch with no message, dialog or ring.
                    int state = RingManager.checkRingState();
                    switch (state) {
                        // A call on the device or both earbuds being worn blocks ringing; a
                        // snackbar explains why instead.
                        case RingManager.DEVICE_CALLING:
                            AppLog.info("Pearl_FindMyEarbudsActivity",
                                    "onClick:: RingManager.DEVICE_CALLING");
                            AppUtils.showSnackbar
                                    (activity, StringRes.settings_find_my_gear_call_toast);
                            d_2.a1
                                    ("3010", "310", null, null);
                            break;
                        case RingManager.DEVICE_BOTH_WEARING:
                            AppLog.info("Pearl_FindMyEarbudsActivity",
                                    "onClick:: RingManager.DEVICE_BOTH_WEARING");
                            AppUtils.showSnackbar
                                    (activity, StringRes.settings_find_my_gear_both_wearing_toast);
                            d_2.a1
                                    ("3010", "310", null, null);
                            break;
                        case RingManager.SUCCESS:
                            AppLog.info("Pearl_FindMyEarbudsActivity",
                                    "onClick:: RingManager.SUCCESS");
                            // With RING_ON_WEARING enabled, ringing waits for the user to confirm
                            // in a dialog; without it the ring starts at once.
                            if (FeatureManager.isEnabled
                                    (Feature.RING_ON_WEARING)) {
                                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                                String title = Application.instance.getString
                                        (StringRes.play_sound_dialog_title);
                                AlertParams params = dialog.params;
                                params.title = title;
                                params.message = Application.instance.getString
                                        (StringRes.play_sound_dialog_desc);
                                // Cancel is wired to DialogClickListener(4) and the play button to
                                // DialogClickListener(5); on this path the case does not start
                                // ringing itself.
                                dialog.setNegativeButton
                                        (Application.instance.getString
                                                (StringRes.cancel), new DialogClickListener(4)
                                        );
                                dialog.setPositiveButton
                                        (Application.instance.getString
                                                (StringRes.play_sound_dialog_button),
                                                new DialogClickListener(5));
                                dialog.show();
                            } else {
                                RingManager.startRinging(null);
                            }
                            // This call runs after either path of the SUCCESS case, before the
                            // user has answered any dialog.
                            d_2.a1
                                    ("3010", "310", null, null);
                            break;
                    }
                }
                break;
            }
            case 11 : {

                InEarDetectionActivity activity = (InEarDetectionActivity) target;
                // The logged value is the state the switch is about to take, got by negating it
                // before setChecked runs.
                Log.i("Pearl_InEarDetectionActivity",
                        "initInEarForMedia()" +
                                " setOnClickListener : " + !activity.inEarMediaSwitch.isChecked());
                SwitchCompat inEarSwitch = activity.inEarMediaSwitch;
                inEarSwitch.setChecked(!inEarSwitch.isChecked());
                break;
            }
            case 12 : {

                NeckCalibrationActivity activity = (NeckCalibrationActivity) target;
                // Any exception from the animation calls is printed and swallowed, so
                // updateAccessibilityDelegate() below still runs.
                try {
                    activity.getLottie().setVisibility(0);
                    // Clicking toggles playback: a running animation is paused and accessibility
                    // mode is turned on; otherwise it is resumed and the mode turned off.
                    if (activity.getLottie().isAnimating()) {
                        activity.getLottie().pauseAnimation();
                        activity.setAccessibilityMode(true);
                    } else {
                        activity.getLottie().resumeAnimation();
                        activity.setAccessibilityMode(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.updateAccessibilityDelegate();
                break;
            }
            case 13 : {
                NeckStretchGuideActivity activity = (NeckStretchGuideActivity) target;
                // Same pause and resume toggle as case 12; here the state kept for accessibility
                // is the flag that removes the animation's content description while paused.
                try {
                    activity.mAnimationView.setVisibility(0);
                    if (activity.mAnimationView.isAnimating()) {
                        activity.mAnimationView.pauseAnimation();
                        activity.mRemoveAnimationContentDescription = true;
                    } else {
                        activity.mAnimationView.resumeAnimation();
                        activity.mRemoveAnimationContentDescription = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block so the delegate picks up the flag set above, even if an
                // animation call threw.
                activity.updateAccessibilityDelegate();
                break;
            }
            case 14 : {
                // The target is the switch itself, so a click on a surrounding row can flip it.
                SwitchCompat switchCompat = (SwitchCompat) target;
                switchCompat.setChecked(!switchCompat.isChecked());
                break;
            }
            case 15 : {
                NotificationListAdapter.ViewHolder holder = (NotificationListAdapter.ViewHolder) target;
                SwitchCompat sw = holder.notificationSwitch;
                sw.setChecked(!sw.isChecked());
                break;
            }
            case 16:
                AskParentActivity ask = (AskParentActivity) target;
                // Example: with timeout 1000 and startTime 5000, a tap at 5600 gives 600 and is
                // dropped; a tap at 6200 gives 1200, is accepted, and startTime becomes 6200.
                long now = System.currentTimeMillis();
                // Ignore taps that come before the timeout since the last accepted one.
                if (now - ask.startTime >= ask.timeout) {
                    // startTime is updated before the consent request, so any later tap is
                    // measured from this accepted one.
                    ask.startTime = now;
                    // The consent request gets a DispatchLambda carrying 26 and this activity as
                    // its callback.
                    ConsentRequester.request(ask.context,
                            new DispatchLambda(26, ask));
                }
                break;
            case 17:
                CheckBoxAllGroup group = (CheckBoxAllGroup) target;
                // The new state is the opposite of the all item's current one; for example, an
                // unchecked all item makes every item checked.
                boolean isOn = !group.allItem.isChecked();
                // Every item in the group gets the same value; the all item is changed here only
                // if it is itself one of the items.
                for (CheckBoxItem view : group.items) {
                    view.mCheckBox.setChecked(isOn);
                }
                break;
            case 18 : {
                TipsAddWidgetFragment fragment = (TipsAddWidgetFragment) target;
                AppLog.info("Pearl_TipsBasicFragment",
                        "mAddWidgetButtonButton is clicked");
                d_2.a1
                        ("TPS002", "263", null, null);
                // Asks for the widget class from WidgetUtil.getWidgetPrimaryClass() to be pinned,
                // passing null for the other two arguments.
                WidgetUtilMain.requestPinAppWidget(WidgetUtil.getWidgetPrimaryClass(), null, null);
                break;
            }
            case 19 : {
                TipsAnimationFragment fragment = (TipsAnimationFragment) target;
                try {
                    fragment.animationView.setVisibility(0);
                    if (fragment.animationView.isAnimating()) {
                        fragment.animationView.pauseAnimation();
                        fragment.useAlternateDelegate = true;
                    } else {
                        fragment.animationView.resumeAnimation();
                        fragment.useAlternateDelegate = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.updateAccessibilityDelegate();
                break;
            }
            case 20 : {
                Fragment fragment = (TipsHowToWearFragment) target;
                AppLog.info("Pearl_TipsBasicFragment",
                        "button is clicked");
                d_2.a1
                        ("TPS003", "263", null, null);
                // The fit test opens only while the core service reports a connection; otherwise a
                // snackbar asks the user to connect the earbuds.
                if (!Application.coreService.isConnected()) {
                    AppUtils.showSnackbar
                            (fragment.getActivity(),
                                    StringRes.tips_connect_your_earbuds);
                } else {
                    // The activity is started from the fragment, so it launches over the
                    // fragment's host activity with the added flag.
                    Intent intent = new Intent(fragment.getActivity(), FitTestActivity.class);
                    intent.addFlags(67108864);
                    fragment.startActivity(intent);
                }
                break;
            }
            case 21 : {
                TipsImageFragment fragment = (TipsImageFragment) target;
                Log.i("TipsImageFragment",
                        "Click on image view");
                // Each click installs a new accessibility delegate on the image view, replacing
                // the one set before.
                fragment.imageView.setAccessibilityDelegate
                        (
                                new y_2(
                                        2,
                                        fragment));
                break;
            }
            case 22 : {
                TipsListActivity activity = (TipsListActivity) target;
                // The search screen is started for a result; request code 77 is what this
                // activity's onActivityResult receives when it returns.
                activity.startActivityForResult
                        (
                                new Intent(
                                        activity,
                                        SearchResultActivity.class), 77);
                break;
            }
            case 23 : {
                TipViewHolder holder = (TipViewHolder) target;
                // The position must be a valid index into adapter.items, or get() throws.
                int pos = holder.getBindingAdapterPosition();
                final TipsAdapter adapter = holder.adapter;
                // The list position is turned into the tip's id, and that id, not the position, is
                // sent to the manual screen under the extra key idpage.
                int tipId = ((TipItem)
                        adapter.items.get(pos)).id;
                // The adapter's host must be a Context, since it both builds the intent and starts
                // the activity; any other host type throws ClassCastException here.
                Context context = (Context) adapter.host;
                Intent intent = new Intent
                        (context, TipsAndUserManualActivity.class);
                intent.putExtra("idpage", tipId);
                context.startActivity(intent);
                break;
            }
            case 24 : {
                Fragment fragment = (TipsUseTouchpadFragment) target;
                // The event is recorded before the connection check, so it is sent even when the
                // settings screen does not open.
                d_2.a1(
                        Event.TIPS_TOUCH_CONTROLS_SETTINGS, "263", null, null);
                // As in case 20, touch control settings open only while connected; otherwise the
                // same snackbar is shown.
                if (!Application.coreService.isConnected()) {
                    AppUtils.showSnackbar
                            (fragment.getActivity(),
                                    StringRes.tips_connect_your_earbuds);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), TouchControlsActivity.class);
                    intent.addFlags(67108864);
                    fragment.startActivity(intent);
                }
                break;
            }
            // Reached for action 26 and for any action without its own case; the target must then
            // be an OptionViewHolder.
            default:
            case 26 : {

                OptionViewHolder holder = (OptionViewHolder) target;
                int pos = holder.getBindingAdapterPosition();
                OptionAdapter adapter = holder.adapter;
                // The option's id, looked up at the holder's current position, picks the handling:
                // ids 5 and 2 are special, and every other id is selected at once.
                int state = ((OptionItem) adapter.items.get(pos)).id;
                View view = holder.optionsList;
                OptionCallback clickListener = adapter.callback;
                switch (state) {
                    // Plain options are selected right away; which of the two event codes goes out
                    // depends on whether the holder is the default type.
                    default:
                        holder.selectOption();
                        d_2.a1(
                                holder.isDefaultType() ? "2317" : "2318", "268", null, null);
                        break;
                    case 5:
                        // Option 5 is selected directly only when it is already the saved choice
                        // for this holder's type: primary for the default type, secondary
                        // otherwise. For example, a default holder with primaryOption 5 just
                        // reselects it.
                        if (holder.isDefaultType() && adapter.settings.primaryOption == 5 ||
                                !holder.isDefaultType() && adapter.settings.secondaryOption == 5) {
                            holder.selectOption();
                            d_2.a1(
                                    holder.isDefaultType() ? "2317" : "2318", "268", null, null);
                        } else {
                            // Otherwise the mindfulness dialog is shown and the option is not
                            // selected here; the open button's listener gets the activity and this
                            // holder's side.
                            int leftOrRight = holder.side;
                            // The adapter callback must be the TouchAndHoldActivity, since it is
                            // cast to that type to host the dialog.
                            TouchAndHoldActivity activity = (TouchAndHoldActivity) clickListener;
                            AlertDialogBuilder dlIg = new AlertDialogBuilder(activity);
                            String title = Application.instance.getString
                                    (StringRes.mindfulness_to_get_stated);
                            AlertParams params = dlIg.params;
                            params.title = title;
                            params.message = Application.instance.getString
                                    (StringRes.mindfulness_to_get_stated_content);
                            // cancelable is turned off, and back-key handling goes to
                            // BackKeyDismissListener(1) through the key listener.
                            params.cancelable = false;
                            params.onKeyListener = new BackKeyDismissListener(1);
                            dlIg.setPositiveButtonRes(StringRes.open_mindfulness, new MindfulnessOpenListener
                                    (activity, leftOrRight));
                            dlIg.setNegativeButtonRes(StringRes.cancel_dialog_button,
                                    new CancelClickListener(1));
                            // The created dialog is stored on the activity's optionDialog before
                            // it is shown, so the activity can still reach it after this click
                            // returns.
                            activity.optionDialog = dlIg.create();
                            // Anchor the dialog to the middle of the clicked item's bottom edge.
                            if (DisplayUtils.shouldAnchorDialog(activity) && DisplayUtils.supportsAnchor()) {
                                Rect rect = new Rect();
                                view.getGlobalVisibleRect(rect);
                                // Both display checks must pass. x is the horizontal middle of the
                                // item's visible rectangle and y is its bottom; for example, left
                                // 100 and right 500 give (500 - 100) / 2 + 100 = 300.
                                activity.optionDialog.semSetAnchor((rect.right - rect.left) / 2 +
                                        rect.left, rect.bottom);
                            }

                            activity.optionDialog.show();
                        }
                        break;
                    // Option 2 opens a dialog with three noise-control pairs for the clicked side,
                    // then marks the option selected.
                    case 2 :
                        d_2.a1(
                                holder.isDefaultType() ? "SET0002" : "SET0003", "268", null, null);
                        int side = holder.side;
                        TouchAndHoldActivity activity = (TouchAndHoldActivity) clickListener;
                        // The dialog body is inflated fresh on each click with no parent, and its
                        // three rows are filled in below.
                        ScrollView layout = (ScrollView) View.inflate(activity,
                                LayoutIds.check_box_noise_controls, null);
                        DeviceSettings settings = activity.deviceSettings;
                        AppLog.info("Pearl_TouchAndHoldActivity",
                                ErrorLog.startWithNumber("noiseControlsDialog : clickedSide : ", side, " anc : ")
                                        .append(settings.noiseControlsAnc)
                                        .append(", ambient : ").append(settings.noiseControlsAmbient)
                                        .append(", off : ").append(settings.noiseControlsOff)
                                        .toString());
                        AppLog.info("Pearl_TouchAndHoldActivity",
                                "noiseControlsDialog : clickedSide : " + side
                                        + "left anc : " + activity.deviceSettings.leftNoiseControlsAnc
                                        + ", left ambient : " + activity.deviceSettings.leftNoiseControlsAmbient
                                        + ", left off : " + activity.deviceSettings.leftNoiseControlsOff);
                        // Each row label joins two setting names with an arrow; this one pairs the
                        // noise reduction title with ambient sound.
                        String titleAnc = StringUtils.appendString
                                (Application.instance,
                                        StringRes.settings_ambient_sound,
                                        ErrorLog.startWith
                                                (Application.instance.getString
                                                                (StringRes.
                                                                        settings_noise_reduction_title),
                                                        " ↔ ")
                                );
                        ((TextView) layout.findViewById(IdRes.text_anc_ambient)).setText(titleAnc);
                        activity.ancAmbientButton = layout.findViewById(IdRes.radio_button_anc_ambient);
                        // Side 0 reads the left earbud flags and any other side reads the other
                        // flags; a pair shows checked only when both of its modes are on, so left
                        // ANC on with left ambient off leaves this row unchecked.
                        boolean checked = side == 0
                                ? activity.deviceSettings.leftNoiseControlsAnc && activity.deviceSettings.leftNoiseControlsAmbient
                                : activity.deviceSettings.noiseControlsAnc && activity.deviceSettings.noiseControlsAmbient;
                        activity.ancAmbientButton.setChecked(checked);
                        // The checked listeners get row indices 0, 1 and 2 in the order the rows
                        // are built.
                        activity.ancAmbientButton.setOnCheckedChangeListener(new OptionCheckedListener
                                (activity, side, 0));
                        // The row's content description reads the selected state, the label and
                        // the radio-button word, using the checked value from when the row was
                        // built.
                        layout.findViewById(
                                IdRes.checkbox_anc_ambient
                        ).setContentDescription(Application.instance.getString
                                (checked ? StringRes.selected : StringRes.not_selected) + " " +
                                titleAnc + " " + Application.instance.getString
                                        (StringRes.radio_button)
                        );
                        // Across the three rows the click listeners get 1, 2 and 0 while the
                        // checked listeners get 0, 1 and 2, so the two numberings differ on each
                        // row.
                        layout.findViewById(IdRes.checkbox_anc_ambient)
                                .setOnClickListener(new OptionClickListener(activity, 1));
                        String titleAnc_ = StringUtils.appendString(Application.instance,
                                StringRes.touch_and_hold_option_off,
                                ErrorLog.startWith(Application.instance.getString
                                                (StringRes.settings_noise_reduction_title),
                                        " ↔ "));
                        ((TextView) layout.findViewById(IdRes.text_anc_off)).setText(titleAnc_);
                        activity.ancOffButton = layout.findViewById(IdRes.radio_button_anc_off);
                        // The same side rule applies to the noise reduction and off pair.
                        checked = side == 0
                                ? activity.deviceSettings.leftNoiseControlsAnc && activity.deviceSettings.leftNoiseControlsOff
                                : activity.deviceSettings.noiseControlsAnc && activity.deviceSettings.noiseControlsOff;
                        activity.ancOffButton.setChecked(checked);
                        activity.ancOffButton.setOnCheckedChangeListener
                                (
                                        new OptionCheckedListener
                                                (activity, side, 1));
                        layout.findViewById
                                (IdRes.checkbox_anc_off).setContentDescription
                                (
                                        Application.instance.getString
                                                (checked ? StringRes.selected : StringRes.not_selected)
                                                + " " +  titleAnc_ + " " +
                                                Application.instance.getString
                                                        (StringRes.radio_button)
                                );
                        layout.findViewById
                                        (IdRes.checkbox_anc_off)
                                .setOnClickListener(new OptionClickListener(activity, 2));
                        String titleOff = StringUtils.appendString(Application.instance,
                                StringRes.touch_and_hold_option_off,
                                ErrorLog.startWith(Application.instance.getString
                                                (StringRes.settings_ambient_sound), " ↔ "));
                        ((TextView) layout.findViewById(IdRes.text_ambient_off)).setText(titleOff);
                        activity.ambientOffButton = layout.findViewById(IdRes.radio_button_ambient_off);
                        // The last pair, ambient and off, uses the same rule with its own two
                        // flags.
                        checked = side == 0
                                ? (activity.deviceSettings.leftNoiseControlsAmbient && activity.deviceSettings.leftNoiseControlsOff)
                                : (activity.deviceSettings.noiseControlsAmbient && activity.deviceSettings.noiseControlsOff);
                        activity.ambientOffButton.setChecked(checked);
                        activity.ambientOffButton.
                                setOnCheckedChangeListener(new OptionCheckedListener
                                                (activity, side, 2)
                                );
                        layout.findViewById(IdRes.checkbox_ambient_off).
                                setContentDescription(
                                        Application.instance.getString
                                                (checked ? StringRes.selected : StringRes.not_selected)
                                                + " " + titleOff + " " +
                                                Application.instance.getString(StringRes.radio_button)
                                );
                        layout.findViewById(IdRes.checkbox_ambient_off).
                                setOnClickListener(new OptionClickListener(activity, 0));
                        AlertDialogBuilder dlIg = new AlertDialogBuilder(activity);
                        String title = Application.instance.getString
                                (StringRes.switch_noise_controls);
                        AlertParams params = dlIg.params;
                        params.title = title;
                        // As in the mindfulness dialog, cancelable is off and keys go to
                        // BackKeyDismissListener, here with 0; the only button is OK, wired as the
                        // negative button.
                        params.cancelable = false;
                        params.view = layout;
                        params.onKeyListener = new BackKeyDismissListener(0);
                        dlIg.setNegativeButton(Application.instance.getString
                                        (StringRes.ok), new CancelClickListener(0)
                                );
                        activity.optionDialog = dlIg.create();
                        // Anchor the dialog to the middle of the clicked item's bottom edge.
                        if (DisplayUtils.shouldAnchorDialog(activity) && DisplayUtils.supportsAnchor()) {
                            Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);
                            // The same anchor rule as for option 5: the middle of the item's
                            // visible width, at its bottom edge.
                            activity.optionDialog.semSetAnchor((rect.right - rect.left) / 2 + rect.left, rect.bottom);
                        }

                        activity.optionDialog.show();
                        // Unlike option 5, option 2 is selected right after its dialog is shown,
                        // without waiting for any choice in it.
                        holder.selectOption();
                        break;
                }
            }
        }
    }
}
