package com.samsung.scsp.framework.core.identity.api;

/**
 * Stand-in for the vendor cloud SDK's device registration API, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class RegistrationApiImpl {
    public static Object fetchE2eeInfo(com.samsung.scsp.framework.core.identity.E2eeInfoSupplier supplier) {
        return supplier.get();
    }

    public static void handleRegistrationStream(RegistrationApiImpl api, com.samsung.scsp.framework.core.network.HttpRequest request, java.util.Map headers, java.io.InputStream stream) {
    }

    public static void readStream(java.io.InputStream stream) {
    }
}
