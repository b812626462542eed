package com.kakao.kampplayer.player.text

import android.graphics.Bitmap
import android.text.Layout

import androidx.annotation.Keep
import androidx.media3.common.text.Cue as Media3Cue

/**
 * The player's own copy of a subtitle cue, so listeners of SubtitleEvent need no media3 type.
 * Fields keep media3's order and meaning (ExoPlayerExt.toKampCue fills them positionally).
 */
@Keep
data class Cue(
    val text: CharSequence?,
    val textAlignment: Layout.Alignment?,
    val multiRowAlignment: Layout.Alignment?,
    val bitmap: Bitmap?,
    val line: Float,
    val lineType: Int,
    val lineAnchor: Int,
    val position: Float,
    val positionAnchor: Int,
    val textSizeType: Int,
    val textSize: Float,
    val size: Float,
    val bitmapHeight: Float,
    val windowColorSet: Boolean,
    val windowColor: Int,
    val verticalType: Int,
    val shearDegrees: Float,
) {
    fun toMedia3Cue(): Media3Cue {
        val builder = Media3Cue.Builder()
            .setTextAlignment(textAlignment)
            .setMultiRowAlignment(multiRowAlignment)
            .setLine(line, lineType)
            .setLineAnchor(lineAnchor)
            .setPosition(position)
            .setPositionAnchor(positionAnchor)
            .setTextSize(textSize, textSizeType)
            .setSize(size)
            .setBitmapHeight(bitmapHeight)
            .setVerticalType(verticalType)
            .setShearDegrees(shearDegrees)
        text?.let { builder.setText(it) }
        bitmap?.let { builder.setBitmap(it) }
        if (windowColorSet) builder.setWindowColor(windowColor)
        return builder.build()
    }
}
