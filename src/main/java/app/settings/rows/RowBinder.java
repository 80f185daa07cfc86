package app.settings.rows;

import android.view.View;

/** One row of a settings menu: binds itself to the menu's root view and lets go of it again. */
public interface RowBinder {
    void bind(View view);

    void release();
}
