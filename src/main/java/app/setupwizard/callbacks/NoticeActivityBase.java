/*
 * Base screen for notice pages. Subclasses supply a log tag, title, description and optionally an
 * icon, and onCreate builds the fixed notice layout from them. Because onCreate is final,
 * subclasses shape the page only through these getters.
 */
package app.setupwizard.callbacks;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.OrientationActivity;
import res.IdRes;
import res.LayoutIds;
import logging.AppLog;

public abstract class NoticeActivityBase extends OrientationActivity {
    public abstract String getLogTag();

    public Integer getIconResId() {
        return null;
    }

    /**
     * The toolbar's Up arrow acts exactly like Back; returning true marks the navigation as
     * handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public abstract String getNoticeTitle();

    @Override
    public final void onCreate(Bundle bundle) {
        AppLog.log(getLogTag(), "onCreate()");
        super.onCreate(bundle);
        // The theme must be set before setContentView so the inflated views use it. The style is
        // looked up by name at run time, and getIdentifier returns 0 when no such style exists.
        if (getIntent().getBooleanExtra("extra.app_theme", false)) {
            setTheme(getResources().getIdentifier("AppTheme.NoActionBar", "style", getPackageName()));
        }
        setContentView(LayoutIds.activity_notice);
        // The layout's toolbar becomes the action bar, which is why getSupportActionBar() can be
        // used on the next line.
        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        getSupportActionBar().setTitle(getNoticeTitle());
        // The default null means no icon, and the image view is left as the layout defines it.
        if (getIconResId() != null) {
            ImageView imageView = (ImageView) findViewById(IdRes.image_view);
            imageView.setImageResource(getIconResId().intValue());
            imageView.setVisibility(0);
        }
        ((TextView) findViewById(IdRes.text_title)).setText(getNoticeTitle());
        ((TextView) findViewById(IdRes.text_description)).setText(getDescription());
    }

    public abstract String getDescription();
}
