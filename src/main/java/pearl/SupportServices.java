/*
 * Checks that the context and core service are present, then creates one ServiceHelper and keeps
 * it in helper.
 */
package pearl;

import android.content.Context;

import app.listeners.AppHelper;
import support.ServiceHelper;

public final class SupportServices {
    public final ServiceHelper helper;

    public SupportServices(Context context, CoreService services, SppConnectionManager sppConnectionManager) {
        AppHelper.checkParamNotNull(context, "context");
        AppHelper.checkParamNotNull(services, "services");
        this.helper = new ServiceHelper();
    }
}
