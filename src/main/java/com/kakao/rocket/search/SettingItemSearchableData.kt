/*
 * Holds a setting item's search keywords plus an optional Intent and result launcher for opening
 * it.
 */
package com.kakao.rocket.search

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import java.util.ArrayList

open class SettingItemSearchableData(
    open val keywords: ArrayList<String>,
    val navigateToIntent: Intent? = null,
    val launcher: ActivityResultLauncher<Intent>? = null
)
