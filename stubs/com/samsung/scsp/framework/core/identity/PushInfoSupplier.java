// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): an optional supplier the app
// may hand to the SDK (this app hands none).
package com.samsung.scsp.framework.core.identity;

public interface PushInfoSupplier {
}
