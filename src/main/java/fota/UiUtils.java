/*
 * Thin pass-throughs for the update provider: one shows a short toast tied to the given activity,
 * the other returns the widget manager's installed provider list as the manager gives it.
 */
package fota;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.widget.Toast;

import java.util.List;

/** Screen helpers of the update provider. */
public final class UiUtils {
    public static void showMessage(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static List<AppWidgetProviderInfo> getInstalledProviders(AppWidgetManager manager) {
        return manager.getInstalledProviders();
    }
}
