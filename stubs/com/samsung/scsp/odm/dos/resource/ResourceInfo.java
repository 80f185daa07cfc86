// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the server's answer to a resource
// listing (status 304 with no files when nothing changed since the etag).
package com.samsung.scsp.odm.dos.resource;

import java.util.List;

public final class ResourceInfo {
    public String id;
    public String conditionId;
    public int requestAfter;
    public String etag;
    public int status;
    public List<ResourceFile> resources;
}
