/*
 * Plain holder for a vignette's lookup file name, mode and alpha.
 */
package com.kakao.rocket.ui.picker.filter

class VignetteInfo(lookupFilename: String, mode: String, var alpha: Float) {
    var lookupFilename: String? = lookupFilename
    var mode: String? = mode
}
