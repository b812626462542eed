/*
 * Contract for types that expose a section value as a string.
 */
package com.kakao.rocket.tracker

interface Section {
    val section: String
}
