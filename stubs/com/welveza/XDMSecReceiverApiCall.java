// Stand-in for the firmware-update agent's device-management API (the OMA-DM engine, not in the
// tree): it takes the result of an update report and keeps the last one; no server is reached.
package com.welveza;

public class XDMSecReceiverApiCall {
    private static final XDMSecReceiverApiCall instance = new XDMSecReceiverApiCall();
    public int lastResult;
    public int lastState;

    public static XDMSecReceiverApiCall getInstance() {
        return instance;
    }

    public void xdmUpdateResults(int result, int state) {
        lastResult = result;
        lastState = state;
    }
}
