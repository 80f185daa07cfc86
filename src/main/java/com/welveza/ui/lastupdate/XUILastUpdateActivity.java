package com.welveza.ui.lastupdate;

import android.app.Activity;

/** The update agent's last-update page; FotaStateTask opens it to show the last update's information. */
public class XUILastUpdateActivity extends Activity {
}
