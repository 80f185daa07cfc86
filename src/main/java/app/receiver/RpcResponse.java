package app.receiver;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of the app's screens (app.base.OrientationActivity and below): an AppCompatActivity, so
 * screens have the support action bar, fragments and activity results. The toolbar's up button
 * reaches onToolbarNavigateUp, which the screens override.
 */
public abstract class RpcResponse extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        return onToolbarNavigateUp();
    }

    public boolean onToolbarNavigateUp() {
        return super.onSupportNavigateUp();
    }
}
