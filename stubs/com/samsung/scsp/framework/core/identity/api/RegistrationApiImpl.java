package com.samsung.scsp.framework.core.identity.api;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its device registration API;
 * called members only.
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
