/*
 * Orders dashboard devices by pairing time, oldest first; both type values compare the same way.
 */
package app.dashboard;

import java.util.Comparator;

public final class DeviceItemComparator implements Comparator {

    public final int type;

    public DeviceItemComparator(int type) {
        this.type = type;
    }

    public final int compareItems(ConnectedDevice a1, ConnectedDevice a2) {
        long t1;
        long t2;

        switch (type) {
            case 0:
                t1 = a1.pairingTime;
                t2 = a2.pairingTime;
                break;

            default:
                t1 = a1.pairingTime;
                t2 = a2.pairingTime;
                break;
        }

        // Long.compare avoids the overflow that subtracting two long times and casting the result
        // to int could cause; equal times give 0.
        return Long.compare(t1, t2);
    }

    @Override
    public final int compare(Object a1, Object a2) {
        int result;

        switch (type) {
            case 0:
                // Casts without checks; anything other than a ConnectedDevice throws
                // ClassCastException.
                result = compareItems((ConnectedDevice) a1, (ConnectedDevice) a2);
                break;

            default:
                result = compareItems((ConnectedDevice) a1, (ConnectedDevice) a2);
                break;
        }

        return result;
    }
}
