/*
 * Sets up the update components by putting a connection controller, a request controller and a
 * server utility into three inherited fields at construction.
 */
package app.fota;

import app.core.AppComponents;
import logging.AppLog;

public final class FotaController extends AppComponents {

    public FotaController() {
        AppLog.debug("Pearl_FotaController", "FotaController()");
        fileStore = new FotaConnectionController();
        fileMetadata = new FotaRequestController();
        fileIndex = new FotaServerUtil();
    }

}
