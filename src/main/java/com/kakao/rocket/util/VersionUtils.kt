/*
 * Parses "major.minor.patch" into KotlinVersion, with missing parts as 0 (so "1.2" is 1.2.0). Any
 * parse or range failure gives 0.0.0.
 */
package com.kakao.rocket.util

fun String.toVersion(): KotlinVersion = try {
    var splits = this.split(".").take(3) // just handling major/minor/patch

    KotlinVersion(
            major = (if (splits.isNotEmpty()) splits[0] else "0").toInt(),
            minor = (if (1 < splits.size) splits[1] else "0").toInt(),
            patch = (if (2 < splits.size) splits[2] else "0").toInt()
    )
} catch (ignore: Exception) {
    KotlinVersion(0, 0, 0)
}
