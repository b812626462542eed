/*
 * Reports the device's network identity: its current IPv4 address and the connected Wi-Fi SSID and
 * BSSID. It also converts IPv4 addresses between dotted text and int. getActiveLocalIp picks the
 * source of the address. When the Wi-Fi network is connected it uses WifiManager; otherwise it
 * takes the last usable address found by scanning every network interface.
 */
package com.kakao.rocket.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.kakao.rocket.log.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {
    /**
     * Returned by getActiveLocalIp when the looked-up address is blank.
     */
    public static String NONE_IP = "0.0.0.0";

    public static String get3GAddress() {
        return getLocalIpAddress();
    }

    public static String getAPSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Returns null when the Wi-Fi service or its connection info is missing.
        if (wifiManager == null) return null;

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo == null) {
            return null;
        } else {
            return wifiInfo.getSSID();
        }
    }

    /**
     * Any exception during the lookup is logged, and the method returns whatever address was set
     * so far, or null if none was.
     */
    public static String getActiveLocalIp(Context context) {
        boolean isWifi = false;
        String activeNetworkIp = null;

        final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifiNetwork = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        try {
            isWifi = wifiNetwork.isConnected();

            if (isWifi) {
                activeNetworkIp = getWifiAddress(context);
            } else {
                activeNetworkIp = get3GAddress();
            }

            if (StringUtils.isBlank(activeNetworkIp)) {
                return NONE_IP;
            }

        } catch (Exception e) {
            Logger.e(e);
        }

        return activeNetworkIp;
    }


    /**
     * Walks every interface and address, keeping the last IPv4 address that is neither loopback
     * nor link-local; returns null if none qualifies or the interface list is null.
     */
    private static String getLocalIpAddress() {
        String strLocalAddr = null;
        try {
            Enumeration<NetworkInterface> enNetIf = NetworkInterface.getNetworkInterfaces();
            if (enNetIf == null) return null;
            while (enNetIf.hasMoreElements()) {
                NetworkInterface netIf = enNetIf.nextElement();
                Enumeration<InetAddress> enInetAddr = netIf.getInetAddresses();
                while (enInetAddr.hasMoreElements()) {
                    InetAddress inetAddr = enInetAddr.nextElement();
                    if (!(inetAddr == null || inetAddr.isLoopbackAddress() || inetAddr.isLinkLocalAddress()) && inetAddr instanceof Inet4Address) {
                        strLocalAddr = inetAddr.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return strLocalAddr;
    }

    public static String getWifiAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null) return null;

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo == null) {
            return null;
        } else {
            // WifiInfo stores the address with its first octet in the lowest byte, which is the
            // order intToIp reads.
            return intToIp(wifiInfo.getIpAddress());
        }
    }

    public static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null) return null;

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (wifiInfo == null) {
            return null;
        } else {
            // Returns the BSSID of the connected access point as reported by WifiInfo.
            return wifiInfo.getBSSID();
        }
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public static int ipToInt(String addr) {
        if (addr == null) return 0;

        String[] addrArray = addr.split("\\.");
        int num = 0;
        for (int i = 0; i < 4; i++) {
            num = num << 8 | Integer.parseInt(addrArray[i]);
        }
        return num;
    }

    /**
     * Logs the address flags and rebuilds the dotted form from the raw bytes, masking each to
     * 0..255; an IPv6 address yields sixteen dot-separated numbers.
     */
    private static void printingInetAddressInfo(InetAddress ia) {
        Logger.i("====== InetAddress profileInfo for: =====");

        Logger.i("Host name: " + ia.getHostName());
        Logger.i("Canonical host name: " + ia.getCanonicalHostName());
        Logger.i("Host address: " + ia.getHostAddress());
        Logger.i("Is any local: " + ia.isAnyLocalAddress());
        Logger.i(" - Is link local: " + ia.isLinkLocalAddress());
        Logger.i(" - Is loopback: " + ia.isLoopbackAddress());
        Logger.i(" - Is multicast: " + ia.isMulticastAddress());
        Logger.i(" - Is site local: " + ia.isSiteLocalAddress());

        byte[] ba = ia.getAddress();

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < ba.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            int ch = ba[i] & 0xFF;
            sb.append(ch);
        }

        Logger.i("Calculated host address: " + sb.toString());
    }
}
