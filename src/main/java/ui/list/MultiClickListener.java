/*
 * Sends a view click to one of six actions chosen by kind, casting the stored target and extra to
 * the types that action expects. The constructor arguments must therefore match the kind, or
 * onClick throws a ClassCastException. The actions are: open app settings, select a search
 * suggestion in either of two adapters, open a settings item, open device info, or apply an
 * equalizer preset.
 */
package ui.list;

import app.base.PermissionCheckImpl;
import app.message.DeviceStrings;
import app.model.SavedSuggestionItem;
import app.listeners.AppHelper;
import com.samsung.accessory.obsato.core.searchable.util.ActionUtil;
import settings.SettingsItem;
import app.noise.ui.MainSwitchControlItemViewHolder;
import app.noise.ui.BaseViewHolder;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.d_2;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.home.customView.DeviceBar;
import com.samsung.accessory.obsato.module.mainmenu.EqualizerActivity;

import util.AppUtils;

import com.samsung.accessory.obsato.common.uhm.DeviceRegistryData;

import com.samsung.accessory.hearablemgr.core.searchable.view.tags.AllSearchSuggestionAdapter;
import com.samsung.accessory.hearablemgr.core.searchable.view.tags.SearchSuggestionAdapter;

import app.calibration.ButtonIndexHolder;
import app.base.PermissionCheckHolder;
import logutil.LogUtil;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick a case; any other value runs the equalizer preset case.
     */
    public final int kind;
    /**
     * Meaning depends on kind, for example the dialog for kind 0 or the preset button holder for
     * the default case.
     */
    public final Object target;
    public final Object extra;

    public MultiClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object extra = this.extra;
        switch(this.kind) {
            case 0:
                // Dismisses the dialog first, then opens the system app-details screen for this
                // package using the holder's context.
                AlertDialog alertDialog = (AlertDialog) target;
                PermissionCheckHolder permissionCheckHolder = (PermissionCheckHolder) extra;
                AppHelper.checkParamNotNull(permissionCheckHolder, "$listener");
                AppHelper.checkNotNullNpe(alertDialog);
                alertDialog.dismiss();
                PermissionCheckImpl permissionCheck = permissionCheckHolder.permissionCheck;
                // A package named "com.example" yields the URI "package:com.example", the form the
                // app-details settings action expects.
                Uri uri = Uri.parse("package:" + permissionCheck.context.getPackageName());
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                permissionCheck.context.startActivity(intent);
                return;
            case 1:
                // Logs the chosen saved suggestion, then passes its string to the adapter's view
                // model; a RemoteException is printed and logged but not rethrown.
                AllSearchSuggestionAdapter allSearchSuggestionAdapter = (AllSearchSuggestionAdapter) target;
                SavedSuggestionItem savedSuggestionItem = (SavedSuggestionItem) extra;
                Class<?> adapterClass = AllSearchSuggestionAdapter.class;
                allSearchSuggestionAdapter.getClass();
                d_2.z("Pearl_AllSearchSuggestionAdapter", "suggestion item selected: " + savedSuggestionItem.suggestionString);
                try {
                    allSearchSuggestionAdapter.viewModel.setSelectedSuggestionQuery(savedSuggestionItem.suggestionString);
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    d_2.C("Pearl_AllSearchSuggestionAdapter", "error: " + e.getLocalizedMessage());
                    return;
                }
            case 2:
                // Same flow as kind 1, but the extra is the suggestion string itself and the
                // failure is only printed.
                SearchSuggestionAdapter searchSuggestionAdapter = (SearchSuggestionAdapter) target;
                String str = (String) extra;
                searchSuggestionAdapter.getClass();
                d_2.q0("Pearl_SearchSuggestionAdapter", str + " suggestion is selected");
                try {
                    searchSuggestionAdapter.viewModel.setSelectedSuggestionQuery(str);
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                // Hands the holder's context and the settings item to ActionUtil, then calls
                // d_2.a1 with two fixed codes and the item's title.
                BaseViewHolder mainSwitchControlItemViewHolder = (MainSwitchControlItemViewHolder) target;
                SettingsItem settingsItem = (SettingsItem) extra;
                int defaultType = MainSwitchControlItemViewHolder.defaultType;
                ActionUtil.onSettingsItemClick(mainSwitchControlItemViewHolder.context, settingsItem);
                d_2.a1("SRCH0203", "SRCH01", null, settingsItem.title);
                return;
            case 4:
                DeviceBar.BarRecycleViewAdapter tipsAdapter = (DeviceBar.BarRecycleViewAdapter) target;
                DeviceRegistryData bluetoothDeviceInfo = (DeviceRegistryData) extra;
                tipsAdapter.getClass();
                Log.i("Pearl_DeviceBar", "setOnClickListener()");
                // A null device entry leaves only the log line; otherwise the device info screen
                // opens from the bar's owning activity with the current locale, the device name
                // and its id.
                if (bluetoothDeviceInfo != null) {
                    AppUtils.launchDeviceInfo(((DeviceBar) tipsAdapter.deviceBar).mActivityOwner, AppUtils.currentLocale(), bluetoothDeviceInfo.deviceName, bluetoothDeviceInfo.deviceId);
                    return;
                }
                return;
            default:
                ButtonIndexHolder buttonIndexHolder = (ButtonIndexHolder) target;
                EqualizerActivity equalizerActivity = (EqualizerActivity) extra;
                int[] presetTitleIds = EqualizerActivity.presetTitleIds;
                AppHelper.checkParamNotNull(buttonIndexHolder, "$item");
                AppHelper.checkParamNotNull(equalizerActivity, "this$0");
                int index = buttonIndexHolder.index;
                // Index 6 does not raise the flag, so updateUI runs with the flag's prior value;
                // every path clears it after updateUI.
                if (index != 6) {
                    equalizerActivity.updatingUi = true;
                }

                LogUtil.logValue("setOption : ", index, "Pearl_EqualizerActivity");
                // The new equalizer type is written to the shared core service settings before the
                // option message is sent and before the UI refreshes.
                Application.coreService.eqSettings.equalizerType = index;
                DeviceStrings.sendSppMessageOption(index);
                equalizerActivity.updateUI();
                equalizerActivity.updatingUi = false;
        }
    }
}
