/*
 * Renders every widget the app ships while connected: the buds controller at eight home-screen
 * cell sizes, both upright and turned, then four cover widgets and the face widget. Each is
 * inflated into a wallpaper-coloured cell and stacked in one column. After the column is measured
 * and laid out at screen width, every widget must hide its disconnected text, show its left
 * battery, and show non-empty text for both options inside their tap containers. The column is
 * then drawn to target/widgets.png. The shown check relies on real sizes, so it only means
 * something after the measure and layout calls.
 */
package com.samsung.accessory.obsato.core.appwidget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.samsung.accessory.obsato.EarbudsLink;
import com.samsung.accessory.obsato.core.appwidget.base.WidgetBaseProvider;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB5;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB52X2;
import com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProviderB54X2;
import com.samsung.accessory.obsato.core.appwidget.facewidget.FaceWidgetProvider;
import com.samsung.accessory.pearlmgr.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetLayoutsTest {
    /**
     * Each widget, connected, as its provider builds it (the controller at each cell size the home
     * screen gives, upright and turned, one layout each): the options show their words inside their
     * tap areas, the batteries show, and "disconnected" does not.
     */
    @Test
    public void everyWidgetShowsItsControlsAndNotDisconnectedWhileConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetBudsControllerProviderTest.connect();
        LinearLayout column = new LinearLayout(app);
        column.setOrientation(LinearLayout.VERTICAL);
        // The home screen's cells (dp): min width and max height pick the portrait layout (2x1 narrow,
        // 2x1, 3x1, 4x1, 2x2, 3x2 narrow, 3x2, 4x2), max width and min height the landscape one.
        int[][] cells = {{90, 200, 80, 120}, {150, 300, 80, 120}, {250, 450, 80, 120}, {300, 550, 80, 120},
                {150, 200, 100, 300}, {200, 300, 100, 300}, {260, 450, 100, 300}, {300, 550, 100, 300}};
        // This copies the current configuration and turns only the orientation, so the same
        // RemoteViews inflated through this context pick up landscape-qualified resources.
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Context landContext = app.createConfigurationContext(landscape);
        for (int i = 0; i < cells.length; i++) {
            Bundle options = new Bundle();
            // Each cells row is {min width, max width, min height, max height} in dp.
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, cells[i][0]);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, cells[i][1]);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, cells[i][2]);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, cells[i][3]);
            // Ids 50 to 57 keep each size on its own bound widget with its own options.
            RemoteViews views = place(app, new WidgetBudsControllerProvider(), 50 + i, options);
            check(column, views, app, cells[i][0]);
            // Turned, the cell is as wide as the row's max width, capped at 400 dp. Row 0 gets 200
            // dp and row 7 gets min(550, 400) = 400 dp, while upright uses the min width (90 and
            // 300).
            check(column, views, landContext, Math.min(cells[i][1], 400));
        }
        WidgetBaseProvider[] covers = {new CoverWidgetMasterProvider(), new CoverWidgetMasterProviderB5(),
                new CoverWidgetMasterProviderB52X2(), new CoverWidgetMasterProviderB54X2()};
        for (int i = 0; i < covers.length; i++) {
            // Cover widgets take ids 60 to 63 and no size options. The last one, the 4x2, gets 300
            // dp and the others get 160 dp.
            check(column, place(app, covers[i], 60 + i, null), app, i == 3 ? 300 : 160);
        }
        check(column, new FaceWidgetProvider().getFaceView(app).getRemoteView(), app, 300);

        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Exact screen width with unspecified height lets the column grow to hold every cell.
        // Layout then gives the views the non-zero sizes that shown requires.
        column.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        column.layout(0, 0, width, column.getMeasuredHeight());
        for (int i = 0; i < column.getChildCount(); i++) {
            View widget = column.getChildAt(i);
            // The widget here is the wallpaper cell, so the visibility walk in shown checks up to
            // and including that cell.
            assertFalse("widget " + i, shown(widget.findViewById(R.id.text_widget_disconnected), widget));
            assertTrue("widget " + i, shown(widget.findViewById(R.id.text_widget_left_battery), widget));
            for (int[] option : new int[][] {{R.id.widget_option1_container, R.id.text_widget_option1}, {R.id.widget_option2_container, R.id.text_widget_option2}}) {
                TextView text = widget.findViewById(option[1]);
                assertTrue("widget " + i, shown(text, widget) && text.getText().length() > 0);
                View parent = text;
                // Climbs from the text toward the root until it meets the option's container id.
                // Reaching null means the text lies outside the area that takes the tap.
                while (parent != null && parent.getId() != option[0]) {
                    parent = (View) parent.getParent();
                }
                assertTrue("widget " + i + ": the option's text stands in its tap area", parent != null);
            }
        }
        // Sized from the laid-out column, so this must follow layout; otherwise the height would
        // be 0.
        Bitmap bitmap = Bitmap.createBitmap(width, column.getHeight(), Bitmap.Config.ARGB_8888);
        column.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/widgets.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Binds the id, stores the size options when given, and asks the provider directly for that
     * id's RemoteViews, without pushing anything through the manager.
     */
    private static RemoteViews place(Application app, WidgetBaseProvider provider, int id, Bundle options) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider.getClass());
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).addBoundWidget(id, info);
        if (options != null) {
            manager.updateAppWidgetOptions(id, options);
        }
        return provider.getRemoteView(app, id, null);
    }

    /**
     * Each call adds a new cell inflated in the given context. The width is converted with the
     * column's density: at xxhdpi (density 3), 90 dp becomes 270 px and the 8 dp bottom margin
     * becomes 24 px.
     */
    private static void check(LinearLayout column, RemoteViews views, Context context, int widthDp) {
        FrameLayout cell = new FrameLayout(context);
        cell.setBackgroundColor(0xFF5C6B7A); // the wallpaper behind the widget
        View widget = views.apply(context, cell);
        cell.addView(widget);
        float density = column.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (widthDp * density), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int) (8 * density);
        column.addView(cell, params);
    }

    /** Visible up to the widget's root and given room on screen. */
    private static boolean shown(View view, View root) {
        // Zero width or height means the view was given no room, or was not laid out.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        // Stops at the root's parent, so the root's own visibility is checked too.
        for (View v = view; v != root.getParent(); v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
