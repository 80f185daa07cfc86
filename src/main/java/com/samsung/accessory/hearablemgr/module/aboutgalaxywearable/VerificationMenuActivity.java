/*
 * Presents a verification menu whose entries open a device info screen, open a dump log screen, or
 * start a log dump through BudsLogManager. The copy entry shows only when the log manager uses a
 * file provider and the device and build allow it. Navigating Up just closes the menu.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.common.ui.SingleToast;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.service.BudsLogManager;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.obsato.module.aboutgalaxywearable.VerificationDumpLogActivity;

public class VerificationMenuActivity extends ConnectionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verification_menu);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar is non-null here only because the line above installed the toolbar
        // as the action bar.
        getSupportActionBar().setTitle("Verification");

        findViewById(R.id.layout_debug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VerificationMenuActivity.this, VerificationDeviceInfoActivity.class));
            }
        });

        findViewById(R.id.layout_dumplog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VerificationMenuActivity.this, VerificationDumpLogActivity.class));
            }
        });

        // Copying logs is offered only with the file provider, and on Samsung devices only in debug mode
        boolean visibleCopyToStorage = BudsLogManager.getInstance().isUsedFileProvider() && (!Util.isSamsungDevice()
                || Util.isSamsungDevice() && Application.isDebuggable);
        // Worked cases: a non-Samsung device with the file provider shows the row, and a Samsung
        // device whose build is not debuggable hides it. Without the file provider the row is
        // hidden on every device.
        findViewById(R.id.layout_copy_to_storage)
                .setVisibility(visibleCopyToStorage ? View.VISIBLE : View.GONE);
        // The listener is attached even when the row is GONE. A gone view gets no taps, so the
        // listener fires only when the visibility check passed.
        findViewById(R.id.layout_copy_to_storage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast goes through the application context and is shown before runDump is
                // called.
                SingleToast.show(Application.getContext(), "Copying...", Toast.LENGTH_SHORT);
                copyToExternalStorage();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // This closes the activity rather than navigating to a parent. Returning true marks Up as
        // handled.
        finish();

        return true;
    }

    /**
     * The work is handed to the shared BudsLogManager instance, and the copy row's click handler
     * is the only caller in this class.
     */
    public final void copyToExternalStorage() {
        BudsLogManager.getInstance().runDump();
    }
}
