/*
 * In onCreate, locks the screen to portrait unless AppUtils reports a large screen, in which case
 * the user's rotation setting is followed.
 */
package app.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import app.receiver.RpcResponse;

import util.AppUtils;

public abstract class OrientationActivity extends RpcResponse {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppUtils.isLargeScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
