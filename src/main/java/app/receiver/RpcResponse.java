package app.receiver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

    /** Makes the screen's toolbar its action bar, with the up button. */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
