/*
 * Reads the device's network state for reporting: the connection type as codes or labels, the
 * operator or Wi-Fi name, a local IP address, and whether the active network offers internet. Most
 * methods look up the active network through ConnectivityManager and branch on its transports.
 * Wi-Fi is checked before cellular, so a network with both transports reports as Wi-Fi.
 * registerNetworkCallback and unregisterNetworkCallback must be given the same callback object.
 */
package com.kakao.kampplayer.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import androidx.media3.common.util.NetworkTypeObserver
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

internal object NetworkInfo {
	fun detailedNetworkTypeStr(context: Context): String {
		return detailedNetworkTypeStr(detailedNetworkType(context))
	}

	/**
	 * Maps the codes from detailedNetworkType to labels, e.g. 2 gives "WIFI"; 0 and any unlisted
	 * code give "UNKNOWN".
	 */
	fun detailedNetworkTypeStr(type: Int): String {
		return when (type) {
			1 -> "OFFLINE"
			2 -> "WIFI"
			3 -> "2G"
			4 -> "3G"
			5 -> "4G"
			6 -> "CELLULAR_UNKNOWN"
			7 -> "ETHERNET"
			8 -> "OTHER"
			9 -> "5G_SA"
			10 -> "5G_NSA"
			else -> "UNKNOWN"
		}
	}

	fun cdmaIspName(context: Context): String {
		// Returns the registered operator's name, which can be empty when no operator is
		// registered.
		return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
	}

	/**
	 * Reads the type that the shared media3 observer last recorded rather than querying the system
	 * again.
	 */
	fun detailedNetworkType(context: Context) = NetworkTypeObserver.getInstance(context).networkType

	fun internetAvailable(context: Context): Boolean {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// Returns false with no active network or no capabilities; NET_CAPABILITY_INTERNET means
		// the network claims internet access, not that it has been validated.
		val nc = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
		return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
	}

	/**
	 * Walks the interfaces in enumeration order and returns the first non-loopback address of the
	 * requested family, telling IPv4 apart by its lack of ':'. Any exception, or no match, yields
	 * null. Example: "fe80::1%wlan0" gives "FE80::1".
	 */
	fun ipAddress(useIPv4: Boolean): String? {
		try {
			val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
			for (nif in interfaces) {
				val addrs: List<InetAddress> = Collections.list(nif.inetAddresses)
				for (addr in addrs) {
					if (!addr.isLoopbackAddress) {
						// Addresses without a host string are skipped.
						val sAddr = addr.hostAddress ?: continue
						val isIPv4 = sAddr.indexOf(':') < 0
						if (useIPv4) {
							if (isIPv4) {
								return sAddr
							}
						} else {
							if (!isIPv4) {
								// Drop the IPv6 zone suffix
								val delim = sAddr.indexOf('%')
								if (delim < 0) {
									return sAddr.uppercase(Locale.getDefault())
								}
								return sAddr.substring(0, delim).uppercase(Locale.getDefault())
							}
						}
					}
				}
			}
		} catch (ex: Exception) {
		}
		return null
	}

	fun isp(context: Context): String {
		val cm =
			context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// Returns the SSID for Wi-Fi and the operator name for cellular; with no network, no
		// capabilities or another transport it returns "UNKNOWN".
		val nw = cm.activeNetwork ?: return "UNKNOWN"
		val actNw = cm.getNetworkCapabilities(nw) ?: return "UNKNOWN"
		when {
			actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
				return wifiSsidName(context)
			}
			actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
				return cdmaIspName(context)
			}
			else -> {
				return "UNKNOWN"
			}
		}
	}

	fun networkId(context: Context): String {
		val cm =
			context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// Returns "" with no active network; otherwise the Network's string form, which is its
		// numeric id.
		if (cm.activeNetwork == null) return ""
		return cm.activeNetwork.toString()
	}

	fun networkType(context: Context): String {
		val cm =
			context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// The first matching transport wins, so the order of the branches decides the label.
		val nw = cm.activeNetwork ?: return "UNKNOWN"
		val actNw = cm.getNetworkCapabilities(nw) ?: return "UNKNOWN"
		return when {
			actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
				"wifi"
			}
			actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
				"cellular"
			}
			actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
				"ethernet"
			}
			actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
				"bluetooth"
			}
			else -> {
				"other"
			}
		}
	}

	fun registerNetworkCallback(context: Context, networkCallback: ConnectivityManager.NetworkCallback) {
		// The request matches networks that use either cellular or Wi-Fi.
		val request = NetworkRequest.Builder()
			.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
			.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
			.build()
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		cm.registerNetworkCallback(request, networkCallback)
	}

	fun unregisterNetworkCallback(context: Context, networkCallback: ConnectivityManager.NetworkCallback) {
		val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// Unregistering a callback that was never registered throws IllegalArgumentException.
		cm.unregisterNetworkCallback(networkCallback)
	}

	/**
	 * Returns the SSID (Service Set IDentifier) of the current Wi-Fi connection info if Wi-Fi is
	 * enabled, else returns `""`.
	 */
	fun wifiSsidName(context: Context): String {
		val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
		if (wm.isWifiEnabled) {
			// The SSID is surrounded by double quotes when it can be read as UTF-8.
			wm.connectionInfo?.run {
				return this.ssid
			}
		}
		return ""
	}
}
