/*
 * Fire-and-forget vibration helpers declared as Context extensions inside an object, so callers
 * need VibratorUtil in scope. Each overload gets a Vibrator through getVibrator and builds a
 * one-shot or waveform VibrationEffect. Any exception, such as an invalid duration or amplitude,
 * is swallowed, so a failed vibration is silent.
 */
package com.kakao.rocket.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import com.kakao.rocket.core.Build

object VibratorUtil {

    @SuppressLint("MissingPermission")
    fun Context.doVibrate(milliseconds: Long) {
        try {
            val vibrator = this.getVibrator()
            val vibrationEffect = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator?.vibrate(vibrationEffect)
        } catch (ignore: Exception) {
            //ignore
        }
    }

    @SuppressLint("MissingPermission")
    fun Context.doVibrate(milliseconds: Long, amplitude: Int) {
        try {
            val vibrator = this.getVibrator()
            // amplitude must be 1..255 or VibrationEffect.DEFAULT_AMPLITUDE; otherwise
            // createOneShot throws and the call is silently dropped.
            val vibrationEffect = VibrationEffect.createOneShot(milliseconds, amplitude)
            vibrator?.vibrate(vibrationEffect)
        } catch (ignore: Exception) {
            //ignore
        }
    }

    @SuppressLint("MissingPermission")
    fun Context.doVibrate(pattern: LongArray) {
        try {
            val vibrator = this.getVibrator()
            // -1: play the waveform once without repeating
            val vibrationEffect = VibrationEffect.createWaveform(pattern, -1)
            vibrator?.vibrate(vibrationEffect)
        } catch (ignore: Exception) {
            //ignore
        }
    }

    @SuppressLint("MissingPermission")
    fun Context.doVibrate(pattern: LongArray, amplitudes: IntArray) {
        // createWaveform needs one amplitude per timing, so mismatched arrays skip vibration
        // entirely.
        if(pattern.size == amplitudes.size) {
            try {
                val vibrator = this.getVibrator()
                // -1: play the waveform once without repeating
                val vibrationEffect = VibrationEffect.createWaveform(pattern, amplitudes, -1)
                vibrator?.vibrate(vibrationEffect)
            } catch (ignore: Exception) {
                //ignore
            }
        }
    }

    private fun Context.getVibrator(): Vibrator? {
        // Uses VibratorManager's default vibrator when Build.isAtLeastS() holds, and otherwise
        // asks the context for Vibrator directly. A missing service gives null, and callers then
        // skip vibrate.
        return if(Build.isAtLeastS()) {
            val manager = ContextCompat.getSystemService(this, VibratorManager::class.java)
            manager?.defaultVibrator
        } else {
            this.getSystemService(Vibrator::class.java)
        }
    }
}
