/*
 * URI classification helpers: scheme checks for http/https, the PfScheme scheme, content and file,
 * plus a check that a URI's host ends with an allowed suffix. String overloads parse with
 * Uri.parse first, and the UriUtils object exposes each helper as a static method.
 */
package com.kakao.rocket.util

import android.content.ContentResolver
import android.net.Uri
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.ui.picker.utils.equalsIgnoreCase
import org.apache.commons.lang3.StringUtils

const val SCHEME_HTTPS = "https"
const val SCHEME_HTTP = "http"

fun Uri.isNetworkScheme(): Boolean = SCHEME_HTTP.equalsIgnoreCase(scheme) || SCHEME_HTTPS.equalsIgnoreCase(scheme)

/**
 * This is an exact, case-sensitive comparison, unlike the network check.
 */
fun Uri.isPfScheme(): Boolean = PfScheme.SCHEME == scheme

fun String.isNetworkScheme(): Boolean = Uri.parse(this).isNetworkScheme()

fun String.isPfScheme(): Boolean = Uri.parse(this).isPfScheme()

fun Uri.isContentScheme(): Boolean = ContentResolver.SCHEME_CONTENT == scheme

fun Uri.isFileScheme(): Boolean = ContentResolver.SCHEME_FILE == scheme

fun isValidHostEndWith(uriString: String?, vararg suffixList: String?): Boolean {
  var isValid = false

  try {
    // Blank strings, and any string containing a backslash or @, are rejected before parsing. A
    // URI without a host also gives false.
    if (!uriString.isNullOrBlank() && !uriString.contains("\\") && !uriString.contains("@")) {
      Uri.parse(uriString).host?.let { host ->
        for (item in suffixList.indices) {
          // The suffix match is case-insensitive via StringUtils. Any matching suffix sets true,
          // and a null suffix never matches.
          if (StringUtils.endsWithIgnoreCase(host, suffixList[item]))
            isValid = true
        }
      }
    }
  } catch (e: NullPointerException) {
    isValid = false
  }

  return isValid
}

/**
 * Call forms of the functions above for callers that name the file's class: UriUtils.x(...).
 */
object UriUtils {
    @JvmStatic
    fun isNetworkScheme(uri: Uri): Boolean = uri.isNetworkScheme()

    @JvmStatic
    fun isNetworkScheme(uriString: String): Boolean = uriString.isNetworkScheme()

    @JvmStatic
    fun isPfScheme(uri: Uri): Boolean = uri.isPfScheme()

    @JvmStatic
    fun isPfScheme(uriString: String): Boolean = uriString.isPfScheme()

    @JvmStatic
    fun isContentScheme(uri: Uri): Boolean = uri.isContentScheme()

    @JvmStatic
    fun isFileScheme(uri: Uri): Boolean = uri.isFileScheme()

    /**
     * Fully qualified so the call reaches the top-level function rather than this same-named
     * member.
     */
    @JvmStatic
    fun isValidHostEndWith(uriString: String?, vararg suffixList: String?): Boolean =
        com.kakao.rocket.util.isValidHostEndWith(uriString, *suffixList)
}
