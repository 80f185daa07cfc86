// Stand-in for a library-internal converter of a task's Bundle result into a value.
package bundle;

import android.os.Bundle;

public interface BundleConverter {
    Object fromBundle(Bundle bundle);
}
