// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the resource service. There is no
// resource server here: a listing is answered "not modified" (304, the etag sent, no files),
// so nothing is downloaded.
package com.samsung.scsp.odm.dos.resource;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;

public final class ScspResource {
    public ScspResource() throws ScspException {
    }

    public ResourceInfo list(String contentKey, String etag) throws ScspException {
        ResourceInfo info = new ResourceInfo();
        info.id = contentKey;
        info.etag = etag;
        info.status = 304;
        return info;
    }

    public ResourceInfo listForTargetDevice(String contentKey, String etag, OdmDosTargetHeader header) throws ScspException {
        return list(contentKey, etag);
    }

    public boolean download(String fileUrl, String savePath) throws ScspException {
        throw new ScspException(40400000, "no resource server: " + fileUrl);
    }

    public void close() {
    }
}
