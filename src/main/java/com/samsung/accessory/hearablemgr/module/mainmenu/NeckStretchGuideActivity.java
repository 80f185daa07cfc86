/*
 * Static guide screen that shows neck-stretch instructions as a bulleted text block, and records
 * an analytics event when it is opened with intent extras.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.obsato.core.bigdata.SamsungAnalyticsUtil;
import app.base.ConnectionActivity;
import com.samsung.accessory.pearlmgr.R;

import braladex.android.util.Log;

public class NeckStretchGuideActivity extends ConnectionActivity {
    private static final String TAG = "Pearl_NeckStretchGuideActivity";
    public TextView text_neck_stretch_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_neck_stretch_guide);

        Bundle extras = getIntent().getExtras();
        // Any non-null extras bundle counts as a launch from a notification, and the bundle's
        // contents are not read.
        if (extras != null) {
            Log.d(TAG, "NeckStretchGuideActivity by notification");
            SamsungAnalyticsUtil.sendEvent("SET151", "SET015", "a");
        }

        initText();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true directly after finishing, without going through the superclass handling.
        finish();
        return true;
    }

    public final void initText() {
        text_neck_stretch_text = findViewById(R.id.text_neck_stretch_text);

        // Builds four items, each prefixed with "- " and separated by blank lines. The fourth is a
        // plural resource chosen for quantity 10 and also formatted with 10.
        SpannableStringBuilder info = new SpannableStringBuilder()
                .append("- " + getText(R.string.how_to_stretch_guide_text1))
                .append("\n\n")
                .append("- " + getText(R.string.how_to_stretch_guide_text2))
                .append("\n\n")
                .append("- " + getText(R.string.how_to_stretch_guide_text3))
                .append("\n\n")
                .append("- " + getResources().getQuantityString(R.plurals.how_to_stretch_guide_text4, 10, 10));

        text_neck_stretch_text.setText(info);
    }
}
