/*
 * Creates one AmbientSoundCallReceiver and adds it as a listener on the given CoreService during
 * construction. A null service is rejected before anything is registered.
 */
package pearl;

import app.listeners.AppHelper;

public final class AmbientSoundRegistrar {
    public final AmbientSoundCallReceiver ambientReceiver;
    public final CoreService coreService;

    public AmbientSoundRegistrar(CoreService mCoreService) {
        AppHelper.checkParamNotNull(mCoreService, "mCoreService");
        this.coreService = mCoreService;
        this.ambientReceiver = new AmbientSoundCallReceiver();
        mCoreService.addListener(this.ambientReceiver);
    }
}
