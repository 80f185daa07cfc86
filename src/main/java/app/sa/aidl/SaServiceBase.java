/*
 * Abstract Binder that implements the service interface on the receiving side.
 */
package app.sa.aidl;

import android.os.Binder;

public abstract class SaServiceBase extends Binder implements SaService {
    public static final int FLAG_NONE = 0;
}
