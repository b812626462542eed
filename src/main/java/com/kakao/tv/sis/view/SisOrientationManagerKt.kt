/*
 * The orientation an activity returns to when a forced orientation is released.
 */
package com.kakao.tv.sis.view

import android.content.pm.ActivityInfo

internal const val DEFAULT_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_USER
