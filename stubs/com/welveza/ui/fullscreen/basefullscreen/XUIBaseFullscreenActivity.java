// Stand-in for the firmware-update agent's full-screen page (not in the tree): a column of three
// areas (top, middle, bottom), each given to the page as a ViewStub to fill; while open it is listed in
// the agent's registry of update screens (ActivityRegistry), which closes them.
package com.welveza.ui.fullscreen.basefullscreen;

import android.os.Bundle;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import registry.ActivityRegistry;

public abstract class XUIBaseFullscreenActivity extends AppCompatActivity implements XUIBaseFullscreenContract.View {

    public abstract XUIBaseFullscreenContract.Presenter getPresenter();

    public abstract void xuiGenerateTopContentLayout(ViewStub stub);

    public abstract void xuiGenerateMiddleContentLayout(ViewStub stub);

    public abstract void xuiGenerateBottomLayout(ViewStub stub);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.instance.add(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        ViewStub top = new ViewStub(this);
        ViewStub middle = new ViewStub(this);
        ViewStub bottom = new ViewStub(this);
        column.addView(top);
        column.addView(middle);
        column.addView(bottom);
        setContentView(column);
        xuiGenerateTopContentLayout(top);
        xuiGenerateMiddleContentLayout(middle);
        xuiGenerateBottomLayout(bottom);
    }

    @Override
    public void onDestroy() {
        ActivityRegistry.instance.remove(this);
        super.onDestroy();
    }
}
