/*
 * Checks the link from the terms screen to the permissions list. After pairing, the test builds
 * TermsAndConditionsActivity and calls onClick directly on the first ClickableSpan of its second
 * description, since a span has no view of its own to click. The intent that the click started
 * must target PermissionsActivity. That same intent then builds the list screen, whose title,
 * description and notification-access row are checked.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.obsato.EarbudsLink;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.module.setupwizard.PermissionsActivity;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The terms screen's permissions link opens the list of permissions the app uses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class PermissionsActivityTest {
    /**
     * Runs before each test, so a click left blocked by an earlier test cannot swallow this test's
     * link click.
     */
    @Before
    public void unblockClicks() {
        // The click block is static: a click in an earlier test leaves it set with its release dropped.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void permissionsLinkOpensTheList() {
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        // The second description holds the permissions link; its first span is the one clicked.
        TextView description2 = terms.findViewById(R.id.text_description_2);
        ((Spanned) description2.getText()).getSpans(0, description2.length(), ClickableSpan.class)[0].onClick(description2);

        // The shadow records the intent the span's click started, and returns it here.
        Intent opened = shadowOf(terms).getNextStartedActivity();
        assertEquals(new ComponentName(app, PermissionsActivity.class), opened.getComponent());
        // Building the screen from the captured intent passes along any extras the terms screen
        // put in it.
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, opened).setup().get();
        String title = ((TextView) permissions.findViewById(R.id.text_title)).getText().toString();
        // The title only has to contain the app's name, so extra wording around it passes. The
        // title is given as the failure message.
        assertTrue(title, title.contains(app.getString(R.string.galaxy_wearable)));
        assertEquals(app.getString(R.string.required_permissions),
                ((TextView) permissions.findViewById(R.id.text_description1)).getText().toString());
        // The pairing gave the notification listener access, so the list shows it.
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.layout_notification_access).getVisibility());
    }
}
