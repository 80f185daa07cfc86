// Stand-in for the firmware-update agent's progress page presenter (not in the tree): the bar runs
// without a value until a transfer reports one.
package com.welveza.ui.progress;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;

public class XUIProgressPresenter implements XUIBaseFullscreenContract.Presenter {
    public final XUIProgressContract.View view;
    public final XUIProgressModel model;

    public XUIProgressPresenter(XUIProgressContract.View view, XUIProgressModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onCreate() {
        view.getBottomContentView().progressBar.setIndeterminate(true);
    }

    @Override
    public void onResume() {
    }
}
