/*
 * Locks an activity to a requested orientation and releases the lock once the device is physically
 * turned to match it. request sets the activity's requestedOrientation and records it as forced.
 * onOrientationChanged acts only between enable and disable: it maps sensor degrees to portrait or
 * landscape, and when system auto-rotate is on and the forced orientation matches, it resets the
 * activity to DEFAULT_ORIENTATION so the sensor rules again. returnDefaultOrientation requests the
 * orientation the activity had when the manager was built, and that request also counts as forced.
 */
package com.kakao.tv.sis.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.OrientationEventListener

import com.kakao.tv.tool.util.L

class SisOrientationManager(private val activity: Activity) : OrientationEventListener(activity.applicationContext) {

    /**
     * Captured once at construction, so later changes made outside this class are not what
     * returnDefaultOrientation restores.
     */
    private val defaultOrientation = activity.requestedOrientation
    private var requestedOrientation = DEFAULT_ORIENTATION
    private var isEnabled = false
    private var isForced = false

    private fun request(orientation: Int) {
        try {
            activity.requestedOrientation = orientation
            // The flag and requestedOrientation change only after the activity accepts the value,
            // so an exception leaves the previous state intact.
            isForced = true
            requestedOrientation = orientation
        } catch (e: Exception) {
            L.w(e, "Failed request orientation! - $orientation")
        }
    }

    override fun disable() {
        super.disable()
        isEnabled = false
    }

    override fun enable() {
        super.enable()
        isEnabled = true
    }

    @Deprecated(message = "Use enum ORIENTATION.")
    fun forceOrientation(orientation: Int) {
        request(orientation)
    }

    fun isEnabledAutoRotate(): Boolean {
        // A missing setting reads as 0, which counts as auto-rotate off.
        return Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    fun isLandscape(): Boolean = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun onOrientationChanged(orientation: Int) {
        if (orientation != ORIENTATION_UNKNOWN) {
            // Degrees within about five of upright or upside down give portrait, and within five
            // of 90 or 270 give landscape. For example, 92 maps to landscape, while 45 falls to
            // DEFAULT_ORIENTATION and is ignored below.
            val rotateOrientation = when (orientation) {
                in 355..360, in 0..5, in 175..185 -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                in 85..95, in 265..275 -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                else -> DEFAULT_ORIENTATION
            }
            // Release a forced orientation once the device is physically turned to match it
            if (rotateOrientation != DEFAULT_ORIENTATION && isEnabledAutoRotate() && isEnabled) {
                if (isForced && requestedOrientation == rotateOrientation) {
                    try {
                        activity.requestedOrientation = DEFAULT_ORIENTATION
                        isForced = false
                        requestedOrientation = DEFAULT_ORIENTATION
                    } catch (e: Exception) {
                        L.w(e)
                    }
                }
            }
        }
    }

    fun requestOrientation(orientation: ORIENTATION) {
        val requestOrientation = when (orientation) {
            ORIENTATION.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            ORIENTATION.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        request(requestOrientation)
    }

    fun returnDefaultOrientation() = request(defaultOrientation)
}
