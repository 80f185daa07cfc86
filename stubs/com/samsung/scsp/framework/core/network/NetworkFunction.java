// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): makes the SDK's network from its
// permission check (the app's choice between HTTP/1.1 and its OkHttp network).
package com.samsung.scsp.framework.core.network;

import java.util.function.Predicate;

public interface NetworkFunction {
    Network apply(Predicate<String> permission);
}
