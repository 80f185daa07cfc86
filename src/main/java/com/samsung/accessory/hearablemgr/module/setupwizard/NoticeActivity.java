/*
 * Base screen for a text notice. Subclasses supply a log tag, a title, a description and,
 * optionally, an image resource. onCreate applies the optional app theme, inflates the layout,
 * puts the title in both the toolbar and the title text, and then sets the description.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.OrientationActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

abstract public class NoticeActivity extends OrientationActivity {
    abstract protected String getTAG();
    abstract protected String getNoticeTitle();
    abstract protected String getNoticeDescription();

    /**
     * Null by default, in which case the image view's visibility is left as the layout sets it.
     */
    protected Integer getNoticeTitleImage() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(getTAG(), "onCreate()");
        super.onCreate(savedInstanceState);

        // Runs before setContentView so the inflated views take the chosen theme.
        checkNeedToApplyAppTheme();
        setContentView(R.layout.activity_notice);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getNoticeTitle());

        if(getNoticeTitleImage() != null){
            ImageView imageView = findViewById(R.id.image_view);
            imageView.setImageResource(getNoticeTitleImage());
            imageView.setVisibility(View.VISIBLE);
        }

        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText(getNoticeTitle());

        TextView textDescription = findViewById(R.id.text_description);
        textDescription.setText(getNoticeDescription());
    }

    private void checkNeedToApplyAppTheme() {
        Intent intent = getIntent();
        // Applies only when the caller passes extra.app_theme as true; otherwise the activity
        // keeps its own theme.
        if(intent.getBooleanExtra("extra.app_theme", false)){
            int styleResId = getResources().getIdentifier("AppTheme.NoActionBar",
                    "style", getPackageName());
            setTheme(styleResId);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up button behaves like the back key.
        onBackPressed();
        return true;
    }
}
