// Stand-in for the firmware-update agent's progress page contract (not in the tree).
package com.welveza.ui.progress;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;
import com.welveza.ui.fullscreen.content.BottomContentView;
import com.welveza.ui.fullscreen.content.MiddleContentView;
import com.welveza.ui.fullscreen.content.TopContentView;

public interface XUIProgressContract {
    interface View extends XUIBaseFullscreenContract.View {
        TopContentView.Guide getTopContentView();

        MiddleContentView.WithoutCaution getMiddleContentView();

        BottomContentView.Progress getBottomContentView();
    }
}
