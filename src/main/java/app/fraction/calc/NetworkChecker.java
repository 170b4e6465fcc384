/*
 * Answers two Wi-Fi questions for a caller-supplied Context: whether the Wi-Fi radio is switched
 * on, and whether a Wi-Fi network is connected. Each call fetches the system services again and
 * stores them in the public fields, so those fields hold whatever the most recent call found.
 */
package app.fraction.calc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkChecker {
    public WifiManager wifiManager;
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;

    public NetworkChecker() {

    }

    public boolean isWifiEnabled(Context context) {
        // The Wi-Fi manager comes from the application context, while the connectivity manager
        // uses the given context directly.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Only the radio state decides this result; the networkInfo fetched above is not used
        // here.
        if (wifiManager.isWifiEnabled()) {
            return true;
        } else return false;

    }

    public boolean isWifiConnected(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Connected is stricter than enabled: the radio can be on with no network joined, which
        // gives false here but true above.
        if (networkInfo.isConnected()) {
            return true;
        } else return false;
    }
}
