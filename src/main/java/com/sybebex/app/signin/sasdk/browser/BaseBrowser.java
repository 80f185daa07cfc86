/*
 * Holds the shared state for opening a URL in a browser. The context and activity are kept as weak
 * references, and the header bundle and URL are stored. Each subclass picks the target browser
 * package once, during construction, and its start method launches mUrl.
 */
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public abstract class BaseBrowser {
    public Bundle mHeader;
    public WeakReference<Context> mContextReference;
    public WeakReference<Activity> mActivityReference;

    public String mUrl;
    public String mTargetBrowserPackageName = "";

    public BaseBrowser(final Context context, final Activity activity, Bundle header) {
        mContextReference = new WeakReference<>(context);
        mActivityReference = new WeakReference<>(activity);
        mHeader = header;

        // This hook runs from the base constructor, before the subclass's own field initializers,
        // so implementations can rely only on the base fields assigned above.
        mTargetBrowserPackageName = generateTargetBrowserPackageName();
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getTargetBrowserPackageName() {
        return mTargetBrowserPackageName;
    }

    public abstract String generateTargetBrowserPackageName();

    public abstract void start();
}
