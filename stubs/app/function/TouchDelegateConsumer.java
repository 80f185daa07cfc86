// Stand-in for the vendor appcompat touch-target delegate (SeslTouchTargetDelegate, not served by any
// registry), as the app names it: one step that fills a TouchDelegateHelper.
package app.function;

import app.touch.TouchDelegateHelper;

public interface TouchDelegateConsumer {
    void accept(TouchDelegateHelper helper);
}
