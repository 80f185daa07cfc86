/*
 * Marker type for the remote service's Binder interface, implemented by proxy and base.
 */
package app.sa.aidl;

import android.os.IInterface;

public interface SaService extends IInterface {
}
