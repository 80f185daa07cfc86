/*
 * Checks that the page indicator wraps pages outside 1..max: with five pages, page 0 reads "5/5"
 * and page 6 reads "1/5".
 */
package com.samsung.accessory.obsato.common.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageTextIndicatorViewTest {
    @Test
    public void pagesOutOfRangeWrapAround() {
        PageTextIndicatorView indicator = new PageTextIndicatorView(RuntimeEnvironment.getApplication(), null);
        indicator.setMaxPage(5);
        indicator.setPage(0);
        assertEquals("5/5", indicator.mPageIndicatorText.getText().toString());
        // One past the last page, so this wraps forward to the first.
        indicator.setPage(6);
        assertEquals("1/5", indicator.mPageIndicatorText.getText().toString());
    }
}
