package firebase.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The diagnostics collection flag: a stored choice wins, otherwise collection stays on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCollectionConfigTest {
    @Test
    public void storedRefusalTurnsCollectionOffOnlyForItsName() {
        Context context = RuntimeEnvironment.getApplication();
        ContextCompat.createDeviceProtectedStorageContext(context)
                .getSharedPreferences("com.google.firebase.common.prefs:app1", 0).edit()
                .putBoolean("firebase_data_collection_default_enabled", false).commit();
        assertFalse(new DataCollectionConfig(context, "app1").dataCollectionEnabled);
        assertTrue(new DataCollectionConfig(context, "app2").dataCollectionEnabled);
    }
}
