/*
 * Tracks where the launcher stands in its resume cycle. ON_CREATE sets mIsAfterOnCreate, and
 * ON_RESUME clears both that flag and the mIsAfterBackgrounded flag set by OnResumeLauncher$1. So
 * each flag is true only between its triggering event and the next resume.
 */
package com.samsung.accessory.obsato.module.home.customView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import logging.AppLog;

class OnResumeLauncher$2 implements LifecycleObserver {
    public final OnResumeLauncher launcher;
    public OnResumeLauncher$2(OnResumeLauncher launcher) {
        super();
        this.launcher = launcher;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreated() {
        AppLog.logInfo("Pearl_OnResumeLauncher", "onActivityCreated()");
        launcher.mIsAfterOnCreate = true;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed() {
        AppLog.logInfo("Pearl_OnResumeLauncher", "onActivityResumed()");
        // Both flags are cleared here, so a later resume with no new create or stop in between
        // sees both false.
        launcher.mIsAfterOnCreate = false;
        launcher.mIsAfterBackgrounded = false;
    }
}
