package welnetix;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.accessory.obsato.Application;

import logging.AppLog;

/**
 * Reacts to a change in one Welnetix setting, chosen by kind. A change that arrives while the core
 * service is disconnected is dropped, not queued.
 */
public final class WelnetixSettingsObserver extends ContentObserver {
    // 0 watches the Welnetix locale, anything else the wakeup keyword
    public final int kind;

    public final AomManager manager;

    public WelnetixSettingsObserver(final AomManager manager, final Handler handler, final int kind) {
        super(handler);
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onChange(final boolean b) {
        // Any kind other than 0 takes the default branch and is treated as the wakeup keyword
        // observer.
        switch (this.kind) {
            default:
                super.onChange(b);
                AppLog.info("Pearl_AomManager", "welnetixWakeupKeywordCheckObserver");
                if (!Application.coreService.isConnected()) {
                    AppLog.info("Pearl_AomManager", "not connected");
                    return;
                }
                AomManager.applyWakeupSetting(this.manager);
                break;
            case 0:
                super.onChange(b);
                AppLog.info("Pearl_AomManager", "welnetixLocaleCheckObserver");
                if (!Application.coreService.isConnected()) {
                    AppLog.info("Pearl_AomManager", "not connected");
                    return;
                }
                AomManager.applyLocaleSetting(this.manager);
                break;
        }
    }
}
