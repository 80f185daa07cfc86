// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): one file of a resource listing.
package com.samsung.scsp.odm.dos.resource;

import com.google.gson.JsonObject;

public final class ResourceFile {
    public String name;
    public String downloadApi;
    public String extension;
    public long size;
    public int revision;
    public long endDate;
    public JsonObject tag;
}
