/*
 * Extension functions that test and toggle the fullscreen and translucent-status bits in the
 * window's attribute flags, and set status and navigation bar colors together with light-bar
 * visibility flags.
 */
@file:JvmName("Windows")

package com.kakao.rocket.extension

import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Masking the flags with FLAG_FULLSCREEN leaves either zero or the flag itself, so the equality
 * holds only when that bit is set.
 */
fun Window.isFullScreen() =
    WindowManager.LayoutParams.FLAG_FULLSCREEN == attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN

fun Window.isTranslucentStatus() =
    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS == attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS

/**
 * Sets or clears only the FLAG_FULLSCREEN bit and leaves every other flag as it was.
 */
fun Window.setFullScreen(value: Boolean) {
    attributes.flags = if (value)
        attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
    else
        attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
}

fun Window.setTranslucentStatus(value: Boolean) {
    attributes.flags = if (value)
        attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
    else
        attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
}

// Sets the status bar color and switches to dark status bar icons
fun Window.setupStatusBarColor(color: Int) {
    statusBarColor = color
    // OR keeps the existing visibility bits; the light-bar flag is only added here and never
    // removed.
    decorView.systemUiVisibility =
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

// Sets the navigation bar color and switches to dark navigation bar icons
fun Window.setupNavigationBarColor(color: Int) {
    navigationBarColor = color
    decorView.systemUiVisibility =
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
}
