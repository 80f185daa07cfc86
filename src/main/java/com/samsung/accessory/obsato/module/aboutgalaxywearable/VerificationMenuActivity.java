/*
 * Verification menu with rows for debug info and dump log, each wired to a
 * VerificationClickListener with its own index. A copy-to-storage row is shown only when a build
 * and configuration check passes.
 */
package com.samsung.accessory.obsato.module.aboutgalaxywearable;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.Application;

import res.IdRes;
import res.LayoutIds;

import ui.listeners.VerificationClickListener;

import util.AppUtils;

import app.base.ConnectionActivity;

import pearl.BudsLogManager;

import app.noise.BudsLogWriter;

public class VerificationMenuActivity extends ConnectionActivity {
    public static final int DEFAULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activity_verification_menu);
        Toolbar toolbar = findViewById(IdRes.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("Verification");
        this.findViewById(IdRes.layout_debug).setOnClickListener(new VerificationClickListener(this, 0));
        this.findViewById(IdRes.layout_dumplog).setOnClickListener(new VerificationClickListener(this, 1));

        String modelName = BudsLogManager.modelName;
        BudsLogWriter bd = BudsLogWriter.getInstance();
        // Because && binds tighter than ||, this reads as !usingFileProvider || (internal &&
        // !(internal && debuggable)), which reduces to !usingFileProvider || (internal &&
        // !debuggable). For example, with the file provider in use on an internal build that is
        // not debuggable, the result is 0 and the row is hidden. The same build with debuggable
        // set gives 1, so the row is shown.
        int showCopyToStorage = !BudsLogManager.isUsingFileProvider() || AppUtils.isInternalBuild()
            && !(AppUtils.isInternalBuild() && Application.isDebuggable) ? 0 : 1;
        findViewById(IdRes.layout_copy_to_storage).setVisibility(
            showCopyToStorage != 0 ? View.VISIBLE : View.GONE);
        this.findViewById(IdRes.layout_copy_to_storage)
            .setOnClickListener(new VerificationClickListener(this, 2));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }
}
