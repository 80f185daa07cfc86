package com.samsung.scsp.framework.core.identity.api;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its device update API;
 * called members only.
 */
public class UpdateApiImpl {
    public static void handleUpdateStream(UpdateApiImpl api, com.samsung.scsp.framework.core.network.HttpRequest request, java.util.Map headers, java.io.InputStream stream) {
    }
}
