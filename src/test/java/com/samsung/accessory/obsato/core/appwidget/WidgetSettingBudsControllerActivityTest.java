package com.samsung.accessory.obsato.core.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;

import com.samsung.accessory.obsato.core.appwidget.util.WidgetInfoManager;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingBudsControllerActivityTest {
    @Test
    public void blackBackgroundIsStoredAndTheWidgetRedrawn() throws Exception {
        WidgetBudsControllerProviderTest.newProcess();
        android.app.Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, WidgetBudsControllerProvider.class);
        shadowOf(manager).addBoundWidget(21, info);

        // The launcher opens the widget's configure screen.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(
                new ComponentName(app, WidgetSettingBudsControllerActivity.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21);
        Activity activity = Robolectric.buildActivity(WidgetSettingBudsControllerActivity.class, configure).setup().get();
        assertTrue(WidgetBudsControllerProviderTest.texts(activity.findViewById(R.id.layout_widget_base_preview_container))
                .contains(app.getString(R.string.advanced_spatial_audio)));

        activity.findViewById(R.id.radio_widget_setting_background_color_black).performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        WidgetBudsControllerProviderTest.idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(20, new WidgetInfoManager(app, WidgetBudsControllerProvider.class).getWidgetInfo(21).color);
        assertTrue(shadowOf(manager).getViewFor(21) != null);
    }
}
