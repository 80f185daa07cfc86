// Stand-in for the firmware-update agent's update process (the OMA-DM client that checks the update
// server, downloads and installs; not in the tree): it counts the update requests it is given and
// reaches no server.
package com.samsung.android.fotaagent;

public class ProcessFOTA {
    public static int foregroundRequests;

    public void updateOnForeground() {
        foregroundRequests++;
    }
}
