package com.welveza.ui.installconfirm;

import android.app.Activity;

import app.persistence.PostponeInfo;
import app.ui.InstallView;

/** The update install-confirm screen; its presenter fills the postpone line. */
public class XUIInstallConfirmActivity extends Activity implements InstallView {
    public final PostponeInfo postponeInfo = new PostponeInfo();
}
