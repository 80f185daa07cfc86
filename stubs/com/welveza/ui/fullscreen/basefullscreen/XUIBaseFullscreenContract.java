// Stand-in for the firmware-update agent's full-screen UI contract (not in the tree): a full-screen
// page is a view and its presenter.
package com.welveza.ui.fullscreen.basefullscreen;

public interface XUIBaseFullscreenContract {
    interface View {
    }

    interface Presenter {
        void onCreate();

        void onResume();
    }
}
