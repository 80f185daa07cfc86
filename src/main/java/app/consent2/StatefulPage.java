/*
 * Page contract: start, stop, restore from a Bundle, and report an int state.
 */
package app.consent2;

import android.os.Bundle;

public interface StatefulPage {
    int getState();
    void start();
    void restoreState(Bundle bundle);
    void stop();
}
