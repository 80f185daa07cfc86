package app.appwidget;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.compose.ui.platform.w2_2;

import com.bumptech.glide.d_2;

import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider;

import compat.NotificationDefaults;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WallpaperColorManager;

import app.core.CommonHelpers;

import app.listeners.AppHelper;

import app.receiver.ReceiverDispatcher;

import util.AppUtils;

public final class WidgetManager {
    public final ReceiverDispatcher receiver;
    public final Context context;
    public w2_2 darkFontObserver;
    public boolean darkMode;
    public WallpaperColorsListener wallpaperListener;

    public WidgetManager(Context context) {
        boolean isDarkMode;
        AppHelper.checkParamNotNull(context, "mContext");
        this.context = context;
        this.receiver = new ReceiverDispatcher(6, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
        // The same receiver instance is also registered for the wallpaper filter on older API
        // levels, so it must handle both sets of actions.
        NotificationDefaults.registerReceiver(context, this.receiver, intentFilter, null, 2);
        // Exactly one branch runs, so the constructor sets at most one of darkFontObserver and
        // wallpaperListener.
        if (AppUtils.isSupportedDevice()) {
            this.darkFontObserver = new w2_2(this, new Handler(), 3);
            // false means only changes to this exact setting URI, not to descendant URIs, notify
            // the observer.
            context.getContentResolver().registerContentObserver(Settings.System.getUriFor("need_dark_font"), false, this.darkFontObserver);
        } else if (Build.VERSION.SDK_INT >= 27) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            WallpaperColorsListener wallpaperColorsListener = new WallpaperColorsListener(this);
            this.wallpaperListener = wallpaperColorsListener;
            wallpaperManager.addOnColorsChangedListener(wallpaperColorsListener, new Handler(Looper.getMainLooper()));
        } else {
            IntentFilter wallpaperFilter = new IntentFilter();
            wallpaperFilter.addAction("android.intent.action.WALLPAPER_CHANGED");
            NotificationDefaults.registerReceiver(context, this.receiver, wallpaperFilter, null, 2);
        }
        // The mask 48 (0x30) keeps the night-mode bits, and 32 (0x20) means night mode is on; e.g.
        // uiMode 0x21 gives 0x20, so dark. The system configuration is read, not this context's.
        if ((Resources.getSystem().getConfiguration().uiMode & 48) == 32) {
            isDarkMode = true;
        } else {
            isDarkMode = false;
        }
        this.darkMode = isDarkMode;
        CommonHelpers.logWithBoolean("initDarkModeValue : ", isDarkMode, "Pearl_WidgetManager");
        WallpaperColorManager.init(context);
        boolean hasWidgets = false;
        // Any exception from the widget lookup leaves hasWidgets false instead of failing
        // construction.
        try {
            hasWidgets = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetBudsControllerProvider.class)).length > 0;
        } catch (Exception e) {
        }
        // Passes "d" when at least one widget of this provider exists, "e" otherwise.
        d_2.q1("6681", hasWidgets ? "d" : "e");
    }
}
