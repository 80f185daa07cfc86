// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the resource service. It lists a
// content's resources at the resource server that the system property "scsp.resource.server" names (a base URL):
// GET <server>/resources/<content key> with the etag sent as If-None-Match answers 304 (nothing changed) or 200 with
// the listing as JSON (the fields of ResourceInfo and ResourceFile; a relative downloadApi is under the server).
// Without the setting there is no resource server here: a listing is answered "not modified" (304, the etag sent, no
// files), so nothing is downloaded.
package com.samsung.scsp.odm.dos.resource;

import com.google.gson.Gson;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ScspResource {
    private final String server = System.getProperty("scsp.resource.server");

    public ScspResource() throws ScspException {
    }

    public ResourceInfo list(String contentKey, String etag) throws ScspException {
        if (server == null) {
            ResourceInfo info = new ResourceInfo();
            info.id = contentKey;
            info.etag = etag;
            info.status = 304;
            return info;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/resources/" + contentKey).openConnection();
            if (etag != null && !etag.isEmpty()) {
                connection.setRequestProperty("If-None-Match", etag);
            }
            int status = connection.getResponseCode();
            ResourceInfo info;
            if (status == 200) {
                try (InputStream in = connection.getInputStream()) {
                    info = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ResourceInfo.class);
                }
            } else if (status == 304) {
                info = new ResourceInfo();
                info.etag = etag;
            } else {
                throw new ScspException(status * 100000, "resource listing failed: " + status);
            }
            info.id = contentKey;
            info.status = status;
            if (connection.getHeaderField("ETag") != null) {
                info.etag = connection.getHeaderField("ETag");
            }
            return info;
        } catch (java.io.IOException e) {
            throw new ScspException(40000000, e.toString());
        }
    }

    public ResourceInfo listForTargetDevice(String contentKey, String etag, OdmDosTargetHeader header) throws ScspException {
        return list(contentKey, etag);
    }

    public boolean download(String fileUrl, String savePath) throws ScspException {
        if (server == null) {
            throw new ScspException(40400000, "no resource server: " + fileUrl);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(new URL(server + "/"), fileUrl).openConnection();
            if (connection.getResponseCode() != 200) {
                throw new ScspException(connection.getResponseCode() * 100000, "download failed: " + fileUrl);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(savePath)) {
                in.transferTo(out);
            }
            return true;
        } catch (java.io.IOException e) {
            throw new ScspException(40000000, e.toString());
        }
    }

    public void close() {
    }
}
