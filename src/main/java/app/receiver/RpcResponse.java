package app.receiver;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of the app's screens (app.base.OrientationActivity and below): an AppCompatActivity, so
 * screens have the support action bar, fragments and activity results.
 */
public abstract class RpcResponse extends AppCompatActivity {
}
