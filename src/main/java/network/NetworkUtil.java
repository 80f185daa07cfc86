/*
 * Answers three questions about the phone's network: whether it has internet, whether it is on
 * Wi-Fi and whether it is roaming. Each answer asks the system service afresh on every call and
 * keeps no state between calls. runScoped hands a flow collect block to its source, together with
 * the caller's continuation.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import flows.CollectBlock;
import kotlin.coroutines.Continuation;

/** The phone's network state as the update provider checks it before going online. */
public final class NetworkUtil {
    /**
     * Returns the capabilities of the active network. It returns null when there is no
     * connectivity service or no active network, and both checks below read that null as false.
     */
    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // Only the internet capability is tested, not NET_CAPABILITY_VALIDATED, so a network that
        // claims internet access counts even before the system has validated it.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // Only the transport of the active network is checked, so a Wi-Fi link that is up but not
        // the active network reads false.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isRoaming(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the answer is false, the same as not roaming.
        return telephony != null && telephony.isNetworkRoaming();
    }

    /** Runs the collect block in the caller's coroutine; its value or COROUTINE_SUSPENDED comes back. */
    public static Object runScoped(CollectBlock block, Continuation<Object> continuation) {
        return block.source.collect(block.sink, continuation);
    }
}
