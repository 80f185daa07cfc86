/*
 * Records that the app went to the background. On ON_STOP it logs and sets the launcher's
 * mIsAfterBackgrounded flag, which stays true until OnResumeLauncher$2 clears it on the next
 * ON_RESUME.
 */
package com.samsung.accessory.obsato.module.home.customView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import logging.AppLog;

class OnResumeLauncher$1 implements LifecycleObserver {
    public final OnResumeLauncher launcher;
    public OnResumeLauncher$1(OnResumeLauncher launcher) {
        super();
        this.launcher = launcher;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        AppLog.logInfo("Pearl_OnResumeLauncher", "onAppBackgrounded()");
        launcher.mIsAfterBackgrounded = true;
    }
}
