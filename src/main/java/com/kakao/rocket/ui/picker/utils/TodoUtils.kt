/*
 * Empty functions that mark call sites for accessibility and logging; calling them has no effect.
 */
package com.kakao.rocket.ui.picker.utils

fun a11y() {}

fun logging() {}
