/*
 * Runs one of five Context-bound widget jobs selected by type. Type 0 starts type 1 on a new
 * background thread, 1 calls e_2.I0 with a direct executor, 2 initializes WallpaperColorManager,
 * and 3 sends APPWIDGET_UPDATE to six widget providers. Any other type recomputes whether the
 * wallpaper counts as white. That last job shares state through the static
 * WallpaperColorManager.isWhiteWallpaper and rebroadcasts only when that flag changes.
 */
package app.background;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WallpaperColorManager;
import app.core.CommonHelpers;
import app.listeners.AppHelper;
import logging.AppLog;
import util.AppUtils;

import com.samsung.accessory.obsato.core.appwidget.WidgetBudsControllerProvider;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB5;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB52X2;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB54X2;
import com.samsung.accessory.obsato.core.appwidget.facewidget.FaceWidgetProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WidgetUpdateTask implements Runnable {
    public final Context context;
    public final int type;

    public WidgetUpdateTask(Context context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        switch (this.type) {
            case 0:
                // A pool with no core threads and a maximum of one still starts a thread for this
                // task, and with zero keep-alive that thread ends once idle; each type-0 run makes
                // a new pool.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new WidgetUpdateTask(context, 1));
                return;
            case 1:
                // Runnable::run as the executor makes anything handed to it run on the calling
                // thread, which after type 0 is the pool thread.
                com.bumptech.glide.e_2.I0(context, Runnable::run, com.bumptech.glide.e_2.I, false);
                return;
            case 2:
                AppHelper.checkParamNotNull(context, "$context");
                WallpaperColorManager.init(context);
                return;
            case 3:
                AppHelper.checkParamNotNull(context, "$context");
                // The loop bound of 6 matches this array's length, so adding a provider means
                // changing both.
                Class[] clsArr = {WidgetBudsControllerProvider.class, CoverWidgetMasterProvider.class, FaceWidgetProvider.class, CoverWidgetMasterProviderB5.class, CoverWidgetMasterProviderB52X2.class, CoverWidgetMasterProviderB54X2.class};
                for (int i = 0; i < 6; i++) {
                    Class cls = clsArr[i];
                    Intent intent = new Intent(context, (Class<?>) cls);
                    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                    AppUtils.sendBroadcastIntent(context, intent);
                }
                return;
            default:
                AppHelper.checkParamNotNull(context, "$context");
                boolean z3 = false;
                // The flag comes from the need_dark_font system setting when
                // AppUtils.usesDarkFontSetting() is true, and otherwise from the wallpaper's
                // colors.
                if (AppUtils.usesDarkFontSetting()) {
                    try {
                        // getInt without a default throws when the setting is missing, which
                        // leaves the flag false; only a stored 1 yields true.
                        if (Settings.System.getInt(context.getContentResolver(), "need_dark_font") == 1) {
                            z3 = true;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        AppLog.logError("Pearl_WallpaperColorManager", "SettingNotFoundException : " + e);
                    }
                } else {
                    // Stays false when the wallpaper was checked; otherwise the previous value is kept
                    boolean checked = false;
                    try {
                        // From SDK 27 on, a missing READ_EXTERNAL_STORAGE permission skips reading
                        // the wallpaper and gives false, as a null drawable also does.
                        if (Build.VERSION.SDK_INT >= 27 && androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                            AppLog.logError("Pearl_WallpaperColorManager", "permission denied");
                            checked = true;
                        } else {
                            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
                            if (drawable == null) {
                                checked = true;
                            } else {
                                // A drawable that is not a BitmapDrawable throws here, and the
                                // catch below then keeps the previous flag.
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                float[] extractColors = WallpaperColorManager.getColorHSV(bitmap, new Rect[]{new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight())});
                                if (extractColors != null) {
                                    // White requires index 1 below 0.3 and index 2 above 0.88; for
                                    // example, 0.2 with 0.95 counts, but 0.2 with 0.85 does not. A
                                    // null result keeps the previous flag.
                                    if (extractColors[1] < 0.3d && extractColors[2] > 0.88d) {
                                        z3 = true;
                                    }
                                    checked = true;
                                }
                            }
                        }
                    } catch (Exception e2) {
                        AppLog.logError("Pearl_WallpaperColorManager", e2.toString());
                    }
                    if (!checked) {
                        z3 = WallpaperColorManager.isWhiteWallpaper;
                    }
                }
                // An unchanged result sends no broadcasts; a change stores the flag and refreshes
                // the same six providers as type 3.
                if (WallpaperColorManager.isWhiteWallpaper != z3) {
                    WallpaperColorManager.isWhiteWallpaper = z3;
                    Class[] clsArr2 = {WidgetBudsControllerProvider.class, CoverWidgetMasterProvider.class, FaceWidgetProvider.class, CoverWidgetMasterProviderB5.class, CoverWidgetMasterProviderB52X2.class, CoverWidgetMasterProviderB54X2.class};
                    for (int i2 = 0; i2 < 6; i2++) {
                        Class cls2 = clsArr2[i2];
                        Intent intent2 = new Intent(context, (Class<?>) cls2);
                        intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                        AppUtils.sendBroadcastIntent(context, intent2);
                    }
                }
                // Logs the flag as stored, whether or not it changed.
                CommonHelpers.logWithBoolean("init() isWhiteWallpaper : ", WallpaperColorManager.isWhiteWallpaper, "Pearl_WallpaperColorManager");
                return;
        }
    }
}
