// Stand-in for the firmware-update agent's "no updatable version" page (not in the tree): the guide
// title and the current firmware version from its model (XUINoUpdatableVersionModel).
package com.welveza.ui.noupdatable;

import android.view.ViewStub;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenActivity;
import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;
import com.welveza.ui.fullscreen.content.MiddleContentView;
import com.welveza.ui.fullscreen.content.TopContentView;

public class XUINoUpdatableVersionActivity extends XUIBaseFullscreenActivity {
    private final XUINoUpdatableVersionModel model = new XUINoUpdatableVersionModel();
    public TopContentView.Guide topContentView;
    public MiddleContentView.WithoutCaution middleContentView;

    @Override
    public XUIBaseFullscreenContract.Presenter getPresenter() {
        return null;
    }

    @Override
    public void xuiGenerateTopContentLayout(ViewStub stub) {
        topContentView = new TopContentView.Guide(this, stub);
        topContentView.guideTitle.setText(model.getGuideTitle());
    }

    @Override
    public void xuiGenerateMiddleContentLayout(ViewStub stub) {
        middleContentView = new MiddleContentView.WithoutCaution(this, stub);
        middleContentView.contentText.setText(model.getFirmwareVersion());
    }

    @Override
    public void xuiGenerateBottomLayout(ViewStub stub) {
    }
}
