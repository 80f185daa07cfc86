package app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.loader.app.LoaderManager;

import app.support.MultiTypeHolder;

public final class SearchMenuListener
        implements LoaderManager.LoaderCallbacks, MenuItem.OnMenuItemClickListener {

    public final Context context;
    public final LoaderManager dispatcher;
    public final MultiTypeHolder observable;

    public SearchMenuListener(Context context, LoaderManager cmd, MultiTypeHolder observable) {
        this.context = context;
        this.dispatcher = cmd;
        this.observable = observable;
    }

    /**
     * Only item 1000 is consumed. Returning false for any other id leaves the click to the menu's
     * normal handling. Command 3 goes out with an empty Bundle and this object as the listener.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() != 1000) {
            return false;
        }
        Bundle args = new Bundle();
        dispatcher.restartLoader(3, args, this);
        return true;
    }
}
