package androidx.compose.ui.platform;

import android.database.ContentObserver;
import android.os.Handler;

import app.appwidget.WidgetManager;

import com.samsung.accessory.hearablemgr.core.appwidget.util.WallpaperColorManager;

/**
 * The app's observer of the need_dark_font system setting (kind 3, made by WidgetManager on devices
 * that have the setting): a change reads the light or dark wallpaper result again, and the widgets
 * are refreshed when it changed.
 */
public final class w2_2 extends ContentObserver {
    public final Object owner;
    public final int kind;

    public w2_2(Object owner, Handler handler, int kind) {
        super(handler);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        WallpaperColorManager.init(((WidgetManager) this.owner).context);
    }
}
