/*
 * Shows the fullscreen progress screen, wiring a progress presenter to a model obtained through
 * getInstance. The xuiGenerate hooks each receive a view stub and build one section: a guide on
 * top, a middle section without caution, and a progress bar at the bottom. The matching getters
 * return these through the view contract. Lifecycle calls are logged and forwarded to the
 * presenter after the superclass step.
 */
package com.welveza.ui.progress;

import android.os.Bundle;
import android.view.ViewStub;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenActivity;
import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;
import com.welveza.ui.fullscreen.content.BottomContentView;
import com.welveza.ui.fullscreen.content.MiddleContentView;
import com.welveza.ui.fullscreen.content.TopContentView;
import com.samsung.android.fotaprovider.log.Log;

public class XUIProgressActivity extends XUIBaseFullscreenActivity implements XUIProgressContract.View {

    /**
     * Assigned only in onCreate after super.onCreate returns, so getPresenter returns null for any
     * call made before that point.
     */
    public XUIProgressPresenter presenter;

    /**
     * Each content view stays null until its matching xuiGenerate hook runs with a stub.
     */
    public TopContentView.Guide topContentView = null;
    public MiddleContentView.WithoutCaution middleContentView = null;
    public BottomContentView.Progress bottomContentView = null;

    @Override
    public XUIBaseFullscreenContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.I("");

        super.onCreate(savedInstanceState);

        presenter = new XUIProgressPresenter(this, XUIProgressModel.getInstance());
        presenter.onCreate();
    }

    @Override
    public void onResume() {
        Log.I("");

        super.onResume();
        // Depends on onCreate having already set the presenter; the superclass resumes first, then
        // the presenter.
        presenter.onResume();
    }

    @Override
    public void xuiGenerateTopContentLayout(ViewStub stub) {
        topContentView = new TopContentView.Guide(this, stub);
    }

    @Override
    public void xuiGenerateMiddleContentLayout(ViewStub stub) {
        middleContentView = new MiddleContentView.WithoutCaution(this, stub);
    }

    @Override
    public void xuiGenerateBottomLayout(ViewStub stub) {
        bottomContentView = new BottomContentView.Progress(this, stub);
    }

    @Override
    public TopContentView.Guide getTopContentView() {
        return topContentView;
    }

    @Override
    public BottomContentView.Progress getBottomContentView() {
        return bottomContentView;
    }

    @Override
    public MiddleContentView.WithoutCaution getMiddleContentView() {
        return middleContentView;
    }

    @Override
    public void onDestroy() {
        Log.D("");
        super.onDestroy();
    }
}
