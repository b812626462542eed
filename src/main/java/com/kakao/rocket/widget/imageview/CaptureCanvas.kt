/*
 * A canvas that draws into the given bitmap and adds nothing else.
 */
package com.kakao.rocket.widget.imageview

import android.graphics.Bitmap
import android.graphics.Canvas

class CaptureCanvas(bitmap: Bitmap) : Canvas(bitmap)
