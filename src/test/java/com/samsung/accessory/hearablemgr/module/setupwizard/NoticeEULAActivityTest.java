package com.samsung.accessory.hearablemgr.module.setupwizard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.samsung.accessory.obsato.EarbudsLink;
import app.listeners2.OnSingleClickListener;
import com.samsung.accessory.obsato.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.pearlmgr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The terms screen's first link opens the licence agreement, which shows its title and text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarbudsLink.class)
public class NoticeEULAActivityTest {
    @Before
    public void unblockClicks() {
        // The click block is static: a click in an earlier test leaves it set with its release dropped.
        OnSingleClickListener.clickBlocked = false;
    }

    @Test
    public void eulaLinkOpensTheAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        EarbudsLink.pair(app);
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        TextView description = terms.findViewById(R.id.text_description);
        ClickableSpan[] links = ((Spanned) description.getText()).getSpans(0, description.length(), ClickableSpan.class);
        links[0].onClick(description);

        Intent opened = shadowOf(terms).getNextStartedActivity();
        assertEquals(new ComponentName(app, NoticeEULAActivity.class), opened.getComponent());
        NoticeEULAActivity notice = Robolectric.buildActivity(NoticeEULAActivity.class, opened).setup().get();
        // Robolectric's phone is in the USA, where the agreement is titled terms and conditions.
        assertEquals(app.getString(R.string.terms_and_conditions),
                ((TextView) notice.findViewById(R.id.text_title)).getText().toString());
        String text = ((TextView) notice.findViewById(R.id.text_description)).getText().toString();
        assertEquals(new EulaNotice().toString(), text);
    }
}
