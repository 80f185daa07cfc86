package com.welveza.ui.downloadandinstallconfirm;

import android.app.Activity;
import android.os.Bundle;

import app.confirm.ConfirmPresenter;
import app.confirm.ConfirmView;

/** Asks the user to confirm downloading and installing the earbuds' firmware. */
public class DownloadAndInstallConfirmActivity extends Activity implements ConfirmView {
    public ConfirmPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConfirmPresenter(this);
    }
}
