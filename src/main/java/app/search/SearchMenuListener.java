package app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import app.support.MultiTypeHolder;
import appcontext.AppContextHolder;
import command.CommandDispatcher;
import command.CommandListener;

public final class SearchMenuListener
        implements CommandListener, MenuItem.OnMenuItemClickListener {

    public final Context context;
    public final AppContextHolder dispatcher;
    public final MultiTypeHolder observable;

    public SearchMenuListener(Context context, CommandDispatcher cmd, MultiTypeHolder observable) {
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
        dispatcher.sendCommand(3, args, this);
        return true;
    }
}
