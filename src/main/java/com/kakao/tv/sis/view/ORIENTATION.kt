/*
 * Two orientation choices that requestOrientation maps to user-portrait or user-landscape screen
 * orientations.
 */
package com.kakao.tv.sis.view

enum class ORIENTATION {
    LANDSCAPE,
    PORTRAIT
}
