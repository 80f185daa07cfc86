/*
 * Shows a WebView's fullscreen custom view over the activity. onShowCustomView wraps the view in a
 * black FullscreenVideoLayout, adds it to the window's decor view and switches to fullscreen.
 * onHideCustomView undoes each step, restores the saved requested orientation and tells the
 * WebView through its callback. customView doubles as the flag that a fullscreen view is showing,
 * so only one can exist at a time.
 */
package app.calibration;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public final class FullscreenWebChromeClient extends WebChromeClient {
    public final Activity activity;
    public final FrameLayout.LayoutParams layoutParams;
    public FullscreenVideoLayout customViewContainer;
    public View customView;
    public CustomViewCallback customViewCallback;
    /**
     * Requested orientation captured on show and reapplied on hide.
     */
    public int originalOrientation;

    public FullscreenWebChromeClient(Activity activity) {
        this.activity = activity;
        // -1 is MATCH_PARENT for both width and height, so the container and the video fill the
        // decor view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.layoutParams = layoutParams;
    }

    public final void setFullscreen(boolean z) {
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (z) {
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            View view = this.customView;
            if (view != null) {
                // 6 combines SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) and SYSTEM_UI_FLAG_FULLSCREEN (4),
                // hiding both system bars.
                view.setSystemUiVisibility(6);
            }
        } else {
            // -1025 is the bitwise complement of FLAG_FULLSCREEN (1024), so only that flag is
            // cleared.
            attributes.flags &= -1025;
            View view2 = this.customView;
            if (view2 != null) {
                view2.setSystemUiVisibility(0);
            }
        }
        window.setAttributes(attributes);
    }

    @Override // android.webkit.WebChromeClient
    public final void onHideCustomView() {
        if (this.customView == null) {
            return;
        }
        setFullscreen(false);
        // The cast requires the decor view to be a FrameLayout, the same assumption
        // onShowCustomView makes when adding the container.
        FrameLayout frameLayout = (FrameLayout) this.activity.getWindow().getDecorView();
        frameLayout.removeView(this.customViewContainer);
        this.customViewContainer = null;
        this.customView = null;
        CustomViewCallback customViewCallback = this.customViewCallback;
        // The callback is set together with customView, so it is present whenever this point is
        // reached.
        customViewCallback.onCustomViewHidden();
        this.activity.setRequestedOrientation(this.originalOrientation);
        super.onHideCustomView();
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A second show request while one view is up is declined at once by reporting it hidden to
        // its own callback.
        if (this.customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        Activity activity = this.activity;
        this.originalOrientation = activity.getRequestedOrientation();
        FullscreenVideoLayout fullscreenVideoLayout = new FullscreenVideoLayout(activity);
        this.customViewContainer = fullscreenVideoLayout;
        fullscreenVideoLayout.addView(view, this.layoutParams);
        ((FrameLayout) activity.getWindow().getDecorView()).addView(this.customViewContainer, this.layoutParams);
        this.customView = view;
        this.customViewCallback = customViewCallback;
        // customView is assigned first so that setFullscreen can apply the system UI flags to it.
        setFullscreen(true);
        super.onShowCustomView(view, customViewCallback);
    }
}
