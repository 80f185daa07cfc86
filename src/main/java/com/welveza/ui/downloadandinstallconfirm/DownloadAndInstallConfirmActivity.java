/*
 * Shows the download-and-install confirmation page. onCreate makes the presenter, sets the layout,
 * titles the page with the current device type's confirm title, and sends confirm-button clicks to
 * a ClickHandler bound to this page.
 */
package com.welveza.ui.downloadandinstallconfirm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.bridge.TaskDispatcher;
import app.clicks.ClickHandler;
import app.confirm.ConfirmPresenter;
import app.confirm.ConfirmView;

import com.samsung.accessory.pearlmgr.R;
import com.samsung.android.fotaprovider.util.type.devicetype.DeviceTypeFactory;

/** Asks the user to confirm downloading and installing the earbuds' firmware. */
public class DownloadAndInstallConfirmActivity extends Activity implements ConfirmView {
    public ConfirmPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConfirmPresenter(this);
        // The layout must be set before the findViewById calls below, or they return null and the
        // casts and setters throw.
        setContentView(R.layout.activity_download_and_install_confirm);
        ((TextView) findViewById(R.id.download_and_install_confirm_title)).setText(DeviceTypeFactory.get().getText().getDownloadAndInstallConfirmTitleId());
        // ClickHandler case 0 reads this page through the dispatcher's target
        findViewById(R.id.download_and_install_confirm_button).setOnClickListener(new ClickHandler(0, new TaskDispatcher(0, this)));
    }
}
