package app.search2;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import app.dashboard.DeviceViewHolder;

import com.bumptech.glide.d_2;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.obsato.module.dashboard.DashboardHelper;

/**
 * Clicks chosen by kind. Kind 0: the search field's voice button (target: the search screen;
 * flag: the vendor's voice input is on). Starts speech input for the query through the screen's
 * queryLauncher, free-form. Kind 1: a dashboard row's update button (target: the row's holder;
 * flag: the row is the current earbuds). The current earbuds update through the firmware
 * provider; another device only when its app supports the dashboard.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ActionClickListener(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            DeviceViewHolder holder = (DeviceViewHolder) target;
            d_2.q0("Pearl_DashBoardViewAdapter", "onClickUpdateAvailableBtn onclick");
            if (flag) {
                FotaProviderEventHandler.softwareUpdate(Application.getContext());
            } else if (DashboardHelper.isSupportedDashboard(Application.getContext(), holder.device.packageName)) {
                DashboardHelper.requestSoftwareUpdate(Application.getContext(), holder.device.deviceId);
            }
            return;
        }
        SearchResultActivity activity = (SearchResultActivity) target;
        d_2.a1("SRCH0101", "SRCH01", null, null);
        d_2.z("SearchResultActivity", "voice search, sviEnabled: " + flag);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        activity.queryLauncher.launch(intent);
    }
}
