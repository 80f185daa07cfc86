// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): which HTTP codes carry an answer and which redirect.
package com.samsung.scsp.framework.core.network;

import java.util.function.IntPredicate;

public class ResponseUtil {
    public static IntPredicate responsible() {
        return code -> code >= 200 && code < 300;
    }

    public static IntPredicate redirected() {
        return code -> code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }
}
