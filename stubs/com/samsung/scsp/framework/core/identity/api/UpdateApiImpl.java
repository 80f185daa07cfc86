package com.samsung.scsp.framework.core.identity.api;

/**
 * Stand-in for the vendor cloud SDK's device update API, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class UpdateApiImpl {
    public static void handleUpdateStream(UpdateApiImpl api, com.samsung.scsp.framework.core.network.HttpRequest request, java.util.Map headers, java.io.InputStream stream) {
    }
}
