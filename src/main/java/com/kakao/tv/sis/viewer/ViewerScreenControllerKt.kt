/*
 * Accepts a null configuration, as stored before init, and treats it as not landscape.
 */
package com.kakao.tv.sis.viewer

import android.content.res.Configuration

internal fun Configuration?.isLandscape() = this?.orientation == Configuration.ORIENTATION_LANDSCAPE
