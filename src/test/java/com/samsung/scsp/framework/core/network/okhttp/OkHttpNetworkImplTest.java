/*
 * Checks that the network layer, given an address filter that rejects every URL, throws before any
 * HTTP call is made, with the result code on the exception and the request's own error code
 * untouched.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.network.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpNetworkImplTest {
    @Test
    public void aRequestToAnAddressNotAllowedIsRefusedBeforeAnyCall() {
        HttpRequest request = new HttpRequest();
        request.url = "https://cloud.example/v1/devices";

        // The lambda is the address filter; since it answers false for any URL, the outcome does
        // not depend on the address set above.
        ScspException e = assertThrows(ScspException.class,
                () -> new OkHttpNetworkImpl(url -> false).get(request, null));

        assertEquals(80300002, e.rcode);
        // Zero shows no response code was written back to the request.
        assertEquals(0, request.errorCode);
    }
}
