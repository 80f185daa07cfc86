/*
 * Opens the configure screen for a bound buds-controller widget as a launcher would, and checks
 * the preview, the colour radios and the OK label. It draws the screen to
 * target/widget-setting.png, picks black and OK, then checks the activity result, the colour
 * stored for widget 21, and that a widget view now exists. newProcess runs first so the log
 * manager is rebuilt on this test's Application.
 */
package com.samsung.accessory.obsato.core.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.obsato.core.appwidget.util.WidgetInfoManager;
import com.samsung.accessory.pearlmgr.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // setup runs create, start, resume and visible, so the views exist and the decor view has
        // a size for the bitmap below.
        Activity activity = Robolectric.buildActivity(WidgetSettingBudsControllerActivity.class, configure).setup().get();
        assertTrue(WidgetBudsControllerProviderTest.texts(activity.findViewById(R.id.layout_widget_base_preview_container))
                .contains(app.getString(R.string.advanced_spatial_audio)));

        // The colour choices are worded radios of one group; OK and Cancel say so.
        View black = activity.findViewById(R.id.radio_widget_setting_background_color_black);
        // The black radio's direct parent is the colour radio group, so it shares one selection
        // with the other colours.
        assertEquals(R.id.radio_group_widget_background_color_type, ((View) black.getParent()).getId());
        assertEquals(app.getString(R.string.widget_background_color_dark), ((TextView) black).getText().toString());
        assertEquals(app.getString(R.string.ok), ((TextView) activity.findViewById(R.id.btn_ok)).getText().toString());
        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from the w411dp-h891dp-xxhdpi qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/widget-setting.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        black.performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        // Lets the save and redraw work posted by the OK tap run before the checks.
        WidgetBudsControllerProviderTest.idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Reads back what the OK tap stored for this provider class and id 21, expecting the
        // colour value 20.
        assertEquals(20, new WidgetInfoManager(app, WidgetBudsControllerProvider.class).getWidgetInfo(21).color);
        // Nothing in this test drew id 21 before the OK tap, so a view here means that path pushed
        // fresh RemoteViews.
        assertTrue(shadowOf(manager).getViewFor(21) != null);
    }
}
