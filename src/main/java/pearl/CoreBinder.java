/*
 * Binder that hands bound clients a direct reference to the running MainService.
 */
package pearl;

import android.os.Binder;

import com.samsung.accessory.obsato.core.service.MainService;

public final class CoreBinder extends Binder {
    public final MainService service;

    public CoreBinder(MainService service) {
        super();
        this.service = service;
    }
}
