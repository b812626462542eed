/*
 * Kotlin extensions for the picker: activity-result launchers that route OK and cancel results to
 * optional callbacks, a string-to-file-URI conversion, and lenient number parsing with defaults
 * through NumberUtils.
 */
package com.kakao.rocket.ui.picker.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.io.File
import org.apache.commons.lang3.math.NumberUtils

/**
 * Must be called before the host reaches STARTED, as registerForActivityResult requires. Result
 * codes other than OK and CANCELED reach neither callback.
 */
fun AppCompatActivity.createPickerResultLauncher(okAction: ((Intent?) -> Unit)? = null, cancelAction: (() -> Unit)? = null): ActivityResultLauncher<Intent> =
    registerForActivityResult(StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> okAction?.run { this(it.data) }
            Activity.RESULT_CANCELED -> cancelAction?.run { this() }
        }
    }

fun Fragment.createPickerResultLauncher(okAction: ((Intent?) -> Unit)? = null, cancelAction: (() -> Unit)? = null): ActivityResultLauncher<Intent> =
    registerForActivityResult(StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> okAction?.run { this(it.data) }
            Activity.RESULT_CANCELED -> cancelAction?.run { this() }
        }
    }

fun String.toFileUri(): Uri {
    return if (this.startsWith("file://")) {
        Uri.parse(this)
    } else {
        Uri.fromFile(File(this))
    }
}

fun Any?.toFloatOrDefault(defaultValue: Float = 0.0f): Float {
    // Any Number converts directly and never yields defaultValue. Strings, and other values
    // through toString, are parsed, and null or unparsable text gives defaultValue; for example,
    // "abc" gives 0.0f by default.
    if (this is Number) {
        return this.toFloat()
    }
    if (this is String) {
        return NumberUtils.toFloat(this, defaultValue)
    }

    return NumberUtils.toFloat(this?.toString(), defaultValue)
}

fun Any?.toIntOrDefault(defaultValue: Int = 0): Int {
    // Because Numbers are handled first, 3.9 gives 3, while the string "3.9" fails integer parsing
    // and gives defaultValue.
    if (this is Number) {
        return this.toInt()
    }
    if (this is String) {
        return NumberUtils.toInt(this, defaultValue)
    }

    return NumberUtils.toInt(this?.toString(), defaultValue)
}
