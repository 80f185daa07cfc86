package com.samsung.accessory.obsato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StartTest {
    @Test
    public void appName() {
        assertEquals("Galaxy Buds", RuntimeEnvironment.getApplication().getString(com.samsung.accessory.pearlmgr.R.string.app_name));
    }
}
