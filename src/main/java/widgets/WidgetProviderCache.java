package widgets;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import java.util.List;

/** The installed widget providers, looked up once and kept under lock. */
public final class WidgetProviderCache {
    public static final Object lock = new Object();
    public static List<AppWidgetProviderInfo> providers;
    public final Context context;

    public WidgetProviderCache(Context context) {
        this.context = context;
    }
}
