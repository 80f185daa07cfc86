// Stand-in for the firmware-update agent's progress page presenter (not in the tree): under the device
// type's update title, the bar runs without a value until a transfer reports one; on the copy to the
// earbuds it shows the device type's copy text and the percent the earbuds report (ProgressManager),
// as each report comes.
package com.welveza.ui.progress;

import app.progress.ProgressManager;

import com.samsung.android.fotaprovider.util.type.devicetype.DeviceTypeFactory;
import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;
import com.welveza.ui.fullscreen.content.BottomContentView;

public class XUIProgressPresenter implements XUIBaseFullscreenContract.Presenter {
    public final XUIProgressContract.View view;
    public final XUIProgressModel model;

    public XUIProgressPresenter(XUIProgressContract.View view, XUIProgressModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onCreate() {
        view.getTopContentView().guideTitle.setText(DeviceTypeFactory.get().getText().getTitleId());
        view.getBottomContentView().progressBar.setIndeterminate(true);
        ProgressManager.instance.listener = this::onResume;
    }

    @Override
    public void onResume() {
        BottomContentView.Progress bottom = view.getBottomContentView();
        if (model.mode == XUIProgressMode.COPY) {
            bottom.statusText.setText(DeviceTypeFactory.get().getText().getCopyProgressTextId());
            if (ProgressManager.instance.percent > 0) {
                bottom.progressBar.setIndeterminate(false);
                bottom.progressBar.setProgress(ProgressManager.instance.percent);
            }
        }
    }
}
